/*
 * Pages through a list of media paths in a HackyViewPager, starting at a chosen index, with an
 * "n/total" counter. initView reads the "imageList" and "imagePosition" extras, and initTitle,
 * initListener and initData rely on those fields being set. ImagePreAdapter supplies the pages.
 * When it holds a JCVideoPlayerStandard view, back presses go to the player first and all videos
 * are released on pause.
 */
package com.callevo.paraffin.ui.activity.other;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.other.ImagePreAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.elvaza.framelibrary.widget.HackyViewPager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

public class ImagePreActivity extends MyBaseActivity {

    @BindView(R.id.tv_actionBar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.id_tv_title)
    TextView mTvTitle;
    @BindView(R.id.vp_main_preImage)
    HackyViewPager mMainPreImage;

    private ImagePreAdapter mImagePreViewAdapter;
    /**
     * Must be non-null by the time initTitle and initData run; initView fills it from the
     * "imageList" extra.
     */
    private ArrayList<String> mMediaFileList;

    /**
     * Zero-based starting page; it defaults to 0 when "imagePosition" is absent.
     */
    private int mPosition;

    @Override
    protected int initLayout() {
        return R.layout.activity_image_pre;
    }


    @Override
    protected void initTitle() {
        mTvTitle.setText("图片预览");
        // A single item hides the counter, because "1/1" adds nothing.
        if (mMediaFileList.size() == 1) {
            tvActionBarTitle.setVisibility(View.GONE);
        } else {
            tvActionBarTitle.setVisibility(View.VISIBLE);
        }
        // Shown one-based: position 2 of 5 items reads "3/5".
        tvActionBarTitle.setText(String.format("%d/%d", mPosition + 1, mMediaFileList.size()));
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        mMediaFileList = this.getIntent().getStringArrayListExtra("imageList");
        mPosition = this.getIntent().getIntExtra("imagePosition", 0);
    }

    @Override
    protected void initListener() {
        mMainPreImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updates the counter on every page change with the same one-based format as
                // initTitle.
                tvActionBarTitle.setText(String.format("%d/%d", position + 1, mMediaFileList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        mImagePreViewAdapter = new ImagePreAdapter(this, mMediaFileList);
        mMainPreImage.setAdapter(mImagePreViewAdapter);
        // The pager is moved to mPosition only after the adapter is set, so the index refers to
        // existing pages.
        mMainPreImage.setCurrentItem(mPosition);
    }

    @Override
    public void onBackPressed() {
        // If a video player view exists and JCVideoPlayerStandard.backPress() returns true, the
        // player has handled the press and the activity stays open.
        if (mImagePreViewAdapter.getJCVideoPlayerStandardView() != null) {
            mImagePreViewAdapter.getJCVideoPlayerStandardView();
            if (JCVideoPlayerStandard.backPress()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Videos are stopped whenever the screen leaves the foreground, not only when it closes.
        if (mImagePreViewAdapter.getJCVideoPlayerStandardView() != null) {
            mImagePreViewAdapter.getJCVideoPlayerStandardView();
            JCVideoPlayerStandard.releaseAllVideos();
        }
    }

    @OnClick(R.id.id_iv_return)
    public void onViewClicked() {
        finish();
    }
}
