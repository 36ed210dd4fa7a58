/*
 * Supplies the pages of the home banner. BannerPagerAdapter receives the context and the image
 * array, then calls displayImage once for each page's ImageView. displayImage sets the scale type
 * and then loads the image through ImageLoaderManager.
 */
package com.callevo.paraffin.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.elvaza.framelibrary.banner.BannerPagerAdapter;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;

/**
 * 首页广告轮播: the home banner's pictures, centre-cropped to fill the banner.
 */
public class HomeBannerAdapter extends BannerPagerAdapter {

    public HomeBannerAdapter(Context context, Object[] images) {
        super(context, images);
    }

    @Override
    protected void displayImage(ImageView imageView, Object image) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderManager.loadImage(mContext, image, imageView);
    }
}
