/*
 * Adapts one listener interface to another, so the video screens never depend on
 * OnRecyViewListener directly.
 */
package com.callevo.paraffin.ui.activity.video;

import android.content.Context;

import com.valtemex.updownshortvideo.OnRecyViewListener;
import com.valtemex.updownshortvideo.RecyViewLayoutManager;

/**
 * 短视频分页布局：一屏一个视频。The paging itself is RecyViewLayoutManager's; this class only takes the
 * video screens' OnViewPagerListener and hands its callbacks through unchanged.
 */
public class ViewPagerLayoutManager extends RecyViewLayoutManager {

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation);
    }

    /**
     * Each call wraps the given listener in a fresh adapter and installs it through the inherited
     * setter. The listener is dereferenced only when a callback fires, so a null one fails then
     * rather than here.
     */
    public void setOnViewPagerListener(OnViewPagerListener listener) {
        setOnViewPagerListener(new OnRecyViewListener() {
            @Override
            public void onInitComplete() {
                listener.onInitComplete();
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                listener.onPageRelease(isNext, position);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                listener.onPageSelected(position, isBottom);
            }
        });
    }
}
