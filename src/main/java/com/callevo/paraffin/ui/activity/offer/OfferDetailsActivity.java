package com.callevo.paraffin.ui.activity.offer;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;

/**
 * 报价详情：extras url（/price/getDetail 返回的详情页地址）、detailsId、shareDesc、shareTitle、shareUrl
 * （首页另传 category，未用）；网页显示详情，标题栏右侧分享。
 */
public class OfferDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    private ProgressBar mProgressBar;
    private WebView mWebView;
    private String url;
    private String detailsId;
    private String shareDesc;
    private String shareTitle;
    private String shareUrl;

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_details;
    }

    @Override
    protected void initBundle() {
        url = getIntent().getStringExtra("url");
        detailsId = getIntent().getStringExtra("detailsId");
        shareDesc = getIntent().getStringExtra("shareDesc");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareUrl = getIntent().getStringExtra("shareUrl");
    }

    @Override
    protected void initView() {
        mProgressBar = findViewById(R.id.progressbar);
        mWebView = findViewById(R.id.webview);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("报价详情")
                .setRightText("分享")
                .setLeftTextOrImageListener(this)
                .setRightTextListener(this);
    }

    @Override
    protected void initData() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBlockNetworkImage(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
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
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                //分享
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                Intent intent = new Intent(mActivity, ShareActivity.class);
                intent.putExtra("shareDesc", shareDesc);
                intent.putExtra("shareUrl", shareUrl);
                intent.putExtra("shareType", "0");
                intent.putExtra("shareTitle", shareTitle);
                WXCallBack.detailsId = detailsId;
                WXCallBack.moduleType = "1";
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
