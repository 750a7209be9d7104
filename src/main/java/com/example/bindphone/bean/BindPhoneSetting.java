/*
 * Static logging and orientation flags written by BindPhoneCenter.initBindPhone.
 */
package com.example.bindphone.bean;

public class BindPhoneSetting {
    public static boolean is_log;
    public static boolean orientation;
}
