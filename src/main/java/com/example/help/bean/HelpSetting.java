/*
 * Static logging and orientation flags written by HelpCenter.initHelp.
 */
package com.example.help.bean;

public class HelpSetting {
    public static boolean is_log;
    public static boolean orientation;
}
