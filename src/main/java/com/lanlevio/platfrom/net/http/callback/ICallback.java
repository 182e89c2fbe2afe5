package com.lanlevio.platfrom.net.http.callback;

/**
 * What RequestTask hands a finished request to, on the main thread.
 */
public interface ICallback {

    //请求成功，body 为响应内容
    void onResponse(String body);

    //请求失败（网络错误、非2xx状态码）
    void onError(Exception e);

    void cancel();
}
