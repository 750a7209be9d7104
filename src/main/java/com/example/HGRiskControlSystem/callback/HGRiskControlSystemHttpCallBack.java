/*
 * Empty HttpCallBack subtype; it keeps the JSON success and failure methods.
 */
package com.example.HGRiskControlSystem.callback;

import com.example.callback.HttpCallBack;

public interface HGRiskControlSystemHttpCallBack extends HttpCallBack {
}
