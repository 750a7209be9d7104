/*
 * Empty HttpCallBack subtype; it inherits the JSON success and failure methods.
 */
package com.example.tokenlogin.callback;

import com.example.callback.HttpCallBack;

public interface TokenLoginHttpCallBack extends HttpCallBack {
}
