/*
 * Holds a server reply: a numeric code, a message, a nested DataBean payload and a separate string
 * exposed as the request ID. Plain getters and setters fill and read it. The one derived value is
 * DataBean.getData, which substitutes a literal when the payload string is blank.
 */
package com.lanlevio.platfrom.model;

import android.text.TextUtils;

public class AuModul {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * Backs getRequestId and setRequestId. toString leaves it out.
     */
    private String datastr;


    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getRequestId() {
        return datastr;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRequestId(String requestId) {
        this.datastr = requestId;
    }

    @Override
    public String toString() {
        // Prints code, msg and data, and omits the request ID.
        return "AuModul{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Payload of the reply. Unset int fields read as 0 and unset strings as null, except through
     * getData.
     */
    public static class DataBean {

        private String data;
        private int status;
        private int paydelay;
        private String sdkuid;
        private String sdktoken;
        private int result;

        public String getData() {
            // A null or empty value returns the literal "data", so callers never get null from
            // here even when setData(null) was called.
            return TextUtils.isEmpty(data) ? "data" : data;
        }

        public int getPaydelay() {
            return paydelay;
        }

        public int getResult() {
            return result;
        }

        public String getSdktoken() {
            return sdktoken;
        }

        public String getSdkuid() {
            return sdkuid;
        }

        public int getStatus() {
            return status;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setPaydelay(int paydelay) {
            this.paydelay = paydelay;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public void setSdktoken(String sdktoken) {
            this.sdktoken = sdktoken;
        }

        public void setSdkuid(String sdkuid) {
            this.sdkuid = sdkuid;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            // paydelay is printed inside quotes although it is an int, so 3 appears as
            // paydelay='3'.
            return "DataBean{" +
                    "data='" + data + '\'' +
                    ", status=" + status +
                    ", paydelay='" + paydelay + '\'' +
                    ", sdkuid='" + sdkuid + '\'' +
                    ", sdktoken='" + sdktoken + '\'' +
                    ", result=" + result +
                    '}';
        }
    }
}
