/*
 * Checks the release panel opened from the bottom tab and its four publish buttons against each
 * gate they pass: a guest is asked to log in, a user with a complete profile reaches the forms,
 * and a newly registered user must first complete the profile. BUTTONS pairs by index with the
 * forms array of the third test, so both must keep the same order.
 */
package com.callevo.paraffin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callevo.paraffin.ui.activity.circle.CircleReleaseActivity;
import com.callevo.paraffin.ui.activity.supply.DemandReleaseActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyReleaseActivity;
import com.callevo.paraffin.ui.activity.user.LoginActivity;
import com.callevo.paraffin.ui.activity.user.PersonalInfoActivity;
import com.callevo.paraffin.ui.activity.video.VideoReleaseActivity;
import com.callevo.paraffin.user.AccountSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The release panel and its four buttons behind the login and complete-profile gates. */
@RunWith(RobolectricTestRunner.class)
public class ReleasePanelTest {

    /**
     * The panel buttons' texts, tapped by their words; index i matches forms[i] below.
     */
    private static final String[] BUTTONS = {"发布供应", "发布采购", "发布圈子", "发布视频"};

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void thePanelOpensAndClosesByItsButtonAndByBack() {
        app.launchAgreed().tap("id_rb_release");
        assertTrue(app.shows("id_rl_main"));
        app.tap("id_iv_close_release");
        assertFalse(app.shows("id_rl_main"));
        // The panel is reopened and back is pressed, which must close only the panel.
        app.tap("id_rb_release").back();
        assertFalse(app.shows("id_rl_main"));
        assertTrue("back closed the panel, not the app", app.top() instanceof MainActivity);
    }

    @Test
    public void eachButtonAsksAGuestToLogIn() {
        app.launchAgreed().tap("id_rb_release");
        // Each round cancels the login prompt, so the next button is tapped on the same open
        // panel.
        for (String button : BUTTONS) {
            app.tap(button);
            assertTrue(button, app.shows("您还未登录，请先登录"));
            app.tap("取消");
            assertTrue("the panel stays open", app.shows("id_rl_main"));
        }
        // After the loop, one button is followed through to the login screen.
        app.tap("发布视频").tap("去登录");
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void eachButtonOpensItsFormForAUserWithACompleteProfile() {
        // The test relies on this seeded account already having a complete profile.
        app.launchAgreed().login("13800000001", "123456");
        Class<?>[] forms = {SupplyReleaseActivity.class, DemandReleaseActivity.class, CircleReleaseActivity.class, VideoReleaseActivity.class};
        for (int i = 0; i < BUTTONS.length; i++) {
            // The panel is reopened every round because opening a form closes it, as the last
            // check of the loop confirms.
            app.tap("id_rb_release").tap(BUTTONS[i]);
            assertTrue(BUTTONS[i], forms[i].isInstance(app.top()));
            app.back();
            assertTrue(app.top() instanceof MainActivity);
            assertFalse("the panel closed behind the form", app.shows("id_rl_main"));
        }
    }

    @Test
    public void aNewUserCompletesTheProfileBeforePublishing() {
        app.launchAgreed().tap("id_ll_mine").tap("点击登录");
        AccountSteps.register(app, "13900000011", "abc123");
        app.back();                                   // the gift dialog
        app.tap("id_rb_release").tap("发布供应");
        assertTrue(app.shows("您的资料还未完善，请先完善资料"));
        app.tap("去完善");
        assertTrue(app.top() instanceof PersonalInfoActivity);
        // Name, identity and the province, city and district choices are all filled before saving.
        app.type("id_et_member_name", "赵经理").tap("id_tv_identity").tap("贸易商");
        app.tap("id_tv_province").tap("河北省").tap("id_tv_city").tap("石家庄市").tap("id_tv_district").tap("长安区");
        app.tap("id_btn_preservation");
        // Landing back on MainActivity is the sign that the save was accepted.
        assertTrue(app.top() instanceof MainActivity);
        // The same button now passes the profile gate and opens the supply form.
        app.tap("id_rb_release").tap("发布供应");
        assertTrue(app.top() instanceof SupplyReleaseActivity);
    }
}
