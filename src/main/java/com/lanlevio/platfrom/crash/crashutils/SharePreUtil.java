package com.lanlevio.platfrom.crash.crashutils;

import android.content.Context;

/**
 * SDK 自己的 SharedPreferences 文件 "yzx_sdk_sp"。A null key reads as the default and is not stored.
 */
public class SharePreUtil {
    private static final String SP_NAME = "yzx_sdk_sp";

    public static boolean getBoolean(Context context, String key, boolean def) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
