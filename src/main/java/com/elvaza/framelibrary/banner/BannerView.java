/*
 * Puts a ViewPager and a close icon in one FrameLayout. Auto-turning is a single Runnable posted
 * to this view. start sets mStarted and schedules the Runnable, which then reposts itself after
 * each run. A touch pauses it until the finger lifts, leaving the window removes it, and attaching
 * again reschedules it when started. Taps are picked up by a GestureDetector in dispatchTouchEvent
 * and routed to performClick, which reports the current page.
 */
package com.elvaza.framelibrary.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图: pages of a PagerAdapter that turn by themselves every scroll duration once started
 * (wrapping from the last to the first), with an optional close icon in the top-right corner. A
 * tap reports the current page to the item click listener.
 */
public class BannerView extends FrameLayout {

    private final ViewPager mViewPager;
    private final ImageView mCloseIv;
    private final GestureDetector mGestureDetector;

    /**
     * Time each page stays before the next, in milliseconds.
     */
    private int mScrollDuration = 3000;
    /**
     * Only start sets this, and nothing clears it; it decides whether touches and re-attaching
     * schedule mTurnPage again.
     */
    private boolean mStarted;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Always reposts itself, so it keeps running every mScrollDuration milliseconds even with no
     * adapter or a single page; it only skips the page change then.
     */
    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Example with 3 pages: 0 to 1, 1 to 2, then (2 + 1) % 3 = 0. The jump back to 0
                // is made without animation, so the pager does not scroll backwards across every
                // page.
                int next = (mViewPager.getCurrentItem() + 1) % adapter.getCount();
                mViewPager.setCurrentItem(next, next != 0);
            }
            // Uses the current mScrollDuration each time, so a value from setScrollDuration
            // applies from the next turn.
            postDelayed(this, mScrollDuration);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // A generated id lets the ViewPager save and restore its current page with the view
        // hierarchy; views without an id are left out of saved state.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 28dp and 6dp converted to pixels; at a density of 3.0 that is 84 and 18 px.
        int closeSize = Math.round(28 * getResources().getDisplayMetrics().density);
        int margin = Math.round(6 * getResources().getDisplayMetrics().density);
        mCloseIv = new ImageView(context);
        mCloseIv.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mCloseIv.setContentDescription("关闭");
        // Stays hidden until seClosetVisibility shows it.
        mCloseIv.setVisibility(View.GONE);
        // Added after the pager, so the icon draws above the pages in the top-right corner.
        LayoutParams closeParams = new LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END);
        closeParams.setMargins(margin, margin, margin, margin);
        addView(mCloseIv, closeParams);

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returns false so the tap is not consumed here; the event still goes on to the
                // pager for swiping.
                performClick();
                return false;
            }
        });
    }

    /**
     * 设置每页停留时间 (milliseconds)
     */
    public void setScrollDuration(int scrollDuration) {
        // Read only when mTurnPage is next posted, so a turn that is already scheduled keeps its
        // old delay.
        mScrollDuration = scrollDuration;
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
    }

    /**
     * 开始自动轮播; has no visible effect with fewer than two pages.
     */
    public void start() {
        mStarted = true;
        // Removing first keeps one pending turn when start is called again; without it each call
        // would add another self-reposting chain and the pages would turn faster.
        removeCallbacks(mTurnPage);
        postDelayed(mTurnPage, mScrollDuration);
    }

    public int getCurrentPosition() {
        return mViewPager.getCurrentItem();
    }

    /**
     * 关闭按钮的显示状态
     */
    public void seClosetVisibility(int visibility) {
        mCloseIv.setVisibility(visibility);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        mCloseIv.setOnClickListener(listener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * A click on the banner is a click on its current page.
     */
    @Override
    public boolean performClick() {
        // Any plain OnClickListener runs first. The item listener then fires only when an adapter
        // with at least one page is set, and in that case the click counts as handled.
        boolean handled = super.performClick();
        if (mOnItemClickListener != null && mViewPager.getAdapter() != null
                && mViewPager.getAdapter().getCount() > 0) {
            mOnItemClickListener.onItemClick(this, mViewPager.getCurrentItem());
            return true;
        }
        return handled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pages do not turn by themselves while a finger is down.
        if (mStarted) {
            int action = ev.getActionMasked();
            // ACTION_DOWN only cancels the pending turn; UP or CANCEL schedules it again, so a
            // full duration starts over after the finger lifts.
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(mTurnPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(mTurnPage);
                postDelayed(mTurnPage, mScrollDuration);
            }
        }
        // Taps on the visible close icon bypass the detector, so closing does not also report an
        // item click; super still delivers the event to the icon.
        if (!isTouchOnClose(ev)) {
            mGestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The event coordinates are relative to this view, the same space as the icon's layout bounds,
     * and the edges count as inside.
     */
    private boolean isTouchOnClose(MotionEvent ev) {
        return mCloseIv.getVisibility() == View.VISIBLE
                && ev.getX() >= mCloseIv.getLeft() && ev.getX() <= mCloseIv.getRight()
                && ev.getY() >= mCloseIv.getTop() && ev.getY() <= mCloseIv.getBottom();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Turning resumes after re-attaching only if start was called before.
        if (mStarted) {
            removeCallbacks(mTurnPage);
            postDelayed(mTurnPage, mScrollDuration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting Runnable from running on after the view leaves the window.
        removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }

    /**
     * 点击某一页
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
