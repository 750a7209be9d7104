/*
 * Provides one singleton facade that starts crash reporting, analytics, ad mediation and
 * attribution, fetches server switches that decide login and ad access for each kind of device,
 * and forwards verification, anti-addiction, phone binding, help, login and withdrawal screens to
 * their own center classes. Static fields such as activity, productId, channel and adCallBack are
 * shared by every flow, and the latest caller overwrites them. The expected order is init3rdSdk
 * (which sets SSInstance once a device query ID arrives), then init for the switches, then the
 * gated calls. Each ad goes through gromoreLoadAdSpace, gromoreLoadAdContent and gromoreAdShow for
 * one ad_type, and every step logs an analytics event through SSTrack.
 */
package com.example;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.example.HGRiskControlSystem.callback.EquipmentControlCallBack;
import com.example.HGRiskControlSystem.callback.HGRiskControlSystemCompleteCallBack;
import com.example.HGRiskControlSystem.callback.HGRiskControlSystemHttpCallBack;
import com.example.utils.HttpUtils;
import com.example.aboutus.AboutUsCenter;
import com.example.aboutus.callback.AboutUsCompleteCallBack;
import com.example.antiaddiction.AntiAddictionCenter;
import com.example.antiaddiction.callback.AntiAddictionCompleteCallBack;
import com.example.bean.BuriedPointPublicAttribute;
import com.example.bean.RiskControlAppInfo;
import com.example.bindphone.BindPhoneCenter;
import com.example.bindphone.callback.BindPhoneCompleteCallBack;
import com.example.callback.AdCallBack;
import com.example.callback.GetUserAttributeCallBack;
import com.example.callback.HttpCallBack;
import com.example.callback.InitCallBack;
import com.example.cancleaccount.CancleAccountCenter;
import com.example.cancleaccount.callback.CancleAccountCompleteCallBack;
import com.example.equipmentjudgment.EquipmentJudgmentCenter;
import com.example.equipmentjudgment.callback.EquipmentJudgmentCallBack;
import com.example.gromore.GMAdLifecycleListener;
import com.example.gromore.GMAdManagerHolder;
import com.example.gromore.RewardVideo;
import com.example.help.HelpCenter;
import com.example.help.callback.HelpCompleteCallBack;
import com.example.notification.U3DNotificationView;
import com.example.notification.callback.NotificationCallBack;
import com.example.notification.callback.NotificationHttpCallBack;
import com.example.realnameauthentication.AuthenticationCenter;
import com.example.realnameauthentication.callback.AuthenticationCompleteCallBack;
import com.example.thinkingSdk.TDTracker;
import com.example.tokenlogin.TokenLoginCenter;
import com.example.tokenlogin.callback.TokenLoginCallBack;
import com.example.tourist.TouristCenter;
import com.example.tourist.callback.TouristLoginCallBack;
import com.example.trackingIO.TrackingUtils;
import com.example.wxutils.callback.WXCallBack;
import com.example.wxwithdrawal.VchatWithdrawalCenter;
import com.example.wxwithdrawal.callback.VchatWithdrawalCallBack;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the per-user switch strings from the server, the four mediation ad objects and the
 * analytics handle. The instance methods read and write these, while the static fields carry
 * context that other classes can also reach.
 */
public class HGRiskControlSystemCenter {

    /**
     * Created lazily by getInstance and never cleared, so all instance state below lives for as
     * long as the process does.
     */
    private static HGRiskControlSystemCenter instance;

    /**
     * Analytics handle used by SSTrack and the SSUser methods. It stays null until the query ID
     * listener in init3rdSdk receives a non-null ID or initSS runs, so every tracking call depends
     * on one of those having happened first.
     */
    public ThinkingAnalyticsSDK SSInstance;

    /**
     * Returns the one shared instance, creating it on the first call; every later call returns
     * that same object.
     */
    public static HGRiskControlSystemCenter getInstance() {
        if (instance == null) {
            instance = new HGRiskControlSystemCenter();
        }
        return instance;
    }

    /**
     * Context shared by the ad methods, which build and show ads against it. init3rdSdk, init,
     * vchatLogin and tokenLogin overwrite it, touristLogin does not, so ads bind to whichever of
     * those activities was passed most recently.
     */
    public static Activity activity;
    public static String productId;
    public static String channel;
    public static String oaid;
    public static String versionName;
    /**
     * Set by gromoreLoadAdSpace and read by every ad listener in this class, so only the callback
     * from the most recent gromoreLoadAdSpace call receives events, even those from ads whose
     * listeners were attached earlier.
     */
    public static AdCallBack adCallBack;

    /**
     * Used only to build the configuration query URL in init.
     */
    private String uid;

    /**
     * Server switches, all null until the request in init succeeds. The device branches compare
     * the login and ad switches with "1" (allow) and "0" (refuse), and the screen methods compare
     * theirs with "2" or "3". Any other value matches no branch, so the matching callback is not
     * called at all.
     */
    private String simulator_login_status;  //模拟器登录
    private String more_open_login_status;  //多开登录
    private String exception_login_status;  //异常设备登录
    private String open_real_name_authentication_status;  //实名认证
    private String anti_addiction_status;  //防沉迷
    private String mobile_phone_bind_status;  //手机绑定

    /**
     * Ad-watching switches read in equipmentJudgment. The count is kept as text and is parsed with
     * Integer.parseInt only in the judgment-failed branch, so a non-numeric value there throws
     * NumberFormatException at that point rather than when init reads it.
     */
    private String simulator_watch_advertisement_status;  //模拟器看广告
    private String more_open_watch_advertisement_status;  //多开看广告
    private String exception_device_watch_advertisement_status;  //异常设备看广告
    private String exception_device_watch_advertisement_num;  //异常设备看广告次数

    // 微信登录
    public static WXCallBack wxCallBack;
    /**
     * Public statics filled by vchatLogin so that other classes can reach the callback and the
     * WeChat app ID after this method has returned.
     */
    public static String wxAppId;

