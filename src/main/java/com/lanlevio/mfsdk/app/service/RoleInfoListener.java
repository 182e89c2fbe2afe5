/*
 * Passed to MfSdkHelper.reportRoleInfo, which reports whether the role report succeeded or failed.
 */
package com.lanlevio.mfsdk.app.service;

/**
 * 角色信息上报回调
 */
public interface RoleInfoListener {
    void roleSuccess();

    void roleFail();
}
