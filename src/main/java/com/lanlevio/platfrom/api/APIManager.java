/*
 * Sends the SDK's server requests. Each endpoint method merges the shared parameters from
 * ParameterMap into the caller's map, serializes the map to JSON with GsonUtil and posts it
 * through a private toPost overload. That overload builds a Request with the current activity as
 * context and hands it to RequestManager. toPost picks the test or production base URL on every
 * call and appends the endpoint path. txOrder and getQualificationInfo skip toPost and use
 * absolute URLs, the latter as a GET whose query is filled from ParameterMap, and responses reach
 * the caller only through the supplied callbacks.
 */
package com.lanlevio.platfrom.api;

import android.app.Activity;
import android.content.Context;

import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.crash.crashutils.GsonUtil;
import com.lanlevio.platfrom.log.YZXSDKLogger;
import com.lanlevio.platfrom.model.QualificationModel;
import com.lanlevio.platfrom.net.http.URLConstant;
import com.lanlevio.platfrom.net.http.callback.JosnCallback;
import com.lanlevio.platfrom.net.http.callback.StringCallback;
import com.lanlevio.platfrom.net.http.core.Request;
import com.lanlevio.platfrom.net.http.core.RequestManager;
import com.lanlevio.platfrom.utils.ParameterMap;

import java.util.Map;

public class APIManager {
    /**
     * Created lazily by getInstance with the same double-checked locking as the helper singleton.
     * The class keeps no per-instance state.
     */
    private static APIManager instance;
    /**
     * The three %s slots are filled in order with the game id, channel id and channel tag by
     * getQualificationInfo.
     */
    public static final String GAME_QUALIFICATION_URL = "http://sync.sdk-host.example/api/v1/cp/Qualification/check/qualification?gameID=%s&channelID=%s&tag=%s";
    /**
     * Absolute address used by txOrder, so unlike the toPost paths it does not switch with the
     * debug flag.
     */
    public static final String URL = "https://api.sdk-host.example/1/extra/queryprops";

    public static APIManager getInstance() {
        if (instance == null) {
            synchronized (APIManager.class) {
                if (instance == null) {
                    instance = new APIManager();
                }
            }
        }
        return instance;
    }

    // Debug builds post to the test base URL, release builds to the production one.
    private void toPost(String api, String params, JosnCallback callback) {
        // Only this JosnCallback overload logs the full URL and the JSON body before sending.
        YZXSDKLogger.d((!YZXSDK.getInstance().isDebug() ? URLConstant.ZSBASE_URL : URLConstant.TESTBASE_URL) + api);
        YZXSDKLogger.d(params);
        Request request = new Request.Builder().setUrl((!YZXSDK.getInstance().isDebug() ? URLConstant.ZSBASE_URL : URLConstant.TESTBASE_URL) + api).setContext(YZXSDK.getInstance().getActivity()).setParams(params).setRequestType(Request.RequestType.POST).setCallback(callback).builder();
        RequestManager.getInstance().executeRequest(request);
    }

    /**
     * Builds the same request as the overload above, for a StringCallback, but without logging.
     * The callback's static type decides which overload runs.
     */
    private void toPost(String api, String params, StringCallback callback) {
        Request request = new Request.Builder().setUrl((!YZXSDK.getInstance().isDebug() ? URLConstant.ZSBASE_URL : URLConstant.TESTBASE_URL) + api).setContext(YZXSDK.getInstance().getActivity()).setParams(params).setRequestType(Request.RequestType.POST).setCallback(callback).builder();
        RequestManager.getInstance().executeRequest(request);
    }

    /**
     * Unlike the other endpoints, this merges the static ParameterMap.getParam() instead of
     * getParameterMap(), after a getInstance() call whose result is discarded.
     */
    public void collect(Map<String, Object> paramMap, StringCallback stringCallback) {
        ParameterMap.getInstance();
        paramMap.putAll(ParameterMap.getParam());
        toPost("extra/collerr", GsonUtil.GsonString(paramMap), stringCallback);
    }

