/*
 * A Dialog whose content view, theme, pixel size and touch-outside behaviour are fixed by a
 * Builder. The constructor copies the Builder's values into final fields. onCreate, which runs on
 * the first show, applies them in order: content view, then the outside-touch flag, then the
 * window width and height. The Builder starts with both sizes at WRAP_CONTENT and a style of 0,
 * and each build call makes a new dialog.
 */
package com.lanlevio.platfrom.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义弹出框: 用 Builder 给出内容 View, 主题(style), 宽高(像素, -2 为 WRAP_CONTENT)和点击外部是否关闭。
 */
public class CustomDialog extends Dialog {

    private final View view;
    private final boolean cancelTouchout;
    private final int width;
    private final int height;

    private CustomDialog(Builder builder) {
        // A resStyle of 0 makes Dialog use the context's default dialog theme.
        super(builder.context, builder.resStyle);
        this.view = builder.view;
        this.cancelTouchout = builder.cancelTouchout;
        this.width = builder.width;
        this.height = builder.height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCanceledOnTouchOutside(cancelTouchout);
        // 宽高在 setContentView 之后设置, 浮动窗口的主题不会再改回去
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Values are pixels or a LayoutParams constant. widthpx(600) gives a window 600 px
            // wide, while WRAP_CONTENT sizes it to the view.
            lp.width = width;
            lp.height = height;
            window.setAttributes(lp);
        }
    }

    public static final class Builder {

        private final Context context;
        private View view;
        /**
         * Starts false, and onCreate always applies it, so unless the Builder sets it, a touch
         * outside does not close the dialog.
         */
        private boolean cancelTouchout;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int resStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

        public Builder view(View val) {
            view = val;
            return this;
        }

        public Builder widthpx(int val) {
            width = val;
            return this;
        }

        public Builder heightpx(int val) {
            height = val;
            return this;
        }

        public Builder style(int val) {
            resStyle = val;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
