package com.elvaza.framelibrary.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载 (Glide); the source may be a URL or path String, a File, a Uri or a resource id.
 */
public final class ImageLoaderManager {

    private ImageLoaderManager() {
    }

    public static void loadImage(Context context, Object source, ImageView imageView) {
        // With an activity or fragment context the request follows its lifecycle and stops when it
        // is destroyed. With the application context it runs for the app's life.
        Glide.with(context).load(source).into(imageView);
    }

    /**
     * Center-crops, then rounds the corners by radius pixels; a radius of half the view size or
     * more gives a circle.
     */
    public static void loadRoundImage(Context context, Object source, ImageView imageView, int radius) {
        Glide.with(context)
                .load(source)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }
}
