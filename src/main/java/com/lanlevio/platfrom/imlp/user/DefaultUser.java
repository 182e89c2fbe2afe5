/*
 * Implements every user-plugin call locally and reports results back through YZXSDK.getInstance(),
 * mainly to the SDK's current activity. Most calls only show a long toast. init, exit and
 * checkOrShowGMStore report numeric result codes through onResult (1, 40 and 47), which
 * PlatformBindNT turns into init, exit and GM-store callbacks. login and switchLogin build an
 * NTToken and pass it to onLoginResult. Toasts and the delayed Handler need a thread with a
 * Looper, normally the main thread.
 */
package com.lanlevio.platfrom.imlp.user;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.itf.YZXSDKExitGameCallback;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.user.YZXUserPlugin;
import com.lanlevio.platfrom.verify.NTToken;
import com.lanlevio.platfrom.view.ui.MfLoginDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultUser extends YZXUserPlugin {

    /**
     * Shows a long toast on the SDK's current activity, so the activity must exist and the caller
     * must be on a Looper thread.
     */
    private void tip(String msg) {
        Toast.makeText(YZXSDK.getInstance().getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void changeLanguage(String language) {

    }

    @Override
    public void checkOrShowGMStore(String params) {
        // The type key defaults to "IsShowGMIcon", so "{}" takes the first branch. Values other
        // than the two matched below do nothing. Malformed JSON is only printed and produces no
        // result.
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(params);
            String gmType = jsonObject.optString("type", "IsShowGMIcon");
            if (gmType.equals("IsShowGMIcon")) {
                tip("调用[是否显示商城]接口成功,默认为显示,5秒后返回结果");
                // The Handler binds to the calling thread's Looper, and the reply fires 5000 ms
                // later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("isOpen", true);
                            object.put("showNotification", false);
                            // The reply's type starts with a lowercase i, unlike the request value
                            // matched above, so a listener comparing the two strings will not see
                            // them as equal.
                            object.put("type", "isShowGMIcon");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // PlatformBindNT maps code 47 to onSubmitExtraDataResult(47) followed by
                        // onGMStoreResult(47, this JSON).
                        YZXSDK.getInstance().onResult(47, object.toString());
                    }
                }, 5000);
            } else if (gmType.equals("GMStore")) {
                tip("调用[显示商城]接口成功");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exit() {
        // Cancel does nothing. Confirming sends code 40, which the listener turns into onExit.
        YZXSDK.getInstance().toExitWithUI(new YZXSDKExitGameCallback() {
            @Override
            public void exitCancel() {

            }

            @Override
            public void exitSuc() {
                YZXSDK.getInstance().onResult(40);
            }
        });
    }

    @Override
    public void init() {
        // The parent init runs first, then code 1 is reported, which becomes onInitResult(1, null
        // message).
        super.init();
        YZXSDK.getInstance().onResult(1);
    }

    @Override
    public boolean isSupportMethod(String funcName) {
        // Reports every function name as supported, including ones whose body is empty.
        return true;
    }

    @Override
    public void login() {
        // The dialog's status becomes the token's anti-addiction status and the openid becomes its
        // SDK user ID. The finished token goes straight to onLoginResult.
        MfLoginDialog.showDialog(YZXSDK.getInstance().getActivity(), new MfLoginDialog.LoginCallback() {
            @Override
            public void login(int status, String openid) {
                NTToken ntToken = new NTToken();
                ntToken.setSdkUserID(openid);
                ntToken.setAntiAddictionStatus(status);
                JSONObject object = new JSONObject();
                try {
                    // Only the exact metadata string "true" yields true. A missing or differently
                    // cased value yields false.
                    object.put("isToggleServer", "true".equals(YZXSDK.getInstance().getMetaData("isToggleServer")));
                    object.put("yzx_game_id", "YOUR_GAME_ID");
                    object.put("yzx_channel_id", "YOUR_CHANNEL_ID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ntToken.setExtension(object.toString());
                YZXSDK.getInstance().onLoginResult(ntToken);
            }
        });
    }

    @Override
    public void loginCustom(String params) {
    }

    @Override
    public void logout() {
        // onLogout reaches the listener before the toast appears.
        YZXSDK.getInstance().onLogout();
        tip("调用[登出接口]接口成功");
    }

    @Override
    public void postGiftCode(String code) {
        tip("调用[上传礼包兑换码]接口成功");
    }

    @Override
    public void queryAntiAddiction() {
        tip("游戏中暂时不需要调用该接口");
    }

    @Override
    public void queryProducts() {
        tip("调用[商品查询]接口成功");
    }

    @Override
    public void realNameRegister() {
        tip("游戏中暂时不需要调用该接口");
    }

    @Override
    public boolean showAccountCenter() {
        tip("调用[个人中心]接口成功");
        return true;
    }

    @Override
    public void submitExtraData(YZXAnalyticsParams analyticsParams) {
        // A null or empty openid shows a toast and returns, so nothing is submitted before a login
        // has supplied one.
        if (TextUtils.isEmpty(analyticsParams.getOpenid())) {
            Toast.makeText(YZXSDK.getInstance().getActivity(), "请先登陆", Toast.LENGTH_LONG).show();
            return;
        }
        YZXSDK.getInstance().submitInfo(analyticsParams);
    }

    @Override
    public void switchLogin() {
        NTToken ntToken = new NTToken();
        // Reports a fixed user ID with no anti-addiction status or extension and skips any dialog.
        ntToken.setSdkUserID("2105c4a9fb441eaed10da29ad2eda4ae");
        YZXSDK.getInstance().onLoginResult(ntToken);
    }
}
