/*
 * Registered through MfSdkHelper.loginListener; success carries login data, failure carries a
 * message.
 */
package com.lanlevio.mfsdk.app.service;

/**
 * 登录回调，data 为登录返回的数据
 */
public interface LoginListener {
    void loginSuccess(String data);

    void loginFail(String msg);
}
