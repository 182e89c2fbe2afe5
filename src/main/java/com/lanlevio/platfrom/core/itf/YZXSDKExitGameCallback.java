/*
 * Reports the exit dialog's outcome: exitSuc on confirm, exitCancel on cancel.
 */
package com.lanlevio.platfrom.core.itf;

/**
 * 退出游戏确认框的回调
 */
public interface YZXSDKExitGameCallback {
    void exitSuc();

    void exitCancel();
}
