package com.elvaza.framelibrary.utils;

/**
 * 文件类型; the same rules as the app's {@link com.callevo.paraffin.utlis.FormatUtils}, to which
 * it delegates.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /**
     * Returns "video" for a video file name or URL.
     */
    public static String getFileType(String url) {
        // Only forwards the call, so input and result are exactly those of the app's method.
        return com.callevo.paraffin.utlis.FormatUtils.getFileType(url);
    }
}
