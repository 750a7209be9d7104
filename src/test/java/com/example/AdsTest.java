/*
 * Drives ad loading and showing through the SDK against the test backend, and checks the
 * callbacks, analytics events, tracking reports and shared fields that each step leaves.
 * loadAndShow is the common path: request an ad space with a recording callback, load its content
 * through a type-specific call, show it in a new container, then check the impression. The tests
 * run this path for each ad type, then check failing empty unit ids, click and close after a show,
 * and a reward video that can be shown only once per load.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.example.bean.RiskControlAppInfo;
import com.example.callback.AdCallBack;
import com.example.gromore.GMAdLifecycleListener;
import com.reyun.tracking.sdk.Tracking;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class AdsTest extends BackendTest {

    private List<String> names() {
        // Keeps only each call's method name, dropping the arguments that record appends after a
        // space, so order checks ignore argument values.
        return Arrays.asList(calls.stream().map(c -> c.split(" ")[0]).toArray(String[]::new));
    }

    /** Loads and shows one ad of the type through the given loader; returns the container it showed in. */
    private FrameLayout loadAndShow(String adposId, String adType, Runnable load) throws Exception {
        // The list is cleared first so that calls.get(0) below is this ad's load result and not
        // one left from an earlier ad.
        calls.clear();
        sdk.gromoreLoadAdSpace(adposId, adType, "scene", "pos name", record(AdCallBack.class));
        assertEquals(adType, event("Mustang_ad_unit_request").getString("ad_type"));
        load.run();
        assertEquals(adposId, event("Mustang_ad_source_request").getString("adpos_id"));
        assertEquals("onAdLoadSuccess", calls.get(0));
        FrameLayout container = new FrameLayout(activity);
        sdk.gromoreAdShow(adposId, adType, "pos", "pos type", "type name", "style", container);
        assertTrue(names().contains("onAdShow"));
        assertEquals("pangle", RiskControlAppInfo.mediation);
        assertEquals(adposId, RiskControlAppInfo.placement_id);
        JSONObject impression = event("Mustang_ad_impression");
        assertEquals(adposId, impression.getString("placement_id"));
        assertEquals("pangle", impression.getString("mediation"));
        assertEquals(RiskControlAppInfo.ad_ecpm_estimate, impression.getString("ad_ecpm_estimate"));
        // The newest tracking report must be the adShow record with the mediation, the unit id and
        // "1".
        assertEquals(Arrays.asList("adShow", "pangle", adposId, "1"), Tracking.reports.get(Tracking.reports.size() - 1));
        return container;
    }

    @Test
    public void everyAdTypeLoadsAndShows() throws Exception {
        // Splash ads take an extra code argument, native ads a width and a height, and the others
        // nothing more. A splash ad is dismissed after showing, so its last call is onAdDismiss
        // carrying the unit id.
        loadAndShow("splash-1", "0", () -> sdk.gromoreLoadAdContent("splash-1", "0", "name", "pos", "pos name", "style", "pangle-code"));
        assertEquals("onAdDismiss [splash-1]", calls.get(calls.size() - 1));
        // first_ad is read after the first show so that the checks at the end can prove later
        // shows leave it unchanged while last_ad moves on.
        long firstAd = analytics().userProperties.getLong("first_ad");

        loadAndShow("reward-1", "1", () -> sdk.gromoreLoadAdContent("reward-1", "1", "name", "pos", "pos name", "style"));
        assertEquals(Arrays.asList("onAdLoadSuccess", "onAdShow", "onRewardVerify", "onAdDismiss"), names());
        assertEquals("reward-1", event("Mustang_ad_rewarded").getString("adpos_id"));

        FrameLayout container = loadAndShow("native-1", "2", () -> sdk.gromoreLoadAdContent("native-1", "2", "name", "pos", "pos name", "style", 300, 200));
        // A native ad puts exactly one view into the container it is shown in.
        assertEquals(1, container.getChildCount());

        loadAndShow("full-1", "3", () -> sdk.gromoreLoadAdContent("full-1", "3", "name", "pos", "pos name", "style"));
        assertEquals("onAdDismiss [full-1]", calls.get(calls.size() - 1));

        assertEquals(firstAd, analytics().userProperties.getLong("first_ad"));
        assertTrue(analytics().userProperties.getLong("last_ad") >= firstAd);
    }

    @Test
    public void unknownAdUnitFailsToLoad() {
        // With an empty unit id, each type must record exactly one call, onAdLoadFail; the type is
        // passed as the assertion message so that a failure names it.
        String[] types = {"0", "1", "2", "3"};
        for (String type : types) {
            calls.clear();
            sdk.gromoreLoadAdSpace("", type, "scene", "pos name", record(AdCallBack.class));
            if (type.equals("0")) {
                sdk.gromoreLoadAdContent("", type, "name", "pos", "pos name", "style", "pangle-code");
            } else if (type.equals("2")) {
                sdk.gromoreLoadAdContent("", type, "name", "pos", "pos name", "style", 300, 200);
            } else {
                sdk.gromoreLoadAdContent("", type, "name", "pos", "pos name", "style");
            }
            assertEquals(type, Arrays.asList("onAdLoadFail"), names());
        }

        calls.clear();
        // The reward video path records onAdRequest before it fails, unlike the ad-space path.
        sdk.loadRewardVideoAd(activity, "", "user-1", record(GMAdLifecycleListener.class));
        assertEquals(Arrays.asList("onAdRequest", "onAdLoadFail"), names());
    }

    @Test
    public void clickAndCloseCarryTheLastShow() throws Exception {
        loadAndShow("full-2", "3", () -> sdk.gromoreLoadAdContent("full-2", "3", "name", "pos", "pos name", "style"));
        sdk.gromoreAdClick("full-2", "3", "pos name", "pos");
        assertEquals("full-2", event("Mustang_ad_click").getString("placement_id"));
        assertEquals("pangle", event("Mustang_ad_click").getString("mediation"));
        // The click report carries the mediation and unit id only, without the trailing "1" of the
        // show report.
        assertEquals(Arrays.asList("adClick", "pangle", "full-2"), Tracking.reports.get(Tracking.reports.size() - 1));
        sdk.gromoreAdClose("full-2", "3");
        // The close event names its source and keeps the unit id of the last show.
        assertEquals("gromore", event("Mustang_ad_close").getString("source_id"));
        assertEquals("full-2", event("Mustang_ad_close").getString("placement_id"));
    }

    @Test
    public void rewardVideoShowsOncePerLoad() {
        sdk.loadRewardVideoAd(activity, "reward-video", "user-1", record(GMAdLifecycleListener.class));
        assertEquals(Arrays.asList("onAdRequest", "onAdLoadSuccess", "onAdCached"), calls);

        calls.clear();
        sdk.showRewardVideoAd(activity, record(GMRewardedAdListener.class));
        assertEquals(Arrays.asList("onRewardedAdShow", "onRewardVerify", "onVideoComplete", "onRewardedAdClosed"), names());

        calls.clear();
        sdk.showRewardVideoAd(activity, record(GMRewardedAdListener.class));
        // A second show without a new load must deliver no callback at all.
        assertTrue(calls.isEmpty());
    }
}
