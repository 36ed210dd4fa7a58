package com.callevo.paraffin.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.MainActivity;
import com.callevo.paraffin.R;
import com.callevo.paraffin.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.callevo.paraffin.ui.activity.businesscard.RecommendCompanyDetailActivity;
import com.callevo.paraffin.ui.activity.other.ActiveAdActivity;
import com.callevo.paraffin.ui.activity.other.AdClickActivity;
import com.callevo.paraffin.utlis.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The start-up ad, opening ads (with the click recorded) and closing ad banners for some days. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /**
     * Reads the skip button's countdown, e.g. "5s跳过" gives 5. The suffix is three characters long.
     */
    private int secondsLeft() {
        String text = ((TextView) app.top().findViewById(R.id.id_btn_skip)).getText().toString();
        assertTrue(text, text.endsWith("s跳过"));
        return Integer.parseInt(text.substring(0, text.length() - 3));
    }

    /** The clicks the stand-in recorded for an ad (kept in its store; no route reads them). */
    private long clicksOn(String adId) {
        // The lock on the server state is held while the records are counted, so the list is not
        // walked while it changes.
        Object state = ReflectionHelpers.getField(app.server, "state");
        synchronized (state) {
            List<JSONObject> records = ReflectionHelpers.getField(state, "records");
            // Counts only the adClick records for this ad id, giving 0 if it was never clicked.
            return records.stream().filter(r -> "adClick".equals(r.getString("type")) && adId.equals(r.getString("adId"))).count();
        }
    }

    /** The start-up ad counts down its seconds, then gives way to the home screen by itself. */
    @Test
    public void startUpAdCountsDownToTheHomeScreen() {
        app.launch();
        assertTrue(app.top() instanceof ActiveAdActivity);
        int first = secondsLeft();
        // After two seconds the count is lower; waiting the full first count then ends the ad by
        // itself.
        app.waitSeconds(2);
        assertTrue(secondsLeft() < first);
        app.waitSeconds(first);
        assertTrue(app.top() instanceof MainActivity);
    }

    /** Opening the start-up ad shows its page and records the click. */
    @Test
    public void openingTheStartUpAdShowsItsPageAndRecordsTheClick() {
        app.launch().tap("查看详情");
        assertTrue(app.top() instanceof AdClickActivity);
        assertTrue(app.shows("大庆蜡业"));
        String url = shadowOf((WebView) app.top().findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/h5/share/company/2.html"));
        // One open of the start-up ad (id "4") records exactly one click.
        assertEquals(1, clicksOn("4"));
    }

    /** Closing the start-up ad goes home and keeps it away on the next launch. */
    @Test
    public void aClosedStartUpAdStaysAwayOnTheNextLaunch() {
        app.launch().tap("关闭广告");
        assertTrue(app.shows("是否关闭广告。"));
        app.tap("确定");
        assertTrue(app.top() instanceof MainActivity);
        // Relaunching in the same test keeps the stored choice to close the ad.
        app.launch();
        assertTrue(app.top() instanceof MainActivity);
        assertFalse(app.shows("id_btn_skip"));
    }

    /** Ads open by their type: a company ad its company page, a card ad the advertiser's card. */
    @Test
    public void bannerAdsOpenByTheirType() {
        app.launchAgreed().tap("id_banner_view_home_page");
        assertTrue(app.top() instanceof RecommendCompanyDetailActivity);
        assertTrue(app.shows("大庆蜡业有限公司"));
        // Each banner ad ("1" and "2") is counted once per open.
        assertEquals(1, clicksOn("1"));
        app.back().tap("id_ll_demand").tap("id_iv_advertisement");
        assertTrue(app.top() instanceof BusinessCardDetailsActivity);
        assertTrue(app.shows("华东石化贸易有限公司"));
        assertEquals(1, clicksOn("2"));
    }

    /** A closed home banner stays hidden across launches for the configured days (3), then returns. */
    @Test
    public void aClosedHomeBannerStaysHiddenForTheConfiguredDays() {
        app.launchAgreed();
        assertTrue(app.shows("id_banner_view_home_page"));
        app.tap("关闭");
        assertTrue(app.shows("是否关闭广告。"));
        app.tap("确定");
        assertFalse(app.shows("id_banner_view_home_page"));
        // A relaunch, skipping the start-up ad, still keeps the banner hidden.
        app.launch().tap("id_btn_skip");
        assertTrue(app.top() instanceof MainActivity);
        assertFalse(app.shows("id_banner_view_home_page"));

        // Backdates the close time stored under "7Time" by 3 days and one minute, so the
        // configured 3 days have passed without waiting.
        SharedPreferencesHelper.saveBannerViewTime("7Time", System.currentTimeMillis() - 3 * DAY - 60_000);  // days pass
        app.launch().tap("id_btn_skip");
        assertTrue(app.shows("id_banner_view_home_page"));
    }
}
