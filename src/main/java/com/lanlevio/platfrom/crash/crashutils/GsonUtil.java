/*
 * Thin static wrappers around one shared Gson instance for object-to-JSON and JSON-to-object
 * conversion.
 */
package com.lanlevio.platfrom.crash.crashutils;

import com.google.gson.Gson;

/**
 * Gson 转换工具。
 */
public class GsonUtil {
    /**
     * Created once and reused by both methods.
     */
    private static final Gson gson = new Gson();

    //对象转 json
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    //json 转对象
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
