/*
 * Base class for lifecycle proxies. Every method has an empty body, so a subclass overrides only
 * the events it needs and inherits no-ops for the rest.
 */
package com.lanlevio.platfrom.core;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Activity 生命周期代理，通过 YZXSDK.registerActivity 注册。
 * 每个方法默认不做任何事，代理只重写需要的回调。
 */
public class ActivityProxyImlp {

    public void onCreate() {
    }

    /**
     * Overload that also receives the saved-state bundle; the no-argument onCreate above is a
     * separate hook.
     */
    public void onCreate(Bundle bundle) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onBackPressed() {
    }

    /**
     * Receives no context, unlike Activity.attachBaseContext.
     */
    public void attachBaseContext() {
    }

    /**
     * Both this and onKeyDown return void, so a proxy can observe touches and key presses but
     * cannot mark them handled.
     */
    public void dispatchTouchEvent(MotionEvent event) {
    }

    public void onKeyDown(int keyCode, KeyEvent event) {
    }

    public void onInstall() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
