/*
 * Ad plugin used when no channel ad plugin exists: init does nothing, and every reward-video
 * request is logged and answered at once.
 */
package com.lanlevio.platfrom.imlp.ad;

import android.app.Application;

import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.ad.YZXAdPlugin;
import com.lanlevio.platfrom.log.YZXSDKLogger;

/**
 * 广告服务的替身：没有打包渠道广告插件时使用，不播放广告，
 * 直接以激励视频奖励验证通过（code 46，PlatformBindNT 转为 onAdRewardVerify）应答。
 */
public class DefaultAd implements YZXAdPlugin {

    @Override
    public void init(Application application) {
    }

    @Override
    public void showRewardVideo(String jsonData) {
        YZXSDKLogger.i("激励视频(默认广告): " + jsonData);
        // Reports result code 46 straight away, without showing anything.
        YZXSDK.getInstance().onResult(46);
    }
}
