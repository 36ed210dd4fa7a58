// Stand-in for the Compressor library's plain compression strategy (what concrete(compress) returns):
// launch() writes the File or Bitmap as a JPEG of the given quality to <cacheDir>/compressor/ on a
// worker thread; the listener is called on the main thread.
package me.shouheng.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Concrete {
    private final Compress compress;

    Concrete(Compress compress) {
        this.compress = compress;
    }

    public void launch() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> compress.compressListener.onStart());
        new Thread(() -> {
            try {
                File result = compressToFile();
                mainHandler.post(() -> compress.compressListener.onSuccess(result));
            } catch (Throwable e) {
                mainHandler.post(() -> compress.compressListener.onError(e));
            }
        }).start();
    }

    private File compressToFile() throws IOException {
        Bitmap bitmap = compress.bitmap != null ? compress.bitmap : BitmapFactory.decodeFile(compress.file.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("cannot decode image: " + compress.file);
        }
        File dir = new File(compress.context.getCacheDir(), "compressor");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File result = File.createTempFile("compress", ".jpg", dir);
        try (OutputStream out = new FileOutputStream(result)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, compress.quality, out)) {
                throw new IOException("cannot write " + result);
            }
        }
        return result;
    }
}
