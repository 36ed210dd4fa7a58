/*
 * Lists one user's records of supplyType "2" with status "1", fetched ten per page from
 * /supply/getList into a RecyclerView. The first load and each pull-to-refresh request page 0 and
 * replace the list, while each load-more raises the page and appends. Which of these a response
 * does is decided by the refresh and LoadMore flags set in the listeners. Every response or error
 * clears both flags and finishes the SmartRefreshLayout animations, and a failed load-more steps
 * the page back so that page is asked for again.
 */
package com.callevo.paraffin.ui.fragment.card;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.supply.SupplyDemandRecyclerAdapter;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.supply.SupplyDemandBean;
import com.callevo.paraffin.entity.supply.SupplyDemandListBean;
import com.callevo.paraffin.ui.activity.supply.SupplyDemandDetailsActivity;
import com.elvaza.framelibrary.base.BaseFragment;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class CardSupplyFragment extends BaseFragment {
    @BindView(R.id.id_recycler_view_card)
    RecyclerView mRecyclerViewCard;
    @BindView(R.id.id_smart_refresh_layout_card)
    SmartRefreshLayout mSmartRefreshLayoutCard;

    private SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;
    /**
     * Tells the response callback to append the incoming page; reset after each response.
     */
    boolean LoadMore = false;
    /**
     * Tells the response callback to discard the current rows and use the incoming page; reset
     * after each response.
     */
    boolean refresh = false;
    /**
     * Same instance given to the adapter; rows are added or cleared here and the adapter is then
     * notified, and clicks read the row at the clicked position.
     */
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();

    /**
     * Zero-based page number, sent as a string, so the first request carries "0".
     */
    private int page = 0;
    private String userId;

    public CardSupplyFragment() {
    }

    public CardSupplyFragment(String userId) {
        this.userId = userId;
        // Kept in the arguments too, so that a fragment the system recreates still has it.
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    @Override
    protected void initBundle() {
        // Reads userId back from the arguments; if none were set, getArguments() is null and this
        // throws.
        userId = getArguments().getString("userId");
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_card;
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCard.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewCard.setLayoutManager(manager);

    }

    @Override
    protected void initData() {
        // The first load counts as a refresh so the callback replaces the list.
        refresh = true;
        page = 0;
        loadData();
        setSupplyRecyclerAdapter();
    }

    private void setSupplyRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewCard.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the clicked row's id to the details screen under "supplyId".
                bundle.putString("supplyId", supplyDemandBeanList.get(position).getId());
                UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initListener() {

        mSmartRefreshLayoutCard.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before loadData because the query is built from page at call time.
                page++;
                loadData();
                // The callback appends only when this is true, so it must be set before the
                // response is handled.
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data state left when an earlier response reported the last
                // page.
                mSmartRefreshLayoutCard.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("supplyType", "2");
        map.put("status", "1");
        map.put("userId", userId);
        map.put("page", page + "");
        map.put("size", "10");
        LogUtils.i(map.toString());
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(map);
        // The header is only added when a non-empty access token exists.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("采购列表" + e.toString());
                finishFailedLoad();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("采购列表" + response);
                SupplyDemandListBean demandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                // A response without a data object ends the load as failed.
                if (demandListBean.getData() == null) {
                    finishFailedLoad();
                    return;
                }
                List<SupplyDemandBean> supplyDemandBeans = demandListBean.getData().getContent();
                // If no adapter exists yet, one is created before the notify calls below use it.
                if (supplyDemandRecyclerAdapter == null) {
                    setSupplyRecyclerAdapter();

                }
                if (refresh) {
                    supplyDemandBeanList.clear();
                    supplyDemandBeanList.addAll(supplyDemandBeans);
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();
                }
                if (LoadMore) {
                    supplyDemandBeanList.addAll(supplyDemandBeans);
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();
                }

                refresh = false;
                LoadMore = false;

                mSmartRefreshLayoutCard.finishRefresh(true);
                mSmartRefreshLayoutCard.finishLoadMore(true);
                // A last page disables further load-more until the next refresh.
                if (demandListBean.getData().isLast()) {
                    mSmartRefreshLayoutCard.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void finishFailedLoad() {
        // On a failed load-more, page goes back by one, for example from 4 to 3, so the next
        // load-more retries 4. Page 0 is left alone so the count never turns negative.
        if (LoadMore && page > 0) {
            page--;
        }
        refresh = false;
        LoadMore = false;
        // false marks the pending refresh or load-more as failed in the layout.
        mSmartRefreshLayoutCard.finishRefresh(false);
        mSmartRefreshLayoutCard.finishLoadMore(false);
    }
}
