/*
 * Thin Glide wrappers: rounded-corner loads are handed on to ImageLoaderManager, and circle loads
 * apply Glide's circle-crop transform directly.
 */
package com.elvaza.framelibrary.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide加载 with the radius before the view; rounded loads share {@link ImageLoaderManager}.
 */
public final class GlideUtils {

    private GlideUtils() {
    }

    /**
     * 圆角图片
     */
    public static void loadImg(Context context, Object source, int radius, ImageView imageView) {
        // The source is passed through unchanged, so any source type loadRoundImage accepts also
        // works here.
        ImageLoaderManager.loadRoundImage(context, source, imageView, radius);
    }

    /**
     * 圆形图片
     */
    public static void loadCircularImg(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle; circleCropTransform
        // crops the picture to a circle that fits the image.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
