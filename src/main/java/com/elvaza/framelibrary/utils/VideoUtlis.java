package com.elvaza.framelibrary.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * 视频工具
 */
public final class VideoUtlis {

    private VideoUtlis() {
    }

    /**
     * 获取视频缩略图 (a frame near the start); returns null when the file cannot be read.
     */
    public static Bitmap getVideoThumbnail(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // An unreadable or unsupported path throws IllegalArgumentException or
            // RuntimeException, and both end in the catch below.
            retriever.setDataSource(path);
            // Without a time, the retriever picks a representative frame. It may also return null.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            LogUtils.e(e.toString());
            return null;
        } finally {
            try {
                // Runs on success and on failure so the native retriever is freed. On newer API
                // levels release() declares IOException, hence the broad catch.
                retriever.release();
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
    }
}
