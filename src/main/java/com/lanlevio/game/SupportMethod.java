/*
 * Answers whether a bridge method name, compared without regard to case, is supported here.
 * InitDSBridge, Login, Pay, SaveData, Toast and Logout return true; every other name returns
 * false, including IsHasMethod, UserCenter and Share.
 */
package com.lanlevio.game;

/**
 * 类描述： 判断是否有这个方法
 */
public class SupportMethod {

    /**
     * A null type throws NullPointerException at the first comparison.
     */
    public static boolean isSupportMethod(String type) {
        boolean isHave;
        if (type.equalsIgnoreCase("InitDSBridge")) {//初始化DSBridge
            isHave = true;
        } else if (type.equalsIgnoreCase("Login")) { //登录
            isHave = true;
        } else if (type.equalsIgnoreCase("Pay")) { //支付
            isHave = true;
        } else if (type.equalsIgnoreCase("SaveData")) { //上报数据 Collect
            isHave = true;
        } else if (type.equalsIgnoreCase("Toast")) { //Toast
            isHave = true;
        } else if (type.equalsIgnoreCase("Logout")) { //注销，切换账号
            isHave = true;
        } else if (type.equalsIgnoreCase("IsHasMethod")) {
            isHave = false;
        } else if (type.equalsIgnoreCase("UserCenter")) {
            isHave = false;
        } else if (type.equalsIgnoreCase("Share")) {//分享
            isHave = false;
        } else {
            isHave = false;
        }
        return isHave;
    }
}
