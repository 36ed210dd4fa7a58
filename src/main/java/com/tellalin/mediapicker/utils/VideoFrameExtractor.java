package com.tellalin.mediapicker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 视频首帧
 */
public final class VideoFrameExtractor {

    private VideoFrameExtractor() {
    }

    /**
     * Saves the first frame of a local video file or an http(s) video URL as a JPEG in the cache
     * directory and returns its path. Throws when the video cannot be read.
     */
    public static String extractFirstFrame(Context context, String videoPathOrUrl) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            if (videoPathOrUrl.startsWith("http://") || videoPathOrUrl.startsWith("https://")) {
                // The overload with headers is used for remote sources; the map is empty.
                retriever.setDataSource(videoPathOrUrl, new HashMap<>());
            } else {
                retriever.setDataSource(videoPathOrUrl);
            }
            // OPTION_CLOSEST_SYNC returns the key frame nearest to time 0, which may not be the
            // exact first frame.
            frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            // The retriever is released even when reading fails. The returned bitmap stays usable
            // afterwards.
            retriever.release();
        }
        if (frame == null) {
            throw new IOException("no frame in " + videoPathOrUrl);
        }
        // The timestamp keeps each call from overwriting an earlier frame. These files are not
        // deleted here.
        File file = new File(context.getCacheDir(), "video_frame_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
