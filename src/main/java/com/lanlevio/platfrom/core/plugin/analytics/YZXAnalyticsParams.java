/*
 * Carries one player's role and server details as plain strings for an analytics report. Fields
 * are set one by one through setters and read back through getters. Nothing is validated or
 * converted, so numeric-looking values such as level or combat power stay text. Some fields start
 * with defaults so a report built without them still carries a value, and toString prints every
 * field for logging.
 */
package com.lanlevio.platfrom.core.plugin.analytics;

public class YZXAnalyticsParams {

    /**
     * Identity of the player and of the server the role lives on; these start as null until set.
     */
    private String openid;
    private String serverid;
    private String servername;
    private String roleid;
    /**
     * Role name and level default to the text "0", not null, so a role that was never described
     * still reports a value.
     */
    private String rolename = "0";
    private String rolelevel = "0";
    /**
     * type, signature and extension start null and are free-form; nothing here checks their
     * content.
     */
    private String type;
    private String signature;
    private String extension;
    /**
     * Guild fields, money and vip default to empty strings, so readers get "" rather than null
     * when these were never set.
     */
    private String partyID = "";
    private String partyName = "";
    private String partyRoleID = "";
    private String partyRoleName = "";
    private String moneyNum = "";
    private String vip = "";
    /**
     * The remaining role details have no default and read as null until set.
     */
    private String gender; // 性别
    private String roleCombatVal; // 角色战力

    private String roleCreateTime; // 角色创建时间
    private String roleLevelMTime; // 角色等级变化时间
    private String props; // 角色当前道具

    public String getExtension() {
        return extension;
    }

    public String getGender() {
        return gender;
    }

    public String getMoneyNum() {
        return moneyNum;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPartyID() {
        return partyID;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getPartyRoleID() {
        return partyRoleID;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public String getProps() {
        return props;
    }

    public String getRoleCombatVal() {
        return roleCombatVal;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getRoleLevelMTime() {
        return roleLevelMTime;
    }

    public String getRoleid() {
        return roleid;
    }

    /**
     * Returns "0" unless setRolelevel was called; a setter call with null replaces the default
     * with null.
     */
    public String getRolelevel() {
        return rolelevel;
    }

    public String getRolename() {
        return rolename;
    }

    public String getServerid() {
        return serverid;
    }

    public String getServername() {
        return servername;
    }

    public String getSignature() {
        return signature;
    }

    public String getType() {
        return type;
    }

    public String getVip() {
        return vip;
    }

    /**
     * Setters store the argument as given, including null or empty text; none of them trims or
     * checks format.
     */
    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPartyID(String partyID) {
        this.partyID = partyID;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyRoleID(String partyRoleID) {
        this.partyRoleID = partyRoleID;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public void setProps(String props) {
        this.props = props;
    }

    public void setRoleCombatVal(String roleCombatVal) {
        this.roleCombatVal = roleCombatVal;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleLevelMTime(String roleLevelMTime) {
        this.roleLevelMTime = roleLevelMTime;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    @Override
    public String toString() {
        // Null fields appear as 'null' inside the quotes, while unset guild, money and vip fields
        // appear as '' because of their empty defaults.
        return "YZXAnalyticsParams{" +
                "openid='" + openid + '\'' +
                ", serverid='" + serverid + '\'' +
                ", servername='" + servername + '\'' +
                ", roleid='" + roleid + '\'' +
                ", rolename='" + rolename + '\'' +
                ", rolelevel='" + rolelevel + '\'' +
                ", type='" + type + '\'' +
                ", signature='" + signature + '\'' +
                ", extension='" + extension + '\'' +
                ", partyID='" + partyID + '\'' +
                ", partyName='" + partyName + '\'' +
                ", partyRoleID='" + partyRoleID + '\'' +
                ", partyRoleName='" + partyRoleName + '\'' +
                ", moneyNum='" + moneyNum + '\'' +
                ", vip='" + vip + '\'' +
                ", gender='" + gender + '\'' +
                ", roleCombatVal='" + roleCombatVal + '\'' +
                ", roleCreateTime='" + roleCreateTime + '\'' +
                ", roleLevelMTime='" + roleLevelMTime + '\'' +
                ", props='" + props + '\'' +
                '}';
    }
}
