/*
 * In-app web page: the title text and the page address come from the "name" and "url" intent
 * extras. initData turns on JavaScript, keeps every followed link inside the same web view, drives
 * a progress bar from the load progress and then loads the URL. Subclasses such as
 * OfferDetailsActivity reuse mWebView and onClick and change settings before calling initData.
 */
package com.callevo.paraffin.ui.activity.other;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.LogUtils;

/**
 * 说明：应用内网页（协议、隐私政策等）
 * Extras: "name" is the title, "url" the page to load.
 */
public class MyWebActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Protected so that subclasses can change its settings before this class's initData loads the
     * page.
     */
    protected WebView mWebView;
    private ProgressBar mProgressBar;

    private String name;
    private String url;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_web;
    }

    @Override
    protected void initBundle() {
        name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initView() {
        mWebView = findView(R.id.webview);
        mProgressBar = findView(R.id.progressbar);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText(name)
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // 链接在本页内打开
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value, for example 40, shows the bar and sets it
                // to 40, so the bar comes back when the next page starts loading.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        LogUtils.i("网页" + url);
        // The URL from the intent is loaded only once, at the end of initData, after both clients
        // are set so the first load already reports progress and keeps links in place.
        mWebView.loadUrl(url);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 标题栏返回
     */
    @Override
    public void onClick(View v) {
        // Every click finishes the activity; only the title back icon is registered here, and
        // subclasses filter their own ids before calling this.
        finish();
    }
}
