/*
 * Shows the about-us page, picking a portrait or landscape layout from AboutUsSetting.orientation,
 * so that flag must be set before the activity starts. Of its three buttons, one closes the page.
 * The other two hand the user-agreement or privacy URL from AboutUsSetting to an outside app
 * through an ACTION_VIEW intent. Layouts and views are found by name through MResource.
 */
package com.example.aboutus.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.aboutus.bean.AboutUsSetting;
import com.example.utils.MResource;

/*
关于我们界面
 */
public class AboutUsView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window features are requested before super.onCreate and setContentView, because
        // Android rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // false loads "aboutus_view" and true loads "aboutus_view_land"; both layouts need the
        // same three view ids.
        if(!AboutUsSetting.orientation){
            setContentView(MResource.getIdByName(this, "layout", "aboutus_view"));
        } else {
            setContentView(MResource.getIdByName(this, "layout", "aboutus_view_land"));
        }

        initView();
    }

    public void initView(){
        findViewById(MResource.getIdByName(this, "id", "aboutus_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(MResource.getIdByName(this, "id", "aboutus_user_agreement")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBrowser(AboutUsSetting.user_agreement_url);
            }
        });
        findViewById(MResource.getIdByName(this, "id", "aboutus_privacy_policy")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBrowser(AboutUsSetting.privacy_policy_url);
            }
        });
    }

    //用手机浏览器打开URL
    public void openBrowser(String url){
        // The URL is read from AboutUsSetting at click time, so values changed after the page
        // opened still take effect.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
