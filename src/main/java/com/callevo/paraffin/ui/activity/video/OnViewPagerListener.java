/*
 * Callbacks for pager setup finishing, a page being released, and a page being selected.
 */
package com.callevo.paraffin.ui.activity.video;

public interface OnViewPagerListener {
    /**
     * 初始化完毕
     */
    void onInitComplete();

    /**
     * 释放监听
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中监听
     */
    void onPageSelected(int position, boolean isBottom);
}
