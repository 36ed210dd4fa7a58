/*
 * Walks through the membership screens via AppDriver: the overview reached from a gated price, my
 * memberships, each pay screen and the pay result screen. The test server never takes a payment,
 * so every purchase ends with the toast 支付失败 or with nothing happening, and leaves an order marked
 * 待支付 in my orders. app.server.markPaid is how a test reports a payment, after which opened
 * memberships, used coupons and opened prices can be checked. Accounts registered through
 * AccountSteps.registerByRequest start with a coupon of 20 off. Each test has its own driver,
 * which is closed after the test.
 */
package com.callevo.paraffin.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.ui.activity.member.MyMoreMemberListActivity;
import com.callevo.paraffin.ui.activity.member.OpenMemberCompanyActivity;
import com.callevo.paraffin.ui.activity.member.OpenMemberDemandActivity;
import com.callevo.paraffin.ui.activity.member.OpenMemberOfferActivity;
import com.callevo.paraffin.ui.activity.member.OpenMemberSupplyActivity;
import com.callevo.paraffin.ui.activity.member.OpenMemberSupplyDemandActivity;
import com.callevo.paraffin.ui.activity.member.OpenMemberFuseActivity;
import com.callevo.paraffin.ui.activity.member.OpenMemberSingleActivity;
import com.callevo.paraffin.ui.activity.mine.MyDiscountListActivity;
import com.callevo.paraffin.ui.activity.mine.MyOrderActivity;
import com.callevo.paraffin.ui.activity.offer.OfferDetailsActivity;
import com.callevo.paraffin.user.AccountSteps;
import com.callevo.paraffin.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Memberships: the overview, my memberships, the pay screens (unpaid here) and the member gate. */
@RunWith(RobolectricTestRunner.class)
public class MembershipJobsTest {

    /**
     * Title of a gated price on the home page; tapping it as a non-member brings up the gate
     * dialog.
     */
    private static final String PRICE = "今日大庆58号全精炼石蜡出厂价";

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** The overview splits open and unopened memberships and opens or renews each on its pay screen. */
    @Test
    public void overviewOffersToRenewOpenMembershipsAndToOpenTheOthers() {
        // Marks this account paid before login, so the overview has open memberships to renew as
        // well as unopened ones.
        app.server.markPaid("13800000001", 321);
        app.launchAgreed().login("13800000001", "123456");
        app.tap("id_ll_home_page").tap(PRICE).tap("在线购买");   // the gate's way to the overview
        assertTrue(app.shows("已开通"));
        assertTrue(app.shows("未开通"));
        assertTrue(app.shows("续费"));
        app.tap("企业广场条数会员");
        // The company membership row opens its own pay screen in renew mode, since the account
        // already has that membership.
        assertTrue(app.top() instanceof OpenMemberCompanyActivity);
        assertTrue(app.shows("续费企业广场条数会员"));
        app.back().tap("复合会员");
        assertTrue(app.top() instanceof OpenMemberFuseActivity);
        assertTrue(app.shows("开通复合会员"));
    }

