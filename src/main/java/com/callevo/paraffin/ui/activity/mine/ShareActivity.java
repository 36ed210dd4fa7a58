/*
 * Screen that shares a link to WeChat friends, WeChat moments, QQ or QZone and, for a logged-in
 * user, shows that link as a QR code. initView reads the share type, URL, title and description
 * from the launching Intent, and initData fills any that are empty. Each share button must first
 * pass a login check. WeChat shares are recorded and the screen closes right after sending; QQ and
 * QZone results return through onActivityResult into ShareListener. onResume decides between
 * drawing the QR code from shareUrl and showing a login prompt.
 */
package com.callevo.paraffin.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.RefreshBus;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.ConfigSystem;
import com.callevo.paraffin.ui.activity.user.LoginActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.share.SaveShareResultUtil;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.callevo.paraffin.wxapi.WxShareUtils;
import com.elvaza.framelibrary.utils.StringUtil;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;

public class ShareActivity extends MyBaseActivity implements View.OnClickListener {


    private Tencent mTencent;

    @BindView(R.id.share_wx_tv)
    TextView mWxTv;
    @BindView(R.id.share_wxcircle_tv)
    TextView mWxCircleTv;
    @BindView(R.id.share_qq_tv)
    TextView mQQTv;
    @BindView(R.id.share_qzone_tv)
    TextView mQZoneTv;
    @BindView(R.id.share_zxing_ll)
    LinearLayout mZXingLl;
    @BindView(R.id.share_zxing_iv)
    ImageView mZXingIv;
    @BindView(R.id.share_hint_tv)
    TextView mHintTv;
    /**
     * Layout variant: "0" shows the QR-code block and "1" hides it; initData turns null or empty
     * into "0".
     */
    private String mShareType;
    private String shareUrl;//分享的连接
    private String shareTitle = "";
    private String shareDesc = "";
    /**
     * Remote image sent as "imageUrl" in both QQ and QZone shares; WeChat shares use the bundled
     * icon_logo bitmap instead.
     */
    public static final String SHARE_IOCN = "https://cdn.example/logo/logo.png";
    private String memberID;
    /**
     * Last generated QR bitmap, replaced on each successful createQRImage run.
     */
    private Bitmap bitmap;
    /**
     * QR size in pixels, also used as the row stride of the pixel array, so the encode, buffer and
     * createBitmap calls must all use these same two values.
     */
    private int QR_WIDTH = 200;
    private int QR_HEIGHT = 200;

    @Override
    protected void initTitle() {

    }

