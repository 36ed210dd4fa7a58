package com.callevo.paraffin.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.R;
import com.callevo.paraffin.ui.activity.other.MyWebActivity;
import com.callevo.paraffin.ui.activity.setup.AboutUsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-app web page (MyWebActivity) for the agreements and the privacy policy, and the about-us page. */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /**
     * The URL last loaded into the top screen's web view.
     */
    private String loadedUrl() {
        return shadowOf((WebView) app.top().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The web page: the login screen's privacy and terms links and the pay screen's membership agreement open in the app. */
    @Test
    public void agreementsAndPrivacyOpenInTheAppsWebPage() {
        // The privacy link is reached from the login screen, which needs no account.
        app.launchAgreed().tap("id_ll_mine").tap("点击登录").tap("id_tv_login_privacy_clause");
        assertTrue(app.top() instanceof MyWebActivity);
        assertTrue(app.shows("隐私协议"));
        assertEquals("https://docs.example/privacyPolicy.html", loadedUrl());
        // The title's back icon returns to the login screen for the terms link.
        app.tap("title_left_imageview").tap("id_tv_login_quick_clause");
        assertTrue(app.shows("用户服务协议"));
        assertEquals("https://docs.example/userConsentTerms.html", loadedUrl());
        // Two backs leave the web page and the login screen before logging in through the driver.
        app.back().back().login("13800000001", "123456").tap("id_ll_my_service_member").tap("企业广场条数会员");
        app.tap("《会员服务协议》");
        assertTrue(app.top() instanceof MyWebActivity);
        assertTrue(app.shows("会员服务协议"));
        // Only the file name is checked here, not the host.
        assertTrue(loadedUrl().endsWith("/membershipServiceAgreement.html"));
    }

    /** About us, from the settings: its page in a web view. */
    @Test
    public void aboutUsShowsItsPage() {
        app.launchAgreed().tap("id_ll_mine").tap("id_rl_mine_set_up").tap("id_rl_about_us");
        assertTrue(app.top() instanceof AboutUsActivity);
        assertTrue(app.shows("关于我们"));
        // The page is checked by its full URL, so any change to the address fails this test.
        assertEquals("https://h5.service.example/api/aboutUs.html", loadedUrl());
    }
}
