/*
 * Lazily created singleton that routes payments to the plugin YZXPluginFactory builds for type 2.
 */
package com.lanlevio.platfrom.core.plugin.pay;

import com.lanlevio.platfrom.core.plugin.YZXPluginFactory;
import com.lanlevio.platfrom.log.YZXSDKLogger;

/**
 * 把支付交给渠道的支付插件；init 之前或没有插件时只记录日志。
 */
public class YZXPay {
    private static YZXPay instance;
    private YZXPayPlugin payPlugin;

    public static YZXPay getInstance() {
        if (instance == null) {
            instance = new YZXPay();
        }
        return instance;
    }

    /**
     * Must run before pay. Each call asks the factory again and replaces the plugin.
     */
    public void init() {
        // 2: pay plugin
        payPlugin = (YZXPayPlugin) YZXPluginFactory.getInstance().factoryCreated(2);
    }

    public void pay(YZXPayParams params) {
        // With no plugin, the request is dropped after logging an error and no callback fires.
        if (payPlugin == null) {
            YZXSDKLogger.e("未找到支付插件");
            return;
        }
        payPlugin.pay(params);
    }
}
