package com.netease.nim.uikit.an_yihuxibridge;

import pelravex.com.huanzhe.SystemConfig;

/**
 * The server addresses that the bridge and the cadre health screens use: all of them are the
 * app's server (SystemConfig), and files are served from it too.
 */
public class ApiService {
    /**
     * These are copied when the class loads, so a later change to SystemConfig.BaseUrl is not seen
     * here.
     */
    public static String startUrl = SystemConfig.BaseUrl;
    public static String apiurl = SystemConfig.BaseUrl;
    public static String apiurl_two = SystemConfig.BaseUrl;
    public static String xyjapiurl = SystemConfig.BaseUrl;
    public static String fileurl = SystemConfig.FileUrl;
    public static String cmsfileurl = SystemConfig.FileUrl;
}
