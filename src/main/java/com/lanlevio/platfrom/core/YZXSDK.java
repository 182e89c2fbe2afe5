/*
 * Acts as a process-wide singleton for a game platform layer. It holds the current Activity, the
 * logged-in token and one listener. It forwards the host Activity's lifecycle and input callbacks
 * to every registered ActivityProxyImlp, and it wraps APIManager requests for init, login,
 * ordering, role reporting and smaller calls. Server replies arrive on callbacks that fill the
 * token or pay params and then notify the listener through onResult, onAuthResult and similar
 * relays. Anything that reaches getActivity needs setActivity, preInit or initialization to have
 * run first, and config switches are reread from yzx_config.properties on each query.
 */
package com.lanlevio.platfrom.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.lanlevio.platfrom.api.APIManager;
import com.lanlevio.platfrom.core.config.InfoBean;
import com.lanlevio.platfrom.core.itf.YZXSDKExitGameCallback;
import com.lanlevio.platfrom.core.itf.YZXSDKInitCallback;
import com.lanlevio.platfrom.core.itf.YZXSDKListener;
import com.lanlevio.platfrom.core.plugin.ad.YZXAd;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalytics;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.game.YZXQualificationCallback;
import com.lanlevio.platfrom.core.plugin.game.YZXQualificationParams;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaid;
import com.lanlevio.platfrom.core.plugin.pay.YZXPay;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayOrderCallback;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.core.plugin.user.ExpandCallback;
import com.lanlevio.platfrom.core.plugin.user.YZXUsers;
import com.lanlevio.platfrom.crash.crashutils.GsonUtil;
import com.lanlevio.platfrom.crash.crashutils.SharePreUtil;
import com.lanlevio.platfrom.imlp.user.LoginStatus;
import com.lanlevio.platfrom.log.YZXSDKLogger;
import com.lanlevio.platfrom.model.InitModel;
import com.lanlevio.platfrom.model.LoginModel;
import com.lanlevio.platfrom.model.PayOrderModel;
import com.lanlevio.platfrom.model.QualificationModel;
import com.lanlevio.platfrom.net.http.callback.JosnCallback;
import com.lanlevio.platfrom.net.http.callback.StringCallback;
import com.lanlevio.platfrom.utils.ParameterMap;
import com.lanlevio.platfrom.utils.SDKTools;
import com.lanlevio.platfrom.utils.YZXSDKAltDialog;
import com.lanlevio.platfrom.verify.NTToken;
import com.lanlevio.platfrom.view.ui.MfShowDialog;
import com.lanlevio.platfrom.view.ui.YZXLoader;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YZXSDK {
    private static YZXSDK instance;
    /**
     * Static, so it can be set through setinitCallback before the instance exists; initSuc is
     * called on it only after a 200 init reply, and after the notice dialog's runnable when a
     * notice is shown.
     */
    private static YZXSDKInitCallback initCallback;
    /**
     * Proxies added by registerActivity, kept in registration order; nothing shown removes or
     * deduplicates them, so a proxy registered twice receives every event twice.
     */
    private List<ActivityProxyImlp> activityCallbacks = new ArrayList<>();
    private YZXSDKListener listener;
    /**
     * Current login token: set by a successful login (only while a listener is set) or by
     * setNTToken, cleared by onLogout; isLogin, onPayOrder and submitInfo all check it before
     * acting.
     */
    private NTToken tokenData=null;


    private YZXAnalyticsParams yzxAnalyticsParams;
    /**
     * Starts empty and is replaced only when the init reply carries a non-empty ext value.
     */
    private String initExt="";
    private Activity mActivity;

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public Activity getActivity() {
        // Throws with a fixed message instead of returning null, so every helper that shows UI
        // fails at once if no Activity was stored yet.
        if(mActivity==null)throw new NullPointerException("getActivity:2");
        return mActivity;
    }
    /**
     * Becomes true in onLogout; no code here resets it, so it stays true after a later login.
     */
    private boolean isLogout = false;

    private ProgressDialog progressDialog;
    private Map<String, Object> otherParams = new HashMap<>();
    private void showDialog(){
        // Each call creates a new dialog and overwrites the reference, so dismiss can only close
        // the most recent one.
        progressDialog = new ProgressDialog(YZXSDK.getInstance().getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }
    private void dismiss(){
        // Exceptions are swallowed, which also covers the case where showDialog never ran and
        // progressDialog is still null.
        try {
            progressDialog.dismiss();
        } catch (Exception e) {

        }
    }

    public boolean isLogout() {
        return isLogout;
    }

    public void setOtherParams(Map<String, Object> otherParams) {
        // Replaces the map reference, and the getter hands back that same object, so the caller
        // and this class share one mutable map.
        this.otherParams = otherParams;
    }

    public Map<String, Object> getOtherParams() {
        return otherParams;
    }

    public static void setinitCallback(YZXSDKInitCallback callback) {
        initCallback = callback;
    }

    public String getMetaData(Context context, String key) {
        return SDKTools.getMetaData(context, key);
    }

    public String getMetaData(String key) {
        return SDKTools.getMetaData(getActivity(), key);
    }


    /**
     * 判断是否登录
     */
    public boolean isLogin() {
        // Login means a token exists and its SDK user ID is non-empty; after onLogout the token is
        // null, so this returns false.
        return null != getNTToken() && !TextUtils.isEmpty(getNTToken().getSdkUserID());
    }
    public boolean isAuto() {
        // Fixed result: auto mode is never reported.
        return false;
    }

    private YZXQualificationParams qualificationParams;

        public void getQualificationParams(final Activity activity , final YZXQualificationCallback yzxQualificationCallback){
        // The first successful reply is cached, so later calls answer synchronously without a
        // request.
        if (null!=qualificationParams){
            yzxQualificationCallback.qualification(qualificationParams);
            return;
        }

        APIManager.getInstance().getQualificationInfo(activity, new JosnCallback<QualificationModel>() {
            @Override
            public void onFailure(Exception e) {
                // On failure the callback still fires, with an empty params object, and nothing is
                // cached, so the next call retries the request.
                e.printStackTrace();
                yzxQualificationCallback.qualification(new YZXQualificationParams());
            }
            @Override
            public void onSuccess(QualificationModel qualificationModel) {
                // Only code 200 caches the data; if that data is null the cache stays empty and
                // the next call fetches again.
                if(qualificationModel.getCode()==200){
                    qualificationParams=qualificationModel.getData();
                    yzxQualificationCallback.qualification(qualificationParams);
                }else {
                    yzxQualificationCallback.qualification(new YZXQualificationParams());
                }
            }
        });

    }


    /**
     * 设置服务器属性
     * @param yzxAnalyticsParams 属性参数实体类
     */
    public void setYZXAnalyticsParams(YZXAnalyticsParams yzxAnalyticsParams) {
        this.yzxAnalyticsParams = yzxAnalyticsParams;
    }

    public YZXAnalyticsParams getYZXAnalyticsParams() {
        return yzxAnalyticsParams;
    }


    public static YZXSDK getInstance() {
        // The first call creates the instance and every later call returns the same object.
        if (instance == null) {
            instance = new YZXSDK();
        }


        return instance;
    }



    public void onResult(final int code,final String msg) {
        // The listener is read once into a local; with no listener set the result is dropped.
        // Codes sent from this class: 2 init error, 5 login failure, 37 and 38 collect or report
        // success and failure, 41 game URL from init.
        YZXSDKListener listener = this.listener;
        if (listener != null) {
            listener.onResult(code,msg);
        }
    }
    public void onResult(final int code) {
        // Sends the code with an empty message.
        onResult(code,"");
    }


    /**
     * 渠道授权
     *
     */
    private void onAuthResult(final NTToken results) {
        // Called only from the two login success paths, after tokenData has been stored.
        YZXSDKListener listener = this.listener;
        if (null != listener) {
            listener.onAuthResult(results);
        }
    }

    public void onAuthentication(int age,boolean isUnderAge) {
        // Plain relay; this class never calls it itself.
        YZXSDKListener listener = this.listener;
        if (null != listener) {
            listener.onAuthentication(age,isUnderAge);
        }
    }


    /**
     * 支付结果返回
     */
    public void onPayResult(final int code, final String msg) {
        YZXSDKListener listener = this.listener;
        if (null != listener) {
            listener.onPayResult(code,msg);
        }
    }


    /**
     * 切换账号的结果返回
     *
     */
    public void onSwitchAccount() {
        // Relays without a token; the overload that takes a token below ignores it and stores
        // nothing.
        YZXSDKListener listener = this.listener;
        if (null != listener) {
            listener.onSwitchAccount();
        }
    }

    public void onSwitchAccount(NTToken token) {
    }

    /**
     * 登出结果返回
     */
    public void onLogout() {
        // The token is cleared before the listener is told, so isLogin is already false and pay or
        // report calls return early from inside the listener's onLogout.
        this.tokenData = null;
        this.isLogout = true;
        YZXSDKLogger.i("超级SDK:注销");
        YZXSDKListener listener = this.listener;
        if (null != listener) {
            listener.onLogout();
        }
    }

    public void onCreate() {
        YZXSDKLogger.i("onCreate");
        // Passes a null bundle, so each proxy gets onCreate(null).
        onCreate(null);
    }

    public void onCreate(Bundle bundle) {
        YZXSDKLogger.i("onCreate bundle");
        // Every proxy receives both the no-argument onCreate and onCreate(bundle), in that order,
        // before the next proxy is called.
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onCreate();
            proxy.onCreate(bundle);

        }
    }

    /**
     * No-argument variant; it does nothing.
     */
    public void onRequestPermissionResult(){
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        YZXSDKLogger.i("onRequestPermissionResult");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Plural spelling routes to the same singular proxy method, so the host may call either name.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        YZXSDKLogger.i("onRequestPermissionsResult");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    public void onStart() {
        // This and the relays below follow one pattern: log the event, then call the same-named
        // proxy method on each registered proxy in list order; events sent before a proxy
        // registered are not replayed to it.
        YZXSDKLogger.i("onStart");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onStart();
        }
    }

    public void onRestart() {
        YZXSDKLogger.i("onRestart");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onRestart();
        }
    }

    public void onPause() {
        YZXSDKLogger.i("onPause");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onPause();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        YZXSDKLogger.i("onSaveInstanceState bundle");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onSaveInstanceState(outState);
        }
    }

    public void onRestoreInstanceState(Bundle outState) {
        YZXSDKLogger.i("onRestoreInstanceState bundle");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onRestoreInstanceState(outState);
        }
    }

    public void onResume() {
        YZXSDKLogger.i("onResume");

        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onResume();
        }
    }

    public void onStop() {
        YZXSDKLogger.i("onStop");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onStop();
        }
    }

    public void onDestroy() {
        YZXSDKLogger.i("onDestroy");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        YZXSDKLogger.i("onNewIntent");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        YZXSDKLogger.i("onActivityResult");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        YZXSDKLogger.i("onWindowFocusChanged");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onWindowFocusChanged(hasFocus);
        }
    }

    public void onBackPressed() {
        YZXSDKLogger.i("onBackPressed");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onBackPressed();
        }
    }

    public void attachBaseContext() {
        YZXSDKLogger.i("attachBaseContext");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.attachBaseContext();
        }
    }

    public void dispatchTouchEvent(MotionEvent event) {
        // Logs on every touch event; this relay returns nothing, so it has no say in whether the
        // host consumes the event.
        YZXSDKLogger.i("dispatchTouchEvent");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.dispatchTouchEvent(event);
        }
    }

    public void onKeyDown(int keyCode, KeyEvent event) {
        YZXSDKLogger.i("onKeyDown");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onKeyDown(keyCode, event);
        }
    }


    public void onInstall() {
        // Forwarded like the lifecycle events, though the Activity itself has no matching
        // callback.
        YZXSDKLogger.i("onInstall");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onInstall();
        }
    }




    public void onConfigurationChanged(Configuration newConfig) {
        YZXSDKLogger.i("onConfigurationChanged");
        for (ActivityProxyImlp proxy : activityCallbacks) {
            proxy.onConfigurationChanged(newConfig);
        }
    }



    /**
     * 是否需要使用用户协议
     */

    public boolean usePrivacy(Activity activity) {
        // The properties file is read again on every call.
        SDKParams params = getSDKParams(activity);
        if(TextUtils.isEmpty(params.getString("PRIVACY"))){
            YZXSDKLogger.d("不需要配置用户协议");
            return false;
        }
       // Only the exact lowercase string true enables the agreement; any other non-empty value
       // returns false.
       if( params.getString("PRIVACY").equals("true")){
            YZXSDKLogger.d("需要配置用户协议");
            return true;
        }
        return false;
    }



    /**
     * 超级SDK初始化
     *
     * @param activity
     */
    public void initialization(final Activity activity) {
        // Stored first, so getActivity works inside initConfig and the request callbacks.
        this.mActivity = activity;

        // The user, ad, oaid and pay plugins are initialised before the server init request,
        // whatever its outcome.
        YZXUsers.getInstance().init();
        YZXAd.getInstance().init(activity.getApplication());
        YZXOaid.getInstance().init(activity.getApplication());
        YZXPay.getInstance().init();
        try {
            // An empty map is passed; whatever the request body holds is added inside APIManager.
            Map<String, Object> params = new HashMap<>();
            APIManager.getInstance().init(params, new JosnCallback<InitModel>() {
                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                    YZXSDKLogger.i("初始化失败");
                    // A failed request reports code 2 and shows a toast; the plugins initialised
                    // above are left as they are.
                    onResult(2,"YZX初始化错误 请检查您的参数");
                    Toast.makeText(activity, "初始化错误,请检查您的基本参数是否配置正确", Toast.LENGTH_LONG).show();

                }

                @Override
                public void onSuccess(InitModel initModel) {
                    // Only 200 continues; any other code reports 2 and shows the RequestId so the
                    // failure can be traced.
                    if (initModel.getCode() == 200) {
                        initConfig(initModel);
                    } else {
                        YZXSDKLogger.i("初始化失败，RequestId=" + initModel.getRequestId());
                        onResult(2,"YZX初始化错误 请检查您的参数");
                        Toast.makeText(activity, "初始化错误,请检查您的基本参数是否配置正确，RequestId=" + initModel.getRequestId(), Toast.LENGTH_LONG).show();

                    }
                }
            });
        } catch (Exception e) {
            // Reached only by exceptions thrown while the request is being issued; the listener is
            // not told about these.
            e.printStackTrace();
            YZXSDKLogger.i("初始化失败");
            YZXSDKLogger.e(e.toString());
        }
    }

    /**
     * 执行初始化回调接口
     *
     * @param result
     */
    private void initConfig(final InitModel result) {
        // A notice with non-empty content puts off the game URL result, the ext value and initSuc
        // until the dialog's runnable runs; with no notice they run at once. Dialog type 1 also
        // receives the whole reply serialised as JSON.
        if (result.getData().getNotice()!=null&&result.getData().getNotice().getContent().length()>0){
            MfShowDialog.getInstance().showNoticDialog(getActivity(),GsonUtil.GsonString(result.getData().getNotice()), 1, GsonUtil.GsonString(result), new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(result.getData().getGameurl())) {
                        // Code 41 carries the game URL as the message.
                        onResult(41,result.getData().getGameurl());
                    }
                    if (!TextUtils.isEmpty(result.getData().getExt())) {
                        setInitExt(result.getData().getExt());
                    }
                    if (initCallback!=null){
                        YZXSDKLogger.i("超级SDK:初始化成功");
                        initCallback.initSuc();
                    }
                }
            });
        }else {
            if (!TextUtils.isEmpty(result.getData().getGameurl())) {
                onResult(41,result.getData().getGameurl());
            }
            if (!TextUtils.isEmpty(result.getData().getExt())) {
                setInitExt(result.getData().getExt());
            }
            if (initCallback!=null){
                YZXSDKLogger.i("超级SDK:初始化成功");
                initCallback.initSuc();
            }
        }

        // Runs outside both branches, so analytics starts straight away, possibly before the user
        // has closed the notice and before initSuc.
        YZXAnalytics.getInstance().init(getActivity());
    }


    private void setInitExt(String initExt) {
        this.initExt = initExt;
    }

    public String getInitExt() {
        return initExt;
    }

    /**
     * 设置接口回调
     *
     */
    public void setSDKListener(YZXSDKListener listener) {
        // Replaces any earlier listener. Login success stores the token only while a listener is
        // set, so set this before logging in.
        this.listener = listener;
        YZXSDKLogger.i("设置接口回调");

    }

    /**
     * 登录接口
     */
    public void onLoginResult(NTToken results) {
        // Overloads fill in null for the extra data and the status callback.
        onLoginResult(results,null);
    }
    public void onLoginResult(NTToken results,Map<String, Object> data) {
        onLoginResult(results,data,null);
    }
    public void onLoginResult(final NTToken results, Map<String, Object> data, final LoginStatus loginStatus) {
        // When the caller passes a map, that same map is filled in, and the five keys below
        // overwrite any entries with those names.
        if (null == data) {
            data = new HashMap<>();
        }
        data.put("params", results.getExtension());
        data.put("openid", results.getSdkUserID());
        data.put("sdkindex", results.getSdkindex());
        data.put("username", results.getSdkUsername());
        data.put("nickname", results.getNickname());

        // The reply arrives asynchronously; the token's fields are filled in before the listener
        // sees it.
        APIManager.getInstance().getToken(data, new JosnCallback<LoginModel>() {
            @Override
            public void onFailure(Exception e) {
                onResult(5,"登录失败");
            }

            @Override
            public void onSuccess(LoginModel loginModel) {
                if (loginModel.getCode() == 200) {
                    // A registration limit with a tip message only shows dialog type 2 and stops:
                    // no token is stored, no listener call is made and no failure code is sent.
                    if (loginModel.getData().getReg_limit()==1&&!TextUtils.isEmpty(loginModel.getData().getTip_msg())) {
                        MfShowDialog.getInstance().showNoticDialog(getActivity(),GsonUtil.GsonString(loginModel.getData()),2,null,null);
                    }else {
                        // The server openid and the other values are copied onto the caller's
                        // token object, so the listener receives the same instance with those
                        // fields added.
                        results.setOpnenid(loginModel.getData().getOpenid());
                        results.setChannelid(loginModel.getData().getChannelid());
                        results.setLogoutUrl(loginModel.getData().getLogoutUrl());
                        results.setSign(loginModel.getData().getSign());
                        results.setTimeStamp(loginModel.getData().getTs());
                        results.setData(GsonUtil.GsonString(loginModel));

                        results.setGameName(SDKTools.getAppName(getActivity()));
                        results.setVersionId(ParameterMap.getChannelParam());
                        results.setGameId(ParameterMap.getGameId());
                        results.setChannelPackageId(results.getChannelPackageId());
                        results.setSuc(true);
                        results.setRegister(loginModel.getData().isRegister());
                        // The agree flag comes from the preference keyed by the new openid, which
                        // submitInfo sets to true on a type 3 report; a user who entered the game
                        // earlier on this device logs in with agree true.
                        boolean agree = SharePreUtil.getBoolean(getActivity(), results.getOpenid(), false);
                        results.setAgree(agree);
                        // Without a listener the server login still succeeded, but tokenData is
                        // not set, so isLogin stays false and loginStatus is never called.
                        if (listener != null) {
                            YZXSDKLogger.i("超级SDK:登录成功");
                            tokenData = results;
                            onAuthResult(results);
                            if (null != loginStatus) {
                                loginStatus.onSuccess(tokenData);
                            }
                        }
                    }

                } else {
                    YZXSDKLogger.i("超级SDK:登录失败:，RequestId=" + loginModel.getRequestId());
                    // Non-200 shows a toast with the RequestId and reports code 5.
                    getInstance().showToast("登录失败-2，RequestId=" + loginModel.getRequestId());
                    onResult(5,"登录失败");
                }
            }
        });
    }
    /**
     * This variant parses the string response itself and sets fewer token fields, notably no
     * logout url. A network failure reports onResult(5) like onLoginResult.
     */
    public void onLoginResult2(final NTToken results,Map<String, Object> data, final LoginStatus loginStatus){
        if (null == data) {
            data = new HashMap<>();
        }
        data.put("params", results.getExtension());
        data.put("openid", results.getSdkUserID());
        data.put("sdkindex", results.getSdkindex());
        data.put("username", results.getSdkUsername());
        data.put("nickname", results.getNickname());
        // Unlike getToken, this call takes the Activity and returns the raw body, which is parsed
        // into LoginModel in the callback.
        APIManager.getInstance().getToken2(getActivity(), data, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                LoginModel loginModel = GsonUtil.GsonToBean(result, LoginModel.class);
                if (loginModel.getCode() == 200) {
                    // Same registration-limit branch as onLoginResult: the dialog is shown,
                    // nothing is stored and no result code is sent.
                    if (loginModel.getData().getReg_limit()==1&&!TextUtils.isEmpty(loginModel.getData().getTip_msg())) {
                        MfShowDialog.getInstance().showNoticDialog(getActivity(),GsonUtil.GsonString(loginModel.getData()),2,null,null);
                    }else {
                        results.setOpnenid(loginModel.getData().getOpenid());
                        results.setChannelid(loginModel.getData().getChannelid());
                        results.setSign(loginModel.getData().getSign());
                        results.setTimeStamp(loginModel.getData().getTs());
                        results.setData(GsonUtil.GsonString(loginModel));
                        results.setSuc(true);
                        // As in onLoginResult, the token is stored and relayed only while a
                        // listener is set.
                        if (listener != null) {
                            tokenData = results;
                            onAuthResult(results);
                            if (null != loginStatus) {
                                loginStatus.onSuccess(tokenData);
                            }
                        }
                    }
                } else {
                    YZXSDKLogger.i("超级SDK:登录失败:，RequestId=" + loginModel.getRequestId());
                    getInstance().showToast("登录失败-2，RequestId=" + loginModel.getRequestId());
                    onResult(5,"登录失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                onResult(5,"登录失败");
            }
        });
    }


    public void showToast(final String text) {
        // Goes through getActivity, so it throws if no Activity has been stored.
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * 获取渠道用户信息
     */
    public void getChannelUserInfo(Map<String, Object> data, JosnCallback josnCallback) {
        // Plain passthrough: the caller's callback gets the reply directly and no listener relay
        // fires.
        APIManager.getInstance().getChannelToken(data, josnCallback);
    }
    public void getChannelUserInfo2(Map<String, Object> data,StringCallback stringCallback) {
        APIManager.getInstance().getChannelToken2(getActivity(),data, stringCallback);
    }
    public void heartBeat(JosnCallback josnCallback) {
        // Sent with an empty parameter map.
        APIManager.getInstance().heartBeat(new HashMap<String, Object>(),josnCallback);
    }
    public void collect(Map<String, Object> data) {
        APIManager.getInstance().collect(data, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                // On success the raw response body becomes the message of code 37.
                onResult(37,result);
            }

            @Override
            public void onFailure(Exception e) {
                // Any failure becomes code 38 with a fixed message.
                onResult(38,"收集事件失败");
            }
        });
    }

    public void deliverNotify(Map<String, Object> data,JosnCallback josnCallback) {
        APIManager.getInstance().deliverNotify(data,josnCallback);
    }

    public void userPlayCheck(JosnCallback josnCallback) {
        // Sent with an empty parameter map; the reply goes only to the caller's callback.
        APIManager.getInstance().userPlayCheck(new HashMap<String, Object>(),josnCallback);
    }

    /**
     * 支付下单
     */
    long lastPayTime = 0;
    /**
     * Together with lastPayTime this throttles ordering: lastPayTime holds the millisecond time of
     * the last accepted order, and this flag lets the too-frequent toast appear at most once per
     * waiting window.
     */
    boolean showDelayTimeTip = true;
    public void onPayOrder(YZXPayParams orderinfo, YZXPayOrderCallback yzxPayOrderCallback) {
        // Passes null data, so a fresh map is created below.
        onPayOrder(orderinfo,null,yzxPayOrderCallback);
    }

    public void onPayOrder(final YZXPayParams yzxPayParams, Map<String, Object> data, final YZXPayOrderCallback yzxPayOrderCallback) {
        if (null == data) {
            data = new HashMap<>();
        }

        // Without a logged-in openid the call returns silently: no loading view, no toast and no
        // callback.
        if (getNTToken() == null || TextUtils.isEmpty(getNTToken().getOpenid())) {
            YZXSDKLogger.i("未登录");
            return;
        }
        //下单间隔限制  防止频繁点击
        if (System.currentTimeMillis() - lastPayTime < getNTToken().getPayDelay() * 1000L&&lastPayTime!=0) {
            // Example with payDelay 4: the window is 4000 ms. A retry 1000 ms after the last order
            // is dropped silently; one at 2500 ms, past the 2000 ms half, is dropped with the
            // toast, once only; after 4000 ms the order goes through and the flag is re-armed.
            // With payDelay 0 nothing is throttled, and the first order is never throttled because
            // lastPayTime is still 0.
            if (System.currentTimeMillis()-lastPayTime>getNTToken().getPayDelay()*1000L/2&&showDelayTimeTip){
                showDelayTimeTip=false;
                showToast("下单过于频繁，请稍等重试");
            }        return;
        }
        // The time is recorded before the request, so an order that later fails still starts a new
        // window.
        lastPayTime = System.currentTimeMillis();
        showDelayTimeTip=true;

        // Shown only after the early returns and stopped in both callbacks, so every path that
        // shows it also hides it.
        YZXLoader.showLoading(getActivity());
        data.put("openid", getNTToken().getOpenid());

        // For this one channel id the plain openid is replaced by its URL-encoded form; other
        // channels send it as is.
        if (ParameterMap.getChannelId().equals("10397")) {
            data.put("openid", URLEncoder.encode(getNTToken().getOpenid()));
        }

        // Logged before the order fields are added; the second log below shows the full map.
        Log.d("支付参数", "onPayOrder: "+data.toString());

        // Free-text fields are URL-encoded, while the buy count and role level become strings
        // through concatenation.
        data.put("warename", URLEncoder.encode(yzxPayParams.getProductName()));
        data.put("paybill", yzxPayParams.getPrice());
        data.put("count", yzxPayParams.getBuyNum() + "");


        data.put("extstr", URLEncoder.encode(yzxPayParams.getExtension1()));
        data.put("serverid", yzxPayParams.getServerId());
        data.put("servername", URLEncoder.encode(yzxPayParams.getServerName()));
        data.put("roleid", yzxPayParams.getRoleId());
        data.put("rolename", URLEncoder.encode(yzxPayParams.getRoleName()));
        data.put("rolelevel", yzxPayParams.getRoleLevel() + "");
        data.put("signature", yzxPayParams.getSign());
        data.put("cuid", getNTToken().getSdkUserID());
        data.put("cusername", getNTToken().getSdkUsername());
        data.put("cptradecode", yzxPayParams.getTradecode());
        data.put("props", yzxPayParams.getProps());
        Log.d("支付参数", "onPayOrder: "+data.toString());

        APIManager.getInstance().onPayOrder(data, new JosnCallback<PayOrderModel>() {
            @Override
            public void onFailure(Exception e) {
                YZXSDKLogger.i("超级SDK:支付下单失败");
                Toast.makeText(getActivity(), "订单创建失败", Toast.LENGTH_LONG).show();
                YZXLoader.stopLoading();
            }

            @Override
            public void onSuccess(PayOrderModel payOrderModel) {
                YZXLoader.stopLoading();
                // With code 200 there are three outcomes: pay limit with a tip shows dialog type
                // 3, pay_change equal to 1 opens the given URL in showMyDialog, and otherwise the
                // server fields are copied onto the caller's params and the callback fires. Only
                // that last branch calls yzxPayOrderCallback.
                if (payOrderModel.getCode() == 200) {
                    if (payOrderModel.getData().getPay_limit()==1&&!TextUtils.isEmpty(payOrderModel.getData().getTip_msg())) {
                        MfShowDialog.getInstance().showNoticDialog(getActivity(),GsonUtil.GsonString(payOrderModel.getData()),3,null,null);
                    }else if (payOrderModel.getData().getPay_change()==1){
                        MfShowDialog.getInstance().showMyDialog(getActivity(),payOrderModel.getData().getUrl());
                    }else {
                        YZXSDKLogger.i("超级SDK:支付下单成功");
                        yzxPayParams.setPayNotifyUrl(payOrderModel.getData().getNotifyurl());
                        yzxPayParams.setSign(payOrderModel.getData().getSign());
                        yzxPayParams.setTime(payOrderModel.getData().getTime());
                        // Extension1 and extension2 both receive the same data field from the
                        // reply.
                        yzxPayParams.setExtension1(payOrderModel.getData().getData());
                        yzxPayParams.setOrderID(payOrderModel.getData().getOrderid());
                        yzxPayParams.setTransid(payOrderModel.getData().getTransid());
                        yzxPayParams.setExtension2(payOrderModel.getData().getData());
                        yzxPayParams.setCkey(payOrderModel.getData().getCkey());
                        yzxPayParams.setCorderid(payOrderModel.getData().getCorderid());
                        yzxPayParams.setPaykey(payOrderModel.getData().getPaykey());
                        yzxPayParams.setGamemoney(payOrderModel.getData().getGamemoney());
                        yzxPayParams.setTradecode(payOrderModel.getData().getTradecode());
                        yzxPayParams.setOrderData(payOrderModel.getData().getOrderData());
                        yzxPayParams.setStatus(payOrderModel.getData().getStatus());
                        yzxPayParams.setGoodsid(payOrderModel.getData().getGoodsid());
                        yzxPayParams.setExtension(payOrderModel.getData().getExtension());
                        yzxPayParams.setSzPayJson(payOrderModel.getData().getSzPayJson());
                        PayOrderModel.DataBean.Discount discount = payOrderModel.getData().getDiscount();
                        //固定折扣 替换实际支付金额
                        if(discount != null){
                            // Example: an order priced 6 with a FIXED_DISCOUNT of price 3 reaches
                            // the callback with price 3; a discount price of 0, or any other type,
                            // leaves 6.
                            if("FIXED_DISCOUNT".equals(discount.getType()) && discount.getPrice()!=0 ){
                                yzxPayParams.setPrice(discount.getPrice());
                            }
                        }
                        yzxPayOrderCallback.order(yzxPayParams);
                    }
                } else {
                    // Non-200 and request failure show only a toast; the order callback is never
                    // called on these paths.
                    YZXSDKLogger.i("超级SDK:支付下单失败，RequestId=" + payOrderModel.getRequestId());
                    Toast.makeText(getActivity(), "订单创建失败，RequestId=" + payOrderModel.getRequestId(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Empty body; leaving the game goes through toExit or toExitWithUI.
     */
    public void exit() {

    }




    public void submitInfo(YZXAnalyticsParams yzxAnalyticsParams){
        // Passes a fresh map, so only the fields added below are sent.
        submitInfo(new HashMap<String, Object>(),yzxAnalyticsParams);
    }


    /**
     * Text of the last report outcome, shared by all reports; a type outside 1 to 5 leaves the
     * previous text, empty at first, to be logged again.
     */
    String des="";
    /**
     * 上报角色信息
     * <p>
     * type 上报类型: 1-选择服务器,2-创建角色,3-进入游戏,4-等级提升,5-退出游戏
     *
     * @param params
     */
    public void submitInfo(Map<String, Object> otherParam,final YZXAnalyticsParams params) {
        YZXSDKLogger.i("上报事件数据类型: 1-选择服务器,2-创建角色,3-进入游戏,4-等级提升,5-退出游戏");
        YZXSDKLogger.i("当前上报类型: " + params.getType());
        // Stored as the current analytics params before the login check, so this happens even when
        // the report is not sent.
        yzxAnalyticsParams=params;

        if (otherParam==null){
            otherParam=new HashMap<>();
        }
        // Returns silently when not logged in; no result code is sent.
        if (getNTToken()==null||TextUtils.isEmpty(getNTToken().getOpenid())) return;
        otherParam.put("openid",getNTToken().getOpenid());

        // The same channel-specific openid encoding as in onPayOrder.
        if (ParameterMap.getChannelId().equals("10397")) {
            otherParam.put("openid", URLEncoder.encode(getNTToken().getOpenid()));
        }

        otherParam.put("serverid",params.getServerid());
        otherParam.put("servername",params.getServername());
        otherParam.put("roleid",params.getRoleid());
        otherParam.put("rolename",params.getRolename());
        otherParam.put("rolelevel",params.getRolelevel());
        otherParam.put("power",params.getRoleCombatVal());
        otherParam.put("cpRoleSign",params.getSignature());
        otherParam.put("props",params.getProps());
        otherParam.put("type",params.getType());
        // Type 3 marks this openid in shared preferences before the request is sent, so the flag
        // is set even if the report fails; login reads it back as the agree value.
        if ("3".equals(params.getType())){
            SharePreUtil.putBoolean(getActivity(),getNTToken().getOpenid(),true);
        }
        APIManager.getInstance().submitInfo(otherParam,new JosnCallback<InfoBean>() {
            @Override
            public void onSuccess(InfoBean infoBean) {

                if (infoBean.getCode()==200){

                    // Code 37 is sent before the text is chosen, with an empty message.
                    onResult(37,"");
                    switch (params.getType()) {
                        case "1":
                            des="超级SDK:选服上报成功";
                            break;
                        case "2":
                            des="超级SDK:创角上报成功";
                            break;
                        case "3":
                            des="超级SDK:进入游戏上报成功";
                            break;
                        case "4":
                            des="超级SDK:升级上报成功";
                            break;
                        case "5":
                            des="超级SDK:退出游戏上报成功";
                            break;
                    }
                }else {
                    switch (params.getType()) {
                        case "1":
                            des="超级SDK:选服上报失败";
                            break;
                        case "2":
                            des="超级SDK:创角上报失败";
                            break;
                        case "3":
                            des="超级SDK:进入游戏上报失败";
                            break;
                        case "4":
                            des="超级SDK:升级上报失败";
                            break;
                        case "5":
                            des="超级SDK:退出游戏上报失败";
                            break;
                    }
                    // Non-200 reports code 38 and logs the RequestId along with the failure text.
                    onResult(38,"");
                    YZXSDKLogger.i(des+"，RequestId="+infoBean.getRequestId());
                }
                YZXSDKLogger.i(des);
            }

            @Override
            public void onFailure(Exception e) {
                // A request failure is reported the same way as a non-200 reply, as code 38.
                onResult(38,"");
                switch (params.getType()) {
                    case "1":
                        des="超级SDK:选服上报失败";
                        break;
                    case "2":
                        des="超级SDK:创角上报失败";
                        break;
                    case "3":
                        des="超级SDK:进入游戏上报失败";
                        break;
                    case "4":
                        des="超级SDK:升级上报失败";
                        break;
                    case "5":
                        des="超级SDK:退出游戏上报失败";
                        break;
                }
                YZXSDKLogger.i(des);
            }
        });
    }
    public void closeAccount(){
        // The confirm runnable opens the logout URL and finishes the Activity; the cancel runnable
        // does nothing.
        YZXSDKAltDialog.showDialog(YZXSDK.getInstance().getActivity(), true, "注销账号", "请确认是否要注销当前账号?", "确认", new Runnable() {
            @Override
            public void run() {
                try{
                    Intent mIntent = new Intent(Intent.ACTION_VIEW);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The logout url is set only by onLoginResult. A null tokenData ends in the
                    // generic catch, which logs and shows a toast.
                    mIntent.setData(Uri.parse(tokenData.getLogoutUrl()));
                    // The Activity is finished only after startActivity returns without throwing,
                    // so a failed launch keeps the game open.
                    getActivity().startActivity(mIntent);
                    getActivity().finish();

                } catch (ActivityNotFoundException e) {
                    // Thrown when no app can handle the view intent for the URL.
                    showToast("未找到浏览器应用，请安装浏览器后再重试！");
                }catch (Exception e){
                    e.printStackTrace();
                    Log.d("ri",""+tokenData);
                    showToast("注销失败，请重新登录后再试！");
                }

            }
        }, new Runnable() {
            @Override
            public void run() {

            }
        });
    }



    public void toExit(){
        // Goes to the home screen, finishes the current Activity, then kills this app's process.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        YZXSDK.getInstance().getActivity().startActivity(i);
        YZXSDK.getInstance().getActivity().finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);


        ActivityManager am = (ActivityManager)  YZXSDK.getInstance().getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses( YZXSDK.getInstance().getActivity().getPackageName());
    }
    public void toExitWithUI(){
        // Runs the confirmation with no callback; both callback calls below check for null.
        toExitWithUI(null);
    }
    /**
     * 退出游戏
     */
    public void toExitWithUI(final YZXSDKExitGameCallback callback) {
        YZXSDKAltDialog.showDialog(YZXSDK.getInstance().getActivity(), true,
                "温馨提示", "真的要退出游戏嘛","",
                new Runnable() {
                    @Override
                    public void run() {
                           // exitSuc runs before toExit, because toExit ends the process and
                           // nothing runs after it.
                           if(callback!=null)callback.exitSuc();
                        YZXSDK.getInstance().toExit();

                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // Cancel only tells the callback; the dialog closes and the game
                        // continues.
                        if(callback!=null)callback.exitCancel();
                    }
                });
    }

    public void setAntiAddictionStatus(int status) {
        // Writes to the current token; with no login getNTToken returns null and this throws.
        getNTToken().setAntiAddictionStatus(status);
    }

    public void setSupportAuth(boolean val) {
        // Same precondition as above: a token must already be set.
        getNTToken().setSupportAuth(val);
    }

    //获取BaseURL
    public String getBaseUrl() {
        // Returns null when the key is missing or empty, otherwise the raw string from the
        // properties file.
        SDKParams params = getSDKParams(getActivity());
        if (TextUtils.isEmpty(params.getString("YZX_BASE_URL"))) {
            return null;
        } else {
            return params.getString("YZX_BASE_URL");
        }

    }

    public int getSubChannel() {
        // Fixed value: zero.
        return 0;
    }



    public SDKParams getSDKParams(Context context) {
        // The asset file is read and parsed on every call; nothing is cached, so each config
        // getter pays for a read.
        Map<String, String> assetPropConfig = SDKTools.getAssetPropConfig(context, "yzx_config.properties");
        return new SDKParams(assetPropConfig);
    }
    /**
     * 是否Debug模式
     */
    public boolean isDebug() {
        // Besides returning the flag, this sets YZXSDKLogger.isDebug; a non-empty value other than
        // true returns false but leaves the logger flag unchanged.
        SDKParams params = getSDKParams(getActivity());
        if (TextUtils.isEmpty(params.getString("IS_DEBUG"))) {
            YZXSDKLogger.isDebug = false;
            return false;
        } else if (params.getString("IS_DEBUG").equals("true")) {
            YZXSDKLogger.isDebug = true;
            return true;
        } else {
            return false;
        }
    }

    public boolean isAgreePrivacy(Context context) {
        // Consent is read from shared preferences under a fixed key and defaults to false.
        return SharePreUtil.getBoolean(context, "PRIVACY_CONSENT_SP_KEY", false);
    }



    public String getPayPrivateKey() {
        // Fixed value: always an empty string.
        return "";
    }

    public void setNTToken(NTToken data) {
        // Replaces the token directly, without any server request or listener call.
        this.tokenData = data;
    }

    public void preInit(Activity activity) {
        // Stores the Activity before the user plugin's early init, so that init can already reach
        // getActivity.
        setActivity(activity);
        YZXUsers.getInstance().earlyInit();
    }


    public NTToken getNTToken() {
        return tokenData;
    }

    public void registerActivity(ActivityProxyImlp proxyImlp) {
        YZXSDKLogger.i("注册生命周期");
        // Appended without a duplicate check; events already sent are not replayed.
        activityCallbacks.add(proxyImlp);
    }

    /**
     * 是否开启账号注销
     */
    public Boolean isCloseAccount() {
        // Same rule as usePrivacy: only an exact true enables it, and the result is returned
        // boxed.
        SDKParams params = getSDKParams(getActivity());
        if (TextUtils.isEmpty(params.getString("CLOSE_ACCOUNT"))) {
            YZXSDKLogger.d("不支持账号注销");
            return false;
        } else
            if (params.getString("CLOSE_ACCOUNT").equals("true")) {
            YZXSDKLogger.d("支持账号注销");
            return true;
        }
        return false;
    }

    public void expandMethod(final String methodName, final String jsonData, final ExpandCallback callback){
        // Always posted, so the plugin call and its callback run later, even when called from the
        // main thread.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().expandMethod(methodName,jsonData,callback);
            }
        });

    }

    /**
     * Built on the main looper when the instance is constructed, so getInstance may first be
     * called from any thread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public void runOnMainThread(Runnable runnable) {
        if (mainThreadHandler != null) {
            // The runnable is queued rather than run inline.
            mainThreadHandler.post(runnable);
        } else {
            Activity activity = mActivity;
            if (activity != null) {
                activity.runOnUiThread(runnable);
            }
        }
    }
}
