package com.privavel.util;

public class Configs {
    //MainActivity 的 relogin 参数：正常启动 / 重新登录
    public static final int APP_NORMAL = 0;
    public static final int APP_RELOGIN = 1;

    //true：账号模式（登录框）；false：设备激活模式
    public static boolean isAccount = true;

    //包名，DeviceUtil.init() 时改为 context.getPackageName()
    public static String PKG_NAME = "com.hutv";

    //存在此文件时升级包从调试地址下载
    public static final String APK_DEBUG_PATH = "/sdcard/debug.apk";

    //点播图片地址前缀，由推荐数据中的 domain 设置
    public static String VODPIC_URL = "";

    //投诉地址，由域名配置（JDomain）设置
    public static String COMPLAINT_HOST_LIVE;
    public static String COMPLAINT_HOST_VOD;

    //默认域名配置：Base64(JDomain 的 JSON)，仅在 SharedPreferences 的 jdomain 为空或无法解析时使用
    //{"api":[{"name":"127.0.0.1"}],"ptj":[{"name":"127.0.0.1"}],"msai":[{"name":"127.0.0.1"}]}
    public static final String JAVA_DOMAIN = "eyJhcGkiOlt7Im5hbWUiOiIxMjcuMC4wLjEifV0sInB0aiI6W3sibmFtZSI6IjEyNy4wLjAuMSJ9XSwibXNhaSI6W3sibmFtZSI6IjEyNy4wLjAuMSJ9XX0=";
}
