/*
 * Robolectric tests for role reporting, exiting, closing the account and the user center, built on
 * SdkTestBase's fake server, event list and wait helpers. Each test first inits or logs in, then
 * drives the SDK through MfSdkHelper, YZXGameSDK or the dialogs directly. It then checks the
 * requests the server received, the events recorded through this class as callback, the channel's
 * log lines, and the dialogs, toasts or intents left behind. waitFor and waitUntil wait for async
 * results; settle comes before asserting that nothing happened.
 */
package com.lanlevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lanlevio.mfsdk.app.entity.MfGameRoleInfo;
import com.lanlevio.mfsdk.app.helper.MfSdkHelper;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.itf.YZXSDKExitGameCallback;
import com.lanlevio.platfrom.imlp.user.DefaultUser;
import com.lanlevio.platfrom.platform.YZXGameSDK;
import com.lanlevio.platfrom.utils.SDKRes;
import com.lanlevio.platfrom.utils.YZXSDKAltDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Report role, exit game, close account, user center. */
public class AccountTest extends SdkTestBase {

    private void report(String type) {
        MfGameRoleInfo role = new MfGameRoleInfo();
        role.setServerID("s1");
        role.setServerName("一区");
        role.setRoleID("r1");
        role.setRoleName("勇者");
        role.setRoleLevel("12");
        role.setDataType(type);
        role.setRoleCreateTime("1700000000");
        // Passing this makes the test the result listener, which is how roleSuccess and roleFail
        // land in events.
        MfSdkHelper.getInstance().reportRoleInfo(activity, role, this);
    }

    private List<String> channelLog(String prefix) {
        // Keeps, in log order, the messages under the channel's log tag that start with the given
        // prefix.
        return ShadowLog.getLogsForTag("HuoUnion").stream().map(l -> l.msg).filter(m -> m.startsWith(prefix))
                .collect(Collectors.toList());
    }

    @Test
    public void reportRoleReachesServerAndChannel() {
        loginSdk();
        report("2");
        waitFor("roleSuccess");
        // Each received entry is the path, a space, then the body, so this finds the role report
        // and checks its JSON for the type and role id.
        String sent = server.received.stream().filter(r -> r.startsWith("user/collinfo/ ")).findFirst().get();
        assertTrue(sent, sent.contains("\"type\":\"2\"") && sent.contains("\"roleid\":\"r1\""));
        // Report type 2 reaches the channel as event 2 with the reported level 12. vip is 0
        // because the role never sets one.
        assertTrue(channelLog("submitRoleEvent").get(0).startsWith("submitRoleEvent event=2 level=12 vip=0"));
    }

    @Test
    public void channelEventsAreMappedFromTheReportType() {
        loginSdk();
        for (String type : new String[]{"1", "3", "4", "5"}) {
            report(type);
        }
        // Reports complete asynchronously, so the test waits for all four roleSuccess events
        // before reading the channel log.
        waitUntil(() -> events.stream().filter("roleSuccess"::equals).count() == 4);
        List<String> channel = channelLog("submitRoleEvent");
        assertEquals(4, channel.size());
        // Expected mapping, in send order: type 1 becomes event 5, 3 becomes 1, 4 becomes 3, and 5
        // becomes 4. Type 2 keeps event 2, as in the test above.
        String[] expected = {"event=5", "event=1", "event=3", "event=4"};
        for (int i = 0; i < 4; i++) {
            assertTrue(channel.get(i), channel.get(i).startsWith("submitRoleEvent " + expected[i] + " "));
        }
    }

    @Test
    public void refusedOrFailedReportReachesRoleFail() {
        loginSdk();
        // First the server refuses the collinfo path; then it is stopped, so the request fails at
        // the network level. Both must end in roleFail, and events is cleared between them so the
        // second wait cannot match the first event.
        server.settings.put("refuse", "user/collinfo/");
        report("4");
        waitFor("roleFail");
        server.stop();
        events.clear();
        report("4");
        waitFor("roleFail");
    }

    @Test
    public void enteringTheGameIsRememberedForTheNextLogin() {
        loginSdk();
        // A fresh login starts with isAgree false. After a type 3 report and a relogin, the new
        // token must have isAgree true.
        assertFalse(YZXSDK.getInstance().getNTToken().isAgree());
        report("3");
        waitFor("roleSuccess");
        MfSdkHelper.getInstance().logout(activity);
        waitFor("logout");
        events.clear();
        MfSdkHelper.getInstance().login(activity);
        waitFor("loginSuccess");
        assertTrue(YZXSDK.getInstance().getNTToken().isAgree());
    }

    @Test
    public void reportBeforeLoginSendsNothing() {
        initSdk();
        report("2");
        settle();
        // Zero collinfo requests and no role event means a report made before login is dropped
        // without any callback.
        assertEquals(0, sent("user/collinfo/"));
        assertFalse(events.contains("roleSuccess") || events.contains("roleFail"));
    }

