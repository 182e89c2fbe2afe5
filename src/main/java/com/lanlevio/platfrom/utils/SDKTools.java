/*
 * Static helpers that read application meta-data, the app label and properties files from assets.
 * Each one catches its own exceptions and returns a fallback instead of throwing: null, an empty
 * string or an empty map.
 */
package com.lanlevio.platfrom.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 读取应用信息与 assets 配置的工具方法。
 */
public class SDKTools {

    /**
     * 读取 AndroidManifest 中 application 的 meta-data，没有时返回 null
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // get is checked rather than containsKey, so a key with a null value also gives null.
            // Any other value is turned into text with String.valueOf, so an integer 5 becomes
            // "5".
            if (metaData == null || metaData.get(key) == null) {
                return null;
            }
            return String.valueOf(metaData.get(key));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        try {
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 读取 assets 下的 properties 配置（UTF-8），文件不存在时返回空 map
     */
    public static Map<String, String> getAssetPropConfig(Context context, String fileName) {
        Map<String, String> configs = new HashMap<>();
        try {
            Properties properties = new Properties();
            InputStream in = context.getAssets().open(fileName);
            try {
                // Reading through a UTF-8 reader keeps Chinese values intact; Properties.load on a
                // bare stream would decode as ISO-8859-1.
                properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } finally {
                in.close();
            }
            for (String key : properties.stringPropertyNames()) {
                configs.put(key, properties.getProperty(key));
            }
        } catch (Exception e) {
            // 配置文件不存在或读取失败
        }
        return configs;
    }
}
