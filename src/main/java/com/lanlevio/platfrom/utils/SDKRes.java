/*
 * Finds resource ids by name in the app's own package; a name that is not found gives 0.
 */
package com.lanlevio.platfrom.utils;

import android.content.Context;

/**
 * 按名称查找资源 id。
 */
public class SDKRes {

    public static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return getResId(context, name, "id");
    }
}
