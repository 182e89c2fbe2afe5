/*
 * Shows server-sent prompts and the H5 payment page. showNoticDialog parses the JSON with Gson
 * into the model that matches the type, picks a title and content, and shows an alert with only a
 * confirm button. That alert's submit and cancel actions are the same once-only wrapper of the
 * caller's Runnable. An unknown type is logged and shows nothing.
 */
package com.lanlevio.platfrom.view.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanlevio.game.MfYZXPayDialog;
import com.lanlevio.platfrom.log.YZXSDKLogger;
import com.lanlevio.platfrom.model.InitModel;
import com.lanlevio.platfrom.model.LoginModel;
import com.lanlevio.platfrom.model.PayOrderModel;
import com.lanlevio.platfrom.utils.YZXSDKAltDialog;

/**
 * 服务器下发的弹窗: 初始化公告(type 1), 登录限制提示(type 2), 支付限制提示(type 3), 以及 H5 支付页。
 */
public class MfShowDialog {

    private static MfShowDialog instance;

    public static MfShowDialog getInstance() {
        if (instance == null) {
            instance = new MfShowDialog();
        }
        return instance;
    }

    /**
     * @param json     type 1: InitModel 的 notice; type 2: LoginModel 的 data; type 3: PayOrderModel 的 data
     * @param type     1 公告, 2 登录限制, 3 支付限制
     * @param initJson 整个初始化返回(未使用)
     * @param runnable 关闭弹窗时执行, 最多一次(公告关闭后完成初始化)
     */
    public void showNoticDialog(Activity activity, String json, int type, String initJson, Runnable runnable) {
        final Runnable once = once(runnable);
        String title;
        String content;
        Gson gson = new Gson();
        if (type == 1) {
            InitModel.Notice notice = gson.fromJson(json, InitModel.Notice.class);
            // A missing or empty notice title falls back to "公告". Login and pay prompts always use
            // "温馨提示".
            title = TextUtils.isEmpty(notice.getTitle()) ? "公告" : notice.getTitle();
            content = notice.getContent();
        } else if (type == 2) {
            title = "温馨提示";
            content = gson.fromJson(json, LoginModel.DataBean.class).getTip_msg();
        } else if (type == 3) {
            title = "温馨提示";
            content = gson.fromJson(json, PayOrderModel.DataBean.class).getTip_msg();
        } else {
            YZXSDKLogger.e("未知的弹窗类型: " + type);
            // Returning here means the Runnable never runs for an unknown type.
            return;
        }
        // 无取消按钮: 点确定执行 submitAction, 返回键和其他关闭执行 cancelAction, once 保证只执行一次
        YZXSDKAltDialog.showDialog(activity, false, title, content, "确定", once, once);
    }

    /**
     * 打开 H5 支付页。
     */
    public void showMyDialog(Activity activity, String url) {
        // Each call creates a new fragment, added to the activity's FragmentManager under this
        // tag.
        MfYZXPayDialog d = new MfYZXPayDialog();
        d.setUrl(url);
        d.show(activity.getFragmentManager(), "MfYZXPayDialog");
    }

    private static Runnable once(final Runnable runnable) {
        return new Runnable() {
            // done belongs to one wrapper. One dialog runs the Runnable at most once, but each
            // showNoticDialog call gets a fresh wrapper.
            private boolean done;

            @Override
            public void run() {
                if (done) {
                    return;
                }
                done = true;
                if (runnable != null) {
                    runnable.run();
                }
            }
        };
    }
}
