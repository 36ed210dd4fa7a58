/*
 * Drives the circle screens from launch: the feed with its search and filters, paging, row
 * actions, post details and commenters' cards, editing, publishing with media and review, admin
 * blocking, and the membership gate. The tests rest on three seeded posts (WAX, CANDLE, RULES) and
 * on seeded accounts. The server helpers markPaid, approve and publishAsAdmin change that data
 * during a test. circleAs is the common way in, and text and idOf read a TextView by its id name
 * on the top activity.
 */
package com.callevo.paraffin.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.supply.Hands;
import com.callevo.paraffin.ui.activity.circle.CircleAdministrationDetailsActivity;
import com.callevo.paraffin.ui.activity.circle.CircleDetailsActivity;
import com.callevo.paraffin.ui.activity.circle.CircleListActivity;
import com.callevo.paraffin.ui.activity.circle.CircleModificationActivity;
import com.callevo.paraffin.ui.activity.circle.CircleReleaseActivity;
import com.callevo.paraffin.ui.activity.circle.CircleReportActivity;
import com.callevo.paraffin.ui.activity.circle.CircleUserDetailsActivity;
import com.callevo.paraffin.ui.activity.mine.MyCircleListActivity;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.video.PhoneGallery;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The circle's jobs, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CircleJobsTest {

    /** 张经理's seeded post (with pictures and 王工's comment), 王工's own post, the admin's pinned post. */
    private static final String WAX = "新一批58号全精炼石蜡到货，欢迎咨询。";
    /**
     * The post texts also serve as tap targets, since tapping a post's text opens it.
     */
    private static final String CANDLE = "有没有做蜡烛的朋友，交流一下配方？";
    private static final String RULES = "平台规则：发布信息请真实有效，禁止虚假宣传。";

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /**
     * A null phone leaves the person a guest, and then the password is ignored; the driver is
     * returned on the circle screen so calls can be chained.
     */
    private AppDriver circleAs(String phone, String password) {
        app.launchAgreed();
        if (phone != null) {
            app.login(phone, password);
        }
        return app.tap("id_ll_home_page").tap("id_ll_circle");
    }

    /**
     * Returns the latest toast, which is an earlier one if a step shows none, so each check
     * follows a step expected to show a toast.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theFeedNarrowsBySearchAreaAndIdentity() {
        circleAs(null, null);
        // A guest sees all three seeded posts.
        assertTrue(app.shows(WAX) && app.shows(CANDLE) && app.shows(RULES));
        assertTrue("the inline ad", app.shows("大庆蜡业 58号全精炼石蜡现货供应，欢迎来电"));

        app.type("id_et_search", "蜡烛").tap("id_tv_search");
        assertTrue(app.shows(CANDLE));
        assertFalse(app.shows(WAX));
        // Only the text is cleared, with no tap on search, and that alone must bring the whole
        // feed back.
        app.type("id_et_search", "");
        assertTrue("clearing the search reloads the whole feed", app.shows(WAX));

        app.tap("id_rl_select_area").tap("北京市").tap("北京市[1]");   // the province, then its first row
        assertEquals("北京市", text("id_tv_select_area"));
        assertTrue(app.shows(RULES));
        // Under this area only the rules post remains.
        assertFalse(app.shows(WAX) || app.shows(CANDLE));
        // The area is reset to the whole country before the identity filter, so the two filters
        // are not combined.
        app.tap("id_rl_select_area").tap("全国");

        app.tap("id_rl_select_identity").tap("生产厂家");
        assertTrue(app.shows(WAX));
        assertFalse(app.shows(CANDLE));
        assertFalse(app.shows(RULES));
    }

    @Test
    public void pullingDownRefreshesAndScrollingPastTheEndLoadsTheNextPage() {
        circleAs(null, null);
        // Three rows at first, one for each seeded post.
        assertEquals(3, Hands.rows(app, "id_recycler_view_circle_list"));
        Hands.publishAsAdmin(app.server, "circle", 10);   // from another phone, while this one shows the feed

        // A positive dy drags downward, which pulls to refresh; the first page then holds 10 of
        // the 13 posts (3 seeded plus 10 published).
        app.swipe("id_smart_refresh_layout_circle_list", 0, 200);
        assertEquals("a page is 10 posts", 10, Hands.rows(app, "id_recycler_view_circle_list"));
        assertTrue(app.shows("批量circle10"));

        // Drags up until the row count changes, at most 30 times, so the loop ends even if no next
        // page loads.
        for (int i = 0; i < 30 && Hands.rows(app, "id_recycler_view_circle_list") == 10; i++) {
            app.swipe("id_smart_refresh_layout_circle_list", 0, -300);
        }
        // The second page adds the remaining 3, giving 13.
        assertEquals(13, Hands.rows(app, "id_recycler_view_circle_list"));
    }

    @Test
    public void rowActionsShareCollectCommentAndDeleteOwnPostEachOnce() {
        circleAs("13800000003", "123456");

        // The bracketed suffix picks one of several views sharing an id; the same row is used for
        // share, collect and comment.
        app.tap("id_ll_share[2]");
        assertTrue(app.top() instanceof ShareActivity);
        app.back();
        // Back must land on the list, which shows that only one share screen was opened.
        assertTrue("one share screen only", app.top() instanceof CircleListActivity);

        app.tap("id_ll_collect[2]");
        assertEquals("收藏成功", toast());

        app.tap("id_ll_comment[2]").tap("commentButton");
        // An empty comment is refused with a toast, and the input stays open for the next try.
        assertEquals("评论不能为空", toast());
        app.type("commentEdit", "好的，稍后联系").tap("commentButton");
        assertEquals("评论成功", toast());
        // The comment input closes after a successful comment.
        assertFalse(app.shows("commentEdit"));

        // Only the person's own post has a delete button, so the id needs no index; the checks
        // after it confirm that CANDLE went and WAX stayed.
        app.tap("id_ll_delete");
        assertTrue(app.shows("是否删除此条圈子信息"));
        app.tap("马上删除");
        assertFalse(app.shows(CANDLE));
        assertTrue(app.shows(WAX));
    }

    @Test
    public void aCommentersAvatarOpensTheirCardOnceWithItsTabs() {
        // This account is marked paid before launch, which lets it open WAX's details; unpaid, it
        // meets the gate in a later test.
        app.server.markPaid("13800000003", 321);
        circleAs("13800000003", "123456").tap(WAX);
        assertTrue(app.top() instanceof CircleDetailsActivity);

        app.tap("id_iv_head_portrait[1]");   // 王工's comment under the post
        assertTrue(app.top() instanceof CircleUserDetailsActivity);
        assertTrue(app.shows("温州蜡烛制品厂"));
        // Each tab of the card is tapped in turn and checked for its own content.
        app.tap("企业介绍");
        assertTrue(app.shows("蜡烛与工艺品生产。"));
        app.tap("采购");
        assertTrue(app.shows("求购58号全精炼石蜡"));
        app.tap("圈子");
        assertTrue(app.shows(CANDLE));

        app.tap("id_ll_share");   // a row of the card's circle tab, with the feed still alive below
        assertTrue(app.top() instanceof ShareActivity);
        app.back();
        assertTrue(app.top() instanceof CircleUserDetailsActivity);
        app.back();
        assertTrue("the card opened once", app.top() instanceof CircleDetailsActivity);
    }

    @Test
    public void aMemberCollectsCommentsDeletesOwnCommentSharesAndReports() {
        app.server.markPaid("13800000003", 511);
        circleAs("13800000003", "123456").tap(WAX);
        // The details show the author's company and region.
        assertTrue(app.shows("大庆蜡业有限公司") && app.shows("黑龙江省/大庆市/让胡路区"));
        assertTrue(app.shows("价格多少？"));

        app.tap("id_ll_collect");
        assertEquals("收藏成功", toast());
        // The collect count becomes one after collecting.
        assertEquals("(1)", text("id_tv_collect_num"));

        app.tap("id_ll_comment").type("commentEdit", "多少钱一吨？").tap("commentButton");
        assertTrue(app.shows("多少钱一吨？"));
        // The count is two: the seeded comment plus the new one.
        assertEquals("(2)", text("id_tv_comment_num"));
        // Tapping one's own comment offers to delete it.
        app.tap("多少钱一吨？");
        assertTrue(app.shows("是否删除此条评论信息"));
        app.tap("framelibrary_general_dialog_yes");
        assertFalse(app.shows("多少钱一吨？"));

        app.tap("id_ll_share");
        assertTrue(app.top() instanceof ShareActivity);
        app.back();

        app.tap("举报");
        assertTrue(app.top() instanceof CircleReportActivity);
        // An empty report is refused with a toast, and the report screen stays open.
        app.tap("id_btn_sure_report");
        assertEquals("请输入举报内容！", toast());
        app.type("circle_release_content_et", "信息不实");
        app.tap("id_btn_sure_report");
        assertEquals("举报成功，我们会尽快处理", toast());
        // A sent report returns to the details screen.
        assertTrue(app.top() instanceof CircleDetailsActivity);
    }

    @Test
    public void theAuthorEditsThenDeletesTheirPost() {
        circleAs("13800000001", "123456").tap(WAX);
        assertFalse("the author is not offered a report", app.shows("举报"));
        app.tap("编辑");
        assertTrue(app.top() instanceof CircleModificationActivity);
        assertTrue(app.shows(WAX));

        // The content is replaced and resubmitted from the edit screen.
        app.type("circle_release_content_et", "新一批58号全精炼石蜡到货，价格面议。").tap("id_btn_release");
        assertEquals("修改成功", toast());
        assertTrue(app.top() instanceof CircleDetailsActivity);
        assertTrue(app.shows("新一批58号全精炼石蜡到货，价格面议。"));

        // Deleting from the details screen returns to the feed, where the other seeded post
        // remains.
        app.tap("id_ll_delete").tap("马上删除");
        assertTrue(app.top() instanceof CircleListActivity);
        assertFalse(app.shows("新一批58号全精炼石蜡到货，价格面议。"));
        assertTrue(app.shows(CANDLE));
    }

    @Test
    public void myApprovedPostOpensFromMyCircleAndIsActedOnOnce() {
        app.server.markPaid("13800000003", 321);
        app.launchAgreed().login("13800000003", "123456");
        // The post is opened from the person's own circle list rather than from the feed.
        app.tap("id_ll_my_service_circle");
        assertTrue(app.top() instanceof MyCircleListActivity);
        app.tap(CANDLE);
        assertTrue(app.top() instanceof CircleDetailsActivity);
        app.tap("id_iv_head_portrait[1]");   // 李总's comment
        assertTrue(app.top() instanceof CircleUserDetailsActivity);
        assertTrue(app.shows("华东石化贸易有限公司"));
        app.back();
        assertTrue("the card opened once", app.top() instanceof CircleDetailsActivity);
        app.back();

        // Deleting from the details screen returns to the person's own list.
        app.tap("id_ll_delete").tap("马上删除");
        assertTrue(app.top() instanceof MyCircleListActivity);
        assertFalse(app.shows(CANDLE));
    }

    @Test
    public void aNewPostWithAPictureAndAVideoWaitsForReviewInMyCircleThenShowsAsApproved() throws IOException {
        // The gallery is filled before the release screen opens, so the picker finds the picture
        // and the video.
        PhoneGallery.install();
        PhoneGallery.addPicture("stock.png");
        PhoneGallery.addVideo("stock.mp4", "MP4 stock".getBytes());
        circleAs("13800000002", "123456").tap("免费发布");
        assertTrue(app.top() instanceof CircleReleaseActivity);
        app.tap("id_btn_release");
        assertEquals("内容不能为空！", toast());
        app.type("circle_release_content_et", "求购蜡烛专用石蜡，量大从优。");
        // The counter shows the 500-character limit less the 14 characters typed.
        assertTrue(app.shows("您还可以输入:486字"));
        // The picture is added by tapping the add button, the thumbnail, then confirm; the video
        // below follows the same steps.
        app.tap("iv_img").tap("iv_media_thumb").tap("btn_confirm");
        app.tap("id_iv_video_url").tap("iv_media_thumb").tap("btn_confirm");
        assertTrue(app.top() instanceof CircleReleaseActivity);
        app.tap("id_btn_release");
        assertTrue(app.shows("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！"));
        app.tap("framelibrary_general_dialog_yes");
        assertTrue(app.top() instanceof CircleListActivity);
        // A new post is not public until it has been reviewed.
        assertFalse("not public before review", app.shows("求购蜡烛专用石蜡，量大从优。"));

        app.back().tap("id_ll_mine").tap("id_ll_my_service_circle");
        assertTrue(app.top() instanceof MyCircleListActivity);
        assertFalse(app.shows("求购蜡烛专用石蜡，量大从优。"));
        app.tap("未审核");
        assertTrue(app.shows("求购蜡烛专用石蜡，量大从优。"));
        assertEquals("the video, then the picture", 2, Hands.rows(app, "id_recycler_view_picture"));

        // The new post is approved on the server by type and the id "4"; the true result confirms
        // that such a post existed.
        assertTrue(app.server.approve("circle", "4"));
        // The list is left and reopened, so it loads again after the approval.
        app.back();
        app.tap("id_ll_my_service_circle").tap("审核通过");
        assertTrue(app.shows("求购蜡烛专用石蜡，量大从优。"));
        app.tap("未审核");
        // The approved post is no longer in the pending tab.
        assertFalse(app.shows("求购蜡烛专用石蜡，量大从优。"));
    }

    @Test
    public void anAdminBlocksAPostAndEnablesItAgain() {
        // This seeded account has the admin panel.
        app.launchAgreed().login("13800000000", "admin123");
        app.tap("id_rl_mine_administrators").tap(CANDLE);
        assertTrue(app.top() instanceof CircleAdministrationDetailsActivity);
        // The same title button both blocks and enables a post; its prompt text tells which one it
        // will do.
        app.tap("title_right_imageview2");
        assertTrue(app.shows("您将要屏蔽该条报价，是否继续"));
        app.tap("屏蔽");
        // Back twice to the main screen, then the feed is reopened to see the result.
        app.back().back().tap("id_ll_home_page").tap("id_ll_circle");
        assertFalse(app.shows(CANDLE));

        app.back().tap("id_ll_mine").tap("id_rl_mine_administrators").tap(CANDLE);
        app.tap("title_right_imageview2");
        assertTrue(app.shows("您将要启动该条报价，是否继续"));
        app.tap("启动");
        app.back().back().tap("id_ll_home_page").tap("id_ll_circle");
        assertTrue(app.shows(CANDLE));
    }

    @Test
    public void aNonMemberMeetsTheGateOnAMembersOnlyPostInTheFeedAndOpensOneTheyMaySee() {
        circleAs("13800000003", "123456").tap(WAX);
        assertTrue(app.shows("该内容为会员专享，开通会员、分享或单条购买后可查看"));
        assertTrue("code 800's buttons", app.shows("在线购买") && app.shows("分享查看") && app.shows("单条购买"));
        // The gate is a dialog over the list, so no details screen is opened.
        assertTrue(app.top() instanceof CircleListActivity);

        // The gate dialog is closed, then the person's own post opens with no gate.
        app.tap("framelibrary_general_dialog_close").tap(CANDLE);   // their own post
        assertTrue(app.top() instanceof CircleDetailsActivity);
        assertTrue(app.shows("浙江省/温州市/鹿城区"));
    }

    @Test
    public void collectedPostsOpenThroughTheMemberGate() {
        circleAs("13800000003", "123456");
        // The post is collected from the feed, so it appears on the collection's circle tab.
        app.tap("id_ll_collect[2]");
        app.back().tap("id_ll_mine").tap("id_ll_my_service_collection").tap("圈子");
        assertTrue(app.shows(WAX));
        app.tap(WAX);
        assertTrue("a non-member meets the gate", app.shows("该内容为会员专享，开通会员、分享或单条购买后可查看"));
        assertFalse(app.top() instanceof CircleDetailsActivity);

        // Paid during the test; the gate is asked again on the next tap, so after closing the
        // dialog the same post opens.
        app.server.markPaid("13800000003", 511);
        app.tap("framelibrary_general_dialog_close");
        app.tap(WAX);
        assertTrue(app.top() instanceof CircleDetailsActivity);
        assertTrue(app.shows("大庆蜡业有限公司"));
    }

    // ---- what the screen shows ----

    private String text(String id) {
        // The text is turned into a String for comparison with a literal.
        return String.valueOf(((TextView) app.top().findViewById(idOf(id))).getText());
    }

    private int idOf(String name) {
        // Maps an id name to its resource id; getIdentifier returns 0 when there is no id by that
        // name.
        return app.top().getResources().getIdentifier(name, "id", app.top().getPackageName());
    }
}
