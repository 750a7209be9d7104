/*
 * Abstract consent screen that runs before the Activity given by getNextAcitivity. onCreate first
 * asks the server for the user agreement and privacy policy URLs of getProductId, and picks the
 * screen only inside the success callback. Until then no content is set, and on failure only a
 * toast appears. If a consent record is stored locally, it jumps straight to the next Activity.
 * Otherwise it shows the consent layout, where a tick image toggles is_agree, the two links open
 * in a browser, refuse ends the process, and agree stores "1" in is_notification and moves on.
 */
package com.example.notification;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bean.RiskControlAppInfo;
import com.example.notification.callback.NotificationHttpCallBack;
import com.example.notification.utils.DBHelper;
import com.example.utils.HttpUtils;
import com.example.utils.MResource;

import org.json.JSONException;
import org.json.JSONObject;

/*
提示界面
 */
public abstract  class NotificationView extends Activity {

    private TextView notification_content;
    private TextView notification_user_agreement;
    private TextView notification_privacy_policy;
    private Button notification_agree;
    private Button notification_refuse;
    private ImageView notification_chooes;
    /**
     * Starts false, so agree is refused until the tick image has been tapped an odd number of
     * times.
     */
    private boolean is_agree=false;
    /**
     * Both URLs stay empty until the server response fills them. initView, which makes the links
     * clickable, runs only after that.
     */
    private String user_agreement_url="";
    private String privacy_policy_url="";

    Activity activity=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //无标题栏并全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // The request is sent before any layout is set, and its answer decides which screen, if
        // any, appears.
        new HttpUtils().connect(RiskControlAppInfo.online_url+"product_management/privacy_agreements/get_agreement_by_product_id?product_id="+getProductId(), "get", new JSONObject(), activity, new NotificationHttpCallBack() {
            @Override
            public void onSuccess(JSONObject json_data) {
                try {
                    // "data" holds a JSON string, so it is parsed a second time. If either URL key
                    // is missing, getString throws, the rest is skipped, and no layout is shown.
                    JSONObject jsonObject=new JSONObject(json_data.getString("data"));
                    user_agreement_url= jsonObject.getString("user_agreement_url");
                    privacy_policy_url= jsonObject.getString("privacy_agreement_url");

                    //判断数据库中是否有同意记录，如果有则不显示提示
                    if(readDatabase().equals("0")){
                        setContentView(MResource.getIdByName(activity,"layout","notification_view"));
                        initView();
                    }else{
                        // Any stored value other than "0", such as the "1" written by
                        // saveDatabase, skips the consent screen. finish removes it from the back
                        // stack.
                        Intent intent = new Intent( activity,getNextAcitivity());
                        activity.startActivity( intent );
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(JSONObject json_data) {
                Toast.makeText(activity,"网络连接失败，请退出重试",Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Must be called only after the notification_view layout is set, or every lookup returns null.
     */
    public void initView(){

        notification_content= findViewById(MResource.getIdByName(this,"id","notification_content"));
        //隐私提示内容可滚动
        notification_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        notification_user_agreement= findViewById(MResource.getIdByName(this,"id","notification_user_agreement"));
        notification_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(user_agreement_url);
            }
        });

        notification_privacy_policy= findViewById(MResource.getIdByName(this,"id","notification_privacy_policy"));
        notification_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(privacy_policy_url);
            }
        });

        notification_chooes= findViewById(MResource.getIdByName(this,"id","notification_chooes"));
        notification_chooes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and swaps the background: the first tap sets true with
                // the chosen drawable, and the second sets false with the unchosen one.
                is_agree= !is_agree;
                if(is_agree){
                    findViewById(MResource.getIdByName(activity,"id","notification_chooes")).setBackground(MResource.getDrawableByName(activity,"drawable","notification_chooes"));
                }else{
                    findViewById(MResource.getIdByName(activity,"id","notification_chooes")).setBackground(MResource.getDrawableByName(activity,"drawable","notification_unchooes"));
                }
            }
        });

        notification_refuse= findViewById(MResource.getIdByName(this,"id","notification_refuse"));
        notification_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭并退出app
                finish();
                // System.exit(0) ends the whole process, so every Activity of the app closes, not
                // just this one.
                System.exit(0);
            }
        });
        notification_agree= findViewById(MResource.getIdByName(this,"id","notification_agree"));
        notification_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否已同意，没同意则不能进入下一步
                if(!is_agree){
                    Toast.makeText(activity,"请认真阅读用户协议及隐私政策并同意",Toast.LENGTH_LONG).show();
                    return;
                }

                //存入数据库，标记已经同意
                saveDatabase();

                //跳转下一界面
                Intent intent = new Intent( activity,getNextAcitivity());
                // saveDatabase has already stored the flag, so on the next launch readDatabase
                // returns "1" and this screen is skipped.
                activity.startActivity( intent );

                //关闭当前界面
                finish();
            }
        });
    }

    //读取数据库
    public String readDatabase(){
        // "0" is the default. An empty table makes moveToLast false and leaves "0", as any
        // exception does.
        String output_data="0";
        try {
            SQLiteDatabase db;
            db= new DBHelper(activity).getReadableDatabase();
            Cursor cursor=db.query("is_notification",null,null,null,null,null,null);
            // moveToLast picks the newest row, so with several rows the most recent insert decides
            // the result.
            if(cursor.moveToLast()){
                output_data=cursor.getString(cursor.getColumnIndex("data"));
            }
            cursor.close();
            db.close();
        }catch(Exception e){

        }

        return output_data;
    }

    //保存数据库，1为已经同意
    public void saveDatabase(){
        SQLiteDatabase db;
        try {
            // The query and the insert both use table is_notification with a column named data,
            // opened through DBHelper.
            db= new DBHelper(activity).getWritableDatabase();
            ContentValues cv=new ContentValues();
            cv.put("data","1");
            // insert always adds a new row and never updates one, so each agree adds another "1"
            // row.
            db.insert("is_notification",null,cv);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //用手机浏览器打开URL
    public void openBrowser(String url){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // ACTION_VIEW lets the system pick an app for the URL. If no installed app handles it,
        // startActivity throws ActivityNotFoundException.
        activity.startActivity(intent);
    }

    /*获取下一跳转界面*/
    public abstract Class getNextAcitivity();
    /**
     * Called in onCreate to build the request URL, where its value is appended to the query
     * without encoding.
     */
    public abstract String getProductId();

}
