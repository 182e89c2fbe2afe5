/*
 * Response model with getters only, so its fields are set by whatever parses the response. The
 * request id is read from datastr, and the payload sits in DataBean, whose notice may be null.
 */
package com.lanlevio.platfrom.model;

/**
 * comm/init/ 的返回: code, msg, data 和放在 datastr 里的请求 ID(同 AuModul)。
 */
public class InitModel {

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
     * 初始化数据: 公告(可为空), 游戏地址和扩展参数。
     */
    public static class DataBean {

        /**
         * May be empty per the class comment, so callers check it before showing a notice.
         */
        private Notice notice;
        private String gameurl;
        private String ext;

        public Notice getNotice() {
            return notice;
        }

        /**
         * The game address returned by init, passed through as text.
         */
        public String getGameurl() {
            return gameurl;
        }

        public String getExt() {
            return ext;
        }
    }

    /**
     * 初始化公告, 由 MfShowDialog 显示。
     */
    public static class Notice {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
