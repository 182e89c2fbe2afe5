/*
 * Connects the game's platform SDK (YZXSDK) to the HuoUnion channel SDK and translates between
 * them. init registers this object as the platform's init callback and installs an activity proxy
 * that forwards lifecycle and result events to HuoUnion. When the platform calls initSuc, HuoUnion
 * is initialized with a callback that turns each channel result into a YZXSDK report. The
 * sdkIsInitialized flag, set only from that callback, gates login, so the expected order is init,
 * initSuc, then login, pay and submit.
 */
package com.lanlevio.game;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.huosdk.huounion.sdk.HuoUnionHelper;
import com.huosdk.huounion.sdk.domain.pojo.UserToken;
import com.huosdk.huounion.sdk.pay.Order;
import com.huosdk.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.huosdk.huounion.sdk.user.HuoUnionUser;
import com.huosdk.huounion.sdk.user.HuoUnionUserInfo;
import com.lanlevio.platfrom.core.ActivityProxyImlp;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.itf.YZXSDKInitCallback;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayOrderCallback;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.crash.crashutils.GsonUtil;
import com.lanlevio.platfrom.model.AuModul;
import com.lanlevio.platfrom.net.http.callback.JosnCallback;
import com.lanlevio.platfrom.verify.NTToken;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class SDKUtils implements YZXSDKInitCallback {
    private static final String TAG = "union sdk";
    /**
     * Written by onInitResult and read by login; stays false until HuoUnion reports code 1.
     */
    private boolean sdkIsInitialized = false;
    public static SDKUtils instance = null;
    /**
     * Creates the shared instance on the first call and returns the same one afterwards; the inner
     * null check keeps two threads that both saw null from each creating one.
     */
    public static SDKUtils getInstance()
    {
        if (instance == null) {
            synchronized(SDKUtils.class) {
                if(instance == null) {
                    instance = new SDKUtils();
                }
            }
        }

        return instance;
    }


    //退出游戏
    public void exit(){
        HuoUnionHelper.getInstance().exitGame();
    }

    public Activity getActivity(){
        return YZXSDK.getInstance().getActivity();
    }

    //初始化
    public void init() {
        YZXSDK.setinitCallback(this);
        // Each override calls the base class first and then its HuoUnion counterpart, except
        // onRestart. onResume and onStop show and hide the floating button as the game comes to
        // and leaves the foreground.
        YZXSDK.getInstance().registerActivity(new ActivityProxyImlp() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                HuoUnionHelper.getInstance().onActivityResult(requestCode,resultCode,data);
            }

            @Override
            public void onNewIntent(Intent intent) {
                super.onNewIntent(intent);
                HuoUnionHelper.getInstance().onNewIntent(intent);
            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionResult(requestCode, permissions, grantResults);
                HuoUnionHelper.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
            }

            @Override
            public void onRestart() {
                HuoUnionHelper.getInstance().onRestart();
            }

            @Override
            public void onResume() {
                super.onResume();
                HuoUnionUser.getInstance().showFloatButton();
            }

            //调用onStop(),隐藏悬浮按钮
            @Override
            public void onStop() {
                super.onStop();
                HuoUnionUser.getInstance().hideFloatButton();
            }
        });
    }

    //初始化成功
    @Override
    public void initSuc() {
        // HuoUnion needs the activity held by YZXSDK, so this runs only after the platform has
        // finished its own init and called back here.
        HuoUnionHelper.getInstance().init(getActivity(), new IHuoUnionSDKCallback() {
            @Override
            public void onExitGameResult(int code) {
                Log.d(TAG, "onExistResult is " + code);
                // Code 1 kills the game, -1 falls back to the SDK's default exit screen, and 0 or
                // any other code does nothing.
                if (code != 0) {
                    if (code == 1) {
                        HuoUnionHelper.getInstance().killGame(getActivity());
                    } else if (code == -1) {
                        //游戏没有退出界面，让SDK显示默认的界面
                        HuoUnionHelper.getInstance().showDefaultExitUI();
                    }
                }
            }

            @Override
            public void onInitResult(int code, String msg) {
                Log.d(TAG, "onInitResult code is " + code + " msg is " + msg);

                // Only -1 shows the message, and only 1 counts as success. A code of 0 therefore
                // logs failure without a toast and reports 2 to the platform.
                if (code == -1) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
                sdkIsInitialized = (code == 1);
                Log.d(TAG, sdkIsInitialized ? "初始化成功" : "初始化失败");
                YZXSDK.getInstance().onResult(sdkIsInitialized ? 1 : 2, msg);
            }

            @Override
            public void onLoginFail(int code, String msg) {
                Log.d(TAG, "登录失败");
                YZXSDK.getInstance().onResult(5,msg);

            }

            @Override
            public void onLoginSuccess(UserToken userToken) {
                Map<String, Object> map = new HashMap<>();
                map.put("cuid", userToken.cp_mem_id);//CP方用户唯一ID
                map.put("ctoken", userToken.cp_user_token);//Token验证⽤
                // The channel's member id and token are checked through the platform before login
                // is reported. A network failure, an islegal of false, or any decode or JSON error
                // reports 5; only a legal result reports the login, with cp_mem_id as the SDK user
                // id.
                YZXSDK.getInstance().getChannelUserInfo(map, new JosnCallback<AuModul>() {
                    @Override
                    public void onFailure(Exception e) {
                        YZXSDK.getInstance().onResult(5);
                    }

                    @Override
                    public void onSuccess(AuModul modul) {
                        try {
                            // The response payload arrives URL-encoded and must be decoded before
                            // it can be parsed as JSON.
                            String data = URLDecoder.decode(modul.getData().getData());
                            JSONObject jsonObject = new JSONObject(data);
                            boolean state = jsonObject.getBoolean("islegal");
                            if (state) {
                                NTToken ntToken = new NTToken();
                                ntToken.setSdkUserID(userToken.cp_mem_id);
                                YZXSDK.getInstance().onLoginResult(ntToken);
                            } else {
                                YZXSDK.getInstance().onResult(5);
                            }
                        } catch (Exception e) {
                            YZXSDK.getInstance().onResult(5);
                        }
                    }
                });

            }

            @Override
            public void onLogoutFinished(int code) {
                Log.d(TAG, "登出");
                // Every finished logout, including one started by switchAccount, is forwarded to
                // the platform whatever the code.
                YZXSDK.getInstance().onLogout();

            }

            @Override
            public void onPayFail(int code, String msg) {
                // The channel's code and message are not passed on; the platform only learns that
                // payment failed.
                YZXSDK.getInstance().onResult(11);
                Log.d(TAG, "支付失败");
            }

            @Override
            public void onPaySuccess() {
                YZXSDK.getInstance().onResult(10);
                Log.d(TAG, "支付成功");
            }

            @Override
            public void submitRoleEventResult(int code, String msg) {
                Log.d(TAG, "submitRoleEventResult code=" + code + "  msg=" + msg);
            }

        }, true);
    }


    // 登陆
    public void login(){
        // A login attempt before HuoUnion has reported success is dropped with only a log entry
        // and is not reported to the platform.
        if (!sdkIsInitialized) {
            Log.e(TAG, "初始化未成功，请勿调用登录");
            return;
        }
        HuoUnionHelper.getInstance().login();
    }

    //登出
    public void logout(){
        HuoUnionHelper.getInstance().logout();
    }



    public void pay(YZXPayParams params){
        Map<String, Object> map = new WeakHashMap<>();
        // 未登录时不取用户id，由 onPayOrder 记录"未登录"并放弃下单
        map.put("cuserid", YZXSDK.getInstance().isLogin() ? YZXSDK.getInstance().getNTToken().getSdkUserID() : null);
        Log.d("支付参数", "onPayOrder: " + GsonUtil.GsonString(params));
        // order is the callback through which the platform hands back the parameters that the
        // channel order is built from.
        YZXSDK.getInstance().onPayOrder(params, map, new YZXPayOrderCallback() {
            @Override
            public void order(YZXPayParams ntPayParams) {
                Order order = new Order();
                order.setIsStandard(1);
                // CP订单号
                order.setCpOrderId(ntPayParams.getCpOrderId());
                order.setProductCnt(1);
                // 产品id
                order.setProductId("" + ntPayParams.getPrice() / 100);
                // 产品名称
                order.setProductName(ntPayParams.getProductName());
                // 产品描述
                order.setProductDesc(ntPayParams.getProductName());

                // 产品单位元，必须与产品id所对应
                order.setProductPrice(ntPayParams.getPrice() / 100);
                order.setCurrency("CNY");
                // The platform's own order ID goes in the extension field, so the channel order
                // carries both it and the CP order ID.
                order.setExt(ntPayParams.getOrderID());


                HuoUnionHelper.getInstance().pay(order);


            }
        });
    }

    //用户中心
    public void showAccountCenter(){
        HuoUnionUser.getInstance().showAccountCenter();
    }


    // 上传
    public void submit(YZXAnalyticsParams params){
        // The platform receives the role data first and keeps it as its current analytics params
        // before the channel copy is built.
        YZXSDK.getInstance().submitInfo(params);
        YZXSDK.getInstance().setYZXAnalyticsParams(params);
        HuoUnionUserInfo huoUnionUserInfo = new HuoUnionUserInfo();
        huoUnionUserInfo.setServerId(params.getServerid());
        // 服务器名称
        huoUnionUserInfo.setServerName(params.getServername());
        // 角色ID
        huoUnionUserInfo.setRoleId(params.getRoleid());
        // 角色名称
        huoUnionUserInfo.setRoleName(params.getRolename());
        // 角色等级
        huoUnionUserInfo.setRoleLevel(Integer.parseInt(TextUtils.isEmpty(params.getRolelevel())?"0":params.getRolelevel()));
        // 角色vip等级
        huoUnionUserInfo.setRoleVip(Integer.parseInt(TextUtils.isEmpty(params.getVip())?"0":params.getVip()));
        // Platform event types map to channel events as 2 to 2, 3 to 1, 4 to 3 and 5 to 4; every
        // other type is sent as 5.
        switch (params.getType()){
            case "2":
                huoUnionUserInfo.setEvent("2");

                break;
            case "3":
                huoUnionUserInfo.setEvent("1");
                break;
            case "4":
                huoUnionUserInfo.setEvent("3");
                break;
            case "5":
                huoUnionUserInfo.setEvent("4");
                break;
            default:
                huoUnionUserInfo.setEvent("5");
                break;
        }
        HuoUnionHelper.getInstance().submitRoleEvent(huoUnionUserInfo);
    }




    /**
     * Switching account only logs out; onLogoutFinished then reports the logout to the platform.
     */
    public void switchAccount(){
        logout();
    }



}
