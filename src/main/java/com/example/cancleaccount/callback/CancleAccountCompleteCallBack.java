/*
 * Cancellation outcome; both methods receive the server's JSON response or error.
 */
package com.example.cancleaccount.callback;

import org.json.JSONObject;

public interface CancleAccountCompleteCallBack {
    void onSuccess(JSONObject response);

    void onFail(JSONObject response);
}
