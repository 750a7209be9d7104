/*
 * Empty HttpCallBack subtype; it adds nothing to the JSON success and failure methods.
 */
package com.example.notification.callback;

import com.example.callback.HttpCallBack;

public interface NotificationHttpCallBack extends HttpCallBack {
}
