/*
 * Success and failure notices for the about-us flow, with no payload.
 */
package com.example.aboutus.callback;

public interface AboutUsCompleteCallBack {
    void AboutUsSuccess();

    void AboutUsFail();
}
