/*
 * Checks the supply list and a supply's detail: search, the category and area filters, paging and
 * pull-to-refresh, and how much of the publisher's contact each kind of user sees. A guest sees a
 * masked phone and is sent to log in, a logged-in non-member gets a gate with three ways on, and a
 * paid member sees the full number and can dial it. Posts published through Hands after the list
 * has loaded show only after a refresh.
 */
package com.callevo.paraffin.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.ui.activity.member.OpenMemberActivity;
import com.callevo.paraffin.ui.activity.member.OpenMemberSingleActivity;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.ui.activity.other.ImagePreActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyDemandListActivity;
import com.callevo.paraffin.ui.activity.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Supply list, supply detail and the publisher's phone. */
@RunWith(RobolectricTestRunner.class)
public class SupplyBrowseTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void supplyListSearchesAndFiltersByCategoryAndArea() {
        app.launchAgreed().tap("id_ll_supply");
        assertTrue(app.top() instanceof SupplyDemandListActivity);
        assertTrue(app.shows("58号全精炼石蜡 现货供应"));
        assertTrue(app.shows("80号微晶蜡 长期供应"));

        app.tap("id_tv_search");
        // An empty search box is refused with a toast.
        assertEquals("请输入您要搜索的内容！", ShadowToast.getTextOfLatestToast());
        app.type("id_et_search", "微晶").tap("id_tv_search");
        assertTrue(app.shows("80号微晶蜡 长期供应"));
        assertFalse(app.shows("58号全精炼石蜡 现货供应"));
        // Clearing the box reloads the unfiltered list.
        app.type("id_et_search", "");
        assertTrue("clearing the box reloads the whole list", app.shows("58号全精炼石蜡 现货供应"));

        // A category, then its grade, narrows the list to that grade.
        app.tap("id_rl_select_classify").tap("全精炼石蜡").tap("58号");
        assertTrue(app.shows("58号全精炼石蜡 现货供应"));
        assertFalse(app.shows("80号微晶蜡 长期供应"));

        // An area with none of these posts empties the list; choosing 全国 again removes the area
        // filter.
        app.tap("id_rl_select_area").tap("北京市").tap("北京市[1]");
        assertFalse(app.shows("58号全精炼石蜡 现货供应"));
        app.tap("id_rl_select_area").tap("全国");
        assertTrue("全国 filters by no area", app.shows("58号全精炼石蜡 现货供应"));
    }

    @Test
    public void supplyListRefreshesAndLoadsTheNextPage() {
        app.launchAgreed().tap("id_ll_supply");
        // Posts made after the list has loaded are not shown until it is refreshed.
        Hands.publishAsAdmin(app.server, "supply", 12);
        assertFalse(app.shows("批量supply12"));

        app.swipe("id_recycler_view_demand_supply", 0, 600);
        assertTrue("a pull down reloads the first page", app.shows("批量supply12"));
        // One page holds 10 rows, so only the newest 10 of the 12 new posts appear.
        assertEquals(10, Hands.rows(app, "id_recycler_view_demand_supply"));

        app.swipe("id_recycler_view_demand_supply", 0, -3000);
        app.swipe("id_recycler_view_demand_supply", 0, -3000);
        // The second page adds the older rows: 12 new posts plus the 2 already listed make 14.
        assertEquals("scrolling to the end appends the second page", 14, Hands.rows(app, "id_recycler_view_demand_supply"));
        assertTrue(app.shows("80号微晶蜡 长期供应"));

        // Scrolls back to the top first, so the pull-down that follows is taken as a refresh.
        app.swipe("id_recycler_view_demand_supply", 0, 3000);
        app.swipe("id_recycler_view_demand_supply", 0, 600);
        assertEquals("a refresh starts again from the first page", 10, Hands.rows(app, "id_recycler_view_demand_supply"));
    }

    @Test
    public void aGuestSeesTheDetailWithTheContactCoveredAndIsAskedToLogIn() {
        app.launchAgreed().tap("id_ll_supply").tap("58号全精炼石蜡 现货供应");
        assertTrue(app.top() instanceof SupplyDemandDetailsActivity);
        assertTrue(app.shows("【供应】58号全精炼石蜡 现货供应"));
        // A guest still sees the full detail; only the phone is masked.
        assertTrue(app.shows("数量：500吨"));
        assertTrue(app.shows("地址：黑龙江省/大庆市/让胡路区"));
        assertTrue(app.shows("联系人：张经理"));
        assertTrue(app.shows("联系电话：138****0001"));
        assertTrue(app.shows("详情：粒状，含油量低，可送货上门。"));
        assertFalse("the edit bar is the owner's", app.shows("id_ll_supply_demand_edit"));

        // Tapping the banner opens the image preview, with the post's image URLs passed in
        // imageList.
        app.tap("id_banner_view_supply_demand");
        assertTrue(app.top() instanceof ImagePreActivity);
        assertTrue(app.top().getIntent().getStringArrayListExtra("imageList").get(0).endsWith("/seed/supply-1.png"));
        app.back();

        // Tapping the cover over the contact asks a guest to log in.
        app.tap("id_iv_shelter_contact");
        assertTrue(app.shows("您还未登录，请先登录"));
        app.tap("去登录");
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void aNonMemberAskingForThePhoneGetsTheGateWhoseButtonsLeadOn() {
        app.launchAgreed().login("13800000003", "123456");
        app.tap("id_ll_home_page").tap("id_ll_supply").tap("80号微晶蜡 长期供应");
        // A logged-in user also sees recommendations below the detail.
        assertTrue("recommendations for a signed-in user", app.shows("供求推荐"));

        app.tap("id_iv_shelter_contact");
        // A non-member gets the gate; each of its three buttons is tried in turn, and the gate is
        // reopened after returning.
        assertTrue(app.shows("该内容为会员专享，开通会员、分享或单条购买后可查看"));
        app.tap("在线购买");
        assertTrue(app.top() instanceof OpenMemberActivity);
        app.back().tap("id_iv_shelter_contact").tap("单条购买");
        assertTrue(app.top() instanceof OpenMemberSingleActivity);
        // Single purchase passes its member type code as an extra.
        assertEquals("328", app.top().getIntent().getStringExtra("memberTypeCode"));
        app.back().tap("id_iv_shelter_contact").tap("分享查看");
        assertTrue(app.top() instanceof ShareActivity);
        assertEquals("【供应】", app.top().getIntent().getStringExtra("shareTitle").substring(0, 4));
        app.back();
        // After returning, the phone is still masked.
        assertTrue(app.shows("联系电话：138****0002"));
    }

    @Test
    public void aMemberSeesThePublishersPhone() {
        app.launchAgreed().login("13800000003", "123456");
        // Marks this user as paid on the server before the detail loads, so the full number shows.
        app.server.markPaid("13800000003", 211);
        app.tap("id_ll_home_page").tap("id_ll_supply").tap("80号微晶蜡 长期供应").tap("id_iv_shelter_contact");
        assertTrue(app.shows("联系电话：13800000002"));
        assertTrue(app.shows("拨打电话"));
        // The cover over the contact is gone for a member.
        assertFalse(app.shows("id_iv_shelter_contact"));
        app.tap("拨打电话");
        // The call button opens a dial intent with a tel: URI for the publisher's number.
        assertEquals("tel:13800000002", app.top().getIntent().getDataString());
    }
}
