/*
 * Called when fetching user attributes succeeds; there is no failure method.
 */
package com.example.callback;

public interface GetUserAttributeCallBack {
    void onGetUserAttributeSuccess();
}
