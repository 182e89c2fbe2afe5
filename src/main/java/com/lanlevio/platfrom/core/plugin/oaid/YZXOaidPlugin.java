/*
 * Oaid source set up by init, offering the oaid both as a direct return value and through a
 * callback.
 */
package com.lanlevio.platfrom.core.plugin.oaid;

import android.app.Application;

/**
 * oaid插件接口，渠道的 com.lanlevio.game.ChannelOaid 或 DefaultOaid 实现。
 */
public interface YZXOaidPlugin {
    void init(Application application);

    String getOaid();

    void getOaid(YZXOaidCallback callback);
}
