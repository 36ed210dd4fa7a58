/*
 * Exercises the notices the app shows when it starts again after an earlier session: the trial
 * membership and coupon notices for a new user, and the paid-order notice for a signed-in user.
 * Each is asserted to show once and to be gone on the next start. relaunch stands for closing and
 * reopening the app.
 */
package com.callevo.paraffin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.ui.activity.mine.MyDiscountListActivity;
import com.callevo.paraffin.ui.activity.mine.MyOrderActivity;
import com.callevo.paraffin.user.AccountSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The requests and pop-ups of the start (the gift dialog right after registering: user.RegisterTest). */
@RunWith(RobolectricTestRunner.class)
public class StartupPopupsTest {

    /**
     * TRIAL and ORDER are the exact notice texts that shows looks for.
     */
    private static final String TRIAL = "您已获得体验会员，可在“我的”中查看会员信息";
    private static final String ORDER = "您有新开通的会员订单，请及时查看并确认";

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** The person closes the app and opens it again from the home screen. */
    private void relaunch() {
        app.restart();
        // Skip is tapped only when it is shown, so relaunch works whether or not the splash
        // appears.
        if (app.shows("id_btn_skip")) {
            app.tap("id_btn_skip");
        }
    }

    @Test
    public void aNewUserIsToldOfTheTrialMembershipAndTheCouponOnceOnTheNextStart() {
        app.launchAgreed().tap("id_ll_mine").tap("点击登录");
        AccountSteps.register(app, "13900000021", "abc123");
        // Closes the dialog shown right after registering, before the restart.
        app.back();
        relaunch();
        assertTrue(app.shows(TRIAL));
        assertTrue(app.shows("¥20"));
        app.tap("我知道了").tap("立即查看");
        assertTrue(app.top() instanceof MyDiscountListActivity);
        app.back();
        relaunch();
        assertFalse("the trial notice comes once per install", app.shows(TRIAL));
        assertFalse("a coupon is announced once", app.shows("¥20"));
    }

    @Test
    public void aSignedInStartLoadsTheUserAndAnnouncesAPaidOrderUntilItIsSeen() {
        // Starts a membership order from the member service page and backs out twice to the main
        // screen; markPaid below then settles it on the server.
        app.launchAgreed().login("13800000002", "123456").tap("id_ll_my_service_member").tap("企业广场条数会员")
                .tap("id_cb_permission_setting").tap("id_btn_open_member").back().back();
        app.server.markPaid("13800000002");
        relaunch();
        // The user loaded at start is read from JGApplication's static holder.
        assertEquals("李总", JGApplication.getUserTypeBean().getData().getName());
        assertTrue(app.shows(ORDER));
        app.tap("去查看");
        assertTrue(app.top() instanceof MyOrderActivity);
        app.back();
        // Once the order has been viewed, the next start must not announce it again.
        relaunch();
        assertFalse(app.shows(ORDER));
    }
}
