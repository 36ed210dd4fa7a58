/*
 * Shows one supply or purchase listing fetched by the id passed in the intent, and lets the user
 * act on it. initView reads "supplyId" and calls loadData, which GETs the detail and, on code
 * "000", stores the parsed bean and its data in entity. It then builds the picture/video banner
 * and calls setSupplyDemandDetails to fill the text rows, the owner-only edit/close bar and the
 * optional recommendation list. Click handlers apply a double-click guard and usually a login
 * check before calling network helpers, which update entity in place (collect flag, revealed
 * phone). A SupplyDemandRefreshBus event repeats loadData.
 */
package com.callevo.paraffin.ui.activity.supply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.supply.SupplyDemandRecyclerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.SupplyDemandRefreshBus;
import com.callevo.paraffin.bus.SupplyRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.ConfigSystem;
import com.callevo.paraffin.entity.supply.SupplyDemandBean;
import com.callevo.paraffin.entity.supply.SupplyDemandDetailsBean;
import com.callevo.paraffin.entity.supply.SupplyDemandRecommendBean;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.ui.activity.other.ImagePreActivity;
import com.callevo.paraffin.utlis.CallPhoneUtils;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.DateUtils;
import com.callevo.paraffin.utlis.SetViewPermissionDialogUtils;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.elvaza.framelibrary.banner.ActiveBannerAdapter;
import com.elvaza.framelibrary.banner.BannerView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.UiManager;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;
import com.elvaza.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：供求详情
 */

