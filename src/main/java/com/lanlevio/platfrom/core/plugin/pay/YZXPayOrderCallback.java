/*
 * Called with YZXPayParams once the order exists, now carrying server-returned order fields.
 */
package com.lanlevio.platfrom.core.plugin.pay;

/**
 * 下单成功回调，参数里带服务器返回的订单信息
 */
public interface YZXPayOrderCallback {
    void order(YZXPayParams params);
}
