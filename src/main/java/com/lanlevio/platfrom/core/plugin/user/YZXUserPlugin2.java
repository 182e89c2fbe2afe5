/*
 * Contract for a channel user plugin. It covers SDK init, login variants, account switching,
 * logout, exit, the account centre, extra data, language, gift codes, real-name and anti-addiction
 * checks, product queries, and a generic expandMethod.
 */
package com.lanlevio.platfrom.core.plugin.user;

import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;

/**
 * 用户插件接口，渠道的用户类（com.lanlevio.game.ChannelGameUser）或 DefaultUser 实现。
 */
public interface YZXUserPlugin2 {
    void init();

    void expandMethod(String methodName, String value, ExpandCallback callback);

    void login();

    void loginCustom(String params);

    void switchLogin();

    void logout();

    void exit();

    boolean showAccountCenter();

    void changeLanguage(String language);

    void submitExtraData(YZXAnalyticsParams analyticsParams);

    /**
     * Lets callers ask by name whether the plugin implements a method before invoking it.
     */
    boolean isSupportMethod(String funcName);

    void checkOrShowGMStore(String params);

    void postGiftCode(String code);

    void realNameRegister();

    void queryAntiAddiction();

    void queryProducts();
}
