/*
 * Shows the signed-in user's own supply and demand posts as a paged list, filtered by one of three
 * review-status tabs. initView reads the supplyType and title extras and sets up the list and
 * tabs, initData attaches the adapter and asks for page 0, and loadData fetches ten rows per call.
 * The shared flags refresh and LoadMore tell the asynchronous response whether to replace or
 * append rows, while page, dealStatus and supplyType make up the query. Pull-to-refresh, a tab
 * change and a SupplyDemandRefreshBus event each restart at page 0, and scrolling to the end asks
 * for the next page.
 */
package com.callevo.paraffin.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.supply.SupplyDemandRecyclerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.SupplyDemandRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.supply.SupplyDemandBean;
import com.callevo.paraffin.entity.supply.SupplyDemandListBean;
import com.callevo.paraffin.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的供应求购列表
 */
public class MySupplyDemandListActivity extends MyBaseActivity implements View.OnClickListener {


    @BindView(R.id.id_recycler_view_supply_demand)
    RecyclerView mRecyclerViewMySupply;
    @BindView(R.id.id_smart_refresh_layout_supply)
    SmartRefreshLayout mSmartRefreshLayoutMySupply;
    @BindView(R.id.id_tab_supply_demand)
    TabLayout mTabSupplyDemand;
    /**
     * Tab labels; onTabSelected maps a tab back to its status by comparing the tab's text with
     * these entries, so the three labels must stay distinct.
     */
    private ArrayList<String> mTitleDatas;
    private ArrayList<TabLayout.Tab> mTabList;




    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // supplyType is sent unchanged with every list request, and title is shown in the title
        // bar by initTitle.
        supplyType = getIntent().getStringExtra("supplyType");
        title = getIntent().getStringExtra("title");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        mRecyclerViewMySupply.addItemDecoration(dividerItemDecoration);
        mRecyclerViewMySupply.setLayoutManager(linearLayoutManager);
        setTabLayoutView();
    }

    private void setTabLayoutView() {
        mTitleDatas = new ArrayList<>();
        mTitleDatas.add("审核通过");
        mTitleDatas.add("未审核");
        mTitleDatas.add("已驳回");
        mTabSupplyDemand.setTabMode(TabLayout.MODE_FIXED);
        mTabList = new ArrayList<>();
        mTabList.add(mTabSupplyDemand.newTab().setText(mTitleDatas.get(0)));
        mTabList.add(mTabSupplyDemand.newTab().setText(mTitleDatas.get(1)));
        mTabList.add(mTabSupplyDemand.newTab().setText(mTitleDatas.get(2)));
        mTabSupplyDemand.addTab(mTabList.get(0));
        mTabSupplyDemand.addTab(mTabList.get(1));
        mTabSupplyDemand.addTab(mTabList.get(2));
        mTabSupplyDemand.selectTab(mTabList.get(0));

        // Matches the status onTabSelected assigns to the first tab, so the first request uses the
        // same filter as the tab shown as selected.
        dealStatus = "0";

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText(title);
    }

    @Override
    protected void initData() {
        // The adapter is attached before the first request so that onResponse has an adapter to
        // notify.
        setSupplyRecyclerAdapter();
        page = 0;
        loadData();
        // refresh is set after loadData returns, but the request completes asynchronously, so the
        // flag is already set when onResponse reads it and the first page replaces the empty list.
        refresh = true;
    }

    private void setSupplyRecyclerAdapter() {
        supplyRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewMySupply.setAdapter(supplyRecyclerAdapter);
        // The row is looked up by its position in supplyDemandBeanList, the list given to the
        // adapter; loadData only clears and refills that list in place, so positions stay aligned
        // with the rows on screen.
        supplyRecyclerAdapter.setOnItemClickListener((view, i) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId",supplyDemandBeanList.get(i).getId());
            UiManager.startActivity(mActivity,SupplyDemandDetailsActivity.class,bundle);
        });
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayoutMySupply.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page index grows by one per load-more, for example 0, then 1, then 2, and
                // each request carries the new index with size 10.
                page += 1;
                loadData();
                // LoadMore makes onResponse append the fetched rows instead of replacing the list.
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any no-more-data state left by finishLoadMoreWithNoMoreData, so load-more
                // works again after a refresh.
                mSmartRefreshLayoutMySupply.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });

        mTabSupplyDemand.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String text = tab.getText().toString();
                // The first, second and third tabs send status 0, 32 and -1; text that matches no
                // entry keeps the previous status.
                if (mTitleDatas.get(0).equals(text)) {
                    dealStatus = "0";

                } else if (mTitleDatas.get(1).equals(text)) {
                    dealStatus = "32";
                } else if (mTitleDatas.get(2).equals(text)) {
                    dealStatus = "-1";
                }
                // autoRefresh goes through onRefresh, which resets the page, clears the
                // no-more-data state and replaces the list with the new tab's rows.
                mSmartRefreshLayoutMySupply.autoRefresh();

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
     * Mode flags read by onResponse: refresh replaces the list and LoadMore appends to it. Both
     * are cleared once a response or an error arrives.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    SupplyDemandRecyclerAdapter supplyRecyclerAdapter;
    /**
     * Zero-based page index sent with each request; every reload sets it back to 0.
     */
    private int page = 0;
    /**
     * Review-status filter set by the selected tab.
     */
    private String dealStatus = "";
    private String supplyType = "";
    private String title = "";

    /**
     * Sends one GET for the current page with a page size of 10, dealStatus and supplyType, adds
     * the stored access token as the Authorization header, and handles the result in the callback
     * below.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("size", "10");
        map.put("dealStatus", dealStatus);
        map.put("supplyType", supplyType);
        map.put("page", page + "");
        LogUtils.i(map.toString());
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getSupplyList"))
                .params(map);
        getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("采购列表" + e.toString());
                // A failed request leaves the list as it was, clears both flags and stops both
                // spinners as failed.
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayoutMySupply.finishRefresh(false);
                mSmartRefreshLayoutMySupply.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("采购列表" + response);
                SupplyDemandListBean parseObject = JSON.parseObject(response, SupplyDemandListBean.class);
                // Rows are filtered before they are used, so a page can show fewer than ten items
                // even when it is not the last page.
                List<SupplyDemandBean> content = parseObject.getData().getContent();
                Iterator<SupplyDemandBean> iterator = content.iterator();
                // entries with status 99 are not shown
                while (iterator.hasNext()) {
                    SupplyDemandBean next = iterator.next();
                    if (99 == next.getStatus()) {
                        iterator.remove();
                    }
                }

                // Builds the adapter if initData has not already done so.
                if (supplyRecyclerAdapter == null) {
                    setSupplyRecyclerAdapter();
                }

                // If neither flag is set, the fetched rows are not added to the list.
                if (refresh) {
                    supplyDemandBeanList.clear();
                    supplyDemandBeanList.addAll(content);
                    supplyRecyclerAdapter.notifyDataSetChanged();
                }
                if (LoadMore) {
                    supplyDemandBeanList.addAll(content);
                    supplyRecyclerAdapter.notifyDataSetChanged();
                }
                refresh = false;
                LoadMore = false;
                // Both spinners are finished because the callback cannot tell which gesture
                // started the request.
                mSmartRefreshLayoutMySupply.finishRefresh(true);
                mSmartRefreshLayoutMySupply.finishLoadMore(true);

                // isLast comes from the response page; once it is set, load-more stays off until
                // onRefresh resets it.
                if (parseObject.getData().isLast()) {
                    mSmartRefreshLayoutMySupply.finishLoadMoreWithNoMoreData();
                }


            }
        });

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_supply_demand_list;
    }

    @Override
    public void onClick(View v) {
        // Handles the title bar's back button, registered in initTitle, and closes the screen.
        finish();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus bnb) {
        // Reloads the first page for the current tab without the pull animation; refresh is set
        // after the call for the same reason as in initData.
        page = 0;
        loadData();
        refresh = true;
    }
}
