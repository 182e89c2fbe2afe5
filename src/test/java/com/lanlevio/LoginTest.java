/*
 * Covers login, logout and account switching. Login runs through the channel, then through the
 * user/token check of the channel user, then through user/login/, which yields the NTToken held by
 * YZXSDK. Tests drive MfSdkHelper or YZXSDK directly and check the token, game events, channel
 * logs and which server paths were hit. Failure cases refuse a path or stop the server and expect
 * a loginFail event or no token. Server tips appear in the shared top dialog instead of a token.
 */
package com.lanlevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlevio.mfsdk.app.helper.MfSdkHelper;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.imlp.user.DefaultUser;
import com.lanlevio.platfrom.net.http.callback.StringCallback;
import com.lanlevio.platfrom.utils.SDKRes;
import com.lanlevio.platfrom.verify.NTToken;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

public class LoginTest extends SdkTestBase {

    @Test
    public void loginGoesThroughChannelAndServer() {
        loginSdk();
        NTToken token = YZXSDK.getInstance().getNTToken();
        assertTrue(YZXSDK.getInstance().isLogin());
        // The openid is the game id, an underscore and the channel user id, so a channel user id
        // starting huo_ gives 1001_huo_....
        assertTrue(token.getOpenid().startsWith("1001_huo_"));
        assertEquals("10001", token.getChannelid());
        assertTrue(token.getLogoutUrl().contains(token.getOpenid()));
        assertTrue(token.getSign().length() > 0 && token.getTimeStamp().length() > 0);
        assertTrue(token.isRegister());
        // The event is at index 1 because initSdk already recorded initSuccess at index 0; the
        // login event carries the token data as a JSON object.
        String data = events.get(1);
        assertTrue(data, data.startsWith("loginSuccess:{") && data.contains(token.getOpenid()));
        assertEquals(1, sent("user/token"));
        assertEquals(1, sent("user/login/"));
    }

    @Test
    public void loginBeforeInitSucceededIsRefusedInSdkUtils() {
        server.settings.put("refuse", "comm/init/");
        MfSdkHelper.getInstance().init(activity, this);
        waitFor("initFail");
        MfSdkHelper.getInstance().login(activity);
        settle();
        // The refusal happens before the channel is asked. It is only logged under the "union sdk"
        // tag, and no user/token request is sent.
        assertTrue(ShadowLog.getLogsForTag("union sdk").stream().anyMatch(l -> l.msg.equals("初始化未成功，请勿调用登录")));
        assertFalse(ShadowLog.getLogsForTag("HuoUnion").stream().anyMatch(l -> l.msg.equals("login")));
        assertEquals(0, sent("user/token"));
    }

    @Test
    public void failedChannelTokenCheckFailsLogin() {
        initSdk();
        server.settings.put("refuse", "user/token");
        MfSdkHelper.getInstance().login(activity);
        // A rejected channel token check ends login before user/login/ is sent, so no token is
        // stored and isLogin stays false.
        waitFor("loginFail:登录失败");
        assertEquals(0, sent("user/login/"));
        assertFalse(YZXSDK.getInstance().isLogin());
    }

    @Test
    public void registrationLimitShowsTipAndStoresNoToken() {
        initSdk();
        server.settings.put("login.tip", "今日注册已达上限");
        MfSdkHelper.getInstance().login(activity);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView content = ShadowDialog.getLatestDialog().findViewById(SDKRes.getId(activity, "yzx_top_dialog_content"));
        assertEquals("今日注册已达上限", content.getText().toString());
        settle();
        // A server tip replaces the login: no token is stored, and the game receives neither
        // loginSuccess nor loginFail.
        assertNull(YZXSDK.getInstance().getNTToken());
        assertFalse(events.stream().anyMatch(e -> e.startsWith("login")));
    }

    @Test
    public void logoutClearsTokenAndRegisterIsTrueOnFirstLoginOnly() {
        loginSdk();
        MfSdkHelper.getInstance().logout(activity);
        waitFor("logout");
        assertFalse(YZXSDK.getInstance().isLogin());
        events.clear();
        MfSdkHelper.getInstance().login(activity);
        waitFor("loginSuccess");
        // isRegister was true on the first login; logging in again after logout returns false for
        // the same account.
        assertFalse(YZXSDK.getInstance().getNTToken().isRegister());
    }

    @Test
    public void switchAccountLogsOutThroughChannelThenSignsInAgain() {
        loginSdk();
        // Switching account logs out through the channel, seen in its "logout" log line, and
        // reports logout to the game; a fresh login is then needed.
        MfSdkHelper.getInstance().switchAccount(activity);
        waitFor("logout");
        assertTrue(ShadowLog.getLogsForTag("HuoUnion").stream().anyMatch(l -> l.msg.equals("logout")));
        assertFalse(YZXSDK.getInstance().isLogin());
        events.clear();
        MfSdkHelper.getInstance().login(activity);
        waitFor("loginSuccess");
        assertTrue(YZXSDK.getInstance().isLogin());
    }

    @Test
    public void stringCallbackVariantsAnswer() {
        initSdk();
        Map<String, Object> channelUser = new HashMap<>();
        channelUser.put("cuid", "huo_1");
        channelUser.put("ctoken", "t");
        String[] answers = new String[2];
        // getChannelUserInfo2 answers with the response text, percent-encoded here, which must
        // show islegal as true.
        YZXSDK.getInstance().getChannelUserInfo2(channelUser, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                answers[0] = result;
            }

            @Override
            public void onFailure(Exception e) {
                answers[0] = "failure";
            }
        });
        NTToken token = new NTToken();
        token.setSdkUserID("huo_2");
        // onLoginResult2 builds the openid from the game id and the sdk user id, so huo_2 gives
        // 1001_huo_2.
        YZXSDK.getInstance().onLoginResult2(token, null, t -> answers[1] = t.getOpenid());
        waitUntil(() -> answers[0] != null && answers[1] != null);
        assertTrue(answers[0], answers[0].contains("islegal%22%3Atrue"));
        assertEquals("1001_huo_2", answers[1]);
        server.stop();
        // With the server stopped, the same call ends in a loginFail event on the game callback.
        YZXSDK.getInstance().onLoginResult2(token, null, t -> answers[1] = "again");
        waitFor("loginFail:登录失败");
    }

    @Test
    public void defaultUserLogsInWithTheAccountAndStatusEntered() {
        initSdk();
        // The default user shows a login dialog with an account field and a status radio group.
        // Choosing the second option gives antiAddictionStatus 1, and the openid becomes
        // 1001_player7, that is, the game id plus the typed account.
        new DefaultUser().login();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(SDKRes.getId(activity, "mf_login_account"))).setText("player7");
        RadioGroup status = dialog.findViewById(SDKRes.getId(activity, "mf_login_status"));
        status.check(status.getChildAt(1).getId());
        dialog.findViewById(SDKRes.getId(activity, "mf_login_submit")).performClick();
        waitFor("loginSuccess");
        NTToken token = YZXSDK.getInstance().getNTToken();
        assertEquals("player7", token.getSdkUserID());
        assertEquals(1, token.getAntiAddictionStatus());
        assertEquals("1001_player7", token.getOpenid());
    }
}
