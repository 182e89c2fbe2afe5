/*
 * Mutable bag of payment values used by YZXPay and the pay plugins. The game-facing fields (price,
 * quantity, product, server, role, extensions) are set before ordering, and the order-related
 * string fields are filled afterwards. Numeric fields are primitives, so unset price, buyNum and
 * roleLevel read 0 rather than null, while unset string fields read null.
 */
package com.lanlevio.platfrom.core.plugin.pay;

/**
 * 支付参数：游戏传入的商品、区服和角色，下单成功后补上服务器返回的订单信息。
 * price 单位为分。
 */
public class YZXPayParams {
    /**
     * Price in fen, so 600 means 6.00 yuan. setPrice accepts any int, including 0 or negatives.
     */
    private int price;
    private int buyNum;
    /**
     * Held as an int here, whereas MfGamePayInfo carries role level as text.
     */
    private int roleLevel;
    private String productName;
    private String extension1;
    private String extension2;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String sign;
    private String tradecode;
    private String props;
    private String payNotifyUrl;
    private String time;
    /**
     * Backs both getOrderID and getCpOrderId, so the id handed to the channel is always this
     * server-generated value.
     */
    private String orderID;
    private String transid;
    private String ckey;
    private String corderid;
    private String paykey;
    private String gamemoney;
    private String orderData;
    private String status;
    private String goodsid;
    private String extension;
    private String szPayJson;

    /**
     * 服务器生成的订单号
     */
    public String getOrderID() {
        return orderID;
    }

    /**
     * 交给渠道的CP订单号，即服务器生成的订单号
     */
    public String getCpOrderId() {
        // Same value as getOrderID; it stays null until setOrderID is called.
        return orderID;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getExtension1() {
        return extension1;
    }

    public void setExtension1(String extension1) {
        this.extension1 = extension1;
    }

    public void setExtension2(String extension2) {
        this.extension2 = extension2;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTradecode() {
        return tradecode;
    }

    public void setTradecode(String tradecode) {
        this.tradecode = tradecode;
    }

    public String getProps() {
        return props;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Changing the order id here changes what both getOrderID and getCpOrderId return.
     */
    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public void setCkey(String ckey) {
        this.ckey = ckey;
    }

    public void setCorderid(String corderid) {
        this.corderid = corderid;
    }

    public void setPaykey(String paykey) {
        this.paykey = paykey;
    }

    public void setGamemoney(String gamemoney) {
        this.gamemoney = gamemoney;
    }

    public void setOrderData(String orderData) {
        this.orderData = orderData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setSzPayJson(String szPayJson) {
        this.szPayJson = szPayJson;
    }
}
