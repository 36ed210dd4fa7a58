/*
 * Shows each banner page centre-cropped and loads it through ImageLoaderManager.loadRoundImage,
 * using the corner radius given at construction.
 */
package com.elvaza.framelibrary.banner;

import android.content.Context;
import android.widget.ImageView;

import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;

/**
 * 广告轮播: centre-cropped pictures with rounded corners.
 */
public class BannerAdapter extends BannerPagerAdapter {

    private final int mRadius;

    /**
     * @param radius corner radius in pixels (greater than 0)
     */
    public BannerAdapter(Context context, int radius, Object[] images) {
        super(context, images);
        mRadius = radius;
    }

    @Override
    protected void displayImage(ImageView imageView, Object image) {
        // CENTER_CROP scales the picture until it covers the whole page and cuts off whatever
        // overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderManager.loadRoundImage(mContext, image, imageView, mRadius);
    }
}
