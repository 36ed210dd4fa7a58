/*
 * Shows a paged, searchable list of offers, grouped by top-level category tabs. initData fetches
 * the categories, and their response builds the tabs and starts the first list load. After that,
 * each tab change, pull-to-refresh, load-more, search or refresh event resets or advances the page
 * and calls loadOfferData. The refresh and LoadMore flags are set before the response arrives and
 * tell loadOfferData's callback whether to replace or append to offerList; each outcome clears
 * both. Tapping an offer fetches its detail URL and opens the detail screen, or shows a permission
 * dialog when the server refuses.
 */
package com.callevo.paraffin.ui.activity.offer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.offer.OfferRecyclerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.AdministratorsBus;
import com.callevo.paraffin.bus.OfferRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.classification.AllClassificationBean;
import com.callevo.paraffin.entity.classification.AllClassificationContentBean;
import com.callevo.paraffin.entity.offer.OfferBean;
import com.callevo.paraffin.entity.offer.OfferListBean;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.SetViewPermissionDialogUtils;
import com.callevo.paraffin.utlis.TextAnimation;
import com.callevo.paraffin.view.ClearWriteEditText;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.view.WrapContentLinearLayoutManager;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfferListActivity extends MyBaseActivity implements View.OnClickListener{

    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_search)
    TextView mSearchTv;
    @BindView(R.id.id_recycler_view_offer)
    RecyclerView mRecyclerViewOffer;
    @BindView(R.id.id_smart_refresh_layout_offer)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_tab_information)
    TabLayout mTabInformation;

    private TitleBuilderView mTitleView;
    /**
     * These flags mark the kind of load in flight: refresh replaces offerList and LoadMore appends
     * to it.
     */
    boolean LoadMore = false, refresh = false;
    private OfferRecyclerAdapter offerRecyclerAdapter;
    /**
     * This backing list is shared with the adapter, which is created on the first successful load,
     * so changes show after notifyDataSetChanged.
     */
    private List<OfferBean> offerList = new ArrayList<>();
    private List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();
    /**
     * These are the query values sent by loadOfferData: category is the selected tab's id and
     * keyWord is the title filter, both empty until set.
     */
    private String category = "", keyWord = "";
    /**
     * The page index is zero-based: it is reset to 0 on refresh or tab change, incremented on
     * load-more and rolled back if that load fails.
     */
    private int page = 0;
    /**
     * Tab titles are kept in the order of oneLevelClassificationList, so a selected tab's text
     * maps back to its category index.
     */
    private ArrayList<String> mTitleDatas;
    private ArrayList<TabLayout.Tab> mTabList;

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_list;
    }

    @Override
    protected void initView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewOffer.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewOffer.setLayoutManager(layoutManager);
    }

    @Override
    protected void initTitle() {
        mTitleView = new TitleBuilderView(mActivity)
                .setMiddleTitleText("报价")
                .setRightText("发布").setRightTextListener(this)
                .setLeftImageRes(R.mipmap.icon_back).setLeftTextOrImageListener(this);

        TextAnimation.startShakeByProperty(mTitleView.getRight_textview(), 0.8F, 1.2F, 11.0F, 2000L);
        mTitleView.getRight_textview().setTextColor(getResources().getColor(R.color.colorRed));
        setAdministrators();
    }

    /**
     * The right title text is shown only when an access token exists, the user type is known and
     * its data allows publishing; every other case hides it. It is re-run on AdministratorsBus
     * events.
     */
    private void setAdministrators() {
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            if (JGApplication.getUserTypeBean() != null) {
                if (JGApplication.getUserTypeBean().getData().isPublish()) {
                    mTitleView.getRight_textview().setVisibility(View.VISIBLE);
                } else {
                    mTitleView.getRight_textview().setVisibility(View.GONE);
                }
            } else {
                mTitleView.getRight_textview().setVisibility(View.GONE);
            }
        } else {
            mTitleView.getRight_textview().setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {

        //获取报价分类
        getClassificationModule();
    }

    /**
     * Requests the root categories for module 1. On a "000" code it replaces
     * oneLevelClassificationList and builds the tabs. Errors are only logged and other codes are
     * ignored, so in those cases no tabs are built and no list load starts.
     */
    private void getClassificationModule() {
        Map<String, String> params = new HashMap<>();
        params.put("module", "1"); //1是报价分类

        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价分类" + response);
                        AllClassificationBean classificationBean = JSON.parseObject(response,
                                AllClassificationBean.class);
                        if ("000".equals(classificationBean.getCode())) {
                            oneLevelClassificationList.clear();
                            oneLevelClassificationList.addAll(classificationBean.getData().getContent());

                            setTabSupplyDemand();
                        }
                    }
                });
    }

    //设置报价Tab菜单
    private void setTabSupplyDemand() {
        mTitleDatas = new ArrayList<>();
        for (AllClassificationContentBean bean : oneLevelClassificationList) {
            mTitleDatas.add(bean.getCategoryName());
        }

        mTabInformation.setTabMode(TabLayout.MODE_AUTO);
        mTabList = new ArrayList<>();

        for (String title : mTitleDatas) {
            mTabList.add(mTabInformation.newTab().setText(title));
        }

        for (TabLayout.Tab tab : mTabList){
            mTabInformation.addTab(tab);
        }
        // The first tab is selected before the listener is attached, so the first load is started
        // directly below rather than through onTabSelected.
        if (!mTabList.isEmpty()) {
            mTabInformation.selectTab(mTabList.get(0));
        }
        // With no categories, index 0 is still passed; setOneClassificationData then skips the
        // category lookup and loads with an empty category.
        setOneClassificationData(0);

        mTabInformation.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String title = tab.getText().toString();

                // The index is found by matching the tab text against mTitleDatas, so with
                // repeated names the first matching index is used.
                int position = mTitleDatas.indexOf(title);

                setOneClassificationData(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * Starts a fresh first-page load for one category: it resets the page and the no-more-data
     * state and sets refresh so the response replaces the list. For example, selecting the third
     * tab sets category to the third entry's id and requests page 0.
     */
    private void setOneClassificationData(int position) {
        page = 0;
        mSmartRefreshLayout.resetNoMoreData();
        refresh = true;

        if (oneLevelClassificationList.size() > 0) {
            category = oneLevelClassificationList.get(position).getId();
        }
        loadOfferData();
    }

    //报价
    private void setOfferRecyclerAdapter() {
        // Runs once, on the first successful list response, and wraps offerList itself, so later
        // clear and addAll calls reach the screen after notifyDataSetChanged.
        offerRecyclerAdapter = new OfferRecyclerAdapter(mActivity, offerList);
        mRecyclerViewOffer.setAdapter(offerRecyclerAdapter);

        // An item tap needs a logged-in user and must pass the double-click guard before the
        // detail request is sent.
        offerRecyclerAdapter.setOnItemClickListener((v, position) -> {
            //判断用户有没有登录
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;

            //防止双击
            if (NoDoubleClickUtils.isDoubleClick()) return;


            getOfferDetails(position);

        });


    }

    /**
     * Sends the offer id as priceId with the token header. On "000" the response data becomes the
     * url for OfferDetailsActivity, together with the offer's id and share fields; any other code
     * opens the permission dialog with the response and the offer.
     */
    private void getOfferDetails(int position) {
        OfferBean offerBean = offerList.get(position);
        String postId = offerBean.getId() + "";

        Map<String, String> params = new HashMap<>();
        params.put("priceId", postId);

        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", baseBean.getData());
                            bundle.putString("detailsId", offerList.get(position).getId() + "");
                            bundle.putString("shareDesc", offerList.get(position).getShareContent() + "");
                            bundle.putString("shareTitle", offerList.get(position).getShareTitle() + "");
                            bundle.putString("shareUrl", offerList.get(position).getShareUrl() + "");
                            UiManager.startActivity(mActivity, OfferDetailsActivity.class, bundle);
                        }else {
                            //没有查看权限时弹出提示
                            new SetViewPermissionDialogUtils(mActivity).setOfferViewPermissionDialog(baseBean,offerBean);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is built, so the request asks for the
                // next page. LoadMore is set in the same handler, before the response callback
                // runs and reads it.
                page++;
                loadOfferData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                mSmartRefreshLayout.resetNoMoreData();
                loadOfferData();
                refresh = true;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box after a search drops the keyword and reloads the unfiltered
                // list; typing alone never starts a search.
                if ((s.length() == 0) && StringUtils.isNotEmpty(keyWord)) {
                    keyWord = "";
                    mSmartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the query for one page of 30 offers with status 1 in the current category, filtered
     * by the title keyword. On "000" the flags decide how the page is applied. An error or any
     * other code goes to finishFailedLoad.
     */
    private void loadOfferData() {
        Map<String, String> params = new HashMap<>();
        params.put("category", category);
        params.put("status", "1");
        params.put("size", "30");
        params.put("title", keyWord);
        params.put("page", page + "");

        LogUtils.i(params.toString());

        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/price/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价列表" + e.toString());
                        finishFailedLoad();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价列表" + response);
                        OfferListBean offerListBean = JSON.parseObject(response,
                                OfferListBean.class);
                        if ("000".equals(offerListBean.getCode())) {

                            List<OfferBean> offerBeanList = offerListBean.getData().getContent();

                            //设置报价
                            if (offerRecyclerAdapter == null) setOfferRecyclerAdapter();
                            // If neither flag is set, the fetched page is not applied to the list.
                            if (refresh) {
                                offerList.clear();
                                offerList.addAll(offerBeanList);
                                offerRecyclerAdapter.notifyDataSetChanged();
                            }
                            if (LoadMore) {
                                offerList.addAll(offerBeanList);
                                offerRecyclerAdapter.notifyDataSetChanged();
                            }
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayout.finishRefresh(true);
                            mSmartRefreshLayout.finishLoadMore(true);
                            // A last page blocks further load-more until resetNoMoreData runs on
                            // refresh or tab change.
                            if (offerListBean.getData().getLast()) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            finishFailedLoad();
                        }


                    }
                });

    }

    private void finishFailedLoad() {
        // Failure clears both flags and ends both refresh and load-more indicators as failed. The
        // page counter is rolled back after a failed load-more.
        if (LoadMore) {
            page--;
        }
        refresh = false;
        LoadMore = false;
        mSmartRefreshLayout.finishRefresh(false);
        mSmartRefreshLayout.finishLoadMore(false);
    }


    @Override
    public void onClick(View v) {
        // The right title text opens ReleaseOfferActivity only after the login and
        // profile-completeness checks pass; the left image closes the screen.
        switch (v.getId()) {
            case R.id.title_right_textview:
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;

                //判断资料是否完善
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;

                UiManager.startActivity(mActivity, ReleaseOfferActivity.class);

                break;
            case R.id.title_left_imageview:
                finish();
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdministratorsBus event) {
        setAdministrators();
    }

    /**
     * 发布报价后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfferRefreshBus event) {
        // autoRefresh fires onRefresh, which returns to page 0 and replaces the list.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected boolean registerEventBus() {
        // Returning true lets the two @Subscribe handlers receive AdministratorsBus and
        // OfferRefreshBus events.
        return true;
    }

    @OnClick(R.id.id_tv_search)
    public void onViewClicked() {
        if (NoDoubleClickUtils.isDoubleClick()) return;

        // Empty or whitespace-only input shows a toast and leaves keyWord empty. Otherwise the
        // trimmed text becomes keyWord, and autoRefresh reloads from page 0 with that filter.
        keyWord = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
            return;
        }

        if (TextUtils.isEmpty(keyWord)) {
            keyWord = "";
        }

        mSmartRefreshLayout.autoRefresh();
    }
}
