/*
 * Pages through one user's records from the /supply/getList endpoint and keeps them in a list
 * shown by a RecyclerView. initData and the refresh listener start from page 0, load-more moves
 * one page forward, and each request goes through loadData. The callback of loadData either
 * replaces or appends rows, depending on the refresh and LoadMore flags. Those flags and the page
 * counter are the state shared between the listeners and the callback. Every callback clears both
 * flags and ends the refresh-layout animations, and finishFailedLoad also steps the page back
 * after a failed load-more.
 */
package com.callevo.paraffin.ui.fragment.card;

import android.os.Bundle;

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
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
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

/**
 * Shows the user's list of records fetched with supplyType "4" and status "1", with
 * pull-to-refresh and load-more. The userId comes in through the constructor and is kept in the
 * arguments, so it is restored if the system recreates the fragment.
 */
public class CardDemandFragment extends BaseFragment {
    @BindView(R.id.id_recycler_view_card)
    RecyclerView mRecyclerViewCard;
    @BindView(R.id.id_smart_refresh_layout_card)
    SmartRefreshLayout mSmartRefreshLayoutCard;


    /**
     * Set by the load-more listener and read by the response callback to decide to append the new
     * page; cleared after every response, successful or not.
     */
    boolean LoadMore = false;
    /**
     * Counterpart of LoadMore: when true, the callback replaces the whole list with the new page.
     */
    boolean refresh = false;
    /**
     * The list handed to the adapter; the callback edits this same instance in place and then
     * calls notifyDataSetChanged, and click handling indexes into it by adapter position.
     */
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    private SupplyDemandRecyclerAdapter demandRecyclerAdapter;

    /**
     * Zero-based page index sent with each request; with size 10, page 0 asks for the first ten
     * records and page 1 for the next ten.
     */
    private int page = 0;
    private String userId;

    public CardDemandFragment() {
    }

    public CardDemandFragment(String userId) {
        this.userId = userId;
        // Kept in the arguments too, so that a fragment the system recreates still has it.
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    @Override
    protected void initBundle() {
        // Precondition: the arguments must be present, as the one-argument constructor sets them;
        // otherwise getArguments() returns null and this line throws.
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
        // Marks the first load as a refresh so the callback fills the list rather than appending
        // to it.
        refresh = true;
        page = 0;
        loadData();
        setDemandRecyclerAdapter();
    }

    private void setDemandRecyclerAdapter() {
        demandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewCard.setAdapter(demandRecyclerAdapter);

        demandRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // A click that NoDoubleClickUtils reports as a double click is ignored, so it opens no
            // second details screen.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            // The tapped row's id is passed to the details screen under the key "supplyId".
            bundle.putString("supplyId", supplyDemandBeanList.get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("supplyType", "4");
        map.put("status", "1");
        map.put("page", page + "");
        map.put("size", "10");
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(map);
        // The Authorization header is added only when the app holds a non-empty access token;
        // otherwise the request goes without it.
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
                // A body without data ends the load as failed.
                if (demandListBean.getData() == null) {
                    finishFailedLoad();
                    return;
                }
                List<SupplyDemandBean> supplyDemandBeans = demandListBean.getData().getContent();
                // Creates the adapter here if none exists yet, so the notify calls below always
                // have one.
                if (demandRecyclerAdapter == null) {
                    setDemandRecyclerAdapter();
                }
                if (refresh) {
                    supplyDemandBeanList.clear();
                    supplyDemandBeanList.addAll(supplyDemandBeans);
                    demandRecyclerAdapter.notifyDataSetChanged();
                }
                if (LoadMore) {
                    supplyDemandBeanList.addAll(supplyDemandBeans);
                    demandRecyclerAdapter.notifyDataSetChanged();
                }

                refresh = false;
                LoadMore = false;

                // Both finish calls run whichever action started the request, which ends whichever
                // animation is active.
                mSmartRefreshLayoutCard.finishRefresh(true);
                mSmartRefreshLayoutCard.finishLoadMore(true);
                // When the server reports the last page, load-more is switched off until onRefresh
                // calls resetNoMoreData.
                if (demandListBean.getData().isLast()) {
                    mSmartRefreshLayoutCard.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void finishFailedLoad() {
        // Undoes the increment made by onLoadMore so the next load-more asks for the same page
        // again. For example, page 2 becomes 3 on load-more, the request fails, page returns to 2,
        // and the next attempt requests 3 again. The page > 0 check keeps it from going negative.
        if (LoadMore && page > 0) {
            page--;
        }
        refresh = false;
        LoadMore = false;
        // Passing false reports the refresh or load-more as failed.
        mSmartRefreshLayoutCard.finishRefresh(false);
        mSmartRefreshLayoutCard.finishLoadMore(false);
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayoutCard.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request, because loadData reads page when it builds the
                // query.
                page++;
                loadData();
                // Must be true by the time the response is handled, because the callback appends
                // only when this flag is set.
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enables load-more if an earlier last page had disabled it.
                mSmartRefreshLayoutCard.resetNoMoreData();
                // A refresh always restarts from the first page.
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }
}
