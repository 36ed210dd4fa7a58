/*
 * Shows the user's collected entries with supplyType 2 as a paged list. It follows the same flow
 * as CollectionDemandListFragment: initData attaches the adapter and fetches page 0, and
 * pull-to-refresh and load-more call loadData with page reset or advanced. The refresh and
 * LoadMore flags decide whether a response replaces or extends supplyDemandBeanList. Failures go
 * through finishFailedLoad, which undoes a load-more page step, and a SupplyDemandRefreshBus event
 * reloads from page 0.
 */
package com.callevo.paraffin.ui.fragment.collection;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.supply.SupplyDemandRecyclerAdapter;
import com.callevo.paraffin.bus.SupplyDemandRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.supply.SupplyDemandBean;
import com.callevo.paraffin.entity.supply.SupplyDemandListBean;
import com.callevo.paraffin.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.elvaza.framelibrary.base.BaseFragment;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;
import com.elvaza.framelibrary.utils.LogUtils;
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

public class CollectionSupplyListFragment extends BaseFragment {

    @BindView(R.id.id_recycler_view_collection)
    RecyclerView mRecyclerViewCollection;
    @BindView(R.id.id_smart_refresh_layout_collection)
    SmartRefreshLayout mSmartRefreshLayoutCollection;

    SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;
    /**
     * Shared by the adapter and the click handler, which reads entry i from here; it must match
     * the displayed rows.
     */
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    /**
     * Set while a load-more is pending; it makes onResponse append and lets finishFailedLoad roll
     * page back.
     */
    boolean LoadMore = false;
    /**
     * Set while a page-0 load is pending; it makes onResponse clear the list first.
     */
    boolean refresh = false;
    /**
     * Zero-based page index; 0 on refresh, incremented on load-more and rolled back when it fails.
     */
    private int page = 0;


    public CollectionSupplyListFragment() {

    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_collection_list;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCollection.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // Attaching the adapter first gives the first response a list and adapter to fill.
        setSupplyRecyclerAdapter();
        page = 0;
        loadData();    //加载数据
        // Only the response handlers read this flag, so it marks the initial fetch as a replace.
        refresh = true;
    }


    /**
     * Creates the adapter over supplyDemandBeanList; tapping an entry opens its details with the
     * entry id under "supplyId".
     */
    private void setSupplyRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewCollection.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Bundle bundle = new Bundle();
                // The id is fetched before the login check, so i must index a current entry even
                // if the click is then dropped.
                bundle.putString("supplyId", supplyDemandBeanList.get(i).getId());
                // A false result from againJudgeLogin ends the click without opening details.
                if (CheckLoginDialog.againJudgeLogin(mActivity)==false) {
                    return;
                }
                UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class,bundle);
            }
        });
    }


    @Override
    protected void initListener() {
        mSmartRefreshLayoutCollection.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before sending; a failed request steps the page back.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Lifts a no-more-data state from an earlier last page before page 0 is requested
                // again.
                mSmartRefreshLayoutCollection.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }


    /**
     * Requests one page of 10 with supplyType 2, sending "bearer" plus the access token as
     * Authorization. The flags are read and cleared only by the callbacks.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("size", "10");
        params.put("page", page + "");
        params.put("supplyType", 2 + "");
        LogUtils.i(params.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/supply/collect/mine"));
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/collect/mine"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("收藏供应列表" + e.toString());
                finishFailedLoad();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("收藏供应列表" + response);
                SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                // Any code other than "000" is handled like a network error.
                if ("000".equals(supplyDemandListBean.getCode())) {
                    List<SupplyDemandBean> data = supplyDemandListBean.getData().getContent();
                    // A missing adapter is rebuilt so the notify calls below have a target.
                    if (supplyDemandRecyclerAdapter==null){
                        setSupplyRecyclerAdapter();
                    }
                    // A refresh replaces: 30 shown entries followed by a 10-entry page 0 leave 10.
                    if (refresh) {
                        supplyDemandBeanList.clear();
                        supplyDemandBeanList.addAll(data);
                        supplyDemandRecyclerAdapter.notifyDataSetChanged();
                    }
                    // A load-more appends: 20 shown entries plus a 10-entry page 2 give 30.
                    if (LoadMore) {
                        supplyDemandBeanList.addAll(data);
                        supplyDemandRecyclerAdapter.notifyDataSetChanged();
                    }
                    refresh = false;
                    LoadMore = false;
                    // Both indicators are finished because either gesture may have issued this
                    // request.
                    mSmartRefreshLayoutCollection.finishRefresh(true);
                    mSmartRefreshLayoutCollection.finishLoadMore(true);
                    // When the server marks the last page, load-more stays off until the next
                    // refresh resets it.
                    if (supplyDemandListBean.getData().isLast()) {
                        mSmartRefreshLayoutCollection.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    finishFailedLoad();
                }
            }
        });

    }

    /**
     * Failure path for errors and codes other than "000". Only a load-more rolls page back, so a
     * failed page 1 returns page to 0 and the next load-more retries 1. A failed refresh keeps the
     * existing list.
     */
    private void finishFailedLoad() {
        if (LoadMore) {
            page--;
        }
        refresh = false;
        LoadMore = false;
        mSmartRefreshLayoutCollection.finishRefresh(false);
        mSmartRefreshLayoutCollection.finishLoadMore(false);
    }


    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus supplyDemandRefreshBus) {
        mSmartRefreshLayoutCollection.autoRefresh();
    }

}
