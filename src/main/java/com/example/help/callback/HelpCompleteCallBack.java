/*
 * Success and failure notices for the help flow, with no payload.
 */
package com.example.help.callback;

public interface HelpCompleteCallBack {
    void HelpSuccess();

    void HelpFail();
}