    //初始化第三方SDK
    public void init3rdSdk(Activity mActivity, String pId, String mChannel, InitCallBack initCallBack) {
        // Starts every third-party SDK from the manifest meta-data. Bugly, UMeng, the mediation
        // holder, the device-ID library and the attribution tracker start synchronously, while
        // analytics waits for the asynchronous query ID. initCallBack fires from that listener, so
        // when it runs depends on the device-ID library, not on this method returning.
        activity = mActivity;
        productId = pId;
        channel = mChannel;

        ApplicationInfo appInfo;
        try {
            // GET_META_DATA is what fills appInfo.metaData. Each key read from it (SSAppId,
            // SSReportUrl, BuglyAppId, UMengAppId, UMengChannel, SMAppId, RYAppKey) goes through
            // Bundle.getString, which returns null for a key the manifest does not declare.
            appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appInfo = null;
        }
        // Read into locals before the listener is created because the anonymous Listener captures
        // them; they must stay effectively final for that.
        String SSAppId = appInfo.metaData.getString("SSAppId");
        String SSReportUrl = appInfo.metaData.getString("SSReportUrl");

        CrashReport.initCrashReport(mActivity, appInfo.metaData.getString("BuglyAppId"), false);
        UMConfigure.init(mActivity, appInfo.metaData.getString("UMengAppId"), appInfo.metaData.getString("UMengChannel"), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Starts the mediation SDK wrapper here, ahead of any gromoreLoadAdSpace call that follows
        // init3rdSdk.
        GMAdManagerHolder.init(mActivity);

        //获取数盟设备ID后初始化TD
        Main.init(mActivity, appInfo.metaData.getString("SMAppId"));
        // Requests the device query ID. The listener logs in to analytics with that ID as the
        // account, sets super properties and then tracks app_launch, so app_launch already carries
        // the super properties. A null ID skips all analytics setup and calls onInitFail, which
        // leaves SSInstance unset.
        Main.getQueryID(mActivity, "channel", "message", 1, new Listener() {
            @Override
            public void handler(String queryId) {
                // Stored globally before the null check so the queryID super property and other
                // readers of RiskControlAppInfo see the same value.
                RiskControlAppInfo.shuzilm_queryId = queryId;
                if (RiskControlAppInfo.shuzilm_queryId != null) {
                    TDTracker.initThinkingDataSDK(mActivity, SSAppId, SSReportUrl);
                    SSInstance = TDTracker.getInstance();
                    SSInstance.login(RiskControlAppInfo.shuzilm_queryId);
                    // Runs before the first SSTrack of the launch. SSTrack clears
                    // is_first_time_track, so the is_first_time property captured here keeps the
                    // value the flag had before any event was sent.
                    setSSPublicAttributeEvent(pId, mChannel);

                    // Brand, model and OS version go into app_launch. If a put throws, the event
                    // is still sent with the keys that were put before the failure.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("equipment_brand", BuriedPointPublicAttribute.getManufacturer());
                        jsonObject.put("device_model", BuriedPointPublicAttribute.getModel());
                        jsonObject.put("system_version", BuriedPointPublicAttribute.getPhoneSystemVersion());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    SSTrack("app_launch", jsonObject);

                    // Success is reported only after analytics login and app_launch, and it hands
                    // the caller the same query ID that became the analytics account.
                    initCallBack.onInitSuccess(RiskControlAppInfo.shuzilm_queryId);
                } else {
                    initCallBack.onInitFail();
                }
            }
        });

        // Attribution starts with the channel passed in and the RYAppKey meta-data, whatever the
        // query ID listener later receives.
        TrackingUtils.initWithKeyAndChannelId(mActivity.getApplication(), mChannel, appInfo.metaData.getString("RYAppKey"), null);

        // Start time in milliseconds. onDestroy subtracts it from the current time to report
        // session length in app_end.
        RiskControlAppInfo.enter_game_time = System.currentTimeMillis();
    }

    /**
     * Fetches the switch configuration for this uid. Each switch is read in order with getString,
     * so a missing key throws, stops the remaining assignments and leaves those fields at their
     * previous values (null on the first call). HGRiskControlSystemSuccess still runs in that
     * case, and only the HTTP failure path reports HGRiskControlSystemFail.
     */
    public void init(Activity mActivity, String uid, HGRiskControlSystemCompleteCallBack hgRiskControlSystemCompleteCallBack) {
        activity = mActivity;

        this.uid = uid;

        HttpUtils httpUtils = new HttpUtils();
        // A GET with an empty JSON body. The result comes only through the
        // HGRiskControlSystemHttpCallBack, so callers must wait for it before calling any gated
        // method.
        httpUtils.connect(RiskControlAppInfo.online_url + "api/v1/cancellation_validate_codes/get_config_status?uid=" + uid, "get", new JSONObject(), mActivity, new HGRiskControlSystemHttpCallBack() {
            @Override
            public void onSuccess(JSONObject entity) {
                try {
                    // data must be an array whose first element is an object; that element is
                    // turned into a string and parsed again. For example
                    // data:[{"simulator_login_status":"1",...}] sets simulator_login_status to
                    // "1", and any later elements are ignored.
                    JSONObject dataObjectJson = new JSONObject(entity.getJSONArray("data").get(0).toString());
                    simulator_login_status = dataObjectJson.getString("simulator_login_status");  //模拟器登录
                    more_open_login_status = dataObjectJson.getString("more_open_login_status");  //多开登录
                    exception_login_status = dataObjectJson.getString("exception_login_status");  //异常设备登录
                    open_real_name_authentication_status = dataObjectJson.getString("open_real_name_authentication_status");  //实名认证
                    anti_addiction_status = dataObjectJson.getString("anti_addiction_status");  //防沉迷
                    mobile_phone_bind_status = dataObjectJson.getString("mobile_phone_bind_status");  //手机绑定

                    simulator_watch_advertisement_status = dataObjectJson.getString("simulator_watch_advertisement_status");  //模拟器看广告
                    more_open_watch_advertisement_status = dataObjectJson.getString("more_open_watch_advertisement_status");  //多开看广告
                    exception_device_watch_advertisement_status = dataObjectJson.getString("exception_device_watch_advertisement_status");  //异常设备看广告
                    exception_device_watch_advertisement_num = dataObjectJson.getString("exception_device_watch_advertisement_num");  //异常设备看广告次数
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Sits outside the try, so success is reported even when parsing threw, and a
                // partly loaded configuration looks the same as a full one to the caller.
                hgRiskControlSystemCompleteCallBack.HGRiskControlSystemSuccess();
            }

            @Override
            public void onFailure(JSONObject entity) {
                hgRiskControlSystemCompleteCallBack.HGRiskControlSystemFail();
            }
        });
    }

    //实名认证
    public void authentication(Activity activity, boolean isLandscape, boolean isPopup, JSONObject jsonObject, AuthenticationCompleteCallBack authenticationCompleteCallBack) {
        // Needs init to have succeeded, because before that the status is null and calling equals
        // on it throws. "2" opens verification with the fourth argument false and "3" with true;
        // any other value does nothing and the callback is never called.
        if (open_real_name_authentication_status.equals("2")) {
            AuthenticationCenter.getInstance().initAuthentication(activity, isLandscape, isPopup, false, jsonObject, authenticationCompleteCallBack);
        } else if (open_real_name_authentication_status.equals("3")) {
            AuthenticationCenter.getInstance().initAuthentication(activity, isLandscape, isPopup, true, jsonObject, authenticationCompleteCallBack);
        }
    }

    //防沉迷
    public void antiAddiction(Activity activity, boolean isLandscape, boolean isPopup, AntiAddictionCompleteCallBack antiAddictionCompleteCallBack) {
        // "2" and "3" both open the same screen with identical arguments; other values skip it
        // silently, so the callback never fires.
        if (anti_addiction_status.equals("2") || anti_addiction_status.equals("3")) {
            AntiAddictionCenter.getInstance().initAntiAddiction(activity, isLandscape, isPopup, antiAddictionCompleteCallBack);
        }
    }

    //手机绑定
    public void bindPhone(Activity activity, boolean isLandscape, boolean isPopup, String phoneNumber, BindPhoneCompleteCallBack bindPhoneCompleteCallBack) {
        // Only "2" opens phone binding; unlike verification, "3" is not handled here and, like any
        // other value, leaves the callback uncalled.
        if (mobile_phone_bind_status.equals("2")) {
            BindPhoneCenter.getInstance().initBindPhone(activity, isLandscape, isPopup, phoneNumber, bindPhoneCompleteCallBack);
        }
    }

    //帮助页
    public void help(Activity activity, boolean isLandscape, boolean isPopup, String note, HelpCompleteCallBack helpCompleteCallBack) {
        // Help, About Us and account cancellation are not gated by any server switch and forward
        // their arguments unchanged to their centers.
        HelpCenter.getInstance().initHelp(activity, isLandscape, isPopup, note, helpCompleteCallBack);
    }

    //关于我们
    public void aboutUs(Activity activity, boolean isLandscape, boolean isPopup, String customerQQ, AboutUsCompleteCallBack aboutUsCompleteCallBack) {
        AboutUsCenter.getInstance().initAboutUs(activity, isLandscape, isPopup, customerQQ, aboutUsCompleteCallBack);
    }

    //注销账号
    public void cancleAccount(Activity activity, boolean isLandscape, boolean isPopup, String phoneNumber, String webPageUrl, CancleAccountCompleteCallBack cancleAccountCompleteCallBack) {
        CancleAccountCenter.getInstance().initCancleAccount(activity, isLandscape, isPopup, phoneNumber, webPageUrl, cancleAccountCompleteCallBack);
    }

    //设备判断
    public void equipmentJudgment(Activity activity, String productId, boolean isLandscape, EquipmentControlCallBack equipmentControlCallBack) {
        // Maps each device verdict to a login decision and an ad decision using the switches from
        // init. The allowLogin argument names the device kind: 0 normal, 1 simulator, 2
        // multi-open, 3 judgment failed. allowWatchAd receives 0 except in the judgment-failed
        // branch, where it receives the server count; for example a count of "5" gives
        // allowWatchAd(5). The productId parameter shadows the static field and is passed on as
        // given.
        EquipmentJudgmentCenter.getInstance().initEquipmentJudgment(activity, productId, isLandscape, new EquipmentJudgmentCallBack() {
            //正常设备
            @Override
            public void NormalEquipment() {
                // Normal devices are never checked against a switch and always receive both allow
                // calls.
                equipmentControlCallBack.allowLogin(0);
                equipmentControlCallBack.allowWatchAd(0);
            }

            //模拟器设备
            @Override
            public void SimulatorEquipment() {
                // Login and ads are decided independently. A simulator can be refused login yet
                // allowed ads: simulator_login_status "0" with
                // simulator_watch_advertisement_status "1" calls refuseLogin and then
                // allowWatchAd(0).
                if (simulator_login_status.equals("1")) {
                    equipmentControlCallBack.allowLogin(1);
                } else if (simulator_login_status.equals("0")) {
                    equipmentControlCallBack.refuseLogin();
                }
                if (simulator_watch_advertisement_status.equals("1")) {
                    equipmentControlCallBack.allowWatchAd(0);
                } else if (simulator_watch_advertisement_status.equals("0")) {
                    equipmentControlCallBack.refuseWatchAd();
                }
            }

            //多开设备
            @Override
            public void MultiSwitchEquipment() {
                // Same pattern as the simulator branch, but driven by the multi-open switches and
                // reporting device kind 2 to allowLogin.
                if (more_open_login_status.equals("1")) {
                    equipmentControlCallBack.allowLogin(2);
                } else if (more_open_login_status.equals("0")) {
                    equipmentControlCallBack.refuseLogin();
                }
                if (more_open_watch_advertisement_status.equals("1")) {
                    equipmentControlCallBack.allowWatchAd(0);
                } else if (more_open_watch_advertisement_status.equals("0")) {
                    equipmentControlCallBack.refuseWatchAd();
                }
            }

            //异常设备
            @Override
            public void AbnormalEquipment() {
                // Abnormal devices are refused both, whatever the switches say;
                // exception_login_status and the exception ad switches only govern the
                // judgment-failed branch below.
                equipmentControlCallBack.refuseLogin();
                equipmentControlCallBack.refuseWatchAd();
            }

            //设备判断失败
            @Override
            public void DeviceJudgmentFailed() {
                // The judgment-failed branch is the only place the exception switches are read,
                // and the only one that passes a server-supplied number to allowWatchAd.
                if (exception_login_status.equals("1")) {
                    equipmentControlCallBack.allowLogin(3);
                } else if (exception_login_status.equals("0")) {
                    equipmentControlCallBack.refuseLogin();
                }
                if (exception_device_watch_advertisement_status.equals("1")) {
                    equipmentControlCallBack.allowWatchAd(Integer.parseInt(exception_device_watch_advertisement_num));
                } else if (exception_device_watch_advertisement_status.equals("0")) {
                    equipmentControlCallBack.refuseWatchAd();
                }
            }
        });
    }

    //微信登录
    public void vchatLogin(Activity mActivity, String mWxAppId, String pId, String mChannel, String mVersionName, String mOaid, WXCallBack mWxCallBack) {
        // Stores the caller's context in the statics and then starts WeChat authorization. The
        // method returns nothing about the outcome, so the result has to come back through the
        // stored wxCallBack.
        activity = mActivity;
        wxCallBack = mWxCallBack;
        wxAppId = mWxAppId;
        productId = pId;
        oaid = mOaid;
        channel = mChannel;
        versionName = mVersionName;

        // IWXAPI 是第三方app和微信通信的openApi接口
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxAppId, true);
        // 将该app注册到微信
        api.registerApp(wxAppId);

        //发起微信授权请求
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks the user to let the app read their basic WeChat profile. The state
        // string travels with the request and is returned in the response, so a handler can match
        // the two.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    //游客登录
    public void touristLogin(Activity mActivity, String pId, String mChannel, String mVersionName, String mOaid, TouristLoginCallBack mCallBack) {
        // Updates the product, oaid, channel and version statics but leaves activity untouched,
        // unlike the other login entry points.
        productId = pId;
        oaid = mOaid;
        channel = mChannel;
        versionName = mVersionName;

        TouristCenter.getInstance().login(mActivity, productId, oaid, mCallBack);
    }

    //微信提现
    public void vchatWithdrawal(Activity mActivity, JSONObject jsonObject, VchatWithdrawalCallBack vchatWithdrawalCallBack) {
        // Forwards the JSONObject unchanged; the JSON-string overload further down parses first
        // and then calls the same center.
        VchatWithdrawalCenter.getInstance().withdrawal(mActivity, jsonObject, vchatWithdrawalCallBack);
    }

    //获取用户协议网址
    public void getUserAgreementUrl(Activity mActivity, String productId, NotificationCallBack notificationCallBack) {
        // Looks up the agreement links for productId and hands back a new object in which the
        // privacy link key is renamed from privacy_agreement_url to privacy_policy_url. data
        // arrives as a JSON string and is parsed a second time. A JSONException is only printed,
        // so then neither onSuccess nor onFail is called; server failures pass the raw entity to
        // onFail.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.connect(RiskControlAppInfo.online_url + "product_management/privacy_agreements/get_agreement_by_product_id?product_id=" + productId, "get", new JSONObject(), mActivity, new NotificationHttpCallBack() {
            @Override
            public void onSuccess(JSONObject entity) {
                try {
                    JSONObject data = new JSONObject(entity.getString("data"));

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user_agreement_url", data.getString("user_agreement_url"));
                    jsonObject.put("privacy_policy_url", data.getString("privacy_agreement_url"));

                    notificationCallBack.onSuccess(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(JSONObject entity) {
                notificationCallBack.onFail(entity);
            }
        });
    }

    //初始化Bugly
    public void initBugly(Application context, String buglyId, boolean showLog) {
        // An alternative to the Bugly start inside init3rdSdk that takes the ID and log flag
        // directly and an Application context; calling both calls initCrashReport twice.
        CrashReport.initCrashReport(context, buglyId, showLog);
    }

    //初始化友盟
    public void initUMeng(Application context, String uMengId, String channel) {
        // An alternative to the UMeng start inside init3rdSdk, with the same device type and
        // automatic page collection but a caller-supplied ID and channel.
        UMConfigure.init(context, uMengId, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * One slot for each kind of ad. gromoreLoadAdSpace replaces the object for its type,
     * gromoreLoadAdContent loads it, gromoreAdShow shows it, and onDestroy destroys whichever are
     * non-null.
     */
    private GMUnifiedNativeAd mTTUnifiedNativeAd;
    /**
     * Starts empty and is replaced wholesale by each native load; gromoreAdShow uses only its
     * first element.
     */
    private List<GMNativeAd> mAds = new ArrayList<>();
    private GMInterstitialFullAd mTTInterstitialFullAd;
    private GMRewardAd mTTRewardAd;
    /**
     * Public and static, unlike the other ad slots, so other classes can reach the current splash
     * ad.
     */
    public static GMSplashAd mTTSplashAd;

    /**
     * Registered only when a native ad is created before the mediation config has loaded. Its
     * configLoad does nothing, and onDestroy unregisters it whether or not it was ever registered.
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {

        }
    };

    /**
     * First step of an ad: creates the ad object for ad_type ("0" splash, "1" reward, "2" native,
     * "3" full interstitial) with the static activity and records adCallBack for every later
     * event. Any other ad_type creates nothing but still logs Mustang_ad_unit_request. The load
     * and show steps dereference the field for their type, so they need this call first with the
     * same ad_type.
     */
    public void gromoreLoadAdSpace(String adpos_id, String ad_type, String ad_scenes_name, String adpos_name, AdCallBack mAdCallBack) {
        adCallBack = mAdCallBack;

        if (ad_type.equals("0")) {
            mTTSplashAd = new GMSplashAd(activity, adpos_id);
        } else if (ad_type.equals("1")) {
            mTTRewardAd = new GMRewardAd(activity, adpos_id);
        } else if (ad_type.equals("2")) {
            mTTUnifiedNativeAd = new GMUnifiedNativeAd(activity, adpos_id);
            // The native ad is created either way; the config callback is only added when
            // configLoadSuccess reports the mediation config as not yet loaded.
            if (!GMMediationAdSdk.configLoadSuccess()) {
                GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
            }
        } else if (ad_type.equals("3")) {
            mTTInterstitialFullAd = new GMInterstitialFullAd(activity, adpos_id);
        }

        // The request event carries the four arguments as given; if a put throws, the keys after
        // it are missing but the event is still tracked.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adpos_id", adpos_id);
            jsonObject.put("ad_type", ad_type);
            jsonObject.put("ad_scenes_name", ad_scenes_name);
            jsonObject.put("adpos_name", adpos_name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SSTrack("Mustang_ad_unit_request", jsonObject);
    }

    /**
     * Second step: attaches listeners to the ad created by gromoreLoadAdSpace, starts its load and
     * logs Mustang_ad_source_request whatever the outcome. Load results reach adCallBack
     * asynchronously, after this method has returned. The two overloads below repeat this body but
     * add splash network info, take a native size, or change the reward listener.
     */
    public void gromoreLoadAdContent(String adpos_id, String ad_type, String adpos_name, String ad_pos_type, String ad_pos_type_name, String ad_style) {
        if (ad_type.equals("0")) { //开屏
            // Set before loadAd so display events are wired up whenever the splash is later shown
            // from gromoreAdShow.
            mTTSplashAd.setAdSplashListener(new GMSplashAdListener() {
                @Override
                public void onAdClicked() {
                    adCallBack.onAdClicked();
                }

                @Override
                public void onAdShow() {
                    // Each non-null part of the show eCPM overwrites the shared RiskControlAppInfo
                    // value, while a null part leaves the value from an earlier ad in place.
                    // gromoreAdShow, gromoreAdClick and gromoreAdClose read these fields for their
                    // events.
                    if (mTTSplashAd.getShowEcpm() != null) {
                        if (mTTSplashAd.getShowEcpm().getAdNetworkPlatformName() != null) {
                            RiskControlAppInfo.mediation = mTTSplashAd.getShowEcpm().getAdNetworkPlatformName();
                        }
                        if (mTTSplashAd.getShowEcpm().getAdNetworkRitId() != null) {
                            RiskControlAppInfo.placement_id = mTTSplashAd.getShowEcpm().getAdNetworkRitId();
                        }
                        if (mTTSplashAd.getShowEcpm().getPreEcpm() != null) {
                            RiskControlAppInfo.ad_ecpm_estimate = mTTSplashAd.getShowEcpm().getPreEcpm();
                        }
                    }

                    adCallBack.onAdShow(mTTSplashAd.getShowEcpm());
                }

                @Override
                public void onAdShowFail(AdError adError) {
                    adCallBack.onAdShowFail(adError);
                }

                @Override
                public void onAdSkip() {
                    // Skipping and natural dismissal both report onAdDismiss with adpos_id, so the
                    // caller cannot tell them apart.
                    adCallBack.onAdDismiss(adpos_id);
                }

                @Override
                public void onAdDismiss() {
                    adCallBack.onAdDismiss(adpos_id);
                }
            });
            // Asks for a full-screen image, preloading, sound on at full volume and a 4000 ms load
            // timeout, after which the load callback's onAdLoadTimeout is forwarded to adCallBack.
            GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                    .setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                    .setSplashPreLoad(true)
                    //是否支持静音播放
                    .setMuted(false)
                    //音量大小 [0-1]即0%到100%
                    .setVolume(1f)
                    .setTimeOut(4000) //超时时间，单位为毫秒
                    .setSplashButtonType(1)
                    .setDownloadType(1)
                    .build();
            mTTSplashAd.loadAd(
                    adSlot,
                    new GMSplashAdLoadCallback() {
                        @Override
                        public void onSplashAdLoadFail(AdError adError) {
                            adCallBack.onAdLoadFail(adError);
                        }

                        @Override
                        public void onSplashAdLoadSuccess() {
                            adCallBack.onAdLoadSuccess();
                        }

                        @Override
                        public void onAdLoadTimeout() {
                            adCallBack.onAdLoadTimeout();
                        }
                    }
            );
        } else if (ad_type.equals("1")) { //激励
            // The reward request carries fixed per-network custom data, plays muted at volume 0
            // and names a fixed reward of 3; none of these come from the arguments.
            Map<String, String> map = new HashMap<>();
            map.put("pangle", "pangle media_extra");
            map.put("gdt", "gdt custom data");
            map.put("ks", "ks custom data");
            GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                    .setMuted(true)
                    //音量大小 [0-1]即0%到100%
                    .setVolume(0f)
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setCustomData(map)
                    .setRewardName("金币")
                    .setRewardAmount(3)
                    .setUserID("user123")
                    .setOrientation(1)
                    .build();
            // Success is reported at the cached stage, while onRewardVideoAdLoad is left empty, so
            // the caller hears of success only once the video is cached. The show listener is
            // attached right after loadAd returns, before any show.
            mTTRewardAd.loadAd(
                    adSlot,
                    new GMRewardedAdLoadCallback() {
                        @Override
                        public void onRewardVideoLoadFail(AdError adError) {
                            adCallBack.onAdLoadFail(adError);
                        }

                        @Override
                        public void onRewardVideoCached() {
                            adCallBack.onAdLoadSuccess();
                        }

                        @Override
                        public void onRewardVideoAdLoad() {

                        }
                    }
            );
            //设置激励视频广告的展示监听器
            mTTRewardAd.setRewardAdListener(
                    new GMRewardedAdListener() {
                        @Override
                        public void onRewardedAdShow() {
                            if (mTTRewardAd.getShowEcpm() != null) {
                                if (mTTRewardAd.getShowEcpm().getAdNetworkPlatformName() != null) {
                                    RiskControlAppInfo.mediation = mTTRewardAd.getShowEcpm().getAdNetworkPlatformName();
                                }
                                if (mTTRewardAd.getShowEcpm().getAdNetworkRitId() != null) {
                                    RiskControlAppInfo.placement_id = mTTRewardAd.getShowEcpm().getAdNetworkRitId();
                                }
                                if (mTTRewardAd.getShowEcpm().getPreEcpm() != null) {
                                    RiskControlAppInfo.ad_ecpm_estimate = mTTRewardAd.getShowEcpm().getPreEcpm();
                                }
                            }

                            adCallBack.onAdShow(mTTRewardAd.getShowEcpm());
                        }

                        @Override
                        public void onRewardedAdShowFail(AdError adError) {
                            adCallBack.onAdShowFail(adError);
                        }

                        @Override
                        public void onRewardClick() {
                            adCallBack.onAdClicked();
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            adCallBack.onAdDismiss(adpos_id);
                        }

                        @Override
                        public void onVideoComplete() {
                            // Completion logs Mustang_ad_rewarded with the load-time arguments
                            // captured by this closure. It does not depend on onRewardVerify,
                            // which goes to adCallBack instead.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("adpos_id", adpos_id);
                                jsonObject.put("adpos_name", adpos_name);
                                jsonObject.put("ad_type", ad_type);
                                jsonObject.put("ad_pos_type", ad_pos_type);
                                jsonObject.put("ad_pos_type_name", ad_pos_type_name);
                                jsonObject.put("ad_style", ad_style);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            SSTrack("Mustang_ad_rewarded", jsonObject);
                        }

                        @Override
                        public void onVideoError() {

                        }

                        @Override
                        public void onRewardVerify(RewardItem rewardItem) {
                            // The reward item is passed through untouched; this class neither
                            // inspects nor records it.
                            adCallBack.onRewardVerify(rewardItem);
                        }

                        @Override
                        public void onSkippedVideo() {
                            // Both skipping and closing report onAdDismiss, so one reward ad can
                            // produce more than one dismiss call if the SDK fires both.
                            adCallBack.onAdDismiss(adpos_id);
                        }
                    }
            );
        } else if (ad_type.equals("2")) { //原生
            // The network logo box is 40 by 13 dp anchored top-right; dip2Px converts to pixels,
            // and the result is cast to int for the layout params.
            FrameLayout.LayoutParams size = new FrameLayout.LayoutParams(
                    (int) UIUtils.dip2Px(activity, 40),
                    (int) UIUtils.dip2Px(activity, 13),
                    Gravity.RIGHT | Gravity.TOP);

            GMAdSlotGDTOption.Builder gdtOption = GMAdOptionUtil.getGMAdSlotGDTOption();
            gdtOption.setNativeAdLogoParams(size);

            // Asks for one ad, sized to the screen width by 340, with bid notification on and the
            // logo placement above applied to the GDT option.
            GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(gdtOption.build())
                    //ADMOB的自渲染广告个性化设置
                    .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                    .setAdStyleType(1)
                    .setImageAdSize(UIUtils.getScreenWidth(activity), 340)
                    .setAdCount(1)
                    .setBidNotify(true)
                    .build();
            mTTUnifiedNativeAd.loadAd(
                    adSlot,
                    new GMNativeAdLoadCallback() {
                        @Override
                        public void onAdLoaded(List<GMNativeAd> ads) {
                            // Replaces rather than appends, so earlier loaded native ads drop out
                            // of mAds and gromoreAdShow sees only this batch.
                            mAds = ads;
                            adCallBack.onAdLoadSuccess();
                        }

                        @Override
                        public void onAdLoadedFail(AdError adError) {
                            adCallBack.onAdLoadFail(adError);
                        }
                    }
            );
        } else if (ad_type.equals("3")) { //插全屏
            // The full interstitial uses a fixed 600 by 600 image size, volume 0.5 and the same
            // fixed reward settings as the reward slot.
            Map<String, String> map = new HashMap<>();
            map.put("gdt", "gdt custom data");
            GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setImageAdSize(600, 600)
                    .setVolume(0.5f)
                    .setUserID("user123")
                    .setCustomData(map)
                    .setRewardName("金币")
                    .setRewardAmount(3)
                    .setOrientation(1)
                    .build();
            // As with rewards, success is reported at onInterstitialFullCached and
            // onInterstitialFullAdLoad is left empty.
            mTTInterstitialFullAd.loadAd(
                    adSlot,
                    new GMInterstitialFullAdLoadCallback() {
                        @Override
                        public void onInterstitialFullLoadFail(AdError adError) {
                            adCallBack.onAdLoadFail(adError);
                        }

                        @Override
                        public void onInterstitialFullAdLoad() {

                        }

                        @Override
                        public void onInterstitialFullCached() {
                            adCallBack.onAdLoadSuccess();
                        }
                    }
            );
            //设置插屏广告的展示监听器
            mTTInterstitialFullAd.setAdInterstitialFullListener(
                    new GMInterstitialFullAdListener() {
                        @Override
                        public void onInterstitialFullShow() {
                            // Same recording of the show eCPM into the shared fields as the splash
                            // and reward listeners, so whichever ad showed last supplies the
                            // values.
                            if (mTTInterstitialFullAd.getShowEcpm() != null) {
                                if (mTTInterstitialFullAd.getShowEcpm().getAdNetworkPlatformName() != null) {
                                    RiskControlAppInfo.mediation = mTTInterstitialFullAd.getShowEcpm().getAdNetworkPlatformName();
                                }
                                if (mTTInterstitialFullAd.getShowEcpm().getAdNetworkRitId() != null) {
                                    RiskControlAppInfo.placement_id = mTTInterstitialFullAd.getShowEcpm().getAdNetworkRitId();
                                }
                                if (mTTInterstitialFullAd.getShowEcpm().getPreEcpm() != null) {
                                    RiskControlAppInfo.ad_ecpm_estimate = mTTInterstitialFullAd.getShowEcpm().getPreEcpm();
                                }
                            }

                            adCallBack.onAdShow(mTTInterstitialFullAd.getShowEcpm());
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }

                        @Override
                        public void onInterstitialFullClick() {
                            adCallBack.onAdClicked();
                        }

                        @Override
                        public void onInterstitialFullShowFail(AdError adError) {
                            adCallBack.onAdShowFail(adError);
                        }

                        @Override
                        public void onInterstitialFullClosed() {
                            adCallBack.onAdDismiss(adpos_id);
                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onVideoError() {

                        }

                        @Override
                        public void onRewardVerify(RewardItem rewardItem) {
                            adCallBack.onRewardVerify(rewardItem);
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    }
            );
        }

        // Logged after the load has only been started, so Mustang_ad_source_request marks the
        // request, not a successful load.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adpos_id", adpos_id);
            jsonObject.put("adpos_name", adpos_name);
            jsonObject.put("ad_type", ad_type);
            jsonObject.put("ad_pos_type", ad_pos_type);
            jsonObject.put("ad_pos_type_name", ad_pos_type_name);
            jsonObject.put("ad_style", ad_style);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SSTrack("Mustang_ad_source_request", jsonObject);
    }

    /**
     * Third step: shows the loaded ad for ad_type and then records user timing properties and an
     * impression event. The splash goes into viewGroup, reward and interstitial open over the
     * static activity, and native is rendered into viewGroup. The bookkeeping after the branches
     * runs on every call, even when isReady was false and nothing was shown.
     */
    public void gromoreAdShow(String adpos_id, String ad_type, String ad_pos_type, String ad_pos_type_name, String ad_type_name, String ad_style, ViewGroup viewGroup) {
        if (ad_type.equals("0")) { //开屏
            if (mTTSplashAd.isReady()) {
                mTTSplashAd.showAd(viewGroup);
            }
        } else if (ad_type.equals("1")) { //激励
            if (mTTRewardAd.isReady()) {
                mTTRewardAd.showRewardAd(activity);
            }
        } else if (ad_type.equals("2")) { //原生
            // Uses only the first loaded native ad. Its listeners are attached here at show time
            // rather than at load, so each show replaces them.
            GMNativeAd nativeAd = mAds.get(0);

            // For native ads the shared mediation fields are updated in the dislike callback's
            // onShow and only when hasDislike is true; the express listener's onAdShow below is
            // empty, so ads without dislike leave those fields as they were.
            if (nativeAd.hasDislike()) {
                //设置dislike回调
                nativeAd.setDislikeCallback(
                        activity,
                        new GMDislikeCallback() {
                            @Override
                            public void onShow() {
                                if (nativeAd.getShowEcpm() != null) {
                                    if (nativeAd.getShowEcpm().getAdNetworkPlatformName() != null) {
                                        RiskControlAppInfo.mediation = nativeAd.getShowEcpm().getAdNetworkPlatformName();
                                    }
                                    if (nativeAd.getShowEcpm().getAdNetworkRitId() != null) {
                                        RiskControlAppInfo.placement_id = nativeAd.getShowEcpm().getAdNetworkRitId();
                                    }
                                    if (nativeAd.getShowEcpm().getPreEcpm() != null) {
                                        RiskControlAppInfo.ad_ecpm_estimate = nativeAd.getShowEcpm().getPreEcpm();
                                    }
                                }

                                adCallBack.onAdShow(nativeAd.getShowEcpm());
                            }

                            @Override
                            public void onSelected(
                                    int position, String value) {}

                            @Override
                            public void onCancel() {
                                // Cancelling the dislike dialog is reported as a dismissal with
                                // adpos_id; choosing a dislike reason in onSelected reports
                                // nothing.
                                adCallBack.onAdDismiss(adpos_id);
                            }

                            @Override
                            public void onRefuse() {}
                        }
                );
            }

            //设置广告互动监听回调
            nativeAd.setNativeAdListener(
                    new GMNativeExpressAdListener() {
                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdClick() {
                            adCallBack.onAdClicked();
                        }

                        @Override
                        public void onRenderSuccess(float width, float height) {
                            // Render results come through the load callbacks: success calls
                            // onAdLoadSuccess again after the one from loading, and failure calls
                            // onAdLoadFail with a null error, so an AdCallBack must accept a null
                            // AdError.
                            adCallBack.onAdLoadSuccess();
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            adCallBack.onAdLoadFail(null);
                        }
                    }
            );

            //设置视频播放相关的监听
            nativeAd.setVideoListener(
                    new GMVideoListener() {
                        @Override
                        public void onVideoStart() {
                        }

                        @Override
                        public void onVideoPause() {
                        }

                        @Override
                        public void onVideoResume() {
                        }

                        @Override
                        public void onVideoCompleted() {
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                        }
                    }
            );

            //调用render方法渲染模板广告
            nativeAd.render();

            //获取广告view
            if(nativeAd.isReady()){
                // The express view is added only if the ad reports ready right after render is
                // called; if it is not ready at that moment, nothing is added here.
                viewGroup.addView(nativeAd.getExpressView());
            }
        } else if (ad_type.equals("3")) { //插全屏
            if (mTTInterstitialFullAd.isReady()) {
                mTTInterstitialFullAd.showAd(activity);
            }
        }

        // first_ad goes through user_setOnce and last_ad through user_set, so with repeated shows
        // last_ad is overwritten each time. Both are millisecond timestamps taken at call time.
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("first_ad", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }

        SSUserSetOne(jsonObject1);

        JSONObject jsonObject2 = new JSONObject();
        try {
            jsonObject2.put("last_ad", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }

        SSUserUpdate(jsonObject2);

        // Fetches fresh server attributes asynchronously and adds ad_total and total_points
        // through user_add. If the request or parsing fails, the callback never runs and nothing
        // is added.
        getUserAttribute(activity, new GetUserAttributeCallBack() {
            @Override
            public void onGetUserAttributeSuccess() {
                JSONObject jsonObject3 = new JSONObject();
                try {
                    jsonObject3.put("ad_total", RiskControlAppInfo.ad_total);
                    jsonObject3.put("total_points", RiskControlAppInfo.total_points);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SSUserCumulative(jsonObject3);
            }
        });

        // Built synchronously right after the show call, so it reads whatever placement, mediation
        // and eCPM values the show listeners last stored.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adpos_id", adpos_id);
            jsonObject.put("placement_id", RiskControlAppInfo.placement_id);
            jsonObject.put("mediation", RiskControlAppInfo.mediation);
            jsonObject.put("ad_ecpm_estimate", RiskControlAppInfo.ad_ecpm_estimate);
            jsonObject.put("ad_type", ad_type);
            jsonObject.put("ad_pos_type", ad_pos_type);
            jsonObject.put("ad_pos_type_name", ad_pos_type_name);
            jsonObject.put("ad_type_name", ad_type_name);
            jsonObject.put("ad_style", ad_style);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SSTrack("Mustang_ad_impression", jsonObject);

        //TrackingIO广告展示事件
        TrackingUtils.adShow(RiskControlAppInfo.mediation, adpos_id, "1");
    }

    /**
     * Logs a click with source_id fixed to gromore and the shared placement and mediation values.
     * ad_type and ad_pos_type are put twice; the second put overwrites with the same value, so
     * each key appears once. The SDK click callbacks only notify adCallBack, so this has to be
     * called separately.
     */
    public void gromoreAdClick(String adpos_id, String ad_type, String adpos_name, String ad_pos_type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adpos_id", adpos_id);
            jsonObject.put("adpos_name", adpos_name);
            jsonObject.put("source_id", "gromore");
            jsonObject.put("placement_id", RiskControlAppInfo.placement_id);
            jsonObject.put("mediation", RiskControlAppInfo.mediation);
            jsonObject.put("ad_type", ad_type);
            jsonObject.put("ad_pos_type", ad_pos_type);
            jsonObject.put("ad_type", ad_type);
            jsonObject.put("ad_pos_type", ad_pos_type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SSTrack("Mustang_ad_click", jsonObject);

        //TrackingIO广告点击事件
        TrackingUtils.adClick(RiskControlAppInfo.mediation, adpos_id);
    }

    /**
     * Logs a close with the shared placement and mediation values; like the click event, it is
     * separate from the dismiss callbacks sent to adCallBack.
     */
    public void gromoreAdClose(String adpos_id, String ad_type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adpos_id", adpos_id);
            jsonObject.put("source_id", "gromore");
            jsonObject.put("placement_id", RiskControlAppInfo.placement_id);
            jsonObject.put("mediation", RiskControlAppInfo.mediation);
            jsonObject.put("ad_type", ad_type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SSTrack("Mustang_ad_close", jsonObject);
    }

    /**
     * A separate reward path through RewardVideo with its own listener; it does not touch
     * mTTRewardAd, adCallBack or any tracking event of this class.
     */
    public void loadRewardVideoAd(Activity mActivity, String adId, String tag,GMAdLifecycleListener listener){
        RewardVideo.initAndLoadAd(mActivity,adId,tag,listener);
    }

    /**
     * Shows the ad loaded by loadRewardVideoAd, with the caller's listener in place of the one
     * built in gromoreLoadAdContent.
     */
    public void showRewardVideoAd(Activity mActivity,GMRewardedAdListener listener){
        RewardVideo.showRewardAd(mActivity,listener);
    }

    /**
     * Another way to set SSInstance, from an Application and without the device query ID; unlike
     * init3rdSdk it neither logs in nor sets super properties.
     */
    public void initSS(Application application, String appId, String serverUrl) {
        SSInstance = ThinkingAnalyticsSDK.sharedInstance(application, appId, serverUrl);
    }

    //TD通用属性设置
    public void setSSPublicAttributeEvent(String applications_ID, String channel_id) {
        // Builds the super properties that analytics attaches to later events. The values are
        // snapshots: registration_time, queryID, userID and client_time are read now, so a later
        // change such as getUserAttribute updating register_time appears only after this is called
        // again.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client_ip", BuriedPointPublicAttribute.getIp());
            jsonObject.put("version_name", BuriedPointPublicAttribute.getVersionName());
            jsonObject.put("lib_version", BuriedPointPublicAttribute.getSdkVersion());
            jsonObject.put("lib", BuriedPointPublicAttribute.getSdkType());
            jsonObject.put("registration_time", RiskControlAppInfo.register_time);
            jsonObject.put("queryID", RiskControlAppInfo.shuzilm_queryId);
            jsonObject.put("userID", RiskControlAppInfo.user_id);
            jsonObject.put("applications_ID", applications_ID);
            jsonObject.put("channel_id", channel_id);
            jsonObject.put("client_time", System.currentTimeMillis());
            jsonObject.put("is_first_time", RiskControlAppInfo.is_first_time_track);

            // register_time must be a decimal string of seconds. If it is null or not numeric,
            // parseLong throws and the catch below leaves is_first_day out. Keys already put above
            // are kept and still sent.
            Long time1 = Long.parseLong(RiskControlAppInfo.register_time);
            // Both instants are formatted in the device's default time zone, so the same day here
            // means the same local calendar day. register_time is in seconds and is multiplied by
            // 1000 before formatting; formatting and then parsing gives back a Date that formats
            // to the same text.
            SimpleDateFormat formatterIntact1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = formatterIntact1.parse(formatterIntact1.format(time1 * 1000));

            //当前时间，与注册时间比较是否同一天
            Long time2 = System.currentTimeMillis();
            SimpleDateFormat formatterIntact2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date2 = formatterIntact2.parse(formatterIntact2.format(time2));

            // Compares characters 0-4 (year), 5-7 (month) and 8-10 (day) of the yyyy-MM-dd
            // HH:mm:ss text. A registration stamped 23:50 and a current time of 00:05 on the next
            // local day differ in the day part, so isFirstDay is false even though only fifteen
            // minutes have passed.
            boolean isFirstDay = formatterIntact1.format(date1).substring(0, 4).equals(formatterIntact2.format(date2).substring(0, 4)) && formatterIntact1.format(date1).substring(5, 7).equals(formatterIntact2.format(date2).substring(5, 7)) && formatterIntact1.format(date1).substring(8, 10).equals(formatterIntact2.format(date2).substring(8, 10));
            jsonObject.put("is_first_day", isFirstDay);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached even when the date block failed. It dereferences SSInstance, which init3rdSdk
        // assigns just before calling this method.
        SSInstance.setSuperProperties(jsonObject);
    }

    //TD自定义事件
    public void SSTrack(String eventName, JSONObject jsonObject) {
        // A null payload returns before is_first_time_track is cleared, so a failed string parse
        // neither tracks anything nor changes the first-time flag.
        if (jsonObject == null) {
            return;
        }

        // Cleared on every tracked event before it is sent, so is_first_time in the super
        // properties is true only if setSSPublicAttributeEvent ran before any event in this
        // process was tracked.
        RiskControlAppInfo.is_first_time_track = false;
        // Most names pass through unchanged. Four cases modify the caller's object in place: both
        // withdrawal events add name from real_name, install_app adds install_time and update_app
        // adds update_time, both in milliseconds. A name that is not listed is still tracked as
        // given.
        switch (eventName) {
            case "Mustang_position_request":
                break;
            case "Mustang_ad_unit_request":
                break;
            case "Mustang_ad_source_request":
                break;
            case "Mustang_ad_impression":
                break;
            case "Mustang_ad_click":
                break;
            case "Mustang_dp_success":
                break;
            case "Mustang_installl_success":
                break;
            case "Mustang_ad_rewarded":
                break;
            case "Mustang_ad_close":
                break;
            case "start_withdrawing":
                try {
                    // real_name is filled by getUserAttribute. If it is still null, org.json's put
                    // removes the key rather than storing null, so the event goes out without a
                    // name.
                    jsonObject.put("name", RiskControlAppInfo.real_name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "withdrawal_result":
                try {
                    jsonObject.put("name", RiskControlAppInfo.real_name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "level_begins":
                break;
            case "level_over":
                break;
            case "mission_completed":
                break;
            case "receive_award":
                break;
            case "register_Success":
                break;
            case "appLaunch":
                break;
            case "app_end":
                break;
            case "app_logout":
                break;
            case "install_app":
                try {
                    jsonObject.put("install_time", System.currentTimeMillis());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "update_app":
                try {
                    jsonObject.put("update_time", System.currentTimeMillis());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "verified":
                break;
            case "anti_addiction":
                break;
        }
        // Every non-null payload reaches the analytics SDK under the name it was given, whether or
        // not the name matched a case above.
        SSInstance.track(eventName, jsonObject);
    }

    //获取登录用户属性
    public void getUserAttribute(Activity mActivity, GetUserAttributeCallBack callBack) {
        // Queries with RiskControlAppInfo.user_id, not the uid given to init. On success all
        // twelve attributes are copied into RiskControlAppInfo before the callback runs; a missing
        // key throws partway through, leaving the earlier fields updated and the callback
        // uncalled. Failures are ignored, so the caller may never hear back.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.connect(RiskControlAppInfo.online_url + "api/v1/system_app/wechat_user_attributes/find?uid=" + RiskControlAppInfo.user_id, "get", new JSONObject(), mActivity, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject entity) {
                try {
                    JSONObject jsonObject = new JSONObject(entity.getString("data"));

                    RiskControlAppInfo.phone_number = jsonObject.getString("phone_number");
                    RiskControlAppInfo.register_time = jsonObject.getString("register_time");
                    RiskControlAppInfo.real_name = jsonObject.getString("real_name");
                    RiskControlAppInfo.wechat_id = jsonObject.getString("wechat_id");
                    RiskControlAppInfo.first_ad = jsonObject.getString("first_ad");
                    RiskControlAppInfo.last_ad = jsonObject.getString("last_ad");
                    RiskControlAppInfo.ad_total = jsonObject.getString("ad_total");
                    RiskControlAppInfo.total_points = jsonObject.getString("total_points");
                    RiskControlAppInfo.withdraw_total = jsonObject.getString("withdraw_total");
                    RiskControlAppInfo.amount_total = jsonObject.getString("amount_total");
                    RiskControlAppInfo.current_level = jsonObject.getString("current_level");
                    RiskControlAppInfo.total_duration = jsonObject.getString("total_duration");

                    callBack.onGetUserAttributeSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(JSONObject entity) {
            }
        });
    }

    //设置初次属性
    public void SSUserSetOne(JSONObject jsonObject) {
        // These three wrappers map to set-once, set and add on the analytics user profile, and
        // each needs SSInstance to have been assigned.
        SSInstance.user_setOnce(jsonObject);
    }

    //TD属性更新
    public void SSUserUpdate(JSONObject jsonObject) {
        SSInstance.user_set(jsonObject);
    }

    //TD累加用户属性
    public void SSUserCumulative(JSONObject jsonObject) {
        SSInstance.user_add(jsonObject);
    }

    public void onResume(Activity activity) {
        // Forwards the host activity's resume and pause to UMeng; the host has to call both from
        // its own matching lifecycle methods for UMeng to see each pair.
        MobclickAgent.onResume(activity);
    }

    public void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    /**
     * Logs app_end with the session length in milliseconds since init3rdSdk, for example 90000
     * after a ninety-second session, then destroys each created ad object and unregisters the
     * config callback.
     */
    public void onDestroy(Activity activity) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("duration", System.currentTimeMillis() - RiskControlAppInfo.enter_game_time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SSTrack("app_end", jsonObject);

        if (mTTSplashAd != null) {
            mTTSplashAd.destroy();
        }
        if (mTTRewardAd != null) {
            mTTRewardAd.destroy();
        }
        if (mTTUnifiedNativeAd != null) {
            mTTUnifiedNativeAd.destroy();
        }
        if (mTTInterstitialFullAd != null) {
            mTTInterstitialFullAd.destroy();
        }
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
    }

    //Token登录
    public void tokenLogin(Activity mActivity, String accessToken, String pId, String mChannel, String mVersionName, String mOaid, TokenLoginCallBack mCallBack) {
        // Refreshes all shared statics, including activity, and forwards the same values to
        // TokenLoginCenter, which delivers the result through mCallBack.
        activity = mActivity;
        productId = pId;
        channel = mChannel;
        versionName = mVersionName;
        oaid = mOaid;

        TokenLoginCenter.getInstance().login(mActivity, accessToken, productId, channel, versionName, oaid, mCallBack);
    }

    //跳转U3D界面
    public void U3DUserDialog(Activity mActivity, String pId) {
        // productId is stored in the static field before the activity starts; the Intent itself
        // carries no extras.
        productId = pId;

        mActivity.startActivity(new Intent(mActivity, U3DNotificationView.class));
    }

    //实名认证（JSON字符串参数）
    public void authentication(Activity activity, boolean isLandscape, boolean isPopup, String json, AuthenticationCompleteCallBack authenticationCompleteCallBack) {
        // Parses json first; malformed text becomes null and is still passed on when the status is
        // "2" or "3". The gating and null-status rule are the same as in the JSONObject overload.
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        if (open_real_name_authentication_status.equals("2")) {
            AuthenticationCenter.getInstance().initAuthentication(activity, isLandscape, isPopup, false, jsonObject, authenticationCompleteCallBack);
        } else if (open_real_name_authentication_status.equals("3")) {
            AuthenticationCenter.getInstance().initAuthentication(activity, isLandscape, isPopup, true, jsonObject, authenticationCompleteCallBack);
        }
    }

    //微信提现（JSON字符串参数）
    public void vchatWithdrawal(Activity mActivity, String json, VchatWithdrawalCallBack vchatWithdrawalCallBack) {
        // Malformed json becomes null and is still handed to the withdrawal center, which then
        // receives no request fields.
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        VchatWithdrawalCenter.getInstance().withdrawal(mActivity, jsonObject, vchatWithdrawalCallBack);
    }

    //TD自定义事件（JSON字符串参数）
    public void SSTrack(String eventName, String json) {
        // A null json tracks the event with an empty object, while malformed json becomes null and
        // the JSONObject overload then returns without tracking. For example SSTrack("level_over",
        // null) sends level_over with no properties, while a payload of "{bad" sends nothing.
        JSONObject jsonObject;
        if (json != null) {
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonObject = null;
            }
        } else {
            jsonObject = new JSONObject();
        }
        SSTrack(eventName, jsonObject);
    }

    //加载广告内容，开屏广告携带穿山甲兜底配置
    public void gromoreLoadAdContent(String adpos_id, String ad_type, String adpos_name, String ad_pos_type, String ad_pos_type_name, String ad_style, String splashCodeId) {
        // Differs from the base version in the splash branch, which also passes network request
        // info built from the GromoreAppId meta-data and splashCodeId; the reward, native and
        // interstitial branches repeat the base code.
        if (ad_type.equals("0")) { //开屏
            mTTSplashAd.setAdSplashListener(new GMSplashAdListener() {
                @Override
                public void onAdClicked() {
                    adCallBack.onAdClicked();
                }

                @Override
                public void onAdShow() {
                    if (mTTSplashAd.getShowEcpm() != null) {
                        if (mTTSplashAd.getShowEcpm().getAdNetworkPlatformName() != null) {
                            RiskControlAppInfo.mediation = mTTSplashAd.getShowEcpm().getAdNetworkPlatformName();
                        }
                        if (mTTSplashAd.getShowEcpm().getAdNetworkRitId() != null) {
                            RiskControlAppInfo.placement_id = mTTSplashAd.getShowEcpm().getAdNetworkRitId();
                        }
                        if (mTTSplashAd.getShowEcpm().getPreEcpm() != null) {
                            RiskControlAppInfo.ad_ecpm_estimate = mTTSplashAd.getShowEcpm().getPreEcpm();
                        }
                    }

                    adCallBack.onAdShow(mTTSplashAd.getShowEcpm());
                }

                @Override
                public void onAdShowFail(AdError adError) {
                    adCallBack.onAdShowFail(adError);
                }

                @Override
                public void onAdSkip() {
                    adCallBack.onAdDismiss(adpos_id);
                }

                @Override
                public void onAdDismiss() {
                    adCallBack.onAdDismiss(adpos_id);
                }
            });
            GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                    .setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                    .setSplashPreLoad(true)
                    //是否支持静音播放
                    .setMuted(false)
                    //音量大小 [0-1]即0%到100%
                    .setVolume(1f)
                    .setTimeOut(4000) //超时时间，单位为毫秒
                    .setSplashButtonType(1)
                    .setDownloadType(1)
                    .build();
            // The manifest meta-data is read again on every call to get GromoreAppId, which is
            // used together with the caller's splashCodeId.
            ApplicationInfo appInfo = null;
            try {
                appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            PangleNetworkRequestInfo networkRequestInfo = new PangleNetworkRequestInfo(appInfo.metaData.getString("GromoreAppId"), splashCodeId);
            mTTSplashAd.loadAd(
                    adSlot,
                    networkRequestInfo,
                    new GMSplashAdLoadCallback() {
                        @Override
                        public void onSplashAdLoadFail(AdError adError) {
                            adCallBack.onAdLoadFail(adError);
                        }

                        @Override
                        public void onSplashAdLoadSuccess() {
                            adCallBack.onAdLoadSuccess();
                        }

                        @Override
                        public void onAdLoadTimeout() {
                            adCallBack.onAdLoadTimeout();
                        }
                    }
            );
        } else if (ad_type.equals("1")) { //激励
            Map<String, String> map = new HashMap<>();
            map.put("pangle", "pangle media_extra");
            map.put("gdt", "gdt custom data");
            map.put("ks", "ks custom data");
            GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                    .setMuted(true)
                    //音量大小 [0-1]即0%到100%
                    .setVolume(0f)
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setCustomData(map)
                    .setRewardName("金币")
                    .setRewardAmount(3)
                    .setUserID("user123")
                    .setOrientation(1)
                    .build();
            mTTRewardAd.loadAd(
                    adSlot,
                    new GMRewardedAdLoadCallback() {
                        @Override
                        public void onRewardVideoLoadFail(AdError adError) {
                            adCallBack.onAdLoadFail(adError);
                        }

                        @Override
                        public void onRewardVideoCached() {
                            adCallBack.onAdLoadSuccess();
                        }

                        @Override
                        public void onRewardVideoAdLoad() {

                        }
                    }
            );
            //设置激励视频广告的展示监听器
            mTTRewardAd.setRewardAdListener(
                    new GMRewardedAdListener() {
                        @Override
                        public void onRewardedAdShow() {
                            if (mTTRewardAd.getShowEcpm() != null) {
                                if (mTTRewardAd.getShowEcpm().getAdNetworkPlatformName() != null) {
                                    RiskControlAppInfo.mediation = mTTRewardAd.getShowEcpm().getAdNetworkPlatformName();
                                }
                                if (mTTRewardAd.getShowEcpm().getAdNetworkRitId() != null) {
                                    RiskControlAppInfo.placement_id = mTTRewardAd.getShowEcpm().getAdNetworkRitId();
                                }
                                if (mTTRewardAd.getShowEcpm().getPreEcpm() != null) {
                                    RiskControlAppInfo.ad_ecpm_estimate = mTTRewardAd.getShowEcpm().getPreEcpm();
                                }
                            }

                            adCallBack.onAdShow(mTTRewardAd.getShowEcpm());
                        }

                        @Override
                        public void onRewardedAdShowFail(AdError adError) {
                            adCallBack.onAdShowFail(adError);
                        }

                        @Override
                        public void onRewardClick() {
                            adCallBack.onAdClicked();
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            adCallBack.onAdDismiss(adpos_id);
                        }

                        @Override
                        public void onVideoComplete() {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("adpos_id", adpos_id);
                                jsonObject.put("adpos_name", adpos_name);
                                jsonObject.put("ad_type", ad_type);
                                jsonObject.put("ad_pos_type", ad_pos_type);
                                jsonObject.put("ad_pos_type_name", ad_pos_type_name);
                                jsonObject.put("ad_style", ad_style);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            SSTrack("Mustang_ad_rewarded", jsonObject);
                        }

                        @Override
                        public void onVideoError() {

                        }

                        @Override
                        public void onRewardVerify(RewardItem rewardItem) {
                            adCallBack.onRewardVerify(rewardItem);
                        }

                        @Override
                        public void onSkippedVideo() {
                            adCallBack.onAdDismiss(adpos_id);
                        }
                    }
            );
        } else if (ad_type.equals("2")) { //原生
            FrameLayout.LayoutParams size = new FrameLayout.LayoutParams(
                    (int) UIUtils.dip2Px(activity, 40),
                    (int) UIUtils.dip2Px(activity, 13),
                    Gravity.RIGHT | Gravity.TOP);

            GMAdSlotGDTOption.Builder gdtOption = GMAdOptionUtil.getGMAdSlotGDTOption();
            gdtOption.setNativeAdLogoParams(size);

            GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(gdtOption.build())
                    //ADMOB的自渲染广告个性化设置
                    .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                    .setAdStyleType(1)
                    .setImageAdSize(UIUtils.getScreenWidth(activity), 340)
                    .setAdCount(1)
                    .setBidNotify(true)
                    .build();
            mTTUnifiedNativeAd.loadAd(
                    adSlot,
                    new GMNativeAdLoadCallback() {
                        @Override
                        public void onAdLoaded(List<GMNativeAd> ads) {
                            mAds = ads;
                            adCallBack.onAdLoadSuccess();
                        }

                        @Override
                        public void onAdLoadedFail(AdError adError) {
                            adCallBack.onAdLoadFail(adError);
                        }
                    }
            );
        } else if (ad_type.equals("3")) { //插全屏
            Map<String, String> map = new HashMap<>();
            map.put("gdt", "gdt custom data");
            GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setImageAdSize(600, 600)
                    .setVolume(0.5f)
                    .setUserID("user123")
                    .setCustomData(map)
                    .setRewardName("金币")
                    .setRewardAmount(3)
                    .setOrientation(1)
                    .build();
            mTTInterstitialFullAd.loadAd(
                    adSlot,
                    new GMInterstitialFullAdLoadCallback() {
                        @Override
                        public void onInterstitialFullLoadFail(AdError adError) {
                            adCallBack.onAdLoadFail(adError);
                        }

                        @Override
                        public void onInterstitialFullAdLoad() {

                        }

                        @Override
                        public void onInterstitialFullCached() {
                            adCallBack.onAdLoadSuccess();
                        }
                    }
            );
            //设置插屏广告的展示监听器
            mTTInterstitialFullAd.setAdInterstitialFullListener(
                    new GMInterstitialFullAdListener() {
                        @Override
                        public void onInterstitialFullShow() {
                            if (mTTInterstitialFullAd.getShowEcpm() != null) {
                                if (mTTInterstitialFullAd.getShowEcpm().getAdNetworkPlatformName() != null) {
                                    RiskControlAppInfo.mediation = mTTInterstitialFullAd.getShowEcpm().getAdNetworkPlatformName();
                                }
                                if (mTTInterstitialFullAd.getShowEcpm().getAdNetworkRitId() != null) {
                                    RiskControlAppInfo.placement_id = mTTInterstitialFullAd.getShowEcpm().getAdNetworkRitId();
                                }
                                if (mTTInterstitialFullAd.getShowEcpm().getPreEcpm() != null) {
                                    RiskControlAppInfo.ad_ecpm_estimate = mTTInterstitialFullAd.getShowEcpm().getPreEcpm();
                                }
                            }

                            adCallBack.onAdShow(mTTInterstitialFullAd.getShowEcpm());
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }

                        @Override
                        public void onInterstitialFullClick() {
                            adCallBack.onAdClicked();
                        }

                        @Override
                        public void onInterstitialFullShowFail(AdError adError) {
                            adCallBack.onAdShowFail(adError);
                        }

                        @Override
                        public void onInterstitialFullClosed() {
                            adCallBack.onAdDismiss(adpos_id);
                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onVideoError() {

                        }

                        @Override
                        public void onRewardVerify(RewardItem rewardItem) {
                            adCallBack.onRewardVerify(rewardItem);
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    }
            );
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adpos_id", adpos_id);
            jsonObject.put("adpos_name", adpos_name);
            jsonObject.put("ad_type", ad_type);
            jsonObject.put("ad_pos_type", ad_pos_type);
            jsonObject.put("ad_pos_type_name", ad_pos_type_name);
            jsonObject.put("ad_style", ad_style);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SSTrack("Mustang_ad_source_request", jsonObject);
    }

    //加载广告内容，原生广告使用指定尺寸
    public void gromoreLoadAdContent(String adpos_id, String ad_type, String adpos_name, String ad_pos_type, String ad_pos_type_name, String ad_style, int width, int height) {
        // Same flow as the base version, except that native ads use the caller's width and height,
        // and the reward listener leaves onRewardVerify and onSkippedVideo empty, so in this
        // variant reward verification and skips are not forwarded to adCallBack.
        if (ad_type.equals("0")) { //开屏
            mTTSplashAd.setAdSplashListener(new GMSplashAdListener() {
                @Override
                public void onAdClicked() {
                    adCallBack.onAdClicked();
                }

                @Override
                public void onAdShow() {
                    if (mTTSplashAd.getShowEcpm() != null) {
                        if (mTTSplashAd.getShowEcpm().getAdNetworkPlatformName() != null) {
                            RiskControlAppInfo.mediation = mTTSplashAd.getShowEcpm().getAdNetworkPlatformName();
                        }
                        if (mTTSplashAd.getShowEcpm().getAdNetworkRitId() != null) {
                            RiskControlAppInfo.placement_id = mTTSplashAd.getShowEcpm().getAdNetworkRitId();
                        }
                        if (mTTSplashAd.getShowEcpm().getPreEcpm() != null) {
                            RiskControlAppInfo.ad_ecpm_estimate = mTTSplashAd.getShowEcpm().getPreEcpm();
                        }
                    }

                    adCallBack.onAdShow(mTTSplashAd.getShowEcpm());
                }

                @Override
                public void onAdShowFail(AdError adError) {
                    adCallBack.onAdShowFail(adError);
                }

                @Override
                public void onAdSkip() {
                    adCallBack.onAdDismiss(adpos_id);
                }

                @Override
                public void onAdDismiss() {
                    adCallBack.onAdDismiss(adpos_id);
                }
            });
            GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                    .setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                    .setSplashPreLoad(true)
                    //是否支持静音播放
                    .setMuted(false)
                    //音量大小 [0-1]即0%到100%
                    .setVolume(1f)
                    .setTimeOut(4000) //超时时间，单位为毫秒
                    .setSplashButtonType(1)
                    .setDownloadType(1)
                    .build();
            mTTSplashAd.loadAd(
                    adSlot,
                    new GMSplashAdLoadCallback() {
                        @Override
                        public void onSplashAdLoadFail(AdError adError) {
                            adCallBack.onAdLoadFail(adError);
                        }

                        @Override
                        public void onSplashAdLoadSuccess() {
                            adCallBack.onAdLoadSuccess();
                        }

                        @Override
                        public void onAdLoadTimeout() {
                            adCallBack.onAdLoadTimeout();
                        }
                    }
            );
        } else if (ad_type.equals("1")) { //激励
            Map<String, String> map = new HashMap<>();
            map.put("pangle", "pangle media_extra");
            map.put("gdt", "gdt custom data");
            map.put("ks", "ks custom data");
            GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                    .setMuted(true)
                    //音量大小 [0-1]即0%到100%
                    .setVolume(0f)
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setCustomData(map)
                    .setRewardName("金币")
                    .setRewardAmount(3)
                    .setUserID("user123")
                    .setOrientation(1)
                    .build();
            mTTRewardAd.loadAd(
                    adSlot,
                    new GMRewardedAdLoadCallback() {
                        @Override
                        public void onRewardVideoLoadFail(AdError adError) {
                            adCallBack.onAdLoadFail(adError);
                        }

                        @Override
                        public void onRewardVideoCached() {
                            adCallBack.onAdLoadSuccess();
                        }

                        @Override
                        public void onRewardVideoAdLoad() {

                        }
                    }
            );
            //设置激励视频广告的展示监听器
            mTTRewardAd.setRewardAdListener(
                    new GMRewardedAdListener() {
                        @Override
                        public void onRewardedAdShow() {
                            if (mTTRewardAd.getShowEcpm() != null) {
                                if (mTTRewardAd.getShowEcpm().getAdNetworkPlatformName() != null) {
                                    RiskControlAppInfo.mediation = mTTRewardAd.getShowEcpm().getAdNetworkPlatformName();
                                }
                                if (mTTRewardAd.getShowEcpm().getAdNetworkRitId() != null) {
                                    RiskControlAppInfo.placement_id = mTTRewardAd.getShowEcpm().getAdNetworkRitId();
                                }
                                if (mTTRewardAd.getShowEcpm().getPreEcpm() != null) {
                                    RiskControlAppInfo.ad_ecpm_estimate = mTTRewardAd.getShowEcpm().getPreEcpm();
                                }
                            }

                            adCallBack.onAdShow(mTTRewardAd.getShowEcpm());
                        }

                        @Override
                        public void onRewardedAdShowFail(AdError adError) {
                            adCallBack.onAdShowFail(adError);
                        }

                        @Override
                        public void onRewardClick() {
                            adCallBack.onAdClicked();
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            adCallBack.onAdDismiss(adpos_id);
                        }

                        @Override
                        public void onVideoComplete() {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("adpos_id", adpos_id);
                                jsonObject.put("adpos_name", adpos_name);
                                jsonObject.put("ad_type", ad_type);
                                jsonObject.put("ad_pos_type", ad_pos_type);
                                jsonObject.put("ad_pos_type_name", ad_pos_type_name);
                                jsonObject.put("ad_style", ad_style);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            SSTrack("Mustang_ad_rewarded", jsonObject);
                        }

                        @Override
                        public void onVideoError() {

                        }

                        @Override
                        public void onRewardVerify(RewardItem rewardItem) {

                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    }
            );
        } else if (ad_type.equals("2")) { //原生
            FrameLayout.LayoutParams size = new FrameLayout.LayoutParams(
                    (int) UIUtils.dip2Px(activity, 40),
                    (int) UIUtils.dip2Px(activity, 13),
                    Gravity.RIGHT | Gravity.TOP);

            GMAdSlotGDTOption.Builder gdtOption = GMAdOptionUtil.getGMAdSlotGDTOption();
            gdtOption.setNativeAdLogoParams(size);

            // setImageAdSize takes the caller's width and height here instead of screen width by
            // 340; the logo placement and the ad count of one stay as in the base version.
            GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(gdtOption.build())
                    //ADMOB的自渲染广告个性化设置
                    .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                    .setAdStyleType(1)
                    .setImageAdSize(width, height)
                    .setAdCount(1)
                    .setBidNotify(true)
                    .build();
            mTTUnifiedNativeAd.loadAd(
                    adSlot,
                    new GMNativeAdLoadCallback() {
                        @Override
                        public void onAdLoaded(List<GMNativeAd> ads) {
                            mAds = ads;
                            adCallBack.onAdLoadSuccess();
                        }

                        @Override
                        public void onAdLoadedFail(AdError adError) {
                            adCallBack.onAdLoadFail(adError);
                        }
                    }
            );
        } else if (ad_type.equals("3")) { //插全屏
            Map<String, String> map = new HashMap<>();
            map.put("gdt", "gdt custom data");
            GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setImageAdSize(600, 600)
                    .setVolume(0.5f)
                    .setUserID("user123")
                    .setCustomData(map)
                    .setRewardName("金币")
                    .setRewardAmount(3)
                    .setOrientation(1)
                    .build();
            mTTInterstitialFullAd.loadAd(
                    adSlot,
                    new GMInterstitialFullAdLoadCallback() {
                        @Override
                        public void onInterstitialFullLoadFail(AdError adError) {
                            adCallBack.onAdLoadFail(adError);
                        }

                        @Override
                        public void onInterstitialFullAdLoad() {

                        }

                        @Override
                        public void onInterstitialFullCached() {
                            adCallBack.onAdLoadSuccess();
                        }
                    }
            );
            //设置插屏广告的展示监听器
            mTTInterstitialFullAd.setAdInterstitialFullListener(
                    new GMInterstitialFullAdListener() {
                        @Override
                        public void onInterstitialFullShow() {
                            if (mTTInterstitialFullAd.getShowEcpm() != null) {
                                if (mTTInterstitialFullAd.getShowEcpm().getAdNetworkPlatformName() != null) {
                                    RiskControlAppInfo.mediation = mTTInterstitialFullAd.getShowEcpm().getAdNetworkPlatformName();
                                }
                                if (mTTInterstitialFullAd.getShowEcpm().getAdNetworkRitId() != null) {
                                    RiskControlAppInfo.placement_id = mTTInterstitialFullAd.getShowEcpm().getAdNetworkRitId();
                                }
                                if (mTTInterstitialFullAd.getShowEcpm().getPreEcpm() != null) {
                                    RiskControlAppInfo.ad_ecpm_estimate = mTTInterstitialFullAd.getShowEcpm().getPreEcpm();
                                }
                            }

                            adCallBack.onAdShow(mTTInterstitialFullAd.getShowEcpm());
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }

                        @Override
                        public void onInterstitialFullClick() {
                            adCallBack.onAdClicked();
                        }

                        @Override
                        public void onInterstitialFullShowFail(AdError adError) {
                            adCallBack.onAdShowFail(adError);
                        }

                        @Override
                        public void onInterstitialFullClosed() {
                            adCallBack.onAdDismiss(adpos_id);
                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onVideoError() {

                        }

                        @Override
                        public void onRewardVerify(RewardItem rewardItem) {
                            adCallBack.onRewardVerify(rewardItem);
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    }
            );
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adpos_id", adpos_id);
            jsonObject.put("adpos_name", adpos_name);
            jsonObject.put("ad_type", ad_type);
            jsonObject.put("ad_pos_type", ad_pos_type);
            jsonObject.put("ad_pos_type_name", ad_pos_type_name);
            jsonObject.put("ad_style", ad_style);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SSTrack("Mustang_ad_source_request", jsonObject);
    }

    //TD累加用户属性（JSON字符串参数）
    public void SSUserCumulative(String json) {
        // Malformed json becomes null, which is still passed to user_add; unlike SSTrack, there is
        // no null check before the call.
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        SSInstance.user_add(jsonObject);
    }
}
