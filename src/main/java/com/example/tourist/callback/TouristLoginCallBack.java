/*
 * Tourist login outcome: response JSON on success, error JSON on failure.
 */
package com.example.tourist.callback;

import org.json.JSONObject;

public interface TouristLoginCallBack {
    void onSuccess(JSONObject response);

    void onFail(JSONObject response);
}
