/*
 * Tests platform calls beyond login and pay on YZXGameSDK and YZXSDK. Asynchronous answers come
 * back through one-element arrays polled with waitUntil, through events recorded by initRecording,
 * or through log and toast text. Tests that depend on work posted to the main thread idle the main
 * Looper first; idleFor moves its clock past a delay, such as the 5 seconds the GM store check
 * waits. Server-backed calls are checked by counting the requests received per path.
 */
package com.lanlevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.lanlevio.mfsdk.app.helper.MfSdkHelper;
import com.lanlevio.platfrom.core.ActivityProxyImlp;
import com.lanlevio.platfrom.core.SDKParams;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.game.YZXQualificationParams;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaid;
import com.lanlevio.platfrom.core.plugin.user.YZXUsers;
import com.lanlevio.platfrom.model.AuModul;
import com.lanlevio.platfrom.net.http.callback.JosnCallback;
import com.lanlevio.platfrom.net.http.callback.StringCallback;
import com.lanlevio.platfrom.net.http.core.Request;
import com.lanlevio.platfrom.net.http.core.RequestManager;
import com.lanlevio.platfrom.platform.YZXGameSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/** Qualification, game config, OAID, reward video, analytics, GM store, lifecycle and the rest. */
public class PlatformTest extends SdkTestBase {

    /** Inits through a game callback that also records what MfSdkHelper leaves to the game. */
    private void initRecording() {
        // The three overrides record results as adReward, gm<code>:<json> and submit<result>, so
        // tests can assert on the exact codes.
        new MfSdkHelper() {
            @Override
            public void onAdRewardVerify() {
                events.add("adReward");
            }

            @Override
            public void onGMStoreResult(int code, String jsonInfo) {
                events.add("gm" + code + ":" + jsonInfo);
            }

            @Override
            public void onSubmitExtraDataResult(int result) {
                events.add("submit" + result);
            }
        }.init(activity, this);
        waitFor("initSuccess");
    }

