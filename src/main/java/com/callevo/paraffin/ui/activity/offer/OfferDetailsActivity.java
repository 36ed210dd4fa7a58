/*
 * Offer details page built on MyWebActivity: the inherited web view loads the "url" extra, and
 * this class reads the share data from the intent and adds a share action to the title bar.
 * onClick passes any click other than the right title text to the parent, which finishes the
 * activity. A share click must pass a double-click check and a login check. It then puts detailsId
 * and module type "1" into WXCallBack's static fields and opens ShareActivity with the
 * description, URL, title and share type "0".
 */
package com.callevo.paraffin.ui.activity.offer;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;

import com.callevo.paraffin.R;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.ui.activity.other.MyWebActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;

/**
 * 报价详情：extras url（/price/getDetail 返回的详情页地址）、detailsId、shareDesc、shareTitle、shareUrl
 * （首页另传 category，未用）；MyWebActivity 的网页显示详情，标题栏右侧分享。
 */
public class OfferDetailsActivity extends MyWebActivity {

    private String detailsId;
    private String shareDesc;
    private String shareTitle;
    private String shareUrl;

    @Override
    protected void initBundle() {
        // The parent reads the "name" and "url" extras here, and its initData needs them to load
        // the page.
        super.initBundle();
        detailsId = getIntent().getStringExtra("detailsId");
        shareDesc = getIntent().getStringExtra("shareDesc");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareUrl = getIntent().getStringExtra("shareUrl");
    }

    @Override
    protected void initTitle() {
        // Both title listeners point at this activity, so onClick has to tell the back icon from
        // the share text by view id.
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("报价详情")
                .setRightText("分享")
                .setLeftTextOrImageListener(this)
                .setRightTextListener(this);
    }

    @Override
    protected void initData() {
        // These settings are applied before super.initData because the parent's initData calls
        // loadUrl, so they are already in place for the first page load.
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        super.initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.title_right_textview) {
            // The parent's onClick finishes the activity, so the back icon, and any other id
            // routed here, closes the page.
            super.onClick(v);
            return;
        }
        //分享
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // When againJudgeLogin returns false, no share screen opens and the static fields below
        // keep their earlier values.
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        Intent intent = new Intent(mActivity, ShareActivity.class);
        intent.putExtra("shareDesc", shareDesc);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("shareType", "0");
        intent.putExtra("shareTitle", shareTitle);
        // These are static fields, so the values outlive this screen and stay until another
        // assignment replaces them.
        WXCallBack.detailsId = detailsId;
        WXCallBack.moduleType = "1";
        startActivity(intent);
    }
}