    public void init(Map<String, Object> paramMap, JosnCallback stringCallback) {
        // putAll changes the caller's map, and a key present in both maps keeps the shared value.
        // The same holds for every endpoint below that merges getParameterMap().
        paramMap.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("comm/init/", GsonUtil.GsonString(paramMap), stringCallback);
    }

    public void getToken(Map<String, Object> paramMap, JosnCallback jostringCallback) {
        paramMap.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("user/login/", GsonUtil.GsonString(paramMap), jostringCallback);
    }

    /**
     * Uses the same endpoint as getToken and differs only in callback type. The Context argument
     * is unused.
     */
    public void getToken2(Context context, Map<String, Object> paramMap, StringCallback stringCallback) {
        paramMap.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("user/login/", GsonUtil.GsonString(paramMap), stringCallback);
    }

    public void getChannelToken(Map<String, Object> paramMap, JosnCallback callback) {
        paramMap.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("user/token", GsonUtil.GsonString(paramMap), callback);
    }

    /**
     * Pairs with getChannelToken in the same way getToken2 pairs with getToken, and also ignores
     * its Context.
     */
    public void getChannelToken2(Context context, Map<String, Object> paramMap, StringCallback stringCallback) {
        paramMap.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("user/token", GsonUtil.GsonString(paramMap), stringCallback);
    }

    public void submitInfo(Map<String, Object> paramMap, JosnCallback jostringCallback) {
        paramMap.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("user/collinfo/", GsonUtil.GsonString(paramMap), jostringCallback);
    }

    public void onPayOrder(Map<String, Object> paramMap, JosnCallback stringCallback) {
        paramMap.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("pay/dopay/", GsonUtil.GsonString(paramMap), stringCallback);
    }

    public void userPlayCheck(Map<String, Object> paramMap, JosnCallback stringCallback) {
        paramMap.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("user/playCheck", GsonUtil.GsonString(paramMap), stringCallback);
    }

    public void heartBeat(Map<String, Object> paramMap, JosnCallback stringCallback) {
        paramMap.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("antiaddiction/heartBeat", GsonUtil.GsonString(paramMap), stringCallback);
    }

    public void checkLoadHome(Map<String, Object> paramMap, StringCallback stringCallback) {
        paramMap.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("comm/loadHome/", GsonUtil.GsonString(paramMap), stringCallback);
    }

    public void txOrder(Map<String, Object> paramMap, StringCallback stringCallback) {
        paramMap.putAll(ParameterMap.getInstance().getParameterMap());
        // Built inline rather than through toPost, so it always targets URL and skips both the
        // debug base switch and the logging.
        Request request = new Request.Builder().setUrl(URL).setContext(YZXSDK.getInstance().getActivity()).setParams(GsonUtil.GsonString(paramMap)).setRequestType(Request.RequestType.POST).setCallback(stringCallback).builder();
        RequestManager.getInstance().executeRequest(request);
    }

    public void deliverNotify(Map<String, Object> paramMap, JosnCallback stringCallback) {
        paramMap.putAll(ParameterMap.getInstance().getParameterMap());
        toPost("deliver/notify", GsonUtil.GsonString(paramMap), stringCallback);
    }

    public void getQualificationInfo(Activity context, JosnCallback<QualificationModel> callback) {
        // String.format fills the three slots in order, so a null id would appear as the text null
        // in the query. No body is set because this is a GET.
        Request request = new Request.Builder().setUrl(String.format(GAME_QUALIFICATION_URL,
                ParameterMap.getGameId(context), ParameterMap.getChannelId(context), ParameterMap.getChannelParam(context)))
                .setContext(context).setRequestType(Request.RequestType.GET).setCallback(callback).builder();
        RequestManager.getInstance().executeRequest(request);
    }
}
