/*
 * Gives a game one entry point to the platform SDK through a lazily created singleton. Most
 * methods forward to YZXSDK or to the user, pay, ad, analytics and OAID plugins. Calls that reach
 * plugin UI or plugin state are handed to YZXSDK.runOnMainThread, so they return at once, and
 * their outcome comes back through callbacks such as the init listener rather than as return
 * values. init must run first because it installs the PlatformBindNT listener that relays results.
 * The lifecycle methods pass each Activity callback on unchanged, and the one instance field links
 * closeAccount to the next login.
 */
package com.lanlevio.platfrom.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanlevio.platfrom.core.ChannelConfig;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.ad.YZXAd;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalytics;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.game.YZXQualificationCallback;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaid;
import com.lanlevio.platfrom.core.plugin.oaid.YZXOaidCallback;
import com.lanlevio.platfrom.core.plugin.pay.YZXPay;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.core.plugin.user.ExpandCallback;
import com.lanlevio.platfrom.core.plugin.user.YZXUsers;
import com.lanlevio.platfrom.log.YZXSDKLogger;
import com.lanlevio.platfrom.utils.ParameterMap;
import com.lanlevio.platfrom.verify.NTToken;

import org.json.JSONException;
import org.json.JSONObject;

public class YZXGameSDK {

    /**
     * Stays null until the first getInstance call creates the object.
     */
    private static YZXGameSDK instance = null;
    /**
     * Copied from YZXSDK once, when the class is initialized. Nothing in this class updates it
     * later, so it can differ from YZXSDK.getInstance().isLogin() after a login or logout.
     */
    public static boolean isLogin = YZXSDK.getInstance().isLogin();
    /**
     * Captured once at class load; it does not follow later login or logout.
     */
    private static NTToken userToken = YZXSDK.getInstance().getNTToken();
    /**
     * Set on the main thread by closeAccount and consumed by login. For example, if closeAccount's
     * task has run, the next login call only clears the flag and returns, and the login after that
     * goes through. It is volatile so that a login called from another thread sees the write.
     */
    volatile boolean isCloseAccountIng = false;

