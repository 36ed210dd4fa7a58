/*
 * Lists two kinds of orders, member orders and fused member orders, merged into one
 * pull-to-refresh list. getList loads a page of member orders, tags each with type 1, then chains
 * getMemberFuseOrderList for the same page. That method tags its items with type 2, appends them
 * to the shared content list, and only then hands content to the adapter. The type tag later picks
 * the confirm endpoint for a row's button and is passed to OrderDetailActivity when a row is
 * tapped. A successful confirm triggers a refresh, which clears content and reloads from page 0.
 */
package com.callevo.paraffin.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.mine.OrderAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.mine.OrderBean;
import com.callevo.paraffin.entity.mine.OrderListBean;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

public class MyOrderActivity extends MyBaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Zero-based page shared by both order requests; both endpoints are asked for the same page,
     * 30 items at a time.
     */
    int page = 0;
    OrderAdapter mAdapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Collects orders of both kinds across the chained requests. Refresh empties it before
     * reloading, since both requests only append to it.
     */
    List<OrderBean> content = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        mAdapter = new OrderAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setMiddleTitleText("我的订单").setLeftImageRes(R.mipmap.icon_back).setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initData() {
        getList();
    }

    @Override
    protected void initListener() {
        // Only pull-to-refresh is enabled; with load-more switched off, the onLoadMore branch
        // below does not run while this setting holds.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);

        // Only btn_ok reports child clicks; the row's type and id decide which order is confirmed
        // and through which endpoint.
        mAdapter.addChildClickViewIds(R.id.btn_ok);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                confirm(mAdapter.getItem(position).getType(), mAdapter.getItem(position).getId());
            }
        });

        // Row taps read id and type from content at the tapped position and pass them in a bundle
        // to OrderDetailActivity.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", content.get(position).getId());
            bundle.putInt("type", content.get(position).getType());
            UiManager.startActivity(this, OrderDetailActivity.class, bundle);
        });


        statusLayoutManager = new StatusLayoutManager.Builder(mRefreshLayout)
                .setOnStatusChildClickListener(new OnEmptyClick() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        page = 0;
                        getList();
                    }

                }).build();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // content and the adapter are emptied first so the reload does not add onto the
                // previous rows.
                page = 0;

                content.clear();
                mAdapter.setNewInstance(null);
                getList();
            }
        });
    }


    /**
     * 获取订单列表
     */
    private void getList() {
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/mine/getMemberOrderList"));
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", 30 + "");
        LogUtils.i(map.toString());
        // The access token, when non-empty, is sent as an Authorization header prefixed with
        // bearer.
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMemberOrderList")).params(map);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        RequestCall requestCall = getBuilder.build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure here ends the chain: the fused-order request is never started and the
                // empty layout is shown.
                LogUtils.e(e.getMessage());
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                statusLayoutManager.showEmptyLayout();
            }

            @Override
            public void onResponse(String response, int id) {
                mRefreshLayout.finishRefresh(true);
                mRefreshLayout.finishLoadMore(true);
                statusLayoutManager.showSuccessLayout();

                // Exceptions in parsing or handling are caught without any message. The fused
                // request starts only if the parse and the loop before it succeed.
                try {
                    LogUtils.i("我的订单" + response);
                    OrderListBean orderListBean = JSON.parseObject(response, OrderListBean.class);

                    // Example: a page with 3 member orders adds 3 entries of type 1 to content.
                    // Null data adds nothing, but the fused request is still started.
                    if (orderListBean.getData() != null && orderListBean.getData().getContent().size() != 0) {
                        for (OrderBean orderBean : orderListBean.getData().getContent()) {
                            orderBean.setType(1);
                            content.add(orderBean);
                        }
                    }

                    // Issued before the isLast check, so the fused list loads even when this
                    // endpoint reports its last page.
                    getMemberFuseOrderList();

                    if (orderListBean.getData().isLast()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {

                }


            }
        });
    }

    /**
     * 获取融合会员订单列表，并与已取到的订单一起显示
     */
    private void getMemberFuseOrderList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", 30 + "");
        LogUtils.i(map.toString());
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseOrderList")).params(map);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        RequestCall requestCall = getBuilder.build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the adapter is not updated, so member orders already added to content
                // for this page are not shown, and the empty layout appears.
                LogUtils.e(e.getMessage());
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                statusLayoutManager.showEmptyLayout();
            }

            @Override
            public void onResponse(String response, int id) {
                mRefreshLayout.finishRefresh(true);
                mRefreshLayout.finishLoadMore(true);
                statusLayoutManager.showSuccessLayout();

                try {
                    LogUtils.i("我的订单融合会员" + response);
                    OrderListBean orderListBean = JSON.parseObject(response, OrderListBean.class);

                    if (orderListBean.getData() != null && orderListBean.getData().getContent().size() != 0) {
                        for (OrderBean orderBean : orderListBean.getData().getContent()) {
                            orderBean.setType(2);
                            content.add(orderBean);
                        }
                    }
                    // Example: 3 member orders plus 2 fused orders give the adapter 5 rows on page
                    // 0; if both lists are empty, the empty layout is shown.
                    if (page == 0) {
                        if (content == null || content.size() == 0) {
                            statusLayoutManager.showEmptyLayout();
                        }

                        mAdapter.setNewInstance(content);

                    } else {
                        mAdapter.addData(content);
                    }

                    // The fused endpoint's last-page flag also ends load-more, and it is read only
                    // when data is present.
                    if (orderListBean.getData() != null && orderListBean.getData().isLast()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                } catch (Exception e) {
                    // Unlike in getList, a parsing or handling error here shows the empty layout.
                    statusLayoutManager.showEmptyLayout();
                }
            }

        });
    }

    /**
     * 确认订单
     *
     * @param type    订单类型，1-会员订单，2-融合会员订单
     * @param orderId 订单id
     */
    private void confirm(int type, String orderId) {
        String url;
        // Type 1 confirms through the order endpoint; any other type, including the 2 set for
        // fused orders, uses the fused endpoint.
        if (type == 1) {
            url = "/mine/order/confirm";
        } else {
            url = "/mine/fuseOrder/confirm";
        }

        LogUtils.i(InterfaceUrl.getInterfaceUrl(url));
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl(url)).params(map);

        // Unlike the list requests, this adds the Authorization header even when the token is
        // empty.
        postFormBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        RequestCall requestCall = postFormBuilder.build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, and the list stays as it is.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("订单详情" + response);
                BaseBean orderBaseBean = JSON.parseObject(response, BaseBean.class);
                // On code "000", autoRefresh runs onRefresh, which clears content and reloads page
                // 0 from the server.
                if (orderBaseBean.getCode().equals("000")) {
                    ToastUtil.showShort("确认成功");
                    mRefreshLayout.autoRefresh();
                }

            }
        });
    }
}
