/*
 * Token login outcome: response JSON on success, error JSON on failure.
 */
package com.example.tokenlogin.callback;

import org.json.JSONObject;

public interface TokenLoginCallBack {
    void onSuccess(JSONObject response);

    void onFail(JSONObject response);
}
