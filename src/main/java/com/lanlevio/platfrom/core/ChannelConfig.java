package com.lanlevio.platfrom.core;

/**
 * 原始渠道信息，由渠道登录时放入 NTToken。
 */
public class ChannelConfig {
}
