/*
 * Holds the parsed reply of the order request: a status code, a message, the order data, and the
 * request ID that getRequestId reads from datastr. DataBean carries what the pay flow needs: the
 * limit prompt, the switch to an H5 page with its url, the signing fields, several order IDs and a
 * nested Discount. There are no setters, so the fields are filled by JSON parsing; MfShowDialog
 * parses DataBean with Gson to show tip_msg for its pay-limit prompt.
 */
package com.lanlevio.platfrom.model;

/**
 * pay/dopay/ 的返回: code, msg, data 和放在 datastr 里的请求 ID(同 AuModul)。
 */
public class PayOrderModel {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * Backs getRequestId.
     */
    private String datastr;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getRequestId() {
        return datastr;
    }

    /**
     * 下单数据。pay_limit 为 1 且 tip_msg 不为空时只显示 tip_msg; pay_change 为 1 时打开 url 的 H5 支付页。
     */
    public static class DataBean {

        /**
         * pay_limit and pay_change are ints, so a reply that omits them parses to 0. That means
         * neither the limit prompt nor the H5 switch applies under the rule above.
         */
        private int pay_limit;
        private String tip_msg;
        private int pay_change;
        private String url;
        private String notifyurl;
        private String sign;
        private String time;
        /**
         * This data is a String nested inside the outer reply's data object, separate from the
         * outer DataBean field of the same name.
         */
        private String data;
        private String orderid;
        private String transid;
        private String ckey;
        private String corderid;
        private String paykey;
        private String gamemoney;
        private String tradecode;
        private String orderData;
        private String status;
        private String goodsid;
        private String extension;
        private String szPayJson;
        /**
         * Parsing leaves this null when the reply has no discount object, so callers must check it
         * before reading type or price.
         */
        private Discount discount;

        public int getPay_limit() {
            return pay_limit;
        }

        public String getTip_msg() {
            return tip_msg;
        }

        public int getPay_change() {
            return pay_change;
        }

        public String getUrl() {
            return url;
        }

        public String getNotifyurl() {
            return notifyurl;
        }

        public String getSign() {
            return sign;
        }

        public String getTime() {
            return time;
        }

        public String getData() {
            return data;
        }

        /**
         * 订单号(orderid)。
         */
        public String getOrderid() {
            return orderid;
        }

        public String getTransid() {
            return transid;
        }

        public String getCkey() {
            return ckey;
        }

        public String getCorderid() {
            return corderid;
        }

        public String getPaykey() {
            return paykey;
        }

        public String getGamemoney() {
            return gamemoney;
        }

        public String getTradecode() {
            return tradecode;
        }

        public String getOrderData() {
            return orderData;
        }

        public String getStatus() {
            return status;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getExtension() {
            return extension;
        }

        public String getSzPayJson() {
            return szPayJson;
        }

        public Discount getDiscount() {
            return discount;
        }

        /**
         * 折扣: type 为 "FIXED_DISCOUNT" 且 price 不为 0 时, price 替换实际支付金额。
         */
        public static class Discount {

            private String type;
            /**
             * An int, so a missing price reads as 0. By the rule above, even with type
             * "FIXED_DISCOUNT", a price of 0 leaves the payment amount unchanged.
             */
            private int price;

            public String getType() {
                return type;
            }

            public int getPrice() {
                return price;
            }
        }
    }
}
