/*
 * Empty HttpCallBack subtype; it keeps the JSON success and failure methods.
 */
package com.example.tourist.callback;

import com.example.callback.HttpCallBack;

public interface TouristLoginHttpCallBack extends HttpCallBack {
}
