package com.lanlevio.platfrom.core.config;

/**
 * user/collinfo/ (角色信息上报)的返回: code, msg 和放在 datastr 里的请求 ID(同 AuModul)。
 */
public class InfoBean {

    private int code;
    private String msg;

    /**
     * Backs getRequestId.
     */
    private String datastr;

    public int getCode() {
        return code;
    }

    public String getRequestId() {
        return datastr;
    }
}
