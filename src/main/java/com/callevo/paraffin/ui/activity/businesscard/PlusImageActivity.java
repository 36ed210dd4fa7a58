/*
 * Shows a list of image paths from the launching intent in a swipeable pager, with a
 * "current/total" counter. The user can also delete the image on screen. Deleting removes the
 * entry from the list, and the adapter was built from this list in initView. The counter and pager
 * are then refreshed, or the screen closes if no images remain. Leaving the screen by the back
 * control, the system back key, or the last deletion sends the remaining list back with result
 * code 11.
 */
package com.callevo.paraffin.ui.activity.businesscard;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.ViewPagerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.elvaza.framelibrary.widget.GeneralDialog;

import java.util.ArrayList;

/**
 * 大图浏览
 *
 */

public class PlusImageActivity extends MyBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;

    private TextView positionTv;

    //当前显示的位置
    private int mPosition;

    /**
     * The list passed to the adapter in initView, and the one returned to the caller on exit.
     */
    private ArrayList<String> imgList;

    private ViewPagerAdapter mAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_plus_image;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Reads the image list and starting index from the intent. The index defaults to 0 when
        // absent.
        imgList = getIntent().getStringArrayListExtra("img_list");
        mPosition = getIntent().getIntExtra("position", 0);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        positionTv = (TextView) findViewById(R.id.position_tv);
        findViewById(R.id.rl_go_back).setOnClickListener(this);
        findViewById(R.id.delete_iv).setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        mAdapter = new ViewPagerAdapter(this, imgList);
        viewPager.setAdapter(mAdapter);
        // The counter is 1-based. For example, index 2 of 5 images reads "3/5".
        positionTv.setText(mPosition +1+"/"+imgList.size());
        viewPager.setCurrentItem(mPosition);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps mPosition in step with swipes, so a delete removes the image on screen.
        mPosition = position;
        positionTv.setText(mPosition + 1 + "/" + imgList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_go_back:
                back();
                break;
            case R.id.delete_iv:
                deletePic();
                break;
        }
    }

    private void deletePic() {
        // The confirm button deletes the image, and the cancel button only closes the dialog.
        GeneralDialog mDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        mDialog.setContentTxt("要删除这张图片吗?");
        mDialog.setYesTxt("确定");
        mDialog.setCureTxt("取消");
        mDialog.setOnSureButtonClickListener(dialog -> {
            // mPosition is an int, so this removes by index, not by value.
            imgList.remove(mPosition);
            setPosition();
            mDialog.dismiss();
        });
        mDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
        mDialog.show();
    }

    private void setPosition() {
        // Deleting the only image leaves nothing to show, so the screen returns its result and
        // closes.
        if (imgList.size() == 0) {
            back();
        } else {
            // after removing the last image, step back onto the new last one
            if (mPosition >= imgList.size()) {
                mPosition = imgList.size() - 1;
            }
            positionTv.setText(mPosition + 1 + "/" + imgList.size());
            // The adapter is notified after the index is clamped and before the pager moves, so the
            // pager never targets a removed slot nor sees a count it was not told of.
            mAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(mPosition);
        }
    }

    /**
     * The incoming intent is reused as the result, with its image list replaced by the current
     * one. The result code is always 11, whether or not anything was deleted.
     */
    private void back() {
        Intent current = getIntent();
        current.putStringArrayListExtra("img_list", imgList);
        setResult(11, current);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the system back key through back(), so the caller gets the updated list, not a
        // plain cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            back();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
