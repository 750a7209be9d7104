/*
 * A screen for binding a phone number: the user enters a number, requests a code, then submits the
 * code, and the result goes to BindPhoneCenter's static callback. Requesting a code disables the
 * button and starts a background countdown thread that sends one message per second to a Handler.
 * The Handler writes the seconds left onto the button and enables it again at zero. The worker and
 * the handler share timeNumber and the volatile exit flag.
 */
package com.example.bindphone.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.bean.RiskControlAppInfo;
import com.example.bindphone.BindPhoneCenter;
import com.example.bindphone.bean.BindPhoneSetting;
import com.example.bindphone.callback.BindPhoneHttpCallBack;
import com.example.utils.HttpUtils;
import com.example.utils.MResource;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneView extends Activity {

    /**
     * Kept so the anonymous listeners and HTTP callbacks can reach this Activity as a Context.
     */
    Activity activity = this;
    private ImageView bindphone_back;
    private EditText phone;
    private EditText code;
    private Button bindphone_getcode;
    private Button bindphone_confirm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        super.onCreate(savedInstanceState);

        if(!BindPhoneSetting.orientation){
            setContentView(MResource.getIdByName(this, "layout", "bindphone_view"));
        } else {
            setContentView(MResource.getIdByName(this, "layout", "bindphone_view_land"));
        }

        initView();
    }

    public void initView(){
        bindphone_back = findViewById(MResource.getIdByName(this, "id", "bindphone_back"));
        bindphone_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        phone = findViewById(MResource.getIdByName(this, "id", "phone"));
        code = findViewById(MResource.getIdByName(this, "id", "code"));

        bindphone_getcode = findViewById(MResource.getIdByName(this, "id", "bindphone_getcode"));
        bindphone_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected; whitespace or a malformed number is sent on to
                // the server.
                if(phone.getText().toString().equals("") || phone.getText().toString() == null){
                    Toast.makeText(activity, "手机号不能为空!", Toast.LENGTH_LONG).show();
                } else {
                    HttpUtils httpUtils = new HttpUtils();
                    //发送验证码
                    httpUtils.connect(RiskControlAppInfo.online_url + "api/v1/cancellation_validate_codes/send_code?tel=" + Uri.encode(phone.getText().toString()) + "&uid=" + BindPhoneCenter.uid, "get", new JSONObject(), activity, new BindPhoneHttpCallBack() {
                        @Override
                        public void onSuccess(JSONObject msg) {
                            // The countdown starts only after the server accepts the request, so a
                            // failed send leaves the button enabled.
                            startTimer();
                            Toast.makeText(activity, "获取验证码成功,请留意信息", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFailure(JSONObject error) {
                            Toast.makeText(activity, "获取验证码失败,请重试", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });

        bindphone_confirm = findViewById(MResource.getIdByName(this, "id", "bindphone_confirm"));
        bindphone_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(phone.getText().toString().equals("") || phone.getText().toString() == null){
                    Toast.makeText(activity, "手机号不能为空!", Toast.LENGTH_LONG).show();
                } else if(code.getText().toString().equals("") || code.getText().toString() == null){
                    Toast.makeText(activity, "验证码不能为空!", Toast.LENGTH_LONG).show();
                } else {
                    HttpUtils httpUtils = new HttpUtils();
                    //验证手机号
                    httpUtils.connect(RiskControlAppInfo.online_url + "api/v1/cancellation_validate_codes/verify_by_tel?tel=" + Uri.encode(phone.getText().toString()) + "&uid=" + BindPhoneCenter.uid + "&validate_code=" + code.getText().toString(), "get", new JSONObject(), activity, new BindPhoneHttpCallBack() {
                        @Override
                        public void onSuccess(JSONObject msg) {
                            // Both outcomes call bindPhoneCompleteCallBack, so BindPhoneCenter
                            // must have set it before this screen is used.
                            BindPhoneCenter.bindPhoneCompleteCallBack.BindPhoneSuccess();
                            Toast.makeText(activity, "绑定手机成功", Toast.LENGTH_LONG).show();
                            finish();
                        }

                        @Override
                        public void onFailure(JSONObject error) {
                            BindPhoneCenter.bindPhoneCompleteCallBack.BindPhoneFail();
                            try {
                                // The failure body should carry a msg string; if it does not, the
                                // toast is skipped and only the stack trace is printed.
                                Toast.makeText(activity, error.getString("msg"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Written on the UI thread and read in the worker's loop; volatile makes a stop visible to
     * that loop.
     */
    private volatile boolean exit = false;
    /**
     * Seconds left, decremented by the worker and shown by the handler.
     */
    private int timeNumber = 60;

    public void startTimer(){
        // Clears the stop flag that the previous round's zero tick or onDestroy left set.
        exit = false;
        bindphone_getcode.setEnabled(false);
        new Thread(new CountdownTask()).start();
    }

    @Override
    protected void onDestroy() {
        // A countdown still running ends with the screen.
        exit = true;
        super.onDestroy();
    }

    public class CountdownTask implements  Runnable {
        @Override
        public void run() {
            // Ticks once a second and messages the handler. Stops after the 0 tick, so a new round
            // cannot revive it, or once the screen is destroyed.
            while (!exit) {
                try {
                    Thread.sleep(1000);
                    timeNumber--;
                    // A new round starts with timeNumber still at 0. The first tick makes it -1,
                    // which resets it to 60 without a message, so that round first shows 59 after
                    // two seconds.
                    if (timeNumber == -1) {
                        timeNumber = 60;
                        continue;
                    }
                    // The message carries no count; the handler reads timeNumber itself.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                    // Stopping right after the zero message keeps the worker from counting below 0
                    // before the handler restores the button.
                    if (timeNumber == 0) {
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Built while the Activity is constructed on the UI thread, so handleMessage runs there and
     * may change views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bindphone_getcode.post(new Runnable() {

                @Override
                public void run() {
                    // At 0 the label returns to its request text; otherwise it shows the seconds
                    // left, for example 59 after the first tick.
                    if(timeNumber == 0){
                        bindphone_getcode.setText("获取验证码");
                    } else {
                        bindphone_getcode.setText(String.valueOf(timeNumber));
                    }
                }
            });
            // At 0 the button works again; the worker has already stopped.
            if(timeNumber == 0){
                bindphone_getcode.setEnabled(true);
                exit = true;
            }
        }
    };
}
