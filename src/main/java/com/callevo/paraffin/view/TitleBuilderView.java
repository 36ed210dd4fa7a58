/*
 * Fills in a shared title bar found by id inside an activity or a view. The constructors look up
 * the bar and findViews caches its child views; each setter then changes one of them and returns
 * this, so calls chain. The text and image setters also switch their view between VISIBLE and
 * GONE, so a screen shows only the parts it sets.
 */
package com.callevo.paraffin.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.paraffin.R;

/**
 * 标题栏构建器
 * Works on the title bar included from layout_title (id title_bar) in the activity's content view
 * or in the given view. Views whose text or image is not set stay hidden.
 */
public class TitleBuilderView {

    /**
     * Root of the included bar. If the searched layout has no title_bar id, this is null and
     * findViews throws a NullPointerException.
     */
    private View titleView;
    private ImageView left_imageview;
    private TextView left_textview;
    private TextView middle_textview;
    private TextView right_textview;
    private ImageView right_imageview2;

    public TitleBuilderView(Activity context) {
        titleView = context.findViewById(R.id.title_bar);
        findViews();
    }

    public TitleBuilderView(View context) {
        titleView = context.findViewById(R.id.title_bar);
        findViews();
    }

    /**
     * Runs once per constructor, after titleView is set; every setter below works on these cached
     * views.
     */
    private void findViews() {
        left_imageview = titleView.findViewById(R.id.title_left_imageview);
        left_textview = titleView.findViewById(R.id.title_left_textview);
        middle_textview = titleView.findViewById(R.id.title_middle_textview);
        right_textview = titleView.findViewById(R.id.title_right_textview);
        right_imageview2 = titleView.findViewById(R.id.title_right_imageview2);
    }

    /**
     * 标题栏背景
     */
    public TitleBuilderView setBackgroundRes(int resid) {
        titleView.setBackgroundResource(resid);
        return this;
    }

    /**
     * 中间标题
     */
    public TitleBuilderView setMiddleTitleText(String text) {
        // Null and the empty string both hide the title, and GONE frees its room in the bar.
        middle_textview.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        middle_textview.setText(text);
        return this;
    }

    /**
     * 中间标题颜色，如 "#ffffff"
     */
    public TitleBuilderView setMiddleTitleTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot read, such as
        // "ffffff" without the leading '#'.
        middle_textview.setTextColor(Color.parseColor(color));
        return this;
    }

    /**
     * 左边图片
     */
    public TitleBuilderView setLeftImageRes(int resId) {
        // Resource ids are positive, so passing 0 hides the image.
        left_imageview.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        left_imageview.setImageResource(resId);
        return this;
    }

    /**
     * 左边文字或图片的点击事件
     */
    public TitleBuilderView setLeftTextOrImageListener(View.OnClickListener listener) {
        // One listener serves both left views, so the back action works whichever of them the
        // screen shows.
        left_imageview.setOnClickListener(listener);
        left_textview.setOnClickListener(listener);
        return this;
    }

    /**
     * 右边文字
     */
    public TitleBuilderView setRightText(String text) {
        right_textview.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        right_textview.setText(text);
        return this;
    }

    public TitleBuilderView setRightTextListener(View.OnClickListener listener) {
        right_textview.setOnClickListener(listener);
        return this;
    }

    /**
     * 右边第二个图片
     */
    public TitleBuilderView setRightImageRes2(int resId) {
        right_imageview2.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        right_imageview2.setImageResource(resId);
        return this;
    }

    public TitleBuilderView setRightImage2Listener(View.OnClickListener listener) {
        right_imageview2.setOnClickListener(listener);
        return this;
    }

    public TextView getRight_textview() {
        return right_textview;
    }

    public ImageView getRight_imageview2() {
        return right_imageview2;
    }
}
