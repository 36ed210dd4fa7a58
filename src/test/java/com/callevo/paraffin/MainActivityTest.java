/*
 * Tests the main screen's privacy-terms gate and login from the mine tab. The accepted state is
 * read back through SharedPreferencesHelper.getRegistrationID, which stays false while the terms
 * are refused and turns true once they are accepted.
 */
package com.callevo.paraffin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callevo.paraffin.utlis.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void tabsStayRefusedUntilThePrivacyTermsAreAccepted() {
        app.launch();
        // A plain launch stops at the splash screen, and skip moves to MainActivity with the terms
        // dialog up.
        app.tap("id_btn_skip");
        assertTrue(app.top() instanceof MainActivity);
        app.tap("btn_neg");
        assertFalse(SharedPreferencesHelper.getRegistrationID());
        // Switching tabs while the terms are refused brings the dialog back instead of the tab.
        app.tap("id_ll_mine");
        assertTrue("the refused tab change shows the terms again", app.shows("btn_pos"));
        assertFalse(app.shows("点击登录"));
        app.tap("btn_pos");
        assertTrue(SharedPreferencesHelper.getRegistrationID());
        app.tap("id_ll_mine");
        assertTrue(app.shows("点击登录"));
    }

    @Test
    public void loginFromTheMineTabShowsTheUser() {
        app.launchAgreed().login("13800000001", "123456");
        assertTrue(app.top() instanceof MainActivity);
        assertFalse(app.shows("点击登录"));
    }
}
