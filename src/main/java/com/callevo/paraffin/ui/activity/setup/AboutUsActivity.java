/*
 * Shows the about page in a WebView with a progress bar, and closes when the title bar's back
 * image is tapped. initTitle builds the title bar with this activity as its click listener.
 * initData configures the WebView, starts loading the page and installs the clients that handle
 * link taps and report load progress. initData uses both bound view fields, so the binding must
 * have filled them before it runs.
 */
package com.callevo.paraffin.ui.activity.setup;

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
 * 说明：关于我们
 */
public class AboutUsActivity extends MyBaseActivity implements View.OnClickListener {


    /**
     * Package-visible rather than private because the binder in this package assigns these fields
     * directly; it requires both ids to exist in activity_about_us.
     */
    @BindView(R.id.webview)

    WebView mAboutUsWebView ;
    @BindView(R.id.progressbar)
    ProgressBar mAboutPb;

    @Override
    protected void initTitle() {
        // Passing this activity as the back listener routes the tap to onClick, which closes the
        // page.
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("关于我们")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initBundle() {

    }

    /**
     * Configures the page WebView, loads the about page and sets the clients that handle links and
     * the progress bar. JavaScript and zoom are turned on here, and insecure scripts on the secure
     * page are blocked.
     */
    @Override
    protected void initData() {
        //辅助WebView设置处理关于页面跳转,页面请求等操作
        mAboutUsWebView.getSettings().setLoadWithOverviewMode(true); //缩放至屏幕大小
        // Wide viewport together with overview mode lays the page out at its declared width and
        // then shrinks it to fit the screen.
        mAboutUsWebView.getSettings().setUseWideViewPort(true); //支持viewport宽度
        mAboutUsWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
        mAboutUsWebView.getSettings().setDisplayZoomControls(false); //隐藏原生的缩放控件
        mAboutUsWebView.setHorizontalScrollBarEnabled(false);//不能横向滚动
        mAboutUsWebView.getSettings().setJavaScriptEnabled(true);
        mAboutUsWebView.getSettings().setSupportZoom(true);
        mAboutUsWebView.getSettings().setBuiltInZoomControls(true);
        mAboutUsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAboutUsWebView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAboutUsWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The value is a percentage, so the page starts at 30% of its natural scale.
        mAboutUsWebView.setInitialScale(30);//设置初始宽度百分比

        //根据屏幕设置缩放
        DisplayMetrics dm = new DisplayMetrics();
        int densityDpi = dm.densityDpi;
        if (densityDpi == 240) {
            mAboutUsWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 160) {
            mAboutUsWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mAboutUsWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }

        mAboutUsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不用缓存
        mAboutUsWebView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        // loadUrl only starts an asynchronous load, so the clients set just below still receive
        // this page's progress and link events.
        mAboutUsWebView.loadUrl("https://h5.service.example/api/aboutUs.html");
        //设置让WebView能够响应超链接
        mAboutUsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        //显示加载进度
        mAboutUsWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and reappears with the current value on any later load,
                // such as a followed link or the reload after a tel: tap.
                if (newProgress == 100) {
                    mAboutPb.setVisibility(View.GONE);
                } else {
                    mAboutPb.setVisibility(View.VISIBLE);
                    mAboutPb.setProgress(newProgress);
                }
            }
        });
        //tel:链接跳转到拨号界面
        mAboutUsWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (s.startsWith("tel:")) {
                    Intent intent = new Intent("android.intent.action.DIAL",
                            Uri.parse(s));
                    startActivity(intent);
                    webView.reload();
                    return true;
                } else {
                    webView.loadUrl(s);
                }
                return true;
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void onClick(View v) {
        // The title bar's back image is registered with this listener in initTitle, and a click
        // closes the page.
        finish();
    }
}
