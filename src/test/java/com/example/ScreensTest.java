package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.aboutus.callback.AboutUsCompleteCallBack;
import com.example.aboutus.view.AboutUsView;
import com.example.antiaddiction.callback.AntiAddictionCompleteCallBack;
import com.example.antiaddiction.view.AntiAddictionView;
import com.example.bean.RiskControlAppInfo;
import com.example.bindphone.callback.BindPhoneCompleteCallBack;
import com.example.bindphone.view.BindPhoneView;
import com.example.cancleaccount.callback.CancleAccountCompleteCallBack;
import com.example.cancleaccount.view.CancleAccountView;
import com.example.help.callback.HelpCompleteCallBack;
import com.example.help.view.HelpView;
import com.example.notification.NotificationView;
import com.example.notification.U3DNotificationView;
import com.example.notification.callback.NotificationCallBack;
import com.example.realnameauthentication.callback.AuthenticationCompleteCallBack;
import com.example.tokenlogin.callback.TokenLoginCallBack;
import com.example.utils.MResource;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class ScreensTest extends BackendTest {

    public static class HostConsent extends NotificationView {
        @Override
        public Class getNextAcitivity() {
            return Activity.class;
        }

        @Override
        public String getProductId() {
            return "1";
        }
    }

    @Before
    public void product() {
        backend.addProduct("1", url + "user.html", url + "privacy.html");
    }

    static <T extends android.view.View> T view(Activity screen, String id) {
        return screen.findViewById(MResource.getIdByName(screen, "id", id));
    }

    static void type(Activity screen, String id, String text) {
        ((EditText) view(screen, id)).setText(text);
    }

    static void click(Activity screen, String id) {
        view(screen, id).performClick();
    }

    private <T extends Activity> T openNext(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private Activity consent(Activity screen) {
        await(() -> view(screen, "notification_agree") != null);
        click(screen, "notification_user_agreement");
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(url + "user.html", link.getDataString());

        click(screen, "notification_agree");
        assertEquals("请认真阅读用户协议及隐私政策并同意", toast());
        assertFalse(screen.isFinishing());
        click(screen, "notification_chooes");
        click(screen, "notification_agree");
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void consentIsAskedOnce() {
        sdk.U3DUserDialog(activity, "1");
        consent(openNext(U3DNotificationView.class));
        U3DNotificationView again = open(U3DNotificationView.class, new Intent());
        await(again::isFinishing);
        assertNull(view(again, "notification_agree"));
    }

    @Test
    public void hostConsentGoesOnToItsNextActivity() {
        Activity screen = consent(open(HostConsent.class, new Intent()));
        assertEquals(Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userAgreementUrls() throws Exception {
        sdk.getUserAgreementUrl(activity, "1", record(NotificationCallBack.class));
        assertTrue(awaitCall().startsWith("onSuccess"));
        JSONObject urls = (JSONObject) lastArgs[0];
        assertEquals(url + "user.html", urls.getString("user_agreement_url"));
        assertEquals(url + "privacy.html", urls.getString("privacy_policy_url"));

        calls.clear();
        sdk.getUserAgreementUrl(activity, "2", record(NotificationCallBack.class));
        assertTrue(awaitCall().startsWith("onFail"));
    }

    @Test
    public void aboutUsOpensTheAgreements() {
        sdk.aboutUs(activity, false, false, "1", record(AboutUsCompleteCallBack.class));
        assertEquals("AboutUsSuccess", awaitCall());
        AboutUsView screen = openNext(AboutUsView.class);
        click(screen, "aboutus_privacy_policy");
        assertEquals(url + "privacy.html", shadowOf(screen).getNextStartedActivity().getDataString());

        calls.clear();
        sdk.aboutUs(activity, false, false, "2", record(AboutUsCompleteCallBack.class));
        assertEquals("AboutUsFail", awaitCall());
    }

    @Test
    public void helpSendsValidFeedbackOnly() {
        sdk.help(activity, false, false, "10001", record(HelpCompleteCallBack.class));
        HelpView screen = openNext(HelpView.class);
        type(screen, "help_content", "太短了");
        type(screen, "help_phone", "13800138000");
        click(screen, "help_submit");
        assertEquals("请输入不少于10个字的内容", toast());
        type(screen, "help_content", "游戏登录后一直黑屏，无法进入");
        type(screen, "help_phone", "1380013800");
        click(screen, "help_submit");
        assertEquals("请输入正确的手机号", toast());
        assertTrue(backend.feedback.isEmpty());

        type(screen, "help_content", "登录后黑屏 & 闪退 #2 +1 100%");
        type(screen, "help_phone", "13800138000");
        click(screen, "help_submit");
        assertEquals("HelpSuccess", awaitCall());
        assertEquals("登录后黑屏 & 闪退 #2 +1 100%", backend.feedback.get(0).get("feedback_content"));
        assertEquals("10001", backend.feedback.get(0).get("uid"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bindPhoneVerifiesTheSmsCode() {
        touristLogin();
        init();
        sdk.bindPhone(activity, false, false, RiskControlAppInfo.user_id, record(BindPhoneCompleteCallBack.class));
        BindPhoneView screen = openNext(BindPhoneView.class);
        click(screen, "bindphone_getcode");
        assertEquals("手机号不能为空!", toast());

        type(screen, "phone", "13800138000");
        click(screen, "bindphone_getcode");
        await(() -> !view(screen, "bindphone_getcode").isEnabled());
        String code = backend.smsCode("13800138000");
        type(screen, "code", code.equals("000000") ? "111111" : "000000");
        click(screen, "bindphone_confirm");
        assertEquals("BindPhoneFail", awaitCall());
        assertEquals("验证码错误", toast());

        calls.clear();
        type(screen, "code", code);
        click(screen, "bindphone_confirm");
        assertEquals("BindPhoneSuccess", awaitCall());
        assertEquals("13800138000", backend.user(RiskControlAppInfo.user_id).get("phone_number"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelAccountNeedsAVerifiedCode() {
        touristLogin();
        String token = RiskControlAppInfo.token;
        sdk.cancleAccount(activity, false, false, "13900139000", url + "notice.html", record(CancleAccountCompleteCallBack.class));
        CancleAccountView screen = openNext(CancleAccountView.class);
        assertEquals(url + "notice.html", shadowOf((android.webkit.WebView) view(screen, "cancleaccount_notice")).getLastLoadedUrl());
        click(screen, "cancleaccount_getcode");
        await(() -> backend.smsCode("13900139000") != null);
        String code = backend.smsCode("13900139000");
        type(screen, "cancleaccount_code", code.equals("000000") ? "111111" : "000000");
        click(screen, "cancleaccount_confirm");
        assertTrue(awaitCall().startsWith("onFail"));
        assertEquals("验证码错误", toast());

        calls.clear();
        type(screen, "cancleaccount_code", code);
        click(screen, "cancleaccount_confirm");
        assertTrue(awaitCall().startsWith("onSuccess"));
        assertTrue(screen.isFinishing());
        assertNull(backend.user(RiskControlAppInfo.user_id));

        calls.clear();
        sdk.tokenLogin(activity, token, "1", "huawei", "1.0", "oaid-1", record(TokenLoginCallBack.class));
        assertTrue(awaitCall().startsWith("onFail"));
    }

    @Test
    public void screensOpenInLandscape() throws Exception {
        init();
        // isPopup is what the screens keep as their orientation setting
        sdk.aboutUs(activity, false, true, "1", record(AboutUsCompleteCallBack.class));
        awaitCall();
        sdk.help(activity, false, true, "10001", record(HelpCompleteCallBack.class));
        sdk.bindPhone(activity, false, true, "10001", record(BindPhoneCompleteCallBack.class));
        sdk.cancleAccount(activity, false, true, "13900139000", url + "notice.html", record(CancleAccountCompleteCallBack.class));
        sdk.authentication(activity, false, true, new JSONObject(), record(AuthenticationCompleteCallBack.class));
        for (String back : new String[]{"authentication_back", "cancleaccount_back", "bindphone_back", "help_back", "aboutus_back"}) {
            Intent intent = nextStarted();
            assertNotNull(back, view(open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent), back));
        }
        sdk.antiAddiction(activity, false, true, record(AntiAddictionCompleteCallBack.class));
        assertNotNull(view(open(AntiAddictionView.class, new Intent()), "confirm"));
    }

    static String text(Activity screen, String id) {
        return ((TextView) view(screen, id)).getText().toString();
    }
}
