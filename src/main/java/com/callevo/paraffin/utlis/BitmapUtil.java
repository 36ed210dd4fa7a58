/*
 * Writes a bitmap to a file path, creating any missing parent folders and choosing PNG or JPEG
 * from the extension.
 */
package com.callevo.paraffin.utlis;

import android.content.Context;
import android.graphics.Bitmap;

import com.elvaza.framelibrary.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class BitmapUtil {

    /**
     * 把图片保存到 path（.png 存为 PNG，其它存为 JPEG），返回保存的路径
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The test ignores case, so "A.PNG" is saved as PNG, while "a.jpg" or a name with no
        // extension goes to JPEG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            LogUtils.e(e.toString());
        }
        // The absolute path is returned even when the write failed and was only logged, so the
        // result does not show success.
        return file.getAbsolutePath();
    }
}
