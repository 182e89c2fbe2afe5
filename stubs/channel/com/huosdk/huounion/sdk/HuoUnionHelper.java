// Stand-in for the channel SDK (sign-in and billing service): a plain local version that lets the game run.
// Every answer reaches the game's callback through a post on the main looper; every call is logged
// under the tag "HuoUnion" (tests read the lines through ShadowLog).
package com.huosdk.huounion.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.huosdk.huounion.sdk.domain.pojo.UserToken;
import com.huosdk.huounion.sdk.pay.Order;
import com.huosdk.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.huosdk.huounion.sdk.user.HuoUnionUserInfo;

import java.util.Arrays;
import java.util.UUID;

public class HuoUnionHelper {
    public static final String TAG = "HuoUnion";
    private static final HuoUnionHelper INSTANCE = new HuoUnionHelper();
    private static volatile boolean billingPaid = false;

    private Activity activity;
    private IHuoUnionSDKCallback callback;

    public static HuoUnionHelper getInstance() {
        return INSTANCE;
    }

    /** Test hook: whether the billing page answers paid (onPaySuccess) or unpaid (onPayFail -1). Default false. */
    public static void setBillingPaid(boolean paid) {
        billingPaid = paid;
    }

    /** Test hook: forget the activity and callback of an earlier init, and set billing back to unpaid. */
    public static void reset() {
        INSTANCE.activity = null;
        INSTANCE.callback = null;
        billingPaid = false;
    }

    /** The activity given to init, or null before init. */
    public Activity getActivity() {
        return activity;
    }

    /** Runs r on the main thread: now when already there, else through a post. */
    public static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    private void answer(String what, final Answer a) {
        final IHuoUnionSDKCallback cb = callback;
        if (cb == null) {
            Log.w(TAG, "no callback (init not called), dropped answer " + what);
            return;
        }
        Log.d(TAG, "answer " + what);
        new Handler(Looper.getMainLooper()).post(() -> a.to(cb));
    }

    private interface Answer {
        void to(IHuoUnionSDKCallback cb);
    }

    public void init(Activity activity, IHuoUnionSDKCallback callback, boolean debug) {
        Log.d(TAG, "init activity=" + (activity == null ? null : activity.getClass().getSimpleName()) + " debug=" + debug);
        this.activity = activity;
        this.callback = callback;
        answer("onInitResult 1", cb -> cb.onInitResult(1, "初始化成功"));
    }

    public void login() {
        Log.d(TAG, "login");
        if (activity == null) {
            answer("onLoginFail -1", cb -> cb.onLoginFail(-1, "未初始化"));
            return;
        }
        final UserToken token = new UserToken();
        token.cp_mem_id = "huo_" + deviceId();
        token.cp_user_token = UUID.randomUUID().toString().replace("-", "");
        answer("onLoginSuccess " + token, cb -> cb.onLoginSuccess(token));
    }

    /** ANDROID_ID of the device, else an id generated once and kept in SharedPreferences. */
    private String deviceId() {
        String id = null;
        try {
            id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException e) {
            Log.w(TAG, "no ANDROID_ID: " + e);
        }
        if (!TextUtils.isEmpty(id)) return id;
        SharedPreferences sp = activity.getSharedPreferences("huounion_stub", Activity.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public void logout() {
        Log.d(TAG, "logout");
        answer("onLogoutFinished 1", cb -> cb.onLogoutFinished(1));
    }

    public void pay(Order order) {
        Log.d(TAG, "pay " + order);
        if (billingPaid) answer("onPaySuccess", IHuoUnionSDKCallback::onPaySuccess);
        else answer("onPayFail -1", cb -> cb.onPayFail(-1, "未支付"));
    }

    public void submitRoleEvent(HuoUnionUserInfo info) {
        Log.d(TAG, "submitRoleEvent " + info);
        final String event = info == null ? null : info.getEvent();
        answer("submitRoleEventResult 1 " + event, cb -> cb.submitRoleEventResult(1, event));
    }

    public void exitGame() {
        Log.d(TAG, "exitGame");
        answer("onExitGameResult -1", cb -> cb.onExitGameResult(-1));
    }

    public void showDefaultExitUI() {
        Log.d(TAG, "showDefaultExitUI");
        final Activity a = activity;
        if (a == null) {
            Log.w(TAG, "showDefaultExitUI before init: no activity");
            return;
        }
        onMain(() -> new AlertDialog.Builder(a)
                .setTitle("退出游戏")
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("确定", (d, w) -> answer("onExitGameResult 1", cb -> cb.onExitGameResult(1)))
                .setNegativeButton("取消", (d, w) -> answer("onExitGameResult 0", cb -> cb.onExitGameResult(0)))
                .show());
    }

    public void killGame(Activity activity) {
        Log.d(TAG, "killGame " + (activity == null ? null : activity.getClass().getSimpleName()));
        if (activity != null) activity.finish();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public void onRestart() {
        Log.d(TAG, "onRestart");
    }
}
