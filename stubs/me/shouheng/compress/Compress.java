// Stand-in for the Compressor library's me.shouheng.compress.Compress (a Kotlin library no registry
// serves), written in Java with the members Java callers see: Compress.Companion.with(...) for a File
// or a Bitmap, then the quality and the listener.
package me.shouheng.compress;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import me.shouheng.compress.listener.CompressListener;

public class Compress {
    public static final Companion Companion = new Companion();

    final Context context;
    final File file;
    final Bitmap bitmap;
    int quality = 80;
    CompressListener compressListener;

    private Compress(Context context, File file, Bitmap bitmap) {
        this.context = context;
        this.file = file;
        this.bitmap = bitmap;
    }

    public Compress setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public Compress setCompressListener(CompressListener compressListener) {
        this.compressListener = compressListener;
        return this;
    }

    public static final class Companion {
        private Companion() {
        }

        public Compress with(Context context, File file) {
            return new Compress(context, file, null);
        }

        public Compress with(Context context, Bitmap bitmap) {
            return new Compress(context, null, bitmap);
        }
    }
}
