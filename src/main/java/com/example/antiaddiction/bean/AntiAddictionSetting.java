package com.example.antiaddiction.bean;

public class AntiAddictionSetting {
    public static boolean is_log;
    public static boolean orientation;
}
