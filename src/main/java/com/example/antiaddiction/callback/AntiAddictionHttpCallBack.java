package com.example.antiaddiction.callback;

import com.example.callback.HttpCallBack;

public interface AntiAddictionHttpCallBack extends HttpCallBack {
}
