/*
 * Shows recommended companies from /card/getRecommendAllList in a grid of three columns, thirty
 * per page, with pull to refresh and load more. Paging uses the same shared state as the card
 * list. A caller sets page, calls loadData, then sets refresh or LoadMore, and the response
 * callback reads that flag. On refresh the callback replaces the adapter's items, on load more it
 * appends them, and then it clears both flags. A tap on a company opens
 * RecommendCompanyDetailActivity with that company's userId.
 */
package com.callevo.paraffin.ui.activity.businesscard;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.businesscard.CompanyAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.businesscard.BusinessCardListBean;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 实力企业: all recommended companies (the home page's "more"), three to a row; a tap opens the
 * company's page as the home grid does.
 */
public class PowerfulEnterpriseActivity extends MyBaseActivity {

    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    private CompanyAdapter companyAdapter;
    /**
     * Set after a load-more request is sent. The callback appends the page, or rewinds page when
     * the request fails.
     */
    boolean LoadMore = false;
    /**
     * Set after a first-page request; the callback then replaces the adapter's items instead of
     * appending.
     */
    boolean refresh = false;
    private int page = 0;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_powerful_enterprise;
    }

    @Override
    protected void initView() {
        mRecyclerView = findView(R.id.id_recycler_view_powerful_enterprise);
        mSmartRefreshLayout = findView(R.id.id_smart_refresh_layout_powerful_enterprise);
        // Three columns, so a page of 30 fills ten rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Created here because initListener registers its click listener on this adapter, so
        // initView has to run first.
        companyAdapter = new CompanyAdapter();
        mRecyclerView.setAdapter(companyAdapter);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("实力企业")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        // refresh is set after the asynchronous call, before its response, so the first page
        // replaces the adapter's empty list.
        page = 0;
        loadData();
        refresh = true;
    }

    @Override
    protected void initListener() {
        companyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            // Only the company's userId is passed on to the detail screen.
            bundle.putString("userId", companyAdapter.getItem(position).getUserId());
            UiManager.startActivity(mActivity, RecommendCompanyDetailActivity.class, bundle);
        });
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, page 1 goes to 2. On an error or a code other than "000", page goes
                // back to 1.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier last page.
                mSmartRefreshLayout.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // Thirty per page: page 0 holds items 0 to 29 and page 2 holds items 60 to 89.
        params.put("size", "30");
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/card/getRecommendAllList")).params(params);
        // The header is added only when a token exists, so guests can also load the list.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i("实力企业" + s);
                BusinessCardListBean bean = JSON.parseObject(s, BusinessCardListBean.class);
                if ("000".equals(bean.getCode())) {
                    if (refresh) {
                        // setList replaces the items and addData appends them; which one runs
                        // depends on the flag set after the request.
                        companyAdapter.setList(bean.getData().getContent());
                    }
                    if (LoadMore) {
                        companyAdapter.addData(bean.getData().getContent());
                    }
                    // Stops further load more until the next refresh resets it.
                    if (bean.getData().isLast()) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    if (LoadMore) {
                        page--;
                    }
                }
                // Both flags are cleared and both indicators are finished after every response.
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
            }
        });
    }
}
