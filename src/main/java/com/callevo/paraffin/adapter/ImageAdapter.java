/*
 * Feeds a youth banner a list of image URLs. BannerImageAdapter creates each holder with its
 * ImageView and calls onBindView with that page's URL.
 */
package com.callevo.paraffin.adapter;

import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages of image URLs (a company's pictures and album on RecommendCompanyDetailActivity).
 */
public class ImageAdapter extends BannerImageAdapter<String> {

    public ImageAdapter(List<String> mData) {
        super(mData);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        // The context is taken from the holder's item view, so the adapter keeps no context of its
        // own.
        ImageLoaderManager.loadImage(holder.itemView.getContext(), url, holder.imageView);
    }
}
