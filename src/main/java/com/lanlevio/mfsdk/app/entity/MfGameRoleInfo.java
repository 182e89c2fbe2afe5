/*
 * Mutable holder for one role report, with all String fields and no validation. The game fills it
 * and passes it to MfSdkHelper.reportRoleInfo. dataType tells which stage of the role the report
 * is about.
 */
package com.lanlevio.mfsdk.app.entity;

/**
 * 游戏的角色信息，dataType: 1-选择服务器,2-创建角色,3-进入游戏,4-等级提升,5-退出游戏
 */
public class MfGameRoleInfo {
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private String roleLevel;
    /**
     * One of "1" to "5" as text; the example sends "3" when entering the game.
     */
    private String dataType;
    /**
     * Text timestamp; the example sends whole seconds since the epoch.
     */
    private String roleCreateTime;

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }
}
