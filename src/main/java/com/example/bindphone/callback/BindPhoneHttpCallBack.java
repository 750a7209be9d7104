/*
 * Empty HttpCallBack subtype; it inherits the JSON success and failure methods.
 */
package com.example.bindphone.callback;

import com.example.callback.HttpCallBack;

public interface BindPhoneHttpCallBack extends HttpCallBack {
}
