/*
 * Holds process-wide mutable static values: the API and withdraw base URLs, plus user, session and
 * ad fields that start empty. The centers build request URLs by appending paths straight onto
 * online_url, so it must end with a slash.
 */
package com.example.bean;

public class RiskControlAppInfo {
    //正式
    public static String online_url = "https://api.example/";
    //测试
    public static String test_url = "https://api.example/";
    public static String token = "";
    public static String user_id = "";
    public static String wechat_id = "";
    public static String phone_number = "";
    public static String real_name = "";
    public static String register_time = "";
    public static String current_level = "";
    public static String withdraw_total = "";
    public static String total_points = "";
    public static String amount_total = "";
    /**
     * Numeric, so it starts at 0 instead of an empty string.
     */
    public static long enter_game_time = 0;
    public static String total_duration = "";

    public static String ad_total = "";
    public static String ad_ecpm_estimate = "";
    public static String first_ad = "";
    public static String last_ad = "";
    public static String placement_id = "";
    public static String mediation = "";

    /**
     * Starts true, and nothing in this class clears it.
     */
    public static boolean is_first_time_track = true;

    /**
     * The only field here with no initializer, so it stays null until something assigns it.
     */
    public static String shuzilm_queryId;

    //正式
    public static String withdrawa_online_url = "https://withdraw.example/";
    //测试
    public static String withdrawa_test_url = "https://withdraw.example/";
}
