/*
 * Static settings for the about-us screen: logging, orientation and agreement URLs.
 */
package com.example.aboutus.bean;

public class AboutUsSetting {
    public static boolean is_log;
    public static boolean orientation;
    public static String user_agreement_url;
    public static String privacy_policy_url;
}
