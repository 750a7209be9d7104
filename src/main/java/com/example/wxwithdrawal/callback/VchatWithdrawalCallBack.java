/*
 * Receives the JSON reply of a withdrawal request, on success or on failure.
 */
package com.example.wxwithdrawal.callback;

import org.json.JSONObject;

public interface VchatWithdrawalCallBack {
    void onSuccess(JSONObject response);

    void onFail(JSONObject response);
}
