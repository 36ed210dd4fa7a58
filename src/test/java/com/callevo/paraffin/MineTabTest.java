/*
 * Tests the mine tab's menu, header and logout. GATED and SCREENS are parallel arrays: the entry
 * at index i must take a signed-in user to SCREENS[i] and back to MainActivity, and must show a
 * guest the login prompt. The header test marks the user paid on the server before launch, so the
 * header loaded at login already shows the membership.
 */
package com.callevo.paraffin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callevo.paraffin.push.MessageActivity;
import com.callevo.paraffin.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.callevo.paraffin.ui.activity.member.OpenMemberActivity;
import com.callevo.paraffin.ui.activity.mine.CollectionVideoListActivity;
import com.callevo.paraffin.ui.activity.mine.CustomerServiceActivity;
import com.callevo.paraffin.ui.activity.mine.MyCircleListActivity;
import com.callevo.paraffin.ui.activity.mine.MyCollectionActivity;
import com.callevo.paraffin.ui.activity.mine.MyDiscountListActivity;
import com.callevo.paraffin.ui.activity.mine.MyOrderActivity;
import com.callevo.paraffin.ui.activity.mine.MySupplyDemandListActivity;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.ui.activity.setup.SetActivity;
import com.callevo.paraffin.ui.activity.user.LoginActivity;
import com.callevo.paraffin.ui.activity.user.PersonalInfoActivity;
import com.callevo.paraffin.ui.activity.video.MyVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab's menu (each entry's own screen is another test's). */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /** The menu entries that need a signed-in user, and where each leads. */
    private static final String[] GATED = {"id_rl_mine_news", "id_ll_my_service_member", "ll_my_order", "ll_my_discount",
            "id_ll_my_service_data", "id_ll_my_service_collection", "id_ll_my_service_supply", "id_ll_my_service_demand",
            "id_ll_my_service_circle", "ll_my_video", "ll_video_collect", "id_ll_business_service_share", "id_iv_head_portrait"};
    /**
     * Same length and order as GATED; the supply and demand entries both lead to
     * MySupplyDemandListActivity. A new entry must be added to both arrays at the same index.
     */
    private static final Class<?>[] SCREENS = {MessageActivity.class, OpenMemberActivity.class, MyOrderActivity.class,
            MyDiscountListActivity.class, PersonalInfoActivity.class, MyCollectionActivity.class, MySupplyDemandListActivity.class,
            MySupplyDemandListActivity.class, MyCircleListActivity.class, MyVideoActivity.class, CollectionVideoListActivity.class,
            ShareActivity.class, BusinessCardDetailsActivity.class};

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void theHeaderShowsTheUserAndTheirOpenMembership() {
        // Must come before login, because the header reads the membership when it loads.
        app.server.markPaid("13800000001", 111);
        app.launchAgreed().login("13800000001", "123456");
        assertTrue(app.shows("张经理"));
        assertTrue(app.shows("13800000001"));
        assertTrue(app.shows("黑龙江省/大庆市/让胡路区"));
        assertTrue(app.shows("报价会员"));
        assertTrue(app.screen().contains("\"剩余36"));          // a year's days left
        assertFalse("no open membership offer for a member", app.shows("id_ll_my_service_member"));
        assertFalse("the admin entry is the admin's", app.shows("id_rl_mine_administrators"));
        app.tap("id_tv_mine_name");
        assertTrue(app.top() instanceof PersonalInfoActivity);
    }

    @Test
    public void aGuestIsAskedToLogInByEveryEntryButServiceAndSettings() {
        // Opens the mine tab.
        app.launchAgreed().tap("id_tv_mine");
        for (String entry : GATED) {
            app.tap(entry);
            // The entry id serves as the message, so a failure names the entry that let a guest
            // through.
            assertTrue(entry, app.shows("您还未登录，请先登录"));
            // Cancel closes the prompt so the next entry can be tapped.
            app.tap("取消");
        }
        // These three entries, unlike GATED, open CustomerServiceActivity even for a guest.
        for (String entry : new String[]{"id_rl_business_service_customer_service", "id_rl_my_cooperate", "id_rl_my_the_same"}) {
            app.tap(entry);
            assertTrue(entry, app.top() instanceof CustomerServiceActivity);
            app.back();
        }
        app.tap("id_rl_mine_set_up");
        assertTrue(app.top() instanceof SetActivity);
        // For a guest, the name in the header leads to LoginActivity instead of
        // PersonalInfoActivity.
        app.back().tap("id_tv_mine_name");
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void eachEntryLeadsASignedInUserToItsScreen() {
        app.launchAgreed().login("13800000001", "123456");
        for (int i = 0; i < GATED.length; i++) {
            app.tap(GATED[i]);
            // The message names the activity that actually opened, which shows where the arrays
            // and the menu disagree.
            assertTrue(GATED[i] + " opened " + app.top(), SCREENS[i].isInstance(app.top()));
            app.back();
            // Checking the return to MainActivity makes sure the next tap lands on the menu.
            assertTrue(app.top() instanceof MainActivity);
        }
    }

    @Test
    public void loggingOutShowsTheGuestHeaderAndGatesTheMenuAgain() {
        app.launchAgreed().login("13800000001", "123456").tap("退出登录");
        assertTrue(app.shows("确定退出登录？"));
        // Cancelling the confirmation keeps the user signed in, as the header still shows.
        app.tap("取消");
        assertTrue(app.shows("张经理"));
        // Confirming the logout opens LoginActivity on top.
        app.tap("退出登录").tap("确定");
        assertTrue(app.top() instanceof LoginActivity);
        app.back();
        assertTrue(app.shows("点击登录[1]"));
        assertFalse(app.shows("张经理"));
        // Logout clears the stored access token to an empty string.
        assertEquals("", com.callevo.paraffin.config.JGApplication.getAccess_token());
        // After logout, a gated entry asks for login again.
        app.tap("ll_my_order");
        assertTrue(app.shows("您还未登录，请先登录"));
    }
}
