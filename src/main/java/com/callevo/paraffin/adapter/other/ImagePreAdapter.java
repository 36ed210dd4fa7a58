/*
 * Pages through a list of media strings in a ViewPager. Each image becomes a zoomable PhotoView,
 * and each string whose file type is reported as "video" becomes an inflated JCVideoPlayerStandard
 * page. Every page view is added to the container and returned as its own key, which
 * isViewFromObject compares by identity and destroyItem later removes.
 */
package com.callevo.paraffin.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.callevo.paraffin.R;
import com.callevo.paraffin.config.JGApplication;
import com.elvaza.framelibrary.utils.FormatUtils;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class ImagePreAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> stringList;
    /**
     * Player from the most recently created video page. A pager may create neighbouring pages
     * before they are shown, so this need not be the page on screen, and it stays null if no video
     * page has been built.
     */
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    public ImagePreAdapter(Context context, List<String> strings) {
        this.mContext = context;
        this.stringList = strings;
    }

    public int getCount() {
        return stringList == null ? 0 : stringList.size();
    }

    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        String url = stringList.get(position);
        if (!"video".equals(FormatUtils.getFileType(url))) {
            PhotoView photoView = new PhotoView(mContext);
            // A failed image load is printed, and the PhotoView is still added, so the number of
            // pages stays in step with the list.
            try {
                ImageLoaderManager.loadImage(mContext, stringList.get(position), photoView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(photoView);
            return photoView;
        } else {
            JGApplication.getProxy(mContext)
                    .getProxyUrl(url);
            View view = LayoutInflater.from(mContext).inflate(R.layout.itemt_layout_vide_view,container,false);
            jcVideoPlayerStandard = (JCVideoPlayerStandard) view.findViewById(R.id.id_jzvd_std);
            // The same string serves both as the video source and as the thumbnail image loaded
            // below.
            jcVideoPlayerStandard.setUp(url, 0, "");
            ImageLoaderManager.loadImage(mContext, stringList.get(position), jcVideoPlayerStandard.thumbImageView);
            container.addView(view);
            return view;
        }
    }

    /**
     * The cast relies on instantiateItem always returning the View it added to the container.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    public JCVideoPlayerStandard getJCVideoPlayerStandardView() {
        return jcVideoPlayerStandard;
    }
}
