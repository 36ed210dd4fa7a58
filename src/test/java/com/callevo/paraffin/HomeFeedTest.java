/*
 * Tests the home feed for a guest who has accepted the terms: its pieces and colours, its
 * pull-to-refresh, the screens its items open, and where each shortcut leads. The text helper
 * walks the view tree to reach the exact TextView that shows a percentage, so its colour can be
 * read. The page helper reads the main screen's ViewPager to tell which tab a shortcut switched
 * to.
 */
package com.callevo.paraffin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.callevo.paraffin.supply.Hands;
import com.callevo.paraffin.ui.activity.businesscard.BusinessCardListActivity;
import com.callevo.paraffin.ui.activity.businesscard.PowerfulEnterpriseActivity;
import com.callevo.paraffin.ui.activity.businesscard.RecommendCompanyDetailActivity;
import com.callevo.paraffin.ui.activity.circle.CircleListActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyDemandListActivity;
import com.callevo.paraffin.ui.activity.video.VideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home feed, its items and its shortcuts (ads: other.AdJobsTest; quotes: member/offer tests). */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /**
     * Searches depth-first in child order, matches only on the exact full text, and returns the
     * first match, or null when nothing matches.
     */
    private TextView text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the pager of the top activity, so it only works while MainActivity is on top; 1 and 2
     * are the pages the offer and purchase shortcuts switch to below.
     */
    private int page() {
        return ((ViewPager) app.top().findViewById(R.id.id_vp_fragment)).getCurrentItem();
    }

    @Test
    public void aGuestSeesEveryPieceOfTheFeedAndPullingRefreshesIt() {
        app.launchAgreed();
        // shows accepts a view id name as well as visible text.
        assertTrue(app.shows("id_banner_view_home_page"));
        assertTrue(app.screen().contains("欢迎使用石蜡交流圈，发布信息请遵守平台规则"));
        assertTrue(app.shows("大庆蜡业有限公司"));
        assertTrue(app.shows("华东石化贸易有限公司"));
        assertTrue(app.shows("今日大庆58号全精炼石蜡出厂价"));
        assertTrue("today's quote is marked new", app.shows("iv_new"));
        assertTrue(app.shows("采购56号半精炼石蜡"));
        assertTrue(app.shows("求购58号全精炼石蜡"));
        // screen() puts each text in quotes, so matching from the opening quote checks for a text
        // that begins with the label.
        assertTrue(app.screen().contains("\"更新时间"));
        View decor = app.top().getWindow().getDecorView();
        // Both sides are colour ints resolved from the same resources; if the percentage is not
        // shown, text returns null and the assertion fails with an exception.
        assertEquals("a rise is green", app.top().getResources().getColor(R.color.green_2AA146), text(decor, "+0.62%").getCurrentTextColor());
        assertEquals("a fall is red", app.top().getResources().getColor(R.color.red_ec1010), text(decor, "-0.35%").getCurrentTextColor());

        // Publishes one item after the feed has loaded, titled with the prefix plus its index, so
        // 批量price1 can only appear after the pull below.
        Hands.publishAsAdmin(app.server, "price", 1);
        app.swipe("id_smart_refresh_layout_home_page", 0, 600);
        assertTrue(app.shows("批量price1"));
    }

    @Test
    public void feedItemsOpenTheCompanyAndThePurchase() {
        app.launchAgreed().tap("大庆蜡业有限公司");
        assertTrue(app.top() instanceof RecommendCompanyDetailActivity);
        // back returns the driver, so the next tap can be chained onto it.
        app.back().tap("采购56号半精炼石蜡");
        assertTrue(app.top() instanceof SupplyDemandDetailsActivity);
        assertTrue(app.shows("采购56号半精炼石蜡"));
        // Quotes, unlike companies and purchases, stop a guest at the login prompt.
        app.back().tap("今日大庆58号全精炼石蜡出厂价");
        assertTrue("a quote needs a signed-in user", app.shows("您还未登录，请先登录"));
    }

    @Test
    public void eachShortcutReachesItsScreen() {
        app.launchAgreed().tap("id_ll_supply");
        assertTrue(app.top() instanceof SupplyDemandListActivity);
        assertTrue(app.shows("供应列表"));
        app.back().tap("id_ll_circle");
        assertTrue(app.top() instanceof CircleListActivity);
        app.back().tap("ll_video");
        assertTrue(app.top() instanceof VideoActivity);
        app.back().tap("id_ll_business_card");
        assertTrue(app.top() instanceof BusinessCardListActivity);
        app.back().tap("id_ll_more_business_card");
        assertTrue(app.top() instanceof PowerfulEnterpriseActivity);
        // Customer service hands off to another app with a tel: URI, which the next assertion
        // reads from the intent.
        app.back().tap("id_ll_customer_service");
        assertTrue(app.top() instanceof OtherApps.Screen);
        assertEquals("tel:400-000-0000", app.top().getIntent().getDataString());
        app.back();

        // The two arrays are paired by index: the first round uses the home page's shortcuts, the
        // second their "more" links.
        String[] toOffers = {"id_ll_offer", "id_ll_offer_more"};
        String[] toPurchases = {"id_ll_demand", "id_ll_demand_more"};
        for (int i = 0; i < 2; i++) {
            app.tap(toOffers[i]);               // the home page's, above the tab bar's
            assertEquals(1, page());
            // Each shortcut sits on the home page, so the home tab is tapped before every shortcut
            // is used.
            app.tap("id_tv_home_page").tap(toPurchases[i]);
            assertEquals(2, page());
            app.tap("id_tv_home_page");
        }
    }
}
