/*
 * Checks the four bottom tabs of MainActivity: a tap or a swipe moves the ViewPager, only the
 * chosen tab gets its selected icon and the primary text colour, and back from another tab returns
 * to the first. The arrays are parallel, so index i in each names the same tab: home, offer,
 * demand, mine. swipePager is public and static so that PrivacyTermsTest can reuse the same
 * gesture.
 */
package com.callevo.paraffin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The four tabs, by tap and by swipe, with the selected tab's icon and colour; back returns home. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Id names as strings for app.tap, while the int arrays hold resource ids for direct lookup.
     */
    private static final String[] TEXTS = {"id_tv_home_page", "id_tv_offer", "id_tv_demand", "id_tv_mine"};
    private static final int[] ICONS = {R.id.id_iv_home_page, R.id.id_iv_offer, R.id.id_iv_demand, R.id.id_iv_mine};
    private static final int[] LABELS = {R.id.id_tv_home_page, R.id.id_tv_offer, R.id.id_tv_demand, R.id.id_tv_mine};
    private static final int[] SELECTED = {R.mipmap.icon_true_home_page, R.mipmap.icon_true_offer, R.mipmap.icon_true_demand, R.mipmap.icon_true_mine};
    private static final int[] UNSELECTED = {R.mipmap.icon_false_home_page, R.mipmap.icon_false_offer, R.mipmap.icon_false_demand, R.mipmap.icon_false_mine};

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** A finger drags the tab pages from right to left, a little more than half their width. */
    public static void swipePager(AppDriver app) {
        // The horizontal drag is 70% of the pager's width to the left: on a 1000-pixel-wide pager,
        // dx is -700.
        app.swipe("id_vp_fragment", -0.7f * app.view("id_vp_fragment").getWidth(), 0);
    }

    private int page() {
        return ((ViewPager) app.top().findViewById(R.id.id_vp_fragment)).getCurrentItem();
    }

    /** Only the given tab has its selected icon and the primary colour. */
    private void assertSelected(int tab) {
        // The page is checked first, so a wrong tab fails before the looks are compared.
        assertEquals(tab, page());
        // Resolved ARGB values, compared with getCurrentTextColor below.
        int primary = app.top().getResources().getColor(R.color.colorPrimary);
        int grey = app.top().getResources().getColor(R.color.gray_8a8a8a);
        // Every tab is checked, so a tab left in its selected look also fails.
        for (int i = 0; i < 4; i++) {
            ImageView icon = app.top().findViewById(ICONS[i]);
            // getCreatedFromResId gives the resource the drawable was loaded from, so icons are
            // compared by mipmap id, not by pixels.
            assertEquals("icon of tab " + i, i == tab ? SELECTED[i] : UNSELECTED[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals("colour of tab " + i, i == tab ? primary : grey, ((TextView) app.top().findViewById(LABELS[i])).getCurrentTextColor());
        }
    }

    @Test
    public void tappingATabSelectsItAndBackReturnsHome() {
        app.launchAgreed();
        assertSelected(0);
        // Starts at 1 because tab 0 is home; back after each tap must reset to tab 0.
        for (int tab = 1; tab <= 3; tab++) {
            app.tap(TEXTS[tab]);
            assertSelected(tab);
            app.back();
            assertTrue(app.top() instanceof MainActivity);
            assertSelected(0);
        }
    }

    @Test
    public void swipingMovesToTheNextTabWithItsLook() {
        app.launchAgreed();
        swipePager(app);
        assertSelected(1);
        swipePager(app);
        assertSelected(2);
        // Back from tab 2 goes straight to tab 0, not to tab 1.
        app.back();
        assertSelected(0);
    }
}
