/*
 * Shows administrators a paged list of circle posts in every status, fetched from /circle/getList,
 * with an entry point to supply-and-demand management. Initial load, pull-to-refresh and load-more
 * all go through loadData. The refresh and LoadMore flags, set after each call, tell the shared
 * callback whether to replace circleBeanList or extend it. The page index is rolled back when a
 * load-more fails, so the next attempt asks for the same page. Tapping a row opens that circle's
 * administration details, and a CircleRefreshBus event reloads the list from the first page.
 */
package com.callevo.paraffin.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.circle.CircleAdministrationListRecyclerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.CircleRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.circle.CircleBean;
import com.callevo.paraffin.entity.circle.CircleListBean;
import com.callevo.paraffin.ui.activity.circle.CircleAdministrationDetailsActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyDemandAdministrationListActivity;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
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

/**
 * 管理员（我的页面中角色为 "2" 的用户可见）：供求管理入口，下方为圈子管理列表（全部状态），
 * 点击进入圈子管理详情启动/屏蔽。
 */
public class AdministratorsActivity extends MyBaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private List<CircleBean> circleBeanList = new ArrayList<>();
    private CircleAdministrationListRecyclerAdapter circleAdministrationListRecyclerAdapter;
    /**
     * Zero-based page index sent to the server, with ten items per page.
     */
    private int page = 0;
    /**
     * Each flag is set right after loadData is called and reset to false when the response or
     * error arrives.
     */
    private boolean LoadMore = false;    //加载更多是true
    private boolean refresh = false;   //刷新数据是true

    @Override
    protected int initLayout() {
        return R.layout.activity_administrators;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.id_recycler_view_circle_administration);
        mSmartRefreshLayout = findViewById(R.id.id_smart_refresh_layout_circle_administration);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        findViewById(R.id.id_tv_supply_demand_administration).setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("管理员")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        circleAdministrationListRecyclerAdapter = new CircleAdministrationListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerView.setAdapter(circleAdministrationListRecyclerAdapter);
        circleAdministrationListRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("circleId", circleBeanList.get(position).getId());
            UiManager.startActivity(mActivity, CircleAdministrationDetailsActivity.class, bundle);
        });
        page = 0;
        // Setting the flag after the call works because the request is asynchronous: its callback
        // runs later on the main thread, after this method has returned.
        loadData();
        refresh = true;
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier last page, so load-more works
                // again after a refresh.
                mSmartRefreshLayout.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    /**
     * 圈子管理列表：status 为空时管理员可见全部状态
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", "10");
        params.put("title", "");
        params.put("district", "");
        params.put("status", "");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("圈子管理" + e.toString());
                // Undoes the increment from onLoadMore. For example, a failed request for page 2
                // leaves page at 1, so the next swipe asks for page 2 again.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("圈子管理" + response);
                CircleListBean circleListBean = JSON.parseObject(response, CircleListBean.class);
                if ("000".equals(circleListBean.getCode())) {
                    List<CircleBean> content = circleListBean.getData().getContent();
                    // A refresh replaces the contents and a load-more appends to them. The same
                    // list object given to the adapter is kept, so notifyDataSetChanged is enough.
                    if (refresh) {
                        circleBeanList.clear();
                        circleBeanList.addAll(content);
                        circleAdministrationListRecyclerAdapter.notifyDataSetChanged();
                    }
                    if (LoadMore) {
                        circleBeanList.addAll(content);
                        circleAdministrationListRecyclerAdapter.notifyDataSetChanged();
                    }
                    // On the last page, load-more is switched off until onRefresh resets it.
                    if (circleListBean.getData().isLast()) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A code other than "000" shows the server message and keeps the current list.
                    // A load-more rolls back its page, as on error.
                    ToastUtil.showShort(mActivity, circleListBean.getMessage());
                    if (LoadMore) {
                        page--;
                    }
                }
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.id_tv_supply_demand_administration:
                // Prevents opening the management screen twice on a quick double tap.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                UiManager.startActivity(mActivity, SupplyDemandAdministrationListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 圈子管理详情启动/屏蔽/删除后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus circleRefreshBus) {
        // autoRefresh plays the refresh animation and fires onRefresh, which reloads from page 0.
        mSmartRefreshLayout.autoRefresh();
    }
}
