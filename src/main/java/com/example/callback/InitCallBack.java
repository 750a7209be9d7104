/*
 * Init result: success carries a query id string, failure carries nothing.
 */
package com.example.callback;

public interface InitCallBack {
    void onInitSuccess(String queryId);

    void onInitFail();
}
