/*
 * Walks the short-video jobs from a fresh launch: the feed with its pinned page and the pages
 * after it, collecting and sharing, deleting one's own video, uploading a picked video for review,
 * and uncollecting from the collected list. Tests tell which page plays through the player
 * library's static current instance, which stays preparing because no decoder is present. The
 * upload test puts a video in PhoneGallery before the app launches. swipe scales the drag to the
 * pager's height under the fixed screen size set by the class's Config.
 */
package com.callevo.paraffin.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.ui.activity.mine.CollectionVideoListActivity;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.ui.activity.video.MyVideoActivity;
import com.callevo.paraffin.ui.activity.video.VideoActivity;
import com.callevo.paraffin.ui.activity.video.VideoReleaseActivity;
import com.tellalin.mediapicker.ui.MediaPickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import cn.jzvd.Jzvd;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The short videos' jobs, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class VideoJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The address the shown page's player was handed and started on (no decoder here: it stays preparing). */
    private static String playing() {
        // A null current player means no page started, and the state check shows the player was
        // actually started, not just bound.
        assertNotNull("a page plays", Jzvd.CURRENT_JZVD);
        assertEquals(Jzvd.STATE_PREPARING, Jzvd.CURRENT_JZVD.state);
        // String.valueOf turns a null URL into the text null, so the endsWith checks fail as
        // assertions rather than with a NullPointerException.
        return String.valueOf(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl());
    }

    @Test
    public void theFeedPlaysThePinnedVideoThenRandomOnesAndCollectsAndShares() {
        app.launchAgreed().login("13800000003", "123456").tap("id_ll_home_page").tap("ll_video");
        assertTrue(app.top() instanceof VideoActivity);
        assertTrue(app.shows("石蜡交流圈使用指南"));
        // shows is given a view id here, checking that the pinned badge is on the first page.
        assertTrue("the pinned badge", app.shows("id_iv_top"));
        assertTrue(playing().endsWith("video-guide.mp4"));

        // Swiping up moves to the next page, whose player takes over; swiping down returns to the
        // pinned page and its video plays again.
        swipe("mRecyclerView", true);
        assertTrue(app.shows("大庆蜡业生产车间"));
        assertFalse(app.shows("id_iv_top"));
        assertTrue(playing().endsWith("video-factory.mp4"));
        swipe("mRecyclerView", false);
        assertTrue(app.shows("石蜡交流圈使用指南"));
        assertTrue(playing().endsWith("video-guide.mp4"));
        // Ends on the factory page, so collecting and sharing act on that video.
        swipe("mRecyclerView", true);

        app.tap("iv_collect");
        assertEquals("收藏成功", toast());
        app.tap("iv_share");
        assertTrue(app.top() instanceof ShareActivity);
        // Opening the share screen stops playback, so no current player is left.
        assertNull("leaving the page stops its player", Jzvd.CURRENT_JZVD);
        app.back();
        // Back on the feed, the same page is still shown.
        assertTrue(app.shows("大庆蜡业生产车间"));
        app.tap("rlBack");
        assertFalse(app.top() instanceof VideoActivity);
    }

    @Test
    public void myVideosPlayShareAndDelete() {
        app.launchAgreed().login("13800000001", "123456");
        app.tap("ll_my_video");
        assertTrue(app.top() instanceof MyVideoActivity);
        assertTrue(app.shows("大庆蜡业生产车间"));
        // My videos starts playing its first page as soon as it opens.
        assertTrue(playing().endsWith("video-factory.mp4"));

        app.tap("iv_share");
        assertTrue(app.top() instanceof ShareActivity);
        app.back();
        app.tap("ivShanChu");
        assertTrue(app.shows("是否要删除这个视频"));
        // The general dialog's yes button confirms, after which the deleted video's title is gone.
        app.tap("framelibrary_general_dialog_yes");
        assertFalse(app.shows("大庆蜡业生产车间"));
    }

    @Test
    public void aPickedVideoIsUploadedAndWaitsForReview() throws IOException {
        PhoneGallery.install();
        // The bytes only have to match what the server later returns for the playing URL.
        PhoneGallery.addVideo("wax-line.mp4", "MP4 wax line".getBytes());
        app.launchAgreed().login("13800000002", "123456").tap("id_rb_release").tap("mTvVideo");
        assertTrue(app.top() instanceof VideoReleaseActivity);

        // The description is checked before the video, so an empty form reports the description
        // first.
        app.tap("id_btn_release");
        assertEquals("请添加描述", toast());
        app.type("circle_release_content_et", "华东仓库发货实拍");
        app.tap("id_btn_release");
        assertEquals("请上传视频", toast());

        app.tap("id_iv_video_url");
        assertTrue(app.top() instanceof MediaPickerActivity);
        // The gallery holds one video, so its thumbnail is tapped and confirmed.
        app.tap("iv_media_thumb").tap("btn_confirm");
        assertTrue(app.top() instanceof VideoReleaseActivity);
        app.tap("id_btn_release");
        assertTrue(app.shows("您的视频已提交，请等待管理员审核。"));
        app.tap("framelibrary_general_dialog_yes");
        assertFalse(app.top() instanceof VideoReleaseActivity);

        app.tap("id_ll_mine").tap("ll_my_video");
        assertTrue(app.shows("华东仓库发货实拍"));
        // Fetches the playing page's URL over HTTP; the body must equal the bytes written to the
        // gallery file, which shows the upload carried the file's content, and try-with-resources
        // closes the response.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(playing()).build()).execute()) {
            assertTrue("the stand-in serves the uploaded file back",
                    Arrays.equals("MP4 wax line".getBytes(), served.body().bytes()));
        }
    }

    @Test
    public void collectedVideosListAndUncollect() {
        app.launchAgreed().login("13800000003", "123456").tap("id_ll_home_page").tap("ll_video");
        // Only the second feed page is collected, so only it may appear in the collected list.
        swipe("mRecyclerView", true);
        app.tap("iv_collect");
        app.tap("rlBack").tap("id_ll_mine");
        app.tap("ll_video_collect");
        assertTrue(app.top() instanceof CollectionVideoListActivity);
        assertTrue(app.shows("大庆蜡业生产车间"));
        assertFalse(app.shows("石蜡交流圈使用指南"));
        assertTrue(playing().endsWith("video-factory.mp4"));

        // The same icon toggles, so on a video that is already collected it uncollects.
        app.tap("iv_collect");
        assertEquals("已取消收藏", toast());
        app.back();
        // Reopening the list loads it again without the uncollected video.
        app.tap("ll_video_collect");
        assertFalse(app.shows("大庆蜡业生产车间"));
    }

    /** A finger swipes the pager up (to the next video) or down (back to the one before). */
    private void swipe(String id, boolean up) {
        // The first offset is 0 and the second is 0.6 times the view's height, negative for up: a
        // 1000-pixel pager gives -600 up and 600 down.
        app.swipe(id, 0, (up ? -0.6f : 0.6f) * app.view(id).getHeight());
    }
}
