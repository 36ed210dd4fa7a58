/*
 * Checks my collections and the share screen through AppDriver. A collected supply post and a
 * circle post must each appear under their own tab. The share screen's QR code and its share
 * targets each give a fixed answer. Sharing a gated price from the gate is recorded and opens only
 * that price.
 */
package com.callevo.paraffin.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.MainActivity;
import com.callevo.paraffin.R;
import com.callevo.paraffin.ui.activity.mine.MyCollectionActivity;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.ui.activity.offer.OfferDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My collections and the share screen. */
@RunWith(RobolectricTestRunner.class)
public class CollectionAndShareJobsTest {

    private static final String PRICE = "今日大庆58号全精炼石蜡出厂价";

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** What I collect shows under its own tab of my collections. */
    @Test
    public void collectedSupplyAndCirclePostsShowUnderTheirTabs() {
        app.launchAgreed().login("13800000002", "123456");
        // Collects a supply post from its detail screen; two backs return to the home tabs for the
        // circle.
        app.tap("id_ll_home_page").tap("id_ll_supply").tap("58号全精炼石蜡 现货供应").tap("id_ll_detail_collect");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Collects the first circle row straight from the list.
        app.back().back().tap("id_ll_circle").tap("id_ll_collect");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        app.back().tap("id_ll_mine").tap("id_ll_my_service_collection");
        assertTrue(app.top() instanceof MyCollectionActivity);
        assertTrue(app.shows("58号全精炼石蜡 现货供应"));
        app.tap("采购");
        // Nothing was collected under purchases, so no row title is on screen.
        assertFalse(app.shows("id_tv_title"));
        app.tap("圈子");
        assertTrue(app.shows("平台规则：发布信息请真实有效，禁止虚假宣传。"));
        assertFalse(app.shows("58号全精炼石蜡 现货供应"));
    }

    /** Logged in, the share screen shows the link's QR code; QQ and Qzone report cancelled, WeChat is not installed. */
    @Test
    public void shareScreenShowsTheQrCodeAndEachTargetAnswers() {
        app.launchAgreed().login("13800000001", "123456").tap("id_ll_business_service_share");
        assertTrue(app.top() instanceof ShareActivity);
        assertTrue(app.shows("扫一扫"));
        // The QR code is a bitmap drawable 200 pixels wide, made once the user is logged in.
        ImageView qr = app.top().findViewById(R.id.share_zxing_iv);
        assertNotNull(qr.getDrawable());
        assertEquals(200, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        app.tap("share_qq_tv");
        assertEquals("分享被取消", ShadowToast.getTextOfLatestToast());
        app.tap("share_qzone_tv");
        assertEquals("分享被取消", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof ShareActivity);
        app.tap("share_wxcircle_tv");
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Without WeChat the share screen closes after the toast, and MainActivity is back on top.
        assertTrue(app.top() instanceof MainActivity);
    }

    /** The gate: sharing a gated price from its dialog is recorded, and the price then opens. */
    @Test
    public void sharingAGatedPriceRecordsTheShareAndOpensIt() {
        app.launchAgreed().login("13800000002", "123456").tap("id_ll_home_page").tap(PRICE);
        assertFalse(app.top() instanceof OfferDetailsActivity);
        // The gate dialog's share button leads to the share screen.
        app.tap("分享查看");
        assertTrue(app.top() instanceof ShareActivity);
        // A WeChat share is recorded, so tapping PRICE afterwards opens its detail rather than the
        // gate.
        app.tap("share_wx_tv");
        app.tap(PRICE);
        assertTrue(app.top() instanceof OfferDetailsActivity);
        assertFalse(app.shows("分享查看"));
        app.back().tap("半精炼石蜡市场小幅上涨");
        assertTrue("only the shared price opens", app.shows("分享查看"));
    }
}
