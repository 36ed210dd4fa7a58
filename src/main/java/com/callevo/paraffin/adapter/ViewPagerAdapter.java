/*
 * Backs a ViewPager with a freshly built ImageView for each page. instantiateItem creates the
 * view, adds it and returns it as the page key, isViewFromObject matches by identity, and
 * destroyItem removes it. Since getItemPosition returns POSITION_NONE, notifyDataSetChanged
 * rebuilds every live page from imgList.
 */
package com.callevo.paraffin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.ArrayList;

/**
 * 大图浏览的分页适配器：每页一张图片（本地路径或网络地址），整图居中显示。
 */
public class ViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * The caller's list itself, so a page removed there disappears on notifyDataSetChanged.
     */
    private ArrayList<String> imgList;

    public ViewPagerAdapter(Context context, ArrayList<String> imgList) {
        this.mContext = context;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of a NullPointerException.
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, because instantiateItem returns the ImageView it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoaderManager.loadImage(mContext, imgList.get(position), imageView);
        // Added to fill the container in both directions, so FIT_CENTER scales the picture against
        // the whole page.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem for this page.
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt after a deletion, so no page keeps showing a removed picture.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
