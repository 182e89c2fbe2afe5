/*
 * Channel user plugin built on DefaultUser. Init, login, logout, account switch, exit, account
 * centre and extra-data submission all go to the SDKUtils singleton, and support queries go to
 * SupportMethod. Every other user-plugin method keeps DefaultUser's behaviour.
 */
package com.lanlevio.game;

import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.imlp.user.DefaultUser;

/**
 * 渠道用户插件，YZXPluginFactory 按类名加载（type 1）。
 * 渠道有的功能交给 SDKUtils，其余沿用 DefaultUser 的应答。
 */
public class ChannelGameUser extends DefaultUser {

    @Override
    public void init() {
        SDKUtils.getInstance().init();
    }

    @Override
    public void login() {
        SDKUtils.getInstance().login();
    }

    @Override
    public void logout() {
        SDKUtils.getInstance().logout();
    }

    @Override
    public void switchLogin() {
        SDKUtils.getInstance().switchAccount();
    }

    @Override
    public void exit() {
        SDKUtils.getInstance().exit();
    }

    @Override
    public boolean showAccountCenter() {
        SDKUtils.getInstance().showAccountCenter();
        // Reports true after the call, whatever SDKUtils did.
        return true;
    }

    @Override
    public void submitExtraData(YZXAnalyticsParams analyticsParams) {
        SDKUtils.getInstance().submit(analyticsParams);
    }

    @Override
    public boolean isSupportMethod(String funcName) {
        // Answers by method name from SupportMethod's table.
        return SupportMethod.isSupportMethod(funcName);
    }
}
