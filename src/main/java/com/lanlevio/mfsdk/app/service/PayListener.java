/*
 * Passed to MfSdkHelper.pay, which reports success or failure with a message, or a cancel.
 */
package com.lanlevio.mfsdk.app.service;

/**
 * 支付回调
 */
public interface PayListener {
    void paySuccess(String msg);

    void payFail(String msg);

    void payCancel();
}
