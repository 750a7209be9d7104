/*
 * Tests real-name authentication and anti-addiction against the test backend, driving the screens
 * by view id. The authentication tests set the backend's config status, open the screen the SDK
 * starts, and check the toasts, the callback's age flag, the stored records and the verified
 * event; idCard builds id numbers with a right or a wrong check character. The anti-addiction
 * tests move the backend's clock to a chosen local time before init, then check when the
 * forced-offline callback arrives and what the blocking screen shows.
 */
package com.example;

import static com.example.ScreensTest.click;
import static com.example.ScreensTest.text;
import static com.example.ScreensTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.example.antiaddiction.callback.AntiAddictionCompleteCallBack;
import com.example.antiaddiction.view.AntiAddictionView;
import com.example.realnameauthentication.bean.AuthenticationSetting;
import com.example.realnameauthentication.callback.AuthenticationCompleteCallBack;
import com.example.realnameauthentication.view.AuthenticationView;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

public class ComplianceTest extends BackendTest {

    /** An id card number born on that day, with a correct check character unless told otherwise. */
    static String idCard(LocalDate birth, boolean valid) {
        // The body has seventeen digits: a fixed six-digit prefix, the birth date as yyyyMMdd,
        // then 123.
        String body = "110105" + birth.toString().replace("-", "") + "123";
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The digits are summed with their weights; the body used by the adult tests sums to
            // 142.
            sum += (body.charAt(i) - '0') * weights[i];
        }
        // A wrong check comes from shifting the sum by one before taking mod 11: 142 gives 10 and
        // the character 2, while 143 gives 0 and the character 1.
        int check = valid ? sum % 11 : (sum + 1) % 11;
        return body + "10X98765432".charAt(check);
    }

    private AuthenticationView openAuthentication(String status, boolean json) throws Exception {
        // The status is set before init so that the loaded config carries it; 2 gives a screen
        // that can be left, 3 one that cannot.
        backend.config.put("open_real_name_authentication_status", status);
        init();
        AuthenticationCompleteCallBack callBack = record(AuthenticationCompleteCallBack.class);
        if (json) {
            sdk.authentication(activity, false, false, new JSONObject().put("uid", "10001"), callBack);
        } else {
            sdk.authentication(activity, false, false, "{\"uid\":\"10001\"}", callBack);
        }
        // The screen is built from the intent the SDK started, so it receives the same extras.
        return open(AuthenticationView.class, nextStarted());
    }

    private String submit(AuthenticationView screen, String idCard) {
        type(screen, "real_name", "张三");
        type(screen, "id_card", idCard);
        click(screen, "authentication_submit");
        return awaitCall();
    }

    @Test
    public void adultIsVerified() throws Exception {
        AuthenticationView screen = openAuthentication("2", true);
        // An empty name, then an empty id number, then the unticked agreement each stop the submit
        // with their own toast before anything reaches the backend.
        click(screen, "authentication_submit");
        assertEquals("姓名不能为空!", toast());
        type(screen, "real_name", "张三");
        click(screen, "authentication_submit");
        assertEquals("身份证号码不能为空!", toast());
        type(screen, "id_card", idCard(LocalDate.of(1990, 1, 1), true));
        click(screen, "authentication_submit");
        assertEquals("请勾选同意认证服务!", toast());
        assertTrue(backend.realNames.isEmpty());

        click(screen, "authentication_agree");
        assertEquals("AuthenticationSuccess [1]", submit(screen, idCard(LocalDate.of(1990, 1, 1), true)));
        // The backend stores the uid from the authentication JSON, and the verified event's statu
        // is true.
        assertEquals("10001", backend.realNames.get(0).get("uid"));
        assertTrue(event("verified").getBoolean("statu"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void minorIsVerifiedAsMinor() throws Exception {
        AuthenticationView screen = openAuthentication("2", false);
        click(screen, "authentication_agree");
        // A birth date ten years back makes a minor, so the success argument is 0 instead of the
        // adult's 1.
        assertEquals("AuthenticationSuccess [0]", submit(screen, idCard(LocalDate.now().minusYears(10), true)));
    }

    @Test
    public void wrongCheckDigitFails() throws Exception {
        AuthenticationView screen = openAuthentication("2", true);
        click(screen, "authentication_agree");
        assertEquals("AuthenticationFail", submit(screen, idCard(LocalDate.of(1990, 1, 1), false)));
        assertEquals("身份证号码不正确", toast());
        // A failed check still tracks verified, with statu false.
        assertFalse(event("verified").getBoolean("statu"));

        calls.clear();
        // Unparsable user JSON still lets the screen open, but the submit then fails.
        sdk.authentication(activity, false, false, "not json", record(AuthenticationCompleteCallBack.class));
        AuthenticationView unread = open(AuthenticationView.class, nextStarted());
        click(unread, "authentication_agree");
        assertEquals("AuthenticationFail", submit(unread, idCard(LocalDate.of(1990, 1, 1), true)));

        calls.clear();
        // With an empty time URL the submit fails, yet the latest toast is still the success
        // message.
        AuthenticationSetting.time_url = "";
        AuthenticationView noDate = openAuthentication("2", true);
        click(noDate, "authentication_agree");
        assertEquals("AuthenticationFail", submit(noDate, idCard(LocalDate.of(1990, 1, 1), true)));
        assertEquals("实名认证成功", toast());
    }

    @Test
    public void forcedAuthenticationCannotBeLeft() throws Exception {
        AuthenticationView screen = openAuthentication("3", false);
        // Status 3 refuses both the back view and the back key: a toast explains and the screen
        // stays open.
        click(screen, "authentication_back");
        assertEquals("根据国家规定，必须实名认证后才能进入游戏。", toast());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());

        AuthenticationView optional = openAuthentication("2", true);
        click(optional, "authentication_back");
        assertTrue(optional.isFinishing());
    }

    private void clock(LocalDateTime local) {
        ZoneId zone = ZoneId.systemDefault();
        // The system clock is offset by the gap between now and the wanted local time, so the
        // backend's clock starts there and keeps running.
        backend.clock = Clock.offset(Clock.system(zone), Duration.between(LocalDateTime.now(zone), local));
    }

    @Test
    public void weekdayBlocksAtOnceUntilTheNextHoliday() {
        clock(LocalDateTime.of(2026, 12, 16, 20, 30));
        init();
        sdk.antiAddiction(activity, false, false, record(AntiAddictionCompleteCallBack.class));
        // On a weekday evening both callbacks arrive at once, and the screen shows the date two
        // days after the clock's as the next holiday.
        await(() -> calls.size() == 2);
        assertEquals(Arrays.asList("AntiAddictionInitSuccess", "AntiAddictionForcedOffline"), calls);
        AntiAddictionView screen = open(AntiAddictionView.class, nextStarted());
        assertEquals("2026-12-18", text(screen, "year") + "-" + text(screen, "month") + "-" + text(screen, "day"));
        assertEquals(1, analytics().events.stream().filter(e -> e.optString("#event_name").equals("anti_addiction")).count());
    }

    @Test
    public void holidayEveningEndsWithTheHour() {
        clock(LocalDateTime.of(2026, 12, 18, 20, 59, 57));
        init();
        sdk.antiAddiction(activity, false, false, record(AntiAddictionCompleteCallBack.class));
        assertEquals("AntiAddictionInitSuccess", awaitCall());
        // The clock is three seconds before nine in the evening. settle runs for 0.7 s and must
        // see no offline call, then await allows up to 5 s to catch the call at the hour.
        settle();
        assertEquals(1, calls.size());
        await(() -> calls.size() == 2);
        assertEquals("AntiAddictionForcedOffline", calls.get(1));
        assertEquals(AntiAddictionView.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void antiAddictionFailsWithoutTheServer() throws Exception {
        init();
        backend.stop();
        sdk.antiAddiction(activity, false, false, record(AntiAddictionCompleteCallBack.class));
        assertEquals("AntiAddictionInitFail", awaitCall());
        backend.start(0);
    }
}
