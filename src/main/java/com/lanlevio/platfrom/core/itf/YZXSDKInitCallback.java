/*
 * A single no-argument notice after SDK init; this interface has no failure method.
 */
package com.lanlevio.platfrom.core.itf;

/**
 * 超级SDK初始化成功回调，渠道在这里初始化自己的SDK。
 */
public interface YZXSDKInitCallback {
    void initSuc();
}
