/*
 * Holds the parsed reply of the login request: a status code, a message, the login data, and the
 * request ID that getRequestId reads from datastr. There are no setters, so the fields are filled
 * by JSON parsing; MfShowDialog fills DataBean with Gson. DataBean carries the channel identity,
 * the sign and timestamp, the logout URL and the registration-limit prompt.
 */
package com.lanlevio.platfrom.model;

/**
 * user/login/ 的返回: code, msg, data 和放在 datastr 里的请求 ID(同 AuModul)。
 */
public class LoginModel {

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
     * 登录数据。reg_limit 为 1 且 tip_msg 不为空时, 只显示 tip_msg, 不登录。
     */
    public static class DataBean {

        private int reg_limit;
        private String tip_msg;
        private String openid;
        private String channelid;
        private String logoutUrl;
        private String sign;
        private String ts;
        /**
         * A primitive boolean, so a reply without this key parses as false.
         */
        private boolean register;

        public int getReg_limit() {
            return reg_limit;
        }

        public String getTip_msg() {
            return tip_msg;
        }

        public String getOpenid() {
            return openid;
        }

        public String getChannelid() {
            return channelid;
        }

        public String getLogoutUrl() {
            return logoutUrl;
        }

        public String getSign() {
            return sign;
        }

        public String getTs() {
            return ts;
        }

        public boolean isRegister() {
            return register;
        }
    }
}