    /**
     * Returns just the message text of the log lines under the tag, in logged order.
     */
    private List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private YZXQualificationParams qualification() {
        // The one-element array lets the lambda hand back its answer, and waitUntil polls until it
        // has arrived.
        YZXQualificationParams[] answer = new YZXQualificationParams[1];
        YZXGameSDK.getInstance().getQualificationParams(activity, p -> answer[0] = p);
        waitUntil(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void qualificationIsFetchedOnceThenCached() {
        initSdk();
        YZXQualificationParams params = qualification();
        // The privacy URL carries game id 1001, channel id 10001 and channel tag huo.
        assertEquals("http://sync.sdk-host.example/privacy/1001/10001?tag=huo", params.getPrivacyUrl());
        assertTrue(params.getUserServiceUrl().startsWith("http://sync.sdk-host.example/service/1001/"));
        assertTrue(params.getQualification().getLicense().endsWith("1001"));
        // This is an identity check: the second call returns the same cached object, and only one
        // request is sent.
        assertTrue(qualification() == params);
        assertEquals(1, sent("check/qualification"));
    }

    @Test
    public void failedQualificationGivesEmptyParamsAndIsNotCached() {
        initSdk();
        server.settings.put("refuse", "check/qualification");
        // A refused qualification request still answers, with a privacy URL of null. That result
        // is not cached, so the next call asks again, which makes 2 requests in all.
        assertNull(qualification().getPrivacyUrl());
        server.settings.clear();
        assertTrue(qualification().getPrivacyUrl().contains("1001"));
        assertEquals(2, sent("check/qualification"));
    }

    @Test
    public void gameConfigComesFromTheSettings() throws Exception {
        // This runs without init: the config is read from the SDK settings and holds the ids, the
        // channel tag and the SDK version as strings.
        JSONObject config = new JSONObject(YZXGameSDK.getInstance().getGameConfigJson(activity));
        assertEquals("1001", config.getString("YZX_GAME_ID"));
        assertEquals("10001", config.getString("YZX_CHANNEL_ID"));
        assertEquals("huo", config.getString("YZX_CHANNEL_TAG"));
        assertEquals("1.0.0", config.getString("SDK_VER"));
        SDKParams params = YZXSDK.getInstance().getSDKParams(activity);
        assertEquals(1001, (int) params.getInt("YZX_GAME_ID"));
        // getInt returns the value boxed, and null for a key that is missing from the settings.
        assertNull(params.getInt("NO_SUCH_KEY"));
    }

    @Test
    public void oaidIsTheDeviceIdAndGoesOutWithEveryRequest() {
        // ANDROID_ID is set before init, so the first request received, the init call, already
        // carries it as oaid.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        initSdk();
        String[] oaid = new String[1];
        YZXGameSDK.getInstance().getOaid(id -> oaid[0] = id);
        waitUntil(() -> oaid[0] != null);
        assertEquals("a1b2c3d4", oaid[0]);
        assertTrue(server.received.get(0).contains("\"oaid\":\"a1b2c3d4\""));
        // setOaid replaces the device id as the value that getOaid returns.
        YZXOaid.getInstance().setOaid("given-oaid");
        assertEquals("given-oaid", YZXOaid.getInstance().getOaid());
    }

    @Test
    public void rewardVideoIsVerifiedByTheDefaultAd() {
        initRecording();
        // With the default ad, showing a reward video ends in onAdRewardVerify on the game
        // callback.
        YZXGameSDK.getInstance().showRewardVideo("{\"adId\":\"r1\"}");
        waitFor("adReward");
    }

    @Test
    public void analyticsEventsAreRecordedWithTheirValues() {
        YZXGameSDK sdk = YZXGameSDK.getInstance();
        sdk.analyticStartTask("t1", "main");
        sdk.analyticsinishTask("t1");
        sdk.analyticsFailTask("t2");
        sdk.analyticsStartLevel("3");
        sdk.analyticsinishLevel("3");
        sdk.analyticsFailLevel("4");
        sdk.analyticsLevelup(5);
        sdk.analyticsBuy("剑", 1, 6.0);
        sdk.analyticsUse("药", 2, 1.5);
        sdk.analyticsPay("SO1", 6.0, 1);
        sdk.analyticsPayRequest("SO1", "gem", 6.0, "T1");
        // Idling the main Looper runs queued work before the logs are read. Each call must leave
        // exactly one 统计事件: line with its name and arguments, in call order.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> recorded = logs("YZXSDK").stream().filter(m -> m.startsWith("统计事件:")).collect(Collectors.toList());
        assertEquals(List.of("统计事件:startTask t1 main", "统计事件:finishTask t1", "统计事件:failTask t2",
                "统计事件:startLevel 3", "统计事件:finishLevel 3", "统计事件:failLevel 4", "统计事件:levelup 5",
                "统计事件:buy 剑 1 6.0", "统计事件:use 药 2 1.5", "统计事件:pay SO1 6.0 1",
                "统计事件:payRequest SO1 gem 6.0 T1"), recorded);
    }

    @Test
    public void gmStoreAnswersIconAfterFiveSecondsShowsStoreAndLogsBadJson() throws Exception {
        initRecording();
        // An empty JSON object asks about the store icon. No answer comes on the first idle; after
        // 5 seconds the answer arrives as code 47 with isOpen true.
        YZXGameSDK.getInstance().checkOrShowGMStore("{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(events.stream().anyMatch(e -> e.startsWith("gm")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String gm = events.stream().filter(e -> e.startsWith("gm47:")).findFirst().get();
        assertTrue(new JSONObject(gm.substring(5)).getBoolean("isOpen"));
        // A type of GMStore opens the store, which is seen here as a toast.
        YZXGameSDK.getInstance().checkOrShowGMStore("{\"type\":\"GMStore\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("调用[显示商城]接口成功", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        // Text that is not JSON brings neither a toast nor a gm event, even after 6 more seconds.
        YZXGameSDK.getInstance().checkOrShowGMStore("not json");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(1, events.stream().filter(e -> e.startsWith("gm")).count());
    }

    @Test
    public void authenticationFollowsTheCurrentToken() {
        loginSdk();
        // With the logged-in token the call only shows a toast. After setSupportAuth(false), a
        // different toast says the call is not supported.
        YZXGameSDK.getInstance().showAuthentication(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("游戏中暂时不需要调用该接口", ShadowToast.getTextOfLatestToast());
        YZXSDK.getInstance().setSupportAuth(false);
        YZXGameSDK.getInstance().showAuthentication(activity);
        assertEquals("暂时不支持主动调用实名认证,请隐藏游戏相关按钮", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleReachesRegisteredProxiesInOrderAndTheChannel() {
        initSdk();
        List<String> calls = new ArrayList<>();
        // The proxy records each forwarded callback so that the exact order can be compared below.
        YZXSDK.getInstance().registerActivity(new ActivityProxyImlp() {
            @Override public void onCreate(Bundle bundle) { calls.add("create"); }
            @Override public void onStart() { calls.add("start"); }
            @Override public void onResume() { calls.add("resume"); }
            @Override public void onPause() { calls.add("pause"); }
            @Override public void onStop() { calls.add("stop"); }
            @Override public void onRestart() { calls.add("restart"); }
            @Override public void onDestroy() { calls.add("destroy"); }
            @Override public void onActivityResult(int request, int result, Intent data) { calls.add("result" + request); }
            @Override public void onNewIntent(Intent intent) { calls.add("intent"); }
            @Override public void onRequestPermissionResult(int code, String[] p, int[] g) { calls.add("permission" + code); }
            @Override public void onWindowFocusChanged(boolean hasFocus) { calls.add("focus" + hasFocus); }
            @Override public void onBackPressed() { calls.add("back"); }
            @Override public void attachBaseContext() { calls.add("attach"); }
            @Override public void onKeyDown(int keyCode, android.view.KeyEvent event) { calls.add("key" + keyCode); }
        });
        MfSdkHelper helper = MfSdkHelper.getInstance();
        // The calls follow activity order through MfSdkHelper and YZXGameSDK, and each must reach
        // the proxy once, in this same order.
        helper.attachBaseContext(activity);
        helper.onCreate(activity);
        helper.onStart(activity);
        helper.onResume(activity);
        helper.onWindowFocusChanged(true);
        helper.onActivityResult(activity, 7, 1, null);
        helper.onNewIntent(new Intent());
        YZXGameSDK.getInstance().onRequestPermissionsResult(9, new String[]{"p"}, new int[]{0});
        YZXGameSDK.getInstance().onKeyDown(4, null);
        helper.onBackPressed();
        helper.onPause(activity);
        helper.onStop(activity);
        helper.onRestart(activity);
        helper.onDestroy(activity);
        assertEquals(List.of("attach", "create", "start", "resume", "focustrue", "result7", "intent", "permission9",
                "key4", "back", "pause", "stop", "restart", "destroy"), calls);
        List<String> channel = logs("HuoUnion");
        // The channel sees the lifecycle too: showing and hiding the float button, activity
        // results, new intents, permission results and restart all appear in its log.
        for (String expected : new String[]{"showFloatButton", "onActivityResult 7 1", "onNewIntent",
                "onRequestPermissionsResult 9", "hideFloatButton", "onRestart"}) {
            assertTrue(expected, channel.stream().anyMatch(m -> m.startsWith(expected)));
        }
    }

    @Test
    public void supportFollowsTheChannelTable() {
        initSdk();
        // Login is in the channel's support table; Share is not.
        assertTrue(YZXUsers.getInstance().isSupport("Login"));
        assertFalse(YZXUsers.getInstance().isSupport("Share"));
    }

    @Test
    public void serverCallsAnswerTheirCallbacks() {
        initRecording();
        List<Integer> codes = new ArrayList<>();
        JosnCallback<AuModul> answer = new JosnCallback<AuModul>() {
            @Override
            public void onSuccess(AuModul modul) {
                codes.add(modul.getCode());
            }

            @Override
            public void onFailure(Exception e) {
                codes.add(-1);
            }
        };
        // Each call answers with an AuModul of code 200 and hits its own path once. collect
        // answers through onSubmitExtraDataResult with 37 on success.
        YZXSDK.getInstance().heartBeat(answer);
        YZXSDK.getInstance().userPlayCheck(answer);
        YZXSDK.getInstance().deliverNotify(new HashMap<>(), answer);
        YZXSDK.getInstance().collect(new HashMap<>());
        waitUntil(() -> codes.size() == 3 && events.contains("submit37"));
        assertEquals(List.of(200, 200, 200), codes);
        assertEquals(List.of(1L, 1L, 1L, 1L), List.of(sent("antiaddiction/heartBeat"), sent("user/playCheck"),
                sent("deliver/notify"), sent("extra/collerr")));
        server.stop();
        // With the server stopped, collect reports 38 instead.
        YZXSDK.getInstance().collect(new HashMap<>());
        waitFor("submit38");
    }

    @Test
    public void requestCancelledBeforeExecuteIsNeverSent() {
        Request request = new Request.Builder().setUrl("http://api.sdk-host.example/1/user/playCheck")
                .setRequestType(Request.RequestType.POST).setParams("{}").setCallback(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        events.add("answered");
                    }

                    @Override
                    public void onFailure(Exception e) {
                        events.add("answered");
                    }
                }).builder();
        // Cancelling before executeRequest means the request is never sent and neither callback
        // runs.
        request.cancel();
        RequestManager.getInstance().executeRequest(request);
        settle();
        assertEquals(0, sent("user/playCheck"));
        assertEquals("[]", events.toString());
    }
}
