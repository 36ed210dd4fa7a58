/*
 * Drives the app through AppDriver from its first launch, tapping views by id or visible text and
 * then checking the top activity and the text on screen. The tests cover the business-card list
 * and its filters, a card's detail tabs, the recommended companies and their pages, and the owner
 * editing enterprise information. Tests change the server's state directly with markPaid, either
 * before launch or between taps, to open the member gate. Every test runs on a 360 by 760 dp
 * screen, and the driver is closed after each one.
 */
package com.callevo.paraffin.businesscard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.ui.activity.other.ImagePreActivity;
import com.callevo.paraffin.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.callevo.paraffin.ui.activity.businesscard.BusinessCardListActivity;
import com.callevo.paraffin.ui.activity.businesscard.EditEnterpriseInformationActivity;
import com.callevo.paraffin.ui.activity.businesscard.PowerfulEnterpriseActivity;
import com.callevo.paraffin.ui.activity.businesscard.RecommendCompanyDetailActivity;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.elvaza.framelibrary.utils.SPUtils;
import com.callevo.paraffin.video.PhoneGallery;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Business cards and companies, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class BusinessCardJobsTest {

    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own driver and
     * launches the app afresh.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        // @After runs even when a test fails, so the driver is closed on every path.
        app.close();
    }

    @Test
    public void theCardListFiltersByAreaAndIdentityAndOpensACardPastTheGate() {
        // Logs in as an account that has not paid, so opening a card below meets the member gate.
        app.launchAgreed().login("13800000003", "123456").tap("id_ll_home_page").tap("id_ll_business_card");
        assertTrue(app.top() instanceof BusinessCardListActivity);
        assertTrue(app.shows("联系人：平台管理员") && app.shows("联系人：张经理"));

        // Filtering by area keeps only the administrator's card and hides the other contact's
        // card.
        app.tap("id_rl_select_area").tap("北京市").tap("北京市[1]");
        assertTrue(app.shows("联系人：平台管理员"));
        assertFalse(app.shows("联系人：张经理"));
        // The area is reset to nationwide before filtering by identity. Otherwise the area filter
        // would still hide the contact that the identity filter is expected to show.
        app.tap("id_rl_select_area").tap("全国");
        app.tap("id_rl_select_identity").tap("生产厂家");
        assertTrue(app.shows("联系人：张经理"));
        assertFalse(app.shows("联系人：平台管理员"));

        // As a non-member, the tap raises the gate dialog and the list stays on top instead of the
        // details opening.
        app.tap("联系人：张经理");
        assertTrue("a non-member meets the card gate", app.shows("该内容为会员专享，开通会员、分享或单条购买后可查看"));
        assertTrue(app.top() instanceof BusinessCardListActivity);
        // The account is paid on the server between taps. Closing the dialog and tapping the same
        // card again then opens the details, so the gate is checked on each open.
        app.server.markPaid("13800000003", 321);
        app.tap("framelibrary_general_dialog_close");
        app.tap("联系人：张经理");
        assertTrue(app.top() instanceof BusinessCardDetailsActivity);
        assertTrue(app.shows("大庆蜡业有限公司"));
    }

    @Test
    public void aCardShowsItsFourTabsFromTheListAndTheOwnCardFromTheMineAvatar() {
        // Paying before launch lets the card open at once, with no gate.
        app.server.markPaid("13800000003", 321);
        app.launchAgreed().login("13800000003", "123456").tap("id_ll_home_page").tap("id_ll_business_card");
        app.tap("id_rl_select_identity").tap("贸易商");
        app.tap("联系人：李总");
        assertTrue(app.top() instanceof BusinessCardDetailsActivity);
        // The edit button appears only on the viewer's own card. Compare the own-card check at the
        // end of this test.
        assertFalse("not the viewer's own card", app.shows("编辑"));
        assertTrue(app.shows("华东地区石蜡贸易商，常年现货。") && app.shows("联系电话：13800000002"));
        // Each tab shows only its own kind of post: the supply tab lacks this card's purchase
        // post.
        app.tap("供应");
        assertTrue(app.shows("80号微晶蜡 长期供应"));
        assertFalse(app.shows("采购56号半精炼石蜡"));
        app.tap("采购");
        assertTrue(app.shows("采购56号半精炼石蜡"));
        // This card has no circle posts, so no content view is on screen.
        app.tap("圈子");
        assertFalse(app.shows("id_tv_content"));
        // After the activity is recreated, the first tab is opened again to check the rebuilt tabs
        // are still bound to the same card.
        app.recreate().tap("企业介绍");
        assertTrue(app.shows("联系电话：13800000002"));
        app.tap("供应");
        assertTrue("the recreated tabs still list this card's posts", app.shows("80号微晶蜡 长期供应"));
        assertFalse("another user's", app.shows("58号全精炼石蜡 现货供应"));

        // Two backs leave the details and the list. The mine tab's avatar then opens the viewer's
        // own card, which this time carries the edit button and the viewer's own circle post.
        app.back().back().tap("id_ll_mine");
        app.tap("id_iv_head_portrait");
        assertTrue(app.top() instanceof BusinessCardDetailsActivity);
        assertTrue(app.shows("温州蜡烛制品厂") && app.shows("编辑"));
        app.tap("圈子");
        assertTrue(app.shows("有没有做蜡烛的朋友，交流一下配方？"));
    }

    @Test
    public void recommendedCompaniesOpenACompanyPageThatCopiesThePhoneAndGatesSharing() {
        // Runs as a guest with no login, which is why sharing below asks for one.
        app.launchAgreed().tap("id_ll_home_page").tap("id_ll_more_business_card");
        assertTrue(app.top() instanceof PowerfulEnterpriseActivity);
        assertTrue(app.shows("大庆蜡业有限公司") && app.shows("华东石化贸易有限公司"));
        app.tap("大庆蜡业有限公司");
        assertTrue(app.top() instanceof RecommendCompanyDetailActivity);
        assertTrue(app.shows("张经理") && app.shows("13800000001") && app.shows("全精炼石蜡、半精炼石蜡"));
        // The banners are matched by their view names, so both must be present.
        assertTrue(app.shows("mBanner") && app.shows("mBanner1"));
        assertTrue(app.shows("58号全精炼石蜡") && app.shows("60号全精炼石蜡"));

        // Tapping this row copies the company's phone to the system clipboard, which is read back
        // here through Robolectric's application context.
        app.tap("rlWeChart");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800000001", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        app.tap("rlShare");
        assertTrue("a guest is asked to log in first", app.shows("您还未登录，请先登录"));
        // For a guest the share screen never opens; only the login prompt shows.
        assertFalse(app.top() instanceof ShareActivity);
        // Cancelling the prompt returns to the company page, where a product picture still opens
        // the full-screen preview.
        app.tap("取消");
        app.tap("60号全精炼石蜡");
        assertTrue(app.top() instanceof ImagePreActivity);
    }

    @Test
    public void theOwnerEditsTheEnterpriseInformationWithANewLogo() throws IOException {
        // Installs a gallery holding one picture, so the picker below has a thumbnail to choose.
        PhoneGallery.install();
        PhoneGallery.addPicture("logo.png");

        app.launchAgreed().login("13800000001", "123456");
        // This account owns the enterprise, so its avatar opens its own card, and that card
        // carries the edit button.
        app.tap("id_iv_head_portrait").tap("编辑");
        assertTrue(app.top() instanceof EditEnterpriseInformationActivity);
        assertTrue(app.shows("专业生产全精炼、半精炼石蜡，年产能十万吨。"));

        app.type("id_et_enterprise_introduction", "专业生产石蜡二十年。");
        // The logo goes through the same picker as an avatar. Confirming returns straight to the
        // edit screen with no crop step, which the next check asserts.
        app.tap("id_iv_head_portrait").tap("更新头像");
        app.tap("iv_media_thumb").tap("btn_confirm");
        assertTrue(app.top() instanceof EditEnterpriseInformationActivity);
        // Saving sends both the new introduction and the logo. The success toast, the return to
        // the details page and the new text follow.
        app.tap("id_btn_preservation");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof BusinessCardDetailsActivity);
        assertTrue(app.shows("专业生产石蜡二十年。"));

        // The saved avatar URL is read back from shared preferences. It must be set and must not
        // be the earlier logo containing "avatar-1".
        String avatar = SPUtils.get(RuntimeEnvironment.getApplication(), "avatarUrl", "");
        assertFalse("the new logo, not the old one: " + avatar, avatar.isEmpty() || avatar.contains("avatar-1"));
        // Fetching that URL over HTTP shows the upload reached the server and comes back with a
        // non-empty body.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute()) {
            assertEquals("the stand-in serves the uploaded logo back", 200, served.code());
            assertTrue(served.body().bytes().length > 0);
        }
    }
}