    //使用单例模式取得实例
    public static YZXGameSDK getInstance() {
        // The first check skips the lock once the instance exists. The second check, made inside
        // the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (YZXGameSDK.class) {
                if (instance == null) {
                    instance = new YZXGameSDK();
                }
            }
        }
        return instance;
    }

    // 分析
    public void analyticStartTask(String task, String path) {
        // Each analytics method posts one YZXAnalytics call to the main thread and returns without
        // waiting. The Runnable captures the argument values, so the event is recorded with what
        // was passed at call time.
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().startTask(task, path);
            }
        });
    }

    // 购买道具
    public void analyticsBuy(String item, int amount, double price) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().buy(item, amount, price);
            }
        });
    }

    // 闯关失败
    public void analyticsFailLevel(String level) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().failLevel(level);
            }
        });
    }

    // 任务失败
    public void analyticsFailTask(String task) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().failTask(task);
            }
        });
    }

    // 角色升级
    public void analyticsLevelup(int level) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().levelup(level);
            }
        });
    }

    // 支付
    public void analyticsPay(String orderID, double price, int quantity) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().pay(orderID, price, quantity);
            }
        });
    }

    // 支付请求
    public void analyticsPayRequest(String orderID, String itemID, double itemPrice, String tradeNo) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().payRequest(orderID, itemID, itemPrice, tradeNo);
            }
        });
    }

    // 开始闯关
    public void analyticsStartLevel(String level) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().startLevel(level);
            }
        });
    }

    // 使用道具
    public void analyticsUse(String item, int amount, double price) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().use(item, amount, price);
            }
        });
    }

    // 完结闯关
    public void analyticsinishLevel(String level) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().finishLevel(level);
            }
        });
    }

    // 完结任务
    public void analyticsinishTask(String task) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().finishTask(task);
            }
        });
    }


    //-----------------------核心SDK接口^^^--------------------------

    /**
     * 进行SDK的初始化操作
     * 【必接口】
     *
     * @param activity
     * @param listener
     */
    public void init(Activity activity, YZXInitCallback listener) {
        YZXSDKLogger.i("开始初始化");
        // Checked before any SDK work, so a missing listener fails at once with
        // NullPointerException instead of leaving initialization with nobody to notify.
        if (listener == null) {
            throw new NullPointerException("YZXInitCallback cant be null");
        }
        try {
            // The listener is installed before initialization so that results raised while
            // initializing already reach the game through PlatformBindNT.
            YZXSDK.getInstance().setSDKListener(new PlatformBindNT(listener));
            YZXSDK.getInstance().initialization(activity);
            YZXSDK.getInstance().isDebug();

        } catch (Exception e) {
            // An exception from any step above is reported as code 2 with the exception's message,
            // then logged. For example, if initialization(activity) throws, the game receives
            // onInitResult(2, message) and nothing is retried.
            listener.onInitResult(2, e.getMessage());
            YZXSDKLogger.d("init failed.", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * =====================================================================
     *                  | YZXUserLogin |
     * =====================================================================
     */

    /**
     * 进行SDK的登陆操作
     * 【必接口】
     *
     * @param activity
     */
    public void login(final Activity activity) {
        // A login that arrives after closeAccount has set the flag is swallowed exactly once. The
        // flag is cleared and nothing is posted to the user plugin.
        if (isCloseAccountIng) {
            isCloseAccountIng = false;
            return;
        }
        YZXSDKLogger.i("开始登录");
        // The activity is stored before posting so that the user plugin finds this activity when
        // its login runs on the main thread.
        YZXSDK.getInstance().setActivity(activity);

        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().login();
            }
        });
    }

    /**
     * 走用户中心
     *
     * @param activity
     */
    public void openFaq(Activity activity) {
        // Opens the same account center as showUserCenter, but first records the given activity
        // for the plugin to use.
        YZXSDK.getInstance().setActivity(activity);
        YZXSDKLogger.d("显示客服中心");

        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().showAccountCenter();
            }
        });
    }

    /**
     * 进行SDK的切换账号操作
     *
     * @param activity
     */
    public void swithAccount(final Activity activity) {
        YZXSDKLogger.i("切换账户");
        YZXSDK.getInstance().setActivity(activity);
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Switching goes through the user plugin's switchLogin, not through logout
                // followed by login, so the plugin controls the sequence.
                YZXUsers.getInstance().switchLogin();
            }
        });
    }

    /**
     * SDK登出，退出游戏
     */
    public void exit() {
        YZXSDKLogger.i("退出");
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // exit asks the user plugin to quit, while logOut below only asks it to log out.
                // Choose between them by which plugin behaviour the game needs.
                YZXUsers.getInstance().exit();
            }
        });
    }

    /**
     * SDK登出，失去token值
     */
    public void logOut() {
        YZXSDKLogger.i("登出");
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().logout();
            }
        });
    }

    /**
     * 提交游戏相关信息，[身份类数据都在这里传]
     * 例如游戏相关数据操作的时间节点
     * 【必接口】
     *
     * @param extraData
     */
    public void submitExtraData(final YZXAnalyticsParams extraData) {
        YZXSDKLogger.i("提交数据");
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The same params object the game passed is handed over when the task runs.
                // Changes the game makes to it after this call, but before the task runs, are
                // therefore seen by the plugin.
                YZXUsers.getInstance().submitExtraData(extraData);
            }
        });
    }

    /**
     * 用于游戏修改多语言时候使用
     *
     * @param language 语言
     */
    public void changeLanguage(String language) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().changeLanguage(language);
            }
        });
    }

    /**
     * 过审检查时，游戏的商城没准备好得情况，这时有可能在渠道前端是有商城入口得
     * 这时需要调用该方法
     *
     * @param typeData 从渠道获取得数据
     */
    public void checkOrShowGMStore(final String typeData) {
        YZXSDKLogger.i("检查是否支持商城或者打开商城");
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // typeData is passed through unchanged. The user plugin decides whether to report
                // store support or to open the store.
                YZXUsers.getInstance().checkOrShowGMStore(typeData);
            }
        });
    }

    /**
     * 游戏内支付功能
     * 【必接口】
     *
     * @param payParams
     */
    public void pay(final Activity activity, final YZXPayParams payParams) {

        YZXSDKLogger.i("开始支付");
        // The activity is stored before the payment is posted, so the pay plugin uses the caller's
        // current activity. The outcome comes back through the SDK listener, not from this method.
        YZXSDK.getInstance().setActivity(activity);

        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXPay.getInstance().pay(payParams);
            }
        });
    }

    /**
     * 注销账户
     */
    public void closeAccount() {
        YZXSDKLogger.i("注销账户");
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The flag is set only after YZXSDK.closeAccount returns on the main thread. A
                // login called before this task has run is therefore not skipped.
                YZXSDK.getInstance().closeAccount();
                isCloseAccountIng = true;
            }
        });
    }

    /**
     * 是否支持注销账户
     */
    public boolean isCloseAccount() {
        YZXSDKLogger.i("是否支持注销账户");
        // Unlike most methods here, this call is not posted: it asks YZXSDK on the calling thread
        // and returns its answer directly.
        return YZXSDK.getInstance().isCloseAccount();
    }

    /**
     * 游戏内激励视频广告
     *
     * @param jsonData
     */
    public void showRewardVideo(final String jsonData) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAd.getInstance().showRewardVideo(jsonData);
            }
        });
    }

    // 获取游戏中的配置
    public String getGameConfigJson(Context context) {
        // Builds a four-key JSON string for the game. getSDKParams is fetched again for each key
        // that it supplies.
        JSONObject GameConfObj = new JSONObject();
        try {
            GameConfObj.put("YZX_GAME_ID", YZXSDK.getInstance().getSDKParams(context).getString("YZX_GAME_ID"));
            // The output key is YZX_CHANNEL_ID, but the value is read from the parameter named
            // YZX_CHANNELID. Keep both spellings as they are if either side is changed.
            GameConfObj.put("YZX_CHANNEL_ID", YZXSDK.getInstance().getSDKParams(context).getString("YZX_CHANNELID"));
            GameConfObj.put("YZX_CHANNEL_TAG", ParameterMap.getChannelParam(context));
            GameConfObj.put("SDK_VER",YZXSDK.getInstance().getSDKParams(context).getString("SDK_VER"));
        } catch (JSONException e) {
            // A JSONException is only printed, and the object is returned holding just the keys
            // put before the failure. A failure on the first key returns "{}".
            e.printStackTrace();
        }

        return GameConfObj.toString();
    }

    /**
     * 弹出用户中心
     * 【必接口】
     */
    public void showUserCenter() {
        YZXSDKLogger.i("显示用户中心");
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().showAccountCenter();
            }
        });
    }

    /**
     * 实名认证 【可选接口】
     */
    public void showAuthentication(Activity activity) {
        // The activity is recorded even when authentication turns out to be unsupported.
        YZXSDK.getInstance().setActivity(activity);
        // Support is decided from the current token.
        if (YZXSDK.getInstance().getNTToken().isSupportAuth()) {
            YZXSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    YZXUsers.getInstance().showAuthentication();
                }
            });
        } else {
            // When authentication is unsupported, nothing is posted to the user plugin. The player
            // sees only a toast asking the game to hide its real-name buttons.
            YZXSDK.getInstance().showToast("暂时不支持主动调用实名认证,请隐藏游戏相关按钮");
        }
    }

    // 以下是生命周期，如果有非标准生命周期游戏，推荐使用标准模式进行测试

    /**
     * 已弃用，请使用 onCreate(Activity, Bundle)
     */
    @Deprecated
    public void onCreate() {
        // This form skips preInit and passes no Bundle, unlike onCreate(Activity, Bundle).
        YZXSDK.getInstance().onCreate();
    }

    /**
     * 重写attachBaseContext， SDK相关
     */
    public void attachBaseContext() {
        YZXSDK.getInstance().attachBaseContext();
    }

    /**
     * 重写onCreate，SDK进行一些初始化内容
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // preInit receives the activity before onCreate runs with the saved state, so the SDK has
        // its activity when the lifecycle starts.
        YZXSDK.getInstance().preInit(activity);
        YZXSDK.getInstance().onCreate(savedInstanceState);
    }

    /**
     * 重写onStart， SDK相关
     */
    public void onStart() {
        YZXSDK.getInstance().onStart();
    }

    /**
     * 重写onRestart， SDK相关
     */
    public void onRestart() {
        YZXSDK.getInstance().onRestart();
    }

    /**
     * 重写onResume， SDK相关
     */
    public void onResume() {
        YZXSDK.getInstance().onResume();
    }

    /**
     * 重写 onPause， SDK相关
     */
    public void onPause() {
        YZXSDK.getInstance().onPause();
    }

    /**
     * 重写 onStop， SDK相关
     */
    public void onStop() {
        YZXSDK.getInstance().onStop();
    }

    /**
     * 重写onDestroy，SDK相关部分销毁
     */
    public void onDestroy() {
        YZXSDK.getInstance().onDestroy();
    }

    /**
     * 重写onSaveInstanceState， SDK相关
     */
    public void onSaveInstanceState(Bundle outState) {
        YZXSDK.getInstance().onSaveInstanceState(outState);
    }

    /**
     * 重写onRestoreInstanceState， SDK相关
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        YZXSDK.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 重写dispatchTouchEvent， SDK相关
     *
     * @param ev
     */
    public void dispatchTouchEvent(MotionEvent ev) {
        // This method returns nothing, so the game's own dispatch still decides whether the event
        // is consumed.
        YZXSDK.getInstance().dispatchTouchEvent(ev);
    }

    /**
     * 重写onNewIntent， SDK相关
     */
    public void onNewIntent(Intent intent) {
        YZXSDK.getInstance().onNewIntent(intent);
    }

    /**
     * 重写onBackPressed， SDK相关
     */
    public void onBackPressed() {
        YZXSDK.getInstance().onBackPressed();
    }

    /**
     * 重写onRequestPermissionsResult， SDK相关
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        YZXSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 获取原始渠道信息
     * [必须接口]
     *
     * @return ChannelConfig 渠道信息
     */
    public ChannelConfig getChannelConfig() {
        // The token is read from YZXSDK on each call, so the result follows the current token
        // rather than the static one captured at class load.
        return YZXSDK.getInstance().getNTToken().getChannelConfig();
    }

    /**
     * onKeyDown 按键生命周期管理
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        // The SDK is told about the key, but no consumption result is returned to the game.
        YZXSDK.getInstance().onKeyDown(keyCode, event);
    }

    /**
     * onConfigurationChanged 配置改变管理
     */
    public void onConfigurationChanged(Configuration newConfig) {
        YZXSDK.getInstance().onConfigurationChanged(newConfig);
    }

    /*
     * 拓展方法
     *
     */
    public void expandMethod(String methodName, String methodData, ExpandCallback expandCallback) {
        // The method name, data and callback go to the user plugin, like YZXSDK.expandMethod.
        YZXSDKLogger.i("拓展方法");
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Because the call is posted, its result can reach the game only through
                // expandCallback.
                YZXUsers.getInstance().expandMethod(methodName, methodData, expandCallback);
            }
        });
    }

    /* 获得游戏协议和版号 */
    public void getQualificationParams(final Activity activity,final YZXQualificationCallback yzxQualificationCallback) {
        YZXSDK.getInstance().setActivity(activity);
        YZXSDKLogger.d("获取游戏协议及版署信息");
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The activity is passed explicitly as well as stored, and the results arrive
                // through the callback.
                YZXSDK.getInstance().getQualificationParams(activity,yzxQualificationCallback);
            }
        });
    }

    /* 获得Oaid */
    public void getOaid() {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                // No callback is supplied, so how the identifier is delivered is left entirely to
                // YZXOaid.
                YZXOaid.getInstance().getOaid();
            }
        });
    }
    /* 获得Oaid */
    public void getOaid(final YZXOaidCallback oaidCallback) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The callback is handed to YZXOaid as is, and the identifier arrives through it
                // after the main-thread task runs.
                YZXOaid.getInstance().getOaid(oaidCallback);
            }
        });
    }

    /**
     * onActivityResult 在Activity界面关闭时执行
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes go to the SDK unchanged, so SDK-started activities can
        // receive their results.
        YZXSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * onWindowFocusChanged window焦点改变
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        YZXSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

}
