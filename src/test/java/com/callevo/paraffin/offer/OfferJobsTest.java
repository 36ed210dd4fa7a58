/*
 * Checks the price offer tab through AppDriver: browsing by category tab, searching, paging, the
 * gate for guests and non-members, opening a detail as a member, and posting an offer. Offers are
 * seeded by the test server, and Hands.publishAsAdmin adds more for the paging test. A detail is
 * checked by the URL its WebView last loaded, read through Robolectric's shadow. Posting needs an
 * account allowed to publish; others see no publish button.
 */
package com.callevo.paraffin.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.MainActivity;
import com.callevo.paraffin.supply.Hands;
import com.callevo.paraffin.ui.activity.member.OpenMemberActivity;
import com.callevo.paraffin.ui.activity.member.OpenMemberSingleActivity;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.ui.activity.offer.OfferDetailsActivity;
import com.callevo.paraffin.ui.activity.offer.ReleaseOfferActivity;
import com.callevo.paraffin.ui.activity.user.LoginActivity;
import com.callevo.paraffin.video.PhoneGallery;
import com.elvaza.framelibrary.widget.VerifyCodeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Price offers: the offer tab by category with search and paging, opening an offer, posting one. */
@RunWith(RobolectricTestRunner.class)
public class OfferJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /**
     * The URL the detail screen last loaded into its WebView, read from the shadow.
     */
    private String detailUrl() {
        return shadowOf((WebView) app.view("webview")).getLastLoadedUrl();
    }

    @Test
    public void offersAreBrowsedByCategoryTabAndSearched() {
        app.launchAgreed().tap("id_ll_offer");
        assertTrue(app.shows("今日大庆58号全精炼石蜡出厂价"));
        app.tap("半精炼");
        assertTrue(app.shows("半精炼石蜡市场小幅上涨"));
        assertFalse(app.shows("今日大庆58号全精炼石蜡出厂价"));
        app.tap("微晶蜡");
        assertTrue("a tab holds its sub-categories too", app.shows("进口微晶蜡到港价格回落"));
        // Searching inside the 微晶蜡 tab for 国产 hides the imported wax offer.
        app.type("id_et_search", "国产").tap("id_tv_search");
        assertFalse(app.shows("进口微晶蜡到港价格回落"));
        // Emptying the search box reloads the tab without a tap on search.
        app.type("id_et_search", "");
        assertTrue("clearing the box reloads the tab", app.shows("进口微晶蜡到港价格回落"));
    }

    @Test
    public void theOfferListRefreshesAndLoadsTheNextPage() {
        app.launchAgreed().tap("id_ll_offer");
        // Adds 35 offers titled 批量price1 to 批量price35, after the tab has already loaded.
        Hands.publishAsAdmin(app.server, "price", 35);
        // A downward swipe refreshes, so the new offers show; the first page holds 30 rows.
        app.swipe("id_recycler_view_offer", 0, 600);
        assertTrue(app.shows("批量price35"));
        assertEquals(30, Hands.rows(app, "id_recycler_view_offer"));
        for (int i = 0; i < 4; i++) {
            // Four long upward swipes load the following pages until the list holds 36 rows, the
            // 35 published and one more, with the seeded price at the end.
            app.swipe("id_recycler_view_offer", 0, -3000);
        }
        assertEquals(36, Hands.rows(app, "id_recycler_view_offer"));
        assertTrue(app.shows("今日大庆58号全精炼石蜡出厂价"));
    }

    @Test
    public void aGuestLogsInThenANonMemberGetsTheGateWhoseButtonsLeadOn() {
        app.launchAgreed().tap("id_ll_offer").tap("半精炼").tap("半精炼石蜡市场小幅上涨");
        assertTrue(app.shows("您还未登录，请先登录"));
        app.tap("去登录");
        assertTrue(app.top() instanceof LoginActivity);
        app.type("id_et_login_psd_phone", "13800000003").type("id_et_login_psd_password", "123456");
        // The login form's verification code is read from the view that draws it and typed back
        // in.
        app.type("id_et_login_psd_code", ((VerifyCodeView) app.view("id_vc_login_psd_code")).getCodeText());
        app.tap("id_cb_permission_setting").tap("id_btn_login_psd");
        assertTrue(app.top() instanceof MainActivity);

        // After login the app returns to MainActivity; the same offer now shows the member gate
        // instead of the login prompt.
        app.tap("半精炼石蜡市场小幅上涨");
        assertTrue(app.shows("该内容为会员专享，开通会员、分享或单条购买后可查看"));
        app.tap("在线购买");
        assertTrue(app.top() instanceof OpenMemberActivity);
        app.back().tap("半精炼石蜡市场小幅上涨").tap("单条购买");
        assertTrue(app.top() instanceof OpenMemberSingleActivity);
        // Single purchase passes the member type code "128" to its pay screen.
        assertEquals("128", app.top().getIntent().getStringExtra("memberTypeCode"));
        app.back().tap("半精炼石蜡市场小幅上涨").tap("分享查看");
        assertTrue(app.top() instanceof ShareActivity);
        // Share passes shareType "0" to the share screen.
        assertEquals("0", app.top().getIntent().getStringExtra("shareType"));
    }

    @Test
    public void aMemberOpensTheOfferDetail() {
        app.launchAgreed().login("13800000003", "123456");
        // The member mark is given after login but before the offer is tapped.
        app.server.markPaid("13800000003", 111);
        app.tap("id_ll_offer").tap("半精炼").tap("半精炼石蜡市场小幅上涨");
        assertTrue(app.top() instanceof OfferDetailsActivity);
        assertTrue(app.shows("报价详情"));
        // The WebView loads the offer's page by its id under /h5/price/.
        assertTrue(detailUrl().endsWith("/h5/price/2.html"));
    }

    @Test
    public void anAllowedPublisherPostsAnOfferAndTheListShowsIt() throws IOException {
        // PhoneGallery supplies one picture for the media picker to show.
        PhoneGallery.install();
        PhoneGallery.addPicture("photo1.png");
        app.launchAgreed().login("13800000000", "admin123");
        app.tap("id_ll_offer").tap("微晶蜡").tap("title_right_textview");
        assertTrue(app.top() instanceof ReleaseOfferActivity);
        app.type("id_et_title", "微晶蜡周评").type("re_main_editor", "本周国产70号微晶蜡持稳。");
        // Picks the first picture from the media picker and confirms it.
        app.tap("id_iv_btn_image").tap("iv_media_thumb[0]").tap("btn_confirm");
        // The category is picked in two levels, 微晶蜡 then 国产, before confirming.
        app.tap("id_tv_classification").tap("微晶蜡").tap("国产").tap("确定");
        // A successful post returns to MainActivity, where the new offer is listed.
        app.tap("id_rb_increase").tap("发布");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(app.shows("微晶蜡周评"));

        app.tap("微晶蜡周评");
        assertTrue(app.top() instanceof OfferDetailsActivity);
        assertTrue(detailUrl().contains("/h5/price/"));
    }

    @Test
    public void usersNotAllowedToPublishSeeNoPublishButton() {
        app.launchAgreed().tap("id_ll_offer");
        // A guest sees no publish button, and neither does a signed-in user without the right.
        assertFalse(app.shows("title_right_textview"));
        app.login("13800000003", "123456").tap("id_ll_offer");
        assertFalse("a signed-in user without the right", app.shows("title_right_textview"));
    }

    @Test
    public void theOfferFormRefusesMissingTitleContentOrCategory() {
        app.launchAgreed().login("13800000000", "admin123");
        // Pressing publish with an empty form checks title, then content, then category, one toast
        // at a time, and the form stays open.
        app.tap("id_ll_offer").tap("title_right_textview").tap("发布");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        app.type("id_et_title", "微晶蜡周评").tap("发布");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        app.type("re_main_editor", "持稳").tap("发布");
        assertEquals("请选择分类！", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof ReleaseOfferActivity);
    }
}
