/*
 * Fallback oaid provider that reads the device's ANDROID_ID once in init and returns it from both
 * getters.
 */
package com.lanlevio.platfrom.imlp.oaid;

import android.app.Application;
import android.provider.Settings;

import com.lanlevio.platfrom.core.plugin.oaid.YZXOaidCallback;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaidPlugin;

/**
 * 没有打包oaid获取插件时使用：以设备自身的 ANDROID_ID 作为oaid。
 */
public class DefaultOaid implements YZXOaidPlugin {
    /**
     * Keeps this empty default if init is skipped or ANDROID_ID comes back null.
     */
    private String oaid = "";

    @Override
    public void init(Application application) {
        String id = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null) {
            oaid = id;
        }
    }

    @Override
    public String getOaid() {
        return oaid;
    }

    @Override
    public void getOaid(YZXOaidCallback callback) {
        // Calls back synchronously on the caller's thread with the current value.
        callback.onOaid(oaid);
    }
}
