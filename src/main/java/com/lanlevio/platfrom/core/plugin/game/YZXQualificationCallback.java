/*
 * A single callback receiving the game's agreement and licensing details as
 * YZXQualificationParams.
 */
package com.lanlevio.platfrom.core.plugin.game;

/**
 * 游戏协议及版署信息回调
 */
public interface YZXQualificationCallback {
    void qualification(YZXQualificationParams params);
}
