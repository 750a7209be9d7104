/*
 * Shows a feedback form and sends it to the server. onCreate hides the title bar and goes
 * fullscreen, then picks a portrait or landscape layout from HelpSetting.orientation, and initView
 * binds the views by name through MResource. The submit handler checks the text and the phone
 * field, then sends both, URL-encoded, with HelpCenter.uid as query parameters of a GET request on
 * RiskControlAppInfo.online_url. On success, HelpCenter.helpCompleteCallBack gets HelpSuccess and
 * the screen closes. On failure it gets HelpFail, the server's "msg" is shown and the screen stays
 * open.
 */
package com.example.help.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.bean.RiskControlAppInfo;
import com.example.help.HelpCenter;
import com.example.help.bean.HelpSetting;
import com.example.help.callback.HelpHttpCallBack;
import com.example.utils.HttpUtils;
import com.example.utils.MResource;

import org.json.JSONException;
import org.json.JSONObject;

/*
帮助与反馈界面
 */
public class HelpView extends Activity {

    /**
     * Holds this, so the anonymous listeners below can pass the Activity as a Context.
     */
    Activity activity = this;
    private ImageView help_back;
    private EditText help_content;
    private EditText help_phone;
    private Button help_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //无标题栏并全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens. ALWAYS_HIDDEN
        // keeps the keyboard closed when the screen first appears, even though the layout holds
        // text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        super.onCreate(savedInstanceState);

        //判断横竖屏
        if(!HelpSetting.orientation){
            // Both layouts must define every id that initView looks up, because each lookup result
            // is used without a null check.
            setContentView(MResource.getIdByName(this,"layout","help_view"));//竖屏
        }else{
            setContentView(MResource.getIdByName(this,"layout","help_view_land"));//横屏
        }

        // Must run after setContentView, since findViewById only searches the layout that is
        // already set.
        initView();
    }

    public void initView(){

        help_back= findViewById(MResource.getIdByName(this,"id","help_back"));
        help_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        help_content= findViewById(MResource.getIdByName(this,"id","help_content"));

        help_phone= findViewById(MResource.getIdByName(this,"id","help_phone"));

        help_submit= findViewById(MResource.getIdByName(this,"id","help_submit"));
        help_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ///表单验证
                if(help_content.getText().toString().length()<10){
                    // Length counts every character, spaces included: 9 characters are rejected
                    // and 10 are accepted.
                    Toast.makeText(activity,"请输入不少于10个字的内容",Toast.LENGTH_LONG).show();
                    return;
                }

                // Only the length is checked, so any 11 characters pass this test and 10 or 12 are
                // rejected.
                if(help_phone.getText().toString().length()!=11){
                    Toast.makeText(activity,"请输入正确的手机号",Toast.LENGTH_LONG).show();
                    return;
                }

                // Uri.encode percent-encodes the phone and the feedback, so "&", spaces or
                // non-ASCII text cannot split the query: for example "a&b" is sent as "a%26b". The
                // uid is appended as it stands.
                String url=RiskControlAppInfo.online_url+"api/v1/cancellation_validate_codes/user_feedback?uid="+HelpCenter.uid+"&tel="+Uri.encode(help_phone.getText().toString())+"&feedback_content="+Uri.encode(help_content.getText().toString());

                // The body is an empty JSON object, because every value travels in the URL of this
                // GET request.
                new HttpUtils().connect(url, "get", new JSONObject(), activity, new HelpHttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject json_data) {
                        // helpCompleteCallBack is used without a null check, so it must be set
                        // before the user submits.
                        HelpCenter.helpCompleteCallBack.HelpSuccess();
                        Toast.makeText(activity,"发送成功，感谢您的反馈",Toast.LENGTH_LONG).show();
                        finish();
                    }

                    @Override
                    public void onFailure(JSONObject json_data) {
                        try {
                            HelpCenter.helpCompleteCallBack.HelpFail();
                            // HelpFail runs before the "msg" lookup. If the failure JSON has no
                            // "msg", the callback has still fired, and the JSONException is only
                            // logged, with no toast.
                            Toast.makeText(activity,json_data.getString("msg"),Toast.LENGTH_LONG).show();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }
                });


            }
        });

    }


}
