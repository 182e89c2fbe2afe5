// Stand-in for the channel SDK (sign-in and billing service): the account UI (float button, account center).
package com.huosdk.huounion.sdk.user;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.huosdk.huounion.sdk.HuoUnionHelper;

public class HuoUnionUser {
    private static final HuoUnionUser INSTANCE = new HuoUnionUser();

    public static HuoUnionUser getInstance() {
        return INSTANCE;
    }

    public void showFloatButton() {
        Log.d(HuoUnionHelper.TAG, "showFloatButton");
    }

    public void hideFloatButton() {
        Log.d(HuoUnionHelper.TAG, "hideFloatButton");
    }

    public void showAccountCenter() {
        Log.d(HuoUnionHelper.TAG, "showAccountCenter");
        final Activity activity = HuoUnionHelper.getInstance().getActivity();
        if (activity == null) {
            Log.w(HuoUnionHelper.TAG, "showAccountCenter before init: no activity");
            return;
        }
        HuoUnionHelper.onMain(() -> Toast.makeText(activity, "用户中心", Toast.LENGTH_SHORT).show());
    }
}
