/*
 * Checks what a logged-in user can do with another user's supply or purchase post: collect and
 * uncollect it, find it again in my collection, share it, and report it. Each test logs in first,
 * then reaches the post through the home tab or the purchase tab, and judges each step by a toast,
 * a dialog or the activity on top.
 */
package com.callevo.paraffin.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.ui.activity.mine.MyCollectionActivity;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyDemandReportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Acting on someone else's post: collect, the collected lists, share, report. */
@RunWith(RobolectricTestRunner.class)
public class SupplyActionsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /**
     * Goes home, opens the supply list and taps the post with this title; the app must already be
     * launched.
     */
    private void openSupply(String title) {
        app.tap("id_ll_home_page").tap("id_ll_supply").tap(title);
    }

    @Test
    public void collectingAndUncollectingASupply() {
        app.launchAgreed().login("13800000003", "123456");
        openSupply("80号微晶蜡 长期供应");
        // The first tap collects the post; a second tap on a collected post asks before
        // uncollecting it.
        app.tap("id_ll_detail_collect");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        app.tap("id_ll_detail_collect");
        assertTrue(app.shows("您已收藏，是否取消！"));
        app.tap("取消收藏");
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectedPurchasesShowUnderTheirTabInMyCollection() {
        app.launchAgreed().login("13800000001", "123456");
        app.tap("id_ll_demand").tap("采购56号半精炼石蜡").tap("id_ll_detail_collect");
        app.back().tap("id_ll_mine").tap("我的收藏");
        assertTrue(app.top() instanceof MyCollectionActivity);
        // My collection does not open on the purchase tab, so the post shows only after 采购 is
        // chosen.
        assertFalse(app.shows("采购56号半精炼石蜡"));
        app.tap("采购");
        assertTrue(app.shows("采购56号半精炼石蜡"));
        app.tap("采购56号半精炼石蜡");
        assertTrue(app.top() instanceof SupplyDemandDetailsActivity);
        assertTrue(app.shows("【采购】采购56号半精炼石蜡"));
    }

    @Test
    public void sharingASupplyOpensTheShareScreenWithItsTitle() {
        app.launchAgreed().login("13800000003", "123456");
        openSupply("80号微晶蜡 长期供应");
        app.tap("id_ll_detail_share");
        assertTrue(app.top() instanceof ShareActivity);
        // The share title begins with the post's type tag.
        assertTrue(app.top().getIntent().getStringExtra("shareTitle").startsWith("【供应】"));
        assertTrue(app.shows("微信好友"));
    }

    @Test
    public void reportingASupplyNeedsAReasonText() {
        app.launchAgreed().login("13800000003", "123456");
        openSupply("80号微晶蜡 长期供应");
        app.tap("举报");
        assertTrue(app.top() instanceof SupplyDemandReportActivity);
        // An empty reason is refused; a filled one is accepted and returns to the post's detail.
        app.tap("id_btn_confirm_submission");
        assertEquals("请输入举报内容！", ShadowToast.getTextOfLatestToast());
        app.type("id_et_remark", "价格信息不实").tap("id_btn_confirm_submission");
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof SupplyDemandDetailsActivity);
    }
}
