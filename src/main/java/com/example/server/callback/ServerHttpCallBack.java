/*
 * Empty HttpCallBack subtype; it keeps the JSON success and failure methods.
 */
package com.example.server.callback;

import com.example.callback.HttpCallBack;

public interface ServerHttpCallBack extends HttpCallBack {
}
