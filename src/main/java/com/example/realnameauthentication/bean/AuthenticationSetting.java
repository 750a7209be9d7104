package com.example.realnameauthentication.bean;

public class AuthenticationSetting {
    public static boolean is_log;
    public static boolean orientation;
    public static boolean force;
    /**
     * Where the screen reads today's date from (the response's Date header).
     */
    public static String time_url = "https://www.baidu.com";
}
