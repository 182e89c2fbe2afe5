/*
 * Checks payment. MfSdkHelper.pay first creates an order through pay/dopay/ and then hands billing
 * to the channel, whose "pay " log lines channelPays() collects. payInfo() and payParams()
 * describe the same 600 purchase, one for the game-facing helper and one for calling
 * YZXSDK.onPayOrder directly. Server settings switch in a refusal, a tip, an H5 pay URL or a
 * discount, and each test checks what reached the server, the channel and the game.
 */
package com.lanlevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.huosdk.huounion.sdk.HuoUnionHelper;
import com.lanlevio.mfsdk.app.entity.MfGamePayInfo;
import com.lanlevio.mfsdk.app.helper.MfSdkHelper;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.utils.SDKRes;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

public class PayTest extends SdkTestBase {

    /**
     * An amount of "600" with count 1 reaches the channel as price=6, that is, 600 divided by 100.
     */
    private MfGamePayInfo payInfo() {
        MfGamePayInfo info = new MfGamePayInfo();
        info.setAmount("600");
        info.setCount("1");
        info.setWarename("60钻石");
        info.setExtstr("cp-ext-9");
        info.setServerid("s1");
        info.setServername("一区");
        info.setRoleid("r1");
        info.setRolename("勇者");
        info.setRolelevel("12");
        info.setSignature("sig");
        return info;
    }

    /**
     * Mirrors payInfo() for the YZXPayParams path: price 600, one item, the same product,
     * extension, server name and role name.
     */
    private YZXPayParams payParams() {
        YZXPayParams params = new YZXPayParams();
        params.setPrice(600);
        params.setBuyNum(1);
        params.setProductName("60钻石");
        params.setExtension1("cp-ext-9");
        params.setServerName("一区");
        params.setRoleName("勇者");
        return params;
    }

    /**
     * Only HuoUnion log lines starting "pay " count as channel billing calls, so an empty list
     * means billing never started.
     */
    private List<String> channelPays() {
        return ShadowLog.getLogsForTag("HuoUnion").stream().map(l -> l.msg).filter(m -> m.startsWith("pay "))
                .collect(Collectors.toList());
    }

    @Test
    public void payCreatesOrderAndChannelBillingAnswersUnpaid() {
        loginSdk();
        MfSdkHelper.getInstance().pay(activity, payInfo(), this);
        waitFor("payFail");
        // Each received entry is the path, a space, then the body, so the order is found by its
        // "pay/dopay/ " prefix. It must carry paybill 600, role id r1 and the current openid.
        String order = server.received.stream().filter(r -> r.startsWith("pay/dopay/ ")).findFirst().get();
        assertTrue(order, order.contains("\"paybill\":600") && order.contains("\"roleid\":\"r1\"")
                && order.contains(YZXSDK.getInstance().getNTToken().getOpenid()));
        String pay = channelPays().get(0);
        // Extracts the cpOrderId from the channel log. It starts with SO, and the same id is
        // passed as ext, which ends the line.
        String orderId = pay.replaceAll(".*cpOrderId=(\\S+).*", "$1");
        assertTrue(pay, orderId.startsWith("SO") && pay.contains("price=6 ") && pay.endsWith("ext=" + orderId));
    }

    @Test
    public void paidBillingReachesPaySuccess() {
        loginSdk();
        // Without this flag the channel billing answers unpaid, which the game sees as payFail, as
        // in the previous test.
        HuoUnionHelper.setBillingPaid(true);
        MfSdkHelper.getInstance().pay(activity, payInfo(), this);
        waitFor("paySuccess");
    }

    @Test
    public void payResultMessageReachesTheGame() {
        initSdk();
        MfSdkHelper.getInstance().pay(activity, payInfo(), this);
        // Pay result code 10 with order id SO42 reaches the game as paySuccess:SO42.
        YZXSDK.getInstance().onPayResult(10, "SO42");
        waitFor("paySuccess:SO42");
    }

    @Test
    public void notLoggedInSendsNoOrder() {
        initSdk();
        MfSdkHelper.getInstance().pay(activity, payInfo(), this);
        settle();
        // Without a login, YZXSDK logs the refusal, and neither the order request nor channel
        // billing happens.
        assertTrue(ShadowLog.getLogsForTag("YZXSDK").stream().anyMatch(l -> l.msg.equals("未登录")));
        assertEquals(0, sent("pay/dopay/"));
        assertTrue(channelPays().isEmpty());
    }

