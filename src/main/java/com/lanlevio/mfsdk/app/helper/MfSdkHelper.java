/*
 * Bridges a game's Activity and listener calls to YZXGameSDK. Lifecycle and input calls are
 * forwarded to the YZXGameSDK singleton, and request methods store the caller's listener in a
 * field before starting the SDK action. init hands this object to YZXGameSDK as its
 * YZXInitCallback, and the result methods turn the integer codes they receive into calls on the
 * stored listeners. Each listener field holds only the latest listener set, so the matching setter
 * or request method must run before a result arrives. Otherwise the result is printed to standard
 * output and dropped, and codes with no case are ignored silently.
 */
package com.lanlevio.mfsdk.app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.MotionEvent;

import com.lanlevio.mfsdk.app.entity.MfGamePayInfo;
import com.lanlevio.mfsdk.app.entity.MfGameRoleInfo;
import com.lanlevio.mfsdk.app.service.ExitListener;
import com.lanlevio.mfsdk.app.service.InitListener;
import com.lanlevio.mfsdk.app.service.LoginListener;
import com.lanlevio.mfsdk.app.service.LogoutListener;
import com.lanlevio.mfsdk.app.service.PayListener;
import com.lanlevio.mfsdk.app.service.RoleInfoListener;
import com.lanlevio.mfsdk.app.service.SwitchAccountListener;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.platform.YZXGameSDK;
import com.lanlevio.platfrom.platform.YZXInitCallback;
import com.lanlevio.platfrom.verify.NTProductQueryResult;
import com.lanlevio.platfrom.verify.NTToken;

import java.util.List;

public class MfSdkHelper implements YZXInitCallback {
    /**
     * Lazily created by getInstance and shared by all its callers, so the listener fields below
     * hold whichever listener any caller set last.
     */
    private static MfSdkHelper instance;
    private ExitListener exitListener;
    private InitListener initListener;
    private LoginListener loginListener;
    private LogoutListener logoutListener;
    private PayListener payListener;
    private RoleInfoListener roleInfoListener;
    private SwitchAccountListener switchAccountListener;

