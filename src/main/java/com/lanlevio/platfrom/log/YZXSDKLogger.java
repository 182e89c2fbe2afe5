/*
 * Static logging helpers that write under one fixed tag. i and e always log; both d overloads log
 * only when isDebug is set.
 */
package com.lanlevio.platfrom.log;

import android.util.Log;

/**
 * SDK 日志，统一使用 tag "YZXSDK"；d 只在 isDebug 为 true 时输出。
 */
public class YZXSDKLogger {
    private static final String TAG = "YZXSDK";

    /**
     * Public and mutable; setting it changes d output for the whole process.
     */
    public static boolean isDebug = false;

    public static void i(String msg) {
        // String.valueOf turns a null message into "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg, String detail) {
        if (isDebug) {
            Log.d(TAG, msg + ": " + detail);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
