/*
 * The single entry point a pay plugin implements; YZXPay calls it with each request.
 */
package com.lanlevio.platfrom.core.plugin.pay;

/**
 * 支付插件接口，渠道的 com.lanlevio.game.ChannelGamePay 实现。
 */
public interface YZXPayPlugin {
    void pay(YZXPayParams params);
}
