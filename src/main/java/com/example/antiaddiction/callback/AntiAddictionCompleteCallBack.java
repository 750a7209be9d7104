package com.example.antiaddiction.callback;

public interface AntiAddictionCompleteCallBack {
    void AntiAddictionInitSuccess();

    void AntiAddictionInitFail();

    void AntiAddictionForcedOffline();
}
