/*
 * Mutable holder for a game-side payment request. Every field is a String with no validation or
 * defaults, so unset fields stay null and numbers travel as text. ExampleGameActivity fills all
 * ten fields and passes the object to MfSdkHelper.pay.
 */
package com.lanlevio.mfsdk.app.entity;

/**
 * 游戏的支付信息，amount 单位为分
 */
public class MfGamePayInfo {
    /**
     * Price in fen as text, e.g. "600" is 6.00 yuan.
     */
    private String amount;
    private String warename;
    /**
     * Quantity as text; the example uses "1".
     */
    private String count;
    private String extstr;
    private String serverid;
    private String servername;
    private String roleid;
    private String rolename;
    /**
     * Role level as text, e.g. "12", whereas YZXPayParams keeps role level as an int.
     */
    private String rolelevel;
    private String signature;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWarename() {
        return warename;
    }

    public void setWarename(String warename) {
        this.warename = warename;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getExtstr() {
        return extstr;
    }

    public void setExtstr(String extstr) {
        this.extstr = extstr;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