    /** My memberships with what is left of each; renewing one ends unpaid on its pay screen. */
    @Test
    public void myMembershipsShowWhatIsLeftAndRenewingEndsUnpaid() {
        // Marks this account paid before login, so my memberships lists what is left of each
        // membership.
        app.server.markPaid("13800000001", 321, 2);
        app.launchAgreed().login("13800000001", "123456").tap("id_tv_mine_introduction");
        assertTrue(app.top() instanceof MyMoreMemberListActivity);
        assertTrue(app.shows("剩余10条"));
        assertTrue(app.screen().contains("\"剩余36"));           // the fused membership's days left
        assertTrue(app.shows("开通会员"));
        app.tap("会员续费");
        assertTrue(app.shows("续费企业广场条数会员"));
        // The agreement box is ticked before paying; without it only the agreement toast appears,
        // as the next test shows.
        app.tap("id_cb_permission_setting").tap("id_btn_open_member");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof OpenMemberCompanyActivity);
    }

    /** The agreement box must be ticked; then the order is placed and Alipay ends unpaid. */
    @Test
    public void openingTheCompanyMembershipNeedsTheAgreementAndEndsUnpaid() {
        // The order is placed without a prior markPaid, so this account starts with no company
        // membership and the screen opens in open mode rather than renew mode.
        app.launchAgreed().login("13800000001", "123456").tap("id_ll_my_service_member").tap("企业广场条数会员");
        assertTrue(app.shows("开通企业广场条数会员"));
        app.tap("id_btn_open_member");
        assertEquals("请您阅读并同意《会员服务协议》", ShadowToast.getTextOfLatestToast());
        // Two backs return to the mine tab, where my orders shows whether an order was placed.
        app.back().back().tap("ll_my_order");
        assertFalse("no order without the agreement", app.shows("tv_vip_type"));
        app.back().tap("id_ll_my_service_member").tap("企业广场条数会员");
        // Once the box is ticked, the order is placed even though the payment fails, as the order
        // list below shows.
        app.tap("id_cb_permission_setting").tap("id_btn_open_member");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof OpenMemberCompanyActivity);
        app.back().back().tap("ll_my_order");
        assertTrue(app.shows("企业广场条数会员"));
        assertTrue(app.shows("待支付"));
        assertTrue(app.shows("实付：¥ 50"));
    }

    /** A fused membership's tier paid by WeChat: the order waits unpaid, nothing opens. */
    @Test
    public void openingAFusedMembershipByWeChatLeavesTheOrderUnpaid() {
        app.launchAgreed().login("13800000002", "123456").tap("id_ll_my_service_member").tap("复合会员");
        assertTrue(app.shows("开通复合会员"));
        // Choosing the 12-month tier and WeChat gives no failure toast; the screen just stays
        // open, and only the order is left behind.
        app.tap("12个月").tap("id_rb_we_chat").tap("id_cb_permission_setting").tap("id_btn_open_member");
        assertTrue(app.top() instanceof OpenMemberFuseActivity);
        // 1688 is the price of the 12-month fused tier, taken from the order shown in my orders.
        app.back().back().tap("ll_my_order");
        assertTrue(app.top() instanceof MyOrderActivity);
        assertTrue(app.shows("复合会员"));
        assertTrue(app.shows("待支付"));
        assertTrue(app.shows("实付：¥ 1688"));
        app.back();
        assertTrue("still no membership", app.shows("id_ll_my_service_member"));
    }

    /** The gate: a single purchase ends unpaid; once the test reports it paid, that one price opens. */
    @Test
    public void singlePurchaseFromTheGateOpensThatPriceOnceItIsPaid() {
        // A non-member on the gate is offered share, single purchase and online purchase.
        app.launchAgreed().login("13800000002", "123456").tap("id_ll_home_page").tap(PRICE);
        assertTrue(app.shows("分享查看"));
        app.tap("单条购买");
        assertTrue(app.top() instanceof OpenMemberSingleActivity);
        assertTrue(app.shows("单条购买报价会员"));
        app.tap("id_cb_permission_setting").tap("id_btn_open_member");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The unpaid single purchase still leaves the price behind the gate, so the dialog is
        // closed before the next tap.
        app.back().tap(PRICE);
        assertTrue("unpaid: still gated", app.shows("单条购买"));
        app.tap("framelibrary_general_dialog_close");

        // Once the test reports payment, only PRICE opens; another gated price still shows the
        // gate.
        app.server.markPaid("13800000002");
        app.tap(PRICE);
        assertTrue(app.top() instanceof OfferDetailsActivity);
        assertTrue(app.shows("报价详情"));
        app.back().tap("半精炼石蜡市场小幅上涨");
        assertTrue("a single purchase opens only its own price", app.shows("单条购买"));
        assertFalse(app.top() instanceof OfferDetailsActivity);
    }

    /** The coupon is offered for the twelve-month quote membership only and taken (chosen again from my coupons); paying uses it up. */
    @Test
    public void openingTheQuoteMembershipTakesTheChosenCouponWhichPayingUsesUp() throws Exception {
        AccountSteps.registerByRequest(app, "13900000009", "123456");   // a new user receives a registration coupon
        app.launchAgreed().login("13900000009", "123456").tap("id_tv_mine_introduction").tap("开通会员");
        assertTrue(app.shows("开通报价会员"));
        // With the default one-month tier the coupon row is absent; it appears only for the
        // 12-month tier.
        assertFalse("no coupon for one month", app.shows("ll_discount"));
        app.tap("12个月");
        assertTrue(app.shows("(仅限购买365天以上的会员使用)"));
        assertTrue(app.shows("￥868.0"));                         // 888 - 20
        // The coupon is chosen again from my coupons, and tapping it returns to the quote pay
        // screen with the 20 deduction shown.
        app.tap("ll_discount");
        assertTrue(app.top() instanceof MyDiscountListActivity);
        app.tap("tv_price");
        assertTrue(app.top() instanceof OpenMemberOfferActivity);
        assertTrue(app.shows("-￥20"));
        app.tap("id_cb_permission_setting").tap("id_btn_open_member");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The order keeps the coupon: 20 off and 868 paid.
        app.back().back().tap("ll_my_order");
        assertTrue(app.shows("优惠：¥ 20"));
        assertTrue(app.shows("实付：¥ 868"));

        // Reporting payment uses up the coupon and opens the quote membership.
        app.server.markPaid("13900000009");
        app.back().tap("ll_my_discount");
        assertFalse("the coupon was used", app.shows("tv_price"));
        app.back().tap("id_tv_mine_introduction");
        assertTrue(app.shows("报价会员"));
        assertTrue(app.shows("已开通会员"));
    }

    /** With the coupon box unticked the order is placed at the full price and keeps the coupon. */
    @Test
    public void anUntickedCouponIsNotTaken() throws Exception {
        AccountSteps.registerByRequest(app, "13900000010", "123456");
        app.launchAgreed().login("13900000010", "123456").tap("id_tv_mine_introduction").tap("开通会员").tap("12个月");
        // Tapping cb_discount unticks the coupon box, so the order below is at the full 888 with
        // no discount.
        app.tap("cb_discount").tap("id_cb_permission_setting").tap("id_btn_open_member");
        app.back().back().tap("ll_my_order");
        assertTrue(app.shows("实付：¥ 888"));
        assertFalse(app.shows("优惠：¥ 20"));
    }

    /** Each row in my memberships and in the overview opens its own pay screen; WeChat and Alipay there leave the orders unpaid. */
    @Test
    public void eachMembershipRowOpensItsOwnPayScreenWherePayingEndsUnpaid() {
        app.server.markPaid("13800000003", 321);
        app.launchAgreed().login("13800000003", "123456");
        // rows and screens are parallel arrays: index i pairs a row's title with the pay screen it
        // must open.
        String[] rows = {"报价会员", "供应会员", "采购会员", "供求会员", "企业广场条数会员"};
        Class<?>[] screens = {OpenMemberOfferActivity.class, OpenMemberSupplyActivity.class, OpenMemberDemandActivity.class,
                OpenMemberSupplyDemandActivity.class, OpenMemberCompanyActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // For i below 4 the i-th 开通会员 button is tapped; the company row, index 4, offers 会员续费
            // instead, as this account already holds it.
            app.tap("id_tv_mine_introduction").tap(i < 4 ? "开通会员[" + i + "]" : "会员续费");
            // Even i pays by WeChat and odd i by Alipay, so i = 0, 2 and 4 use WeChat and 1 and 3
            // use Alipay.
            app.tap(i % 2 == 0 ? "id_rb_we_chat" : "id_rb_alipay").tap("id_cb_permission_setting").tap("id_btn_open_member");
            // The row title is the failure message, so a wrong screen names the row.
            assertEquals(rows[i], screens[i], app.top().getClass());
            app.back().back().tap("ll_my_order");
            assertTrue(rows[i], app.shows(rows[i]) && app.shows("待支付"));   // newest order first
            app.back();
        }
        app.tap("id_tv_mine_introduction");
        // The 开通会员 button at index 5 and the 10 items left show that the five unpaid orders opened
        // nothing.
        assertTrue("nothing opened", app.shows("开通会员[5]") && app.shows("剩余10条"));
        app.back().tap("id_ll_home_page").tap(PRICE).tap("在线购买");   // the overview
        for (int i = 0; i < rows.length; i++) {
            // tap returns the driver, so top() is the screen that row opened.
            assertEquals(rows[i], screens[i], app.tap(rows[i]).top().getClass());
            app.back();
        }
    }

    /** WXPayEntryActivity: a pay answer the WeChat SDK does not accept as WeChat's reports no payment and opens nothing. */
    @Test
    public void aPayAnswerNotFromWeChatReportsNoPayment() {
        app.launchAgreed().login("13800000002", "123456");
        // A PayResp with ERR_OK and a prepay id is written into a Bundle in the SDK's own format
        // and started straight on the pay result screen, without WeChat.
        PayResp answer = new PayResp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.prepayId = "wx0001";
        Bundle extras = new Bundle();
        answer.toBundle(extras);
        app.top().startActivity(new Intent(app.top(), WXPayEntryActivity.class).putExtras(extras));
        app.settle();
        assertTrue(app.top() instanceof WXPayEntryActivity);
        // Although the answer says ERR_OK, the screen reports failure, and finishing it leaves the
        // membership entry point in place.
        assertTrue(app.shows("支付失败"));
        app.tap("id_btn_pay_finish");
        assertTrue("still no membership", app.shows("id_ll_my_service_member"));
    }
}
