/*
 * Shows the user's collected entries as a paged list with pull-to-refresh and load-more, fetched
 * from /supply/collect/mine with supplyType 4 and the stored access token. initData attaches the
 * adapter over supplyDemandBeanList and fetches page 0. After that, the refresh layout's listener
 * calls loadData with page reset to 0 or advanced by one. Each successful response either replaces
 * or extends the shared list, depending on the refresh and LoadMore flags, and both flags are
 * cleared on every outcome. A SupplyDemandRefreshBus event reloads the list from page 0 through
 * autoRefresh.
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

public class CollectionDemandListFragment extends BaseFragment {

    public CollectionDemandListFragment() {

    }

    @BindView(R.id.id_recycler_view_collection)
    RecyclerView mRecyclerViewCollection;
    @BindView(R.id.id_smart_refresh_layout_collection)
    SmartRefreshLayout mSmartRefreshLayoutCollection;


    SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;
    /**
     * Holds the entries both the adapter and item clicks use; a click's position i is looked up
     * here, so this list must match what is shown.
     */
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    /**
     * True while a load-more request is pending; onResponse then appends, and finishFailedLoad
     * uses it to step page back.
     */
    boolean LoadMore = false;
    /**
     * True while a page-0 load is pending; onResponse then clears the list before adding, so old
     * entries are replaced.
     */
    boolean refresh = false;
    /**
     * Zero-based page sent with each request; after two load-mores page is 2, and with size 10 the
     * list holds up to 30 entries.
     */
    private int page = 0;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_collection_list;
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCollection.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // The adapter is attached before the first request so the response has a list and adapter
        // to fill.
        setSupplyRecyclerAdapter();
        page = 0;
        loadData();    //加载数据
        // Only the response handlers read refresh, so this marks the first fetch as a replace.
        refresh = true;
    }

    /**
     * Builds the adapter over supplyDemandBeanList and opens the details screen for a tapped
     * entry, passing its id as "supplyId".
     */
    private void setSupplyRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewCollection.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Bundle bundle = new Bundle();
                // The id is read before the login check, so position i must be valid even when the
                // check stops the click.
                bundle.putString("supplyId", supplyDemandBeanList.get(i).getId());
                // When againJudgeLogin returns false the details screen is not opened.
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
                // The page is advanced before the request is sent; on failure it is rolled
                // back, so the next load-more asks for the same page again.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears a no-more-data state left by an earlier last page, so load-more works
                // again after a refresh.
                mSmartRefreshLayoutCollection.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }


    /**
     * Sends one GET for the current page, 10 entries per page, with supplyType 4 and the access
     * token after "bearer" as the Authorization header. It leaves the flags alone; the callbacks
     * below finish the indicators and clear them.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("size", "10");
        params.put("page", page + "");
        params.put("supplyType", 4 + "");
        LogUtils.i(params.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/supply/collect/mine"));
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/collect/mine"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("收藏采购列表" + e.toString());
                finishFailedLoad();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("收藏采购列表" + response);
                SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                // Only a code of "000" fills the list; any other code takes the same path as a
                // network error.
                if ("000".equals(supplyDemandListBean.getCode())) {
                    List<SupplyDemandBean> data = supplyDemandListBean.getData().getContent();
                    // Recreates the adapter if none exists, so the branches below have one to
                    // notify.
                    if (supplyDemandRecyclerAdapter==null){
                        setSupplyRecyclerAdapter();
                    }
                    // A refresh replaces: 25 shown entries followed by a 10-entry page 0 leave 10.
                    if (refresh) {
                        supplyDemandBeanList.clear();
                        supplyDemandBeanList.addAll(data);
                        supplyDemandRecyclerAdapter.notifyDataSetChanged();
                    }
                    // A load-more appends: 10 shown entries plus page 1 of 10 give 20.
                    if (LoadMore) {
                        supplyDemandBeanList.addAll(data);
                        supplyDemandRecyclerAdapter.notifyDataSetChanged();
                    }
                    refresh = false;
                    LoadMore = false;
                    // Both indicators are finished since either gesture may have started this
                    // request.
                    mSmartRefreshLayoutCollection.finishRefresh(true);
                    mSmartRefreshLayoutCollection.finishLoadMore(true);

                    // On the last page, load-more is switched off until onRefresh calls
                    // resetNoMoreData.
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
     * Shared failure path for network errors and codes other than "000". Only a load-more steps
     * page back: page 3 fails, page returns to 2, and the next load-more asks for 3 again. A
     * failed refresh leaves page at 0 and keeps the current list.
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
