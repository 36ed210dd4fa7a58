/*
 * Shows a searchable, paged, pull-to-refresh list of offers grouped under category tabs. At
 * startup it fetches the root categories, builds one tab per category and loads page 0 of the
 * first one. Switching tabs, searching, clearing the search box and an OfferRefreshBus event all
 * reload from page 0, while load-more asks for the next page. The refresh and LoadMore flags are
 * shared between these triggers and the response handler of loadOfferData, and they decide whether
 * a page replaces offerList or is appended to it. Tapping an offer fetches its detail and opens
 * either the details screen or a permission dialog.
 */
package com.callevo.paraffin.ui.fragment.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.offer.OfferRecyclerAdapter;
import com.callevo.paraffin.bus.AdministratorsBus;
import com.callevo.paraffin.bus.OfferRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.classification.AllClassificationBean;
import com.callevo.paraffin.entity.classification.AllClassificationContentBean;
import com.callevo.paraffin.entity.offer.OfferBean;
import com.callevo.paraffin.entity.offer.OfferListBean;
import com.callevo.paraffin.ui.activity.offer.OfferDetailsActivity;
import com.callevo.paraffin.ui.activity.offer.ReleaseOfferActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.SetViewPermissionDialogUtils;
import com.callevo.paraffin.utlis.TextAnimation;
import com.callevo.paraffin.view.ClearWriteEditText;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.view.WrapContentLinearLayoutManager;
import com.elvaza.framelibrary.base.BaseFragment;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfferFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_search)
    TextView mTvSearch;
    @BindView(R.id.id_recycler_view_offer)
    RecyclerView mRecyclerViewOffer;
    @BindView(R.id.id_smart_refresh_layout_offer)
    SmartRefreshLayout mSmartRefreshLayoutOffer;
    @BindView(R.id.id_tab_information)
    TabLayout mTabInformation;

    private TitleBuilderView mTitleView;

    private OfferRecyclerAdapter offerRecyclerAdapter;


    /**
     * Set by onLoadMore; while true, the next successful list response appends to offerList. Both
     * success and failure paths clear it.
     */
    boolean LoadMore = false;
    /**
     * Set by tab changes and onRefresh; while true, the next successful list response clears
     * offerList before adding the new page.
     */
    boolean refresh = false;

    /**
     * Handed to OfferRecyclerAdapter in setOfferRecyclerAdapter; list responses change it in place
     * and then call notifyDataSetChanged.
     */
    private List<OfferBean> offerList = new ArrayList<>();

    /**
     * Tab titles in category order; the tab listener maps a selected tab back to its category by
     * looking its text up here.
     */
    private ArrayList<String> mTitleDatas;
    private ArrayList<TabLayout.Tab> mTabList;

    /**
     * Root categories from getClassificationModule, where index i belongs to the i-th tab.
     */
    private List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();
    /**
     * Id of the selected category, sent as the category parameter; it stays empty until categories
     * arrive and a tab is chosen.
     */
    private String category = "";

    /**
     * Search term sent as the title parameter; it changes only when the search button is tapped or
     * the box is emptied, not on each keystroke.
     */
    private String keyWord = "";

    /**
     * Zero-based page index sent with each list request: 0 for a refresh, incremented for
     * load-more, and decremented again if that load fails.
     */
    private int page = 0;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_offer;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewOffer.setLayoutManager(linearLayoutManager);
        // The right text acts as the publish button, and onClick below handles its taps.
        mTitleView = new TitleBuilderView(getContentView())
                .setMiddleTitleText("行情报价")
                .setRightText("发布")
                .setRightTextListener(this);
        TextAnimation.startShakeByProperty(mTitleView.getRight_textview(),0.8f,1.2f,11,2000);
        mTitleView.getRight_textview().setTextColor(getResources().getColor(R.color.white));

        // Visibility depends on login and user type, so it is decided here and again on every
        // AdministratorsBus event.
        setAdministrators();
    }

    /**
     * Shows the publish button only when an access token exists, user-type data is loaded and that
     * data allows publishing; every other case hides it.
     */
    private void setAdministrators() {
        String access_token = JGApplication.getAccess_token();
        if (StringUtils.isNotEmpty(access_token)) {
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
        getClassificationModule();

        setOfferRecyclerAdapter();
    }

    /**
     * Fetches the root categories for module "1". On code "000" it replaces
     * oneLevelClassificationList and builds the tabs, which also starts the first list load.
     * Errors are only logged, and other codes are ignored, so no tabs or list appear.
     */
    private void getClassificationModule() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("module", "1");

        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价分类" + response);
                        AllClassificationBean contentBean = JSON.parseObject(response, AllClassificationBean.class);
                        if ("000".equals(contentBean.getCode())) {
                            oneLevelClassificationList.clear();
                            oneLevelClassificationList.addAll(contentBean.getData().getContent());

                            setTabSupplyDemand();
                        }
                    }
                });
    }

    /**
     * Adds the tabs in list order, so tab i and oneLevelClassificationList index i refer to the
     * same category.
     */
    private void setTabSupplyDemand() {
        mTitleDatas = new ArrayList<>();

        for (AllClassificationContentBean oneLevelClassification : oneLevelClassificationList) {
            mTitleDatas.add(oneLevelClassification.getCategoryName());
        }

        mTabInformation.setTabMode(TabLayout.MODE_SCROLLABLE);

        mTabList = new ArrayList<>();

        for (String mTitleData : mTitleDatas) {
            mTabList.add(mTabInformation.newTab().setText(mTitleData));
        }

        for (TabLayout.Tab tab : mTabList) {
            mTabInformation.addTab(tab);
        }

        // The first tab is selected and loaded directly here because the selection listener is
        // attached only afterwards and never sees this selection.
        mTabInformation.selectTab(mTabList.get(0));

        setOneClassificationData(0);

        mTabInformation.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tabTitle = tab.getText().toString();
                // Maps the tab back through its title. If category names repeat, indexOf returns
                // the first match, so every such tab loads that first category.
                int index = mTitleDatas.indexOf(tabTitle);
                setOneClassificationData(index);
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
     * Starts a fresh first-page load for the category at index; for example, selecting the third
     * tab sets page to 0 and sends the id of oneLevelClassificationList entry 2.
     */
    private void setOneClassificationData(int index) {
        page = 0;
        // Clears any no-more-data state left by the previous category's last page, so load-more
        // works again.
        mSmartRefreshLayoutOffer.resetNoMoreData();
        // Without this flag the response would be neither shown nor appended, because no other
        // flag is set on this path.
        refresh = true;
        // With no categories, the previous category id is kept; it starts out empty.
        if (oneLevelClassificationList.size() > 0) {
            category = oneLevelClassificationList.get(index).getId();
        }
        loadOfferData();
    }

    private void setOfferRecyclerAdapter() {
        if (offerList == null) {
            offerList = new ArrayList<>();
        }

        offerRecyclerAdapter = new OfferRecyclerAdapter(mActivity, offerList);
        mRecyclerViewOffer.setAdapter(offerRecyclerAdapter);
        // An item tap needs a logged-in user and must pass the double-click guard before the
        // detail request runs.
        offerRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }

            if (NoDoubleClickUtils.isDoubleClick()) return;

            getOfferDetails(position);
        });
    }

    /**
     * Requests the tapped offer's detail with the access token. Code "000" opens
     * OfferDetailsActivity with the returned data as url plus the offer's id and share fields. Any
     * other code passes the parsed response and the offer to SetViewPermissionDialogUtils, and
     * network errors are only logged.
     */
    private void getOfferDetails(int position) {
        OfferBean offerBean = offerList.get(position);
        String priceId = "" + offerBean.getId();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("priceId", priceId);
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(hashMap)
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
                            // Concatenating with "" turns each value into a String, so a null
                            // value arrives as the text "null".
                            bundle.putString("detailsId",""+offerList.get(position).getId());
                            bundle.putString("shareDesc",""+offerList.get(position).getShareContent());
                            bundle.putString("shareTitle",""+offerList.get(position).getShareTitle());
                            bundle.putString("shareUrl",""+offerList.get(position).getShareUrl());
                            UiManager.startActivity(mActivity, OfferDetailsActivity.class,bundle);

                        } else {


                            SetViewPermissionDialogUtils setViewPermissionDialogUtils = new SetViewPermissionDialogUtils(mActivity);
                            setViewPermissionDialogUtils.setOfferViewPermissionDialog(baseBean,offerBean);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // SmartRefreshLayout calls onRefresh both for a pull and for each autoRefresh in this
        // class, so search, clearing and the publish event all restart at page 0 here.
        mSmartRefreshLayoutOffer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                loadOfferData();
                // The flag is set after the request starts, and only the response callback reads
                // it.
                refresh = true;


            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after the first page (0) this requests page 1; if that fails,
                // finishFailedLoad sets page back to 0.
                page++;
                loadOfferData();
                LoadMore = true;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts only when the box becomes empty while a keyword is active, and then
                // brings back the unfiltered list. Clearing text that was typed but never searched
                // changes nothing.
                if (s.length() == 0 && StringUtils.isNotEmpty(keyWord)){
                    keyWord = "";
                    mSmartRefreshLayoutOffer.autoRefresh();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Requests one page of up to 30 offers with status "1" for the current category, page and
     * keyWord. Every parameter comes from fields, so callers set page, the fields and a flag
     * before calling.
     */
    private void loadOfferData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("category", category);
        hashMap.put("status", "1");
        hashMap.put("size", "30");
        hashMap.put("page", page + "");
        hashMap.put("title", keyWord);
        LogUtils.i(hashMap.toString());

        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getList"))
                .params(hashMap)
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

                        OfferListBean offerListBean = JSON.parseObject(response, OfferListBean.class);
                        if ("000".equals(offerListBean.getCode())) {
                            List<OfferBean> content = offerListBean.getData().getContent();
                            // Covers a list response that arrives before any adapter exists.
                            if (offerRecyclerAdapter == null) {
                                setOfferRecyclerAdapter();
                            }

                            // If neither flag is set, the page is not shown, but the loading
                            // indicators are still finished below.
                            if (refresh) {
                                offerList.clear();
                                offerList.addAll(content);
                                offerRecyclerAdapter.notifyDataSetChanged();
                            }
                            if (LoadMore) {
                                offerList.addAll(content);
                                offerRecyclerAdapter.notifyDataSetChanged();
                            }

                            refresh = false;
                            LoadMore = false;
                            // Both indicators are finished because this handler does not track
                            // which one started the request.
                            mSmartRefreshLayoutOffer.finishRefresh(true);
                            mSmartRefreshLayoutOffer.finishLoadMore(true);

                            // On the last page, further load-more is turned off;
                            // setOneClassificationData turns it back on with resetNoMoreData.
                            if (offerListBean.getData().getLast()) {
                                mSmartRefreshLayoutOffer.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            finishFailedLoad();
                        }
                    }
                });
    }

    /**
     * Shared by network errors and non-"000" responses, and it leaves offerList unchanged.
     */
    private void finishFailedLoad() {
        // Both finish calls run because only one of refresh or load-more is active, and the other
        // call does nothing.
        if (LoadMore) {
            // Undoes the onLoadMore increment so the same page is asked for next time; for
            // example, a failed page 2 sets page back to 1, and the next load-more requests 2
            // again.
            page--;
        }
        refresh = false;
        LoadMore = false;
        mSmartRefreshLayoutOffer.finishRefresh(false);
        mSmartRefreshLayoutOffer.finishLoadMore(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens ReleaseOfferActivity only if both CheckLoginDialog checks pass; either check
            // failing stops here.
            case R.id.title_right_textview:
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                UiManager.startActivity(mActivity, ReleaseOfferActivity.class);
                break;
        }
    }

    /**
     * Takes the typed text as the keyword and reloads through autoRefresh, which reaches
     * onRefresh; the selected category stays as it is.
     */
    @OnClick(R.id.id_tv_search)
    public void onViewClicked() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        keyWord = mEtSearch.getText().toString();
        if (TextUtils.isEmpty(keyWord)){
            keyWord = "";
        }
        page = 0;
        mSmartRefreshLayoutOffer.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdministratorsBus administratorsBus) {
        setAdministrators();
    }

    /**
     * 发布报价后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfferRefreshBus offerRefreshBus) {
        // autoRefresh goes through onRefresh, which reloads page 0 of the current category and
        // keyword.
        mSmartRefreshLayoutOffer.autoRefresh();
    }
}
