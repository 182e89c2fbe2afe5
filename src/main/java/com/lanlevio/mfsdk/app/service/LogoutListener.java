/*
 * Registered through MfSdkHelper.logoutListener; logoutSucess carries no data.
 */
package com.lanlevio.mfsdk.app.service;

/**
 * 登出回调
 */
public interface LogoutListener {
    void logoutSucess();
}
