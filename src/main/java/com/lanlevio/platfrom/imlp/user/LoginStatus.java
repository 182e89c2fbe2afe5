/*
 * A single callback delivering the NTToken after a server login succeeds.
 */
package com.lanlevio.platfrom.imlp.user;

import com.lanlevio.platfrom.verify.NTToken;

/**
 * 服务器登录成功后的回调
 */
public interface LoginStatus {
    void onSuccess(NTToken token);
}
