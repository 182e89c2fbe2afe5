/*
 * Result callbacks of YZXSDK covering generic codes, authentication, login, logout, payment,
 * product queries and account switching.
 */
package com.lanlevio.platfrom.core.itf;

import com.lanlevio.platfrom.verify.NTProductQueryResult;
import com.lanlevio.platfrom.verify.NTToken;

import java.util.List;

/**
 * YZXSDK 的结果监听，PlatformBindNT 实现并转给游戏。
 */
public interface YZXSDKListener {
    void onResult(int code, String msg);

    void onAuthResult(NTToken authResult);

    void onAuthentication(int age, boolean isUnderAge);

    void onLoginResult(NTToken token);

    void onLogout();

    void onPayResult(int code, String msg);

    void onProductQueryResult(List<NTProductQueryResult> result);

    void onSwitchAccount();

    /**
     * Overload of onSwitchAccount carrying a status string; implementers must provide both
     * overloads.
     */
    void onSwitchAccount(String status);
}
