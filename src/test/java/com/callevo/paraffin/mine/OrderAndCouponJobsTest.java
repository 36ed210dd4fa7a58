/*
 * Checks my orders, an order's detail and my coupons through AppDriver. Each order test first
 * places an unpaid order by ticking the agreement and paying on a membership screen, which the
 * test server leaves unpaid. It then confirms the order, after which the confirm button is
 * disabled. The coupon test registers a new account through AccountSteps.registerByRequest so that
 * it has the registration coupon.
 */
package com.callevo.paraffin.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.R;
import com.callevo.paraffin.ui.activity.member.MyMoreMemberListActivity;
import com.callevo.paraffin.ui.activity.mine.MyOrderActivity;
import com.callevo.paraffin.ui.activity.mine.OrderDetailActivity;
import com.callevo.paraffin.user.AccountSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My orders, an order's detail and my coupons. */
@RunWith(RobolectricTestRunner.class)
public class OrderAndCouponJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** My orders list the unpaid order; confirming it there greys its button. */
    @Test
    public void myOrdersListTheOrderAndConfirmItOnce() {
        // Places an unpaid company membership order; two backs return to the mine tab, where my
        // orders is reached.
        app.launchAgreed().login("13800000001", "123456").tap("id_ll_my_service_member").tap("企业广场条数会员")
                .tap("id_cb_permission_setting").tap("id_btn_open_member").back().back();
        app.tap("ll_my_order");
        assertTrue(app.top() instanceof MyOrderActivity);
        assertTrue(app.shows("企业广场条数会员"));
        assertTrue(app.shows("10条"));
        assertTrue(app.shows("总价：¥ 50"));
        // The button is enabled before confirming and disabled afterwards, so an order is
        // confirmed only once.
        assertTrue(app.top().findViewById(R.id.btn_ok).isEnabled());
        app.tap("btn_ok");
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertFalse("a confirmed order cannot be confirmed again", app.top().findViewById(R.id.btn_ok).isEnabled());
    }

    /** A fused order's detail, confirmed there; the list then shows it confirmed. */
    @Test
    public void aFusedOrdersDetailConfirmsIt() {
        app.launchAgreed().login("13800000002", "123456").tap("id_ll_my_service_member").tap("复合会员")
                .tap("id_cb_permission_setting").tap("id_btn_open_member").back().back();
        // Tapping the order's type opens its detail screen.
        app.tap("ll_my_order").tap("tv_vip_type");
        assertTrue(app.top() instanceof OrderDetailActivity);
        assertTrue(app.shows("订单详情"));
        assertTrue(app.shows("复合会员"));
        assertTrue(app.shows("3个月复合会员"));                   // the service bought
        assertTrue(app.shows("¥588"));
        // No coupon was used, so the discount is zero and the price is 588.
        assertTrue(app.shows("-¥0"));
        // The order number on screen begins with "20".
        assertTrue(app.screen().contains("#tvOrderNumber \"20"));
        app.tap("btn_ok");
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof MyOrderActivity);
        app.tap("tv_vip_type");
        assertFalse(app.top().findViewById(R.id.btn_ok).isEnabled());
    }

    /** My coupons, the unused and the expired tab; a coupon leads to the memberships it can buy. */
    @Test
    public void myCouponsShowTheRegistrationCouponAndLeadToTheMemberships() throws Exception {
        AccountSteps.registerByRequest(app, "13900000007", "123456");
        app.launchAgreed().login("13900000007", "123456").tap("ll_my_discount");
        assertTrue(app.shows("我的优惠券"));
        assertTrue(app.shows("20"));
        assertTrue(app.screen().contains("\"有效期："));
        // The expired tab is empty: the new coupon is still valid.
        app.tap("tv_lose");
        assertFalse(app.shows("tv_price"));
        // Back on the unused tab, tapping the coupon leads to my memberships.
        app.tap("tv_no_use").tap("tv_price");
        assertTrue(app.top() instanceof MyMoreMemberListActivity);
        assertTrue(app.shows("报价会员"));
    }
}
