/*
 * A full-screen notice that tells the player when play next opens. It shows the next holiday's
 * year, month and day from AntiAddictionCenter's static fields with a fixed time of 20:00, and
 * closes when confirm is tapped.
 */
package com.example.antiaddiction.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.antiaddiction.AntiAddictionCenter;
import com.example.antiaddiction.bean.AntiAddictionSetting;
import com.example.utils.MResource;

public class AntiAddictionView extends Activity {

    Button confirm;
    TextView year, month, day, hour, minute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The title feature and window flags are set before super.onCreate and setContentView,
        // because requestWindowFeature must come before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        super.onCreate(savedInstanceState);

        // The views looked up in initView come from either layout.
        if(!AntiAddictionSetting.orientation){
            // Layouts and ids are resolved by name at runtime through MResource; orientation false
            // picks the portrait layout.
            setContentView(MResource.getIdByName(this, "layout", "antiaddiction_view"));
        } else {
            setContentView(MResource.getIdByName(this, "layout", "antiaddiction_view_land"));
        }

        initView();
    }

    public void initView(){
        confirm = findViewById(MResource.getIdByName(this, "id", "confirm"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        year = findViewById(MResource.getIdByName(this, "id", "year"));
        // These fields stay null until a holiday response is parsed, and TextView shows null as
        // empty text.
        year.setText(AntiAddictionCenter.next_holiday_year);

        month = findViewById(MResource.getIdByName(this, "id", "month"));
        month.setText(AntiAddictionCenter.next_holiday_month);

        day = findViewById(MResource.getIdByName(this, "id", "day"));
        day.setText(AntiAddictionCenter.next_holiday_day);

        hour = findViewById(MResource.getIdByName(this, "id", "hour"));
        // Hour and minute are fixed at 20:00, the start of the hour range checked in
        // AntiAddictionCenter.
        hour.setText("20");

        minute = findViewById(MResource.getIdByName(this, "id", "minute"));
        minute.setText("00");
    }

}
