/*
 * Toast texts as public, non-final statics, so any screen can read them, and a reassignment
 * changes them for all.
 */
package com.example.android_zb.bean;

/**
 * Toast texts shared by several screens.
 */
public class StaticToast {
    public static String network_not_open = "网络未连接，请检查网络";
    public static String getJsonError = "数据解析错误";
    public static String getUserInfoError = "获取用户信息失败";
    public static String CheckOk = "提交成功";
    public static String LogTimeOut = "登录超时，请重新登录";
    public static String UserIdCardError = "身份证号码有误";
}
