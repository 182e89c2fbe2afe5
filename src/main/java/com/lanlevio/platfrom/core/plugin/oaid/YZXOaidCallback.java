/*
 * Delivers the oaid string; DefaultOaid calls it synchronously.
 */
package com.lanlevio.platfrom.core.plugin.oaid;

/**
 * 获取oaid的回调
 */
public interface YZXOaidCallback {
    void onOaid(String oaid);
}
