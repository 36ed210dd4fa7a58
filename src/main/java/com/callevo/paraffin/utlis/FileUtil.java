/*
 * Static helpers for local files: copying one file over another, splitting path and name strings
 * at the last '/' or '.', resolving a MIME type from the extension, formatting byte counts as
 * readable sizes, and turning a media content URI into a File. The methods keep no state.
 * getMimeType builds on getExtensionName, and the one-argument formatFileSize forwards to the
 * two-argument form with automatic unit choice.
 */
package com.callevo.paraffin.utlis;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.elvaza.framelibrary.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

public class FileUtil {
    private static final String TAG = "FileUtil";
    /**复制文件*/
    public static void copyfile(File fromFile, File toFile) {
        // Returns without doing anything when the source is missing, is a directory or is
        // unreadable, so the caller gets no signal that nothing was copied.
        if (!fromFile.exists()) {
            return;
        }
        if (!fromFile.isFile()) {
            return;
        }
        if (!fromFile.canRead()) {
            return;
        }
        // Creates any missing parent directories first; requireNonNull throws NullPointerException
        // when toFile has no parent, such as a bare relative name.
        if (!Objects.requireNonNull(toFile.getParentFile()).exists()) {
            toFile.getParentFile().mkdirs();
        }
        // An existing target is deleted, so the copy starts from an empty file.
        if (toFile.exists()) {
            toFile.delete();
        }

        try {
            FileInputStream fosfrom = new FileInputStream(fromFile);
            FileOutputStream fosto = new FileOutputStream(toFile);
            byte bt[] = new byte[1024];
            int c;
            // Copies in 1024-byte chunks until read returns -1 at end of stream, writing only the
            // c bytes actually read each time.
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c); //将内容写到新文件当中
            }
            fosfrom.close();
            fosto.close();

        } catch (IOException ex) {
            // IO errors are only printed, never rethrown to the caller.
            ex.printStackTrace();
        }
    }
    /**判断是否存在后缀名*/
    public static boolean hasExtentsion(String filename) {
        // True only when a dot exists and is not the last character: "a.txt" and ".bashrc" give
        // true, while "a." and "abc" give false. A null name throws NullPointerException.
        int dotpos = filename.lastIndexOf(".");
        if (dotpos > -1 && dotpos < (filename.length() - 1)) {
            return true;
        }
        return false;
    }
    /***获取文件后缀名*/
    public static String getExtensionName(String filename) {
        if (filename != null && filename.length() > 0) {
            // Takes the text after the last dot, so "archive.tar.gz" yields "gz". Null, empty,
            // dotless or dot-terminated names all yield the empty string.
            int dotpos = filename.lastIndexOf(".");
            if (dotpos > -1 && dotpos < (filename.length() - 1)) {
                return filename.substring(dotpos + 1);
            }
        }
        return "";
    }
    /***从文件路径中获取文件名*/
    public static String getFileNameFromPath(String filepath) {
        if (filepath != null && filepath.length() > 0) {
            // A path ending in '/' or containing no '/' is returned unchanged: "/sdcard/a.jpg"
            // gives "a.jpg", but "dir/" stays "dir/".
            int lastpos = filepath.lastIndexOf("/");
            if (lastpos > -1 && lastpos < (filepath.length() - 1)) {
                return filepath.substring(lastpos + 1);
            }
        }
        return filepath;
    }
    /***获取文件所在目录的路径*/
    public static String getFileNamePath(String filepath) {
        if (filepath != null && filepath.length() > 0) {
            // Keeps everything before the last '/': "/sdcard/a.jpg" gives "/sdcard" and "/a.jpg"
            // gives the empty string. A trailing slash or no slash returns the input unchanged.
            int lastpos = filepath.lastIndexOf("/");
            if (lastpos > -1 && lastpos < (filepath.length() - 1)) {
                return filepath.substring(0, lastpos);
            }
        }
        return filepath;
    }
    /***获取无后缀的文件名*/
    public static String getFileNameNoEx(String filename) {
        if (filename != null && filename.length() > 0) {
            int dotpos = filename.lastIndexOf(".");
            // Cuts at the last dot, so "a.tar.gz" gives "a.tar" and "a." gives "a". Names with no
            // dot come back unchanged.
            if (dotpos > -1 && dotpos < (filename.length())) {
                return filename.substring(0, dotpos);
            }
        }
        return filename;
    }
    public static String getMimeType(String url) {
        if (TextUtils.isEmpty(url)){
            return "";
        }
        String moduleType = null;
        // Lowercased so an extension like "JPG" is looked up as "jpg". The method returns null
        // when the platform map has no entry and the aac fallback below does not apply.
        String extensionName = getExtensionName(url.toLowerCase());
        if (!TextUtils.isEmpty(extensionName)) {
            moduleType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionName);
        }
        Log.i(TAG, "url:" + url + " moduleType:" + moduleType);
        // Fallback for names ending in "aac" that the map does not resolve; this check uses the
        // original, case-sensitive url.
        if (StringUtils.isEmpty(moduleType) && url.endsWith("aac")){
            return "audio/aac";
        }
        return moduleType;
    }

    public enum SizeUnit {
        Byte,
        KB,
        MB,
        GB,
        TB,
        Auto,
    }

    public static String formatFileSize(long fileS) {
        return formatFileSize(fileS, SizeUnit.Auto);
    }

    /**
     * Negative sizes give a fixed "unknown size" label. With Auto the unit is the largest power of
     * 1024 not above the value, so 1536 picks KB and prints "1.50KB". Locale.US keeps the dot as
     * the decimal separator.
     */
    public static String formatFileSize(long fileS, SizeUnit sizeUnit) {
        if (fileS < 0) {
            return "未知大小";
        }
        if (sizeUnit == SizeUnit.Auto) {
            if (fileS < 1024) {
                sizeUnit = SizeUnit.Byte;
            } else if (fileS < 1048576) {
                sizeUnit = SizeUnit.KB;
            } else if (fileS < 1073741824) {
                sizeUnit = SizeUnit.MB;
            } else if (fileS < 1099511627776L) {
                sizeUnit = SizeUnit.GB;
            } else {
                sizeUnit = SizeUnit.TB;
            }
        }
        switch (sizeUnit) {
            // default shares the Byte branch and prints the raw count, such as "512B". Auto never
            // gets here because it is resolved above.
            default:
            case Byte:
                return fileS + "B";
            case KB:
                return String.format(Locale.US, "%.2fKB", fileS / 1024.00);
            case MB:
                return String.format(Locale.US, "%.2fMB", fileS / 1048576.00);
            case GB:
                return String.format(Locale.US, "%.2fGB", fileS / 1073741824.00);
            case TB:
                return String.format(Locale.US, "%.2fTB", fileS / 1099511627776.00);
        }
    }
    public static File getRealPathFromURI(Context context,Uri contentUri) {
        // Queries only the DATA column of the URI and reads it from the first row. Returns null
        // when there is no cursor, no row or a null value; getColumnIndexOrThrow throws
        // IllegalArgumentException if the column is absent.
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        String res = null;
        try {
            if (cursor.moveToFirst()){;
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                res = cursor.getString(column_index);
            }
        } finally {
            // Closed in finally so the cursor is released even when reading throws.
            cursor.close();
        }
        return res == null ? null : new File(res);
    }
}
