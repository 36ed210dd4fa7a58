/*
 * Wraps the Compress library to shrink an image file or a Bitmap at quality 80 and hand the
 * resulting file to a listener. Each instance keeps the context and two listeners, one per input
 * kind. The matching listener must be set through setonItemFile or setonItemBitmap before
 * compressImage is called, because the callbacks call it with no null check. The two paths differ
 * on failure: a failed file compression reports the original file, while a failed Bitmap
 * compression only logs.
 */
package com.callevo.paraffin.utlis;

import android.content.Context;
import android.graphics.Bitmap;

import com.elvaza.framelibrary.utils.LogUtils;

import java.io.File;

import me.shouheng.compress.Compress;
import me.shouheng.compress.CompressKtxKt;
import me.shouheng.compress.listener.CompressListener;

public class ImgCompressImage {
    Context mContext;
    OnItemFileListener onItemFile;
    OnItemBitmapListener onItemBitmap;
    public interface OnItemFileListener {
         void onFileCompressImage(File file);
    }
    public interface OnItemBitmapListener{
        void onBitmapCompressImage(File file);
    }
    public ImgCompressImage(Context context){
        mContext=context;
    }
    public void compressImage(File file){
        Compress compress = Compress.Companion.with(mContext, file);
        compress.setQuality(80)
                .setCompressListener(new CompressListener() {
            @Override
            public void onStart() {
                LogUtils.d("开始图片压缩");
            }

            @Override
            public void onSuccess(File file1) {
                LogUtils.d("图片压缩成功");
                onItemFile.onFileCompressImage(file1);
            }

            @Override
            public void onError(Throwable e) {
                // Passing back the uncompressed input lets the caller carry on with the original
                // image.
                onItemFile.onFileCompressImage(file);
                e.printStackTrace();
            }

        });
        // concrete(...).launch() starts the work; the result arrives through the listener set
        // above, not as a return value.
        CompressKtxKt.concrete(compress).launch();
    }
    //压缩Bitmap图片
    public void compressImage(Bitmap bitmap){
        Compress compress = Compress.Companion.with(mContext, bitmap);
        compress.setQuality(80)
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                        LogUtils.d("开始图片压缩");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.d("图片压缩成功");
                        onItemBitmap.onBitmapCompressImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing reaches onItemBitmap on failure, so the caller gets no callback
                        // in this case.
                        LogUtils.d("图片压缩失败");
                        e.printStackTrace();
                    }

                });
        CompressKtxKt.concrete(compress).launch();
    }
    public void setonItemFile(OnItemFileListener onItemFile){
        this.onItemFile=onItemFile;
    }
    public void setonItemBitmap(OnItemBitmapListener onItemBitmap){
        this.onItemBitmap=onItemBitmap;
    }
}
