/*
 * Tests the purchase tab by driving the app through AppDriver: each test launches past the privacy
 * terms, opens the tab with a tap, then taps, types and swipes, and checks what the screen shows
 * or which activity is on top. Extra purchases are published over HTTP to the server the driver
 * exposes, not through the app, so the list only shows them after a refresh.
 */
package com.callevo.paraffin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.supply.Hands;
import com.callevo.paraffin.ui.activity.supply.DemandReleaseActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyDemandDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The purchase tab (its area filter: other.AreaJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class DemandTabTest {

    /**
     * JUnit makes a new instance for every test, so each test gets its own driver and its own
     * server.
     */
    private final AppDriver app = new AppDriver();

    /**
     * Runs after every test, whether it passed or failed, so no driver outlives its test.
     */
    @After
    public void close() {
        app.close();
    }

    /** The admin publishes purchases from another phone (no review for the admin), titled 批量采购1..n. */
    private void purchasesPublished(int count) throws IOException {
        // Logs in with the password grant and reads access_token from the JSON reply; the token
        // then authorises each publish call.
        OkHttpClient client = new OkHttpClient();
        String token = JSON.parseObject(client.newCall(new Request.Builder().url(app.server.baseUrl() + "/oauth/token")
                .post(new FormBody.Builder().add("grant_type", "pwd_type").add("username", "13800000000")
                        .add("password", "admin123").build()).build()).execute().body().string()).getString("access_token");
        // Titles run from 1 to count inclusive, so count 12 publishes 批量采购1 through 批量采购12; each
        // response is closed without being read.
        for (int i = 1; i <= count; i++) {
            client.newCall(new Request.Builder().url(app.server.baseUrl() + "/supply/add").header("Authorization", "bearer" + token)
                    .post(new FormBody.Builder().add("title", "批量采购" + i).add("supplyType", "4").add("categoryId", "6102")
                            .add("count", "10").add("unit", "吨").add("district", "北京市/北京市/朝阳区").build()).build()).execute().close();
        }
    }

    @Test
    public void purchasesAreFilteredByCategoryAndSearched() {
        app.launchAgreed().tap("id_tv_demand");
        assertTrue(app.shows("采购56号半精炼石蜡"));
        // Narrows the list by category, then by grade within it.
        app.tap("id_rl_select_classify").tap("全精炼石蜡").tap("58号");
        assertTrue(app.shows("求购58号全精炼石蜡"));
        assertFalse(app.shows("采购56号半精炼石蜡"));

        // A search with an empty box only raises the toast checked next.
        app.tap("id_tv_search");
        assertEquals("请输入您要搜索的内容！", ShadowToast.getTextOfLatestToast());
        app.type("id_et_search", "微晶").tap("id_tv_search");
        assertFalse(app.shows("求购58号全精炼石蜡"));
        // Emptying the box reloads the list with no tap on search.
        app.type("id_et_search", "");
        assertTrue("clearing the box reloads", app.shows("求购58号全精炼石蜡"));
        app.tap("求购58号全精炼石蜡");
        assertTrue(app.top() instanceof SupplyDemandDetailsActivity);
    }

    @Test
    public void theListRefreshesAndLoadsTheNextPage() throws IOException {
        app.launchAgreed().tap("id_tv_demand");
        // Published after the tab has loaded, so they can appear only through the refresh below.
        purchasesPublished(12);
        // A downward drag of 600 on the list pulls it to refresh.
        app.swipe("id_recycler_view_demand_supply", 0, 600);
        assertTrue(app.shows("批量采购12"));
        // After the refresh, the list holds 10 rows even though 12 new purchases exist.
        assertEquals(10, Hands.rows(app, "id_recycler_view_demand_supply"));
        // Three long upward drags reach the end of the list, which loads the next page and brings
        // the count to 14.
        for (int i = 0; i < 3; i++) {
            app.swipe("id_recycler_view_demand_supply", 0, -3000);
        }
        assertEquals(14, Hands.rows(app, "id_recycler_view_demand_supply"));
    }

    @Test
    public void publishingAPurchaseAsksAGuestToLogInThenOpensTheForm() {
        // A guest's tap on publish brings up the login prompt instead of the form.
        app.launchAgreed().tap("id_tv_demand").tap("免费发布");
        assertTrue(app.shows("您还未登录，请先登录"));
        // Cancel closes the prompt; after login, the tab is opened again before publishing.
        app.tap("取消").login("13800000001", "123456").tap("id_tv_demand").tap("免费发布");
        assertTrue(app.top() instanceof DemandReleaseActivity);
    }
}
