/*
 * Lazily created singleton that holds the ad plugin. init asks YZXPluginFactory for type 3 and
 * falls back to DefaultAd, and showRewardVideo forwards to whichever plugin init chose.
 */
package com.lanlevio.platfrom.core.plugin.ad;

import android.app.Application;

import com.lanlevio.platfrom.core.plugin.YZXPluginFactory;
import com.lanlevio.platfrom.imlp.ad.DefaultAd;

public class YZXAd {

    private static YZXAd instance;
    private YZXAdPlugin yzxAdPlugin;

    public static YZXAd getInstance() {
        if (instance == null) {
            instance = new YZXAd();
        }
        return instance;
    }

    /**
     * Falls back to DefaultAd when plugin 3 cannot be created.
     */
    public void init(Application application) {
        // 3: ad plugin
        yzxAdPlugin = (YZXAdPlugin) YZXPluginFactory.getInstance().factoryCreated(3);
        if (yzxAdPlugin == null) {
            yzxAdPlugin = new DefaultAd();
        }
        // Runs for the fallback too, and DefaultAd's init does nothing.
        yzxAdPlugin.init(application);
    }

    /**
     * Before init, the call is dropped.
     */
    public void showRewardVideo(String jsonData) {
        if (yzxAdPlugin == null) {
            return;
        }
        yzxAdPlugin.showRewardVideo(jsonData);
    }
}
