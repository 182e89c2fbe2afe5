package com.lanlevio.platfrom.core.plugin.ad;

import android.app.Application;

/**
 * 广告插件接口，渠道的 com.lanlevio.game.ChannelAd 或 DefaultAd 实现。
 */
public interface YZXAdPlugin {
    void init(Application application);

    void showRewardVideo(String jsonData);
}
