/*
 * A small Android game screen that exercises the MfSdkHelper singleton. It forwards its lifecycle,
 * input and result events to that helper. It builds one button per entry of BUTTONS, and each
 * press calls the matching SDK method with fixed sample data. The activity itself implements all
 * seven listener interfaces. Each callback is appended to answers and echoed on screen and to
 * stdout, which is what ExampleLauncher polls to know a call has been answered.
 */
package com.lanlevio.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.mfsdk.app.entity.MfGamePayInfo;
import com.lanlevio.mfsdk.app.entity.MfGameRoleInfo;
import com.lanlevio.mfsdk.app.helper.MfSdkHelper;
import com.lanlevio.mfsdk.app.service.ExitListener;
import com.lanlevio.mfsdk.app.service.InitListener;
import com.lanlevio.mfsdk.app.service.LoginListener;
import com.lanlevio.mfsdk.app.service.LogoutListener;
import com.lanlevio.mfsdk.app.service.PayListener;
import com.lanlevio.mfsdk.app.service.RoleInfoListener;
import com.lanlevio.mfsdk.app.service.SwitchAccountListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 示例游戏：生命周期转给 MfSdkHelper，按钮调用 SDK 的各个接口，打印每个回调收到的内容。
 */
public class ExampleGameActivity extends Activity implements InitListener, LoginListener, LogoutListener,
        PayListener, RoleInfoListener, SwitchAccountListener, ExitListener {

    /**
     * Button labels in display order. ExampleLauncher clicks them in this same order, so init runs
     * first and exitGame last. Each label must match a case in press; otherwise a press only
     * prints "> name" and calls nothing.
     */
    static final String[] BUTTONS = {"init", "login", "pay", "reportRoleInfo", "switchAccount", "logout", "exitGame"};

    /** What the listeners received, in order. */
    final List<String> answers = new ArrayList<>();
    /**
     * Filled in onCreate in BUTTONS order and left package-visible so ExampleLauncher can click
     * the buttons directly.
     */
    final List<Button> buttons = new ArrayList<>();
    /**
     * Assigned in onCreate. print writes to it, so neither press nor any listener callback may run
     * before onCreate.
     */
    private TextView console;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Hands the SDK the same base context after the Activity's own attachment, which happens
        // before onCreate.
        MfSdkHelper.getInstance().attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MfSdkHelper sdk = MfSdkHelper.getInstance();
        // The SDK sees onCreate before any listener is registered and before any view exists.
        // Login, logout and account-switch listeners are registered once here; init, pay, role and
        // exit listeners are passed with each call in press instead.
        sdk.onCreate(this);
        sdk.loginListener(this, this);
        sdk.logoutListener(this, this);
        sdk.switchAccountListener(this, this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        for (final String name : BUTTONS) {
            Button button = new Button(this);
            button.setText(name);
            // The loop variable is final so each click lambda captures its own label; a click on
            // the "pay" button calls press("pay").
            button.setOnClickListener(v -> press(name));
            buttons.add(button);
            root.addView(button);
        }
        console = new TextView(this);
        root.addView(console);
        setContentView(root);
    }

    private void press(String name) {
        // The request is echoed first so the log shows "> name" before any "< answer" the SDK
        // triggers.
        print("> " + name);
        MfSdkHelper sdk = MfSdkHelper.getInstance();
        switch (name) {
            case "init":
                sdk.init(this, this);
                break;
            case "login":
                sdk.login(this);
                break;
            case "pay":
                MfGamePayInfo pay = new MfGamePayInfo();
                // Amount is in fen per MfGamePayInfo, so "600" with count "1" asks for 6.00 yuan.
                pay.setAmount("600");
                pay.setCount("1");
                pay.setWarename("60钻石");
                pay.setExtstr("example-ext");
                pay.setServerid("s1");
                pay.setServername("一区");
                pay.setRoleid("r1001");
                pay.setRolename("勇者");
                pay.setRolelevel("12");
                pay.setSignature("");
                sdk.pay(this, pay, this);
                break;
            case "reportRoleInfo":
                MfGameRoleInfo role = new MfGameRoleInfo();
                role.setServerID("s1");
                role.setServerName("一区");
                role.setRoleID("r1001");
                role.setRoleName("勇者");
                role.setRoleLevel("12");
                // "3" is the enter-game code in MfGameRoleInfo's dataType list.
                role.setDataType("3");
                // Creation time as whole seconds in text: 1,700,000,000,123 ms becomes
                // "1700000000".
                role.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));
                sdk.reportRoleInfo(this, role, this);
                break;
            case "switchAccount":
                sdk.switchAccount(this);
                break;
            case "logout":
                sdk.logout(this);
                break;
            case "exitGame":
                sdk.exitGame(this, this);
                break;
        }
    }

    private void answer(String text) {
        // Each answer adds exactly one entry; ExampleLauncher compares the list size before and
        // after a click to detect it.
        answers.add(text);
        print("< " + text);
    }

    private void print(String line) {
        // Every line goes both to stdout with an "[example]" prefix and to the on-screen console,
        // one line per call.
        System.out.println("[example] " + line);
        console.append(line + "\n");
    }

    /**
     * Every listener method funnels into answer with its method name and any argument, so
     * payFail("x") records "payFail x".
     */
    @Override public void initSuccess() { answer("initSuccess"); }
    @Override public void initFail() { answer("initFail"); }
    @Override public void loginSuccess(String data) { answer("loginSuccess " + data); }
    @Override public void loginFail(String msg) { answer("loginFail " + msg); }
    @Override public void logoutSucess() { answer("logoutSucess"); }
    @Override public void paySuccess(String msg) { answer("paySuccess " + msg); }
    @Override public void payFail(String msg) { answer("payFail " + msg); }
    @Override public void payCancel() { answer("payCancel"); }
    @Override public void roleSuccess() { answer("roleSuccess"); }
    @Override public void roleFail() { answer("roleFail"); }
    @Override public void onSucess() { answer("switchAccount onSucess"); }
    @Override public void onSDKExit() { answer("onSDKExit"); }

    /**
     * Each lifecycle step runs the framework's version first and then tells the SDK, passing this
     * activity.
     */
    @Override protected void onStart() { super.onStart(); MfSdkHelper.getInstance().onStart(this); }
    @Override protected void onRestart() { super.onRestart(); MfSdkHelper.getInstance().onRestart(this); }
    @Override protected void onResume() { super.onResume(); MfSdkHelper.getInstance().onResume(this); }
    @Override protected void onPause() { super.onPause(); MfSdkHelper.getInstance().onPause(this); }
    @Override protected void onStop() { super.onStop(); MfSdkHelper.getInstance().onStop(this); }
    @Override protected void onDestroy() { super.onDestroy(); MfSdkHelper.getInstance().onDestroy(this); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from activities started on this activity's behalf come back here and are passed
        // on with all three values.
        MfSdkHelper.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MfSdkHelper.getInstance().onNewIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        MfSdkHelper.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MfSdkHelper.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The SDK is told before super, because the default back handling finishes the activity.
        MfSdkHelper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The SDK sees every touch first, but its result is ignored. The return value comes from
        // super, so the SDK cannot consume an event.
        MfSdkHelper.getInstance().dispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
