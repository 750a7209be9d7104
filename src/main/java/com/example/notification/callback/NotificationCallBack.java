/*
 * Notification outcome; both methods receive the response or the error as JSON.
 */
package com.example.notification.callback;

import org.json.JSONObject;

public interface NotificationCallBack {
    void onSuccess(JSONObject response);

    void onFail(JSONObject response);
}
