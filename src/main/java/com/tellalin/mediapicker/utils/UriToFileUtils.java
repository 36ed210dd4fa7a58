package com.tellalin.mediapicker.utils;

/**
 * 文件路径工具
 */
public final class UriToFileUtils {

    private UriToFileUtils() {
    }

    /**
     * Puts prefix in front of the extension: ("/a/b/photo.jpg", "_new") gives "/a/b/photo_new.jpg";
     * a name without an extension just gets it at the end.
     */
    public static String addPrefix(String path, String prefix) {
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // A dot at or before the first character of the file name is not an extension. "/a/photo"
        // and "/a/.nomedia" both just get the prefix appended.
        if (dot <= slash + 1) {
            return path + prefix;
        }
        return path.substring(0, dot) + prefix + path.substring(dot);
    }
}
