/*
 * Drives the app against its test server to check the message list and what a tapped message or
 * opened push notification leads to. Admin posts are made directly over HTTP, outside the app,
 * before the app logs in, so each post's "published" message is already waiting. The tests then
 * open the message list from the mine tab and follow entries, or call push with a type and an id,
 * and check the top activity and its intent extras. A fresh AppDriver serves each test and is
 * closed after it.
 */
package com.callevo.paraffin.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.MainActivity;
import com.callevo.paraffin.R;
import com.callevo.paraffin.supply.Hands;
import com.callevo.paraffin.ui.activity.circle.CircleDetailsActivity;
import com.callevo.paraffin.ui.activity.member.MyMoreMemberListActivity;
import com.callevo.paraffin.ui.activity.mine.MySupplyDemandListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The system messages and an opened push notification, each followed to its screen. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** The admin posts from another phone (posts of the admin need no review); returns the new post's id. */
    private String postedByAdmin(String kind, String... fields) throws IOException {
        // Logs in as the admin at /oauth/token, reads access_token from the JSON reply, then posts
        // the form to /<kind>/add with that token.
        OkHttpClient client = new OkHttpClient();
        String token = JSON.parseObject(client.newCall(new Request.Builder().url(app.server.baseUrl() + "/oauth/token")
                .post(new FormBody.Builder().add("grant_type", "pwd_type").add("username", "13800000000")
                        .add("password", "admin123").build()).build()).execute().body().string()).getString("access_token");
        FormBody.Builder form = new FormBody.Builder();
        // Fields come in name/value pairs, so an odd count throws on fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        String reply = client.newCall(new Request.Builder().url(app.server.baseUrl() + "/" + kind + "/add")
                .header("Authorization", "bearer" + token).post(form.build()).build()).execute().body().string();
        // The reply's data field is the new post's id, which a test compares with the circleId
        // extra of the screen a message opens.
        return JSON.parseObject(reply).getString("data");
    }

    /**
     * The current page of the top activity's ViewPager, which on MainActivity is the chosen tab.
     */
    private int page() {
        return ((ViewPager) app.top().findViewById(R.id.id_vp_fragment)).getCurrentItem();
    }

    @Test
    public void messagesAreListedAndLoadedPageByPage() {
        // Twelve price posts give twelve "published" messages, and with the welcome message that
        // makes 13 in all.
        Hands.publishAsAdmin(app.server, "price", 12);
        app.launchAgreed().login("13800000000", "admin123").tap("id_rl_mine_news");
        assertTrue(app.top() instanceof MessageActivity);
        assertTrue(app.shows("消息列表"));
        assertTrue(app.shows("您发布的报价已发布"));
        // The first load shows one page of 10 rows.
        assertEquals(10, Hands.rows(app, "rlv"));
        // Two long upward swipes reach the end of the list and load the rest: 10 + 3 = 13.
        app.swipe("rlv", 0, -3000);
        app.swipe("rlv", 0, -3000);
        assertEquals(13, Hands.rows(app, "rlv"));
        assertTrue("the welcome to everybody is the oldest", app.shows("欢迎来到石蜡交流圈"));
    }

    @Test
    public void followingAMessageOpensItsScreen() throws IOException {
        // One post of each kind, so each message type has a target to follow.
        String circle = postedByAdmin("circle", "title", "平台公告：春节放假安排", "district", "北京市/北京市/朝阳区");
        postedByAdmin("supply", "title", "采购60号全精炼石蜡", "supplyType", "4", "categoryId", "6102", "count", "5",
                "unit", "吨", "district", "北京市/北京市/朝阳区");
        postedByAdmin("price", "title", "今日行情", "categoryId", "11", "priceStatus", "0", "content", "<p>持稳</p>");
        app.launchAgreed().login("13800000000", "admin123").tap("id_rl_mine_news");

        app.tap("您发布的供求信息已发布");
        assertTrue(app.top() instanceof MySupplyDemandListActivity);
        // The supplyType extra carries the supply post's own supplyType field, "4" here.
        assertEquals("4", app.top().getIntent().getStringExtra("supplyType"));
        app.back().tap("您发布的圈子已发布");
        assertTrue(app.top() instanceof CircleDetailsActivity);
        assertEquals(circle, app.top().getIntent().getStringExtra("circleId"));
        app.back().tap("欢迎来到石蜡交流圈");
        // The welcome message has no target, so tapping it leaves the message list in place.
        assertTrue("a notice only", app.top() instanceof MessageActivity);
        app.tap("您发布的报价已发布");
        assertTrue(app.top() instanceof MessageActivity);
        app.back();
        assertTrue(app.top() instanceof MainActivity);
        // The price message opens no screen of its own; it chooses the quotes tab, index 1, which
        // shows once the list is closed.
        assertEquals("the quotes tab was chosen", 1, page());
    }

    @Test
    public void anOpenedNotificationIsFollowedToItsScreen() {
        app.launchAgreed().login("13800000001", "123456");
        // Push type "3" needs no id and opens the member list; "4" opens my supply list with the
        // id as supplyType; "1" opens the circle with that id; "2" goes home on tab 1.
        app.push("3", "");
        assertTrue(app.top() instanceof MyMoreMemberListActivity);
        app.back();
        app.push("4", "2");
        assertTrue(app.top() instanceof MySupplyDemandListActivity);
        assertEquals("2", app.top().getIntent().getStringExtra("supplyType"));
        app.back();
        app.push("1", "2");
        assertTrue(app.top() instanceof CircleDetailsActivity);
        assertEquals("2", app.top().getIntent().getStringExtra("circleId"));
        app.back();
        app.push("2", "");
        assertTrue(app.top() instanceof MainActivity);
        assertEquals(1, page());
    }
}
