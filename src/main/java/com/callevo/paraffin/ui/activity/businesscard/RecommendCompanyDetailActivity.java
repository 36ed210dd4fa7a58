/*
 * Shows one company's business card. initView wires the click targets, sets up a two-column
 * product grid and calls getData, which fetches the card for the userId passed in the Intent. When
 * the reply's code is "000", getData fills the text views, two image banners and the product grid,
 * and hides each section whose picture field is empty. The parsed reply is kept in cardDetailBean,
 * which the copy, dial and share actions read. It stays null until a response arrives, so each of
 * those actions first checks it and its data. Sharing also writes the card id and a module type
 * into static fields of WXCallBack before opening ShareActivity.
 */
package com.callevo.paraffin.ui.activity.businesscard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.ImageAdapter;
import com.callevo.paraffin.adapter.PopularRcAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.entity.CompanyProductBean;
import com.callevo.paraffin.entity.PopularCompanyBean;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.ui.activity.other.ImagePreActivity;
import com.callevo.paraffin.utlis.CallPhoneUtils;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.Utils;
import com.callevo.paraffin.view.RecyclerViewSpacesItemDecoration;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.UiManager;
import com.elvaza.framelibrary.utils.imageloader.GlideUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 名片详情
 */

public class RecommendCompanyDetailActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.mBanner1)
    Banner mBanner1;
    @BindView(R.id.mUserImageView)
    ImageView mUserImageView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.mCompanyImageView)
    ImageView mCompanyImageView;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvCompanyAddress)
    TextView tvCompanyAddress;
    @BindView(R.id.tvCompanyBusiness)
    TextView tvCompanyBusiness;
    @BindView(R.id.tvCompanyDetails)
    TextView tvCompanyDetails;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mConstraintLayout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.clBanner1)
    ConstraintLayout clBanner1;
    @BindView(R.id.clChanPin)
    ConstraintLayout clChanPin;
    /**
     * Grid adapter for the product images; it receives its list only after a successful response
     * that has product pictures.
     */
    PopularRcAdapter mAdapter;
    /**
     * Last parsed reply. It is null until onResponse runs, and it is set even when the code is not
     * "000", so readers also check getData().
     */
    PopularCompanyBean cardDetailBean;
    /**
     * Read from the "userId" Intent extra in initView and sent as the only request parameter; it
     * stays null if the extra is absent.
     */
    String userId;

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_recommend_company_detail;
    }

    @Override
    protected void initView() {
        // Only these three views are wired here; the back icon reaches onClick through the
        // listener registered in initTitle.
        findViewById(R.id.rlWeChart).setOnClickListener(this);
        findViewById(R.id.rlShare).setOnClickListener(this);
        findViewById(R.id.imageView6).setOnClickListener(this);
        userId = getIntent().getStringExtra("userId");
        mAdapter = new PopularRcAdapter(mActivity);
        // Two columns, with vertical scrolling disabled so the grid never scrolls by itself.
        GridLayoutManager mHomerAdapterLayoutManager = new GridLayoutManager(mActivity, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Per-side spacing read by RecyclerViewSpacesItemDecoration: 5 above and below each item
        // and 10 on the left and right.
        HashMap<String, Integer> split = new HashMap<>();
        split.put("top_decoration", 5);
        split.put("bottom_decoration", 5);
        split.put("left_decoration", 10);
        split.put("right_decoration", 10);
        mRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(split));
        //给RecyclerView设置适配器
        mRecyclerView.setLayoutManager(mHomerAdapterLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Called last, after the layout manager and adapter are attached, so the response can fill
        // mAdapter directly.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.rlShare:
                share();
                break;
            // Passes the card's phone number to Utils.copy; like the dial case below, it does
            // nothing until a card with data has loaded.
            case R.id.rlWeChart:
                if (cardDetailBean != null && cardDetailBean.getData() != null) {
                    Utils.copy(cardDetailBean.getData().getPhone(), mActivity);
                }
                break;
            // Hands the same phone number to CallPhoneUtils.DIALPhone.
            case R.id.imageView6:
                if (cardDetailBean != null && cardDetailBean.getData() != null) {
                    CallPhoneUtils.DIALPhone(mActivity, cardDetailBean.getData().getPhone());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens ShareActivity with the main business as description, the share URL, and the company
     * name as title, but only once data exists and CheckLoginDialog.againJudgeLogin returns true.
     */
    private void share() {
        if (cardDetailBean == null || cardDetailBean.getData() == null) {
            return;
        }
        if (CheckLoginDialog.againJudgeLogin(this)) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", cardDetailBean.getData().getMainBusiness());
            bundle.putString("shareUrl", cardDetailBean.getData().getManufacturerDetailsShareUrl());
            bundle.putString("shareTitle", cardDetailBean.getData().getCompanyName());
            // These are static fields shared with the rest of the app; they are set before
            // ShareActivity starts and keep these values until the next share overwrites them.
            WXCallBack.detailsId = String.valueOf(cardDetailBean.getData().getId());
            WXCallBack.moduleType = "5";
            UiManager.startActivity(this, ShareActivity.class, bundle);
        }
    }

    @Override
    protected void initTitle() {
        // Registers this activity as the left icon's listener, so the back icon is handled in
        // onClick.
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("详情")
                .setLeftTextOrImageListener(this);
    }

    /**
     * Requests /card/getFabricantDetail for userId. On a network error it only logs, so every
     * section keeps its layout defaults and the phone and share actions stay inactive.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/card/getFabricantDetail"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // Assigned before the code check, so a failed reply still replaces any
                        // earlier card.
                        cardDetailBean = JSON.parseObject(response, PopularCompanyBean.class);
                        // Only the "000" code fills the views; any other code shows the reply's
                        // message as a toast.
                        if ("000".equals(cardDetailBean.getCode())) {
                            // Picture fields are comma-separated lists: "a.jpg,b.jpg" gives a
                            // two-page banner, while an empty field hides the whole section
                            // instead.
                            if (StringUtils.isNotEmpty(cardDetailBean.getData().getCompanyPic())) {
                                List<String> stringList = Arrays.asList(cardDetailBean.getData().getCompanyPic().split(","));
                                mBanner.addBannerLifecycleObserver(RecommendCompanyDetailActivity.this)
                                        .setAdapter(new ImageAdapter(stringList))
                                        .setBannerRound(10)
                                        .setIndicator(new CircleIndicator(RecommendCompanyDetailActivity.this))
                                        .setIndicatorGravity(2)
                                        .setIndicatorMargins(new IndicatorConfig.Margins(30))
                                        .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                                        .setIndicatorNormalColor(Color.parseColor("#999999"));
                            } else {
                                mConstraintLayout.setVisibility(View.GONE);
                            }
                            GlideUtils.loadCircularImg(mActivity, cardDetailBean.getData().getAvatarUrl(), mUserImageView);
                            tvPosition.setText(cardDetailBean.getData().getUserType());
                            tvName.setText(cardDetailBean.getData().getName());
                            tvPhone.setText(cardDetailBean.getData().getPhone());
                            GlideUtils.loadCircularImg(mActivity, cardDetailBean.getData().getFactoryPic(), mCompanyImageView);
                            tvCompanyName.setText(cardDetailBean.getData().getCompanyName());
                            tvCompanyAddress.setText(cardDetailBean.getData().getDistrict());
                            tvCompanyBusiness.setText(cardDetailBean.getData().getMainBusiness());
                            tvCompanyDetails.setText(cardDetailBean.getData().getCompanyDetails());

                            if (StringUtils.isNotEmpty(cardDetailBean.getData().getProductPic())) {
                                List<String> listImage = Arrays.asList(cardDetailBean.getData().getProductPic().split(","));
                                // Descriptions match images by position. If there are fewer
                                // descriptions than images, the later products have no text,
                                // because get(i) throws and the catch skips them. A null
                                // getProductPicIntroduce leaves every product without text.
                                String introduce = cardDetailBean.getData().getProductPicIntroduce();
                                // String.split drops trailing empty pieces, so "x,y," yields two
                                // descriptions. An empty middle piece, as in "x,,z", leaves the
                                // second product without text because of the isNotEmpty check.
                                List<String> listText = introduce == null ? new ArrayList<String>() : Arrays.asList(introduce.split(","));
                                List<CompanyProductBean> companyProductBeans = new ArrayList<>();
                                for (int i = 0; i < listImage.size(); i++) {
                                    CompanyProductBean companyProductBean = new CompanyProductBean();
                                    companyProductBean.setPic(listImage.get(i));
                                    try {
                                        if (StringUtils.isNotEmpty(listText.get(i))) {
                                            companyProductBean.setProductPicIntroduce(listText.get(i));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    companyProductBeans.add(companyProductBean);
                                }
                                LogUtils.i("" + companyProductBeans);
                                // Copy of the image URLs for the preview screen. Each grid item
                                // comes from the image at the same index, so the clicked position
                                // is also the index into this list.
                                ArrayList<String> imageList = new ArrayList<>(listImage);
                                mAdapter.setList(companyProductBeans);
                                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("imagePosition", position);
                                    bundle.putStringArrayList("imageList", imageList);
                                    UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
                                });
                            } else {
                                clChanPin.setVisibility(View.GONE);
                            }
                            // Album images follow the same rule into the second banner, and
                            // clBanner1 is hidden when the field is empty.
                            if (StringUtils.isNotEmpty(cardDetailBean.getData().getPhotoAlbum())) {
                                List<String> stringList1 = Arrays.asList(cardDetailBean.getData().getPhotoAlbum().split(","));
                                mBanner1.addBannerLifecycleObserver(RecommendCompanyDetailActivity.this)
                                        .setAdapter(new ImageAdapter(stringList1))
                                        .setBannerRound(10)
                                        .setIndicator(new CircleIndicator(RecommendCompanyDetailActivity.this))
                                        .setIndicatorGravity(2)
                                        .setIndicatorMargins(new IndicatorConfig.Margins(30))
                                        .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                                        .setIndicatorNormalColor(Color.parseColor("#999999"));
                            } else {
                                clBanner1.setVisibility(View.GONE);
                            }

                        } else {
                            ToastUtil.showShort(mActivity, cardDetailBean.getMessage());
                        }
                    }
                });
    }
}
