/*
 * Callback pair that receives the JSON reply of a request, split into success and failure.
 */
package com.example.wxutils.callback;

import org.json.JSONObject;

public interface WXCallBack {
    void onSuccess(JSONObject response);

    void onFail(JSONObject response);
}