    @Test
    public void refusedOrderShowsToastAndNoOrder() {
        loginSdk();
        server.settings.put("refuse", "pay/dopay/");
        // When the order request is refused, the order callback is never called and a toast
        // reports the failure with the request id.
        YZXSDK.getInstance().onPayOrder(payParams(), p -> events.add("order"));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("订单创建失败，RequestId=req-"));
        settle();
        assertFalse(events.contains("order"));
    }

    @Test
    public void payLimitShowsTipAndNoOrder() {
        loginSdk();
        server.settings.put("pay.tip", "未成年人单笔充值不得超过50元");
        MfSdkHelper.getInstance().pay(activity, payInfo(), this);
        // The tip comes back with the order response, so exactly one pay/dopay/ request is sent
        // but billing never reaches the channel.
        waitUntil(() -> sent("pay/dopay/") == 1 && ShadowDialog.getLatestDialog() != null);
        settle();
        TextView content = ShadowDialog.getLatestDialog().findViewById(SDKRes.getId(activity, "yzx_top_dialog_content"));
        assertEquals("未成年人单笔充值不得超过50元", content.getText().toString());
        assertTrue(channelPays().isEmpty());
    }

    @Test
    public void payChangeOpensTheH5PayPage() {
        loginSdk();
        server.settings.put("pay.url", "http://pay.sdk-host.example/h5?o=1");
        MfSdkHelper.getInstance().pay(activity, payInfo(), this);
        // The H5 pay page is a DialogFragment tagged MfYZXPayDialog. executePendingTransactions
        // runs pending fragment work so that the fragment's dialog can be read.
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("MfYZXPayDialog") != null);
        activity.getFragmentManager().executePendingTransactions();
        DialogFragment page = (DialogFragment) activity.getFragmentManager().findFragmentByTag("MfYZXPayDialog");
        WebView web = page.getDialog().findViewById(SDKRes.getId(activity, "pay_webview"));
        assertEquals("http://pay.sdk-host.example/h5?o=1", shadowOf(web).getLastLoadedUrl());
        assertTrue(channelPays().isEmpty());

        // App-scheme links return true and are handed to the system as ACTION_VIEW intents with
        // the link as data.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?x=1"));
        Intent wx = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wx.getAction());
        assertEquals("weixin://wap/pay?x=1", wx.getDataString());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startApp"));
        assertEquals("alipays://platformapi/startApp", shadowOf(activity).getNextStartedActivity().getDataString());
        // An https payment page is loaded by the client with a Referer header. A link on the pay
        // page's own host returns false and loads normally.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://wx.tenpay.com/pay?id=2"));
        assertEquals("https://wx.tenpay.com/pay?id=2", shadowOf(web).getLastLoadedUrl());
        assertEquals("https://h5.pay-host.example", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://pay.sdk-host.example/next"));

        // The close button dismisses the page and removes the fragment.
        page.getDialog().findViewById(SDKRes.getId(activity, "pay_close")).performClick();
        activity.getFragmentManager().executePendingTransactions();
        assertEquals(null, activity.getFragmentManager().findFragmentByTag("MfYZXPayDialog"));
    }

    @Test
    public void fixedDiscountReplacesThePrice() {
        loginSdk();
        // A discount of 480 replaces the 600 price, so the channel sees price=4: 480 divided by
        // 100 with the fraction dropped.
        server.settings.put("pay.discount", "480");
        MfSdkHelper.getInstance().pay(activity, payInfo(), this);
        waitFor("payFail");
        assertTrue(channelPays().get(0), channelPays().get(0).contains("price=4 "));
    }

    @Test
    public void ordersInsideThePayDelayAreIgnoredWithOneTipPastHalf() throws Exception {
        loginSdk();
        // With a 2 second pay delay, only the first order goes out. Orders before half the delay
        // has passed are dropped silently. After 1.2 s, which is past the 1 s midpoint, the next
        // two orders bring a single toast between them.
        YZXSDK.getInstance().getNTToken().setPayDelay(2);
        YZXSDK.getInstance().onPayOrder(payParams(), p -> events.add("order"));
        YZXSDK.getInstance().onPayOrder(payParams(), p -> events.add("order"));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        Thread.sleep(1200);
        YZXSDK.getInstance().onPayOrder(payParams(), p -> events.add("order"));
        YZXSDK.getInstance().onPayOrder(payParams(), p -> events.add("order"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("下单过于频繁，请稍等重试", ShadowToast.getTextOfLatestToast());
        waitFor("order");
        settle();
        assertEquals(1, sent("pay/dopay/"));
        assertEquals(1, events.stream().filter("order"::equals).count());
    }
}