    @Test
    public void exitGoesThroughTheChannelConfirmAndFinishes() {
        initSdk();
        MfSdkHelper.getInstance().exitGame(activity, this);
        // The activity must not finish until the channel's confirm dialog gets its positive click.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(activity::isFinishing);
    }

    @Test
    public void defaultExitCancelAnswersNothingElse() {
        initSdk();
        // Cancelling the SDK's own exit confirm must neither finish the activity nor add any event
        // beyond initSuccess.
        new DefaultUser().exit();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(SDKRes.getId(activity, "yzx_top_dialog_title"));
        assertEquals("温馨提示", title.getText().toString());
        dialog.findViewById(SDKRes.getId(activity, "yzx_top_dialog_cancel")).performClick();
        settle();
        assertFalse(activity.isFinishing());
        assertEquals("[initSuccess]", events.toString());
    }

    /** Down, then up with the tracking flag that a device's key dispatcher sets, so the dialog cancels. */
    private void pressBack(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(KeyEvent.changeFlags(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK),
                KeyEvent.FLAG_TRACKING));
        settle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogsRunOneActionPerClickOrBackPress() {
        initSdk();
        YZXSDK.getInstance().toExitWithUI(new YZXSDKExitGameCallback() {
            @Override public void exitSuc() { events.add("exitSuc"); }
            @Override public void exitCancel() { events.add("exitCancel"); }
        });
        // Back on the exit confirm must give exitCancel exactly once.
        pressBack(ShadowDialog.getLatestDialog());
        assertEquals("[initSuccess, exitCancel]", events.toString());
        events.clear();
        // Confirm on one alert and back on a second must give exactly one action each, submit then
        // cancel, with no extra call when the dialog is dismissed.
        YZXSDKAltDialog.showDialog(activity, false, "公告", "内容", "知道了", () -> events.add("submit"), () -> events.add("cancel"));
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(SDKRes.getId(activity, "yzx_top_dialog_submit")).performClick();
        settle();
        YZXSDKAltDialog.showDialog(activity, false, "公告", "内容", "知道了", () -> events.add("submit"), () -> events.add("cancel"));
        pressBack(ShadowDialog.getLatestDialog());
        assertEquals("[submit, cancel]", events.toString());
    }

    private Dialog closeAccountDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(SDKRes.getId(activity, "yzx_top_dialog_title"));
        assertEquals("注销账号", title.getText().toString());
        return dialog;
    }

    @Test
    public void closeAccountOpensLogoutUrlAndSwallowsTheNextLogin() {
        loginSdk();
        assertTrue(YZXGameSDK.getInstance().isCloseAccount());
        YZXGameSDK.getInstance().closeAccount();
        // Confirming must open the current token's logout URL in a VIEW intent and finish the
        // activity.
        closeAccountDialog().findViewById(SDKRes.getId(activity, "yzx_top_dialog_submit")).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(YZXSDK.getInstance().getNTToken().getLogoutUrl(), browser.getDataString());
        assertTrue(activity.isFinishing());
        // The first login after closing the account is swallowed: the channel log still shows only
        // the login from loginSdk. The next login reaches the channel.
        YZXGameSDK.getInstance().login(activity);
        settle();
        assertEquals(1, channelLog("login").size());
        YZXGameSDK.getInstance().login(activity);
        waitUntil(() -> channelLog("login").size() == 2);
    }

    @Test
    public void expandMethodLeavesTheAccountAndNoBrowserShowsToast() {
        loginSdk();
        // After expandMethod("share"), no dialog appears and the next login reaches the channel,
        // so the account is left open.
        YZXGameSDK.getInstance().expandMethod("share", "{}", null);
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        YZXGameSDK.getInstance().login(activity);
        waitUntil(() -> channelLog("login").size() == 2);
        // checkActivities(true) makes Robolectric fail intents that no activity can handle, so the
        // VIEW intent finds no browser and the toast appears instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        YZXGameSDK.getInstance().closeAccount();
        closeAccountDialog().findViewById(SDKRes.getId(activity, "yzx_top_dialog_submit")).performClick();
        assertEquals("未找到浏览器应用，请安装浏览器后再重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userCenterOpensTheChannelAccountCenter() {
        initSdk();
        YZXGameSDK.getInstance().showUserCenter();
        waitUntil(() -> "用户中心".equals(ShadowToast.getTextOfLatestToast()));
        YZXGameSDK.getInstance().openFaq(activity);
        // Both showUserCenter and openFaq lead to the channel's account center, hence two
        // showAccountCenter lines.
        waitUntil(() -> channelLog("showAccountCenter").size() == 2);
    }
}
