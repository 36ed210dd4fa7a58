/*
 * Shows each banner page by setting the scale type chosen at construction, then handing the
 * picture to ImageLoaderManager.loadImage.
 */
package com.elvaza.framelibrary.banner;

import android.content.Context;
import android.widget.ImageView;

import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;

/**
 * 轮播: pictures shown with the given scale type and square corners.
 */
public class ActiveBannerAdapter extends BannerPagerAdapter {

    private final ImageView.ScaleType mScaleType;

    public ActiveBannerAdapter(Context context, ImageView.ScaleType scaleType, Object[] images) {
        super(context, images);
        mScaleType = scaleType;
    }

    @Override
    protected void displayImage(ImageView imageView, Object image) {
        // The scale type is set before loading, so the picture already fits this way when it
        // arrives.
        imageView.setScaleType(mScaleType);
        ImageLoaderManager.loadImage(mContext, image, imageView);
    }
}
