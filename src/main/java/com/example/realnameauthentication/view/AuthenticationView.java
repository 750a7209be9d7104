/*
 * Runs a full-screen real-name check: the user enters a name and an ID-card number, must tick an
 * agreement toggle, and submits them by POST to the risk-control server. On success it stores the
 * name, marks the user as real-named, and on a background thread reads the current date from a web
 * server's Date header to decide adult or minor from the birth digits in the ID number. It reports
 * the outcome through the static AuthenticationCenter.authenticationCompleteCallBack.
 * AuthenticationSetting flags choose the layout and whether the user may leave without verifying.
 */
package com.example.realnameauthentication.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.HGRiskControlSystemCenter;
import com.example.bean.RiskControlAppInfo;
import com.example.realnameauthentication.AuthenticationCenter;
import com.example.realnameauthentication.bean.AuthenticationSetting;
import com.example.realnameauthentication.callback.AuthenticationHttpCallBack;
import com.example.utils.HttpUtils;
import com.example.utils.MResource;

import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationView extends Activity {

    /**
     * Holds this activity so the anonymous listeners and callbacks below can pass it to Toast,
     * HttpUtils and MResource.
     */
    Activity activity = this;

    private ImageView authentication_back;
    private EditText real_name;
    private EditText id_card;
    private Button authentication_submit;
    private Button authentication_agree;

    /**
     * Starts false, so the user must tap the agreement toggle once before a submit is accepted.
     */
    private boolean is_agree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so these calls come before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        // False picks the portrait layout and true the landscape one; both are looked up by name
        // and must define every view id initView searches for.
        if (!AuthenticationSetting.orientation) {
            setContentView(MResource.getIdByName(this, "layout", "authentication_view"));
        } else {
            setContentView(MResource.getIdByName(this, "layout", "authentication_view_land"));
        }
        // Needs to follow setContentView, since every findViewById in initView searches the layout
        // just set.
        initView();
    }

    public void initView() {

        authentication_back = findViewById(MResource.getIdByName(this, "id", "authentication_back"));
        // With AuthenticationSetting.force set, the back image only shows a notice that
        // verification is required; otherwise the activity closes without calling the completion
        // callback.
        authentication_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AuthenticationSetting.force) {
                    Toast.makeText(activity, "根据国家规定，必须实名认证后才能进入游戏。", Toast.LENGTH_LONG).show();
                } else {
                    finish();
                }
            }
        });

        real_name = findViewById(MResource.getIdByName(this, "id", "real_name"));
        id_card = findViewById(MResource.getIdByName(this, "id", "id_card"));


        authentication_submit = findViewById(MResource.getIdByName(this, "id", "authentication_submit"));
        authentication_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, then ID number, then agreement are checked in turn; the first that fails
                // shows its message and returns, so one tap gives at most one message.
                if (real_name.getText().toString().equals("") || real_name.getText().toString() == null) {
                    Toast.makeText(activity, "姓名不能为空!", Toast.LENGTH_LONG).show();
                    return;
                }
                if (id_card.getText().toString().equals("") || id_card.getText().toString() == null) {
                    Toast.makeText(activity, "身份证号码不能为空!", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!is_agree) {
                    Toast.makeText(activity, "请勾选同意认证服务!", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // Both values go into the shared AuthenticationCenter.paramsJsonObject, which
                    // is also the request body, so a later submit replaces them under the same
                    // keys; if adding fails the request is still sent.
                    AuthenticationCenter.paramsJsonObject.put("user_name", real_name.getText());
                    AuthenticationCenter.paramsJsonObject.put("id_card", id_card.getText());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HttpUtils httpUtils = new HttpUtils();
                httpUtils.connect(RiskControlAppInfo.online_url + "product_management/real_name_authentication_registers", "post", AuthenticationCenter.paramsJsonObject, activity, new AuthenticationHttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Order on success: track the event, store the name, start the background
                        // age check (its result arrives later, on another thread), show a toast,
                        // set real_name true through SSUserSetOne, then close.
                        track(true);
                        RiskControlAppInfo.real_name = real_name.getText().toString();
                        getNetTime();
                        Toast.makeText(activity, "实名认证成功", Toast.LENGTH_LONG).show();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("real_name", true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        HGRiskControlSystemCenter.getInstance().SSUserSetOne(jsonObject);
                        finish();
                    }

                    @Override
                    public void onFailure(JSONObject response) {
                        // On failure the server's msg field is shown when present, the caller gets
                        // AuthenticationFail, and the activity stays open so the user can edit and
                        // submit again.
                        track(false);
                        try {
                            Toast.makeText(activity, response.getString("msg"), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AuthenticationCenter.authenticationCompleteCallBack.AuthenticationFail();
                    }
                });
            }
        });

        authentication_agree = findViewById(MResource.getIdByName(this, "id", "authentication_agree"));
        authentication_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and swaps the background between the chosen and unchosen
                // drawables, so the picture always matches is_agree.
                is_agree = !is_agree;
                if (is_agree) {
                    authentication_agree.setBackground(MResource.getDrawableByName(activity, "drawable", "authentication_chooes"));
                } else {
                    authentication_agree.setBackground(MResource.getDrawableByName(activity, "drawable", "authentication_unchooes"));
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the back image: blocked with a notice
        // when force is set, otherwise the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (AuthenticationSetting.force) {
                Toast.makeText(activity, "根据国家规定，必须实名认证后才能进入游戏。", Toast.LENGTH_LONG).show();
            } else {
                finish();
            }
        }
        return false;
    }

    private void getNetTime() {
        // Runs off the UI thread because it opens a network connection, so AuthenticationSuccess
        // and AuthenticationFail are called from this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(AuthenticationSetting.time_url);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    // getDate gives the server's Date header in milliseconds, or 0 when the header
                    // is absent, which would format as a date around 1970 and compare as a minor.
                    long time = connection.getDate();
                    // The date is formatted with the device's default time zone, so the day
                    // compared can differ from the server's day near midnight.
                    DateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(time);
                    // Characters 6-10, 10-12 and 12-14 of the ID number are read as birth year,
                    // month and day. With birth 20050310 and date 2023-03-10 the year gap is 18,
                    // the months match, and day 10 >= 10 gives AuthenticationSuccess(1); on
                    // 2023-03-09 it gives 0.
                    String timeNow = dataFormat.format(cal.getTime());
                    //用出生日期及现实时间计算
                    if (Integer.parseInt(timeNow.substring(0, 4)) - Integer.parseInt(id_card.getText().toString().substring(6, 10)) > 18) {
                        // 年份差大于18，成年
                        AuthenticationCenter.authenticationCompleteCallBack.AuthenticationSuccess(1);
                    } else if (Integer.parseInt(timeNow.substring(0, 4)) - Integer.parseInt(id_card.getText().toString().substring(6, 10)) < 18) {
                        // 年份差小于18，未成年
                        AuthenticationCenter.authenticationCompleteCallBack.AuthenticationSuccess(0);
                    } else if (Integer.parseInt(timeNow.substring(0, 4)) - Integer.parseInt(id_card.getText().toString().substring(6, 10)) == 18) {
                        // Only reached when the year gap is exactly 18; month, then day, decides.
                        // For example, birth month 04 against current month 03 gives 0.
                        if (Integer.parseInt(timeNow.substring(5, 7)) > Integer.parseInt(id_card.getText().toString().substring(10, 12))) {
                            // 当前月份大于出生月份则成年
                            AuthenticationCenter.authenticationCompleteCallBack.AuthenticationSuccess(1);
                        } else if (Integer.parseInt(timeNow.substring(5, 7)) < Integer.parseInt(id_card.getText().toString().substring(10, 12))) {
                            //未成年
                            AuthenticationCenter.authenticationCompleteCallBack.AuthenticationSuccess(0);
                        } else if (Integer.parseInt(timeNow.substring(5, 7)) == Integer.parseInt(id_card.getText().toString().substring(10, 12))) {
                            //如果月份相同，再判断日
                            if (Integer.parseInt(timeNow.substring(8, 10)) >= Integer.parseInt(id_card.getText().toString().substring(12, 14))) {
                                // 成年
                                AuthenticationCenter.authenticationCompleteCallBack.AuthenticationSuccess(1);
                            } else {
                                //未成年
                                AuthenticationCenter.authenticationCompleteCallBack.AuthenticationSuccess(0);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Lands here on a network error, an ID number too short for the substrings, or
                    // non-digit characters that parseInt rejects.
                    e.printStackTrace();
                    // Without the date or the birth date the age is unknown: the caller is told.
                    AuthenticationCenter.authenticationCompleteCallBack.AuthenticationFail();
                }
            }
        }).start();
    }

    /**
     * Sends a "verified" event whose statu key holds the server outcome; called once per submit
     * response, before any other handling.
     */
    public void track(boolean status) {
        JSONObject json = new JSONObject();
        try {
            json.put("statu", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HGRiskControlSystemCenter.getInstance().SSTrack("verified", json);
    }
}
