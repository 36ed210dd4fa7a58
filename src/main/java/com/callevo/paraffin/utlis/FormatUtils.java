/*
 * Derives a file's type from the text after its last dot and maps it to a FormatEnum type,
 * treating names without an extension as folders.
 */
package com.callevo.paraffin.utlis;

import android.text.TextUtils;

import com.elvaza.framelibrary.utils.LogUtils;

public class FormatUtils {
    //获取类型
    public static String getFormatName(String url) {
        // Requires a non-null url. split drops trailing empty parts, so "a.b.PNG" gives "PNG"
        // while "readme" and "a." give the empty string.
        url = url.trim();
        String fileName[] = url.split("\\.");
        LogUtils.i(fileName.length + "");
        if (fileName.length > 1) {
            return fileName[fileName.length - 1];
        } else {
            return "";
        }
    }

    public static String getFileType(String url) {
        String extension = getFormatName(url).toLowerCase();
        if (TextUtils.isEmpty(extension)) {
            return FormatEnum.FOLDER.TYPE;
        } else {
            return FormatEnum.getFormat(extension).TYPE;
        }
    }

}
