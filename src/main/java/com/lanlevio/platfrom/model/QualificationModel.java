package com.lanlevio.platfrom.model;

import com.lanlevio.platfrom.core.plugin.game.YZXQualificationParams;

/**
 * 资质信息接口的返回: code, msg, data 和放在 datastr 里的请求 ID(同 AuModul)。
 */
public class QualificationModel {

    private int code;
    private String msg;
    private YZXQualificationParams data;

    /**
     * Backs getRequestId.
     */
    private String datastr;

    public int getCode() {
        return code;
    }

    public YZXQualificationParams getData() {
        return data;
    }

    public String getRequestId() {
        return datastr;
    }
}
