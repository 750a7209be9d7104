/*
 * Asks the server whether today is a holiday and what its current time is. It then either
 * schedules a forced-offline screen or shows that screen at once. The next holiday date is split
 * into static year, month and day strings that AntiAddictionView reads, so they are set before
 * showView starts that screen. initAntiAddiction saves the Activity used by showView and the
 * callback used by the timer, so it must run first. Every call to showView logs an anti_addiction
 * tracking event before opening the screen.
 */
package com.example.antiaddiction;

import android.app.Activity;
import android.content.Intent;

import com.example.HGRiskControlSystemCenter;
import com.example.antiaddiction.bean.AntiAddictionSetting;
import com.example.antiaddiction.callback.AntiAddictionCompleteCallBack;
import com.example.antiaddiction.callback.AntiAddictionHttpCallBack;
import com.example.utils.HttpUtils;
import com.example.antiaddiction.view.AntiAddictionView;
import com.example.bean.RiskControlAppInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AntiAddictionCenter {
    private static AntiAddictionCenter instance;

    public static AntiAddictionCenter getInstance(){
        if(instance == null) {
            instance = new AntiAddictionCenter();
        }
        return instance;
    }

    Activity activity;
    private AntiAddictionCompleteCallBack antiAddictionCompleteCallBack;

    public static String next_holiday_month;
    public static String next_holiday_year;
    public static String next_holiday_day;

    public void initAntiAddiction(Activity activity, boolean is_log, boolean orientation, AntiAddictionCompleteCallBack antiAddictionCompleteCallBack){
        this.activity = activity;
        AntiAddictionSetting.is_log = is_log;
        AntiAddictionSetting.orientation = orientation;
        this.antiAddictionCompleteCallBack = antiAddictionCompleteCallBack;
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.connect(RiskControlAppInfo.online_url + "api/v1/cancellation_validate_codes/judge_holiday", "get", new JSONObject(), activity, new AntiAddictionHttpCallBack() {
            @Override
            public void onSuccess(JSONObject msg) {
                // Init success is reported before the response is parsed, so it fires even if
                // parsing then fails.
                antiAddictionCompleteCallBack.AntiAddictionInitSuccess();
                try {
                    JSONObject res = new JSONObject(msg.getString("data"));
                    boolean is_holiday = res.getBoolean("is_holiday");
                    // The server time is in seconds and is scaled to milliseconds for Date. The
                    // hour is then read from text formatted in the device's default time zone,
                    // since no zone is set on the formatter.
                    long current_time = res.getLong("current_time") * 1000;
                    String next_time = res.getString("next_time");
                    // next_time must hold at least three dash-separated parts, taken in order as
                    // year, month and day.
                    String[] nexts = next_time.split("-");
                    next_holiday_year = nexts[0];
                    next_holiday_month = nexts[1];
                    next_holiday_day = nexts[2];

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date currentDate = new Date(current_time);
                    // In the "yyyy-MM-dd HH:mm:ss" text, characters 11 to 13 are the hour, 14 to
                    // 16 the minute and 17 to 19 the second.
                    int currentHour = Integer.parseInt(sdf.format(currentDate).substring(11, 13));
                    int forcedOfflineTime; // 强制下线时间(s)
                    // Play continues only on a holiday at hour 20 or 21; every other case goes
                    // offline at once.
                    if(currentHour >= 20 && currentHour <= 21 && is_holiday){
                        // Counts the seconds to the next full hour. For example, at 20:45:10,
                        // (60-45-1)*60 = 840 and 60-10 = 50, giving 890 seconds.
                        int minute = (60 - Integer.parseInt(sdf.format(currentDate).substring(14, 16)) - 1) * 60;
                        int second = 60 - Integer.parseInt(sdf.format(currentDate).substring(17, 19));
                        forcedOfflineTime = minute + second;
                        forcedOfflineCountdown(forcedOfflineTime);
                    } else {
                        showView();
                        antiAddictionCompleteCallBack.AntiAddictionForcedOffline();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(JSONObject error) {
                antiAddictionCompleteCallBack.AntiAddictionInitFail();
            }
        });
    }

    /**
     * The task runs once on the Timer's own thread, so showView and the callback run off the main
     * thread. The timer then cancels itself. time is in seconds.
     */
    public void forcedOfflineCountdown(int time){
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                showView();
                antiAddictionCompleteCallBack.AntiAddictionForcedOffline();
                timer.cancel();
            }
        }, time * 1000);
    }

    /**
     * The event records the device clock in milliseconds, not the server time, and the screen is
     * opened from the Activity saved by initAntiAddiction.
     */
    public void showView(){
        JSONObject eventParams = new JSONObject();
        try {
            eventParams.put("anti_addiction_time", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HGRiskControlSystemCenter.getInstance().SSTrack("anti_addiction", eventParams);
        Intent intent = new Intent(activity, AntiAddictionView.class);
        activity.startActivity(intent);
    }

}
