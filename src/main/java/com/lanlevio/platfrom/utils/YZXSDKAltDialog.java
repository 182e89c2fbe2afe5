/*
 * Builds and shows a modal prompt with a title, a message, a submit button and an optional cancel
 * button, taking its layout, view ids and style from resources that SDKRes looks up by name. The
 * caller's two Runnables are wired to the buttons, the back key and the dismiss listener. Which of
 * these paths can run cancelAction depends on isCancel. Every listener is attached before show()
 * is called at the end.
 */
package com.lanlevio.platfrom.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lanlevio.platfrom.view.ui.CustomDialog;

public class YZXSDKAltDialog {
    /**
     * 显示yzx sdk 弹出框
     * @param isCancel 判断是否有取消按钮
     * @param title 标题
     * @param content 说明,更新信息
     * @param submitText 按钮提示信息如:确定更新
     * @param submitAction 点击确定
     * @param cancelAction 点击取消
     */
    public static void showDialog(Context context, final boolean isCancel, String title, String content, String submitText,
                                  final Runnable submitAction, final Runnable cancelAction){
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        // The view is inflated with no parent, and its size is passed to the builder below, with
        // WRAP_CONTENT for both width and height.
        View view = LayoutInflater.from(context).inflate(SDKRes.getResId(context, "mf_yzx_alt_dialog", "layout"), null);
        Button cancelButton = view.findViewById(SDKRes.getId(context,"yzx_top_dialog_cancel"));
        TextView titleView = view.findViewById(SDKRes.getId(context,"yzx_top_dialog_title"));
        TextView contentView = view.findViewById(SDKRes.getId(context,"yzx_top_dialog_content"));
        Button submitButton = view.findViewById(SDKRes.getId(context,"yzx_top_dialog_submit"));
        titleView.setText(title);
        contentView.setText(content);
        // customDialog has to exist before the button listeners are created, because each of them
        // dismisses it.
        final CustomDialog customDialog = builder.cancelTouchout(false).view(view)
                .widthpx(WindowManager.LayoutParams.WRAP_CONTENT).heightpx(WindowManager.LayoutParams.WRAP_CONTENT)
                .style(SDKRes.getResId(context, "mf_info_dialog", "style")).build();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before cancelAction runs. The button is GONE when isCancel is
                // false, so in practice the action runs on every click.
                customDialog.dismiss();
                if(isCancel && cancelAction != null){
                    cancelAction.run();
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定不算取消: 先去掉关闭时的取消回调
                customDialog.setOnDismissListener(null);
                customDialog.dismiss();
                if (submitAction != null) {
                    submitAction.run();
                }
            }
        });
        //按返回键(抬起时)执行一次取消回调,返回键仍按默认方式处理; 无取消按钮时由关闭回调执行
        customDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // A single back press sends both a down and an up event, so checking only
                // ACTION_UP runs cancelAction once rather than twice.
                if(keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && isCancel){
                    if(cancelAction != null){
                        cancelAction.run();
                    }
                }
                return false;
            }
        });
        // An empty submitText keeps the text from the layout.
        if (!TextUtils.isEmpty(submitText)) {
            submitButton.setText(submitText);
        }
        // Without a cancel button, every dismissal other than the submit button's runs
        // cancelAction.
        if (isCancel == false) {
            cancelButton.setVisibility(View.GONE);
            customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (cancelAction != null) {
                        cancelAction.run();
                    }
                }
            });
        }else{
            // With isCancel true this method sets no dismiss listener, so a dismissal that comes
            // from neither a button nor the back key runs no callback.
            cancelButton.setVisibility(View.VISIBLE);
        }
        customDialog.show();
    }
}
