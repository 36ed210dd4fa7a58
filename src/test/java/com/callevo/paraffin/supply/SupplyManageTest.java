/*
 * Drives the app end to end through an AppDriver to check a user's own supply and purchase posts:
 * how they are listed by review state, how they are edited and closed, and how an administrator
 * blocks a post so it leaves the public supply list. Each test starts from a fresh launch and logs
 * in with the account whose posts it touches. Results are read from the top activity, the text on
 * screen and the latest toast. The After hook closes the driver so no state carries into the next
 * test.
 */
package com.callevo.paraffin.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.ui.activity.mine.MySupplyDemandListActivity;
import com.callevo.paraffin.ui.activity.supply.DemandModificationActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyDemandAdministrationDetailsActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyDemandAdministrationListActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyModificationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** One's own posts by review state, editing and closing them, and the admin's post management. */
@RunWith(RobolectricTestRunner.class)
public class SupplyManageTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own driver and
     * launch.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        // Runs after every test, including one whose assertion threw, so the driver is always
        // released.
        app.close();
    }

    @Test
    public void myPurchasesAreListedByReviewState() {
        app.launchAgreed().login("13800000003", "123456");
        app.tap("我的采购");
        assertTrue(app.top() instanceof MySupplyDemandListActivity);
        assertTrue(app.shows("我的采购"));
        assertTrue(app.shows("求购58号全精炼石蜡"));
        // The purchase list holds only the logged-in user's posts, so a purchase that belongs to
        // another account must not appear.
        assertFalse("another user's purchase", app.shows("采购56号半精炼石蜡"));
        // The approved purchase is missing under the unreviewed tab and comes back once the
        // approved tab is chosen.
        app.tap("未审核");
        assertFalse(app.shows("求购58号全精炼石蜡"));
        app.tap("审核通过").tap("求购58号全精炼石蜡");
        assertTrue(app.top() instanceof SupplyDemandDetailsActivity);
        // The details screen offers the edit control, which the edit tests below tap next.
        assertTrue(app.shows("id_ll_supply_demand_edit"));
    }

    @Test
    public void editingMySupplyKeepsTheNewQuantity() {
        app.launchAgreed().login("13800000001", "123456");
        app.tap("我的供应").tap("58号全精炼石蜡 现货供应").tap("id_ll_supply_demand_edit");
        assertTrue(app.top() instanceof SupplyModificationActivity);
        // Both the title and the quantity change, and the unit is left at its default, so the
        // details read 数量：450吨.
        app.type("id_et_title", "58号全精炼石蜡 现货充足").type("id_et_number", "450").tap("id_btn_release");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof SupplyDemandDetailsActivity);
        assertTrue(app.shows("【供应】58号全精炼石蜡 现货充足"));
        assertTrue(app.shows("数量：450吨"));
        // Going back must show the list reloaded with the edit, where the row prefixes the
        // quantity with 供应数量.
        app.back();
        assertTrue("my list reloads", app.shows("供应数量：450吨"));
    }

    @Test
    public void editingMyPurchaseKeepsTheNewQuantity() {
        app.launchAgreed().login("13800000003", "123456");
        app.tap("我的采购").tap("求购58号全精炼石蜡").tap("id_ll_supply_demand_edit");
        assertTrue(app.top() instanceof DemandModificationActivity);
        app.type("id_et_number", "35").tap("id_btn_release");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.shows("数量：35吨"));
    }

    @Test
    public void closingMyPostRemovesIt() {
        app.launchAgreed().login("13800000003", "123456");
        // Closing asks for confirmation first, and the post is removed only after 马上删除 is tapped.
        app.tap("我的采购").tap("求购58号全精炼石蜡").tap("id_ll_supply_demand_close");
        assertTrue(app.shows("是否删除此条供求信息"));
        app.tap("马上删除");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof MySupplyDemandListActivity);
        assertFalse(app.shows("求购58号全精炼石蜡"));
    }

    @Test
    public void theAdminBlocksAPostAndItLeavesTheSupplyList() {
        app.launchAgreed().login("13800000000", "admin123");
        // The administrator entry on the mine tab leads to post management.
        app.tap("id_rl_mine_administrators").tap("供求管理");
        assertTrue(app.top() instanceof SupplyDemandAdministrationListActivity);
        // The search narrows the list so that the 微晶 supply row can be tapped.
        app.type("id_et_search", "微晶").tap("id_tv_search").tap("【供应】80号微晶蜡 长期供应");
        assertTrue(app.top() instanceof SupplyDemandAdministrationDetailsActivity);
        // The second right-hand title icon on the admin details screen is the block action.
        app.tap("title_right_imageview2");
        assertTrue(app.shows("您将要屏蔽该条供求信息，是否继续"));
        app.tap("屏蔽");
        assertEquals("已屏蔽", ShadowToast.getTextOfLatestToast());
        // The state filter separates enabled posts from blocked ones, so the blocked post leaves
        // the enabled view and shows under the blocked view.
        app.back().tap("id_rl_select_selection_state").tap("启用");
        assertFalse(app.shows("【供应】80号微晶蜡 长期供应"));
        app.tap("id_rl_select_selection_state").tap("屏蔽");
        assertTrue(app.shows("【供应】80号微晶蜡 长期供应"));

        // Two backs leave management for the main screen, where the public supply list still shows
        // other supplies but not the blocked one.
        app.back().back().tap("id_ll_home_page").tap("id_ll_supply");
        assertTrue(app.shows("58号全精炼石蜡 现货供应"));
        assertFalse(app.shows("80号微晶蜡 长期供应"));
    }
}
