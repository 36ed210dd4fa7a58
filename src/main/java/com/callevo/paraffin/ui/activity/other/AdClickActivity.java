/*
 * Shows an ad's web page inside a WebView, titled with the "name" extra and loading the "url"
 * extra. initView reads both extras and builds a title bar whose back image calls onClick.
 * initData then sets up the WebView: zoom, no caching, JavaScript, mixed content and a
 * density-based default zoom. It then loads adUrl, drives the progress bar from page progress and
 * opens tel: links in the phone dialer.
 */
package com.callevo.paraffin.ui.activity.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.view.TitleBuilderView;

/**
 * 点击广告的Activity
 */

public class AdClickActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.progressbar)
    ProgressBar mAboutPb;
    @BindView(R.id.webview)
    WebView mAboutUsWebView;
    /**
     * Set from the intent in initView, and read later by initData for loadUrl.
     */
    private String adUrl;

    @Override
    protected int initLayout() {
        return R.layout.activity_ad_click;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Both extras come from the starting intent; name only feeds the middle title text.
        String name = getIntent().getStringExtra("name");
        adUrl = getIntent().getStringExtra("url");
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText(name)
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Overview mode together with a wide viewport lays the page out at its own width and
        // scales it to fit the screen.
        mAboutUsWebView.getSettings().setLoadWithOverviewMode(true);
        mAboutUsWebView.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        mAboutUsWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mAboutUsWebView.getSettings().setDisplayZoomControls(false);
        //水平不显示
        mAboutUsWebView.setHorizontalScrollBarEnabled(false);
        // 支持 Js
        mAboutUsWebView.getSettings().setJavaScriptEnabled(true);
        //支持缩放，默认为true。
        mAboutUsWebView.getSettings().setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        mAboutUsWebView.getSettings().setBuiltInZoomControls(true);
        //关闭webview中缓存
        mAboutUsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 不加载缓存内容
        mAboutUsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 加载网络图片
        mAboutUsWebView.getSettings().setBlockNetworkImage(false);
        // Mixed-content settings exist only from API 21 on; compatibility mode lets an HTTPS page
        // load some HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            mAboutUsWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The initial scale is given as a percentage of the page's size.
        mAboutUsWebView.setInitialScale(30);
        DisplayMetrics metrics = new DisplayMetrics();
        int mDensity = metrics.densityDpi;
        // 240 dpi maps to FAR, 160 dpi to MEDIUM, and any other value to CLOSE.
        if (mDensity == 240) {
            mAboutUsWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            mAboutUsWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mAboutUsWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        mAboutUsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAboutUsWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mAboutUsWebView.loadUrl(adUrl);
        mAboutUsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The bar shows while loading and hides once progress reaches 100.
        mAboutUsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mAboutPb.setVisibility(View.GONE);
                } else {
                    mAboutPb.setVisibility(View.VISIBLE);
                    mAboutPb.setProgress(newProgress);
                }
            }
        });
        // This client stays in effect for every link the page opens, and returning true means the
        // WebView does not load the URL by itself.
        mAboutUsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tel: link opens the dialer with the number filled in instead of being loaded,
                // and reload keeps the current page shown.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    view.reload();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left image is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.title_left_imageview) {
            finish();
        }

    }
}
