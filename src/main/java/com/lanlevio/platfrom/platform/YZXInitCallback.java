/*
 * Lets the SDK report each outcome back to the game, from init and login through payment to exit.
 * Most methods carry an int result code together with a message, a token or JSON text. The game
 * passes one implementation to YZXGameSDK.init.
 */
package com.lanlevio.platfrom.platform;

import com.lanlevio.platfrom.verify.NTProductQueryResult;
import com.lanlevio.platfrom.verify.NTToken;

import java.util.List;

/**
 * 游戏接入的回调，YZXGameSDK.init 传入。
 */
public interface YZXInitCallback {
    void onInitResult(int code, String message);

    void onLoginResult(int code, NTToken token);

    void onSwitchAccount(NTToken token);

    void onLogout();

    void onPayResult(int code, String msg);

    void onProductQueryResult(List<NTProductQueryResult> results);

    void onSubmitExtraDataResult(int result);

    void onExit();

    void onAuthentication(int app_certification, boolean is_adult);

    void onAdRewardVerify();

    void onGMStoreResult(int code, String jsonInfo);
}
