/*
 * Builds the common parameters sent with requests and reads single settings by key. Every value
 * comes from YZXSDK.getSDKParams for a context. The no-arg forms use YZXSDK's current activity, so
 * the SDK must hold an activity before they are called. getParam builds a new HashMap on each
 * call, so callers can add request-specific fields without affecting other requests.
 */
package com.lanlevio.platfrom.utils;

import android.content.Context;

import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaid;

import java.util.HashMap;
import java.util.Map;

/**
 * 每个请求都带的公共参数：游戏id、渠道id、渠道标识、SDK版本、oaid、时间。
 * Settings are read from yzx_config.properties; the no-arg forms use the SDK's activity.
 */
public class ParameterMap {
    private static ParameterMap instance;

    public static ParameterMap getInstance() {
        if (instance == null) {
            synchronized (ParameterMap.class) {
                if (instance == null) {
                    instance = new ParameterMap();
                }
            }
        }
        return instance;
    }

    /**
     * 每次返回新的 map，调用方可以修改
     */
    public Map<String, Object> getParameterMap() {
        return getParam();
    }

    /**
     * time is whole seconds as a string: 12345678 ms becomes "12345".
     */
    public static Map<String, Object> getParam() {
        Context context = YZXSDK.getInstance().getActivity();
        Map<String, Object> map = new HashMap<>();
        map.put("gameid", getGameId(context));
        map.put("channelid", getChannelId(context));
        map.put("tag", getChannelParam(context));
        map.put("sdkver", getSetting(context, "SDK_VER"));
        // Read at call time, so each map holds whatever value YZXOaid has at that moment.
        map.put("oaid", YZXOaid.getInstance().getOaid());
        map.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        return map;
    }

    public static String getGameId() {
        return getGameId(YZXSDK.getInstance().getActivity());
    }

    public static String getChannelId() {
        return getChannelId(YZXSDK.getInstance().getActivity());
    }

    //渠道标识
    public static String getChannelParam() {
        return getChannelParam(YZXSDK.getInstance().getActivity());
    }

    public static String getGameId(Context context) {
        return getSetting(context, "YZX_GAME_ID");
    }

    public static String getChannelId(Context context) {
        return getSetting(context, "YZX_CHANNELID");
    }

    public static String getChannelParam(Context context) {
        return getSetting(context, "YZX_CHANNEL_TAG");
    }

    /**
     * Nothing is cached in this class, so getParam performs four separate lookups through
     * getSDKParams on every call.
     */
    private static String getSetting(Context context, String key) {
        return YZXSDK.getInstance().getSDKParams(context).getString(key);
    }
}
