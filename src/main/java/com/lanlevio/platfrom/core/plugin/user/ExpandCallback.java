package com.lanlevio.platfrom.core.plugin.user;

/**
 * 拓展方法的回调
 */
public interface ExpandCallback {
}
