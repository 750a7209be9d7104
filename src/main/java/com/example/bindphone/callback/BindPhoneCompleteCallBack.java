/*
 * Success and failure notices for phone binding, with no payload.
 */
package com.example.bindphone.callback;

public interface BindPhoneCompleteCallBack {
    void BindPhoneSuccess();

    void BindPhoneFail();
}
