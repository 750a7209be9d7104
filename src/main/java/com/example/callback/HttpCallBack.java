/*
 * Base request callback; the response or the error arrives as a JSONObject.
 */
package com.example.callback;

import org.json.JSONObject;

public interface HttpCallBack {
    void onSuccess(JSONObject entity);

    void onFailure(JSONObject entity);
}
