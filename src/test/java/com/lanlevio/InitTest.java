/*
 * Drives SDK initialisation against the test server, which is tuned through server.settings; the
 * test itself is passed as the game callback, so results are recorded in events. Each test starts
 * init, waits for the expected event, then checks the requests received, channel logs, toasts or
 * dialogs. settle() before an exact events comparison lets late callbacks arrive, so a stray
 * second result would fail the check.
 */
package com.lanlevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.huosdk.huounion.sdk.HuoUnionHelper;
import com.huosdk.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.lanlevio.mfsdk.app.helper.MfSdkHelper;
import com.lanlevio.platfrom.utils.SDKRes;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class InitTest extends SdkTestBase {

    @Test
    public void initPostsToServerAndInitialisesTheChannel() {
        initSdk();
        // Exactly one comm/init/ request goes out, and its JSON body carries game id 1001 and
        // channel id 10001.
        assertEquals(1, sent("comm/init/"));
        String body = server.received.get(0);
        assertTrue(body, body.contains("\"gameid\":\"1001\"") && body.contains("\"channelid\":\"10001\""));
        assertTrue(ShadowLog.getLogsForTag("HuoUnion").stream().anyMatch(l -> l.msg.startsWith("init ")));
        assertEquals("[initSuccess]", events.toString());
    }

    @Test
    public void refusedInitFailsWithTheRequestIdInAToast() {
        // Putting a path under "refuse" makes the server reject that request, here the init call
        // itself.
        server.settings.put("refuse", "comm/init/");
        MfSdkHelper.getInstance().init(activity, this);
        waitFor("initFail");
        // The failure toast must show the server request id, which starts with req-.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("RequestId=req-"));
        settle();
        assertEquals("[initFail]", events.toString());
    }

    @Test
    public void serverDownFailsInit() {
        server.stop();
        MfSdkHelper.getInstance().init(activity, this);
        waitFor("initFail");
    }

    @Test
    public void failedChannelInitFailsInitAndRefusesLogin() throws Exception {
        initSdk();
        // The channel callback is a private field, so reflection fires onInitResult(-1, ...) as
        // though the channel had failed after init had already succeeded.
        Field callback = HuoUnionHelper.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((IHuoUnionSDKCallback) callback.get(HuoUnionHelper.getInstance())).onInitResult(-1, "渠道初始化失败");
        waitFor("initFail");
        MfSdkHelper.getInstance().login(activity);
        settle();
        // After the channel init fails, login is refused before it reaches the channel, which
        // would otherwise log "login".
        assertFalse(ShadowLog.getLogsForTag("HuoUnion").stream().anyMatch(l -> l.msg.equals("login")));
        assertEquals("[initSuccess, initFail]", events.toString());
    }

    @Test
    public void noticeHoldsInitUntilClosed() {
        server.settings.put("init.notice", "停服维护公告");
        MfSdkHelper.getInstance().init(activity, this);
        // Init is held while the notice dialog is open, and initSuccess arrives only after its
        // submit button is clicked.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        TextView content = notice.findViewById(SDKRes.getId(activity, "yzx_top_dialog_content"));
        assertEquals("停服维护公告", content.getText().toString());
        settle();
        assertFalse(events.contains("initSuccess"));
        notice.findViewById(SDKRes.getId(activity, "yzx_top_dialog_submit")).performClick();
        waitFor("initSuccess");
        settle();
        assertEquals("[initSuccess]", events.toString());
    }

    @Test
    public void gameUrlIsHandedOnAsResult41() {
        server.settings.put("init.gameurl", "http://game.example/h5");
        new MfSdkHelper() {
            @Override
            public void onInitResult(int code, String message) {
                events.add("result" + code + ":" + message);
                super.onInitResult(code, message);
            }
        }.init(activity, this);
        waitFor("initSuccess");
        assertTrue(events.toString(), events.contains("result41:http://game.example/h5"));
    }
}
