/*
 * Empty HttpCallBack subtype; it keeps the JSON success and failure methods.
 */
package com.example.help.callback;

import com.example.callback.HttpCallBack;

public interface HelpHttpCallBack extends HttpCallBack {
}
