/*
 * Registered through MfSdkHelper.switchAccountListener; onSucess takes no arguments.
 */
package com.lanlevio.mfsdk.app.service;

/**
 * 切换账号回调
 */
public interface SwitchAccountListener {
    void onSucess();
}
