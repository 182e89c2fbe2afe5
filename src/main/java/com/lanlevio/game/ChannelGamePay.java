/*
 * Pay plugin that hands each YZXPayParams unchanged to SDKUtils.getInstance().pay.
 */
package com.lanlevio.game;

import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayPlugin;

/**
 * 渠道支付插件，YZXPluginFactory 按类名加载（type 2）。
 */
public class ChannelGamePay implements YZXPayPlugin {

    @Override
    public void pay(YZXPayParams params) {
        SDKUtils.getInstance().pay(params);
    }
}
