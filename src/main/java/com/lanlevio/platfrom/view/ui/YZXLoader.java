/*
 * Keeps at most one loading dialog in a static field. showLoading dismisses any current dialog
 * before showing a new one, and stopLoading dismisses it and clears the field.
 */
package com.lanlevio.platfrom.view.ui;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 下单时的加载框。同一时间只有一个, stopLoading 在没有加载框时什么也不做。
 */
public class YZXLoader {

    private static ProgressDialog progressDialog;

    public static void showLoading(Activity activity) {
        stopLoading();
        progressDialog = new ProgressDialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    public static void stopLoading() {
        if (progressDialog == null) {
            return;
        }
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            // 所在的 Activity 已销毁时 dismiss 会抛出异常, 忽略
        }
        // Cleared even when dismiss threw, so the next showLoading starts fresh.
        progressDialog = null;
    }
}
