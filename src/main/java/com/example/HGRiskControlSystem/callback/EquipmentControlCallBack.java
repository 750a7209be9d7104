/*
 * Four verdict callbacks: login allowed or refused, ad watching allowed or refused.
 */
package com.example.HGRiskControlSystem.callback;

public interface EquipmentControlCallBack {
    void allowLogin(int type);

    void allowWatchAd(int num);

    void refuseLogin();

    void refuseWatchAd();
}
