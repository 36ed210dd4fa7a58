// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
// registry serves: a FrameLayout that hosts one content child. A pull down while the content is at
// its top, or autoRefresh(), calls onRefresh; a pull up at the content's end, or a RecyclerView
// scrolled to its last item, calls onLoadMore while load-more is enabled and not marked no-more-data.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private View content;
    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View xmlHeader = null;
        View xmlFooter = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                xmlHeader = child;
            } else if (child instanceof RefreshFooter) {
                xmlFooter = child;
            } else if (content == null) {
                content = child;
            }
        }
        setRefreshHeader(xmlHeader != null ? (RefreshHeader) xmlHeader : new ClassicsHeader(getContext()));
        setRefreshFooter(xmlFooter != null ? (RefreshFooter) xmlFooter : new ClassicsFooter(getContext()));
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // At the last item of a list that is longer than the screen.
                    if (!recyclerView.canScrollVertically(1) && recyclerView.canScrollVertically(-1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header);
        }
        header = (View) refreshHeader;
        place(header, Gravity.TOP, refreshing);
    }

    public void setRefreshFooter(RefreshFooter refreshFooter) {
        if (footer != null) {
            removeView(footer);
        }
        footer = (View) refreshFooter;
        place(footer, Gravity.BOTTOM, loading);
    }

    private void place(View view, int gravity, boolean shown) {
        if (view.getParent() != null) {
            removeView(view);
        }
        view.setVisibility(shown ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Shows the header and calls onRefresh on the next main-loop turn; false when it cannot start now. */
    public boolean autoRefresh() {
        if (!canRefresh()) {
            return false;
        }
        setRefreshing(true);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (refreshing && refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    public void finishRefresh(boolean success) {
        if (!refreshing) {
            return;
        }
        setRefreshing(false);
        // A successful refresh reloads from the first page, so more data may follow again.
        if (success) {
            noMoreData = false;
        }
    }

    public void finishLoadMore(boolean success) {
        // The success argument is ignored here, so a failed load looks the same as a finished one;
        // the real library's classic footer shows a failure message instead.
        setLoading(false);
    }

    public void finishLoadMoreWithNoMoreData() {
        setLoading(false);
        noMoreData = true;
    }

    public void resetNoMoreData() {
        noMoreData = false;
    }

    private boolean canRefresh() {
        return enableRefresh && !refreshing && !loading;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && !refreshing && !loading && loadMoreListener != null;
    }

    private void startRefresh() {
        setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!canLoadMore()) {
            return;
        }
        setLoading(true);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loading) {
                loadMoreListener.onLoadMore(this);
            }
        });
    }

    private void setRefreshing(boolean value) {
        // The header only turns visible or gone in this stub; the real layout slides it in as the
        // finger pulls, moving the content with it, and animates it away when the refresh
        // finishes.
        refreshing = value;
        if (header != null) {
            header.setVisibility(value ? VISIBLE : GONE);
        }
    }

    private void setLoading(boolean value) {
        loading = value;
        if (footer != null) {
            footer.setVisibility(value ? VISIBLE : GONE);
        }
    }

    private boolean canContentScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    private void detectDrag(float dy) {
        if (dragDirection != 0) {
            return;
        }
        if (dy > touchSlop && canRefresh() && !canContentScroll(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && canLoadMore() && !canContentScroll(1)) {
            dragDirection = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                detectDrag(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                detectDrag(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dragDirection == 1 && dy > triggerDistance) {
                    startRefresh();
                } else if (dragDirection == -1 && -dy > triggerDistance) {
                    startLoadMore();
                }
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                break;
            default:
                break;
        }
        return true;
    }
}
