/*
 * Checks two guards of the video feed. With no active network it toasts and leaves the pager
 * empty. A guest who tries to collect or to publish gets the login prompt instead. Both tests
 * start from a fresh launch without logging in, under the same fixed screen size as the other
 * video tests.
 */
package com.callevo.paraffin.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.ui.activity.video.VideoActivity;
import com.callevo.paraffin.ui.activity.video.VideoReleaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The rules the video feed rests on: the network check and the login gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class VideoRulesTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void offlineTheFeedSaysSoAndLoadsNothing() {
        app.launchAgreed().tap("id_ll_home_page");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Done after launch but before the feed opens, so the feed's own check is what sees no
        // network.
        shadowOf(connectivity).setActiveNetworkInfo(null);   // the phone loses its network
        app.tap("ll_video");
        assertTrue(app.top() instanceof VideoActivity);
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        RecyclerView pages = app.top().findViewById(app.top().getResources()
                .getIdentifier("mRecyclerView", "id", app.top().getPackageName()));
        // The pager's adapter holds zero items, so no video page was created.
        assertEquals(0, pages.getAdapter().getItemCount());
    }

    @Test
    public void aGuestIsAskedToLogInToCollectOrPublish() {
        app.launchAgreed().tap("id_ll_home_page").tap("ll_video");
        assertTrue(app.shows("石蜡交流圈使用指南"));
        app.tap("iv_collect");
        assertTrue(app.shows("您还未登录，请先登录"));
        // Cancelling the prompt keeps the guest on the feed for the second attempt.
        app.tap("取消");
        app.tap("ivVideo");
        assertTrue(app.shows("您还未登录，请先登录"));
        // The publish button ivVideo gets the same prompt and does not open the release screen.
        assertFalse(app.top() instanceof VideoReleaseActivity);
    }
}
