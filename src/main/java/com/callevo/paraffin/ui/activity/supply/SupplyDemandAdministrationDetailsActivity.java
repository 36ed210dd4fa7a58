/*
 * Shows one supply/demand record and lets the user switch it between started and blocked.
 * initBundle reads the record id, and initData fetches the record from /supply/getDetail. The
 * response fills the text views, the picture grid and the title-bar toggle icon. The loaded record
 * and its status are shared state: onClick will not open the confirmation dialog until entity is
 * set, and showDialog reads status to choose between disable and enable. A successful changeStatus
 * fetches the record again, so the icon and status follow the server, and then posts
 * SupplyDemandRefreshBus on EventBus.
 */
package com.callevo.paraffin.ui.activity.supply;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.circle.CirclePictureRecyclerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.SupplyDemandRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.supply.SupplyDemandDetailsBean;
import com.callevo.paraffin.ui.activity.other.ImagePreActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.DateUtils;
import com.callevo.paraffin.view.GridDividerItemDecoration;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.UiManager;
import com.elvaza.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 供求管理详情：extra supplyId；显示供求信息，标题栏右侧图标启动/屏蔽该条信息。
 */
public class SupplyDemandAdministrationDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView mTvDetailsTitle;
    private TextView mTvClassification;
    private TextView mTvDetailNum;
    private TextView mTvAddress;
    private TextView mTvTime;
    private TextView mTvContacts;
    private TextView mTvContactInformation;
    private TextView mTvCorporateName;
    private TextView mTvDetailContent;
    private RecyclerView mRecyclerViewPicture;
    private TitleBuilderView mTitleView;
    /**
     * Record id taken from the intent extra. It is sent as supplyId when fetching and as ids when
     * changing status, and it is null if the extra was not supplied.
     */
    private String supplyId;
    /**
     * Null until the first successful detail fetch. onClick checks it, so the toggle does nothing
     * before the record is known.
     */
    private SupplyDemandDetailsBean.DataBean entity;
    /**
     * 1 已启动，其他为屏蔽
     */
    private int status;

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_administration_details;
    }

    @Override
    protected void initBundle() {
        supplyId = getIntent().getStringExtra("supplyId");
    }

    @Override
    protected void initView() {
        mTvDetailsTitle = findViewById(R.id.id_tv_details_title);
        mTvClassification = findViewById(R.id.id_tv_classification);
        mTvDetailNum = findViewById(R.id.id_tv_detail_num);
        mTvAddress = findViewById(R.id.id_tv_address);
        mTvTime = findViewById(R.id.id_tv_time);
        mTvContacts = findViewById(R.id.id_tv_contacts);
        mTvContactInformation = findViewById(R.id.id_tv_contact_information);
        mTvCorporateName = findViewById(R.id.id_tv_corporate_name);
        mTvDetailContent = findViewById(R.id.id_tv_detail_content);
        mRecyclerViewPicture = findViewById(R.id.id_recycler_view_picture);
        // Pictures are laid out three per row.
        mRecyclerViewPicture.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerViewPicture.addItemDecoration(new GridDividerItemDecoration(mActivity, 10, false));
    }

    @Override
    protected void initTitle() {
        // The right icon set here stays until a successful fetch replaces it with the start-up or
        // shield icon that matches status.
        mTitleView = new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("供求详情")
                .setRightImageRes2(R.mipmap.icon_already_start_up)
                .setLeftTextOrImageListener(this)
                .setRightImage2Listener(this);
    }

    @Override
    protected void initData() {
        getSupplyDemandDetails();
    }

    @Override
    protected void initListener() {
    }

    /**
     * Fetches the record and, only when the server answers with code "000", stores it, updates
     * status and the toggle icon, and fills the views through setDetailsView. It is called once
     * from initData and again after each successful status change.
     */
    private void getSupplyDemandDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));
        // The token header is added only when a token exists, so the fetch is still sent without
        // one.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                // On failure only a toast is shown; entity, status and the views keep their
                // previous values.
                ToastUtil.showShort(mActivity, "获得失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                SupplyDemandDetailsBean supplyDemandDetailsBean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                // "000" counts as success. Any other code is ignored without a message, and the
                // screen keeps what it showed before.
                if ("000".equals(supplyDemandDetailsBean.getCode())) {
                    entity = supplyDemandDetailsBean.getData();
                    // Cached so showDialog and the sure-button handler can decide which action to
                    // offer without reading entity again.
                    status = entity.getStatus();
                    // Status 1 shows the start-up icon; any other value, for example 0, shows the
                    // shield icon.
                    if (status == 1) {
                        mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_start_up);
                    } else {
                        mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_shield);
                    }
                    setDetailsView();
                }
            }
        });
    }

    /**
     * Needs entity to be non-null, which holds because it is only called right after entity is
     * assigned. It writes each labelled field and rebuilds the media list and adapter on every
     * call, so a refetch replaces the previous grid rather than adding to it.
     */
    private void setDetailsView() {
        // Type "2" is labelled as supply; every other value, such as "4", is labelled as purchase.
        if ("2".equals(entity.getSupplyType())) {
            mTvDetailsTitle.setText("【供应】" + entity.getTitle());
        } else {
            mTvDetailsTitle.setText("【采购】" + entity.getTitle());
        }
        mTvClassification.setText("分类：" + (StringUtils.isEmpty(entity.getCategoryDesc()) ? "" : entity.getCategoryDesc()));
        // Count and unit are joined with no separator: count "5" with unit "吨" gives "数量：5吨". An
        // empty count leaves only the label, without the unit.
        mTvDetailNum.setText("数量：" + (StringUtils.isEmpty(entity.getCount()) ? "" : entity.getCount() + entity.getUnit()));
        mTvAddress.setText("地址：" + entity.getDistrict());
        // The update time, not a creation time, is what appears as the publish date, formatted as
        // year-month-day.
        mTvTime.setText("发布时间：" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        mTvContacts.setText("联系人：" + entity.getUserName());
        mTvContactInformation.setText("联系电话：" + entity.getUserPhone());
        mTvCorporateName.setText("公司名称：" + entity.getUserCompany());
        mTvDetailContent.setText("详情：" + (StringUtils.isEmpty(entity.getRemark()) ? "" : entity.getRemark()));

        // 视频放在图片之前，与详情页轮播一致
        ArrayList<String> list = new ArrayList<>();
        // Adding the video first puts it at index 0, so picture positions shift by one whenever a
        // video exists.
        if (StringUtils.isNotEmpty(entity.getVideoUrl())) {
            list.add(entity.getVideoUrl());
            JGApplication.getProxy(mActivity).getProxyUrl(entity.getVideoUrl());
        }
        if (StringUtils.isNotEmpty(entity.getPic())) {
            // Blank pieces are skipped, so "a.jpg,,b.jpg," yields two entries.
            for (String pic : entity.getPic().split(",")) {
                if (StringUtils.isNotEmpty(pic)) {
                    list.add(pic);
                }
            }
        }
        CirclePictureRecyclerAdapter pictureRecyclerAdapter = new CirclePictureRecyclerAdapter(mActivity, list);
        mRecyclerViewPicture.setAdapter(pictureRecyclerAdapter);
        // The grid is hidden when there is neither a video nor a picture.
        mRecyclerViewPicture.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        // The preview receives the whole list, video included, and the tapped position, which
        // indexes that same list.
        pictureRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            bundle.putStringArrayList("imageList", list);
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });
    }

    @Override
    public void onClick(View v) {
        // The listener was registered through the title builder, so only the two title-bar views
        // reach this method.
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_imageview2:
                //供求：启动/屏蔽
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The dialog opens only after the record has loaded and the login check returns
                // true.
                if (entity != null && CheckLoginDialog.againJudgeLogin(mActivity)) {
                    showDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog text and the confirm label depend on the cached status: status 1 offers blocking,
     * and any other value offers starting.
     */
    private void showDialog() {
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setTitleTxt("警告");
        if (status == 1) {
            generalDialog.setContentTxt("您将要屏蔽该条供求信息，是否继续");
            generalDialog.setYesTxt("屏蔽");
        } else {
            generalDialog.setContentTxt("您将要启动该条供求信息，是否继续");
            generalDialog.setYesTxt("启动");
        }
        generalDialog.setCureTxt("取消");
        generalDialog.setOnSureButtonClickListener(dialog -> {
            dialog.dismiss();
            //根据状态屏蔽或启动
            changeStatus(status == 1 ? "/supply/disable" : "/supply/enable");
        });
        generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
        generalDialog.show();
    }

    /**
     * 启动或屏蔽；成功后重新读取详情，并通知供求管理列表刷新。
     */
    private void changeStatus(String path) {
        // Posts the record id under the key ids to the given path. The token header is always
        // added here, unlike in the detail fetch.
        Map<String, String> params = new HashMap<>();
        params.put("ids", supplyId);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl(path))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged; no toast appears and the screen is
                        // left unchanged.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // The server message is shown whatever the outcome, so a rejected request
                        // still gives feedback.
                        ToastUtil.showShort(mActivity, baseBean.getMessage());
                        if ("000".equals(baseBean.getCode())) {
                            // A refetch is needed because this response carries no new status; the
                            // event then lets other screens listening for SupplyDemandRefreshBus
                            // reload.
                            getSupplyDemandDetails();
                            EventBus.getDefault().post(new SupplyDemandRefreshBus());
                        }
                    }
                });
    }
}
