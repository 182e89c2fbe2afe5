/*
 * Callback passed to MfSdkHelper.init, reporting either initSuccess or initFail.
 */
package com.lanlevio.mfsdk.app.service;

/**
 * 初始化回调
 */
public interface InitListener {
    void initSuccess();

    void initFail();
}
