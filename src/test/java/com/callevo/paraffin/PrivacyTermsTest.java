/*
 * Drives the app from a cold launch through the consent dialog that follows the splash's skip
 * button, and checks what agreeing, exiting and refusing each lead to. Each test reads its outcome
 * from stored preferences, the static AccessRecord.phonemodel field, the top activity and the
 * latest dialog. The server seed, reached by reflection, is edited before launch so that the
 * update prompt is ready to appear and the test can check that it waits for consent.
 */
package com.callevo.paraffin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.callevo.paraffin.config.AccessRecord;
import com.callevo.paraffin.ui.activity.other.MyWebActivity;
import com.callevo.paraffin.utlis.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The user agreement / privacy terms on first launch (refusal gating the tabs: MainActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTermsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        // Runs in @After, so the driver is closed even when an assertion has failed.
        app.close();
    }

    /** The admin publishes a newer version of the app on the backend. */
    private void newVersionPublished(String versionName) {
        // Reflection reaches a private "state" object on the server and its "seed" JSON, so
        // renaming either field breaks this helper at run time, not at compile time.
        JSONObject seed = ReflectionHelpers.getField(ReflectionHelpers.getField(app.server, "state"), "seed");
        // The seed must already hold a "version" object for put to have anywhere to go.
        seed.getJSONObject("version").put("versionName", versionName);
    }

    @Test
    public void agreeingStoresConsentThenStartsTheSdksAndChecksForAnUpdate() {
        // Published before launch, so an update check that ran before consent would have something
        // to show.
        newVersionPublished("9.9");
        // Cleared first, so the later equality with Build.MODEL proves that consent is what set
        // it.
        AccessRecord.phonemodel = "";
        app.launch().tap("id_btn_skip");
        assertTrue(app.shows("用户服务协议与隐私政策"));
        assertEquals("nothing is started before consent", "", AccessRecord.phonemodel);
        assertFalse(app.shows("发现新版本 V9.9"));
        app.tap("同意");
        // getRegistrationID returns a boolean here and serves as the stored consent flag.
        assertTrue(SharedPreferencesHelper.getRegistrationID());
        assertEquals(Build.MODEL, AccessRecord.phonemodel);
        assertTrue(app.shows("发现新版本 V9.9"));
        // The update is dismissed and the app launched again; btn_pos is looked for by its id
        // name, so the check covers the consent dialog whatever its words.
        app.tap("以后再说").launch().tap("id_btn_skip");
        assertFalse("consent is asked once", app.shows("btn_pos"));
    }

    @Test
    public void exitingStoresRefusalAndClosesTheApp() {
        app.launch().tap("id_btn_skip");
        // The main activity is captured before the tap, so it can be checked after it stops being
        // the one on top.
        Activity main = app.top();
        app.tap("退出应用");
        // isFinishing is checked because finish only schedules destruction.
        assertTrue(main.isFinishing());
        assertFalse(SharedPreferencesHelper.getRegistrationID());
        app.launch().tap("id_btn_skip");
        assertTrue("asked again on the next launch", app.shows("btn_pos"));
    }

    @Test
    public void untilConsentTheReleasePanelSwipesAndHomeShortcutsAreRefused() {
        // One refusal leaves the app running; the release tab is then tried, and the panel
        // id_rl_main must stay shut while the consent dialog comes back.
        app.launch().tap("id_btn_skip").tap("不同意").tap("id_rb_release");
        assertFalse(app.shows("id_rl_main"));
        assertTrue(app.shows("btn_pos"));
        app.tap("不同意");
        // The same drag as in TabsTest; a current item still at 0 means the swipe was refused.
        TabsTest.swipePager(app);
        assertEquals(0, ((ViewPager) app.top().findViewById(R.id.id_vp_fragment)).getCurrentItem());
        assertTrue(app.shows("btn_pos"));
        // The supply shortcut on the home page is tried last, and it must leave MainActivity on
        // top.
        app.tap("不同意").tap("id_ll_supply");
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(app.shows("btn_pos"));
    }

    @Test
    public void theTwoLinksOpenTheAgreementAndThePolicy() {
        app.launch().tap("id_btn_skip");
        tapText("《用户服务协议》");
        assertTrue(app.top() instanceof MyWebActivity);
        assertTrue(app.shows("用户服务协议"));
        assertEquals("https://docs.example/app/userConsentTerms.html", loadedUrl());
        // Back returns to the consent dialog, which tapText reads as the latest dialog.
        app.back();
        tapText("《隐私政策》");
        assertTrue(app.shows("隐私政策"));
        assertEquals("https://docs.example/app/privacyPolicy.html", loadedUrl());
    }

    private String loadedUrl() {
        // Reads the last URL passed to loadUrl on the top activity's WebView with id webview.
        return shadowOf((WebView) app.top().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * A finger on these words of the terms' last paragraph: the link under them answers, as
     * LinkMovementMethod makes it on a tap (the stand-in text measurement cannot place a touch on a word).
     */
    private void tapText(String words) {
        // The consent dialog must be the most recently shown dialog.
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg);
        // Aims at the middle of the phrase, away from the span's edges: "《隐私政策》" has 6 characters,
        // so at is its start plus 3.
        int at = msg.getText().toString().indexOf(words) + words.length() / 2;
        // getSpans with equal start and end returns the spans that cover that one offset.
        ClickableSpan[] links = ((Spanned) msg.getText()).getSpans(at, at, ClickableSpan.class);
        assertEquals(words, 1, links.length);
        links[0].onClick(msg);
        // Settled after the click, so the screen the link opens can be asserted on.
        app.settle();
    }
}
