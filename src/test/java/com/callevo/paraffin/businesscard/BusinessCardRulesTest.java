/*
 * Covers the gates and failures around business cards: a guest who taps a card gets a login
 * prompt, a signed-in user meets the card gate and its single-purchase button, and a failed save
 * leaves the enterprise editor open. The qualifiers fix the screen at 360 by 760 dp for every
 * test.
 */
package com.callevo.paraffin.businesscard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.ui.activity.businesscard.BusinessCardListActivity;
import com.callevo.paraffin.ui.activity.businesscard.EditEnterpriseInformationActivity;
import com.callevo.paraffin.ui.activity.member.OpenMemberSingleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths the card jobs rest on: login, the card gate's purchase branch, failures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class BusinessCardRulesTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void aGuestIsAskedToLogInBeforeOpeningACard() {
        app.launchAgreed().tap("id_ll_home_page").tap("id_ll_business_card");
        // A card is opened by tapping its contact line's text.
        app.tap("联系人：张经理");
        assertTrue(app.shows("您还未登录，请先登录"));
        // The prompt shows over the list, and no card screen opens.
        assertTrue(app.top() instanceof BusinessCardListActivity);
    }

    @Test
    public void theCardGateOffersThisOneCardForPurchase() {
        app.launchAgreed().login("13800000003", "123456").tap("id_ll_home_page").tap("id_ll_business_card");
        app.tap("联系人：张经理").tap("单条购买");
        assertTrue(app.top() instanceof OpenMemberSingleActivity);
        // The purchase screen gets the plan as the "memberTypeCode" string extra, so the expected
        // code is compared as a string.
        assertEquals("328", app.top().getIntent().getStringExtra("memberTypeCode"));
    }

    @Test
    public void aFailedSaveKeepsTheEnterpriseEditorOpen() {
        app.launchAgreed().login("13800000001", "123456");
        app.tap("id_iv_head_portrait").tap("编辑");
        app.type("id_et_enterprise_introduction", "专业生产石蜡二十年。");
        // The server is stopped before saving, so the save request fails; the failure must show as
        // a toast while the editor stays on top.
        app.server.stop();
        app.tap("id_btn_preservation");
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof EditEnterpriseInformationActivity);
    }
}
