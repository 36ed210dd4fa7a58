// Stand-in for the Compressor library's me.shouheng.compress.listener.CompressListener: progress of a
// compression, called on the main thread.
package me.shouheng.compress.listener;

import java.io.File;

public interface CompressListener {

    void onStart();

    void onSuccess(File result);

    void onError(Throwable throwable);
}
