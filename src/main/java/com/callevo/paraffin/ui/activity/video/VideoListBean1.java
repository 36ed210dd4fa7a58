/*
 * Carries only a data list of VideoInformationBean items, with no code, message or paging flag
 * beside it.
 */
package com.callevo.paraffin.ui.activity.video;

import java.util.List;

/**
 * A batch of feed videos.
 */
public class VideoListBean1 {

    private List<VideoInformationBean> data;

    public List<VideoInformationBean> getData() {
        return data;
    }

    public void setData(List<VideoInformationBean> data) {
        this.data = data;
    }
}
