/*
 * Posts supplies and purchases from the release tab and checks where they end up. A post by an
 * ordinary account brings up a review dialog and then waits under the owner's unreviewed tab. The
 * administrator's post is published at once with only a toast. The supply form reports one missing
 * or wrong field per submit, in a fixed order. The photo test fills the gallery before the app
 * launches so the picker has images to offer.
 */
package com.callevo.paraffin.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.MainActivity;
import com.callevo.paraffin.ui.activity.other.ImagePreActivity;
import com.callevo.paraffin.ui.activity.supply.DemandReleaseActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyReleaseActivity;
import com.callevo.paraffin.video.PhoneGallery;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Posting a supply or a purchase from the release panel. */
@RunWith(RobolectricTestRunner.class)
public class SupplyPostTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void postingASupplyWithPhotosWaitsForReviewInMySupplies() throws IOException {
        // The gallery must be installed and filled before the picker queries it; three photos are
        // added but only two get picked.
        PhoneGallery.install();
        PhoneGallery.addPicture("photo1.png");
        PhoneGallery.addPicture("photo2.png");
        PhoneGallery.addPicture("photo3.png");
        app.launchAgreed().login("13800000001", "123456");
        app.tap("id_rb_release").tap("id_ll_release_supply");
        assertTrue(app.top() instanceof SupplyReleaseActivity);
        app.type("id_et_title", "60号全精炼石蜡 大量现货");
        // Classification takes two taps, category then grade, and the grade is what the details
        // later show after 分类:.
        app.tap("id_tv_classification").tap("全精炼石蜡").tap("60号");
        // The unit is switched to kilograms, so the details read 数量：300公斤 instead of a quantity in
        // tons.
        app.type("id_et_number", "300").tap("id_tv_release_number_unit").tap("公斤");
        app.type("id_et_supply_demand_details", "片状，量大从优");
        // Thumbs 0 and 1 are picked and the third photo is left out, which the banner's 1/2
        // counter later confirms.
        app.tap("iv_img").tap("iv_media_thumb[0]").tap("iv_media_thumb[1]").tap("btn_confirm");
        app.tap("id_btn_release");
        assertTrue(app.shows("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！"));
        app.tap("确定");
        assertTrue(app.top() instanceof MainActivity);

        app.tap("我的供应");
        // A new post is missing from the default tab of my supplies and appears only under the
        // unreviewed tab.
        assertFalse(app.shows("60号全精炼石蜡 大量现货"));
        app.tap("未审核").tap("60号全精炼石蜡 大量现货");
        assertTrue(app.shows("数量：300公斤"));
        assertTrue(app.shows("分类:60号"));
        app.tap("id_banner_view_supply_demand");
        assertTrue(app.top() instanceof ImagePreActivity);
        assertTrue("both photos were uploaded", app.shows("1/2"));
    }

    @Test
    public void postingAPurchaseWaitsForReviewInMyPurchases() {
        app.launchAgreed().login("13800000003", "123456");
        app.tap("id_rb_release").tap("id_ll_release_demand");
        assertTrue(app.top() instanceof DemandReleaseActivity);
        app.type("id_et_title", "求购60号全精炼石蜡");
        app.tap("id_tv_classification").tap("全精炼石蜡").tap("60号");
        // The quantity is left empty on purpose so the form stops with the purchase-amount toast;
        // once it is filled the post goes through.
        app.tap("id_btn_release");
        assertEquals("请输入采购量！", ShadowToast.getTextOfLatestToast());
        app.type("id_et_number", "15").tap("id_btn_release");
        assertTrue(app.shows("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！"));
        app.tap("确定").tap("我的采购").tap("未审核");
        assertTrue(app.shows("求购60号全精炼石蜡"));
        // No unit was picked, so the list shows the quantity in tons.
        assertTrue(app.shows("采购数量：15吨"));
    }

    @Test
    public void theSupplyFormRefusesMissingOrWrongFieldsInOrder() {
        app.launchAgreed().login("13800000001", "123456");
        app.tap("id_rb_release").tap("id_ll_release_supply");
        // Each step fixes only the field named by the previous toast, which proves the order:
        // title, classification, contact phone format, quantity, then a non-zero quantity.
        app.tap("id_btn_release");
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        app.type("id_et_title", "60号全精炼石蜡").tap("id_btn_release");
        assertEquals("请选择分类！", ShadowToast.getTextOfLatestToast());
        // 粗石蜡 is chosen with a single tap, and that passes the classification check.
        app.tap("id_tv_classification").tap("粗石蜡");
        // A seven-digit contact number fails the format check before the quantity is looked at.
        app.type("id_et_contact_number", "1380000").tap("id_btn_release");
        assertEquals("手机号格式不正确!", ShadowToast.getTextOfLatestToast());
        app.type("id_et_contact_number", "13800000001").tap("id_btn_release");
        assertEquals("请输入供应量！", ShadowToast.getTextOfLatestToast());
        // A quantity of zero counts as entered but invalid, so it gives a different toast from an
        // empty one.
        app.type("id_et_number", "0").tap("id_btn_release");
        assertEquals("请重新输入供应量！", ShadowToast.getTextOfLatestToast());
        assertTrue("nothing was posted", app.top() instanceof SupplyReleaseActivity);
    }

    @Test
    public void aPostThatNeedsNoReviewIsPublishedAtOnce() {
        // The administrator account's supply skips review.
        app.launchAgreed().login("13800000000", "admin123");
        app.tap("id_rb_release").tap("id_ll_release_supply");
        app.type("id_et_title", "平台直供粗石蜡");
        app.tap("id_tv_classification").tap("粗石蜡");
        app.type("id_et_number", "80").tap("id_btn_release");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The success text comes only as a toast and not as an on-screen dialog, so shows must not
        // find it.
        assertFalse("no review dialog", app.shows("发布成功"));
        assertTrue(app.top() instanceof MainActivity);
        app.tap("id_ll_home_page").tap("id_ll_supply");
        assertTrue(app.shows("平台直供粗石蜡"));
    }
}