    @Override
    protected int initLayout() {

        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        // Any of these extras may be missing and come back null; initData supplies a fallback for
        // each.
        mShareType = getIntent().getStringExtra("shareType");
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareDesc = getIntent().getStringExtra("shareDesc");
        new TitleBuilderView(ShareActivity.this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("分享")
                .setLeftTextOrImageListener(ShareActivity.this);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {
        // Fallback order for title and description is the Intent extra, then the ConfigSystem
        // value, then the string resource; e.g. a missing shareTitle with a config title "X" ends
        // as "X", and if that is empty too the resource text is used.
        ConfigSystem configSystem = JGApplication.getConfigSystem();
        if (configSystem != null && TextUtils.isEmpty(shareTitle)) {
            shareTitle = configSystem.getData().getShareTitle();
        }
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = getResources().getString(R.string.txt_shareTitle);
        }
        if (configSystem != null && TextUtils.isEmpty(shareDesc)) {
            shareDesc = configSystem.getData().getShareDesc();
        }
        if (TextUtils.isEmpty(shareDesc)) {
            shareDesc = getResources().getString(R.string.txt_shareDesc);
        }
        // With no URL extra, the link is the app share page with the user's name as the name
        // parameter, or an empty name parameter when the user has none.
        if (TextUtils.isEmpty(shareUrl)) {
            String name = JGApplication.getUserTypeBean().getData().getName();
            if (StringUtils.isNotEmpty(name)) {
                shareUrl = "https://share.example/appShare.html?name="+name;
            } else {
                shareUrl = "https://share.example/appShare.html?name=";
            }
        }

        // A type other than "0" or "1" leaves the QR block as the layout declares it.
        if (TextUtils.isEmpty(mShareType))
            mShareType = "0";
        switch (mShareType) {
            case "0":
                mZXingLl.setVisibility(View.VISIBLE);
                break;
            case "1":
                mZXingLl.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000002 posts RefreshBus(0) and closes the screen; any other result goes to
        // the Tencent SDK so a QQ or QZone share can report to a new ShareListener.
        if (requestCode == 1000002) {
            EventBus.getDefault().post(new RefreshBus(0));
            finish();
        } else {
            Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
        }
    }

    @OnClick({R.id.share_wx_tv, R.id.share_wxcircle_tv, R.id.share_qq_tv, R.id.share_qzone_tv, R.id.share_hint_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_wx_tv:
                if (CheckLoginDialog.againJudgeLogin(this)) {
                    wechatShare(0);
                    WXCallBack.shareTarget = "微信好友";
                }
                break;
            case R.id.share_wxcircle_tv:
                if (CheckLoginDialog.againJudgeLogin(this)) {
                    wechatShare(1);
                    WXCallBack.shareTarget = "微信朋友圈";
                }
                break;
            case R.id.share_qq_tv:
                if (CheckLoginDialog.againJudgeLogin(this)) {
                    WXCallBack.shareTarget = "QQ好友";
                    qqShare();
                }
                break;
            case R.id.share_qzone_tv:
                if (CheckLoginDialog.againJudgeLogin(this)) {
                    WXCallBack.shareTarget = "QQ空间";
                    qzoneShare();
                }

                break;
            case R.id.share_hint_tv:
                // The hint acts as a login link only while it shows the logged-out text set in
                // onResume.
                if ("登录生成专属二维码".equals(mHintTv.getText().toString())) {
                    startActivity(new Intent(ShareActivity.this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Handles the title bar back image registered through TitleBuilderView in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
        }
    }


    /**
     * 分享微信
     *
     * @param flag 是否是朋友圈  0：微信 1：朋友圈
     */
    private void wechatShare(int flag) {
        // Both scenes send a web page with the bundled logo decoded as the thumbnail.
        String url = shareUrl;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.icon_logo);
        switch (flag) {
            case 0:
                WxShareUtils.shareWXSceneSessionWeb(mActivity, "YOUR_WX_APP_ID", url, shareTitle,
                        shareDesc, bitmap);
                break;
            case 1:
                // When WXCallBack.moduleType is "5", the moments share uses the description for
                // both title and description.
                if ("5".equals(WXCallBack.moduleType)) {
                    String shareDesc1 = shareDesc;
                    WxShareUtils.shareWXSceneTimelineWeb(mActivity, "YOUR_WX_APP_ID", url, shareDesc1,
                            shareDesc1, bitmap);
                } else {
                    WxShareUtils.shareWXSceneTimelineWeb(mActivity, "YOUR_WX_APP_ID", url, shareTitle,
                            shareDesc, bitmap);
                }
                break;
        }
        // The share is recorded as soon as the request is sent, with no wait for a WeChat result;
        // QQ and QZone shares are recorded only in ShareListener.onComplete.
        SaveShareResultUtil.share(this);
        finish();
    }

    /**
     * qq分享
     */
    private void qqShare() {
        Bundle params = new Bundle();
        // A new Tencent instance is created for every share and stored in mTencent.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDesc);
        params.putString("targetUrl", shareUrl);
        params.putString("imageUrl", SHARE_IOCN);
        mTencent.shareToQQ(this, params, new ShareListener());
    }


    /**
     * qq空间分享
     */
    private void qzoneShare() {
        Bundle params = new Bundle();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        // Differs from qqShare only in sending "cflag" in place of "req_type"; both go through
        // shareToQQ.
        params.putInt("cflag", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDesc);
        params.putString("targetUrl", shareUrl);
        params.putString("imageUrl", SHARE_IOCN);
        mTencent.shareToQQ(this, params, new ShareListener());
    }

    /**
     * Only a completed share shows the success toast and is recorded; an error or cancel just
     * shows a toast, and a warning does nothing.
     */
    private class ShareListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            ToastUtil.showShort(ShareActivity.this, "分享成功");
            SaveShareResultUtil.share(ShareActivity.this);
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.showShort(ShareActivity.this, "分享出错");
        }

        @Override
        public void onCancel() {
            ToastUtil.showShort(ShareActivity.this, "分享被取消");
        }

        @Override
        public void onWarning(int i) {

        }
    }

    public void createQRImage(String url) {
        try {
            // A null or empty URL returns at once and leaves the previous image in place.
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
            // Row-major buffer: module (x, y) goes to index y * QR_WIDTH + x, black when set and
            // white otherwise; e.g. x = 5, y = 2 lands at 2 * 200 + 5 = 405.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            // 通过像素数组生成bitmap
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            mZXingIv.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login is judged by a non-empty access token, checked again on every resume, so coming
        // back from LoginActivity switches the hint to the QR code.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            mHintTv.setText("扫一扫");
            mZXingIv.setVisibility(View.VISIBLE);
            createQRImage(StringUtil.appand(shareUrl));
        } else {
            mZXingIv.setVisibility(View.GONE);
            mHintTv.setText("登录生成专属二维码");
        }
    }


}