public class SupplyDemandDetailsActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Hidden at the start of every loadData; setBannerAdapter shows it again only when there is at
     * least one URL.
     */
    @BindView(R.id.id_banner_view_supply_demand)
    BannerView mBannerViewSupplyDemand;

    @BindView(R.id.id_tv_details_title)
    TextView mTvDetailsTitle;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.id_tv_time)
    TextView mTvTime;
    @BindView(R.id.id_tv_contact_information)
    TextView mTvContactInformation;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_tv_description)
    TextView mTvDescription;

    @BindView(R.id.id_iv_detail_collect)
    ImageView mIvDetailCollect;

    @BindView(R.id.id_tv_detail_release_supply_demand)
    TextView mTvDetailShop;

    @BindView(R.id.id_tv_detail_num)
    TextView mTvDetailNum;
    @BindView(R.id.id_tv_detail_content)
    TextView mDtailContent;


    /**
     * Overlay covering the contact row; tapping it asks the server for the publisher's phone
     * number through getShelterContact.
     */
    @BindView(R.id.id_iv_shelter_contact)
    ImageView mIvShelterContact;

    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;//联系电话
    /**
     * Contact row with the dial button, shown only after getShelterContact succeeds and hidden
     * again on every reload.
     */
    @BindView(R.id.id_ll_contact)
    LinearLayout mLlContact;

    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;//分类

    /**
     * Edit/close bar, visible only when a token exists and the stored "userId" equals the
     * listing's userId.
     */
    @BindView(R.id.id_ll_detail_bottom_supply_demand)
    LinearLayout mLlSupplyDemandEditClose;


    @BindView(R.id.id_ll_supply_demand_recommendation)
    LinearLayout mLlSupplyDemandRecommendation;//供求推荐
    @BindView(R.id.id_recycler_view_supply)
    RecyclerView mRecyclerViewSupply;

    /**
     * Created in initData, and recreated in getRecommendList only if it is still null.
     */
    SupplyDemandRecyclerAdapter supplyRecyclerAdapter;
    /**
     * Built in initTitle; setSupplyDemandDetails rewrites its middle title, so initTitle must run
     * before a detail response arrives.
     */
    private TitleBuilderView titleBuilder;
    /**
     * Read from the intent in initView and sent both to the detail request and to the collect
     * add/cancel requests.
     */
    String supplyId = "";
    /**
     * Null until the first detail response with code "000"; most click branches return early while
     * it is null.
     */
    private SupplyDemandDetailsBean.DataBean entity;
    /**
     * Banner URLs, with the video URL first when one exists; used by both the banner adapter and
     * the full-screen image preview.
     */
    private Object[] split;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    /**
     * Whole parsed response, kept so it can be passed as a Serializable to the modification
     * screens.
     */
    private SupplyDemandDetailsBean supplyDemandDetailsBean;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_details;
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewSupply.setLayoutManager(manager);
        // The same key is written by the recommendation click, which restarts this screen with
        // another listing id.
        supplyId = getIntent().getStringExtra("supplyId");
        loadData();
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("supplyId", supplyId);
        // The Authorization header is added only when a token exists, so the detail can still load
        // for a user who is not logged in.
        String access_token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }
        getBuilder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged; the views keep whatever they showed before.
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                supplyDemandDetailsBean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                // Only code "000" counts as success; any other code leaves entity and the views
                // unchanged.
                if ("000".equals(supplyDemandDetailsBean.getCode())) {
                    entity = supplyDemandDetailsBean.getData();
                    String pic = entity.getPic();//轮播图信息
                    String videoUrl = entity.getVideoUrl();


                    // Hiding first means a reload that returns no pictures does not leave an old
                    // banner on screen.
                    mBannerViewSupplyDemand.setVisibility(View.GONE);
                    // Example: videoUrl "v.mp4" and pic "a.jpg,b.jpg" give "v.mp4,a.jpg,b.jpg", so
                    // the video becomes banner item 0. With pic empty the result is "v.mp4,", and
                    // split drops the trailing empty part, leaving a single item.
                    if (StringUtils.isNotEmpty(videoUrl)) {
                        pic = videoUrl + "," + pic;
                        JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
                    }
                    if (StringUtils.isNotEmpty(pic)) {
                        split = pic.split(",");
                        setBannerAdapter();
                    }

                    // Each load puts the contact back in its masked state, so a phone number
                    // revealed earlier must be requested again after a refresh.
                    mIvShelterContact.setVisibility(View.VISIBLE);//联系方式状态：显示隐藏
                    mLlContact.setVisibility(View.GONE);

                    setSupplyDemandDetails();
                }
            }
        });
    }

    /**
     * Requires entity to be set; it is called only from the successful branch of loadData.
     */
    private void setSupplyDemandDetails() {

        // Only "2" is shown as supply. Every other supplyType value, including "4", is labelled as
        // a purchase.
        if ("2".equals(entity.getSupplyType())) {//供应
            mTvDetailsTitle.setText("【供应】" + entity.getTitle());
            mTvAddress.setText("地址：" + entity.getDistrict());
            titleBuilder.setMiddleTitleText("供应详情");
            mTvDetailShop.setText("发布供应信息");
        } else {//采购
            mTvDetailShop.setText("发布采购需求");
            mTvDetailsTitle.setText("【采购】" + entity.getTitle());
            mTvAddress.setText("地址：" + entity.getDistrict());
            titleBuilder.setMiddleTitleText("采购详情");
        }

        // Dates come from updateTime, formatted by DateUtils with the "yyyy-MM-dd" pattern.
        mTvTime.setText("发布时间：" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));

        mTvContacts.setText("联系人：" + entity.getUserName());
        // Shows the phone value from the detail response; getShelterContact later replaces both
        // this text and entity's phone.
        mTvContactInformation.setText("联系电话：" + entity.getUserPhone());
        mTvCorporateName.setText("公司名称：" + entity.getUserCompany());


        if (entity.isCollect()) {//是否收藏
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_true, mIvDetailCollect);
        } else {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_false, mIvDetailCollect);
        }

        // Remark, count and category rows each collapse when their value is empty, so the layout
        // has no blank labels.
        if (StringUtils.isEmpty(entity.getRemark())) {
            mDtailContent.setVisibility(View.GONE);
        } else {
            mDtailContent.setVisibility(View.VISIBLE);
            mDtailContent.setText("详情：" + entity.getRemark());
        }


        if (StringUtils.isEmpty(entity.getCount())) {
            mTvDetailNum.setVisibility(View.GONE);
        } else {
            mTvDetailNum.setVisibility(View.VISIBLE);
            // Count and unit are joined with no separator; for example, count "10" and unit "吨"
            // display as "数量：10吨".
            mTvDetailNum.setText("数量：" + entity.getCount() + entity.getUnit());
        }


        if (StringUtils.isEmpty(entity.getCategoryDesc())) {
            mTvClassification.setVisibility(View.GONE);
        } else {
            mTvClassification.setVisibility(View.VISIBLE);
            mTvClassification.setText("分类:" + entity.getCategoryDesc());
        }

        // The owner check runs only when a token exists; otherwise the bar is always hidden.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            String s = SPUtils.get(JGApplication.context, "userId", "");
            if (entity.getUserId().equals(s)) {
                mLlSupplyDemandEditClose.setVisibility(View.VISIBLE);
            } else {
                mLlSupplyDemandEditClose.setVisibility(View.GONE);
            }
        } else {
            mLlSupplyDemandEditClose.setVisibility(View.GONE);
        }

        // The switch is read from SharedPreferences with default false, so recommendations are
        // fetched only when the user has turned them on.
        boolean personalizedRecommendationStatus = SPUtils.get(mActivity, "personalizedRecommendationStatus", false);//个性推荐开关状态
        if (personalizedRecommendationStatus) {//推荐订阅开关：开启
            getRecommendList();
            mLlSupplyDemandRecommendation.setVisibility(View.VISIBLE);
        } else {//推荐订阅开关：关闭
            mLlSupplyDemandRecommendation.setVisibility(View.GONE);
        }
    }


    /**
     * Requests up to "4" listings of the same supplyType as the listing on screen.
     */
    private void getRecommendList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("supplyType", entity.getSupplyType() + "");
        map.put("number", "4");

        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getRecommendList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供应推荐列表" + response);
                SupplyDemandRecommendBean recommendBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                List<SupplyDemandBean> dataRecommendList = recommendBean.getData();
                // The adapter normally already exists from initData; this check only makes sure
                // notifyDataSetChanged has an adapter to call.
                if (supplyRecyclerAdapter == null) {
                    setCircleRecyclerAdapter();
                }

                // The list is cleared before adding, so a null data field shows an empty list
                // rather than stale items.
                supplyDemandBeanList.clear();
                if (dataRecommendList != null) {
                    supplyDemandBeanList.addAll(dataRecommendList);
                }

                supplyRecyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads split, which loadData must have filled just before calling this.
     */
    private void setBannerAdapter() {
        try {
            // The length check is needed because a pic value such as "," splits into zero
            // elements; in that case the banner stays hidden.
            if (split.length > 0) {
                ActiveBannerAdapter focusBannerAdapter = new ActiveBannerAdapter(mActivity, ImageView.ScaleType.CENTER_CROP, split);
                mBannerViewSupplyDemand.setScrollDuration(3000);
                mBannerViewSupplyDemand.setAdapter(focusBannerAdapter);
                mBannerViewSupplyDemand.setOnItemClickListener((view, position) -> setOnItemClickListener(position));
                mBannerViewSupplyDemand.start();
                mBannerViewSupplyDemand.setVisibility(View.VISIBLE);
            } else {
                mBannerViewSupplyDemand.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every entry of split, including a leading video URL, into a String list, and opens
     * the preview at the tapped position.
     */
    private void setOnItemClickListener(int position) {
        LogUtils.i("position=" + position);
        Bundle bundle = new Bundle();
        bundle.putInt("imagePosition", position);
        ArrayList<String> list = new ArrayList<>();
        for (Object str : split) {
            list.add((String) str);
        }
        bundle.putStringArrayList("imageList", list);
        UiManager.startActivity(SupplyDemandDetailsActivity.this, ImagePreActivity.class, bundle);
    }

    @Override
    protected void initTitle() {
        // "供应详情" is only the initial title; setSupplyDemandDetails replaces it by type. Both the
        // back image and the report text route to onClick.
        titleBuilder = new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)//返回按钮
                .setMiddleTitleText("供应详情")
                .setRightText("举报")
                .setLeftTextOrImageListener(this)
                .setRightTextListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Attaches the adapter to the empty list before any data, so getRecommendList only needs
        // to refill it.
        setCircleRecyclerAdapter();
    }


    private void setCircleRecyclerAdapter() {
        supplyRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewSupply.setAdapter(supplyRecyclerAdapter);
        // A recommended item opens only for a logged-in user.
        supplyRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;

            String id = supplyDemandBeanList.get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", id);
            // The current screen finishes before the new instance starts, so tapping through
            // recommendations does not stack detail screens.
            finish();
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });

    }

    @OnClick({
            R.id.id_ll_detail_collect, R.id.id_ll_detail_share,//底部收藏、分享
            R.id.id_ll_detail_customer_service,//客服
            R.id.id_iv_shelter_contact,//屏蔽的内容
            R.id.id_ll_supply_demand_edit,//编辑
            R.id.id_ll_supply_demand_close,//关闭
            R.id.id_tv_detail_release_supply_demand,//发布信息
            R.id.id_tv_phone//联系(来电)
    })
    public void onViewClicked(View view) {
        // Each branch first applies the double-click guard. Edit and close skip the login check
        // here because their bar is shown only to the logged-in owner.
        LogUtils.i("onViewClicked");
        switch (view.getId()) {
            case R.id.id_iv_shelter_contact:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;

                // Only requests the phone number once the detail has loaded, because the request
                // needs entity's id.
                if (entity != null) {
                    getShelterContact();
                }
                break;
            case R.id.id_ll_detail_collect: //收藏
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                if (entity == null) return;
                // Removing a collection needs confirmation through a dialog, while adding one
                // happens at once.
                if (entity.isCollect()) {
                    cancelCollection();
                } else {
                    collection(false);
                }
                break;
            case R.id.id_ll_detail_share://分享
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                if (entity == null) return;
                share();
                break;
            case R.id.id_ll_detail_customer_service://客服
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                // Dials the customer-service number stored in the string resources, not the
                // publisher's number.
                CallPhoneUtils.DIALPhone(mActivity, getString(R.string.custom_phone));//来电客服

                break;
            case R.id.id_ll_supply_demand_edit://编辑
                if (NoDoubleClickUtils.isDoubleClick()) return;
                supplyDemandEdit();
                break;
            case R.id.id_ll_supply_demand_close://关闭
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // Deletion happens only after the user confirms; the other button just closes the
                // dialog.
                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否删除此条供求信息");
                generalDialog.setYesTxt("马上删除");
                generalDialog.setCureTxt("稍后再去");
                generalDialog.setOnSureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    supplyDemandClose();
                });
                generalDialog.setOnCureButtonClickListener(dialog -> {
                    dialog.dismiss();
                });
                generalDialog.show();


                break;
            case R.id.id_tv_detail_release_supply_demand://发布供求信息
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;
                if (entity == null) return;
                // Here only "4" and "2" open a release screen; any other supplyType value does
                // nothing.
                if ("4".equals(entity.getSupplyType())) {//采购
                    UiManager.startActivity(mActivity, DemandReleaseActivity.class);
                } else if ("2".equals(entity.getSupplyType())) {//供应
                    UiManager.startActivity(mActivity, SupplyReleaseActivity.class);
                }
                break;
            case R.id.id_tv_phone://拨号联系(来电)
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                // Dials the phone stored in entity, which holds the revealed number after
                // getShelterContact succeeds.
                CallPhoneUtils.DIALPhone(mActivity, entity.getUserPhone());

                break;
        }
    }

    private void supplyDemandClose() {
        HashMap<String, String> map = new HashMap<>();
        // Sends the single listing id under the key "ids".
        map.put("ids", entity.getId() + "");

        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());

                    // On success the screen closes and two refresh events are posted so that
                    // listing screens can reload.
                    finish();
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());
                    EventBus.getDefault().post(new SupplyRefreshBus());
                }
            }
        });
    }


    /**
     * Type "2" opens the supply editor, and every other type opens the demand editor. Both get the
     * whole response under "supplyDetailsBean".
     */
    private void supplyDemandEdit() {
        if ("2".equals(entity.getSupplyType())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("supplyDetailsBean", supplyDemandDetailsBean);
            UiManager.startActivity(mActivity, SupplyModificationActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("supplyDetailsBean", supplyDemandDetailsBean);
            UiManager.startActivity(mActivity, DemandModificationActivity.class, bundle);
        }
    }

    private void getShelterContact() {
        HashMap<String, String> params = new HashMap<>();
        //供求id
        params.put("supplyId", entity.getId());
        //用户id
        params.put("userId", SPUtils.get(JGApplication.context, "userId", "") + "");

        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供求-详情获取手机号" + response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    // On success the data field is the phone number. It is shown, stored in entity
                    // for the dial button, and the overlay is swapped for the contact row.
                    mTvContactInformation.setText("联系电话：" + baseBean.getData());
                    entity.setUserPhone(baseBean.getData());
                    mLlContact.setVisibility(View.VISIBLE);
                    mIvShelterContact.setVisibility(View.GONE);
                } else {
                    // Any other code passes the listing and the response to
                    // SetViewPermissionDialogUtils, which handles the denied case.
                    SetViewPermissionDialogUtils setViewPermissionDialogUtils = new SetViewPermissionDialogUtils(mActivity);
                    setViewPermissionDialogUtils.setSupplyDemandDetailsContactInformation(entity, baseBean);

                }

            }
        });

    }

    /**
     * Handles only the title-bar buttons registered in initTitle; listing actions go through
     * onViewClicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            // Reporting requires login, a complete profile and a loaded listing, and then opens
            // the report screen with the listing id.
            case R.id.title_right_textview://举报
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;
                if (entity == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("supplyId", entity.getId());
                UiManager.startActivity(SupplyDemandDetailsActivity.this, SupplyDemandReportActivity.class, bundle);
                break;
        }
    }

    //取消收藏
    private void cancelCollection() {

        // Confirmation step before removal; only the confirm button calls collection(true).
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setContentTxt("您已收藏，是否取消！");
        generalDialog.setYesTxt("取消收藏");
        generalDialog.setCureTxt("关闭");
        generalDialog.setOnSureButtonClickListener(dialog -> {
            collection(true);
            dialog.dismiss();
        });
        generalDialog.setOnCureButtonClickListener(dialog -> {
            dialog.dismiss();
        });
        generalDialog.show();

    }

    /**
     * One request method serves both directions: true calls the cancel endpoint and false calls
     * the add endpoint.
     */
    private void collection(boolean isCancelCollection) {
        String url;
        if (isCancelCollection) {//取消收藏
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/cancel");
        } else {//收藏
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/add");
        }


        HashMap<String, String> map = new HashMap<>();
        // Uses supplyId from the intent rather than entity's id.
        map.put("supplyId", supplyId);
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    // The local flag is flipped only after a "000" reply, with no new fetch. For
                    // example, false becomes true after a successful add, and the filled icon is
                    // loaded.
                    entity.setCollect(!entity.isCollect());
                    if (entity.isCollect()) {//是否收藏
                        ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_true, mIvDetailCollect);
                    } else {
                        ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_false, mIvDetailCollect);
                    }

                }
            }
        });

    }

    /**
     * Reads entity's share fields, so the caller must ensure entity is loaded.
     */
    private void share() {
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;

        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", entity.getShareContent());
        bundle.putString("shareUrl", entity.getShareUrl());


        // Title fallback order: the listing's own share title, then the system config's title,
        // then the built-in string resource.
        String shareTitle = entity.getShareTitle();
        if (StringUtils.isEmpty(shareTitle)) {
            ConfigSystem configSystem = JGApplication.getConfigSystem();
            if (configSystem != null && TextUtils.isEmpty(shareTitle)) {
                shareTitle = configSystem.getData().getShareTitle();
            }
            if (TextUtils.isEmpty(shareTitle)) {//默认分享的标题
                shareTitle = getResources().getString(R.string.txt_shareTitle);
            }
        }

        // The same rule as the detail title applies: "2" gets the supply prefix and every other
        // type gets the purchase prefix.
        if ("2".equals(entity.getSupplyType())) {//供应
            bundle.putString("shareTitle", "【供应】" + shareTitle);
        } else {//采购
            bundle.putString("shareTitle", "【采购】" + shareTitle);
        }
        bundle.putString("shareType", "1");
        // The listing id and module type "6" are stored as static fields on WXCallBack before
        // ShareActivity starts, so they are in place when the share result is handled.
        WXCallBack.detailsId = entity.getId();
        WXCallBack.moduleType = "6";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }

    /**
     * Runs on the main thread and reloads the detail whenever a SupplyDemandRefreshBus is posted;
     * this screen's own close action also posts one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus refreshBus) {
        loadData();
    }

    /**
     * Returning true opts this screen into EventBus delivery, which onEvent needs.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }
}
