/*
 * Gives each Robolectric test its own SDK setup. It nulls static fields by reflection, starts
 * SdkStubServer on a free port and routes HTTP through it as a proxy, then builds a game activity
 * and registers itself as the login, logout and switch-account listener. The class implements
 * every game listener, so each callback becomes a string in events. waitUntil and waitFor pump the
 * main looper until an expected string shows up, and settle pumps for a fixed time. sent() counts
 * the requests the server logged for one endpoint.
 */
package com.lanlevio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.huosdk.huounion.sdk.HuoUnionHelper;
import com.lanlevio.game.SDKUtils;
import com.lanlevio.mfsdk.app.helper.MfSdkHelper;
import com.lanlevio.mfsdk.app.service.ExitListener;
import com.lanlevio.mfsdk.app.service.InitListener;
import com.lanlevio.mfsdk.app.service.LoginListener;
import com.lanlevio.mfsdk.app.service.LogoutListener;
import com.lanlevio.mfsdk.app.service.PayListener;
import com.lanlevio.mfsdk.app.service.RoleInfoListener;
import com.lanlevio.mfsdk.app.service.SwitchAccountListener;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.ad.YZXAd;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaid;
import com.lanlevio.platfrom.core.plugin.pay.YZXPay;
import com.lanlevio.platfrom.core.plugin.user.YZXUsers;
import com.lanlevio.platfrom.platform.YZXGameSDK;
import com.lanlevio.stubs.SdkStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server, points the JVM's proxy setting at it, gives each test fresh SDK
 * singletons and a focused game activity, and records what reaches the game's listeners.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase implements InitListener, LoginListener, LogoutListener, PayListener,
        RoleInfoListener, ExitListener, SwitchAccountListener {
    protected SdkStubServer server;
    protected ActivityController<Activity> controller;
    protected Activity activity;
    /**
     * Listener callbacks may append from any thread while waitUntil streams over the list, hence
     * the copy-on-write list. Entries are a bare name or "name:payload", for example
     * "loginSuccess:" + data, which is why waitFor matches on a prefix.
     */
    protected final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void startSdkWorld() throws Exception {
        // getDeclaredField throws NoSuchFieldException if a listed class has no field named
        // instance, so setup fails instead of reusing a value left by an earlier test.
        for (Class<?> c : new Class<?>[]{YZXSDK.class, YZXGameSDK.class, MfSdkHelper.class, YZXUsers.class,
                SDKUtils.class, YZXPay.class, YZXAd.class, YZXOaid.class}) {
            setStatic(c, "instance", null);
        }
        setStatic(YZXSDK.class, "initCallback", null);
        HuoUnionHelper.reset();
        // Port 0 makes the OS pick a free port, and port() reads back the one actually bound.
        server = SdkStubServer.start(0);
        // These are JVM-wide system properties, and the next test's setup overwrites the port with
        // its own server's.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // setup() drives the activity through create, start and resume, and
        // windowFocusChanged(true) then gives its window focus.
        controller = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true);
        activity = controller.get();
        MfSdkHelper helper = MfSdkHelper.getInstance();
        // Registered before any test calls init; the init listener is passed separately in
        // initSdk.
        helper.loginListener(activity, this);
        helper.logoutListener(activity, this);
        helper.switchAccountListener(activity, this);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more after the loop, so a condition that becomes true
        // exactly at the deadline still passes; a failure message lists the events seen.
        assertTrue("timed out; events: " + events, condition.getAsBoolean());
    }

    protected void waitFor(String eventPrefix) {
        waitUntil(() -> events.stream().anyMatch(e -> e.startsWith(eventPrefix)));
    }

    /** Lets answers that may still come arrive, for tests that check that nothing came. */
    protected void settle() {
        // Always waits the full 1.5 s with no early exit, so a late answer is recorded before the
        // test asserts that it never came.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected long sent(String path) {
        // The path must match how the server logs it: a known ending such as "comm/init/" counts
        // entries like "comm/init/ {...}". An unknown path is logged with its full URI path
        // instead.
        return server.received.stream().filter(r -> r.startsWith(path + " ")).count();
    }

    protected void initSdk() {
        MfSdkHelper.getInstance().init(activity, this);
        waitFor("initSuccess");
    }

    protected void loginSdk() {
        // Runs the full init first, so tests need only call this to reach a logged-in state.
        initSdk();
        MfSdkHelper.getInstance().login(activity);
        waitFor("loginSuccess");
    }

    /**
     * Each callback appends exactly one entry, so a count of matching entries equals the number of
     * calls.
     */
    @Override public void initSuccess() { events.add("initSuccess"); }
    @Override public void initFail() { events.add("initFail"); }
    @Override public void loginSuccess(String data) { events.add("loginSuccess:" + data); }
    @Override public void loginFail(String msg) { events.add("loginFail:" + msg); }
    @Override public void logoutSucess() { events.add("logout"); }
    @Override public void paySuccess(String msg) { events.add("paySuccess:" + msg); }
    @Override public void payFail(String msg) { events.add("payFail:" + msg); }
    @Override public void payCancel() { events.add("payCancel"); }
    @Override public void roleSuccess() { events.add("roleSuccess"); }
    @Override public void roleFail() { events.add("roleFail"); }
    @Override public void onSDKExit() { events.add("exit"); }
    @Override public void onSucess() { events.add("switchAccount"); }
}
