/*
 * Runs account cancellation as three server requests made through HttpUtils. The get-code button
 * asks the server to text a code to CancleAccountCenter.phoneNumber. The confirm button first
 * verifies the typed code against that number, and only if that succeeds requests cancellation for
 * RiskControlAppInfo.user_id. The notice WebView shows CancleAccountCenter.webPageUrl. A
 * successful cancellation passes the server's response to CancleAccountCenter's callback and
 * closes the screen. A failure in either confirm step goes through fail, which reports to the same
 * callback and shows the error's msg.
 */
package com.example.cancleaccount.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import com.example.bean.RiskControlAppInfo;
import com.example.cancleaccount.CancleAccountCenter;
import com.example.callback.HttpCallBack;
import com.example.utils.HttpUtils;
import com.example.utils.MResource;

import org.json.JSONException;
import org.json.JSONObject;

/*
注销账号界面
 */
public class CancleAccountView extends Activity {

    /**
     * Kept so anonymous listeners can pass the Activity to HttpUtils and Toast, where plain this
     * would mean the listener.
     */
    Activity activity = this;
    /**
     * The verification-code input; it is read when confirm is clicked, both for the empty check
     * and for the request.
     */
    private EditText code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, since window features cannot be
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // false loads "cancleaccount_view" and true loads "cancleaccount_view_land"; both need the
        // same view ids.
        if(!CancleAccountCenter.orientation){
            setContentView(MResource.getIdByName(this, "layout", "cancleaccount_view"));
        } else {
            setContentView(MResource.getIdByName(this, "layout", "cancleaccount_view_land"));
        }

        initView();
    }

    public void initView(){
        findViewById(MResource.getIdByName(this, "id", "cancleaccount_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //注销须知
        WebView notice = findViewById(MResource.getIdByName(this, "id", "cancleaccount_notice"));
        // Loads the notice page as soon as the screen opens, before any button is pressed.
        notice.loadUrl(CancleAccountCenter.webPageUrl);

        code = findViewById(MResource.getIdByName(this, "id", "cancleaccount_code"));

        // This request only shows a toast and never touches the caller's callback, so a failed
        // code send is not reported to the host. The phone number goes through Uri.encode, so a
        // number written with + or spaces keeps them in the query.
        findViewById(MResource.getIdByName(this, "id", "cancleaccount_getcode")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发送验证码
                new HttpUtils().connect(RiskControlAppInfo.online_url + "api/v1/cancellation_validate_codes/send_code?tel=" + Uri.encode(CancleAccountCenter.phoneNumber) + "&uid=" + RiskControlAppInfo.user_id, "get", new JSONObject(), activity, new HttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject msg) {
                        Toast.makeText(activity, "获取验证码成功,请留意信息", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(JSONObject error) {
                        Toast.makeText(activity, "获取验证码失败,请重试", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        findViewById(MResource.getIdByName(this, "id", "cancleaccount_confirm")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is blocked here; a code made of spaces is sent to the server
                // as typed.
                if(code.getText().toString().equals("")){
                    Toast.makeText(activity, "验证码不能为空!", Toast.LENGTH_LONG).show();
                    return;
                }
                //验证手机号
                new HttpUtils().connect(RiskControlAppInfo.online_url + "api/v1/cancellation_validate_codes/verify_by_tel?tel=" + Uri.encode(CancleAccountCenter.phoneNumber) + "&uid=" + RiskControlAppInfo.user_id + "&validate_code=" + code.getText().toString(), "get", new JSONObject(), activity, new HttpCallBack() {
                    // The cancellation request is made only inside this success branch, so a
                    // rejected code never leads to cancelling the account.
                    @Override
                    public void onSuccess(JSONObject msg) {
                        //注销账号
                        new HttpUtils().connect(RiskControlAppInfo.online_url + "api/v1/cancellation_validate_codes/cancel_account?uid=" + RiskControlAppInfo.user_id, "get", new JSONObject(), activity, new HttpCallBack() {
                            @Override
                            public void onSuccess(JSONObject msg) {
                                // The callback runs before finish, so the host learns the result
                                // while this screen is still open.
                                CancleAccountCenter.cancleAccountCompleteCallBack.onSuccess(msg);
                                finish();
                            }

                            @Override
                            public void onFailure(JSONObject error) {
                                fail(error);
                            }
                        });
                    }

                    // A rejected code and a failed cancellation both end up in the same fail
                    // helper.
                    @Override
                    public void onFailure(JSONObject error) {
                        fail(error);
                    }
                });
            }
        });
    }

    /**
     * Calls the callback first and toasts afterwards. If the error JSON has no "msg" key,
     * getString throws JSONException; it is caught, so the toast is skipped but the callback has
     * already run.
     */
    private void fail(JSONObject error) {
        CancleAccountCenter.cancleAccountCompleteCallBack.onFail(error);
        try {
            Toast.makeText(activity, error.getString("msg"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
