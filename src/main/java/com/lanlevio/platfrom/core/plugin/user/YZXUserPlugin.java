/*
 * Supplies empty init and expandMethod bodies, so concrete user plugins override them only when
 * needed.
 */
package com.lanlevio.platfrom.core.plugin.user;

public abstract class YZXUserPlugin implements YZXUserPlugin2 {
    @Override
    public void init() {

    }

    @Override
    public void expandMethod(String methodName, String value, ExpandCallback callback) {

    }
}
