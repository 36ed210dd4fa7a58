package me.bakumon.statuslayoutmanager.library;

import android.view.View;

/**
 * 最小使用法事件
 */
public class OnEmptyClick implements OnStatusChildClickListener {

    /**
     * Empty view 点击事件
     *
     * @param view view
     */
    @Override
    public void onEmptyChildClick(View view) {

    }

    /**
     * error view 点击事件
     *
     * @param view view
     */
    @Override
    public void onErrorChildClick(View view) {

    }

    /**
     * customer view 点击事件
     *
     * @param view view
     */
    @Override
    public void onCustomerChildClick(View view) {

    }
}
