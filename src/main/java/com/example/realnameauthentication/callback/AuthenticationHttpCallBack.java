/*
 * Empty HttpCallBack subtype; it inherits the JSON success and failure methods.
 */
package com.example.realnameauthentication.callback;

import com.example.callback.HttpCallBack;

public interface AuthenticationHttpCallBack extends HttpCallBack {
}
