/*
 * Maps a file extension to a coarse type by scanning each constant's extension list. FOLDER and
 * UNKNOWN carry no extensions, so VIDEO is the only one that can match.
 */
package com.callevo.paraffin.utlis;

/**
 * 文件类型，按扩展名（不带点）区分
 */
public enum FormatEnum {
    FOLDER("folder"),
    VIDEO("video", "mp4", "3gp", "avi", "mov", "mkv", "wmv", "flv", "rmvb", "m4v", "mpeg", "mpg", "ts", "webm"),
    UNKNOWN("unknown");

    public final String TYPE;
    private final String[] formats;

    FormatEnum(String type, String... formats) {
        this.TYPE = type;
        this.formats = formats;
    }

    /**
     * 按扩展名取类型，找不到时为 UNKNOWN
     */
    public static FormatEnum getFormat(String extension) {
        for (FormatEnum format : values()) {
            for (String f : format.formats) {
                // Case is ignored, so "MP4" matches. The extension must be passed without its dot:
                // ".mp4" matches nothing and yields UNKNOWN.
                if (f.equalsIgnoreCase(extension)) {
                    return format;
                }
            }
        }
        return UNKNOWN;
    }
}
