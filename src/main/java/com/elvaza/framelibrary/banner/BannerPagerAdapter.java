package com.elvaza.framelibrary.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Common base of the banner adapters: one ImageView page per picture (URL, path, File or
 * resource id); subclasses decide how the picture is shown.
 */
public abstract class BannerPagerAdapter extends PagerAdapter {

    protected Context mContext;
    protected Object[] mImages;

    public BannerPagerAdapter(Context context, Object[] images) {
        mContext = context;
        // A null array counts as no pages. The array is kept as given, so after changing it the
        // pager must be told with notifyDataSetChanged.
        mImages = images == null ? new Object[0] : images;
    }

    /**
     * Shows one picture in its page.
     */
    protected abstract void displayImage(ImageView imageView, Object image);

    @Override
    public int getCount() {
        return mImages.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the ImageView itself, as returned by instantiateItem.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is made for every page shown; destroyItem removes it, and nothing is reused.
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The image is set before the view is added to the container.
        displayImage(imageView, mImages[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
