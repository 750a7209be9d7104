/*
 * Real-name result: success carries an int named adult, failure carries nothing.
 */
package com.example.realnameauthentication.callback;

public interface AuthenticationCompleteCallBack {
    void AuthenticationSuccess(int adult);

    void AuthenticationFail();
}
