/*
 * Holds the result of a login verification: a success flag, platform and SDK user identities, the
 * token, ticket and signature, channel data and several per-session settings. The twelve-argument
 * constructor marks the result as successful. The no-argument constructor marks it failed and
 * leaves every other field to the setters. Fields such as gameId, versionId and channelConfig are
 * filled only through setters. toString renders a subset of the fields as a JSON string.
 */
package com.lanlevio.platfrom.verify;

import com.lanlevio.platfrom.core.ChannelConfig;

import org.json.JSONObject;

/**
 * Token
 */
public class NTToken {

    /**
     * This is true only when the object is built by the full constructor or set through setSuc.
     * The no-argument constructor leaves it false.
     */
    private boolean suc;
    private int userID;
    private String username;
    private String token;
    private String extension;
    private String sdkindex;
    private String channelid;
    //时间戳
    private String timeStamp;
    private String gameId;
    private String ticket;
    private String sdkUserID;
    private String sdkUsername;
    private String versionId;
    private ChannelConfig channelConfig;
    private  String sign;
    private String nickname;
    /**
     * Neither constructor sets this, so it stays false until setRegister is called.
     */
    private boolean isRegister;
    //联登-单渠道包
    private String channelPackageId;
    //回调数据
    private String data;
    private boolean isAgree;
    //是否支持登录授权
    private boolean supportAuth = true;
    //三方openid
    private String openid;
    //安全认证状态
    private int antiAddictionStatus;
    //登出回调地址
    private String logoutUrl;
    //游戏名
    private String gameName;
    /**
     * This is stored and exposed, but like openid, gameName and logoutUrl it is not written by
     * toString.
     */
    private int payDelay;

    /**
     * versionId, gameId, channelConfig, isRegister and the later fields are not parameters, so
     * they keep their defaults: null, 0, false, or true for supportAuth.
     */
    public NTToken(
            final int userID, final String timeStamp,final String sdkUserID, final String username, final String nickname,final String sdkUsername, final String token,
            final String ticket,final String extension, final String sdkindex, final String channelid, final String sign) {
        super();
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.sdkUsername = sdkUsername;
        this.token = token;
        this.extension = extension;
        this.suc = true;
        this.ticket = ticket;
        this.sdkindex = sdkindex;
        this.channelid = channelid;
        this.sign = sign;
        this.nickname = nickname;
        this.timeStamp = timeStamp;
    }
    public NTToken(){
        this.suc = false;
    }

    public String getExtension() {
        return extension;
    }
    public void setExtension(String extension) {
        this.extension = extension;
    }
    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public int getUserID() {
        return userID;
    }
    public void setUserID(int userID) {
        this.userID = userID;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public boolean isSuc() {
        return suc;
    }
    /**
     * This lets a token built by the no-argument constructor be marked successful once its fields
     * are filled.
     */
    public void setSuc(boolean suc) {this.suc = suc;}
    public String getSdkindex() {
        return sdkindex;
    }
    public void setSdkindex(String sdkindex) {
        this.sdkindex = sdkindex;
    }
    public String getChannelid() {
        return channelid;
    }
    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }
    public String getSdkUserID() {
        return sdkUserID;
    }
    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }
    public String getSdkUsername() {
        return sdkUsername;
    }
    public void setSdkUsername(String sdkUsername) {
        this.sdkUsername = sdkUsername;
    }
    public String getVersionId() {
        return versionId;
    }
    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }
    public String getTicket() {
        return ticket;
    }
    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
    public String getGameId() {
        return gameId;
    }
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
    public ChannelConfig getChannelConfig() {
        return channelConfig;
    }
    public void setChannelConfig(ChannelConfig channelConfig) {
        this.channelConfig = channelConfig;
    }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public boolean isRegister() {
        return isRegister;
    }
    public void setRegister(boolean register) { isRegister = register; }
    public String getChannelPackageId() { return channelPackageId; }
    public void setChannelPackageId(String channelPackageId) { this.channelPackageId = channelPackageId; }
    public String getData() {
        return data;
    }
    public void setData(String data) { this.data = data; }
    public boolean isAgree() { return isAgree; }
    public void setAgree(boolean agree) { isAgree = agree; }
    public String getTimeStamp() { return timeStamp; }
    public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
    public boolean isSupportAuth() { return supportAuth; }
    public void setSupportAuth(boolean supportAuth) { this.supportAuth = supportAuth; }
    public String getOpenid() {
        return openid;
    }
    /**
     * setOpnenid is the only setter for openid. getOpenid and getOpnenid both return that same
     * field.
     */
    public void setOpnenid(String openid) { this.openid = openid; }
    public int getAntiAddictionStatus() { return antiAddictionStatus; }
    public void setAntiAddictionStatus(int antiAddictionStatus) { this.antiAddictionStatus = antiAddictionStatus; }
    public String getOpnenid() {
        return openid;
    }
    public String getLogoutUrl() {
        return logoutUrl;
    }
    public void setLogoutUrl(String logoutUrl) {
        this.logoutUrl = logoutUrl;
    }
    public String getGameName() {
        return gameName;
    }
    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
    public int getPayDelay() {
        return payDelay;
    }

    /**
     * There is no range check, so any int, negative values included, is stored as given.
     */
    public void setPayDelay(int payDelay) {
        this.payDelay = payDelay;
    }
    @Override
    public String toString() {
        // org.json's put removes a key when the value is null instead of writing it. Unset string
        // fields such as versionId or gameId therefore do not appear in the output at all.
        JSONObject info = new JSONObject();
        // If a put throws, the stack trace is printed and the keys added before it are still
        // returned.
        try {
            // Only these eighteen fields are written. channelConfig, data, supportAuth, openid,
            // antiAddictionStatus, logoutUrl, gameName and payDelay are left out, so the string
            // cannot rebuild a full NTToken.
            info.put("suc", suc);
            info.put("userID", userID);
            info.put("sdkUserID", sdkUserID);
            info.put("username", username);
            info.put("sdkUsername", sdkUsername);
            info.put("versionId", versionId);
            info.put("token", token);
            info.put("ticket", ticket);
            info.put("sdkindex", sdkindex);
            info.put("channelid",channelid);
            info.put("gameId",gameId);
            info.put("sign",sign);
            info.put("nickname",nickname);
            info.put("timeStamp",timeStamp);
            // Booleans and ints are always written, so an unset isRegister appears as false and an
            // unset userID as 0.
            info.put("isRegister",isRegister);
            info.put("channelPackageId",channelPackageId);
            info.put("isAgree",isAgree);
            info.put("extension", extension);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info.toString();
    }
}
