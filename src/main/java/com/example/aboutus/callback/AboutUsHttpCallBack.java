/*
 * Empty HttpCallBack subtype; it inherits the JSON success and failure methods.
 */
package com.example.aboutus.callback;

import com.example.callback.HttpCallBack;

public interface AboutUsHttpCallBack extends HttpCallBack {
}
