/*
 * Sends the current user's withdrawal request: the caller's fields are copied, a start event is
 * tracked, the stored user id and token are added, and the result goes by POST to the configured
 * withdrawal URL. Each reply is tracked as withdrawal_result before the caller's callback receives
 * it.
 */
package com.example.wxwithdrawal;

import android.app.Activity;

import com.example.HGRiskControlSystemCenter;
import com.example.bean.RiskControlAppInfo;
import com.example.callback.HttpCallBack;
import com.example.utils.HttpUtils;
import com.example.wxwithdrawal.callback.VchatWithdrawalCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat withdrawal: the caller's params, with the user's id and token, go to withdrawa_online_url.
 */
public class VchatWithdrawalCenter {
    /**
     * Created on the first getInstance call; every later call returns this same object.
     */
    private static VchatWithdrawalCenter instance;

    public static VchatWithdrawalCenter getInstance(){
        if(instance == null) {
            instance = new VchatWithdrawalCenter();
        }
        return instance;
    }

    public void withdrawal(Activity activity, JSONObject jsonObject, VchatWithdrawalCallBack vchatWithdrawalCallBack){
        JSONObject params = new JSONObject();
        try {
            if (jsonObject != null) {
                // The copy is made through its text so that the uid and token added below never
                // reach the caller's object; a null argument leaves params empty.
                params = new JSONObject(jsonObject.toString());
            }
            //开始提现
            HGRiskControlSystemCenter.getInstance().SSTrack("start_withdrawing", new JSONObject(params.toString()));
            params.put("uid", RiskControlAppInfo.user_id);
            params.put("access_token", RiskControlAppInfo.token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new HttpUtils().connect(RiskControlAppInfo.withdrawa_online_url, "post", params, activity, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                track(true, response);
                vchatWithdrawalCallBack.onSuccess(response);
            }

            @Override
            public void onFailure(JSONObject error) {
                track(false, error);
                vchatWithdrawalCallBack.onFail(error);
            }
        });
    }

    //提现结果
    private void track(boolean result, JSONObject response){
        // msg is the reply's msg field, or the empty string when the reply has none.
        JSONObject json = new JSONObject();
        try {
            json.put("result", result);
            json.put("msg", response.optString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HGRiskControlSystemCenter.getInstance().SSTrack("withdrawal_result", json);
    }
}
