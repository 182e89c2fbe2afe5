/*
 * Holds one user plugin and forwards account calls such as login, logout, account center and gift
 * codes to it. The plugin comes from the plugin factory with id 1, with DefaultUser used when the
 * factory yields null. earlyInit, init and expandMethod create the plugin if it is missing. Every
 * other method silently does nothing when no plugin exists yet, and isSupport returns false, so
 * earlyInit or init must run first. Only init calls the plugin's own init.
 */
package com.lanlevio.platfrom.core.plugin.user;

import com.lanlevio.platfrom.core.plugin.YZXPluginFactory;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.imlp.user.DefaultUser;

public class YZXUsers {
    private YZXUserPlugin userPlugin;

    /**
     * Public and created lazily without synchronization; getInstance builds it on the first call.
     */
    public static YZXUsers instance = null;

    public static YZXUsers getInstance() {
        if (instance == null) {
            instance = new YZXUsers();
        }
        return instance;
    }

    /**
     * Replaces any plugin already set and does not call its init, so init must still follow.
     */
    public void earlyInit() {
        userPlugin = (YZXUserPlugin) YZXPluginFactory.getInstance().factoryCreated(1);
        if (userPlugin == null) {
            userPlugin = new DefaultUser();
        }
    }

    public void init() {
        // Reuses a plugin that earlyInit already created instead of asking the factory again.
        if (userPlugin == null) {
            userPlugin = (YZXUserPlugin) YZXPluginFactory.getInstance().factoryCreated(1);
            if (userPlugin == null) {
                userPlugin = new DefaultUser();
            }
        }
        userPlugin.init();
    }

    public void login() {
        if (userPlugin == null) {
            return;
        }
        userPlugin.login();
    }

    public void login(String args) {
        if (userPlugin == null) {
            return;
        }
        userPlugin.loginCustom(args);
    }

    public void switchLogin() {
        if (userPlugin == null) {
            return;
        }
        userPlugin.switchLogin();
    }

    public void logout() {
        if (userPlugin == null) {
            return;
        }
        userPlugin.logout();
    }

    public void exit() {
        if (userPlugin == null) {
            return;
        }
        userPlugin.exit();
    }

    public void showAccountCenter() {
        if (userPlugin == null) {
            return;
        }
        userPlugin.showAccountCenter();
    }

    public void changeLanguage(String args) {
        if (userPlugin == null) {
            return;
        }
        userPlugin.changeLanguage(args);
    }

    public void submitExtraData(YZXAnalyticsParams extraData) {
        if (userPlugin == null) {
            return;
        }
        userPlugin.submitExtraData(extraData);
    }

    /**
     * Returns false when no plugin is set yet.
     */
    public boolean isSupport(String value) {
        if (userPlugin == null) {
            return false;
        }
        return userPlugin.isSupportMethod(value);
    }

    public void checkOrShowGMStore(String value) {
        if (userPlugin == null) {
            return;
        }
        userPlugin.checkOrShowGMStore(value);
    }

    /**
     * Unlike the other forwarding methods, this creates the plugin on demand so expand calls work
     * before init, though the plugin's own init is not run here.
     */
    public void expandMethod(String methodName, String value, ExpandCallback callback) {
        if (userPlugin == null) {
            userPlugin = (YZXUserPlugin) YZXPluginFactory.getInstance().factoryCreated(1);
            if (userPlugin == null) {
                userPlugin = new DefaultUser();
            }
        }
        userPlugin.expandMethod(methodName, value, callback);
    }

    public void postGiftCode(String giftCode) {
        if (userPlugin == null) {
            return;
        }
        userPlugin.postGiftCode(giftCode);
    }

    public void showAuthentication() {
        if (userPlugin == null) {
            return;
        }
        // The authentication screen is backed by the plugin's realNameRegister.
        userPlugin.realNameRegister();
    }
}
