/*
 * Callback handed to MfSdkHelper.exitGame; the example records onSDKExit as an answer.
 */
package com.lanlevio.mfsdk.app.service;

/**
 * 退出游戏回调
 */
public interface ExitListener {
    void onSDKExit();
}
