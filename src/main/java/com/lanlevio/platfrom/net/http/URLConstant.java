package com.lanlevio.platfrom.net.http;

/**
 * 接口基础地址，接口路径（如 "comm/init/"）直接拼在后面。
 */
public class URLConstant {
    //正式环境
    public static String ZSBASE_URL = "http://api.sdk-host.example/1/";
    //测试环境
    public static String TESTBASE_URL = "http://test.sdk-host.example/1/";
}