    /**
     * The outer null test skips locking once the instance exists. The inner test, made under the
     * class lock, stops two threads that both saw null from creating two instances.
     */
    public static MfSdkHelper getInstance() {
        if (instance == null) {
            synchronized (MfSdkHelper.class) {
                if (instance == null) {
                    instance = new MfSdkHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The base Context is not passed on, because YZXGameSDK.attachBaseContext is called with no
     * arguments.
     */
    public void attachBaseContext(Context base) {
        YZXGameSDK.getInstance().attachBaseContext();
    }

    /**
     * Like most lifecycle methods here, the Activity argument is unused and only the event itself
     * is forwarded.
     */
    public void dispatchTouchEvent(Activity activity, MotionEvent ev) {
        YZXGameSDK.getInstance().dispatchTouchEvent(ev);
    }

    /**
     * The listener is stored before exit starts, so onExit finds it set even if the exit result
     * arrives at once.
     */
    public void exitGame(Activity activity, ExitListener listener) {
        this.exitListener = listener;
        YZXGameSDK.getInstance().exit();
    }

    /**
     * The listener must be stored before init runs, because init receives this object as its
     * callback and onInitResult reads initListener.
     */
    public void init(Activity activity, InitListener listener) {
        this.initListener = listener;
        YZXGameSDK.getInstance().init(activity, this);
    }

    public void login(Activity activity) {
        // With a null activity or one without window focus, login is skipped and no onLoginResult
        // follows, so the game gets no callback for that attempt.
        if (activity != null && activity.hasWindowFocus()) {
            YZXGameSDK.getInstance().login(activity);
        }
    }

    /**
     * Only records the listener and does not start a login.
     */
    public void loginListener(Activity activity, LoginListener listener) {
        this.loginListener = listener;
    }

    public void logout(Activity activity) {
        YZXGameSDK.getInstance().logOut();
    }

    public void logoutListener(Activity activity, LogoutListener listener) {
        this.logoutListener = listener;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        YZXGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The callbacks on this line and the next accept their results and discard them.
     */
    public void onAdRewardVerify() {
    }

    public void onAuthentication(int app_certification, boolean is_adult) {
    }

    public void onBackPressed() {
        YZXGameSDK.getInstance().onBackPressed();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        YZXGameSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void onCreate(Activity activity) {
        YZXGameSDK.getInstance().onCreate();
    }

    public void onDestroy(Activity activity) {
        YZXGameSDK.getInstance().onDestroy();
    }

    public void onExit() {
        // With no exit listener, the exit event only reaches standard output.
        if (this.exitListener == null) {
            System.out.println("未设置上报信息回调");
        } else {
            this.exitListener.onSDKExit();
        }
    }

    public void onGMStoreResult(int code, String jsonInfo) {
    }

    public void onInitResult(int code, String message) {
        if (this.initListener == null) {
            System.out.println("未设置初始化回调");
            return;
        }
        // Code 1 calls initSuccess and code 2 calls initFail. Any other code returns without
        // notifying the listener.
        switch (code) {
            case 1:
                this.initListener.initSuccess();
                return;
            case 2:
                this.initListener.initFail();
                return;
            default:
                return;
        }
    }

    public void onLoginResult(int code, NTToken token) {
        if (this.loginListener == null) {
            System.out.println("未设置登录回调");
            return;
        }
        // Code 4 passes token.getData() to loginSuccess, and only this path reads the token. Code
        // 5 reports a fixed failure message and ignores the token.
        switch (code) {
            case 4:
                this.loginListener.loginSuccess(token.getData());
                return;
            case 5:
                this.loginListener.loginFail("登录失败");
                return;
            default:
                return;
        }
    }

    public void onLogout() {
        if (this.logoutListener == null) {
            System.out.println("未设置登出回调");
        } else {
            this.logoutListener.logoutSucess();
        }
    }

    public void onNewIntent(Intent intent) {
        YZXGameSDK.getInstance().onNewIntent(intent);
    }

    public void onPause(Activity activity) {
        YZXGameSDK.getInstance().onPause();
    }

    public void onPayResult(int code, String orderId) {
        if (this.payListener == null) {
            System.out.println("未设置支付回调");
            return;
        }
        // Code 10 calls paySuccess and code 11 calls payFail, both with the order id, while code
        // 33 calls payCancel without it. Other codes are dropped.
        switch (code) {
            case 10:
                this.payListener.paySuccess(orderId);
                return;
            case 11:
                this.payListener.payFail(orderId);
                return;
            case 33:
                this.payListener.payCancel();
                return;
            default:
                return;
        }
    }

    public void onProductQueryResult(List<NTProductQueryResult> results) {
    }

    public void onRestart(Activity activity) {
        YZXGameSDK.getInstance().onRestart();
    }

    public void onResume(Activity activity) {
        YZXGameSDK.getInstance().onResume();
    }

    public void onStart(Activity activity) {
        YZXGameSDK.getInstance().onStart();
    }

    public void onStop(Activity activity) {
        YZXGameSDK.getInstance().onStop();
    }

    public void onSubmitExtraDataResult(int result) {
        if (this.roleInfoListener == null) {
            System.out.println("未设置上报信息回调");
            return;
        }
        // Result 37 calls roleSuccess and result 38 calls roleFail. Any other value is dropped.
        switch (result) {
            case 37:
                this.roleInfoListener.roleSuccess();
                return;
            case 38:
                this.roleInfoListener.roleFail();
                return;
            default:
                return;
        }
    }

    /**
     * The token is not used, so the listener is only told that the switch succeeded.
     */
    public void onSwitchAccount(NTToken token) {
        if (this.switchAccountListener == null) {
            System.out.println("未设置切换账户回调");
        } else {
            this.switchAccountListener.onSucess();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        YZXGameSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * The listener is stored before the request starts so onPayResult can reach it. Amount, count
     * and role level go through Integer.valueOf, the other fields are copied as they are, and the
     * game's extra string goes into extension1.
     */
    public void pay(Activity activity, MfGamePayInfo gameInfo, PayListener listener) {
        this.payListener = listener;
        YZXPayParams yzxPayParams = new YZXPayParams();
        yzxPayParams.setPrice(Integer.valueOf(gameInfo.getAmount()));
        yzxPayParams.setProductName(gameInfo.getWarename());
        yzxPayParams.setBuyNum(Integer.valueOf(gameInfo.getCount()));
        yzxPayParams.setExtension1(gameInfo.getExtstr());
        yzxPayParams.setServerId(gameInfo.getServerid());
        yzxPayParams.setServerName(gameInfo.getServername());
        yzxPayParams.setRoleId(gameInfo.getRoleid());
        yzxPayParams.setRoleName(gameInfo.getRolename());
        yzxPayParams.setRoleLevel(Integer.valueOf(gameInfo.getRolelevel()));
        yzxPayParams.setSign(gameInfo.getSignature());
        YZXGameSDK.getInstance().pay(activity, yzxPayParams);
    }

    /**
     * Copies the role fields into YZXAnalyticsParams and submits them. The outcome comes back
     * through onSubmitExtraDataResult, which reads the listener stored at the start of this
     * method.
     */
    public void reportRoleInfo(Activity activity, MfGameRoleInfo gameRoleInfo, RoleInfoListener listener) {
        this.roleInfoListener = listener;
        YZXAnalyticsParams params = new YZXAnalyticsParams();
        params.setServerid(gameRoleInfo.getServerID());
        params.setServername(gameRoleInfo.getServerName());
        params.setRoleid(gameRoleInfo.getRoleID());
        params.setRolename(gameRoleInfo.getRoleName());
        params.setRolelevel(gameRoleInfo.getRoleLevel());
        params.setType(gameRoleInfo.getDataType());
        params.setRoleCreateTime(gameRoleInfo.getRoleCreateTime());
        YZXGameSDK.getInstance().submitExtraData(params);
    }

    /**
     * The result arrives in onSwitchAccount, which uses the listener set by switchAccountListener
     * rather than any listener passed here.
     */
    public void switchAccount(Activity activity) {
        Log.d("switchAccount", "switchAccount: ");
        YZXGameSDK.getInstance().swithAccount(activity);
    }

    public void switchAccountListener(Activity activity, SwitchAccountListener listener) {
        this.switchAccountListener = listener;
    }
}
