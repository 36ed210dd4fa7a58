/*
 * Lets the user crop an image and returns the result to the caller. initView takes a File from the
 * "fileNews" extra, decodes it through the content resolver and hands the bitmap to a
 * BitmapClippingView. On confirm, the cropped bitmap is saved by BitmapUtil.saveBitmap using the
 * "news" string. The returned string goes back in the result intent under "news", with result code
 * 666. Cancel simply finishes.
 */
package com.callevo.paraffin.ui.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.utlis.BitmapUtil;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.widget.badge.BitmapClippingView;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 通用的图片裁剪功能
 */
public class ClippingViewActivity extends MyBaseActivity {

    @BindView(R.id.my_cavas)
    BitmapClippingView my_cavas;
    /**
     * Source image file; it must be supplied, because initView dereferences it at once.
     */
    File fileNews;
    /**
     * Starts as the "news" extra passed to saveBitmap, and is then replaced by saveBitmap's return
     * value, which is sent back to the caller.
     */
    String news;

    @Override
    protected int initLayout() {
        return R.layout.activity_clipping_view;
    }

    @Override
    protected void initView() {
        // From API 33 the typed getSerializableExtra overload is used; older releases need the
        // untyped call and a cast.
        if (Build.VERSION.SDK_INT >= 33) {
            fileNews = getIntent().getSerializableExtra("fileNews", File.class);
        } else {
            fileNews = (File) getIntent().getSerializableExtra("fileNews");
        }
        news = getIntent().getStringExtra("news");
        LogUtils.i(fileNews.getAbsolutePath());
        Uri fileNewsUri = Uri.fromFile(fileNews);
        // If the file cannot be opened, the exception is only printed and the clipping view gets
        // no bitmap.
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(fileNewsUri));
            my_cavas.setBitmap(bitmap, 4, 4);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("裁剪图片")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.mTvDetermine, R.id.mTvCancellation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvDetermine:
                // my_cavas.getBitmap yields the cropped image, and saveBitmap's return value
                // replaces news before it is placed in the result.
                Bitmap bitmap = my_cavas.getBitmap(mActivity, 1, 1);
                news = BitmapUtil.saveBitmap(mActivity, bitmap, news);
                LogUtils.i(news);
                Intent intent = new Intent();
                intent.putExtra("news", news);
                // The caller must check for this code in its result callback to receive the "news"
                // extra.
                setResult(666, intent);
                finish();
                break;
            case R.id.mTvCancellation:
                // Cancel finishes without setting a result, so the caller gets the default
                // RESULT_CANCELED and no data.
                finish();
                break;
        }
    }
}
