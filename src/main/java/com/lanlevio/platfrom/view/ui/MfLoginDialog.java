/*
 * Shows a test login form, inflated from a layout looked up by name, with an account field and a
 * radio group for the anti-addiction status. Submit trims the account. An empty account gets a
 * toast and the dialog stays open. Otherwise the dialog is dismissed and the status index and
 * account are passed to the callback. Touching outside does not close it.
 */
package com.lanlevio.platfrom.view.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lanlevio.platfrom.utils.SDKRes;

/**
 * DefaultUser 的本地测试登录框: 输入账号, 选择防沉迷状态(0 未实名, 1 未成年, 2 已成年)。
 */
public class MfLoginDialog {

    public interface LoginCallback {
        void login(int status, String openid);
    }

    public static void showDialog(final Activity activity, final LoginCallback callback) {
        // Every id is found by name, so the layout must contain views named mf_login_account,
        // mf_login_status and mf_login_submit.
        View view = LayoutInflater.from(activity).inflate(SDKRes.getResId(activity, "mf_login_dialog", "layout"), null);
        final EditText accountView = view.findViewById(SDKRes.getId(activity, "mf_login_account"));
        final RadioGroup statusGroup = view.findViewById(SDKRes.getId(activity, "mf_login_status"));
        Button submitButton = view.findViewById(SDKRes.getId(activity, "mf_login_submit"));
        final CustomDialog customDialog = new CustomDialog.Builder(activity).cancelTouchout(false).view(view)
                .style(SDKRes.getResId(activity, "mf_info_dialog", "style")).build();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = accountView.getText().toString().trim();
                if (account.length() == 0) {
                    Toast.makeText(activity, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = checkedIndex(statusGroup);
                // Dismissed first, so the dialog is already closed when the callback runs.
                customDialog.dismiss();
                if (callback != null) {
                    callback.login(status, account);
                }
            }
        });
        customDialog.show();
    }

    /**
     * 选中的 RadioButton 在组内的序号; 没有选中时为 0(未实名)。
     */
    private static int checkedIndex(RadioGroup group) {
        int checkedId = group.getCheckedRadioButtonId();
        int index = 0;
        // Counts only RadioButton children, so other views in the group do not shift the index.
        // With children [TextView, RadioA, RadioB] and RadioB checked, the result is 1, the
        // under-18 status.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!(child instanceof RadioButton)) {
                continue;
            }
            if (child.getId() == checkedId) {
                return index;
            }
            index++;
        }
        // Also reached when nothing is checked, because getCheckedRadioButtonId then gives -1,
        // which no child id matches.
        return 0;
    }
}
