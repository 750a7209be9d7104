/*
 * Reports whether risk-control setup succeeded or failed, with no payload.
 */
package com.example.HGRiskControlSystem.callback;

public interface HGRiskControlSystemCompleteCallBack {
    void HGRiskControlSystemSuccess();

    void HGRiskControlSystemFail();
}
