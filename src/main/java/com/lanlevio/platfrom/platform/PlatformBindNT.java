/*
 * Receives SDK events and forwards them to a YZXInitCallback, posting each on the main thread
 * through runOnMainThread. onResult translates numeric result codes into specific callback
 * methods. The isSwitchAccount flag decides how onAuthResult reports a login:
 * onSwitchAccount(String) sets it and onLoginResult clears it. Since every read and write happens
 * inside a posted runnable, the flag follows the order in which events are posted.
 */
package com.lanlevio.platfrom.platform;

import android.util.Log;

import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.itf.YZXSDKListener;
import com.lanlevio.platfrom.verify.NTProductQueryResult;
import com.lanlevio.platfrom.verify.NTToken;

import java.util.List;

/**
 * SDK 事件回调监听器<br/>
 * 此类负责监听 SDK 的登陆、登出等事件回调
 */
public class PlatformBindNT implements YZXSDKListener {

    private static final String TAG = "NUTS_SDK_1.0";

    /**
     * Read and written only inside runnables posted to the main thread. It stays true until
     * onLoginResult clears it.
     */
    private boolean isSwitchAccount = false;

    /**
     * Every event is forwarded to this callback, so a null argument fails once the first event
     * runs.
     */
    public PlatformBindNT(YZXInitCallback mNtInitCallback) {
        this.mNtInitCallback = mNtInitCallback;
    }

    private YZXInitCallback mNtInitCallback;

    /**
     * In switch mode, success goes to onSwitchAccount(token), while failure is only logged and the
     * game hears nothing. Otherwise, success is onLoginResult(4, token) and failure is
     * onLoginResult(5, null). The flag is not reset here.
     */
    @Override
    public void onAuthResult(final NTToken authResult) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onAuthResult");
                if (isSwitchAccount) {
                    if (authResult.isSuc()) {
                        mNtInitCallback.onSwitchAccount(authResult);
                    } else {
                        Log.d(TAG, "切换账户失败");
                    }
                } else {
                    if (authResult.isSuc()) {
                        Log.d(TAG, "onAuthResult noSwitchAccount");
                        mNtInitCallback.onLoginResult(4, authResult);
                    } else {
                        mNtInitCallback.onLoginResult(5, null);
                    }
                }
            }
        });
    }

    @Override
    public void onAuthentication(final int age, final boolean isUnderAge) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mNtInitCallback.onAuthentication(age, isUnderAge);
            }
        });
    }

    /**
     * The token is ignored. This only clears the switch flag, so the next auth result goes down
     * the normal login path.
     */
    @Override
    public void onLoginResult(final NTToken token) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                isSwitchAccount = false;
            }
        });
    }

    @Override
    public void onLogout() {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mNtInitCallback.onLogout();
            }
        });
    }

    @Override
    public void onPayResult(final int code, final String msg) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mNtInitCallback.onPayResult(code, msg);
            }
        });
    }

    @Override
    public void onProductQueryResult(final List<NTProductQueryResult> result) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A null list is logged and dropped, while an empty list is still forwarded.
                if (result == null) {
                    Log.e(TAG, "product query result with null. ");
                    return;
                }

                mNtInitCallback.onProductQueryResult(result);
            }
        });
    }

    @Override
    public void onResult(final int code, final String message) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Codes 1, 2, 41 and 45 go to onInitResult unchanged. Code 5 is a failed login
                // with a null token. Codes 8 and 9 go to onLogout, and 10, 11 and 33–35 to
                // onPayResult. Codes 37–39 go to onSubmitExtraDataResult, 40 to onExit and 46 to
                // onAdRewardVerify. Code 47 or 48 calls both onSubmitExtraDataResult and
                // onGMStoreResult, and 49 only the latter. Unlisted codes are ignored. For
                // example, DefaultUser's delayed 47 produces onSubmitExtraDataResult(47) and then
                // onGMStoreResult(47, its JSON).
                switch (code) {
                    case 1:
                        mNtInitCallback.onInitResult(1, message);
                        break;
                    case 2:
                        mNtInitCallback.onInitResult(2, message);
                        break;
                    case 5:
                        mNtInitCallback.onLoginResult(5, null);
                        break;
                    case 8:
                        // The message is dropped for 8 and 9, as it is for 37–40 and 46.
                        mNtInitCallback.onLogout();
                        break;
                    case 9:
                        mNtInitCallback.onLogout();
                        break;
                    case 10:
                        mNtInitCallback.onPayResult(10, message);
                        break;
                    case 11:
                        mNtInitCallback.onPayResult(11, message);
                        break;
                    case 33:
                        mNtInitCallback.onPayResult(33, message);
                        break;
                    case 34:
                        mNtInitCallback.onPayResult(34, message);
                        break;
                    case 35:
                        mNtInitCallback.onPayResult(35, message);
                        break;
                    case 37:
                        mNtInitCallback.onSubmitExtraDataResult(37);
                        break;
                    case 38:
                        mNtInitCallback.onSubmitExtraDataResult(38);
                        break;
                    case 39:
                        mNtInitCallback.onSubmitExtraDataResult(39);
                        break;
                    case 40:
                        mNtInitCallback.onExit();
                        break;
                    case 41:
                        mNtInitCallback.onInitResult(41, message);
                        break;
                    case 45:
                        mNtInitCallback.onInitResult(45, message);
                        break;
                    case 46:
                        mNtInitCallback.onAdRewardVerify();
                        break;
                    case 47:
                        mNtInitCallback.onSubmitExtraDataResult(47);
                        mNtInitCallback.onGMStoreResult(47, message);
                        break;
                    case 48:
                        mNtInitCallback.onSubmitExtraDataResult(48);
                        mNtInitCallback.onGMStoreResult(48, message);
                        break;
                    case 49:
                        mNtInitCallback.onGMStoreResult(49, message);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Forwards a null token straight away and leaves the switch flag untouched.
     */
    @Override
    public void onSwitchAccount() {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mNtInitCallback.onSwitchAccount(null);
            }
        });
    }

    /**
     * The status string is ignored. The flag set here routes the next onAuthResult to
     * onSwitchAccount instead of onLoginResult.
     */
    @Override
    public void onSwitchAccount(String status) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                isSwitchAccount = true;
            }
        });
    }
}
