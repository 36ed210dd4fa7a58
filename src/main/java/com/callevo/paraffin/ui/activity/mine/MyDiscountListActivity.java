/*
 * Shows the user's coupons in a paged, pull-to-refresh list with two tabs, one for unused coupons
 * and one for expired ones. Choosing a tab, refreshing, loading more or tapping the empty layout
 * each set page and then call getList. getList requests one page of ten and either replaces or
 * appends the adapter's data. Tapping an unused coupon either posts it as a DiscountSelEvent and
 * closes the screen, when where equals OPEN_VIP, or opens the member list. page and useStatus are
 * shared state that each request reads when it is built.
 */
package com.callevo.paraffin.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.mine.DiscountAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.DiscountSelEvent;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.mine.DiscountBean;
import com.callevo.paraffin.entity.mine.DiscountListBean;
import com.callevo.paraffin.ui.activity.member.MyMoreMemberListActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的优惠券
 */
public class MyDiscountListActivity extends MyBaseActivity {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.sm_refresh)
    SmartRefreshLayout smRefresh;
    @BindView(R.id.tv_no_use)
    TextView tvNoUse;
    @BindView(R.id.tv_lose)
    TextView tvLose;
    private StatusLayoutManager statusLayoutManager;
    private DiscountAdapter discountAdapter;
    /**
     * Sent as the useStatus query value: 0 for the unused tab and 2 for the expired tab. Item
     * clicks are refused while it is 2.
     */
    int useStatus = 0;

    /**
     * Zero-based page index sent with each request. A response on page 0 replaces the list, and a
     * response on any higher page appends to it.
     */
    private int page = 0;

    /**
     * Values expected in the "where" intent extra. Only OPEN_VIP is compared, so any other value
     * makes a coupon tap open the member list.
     */
    public static final String MINE = "MINE";
    public static final String OPEN_VIP = "OPEN_VIP";

    /**
     * Replaced in initView by the "where" intent extra and compared with OPEN_VIP when a coupon is
     * tapped.
     */
    private String where="";

    @Override
    protected int initLayout() {
        return R.layout.activity_my_discount;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        where = getIntent().getStringExtra("where");
        rlv.setLayoutManager(new LinearLayoutManager(this));
        discountAdapter = new DiscountAdapter();
        rlv.setAdapter(discountAdapter);


        // Starts on the unused tab, and that call also issues the first request, since initData
        // loads nothing.
        setUseState(false);
    }

    /**
     * Switches tabs: it marks exactly one tab as selected, maps lose to useStatus 2 or 0, and
     * reloads from page 0 so the new list replaces the old one.
     */
    private void setUseState(boolean lose) {
        tvNoUse.setSelected(!lose);
        tvLose.setSelected(lose);
        useStatus = lose ? 2 : 0;
        page = 0;
        getList();
    }

    @Override
    protected void initTitle() {
        TitleBuilderView titleBuilderView = new TitleBuilderView(this);
        titleBuilderView.setMiddleTitleText("我的优惠券").setLeftImageRes(R.mipmap.icon_back).setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initData() {

    }

    /**
     * Requests the current page, ten items at a time, for the current useStatus. The access token,
     * when non-empty, is sent as an Authorization header prefixed with bearer.
     */
    void getList() {
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/mine/getMyCouponList"));
        Map<String, String> map = new HashMap<>();
        map.put("page", page+"");
        map.put("size", 10 + "");
        map.put("useStatus", useStatus + "");
        LogUtils.i(map.toString());
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMyCouponList")).params(map);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        RequestCall requestCall = getBuilder.build();
        // Captures the page this request was made for, so the error handler can tell whether a
        // later refresh or load-more has already changed page.
        final int requestPage = page;
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(e.getMessage());
                smRefresh.finishRefresh(false);
                smRefresh.finishLoadMore(false);
                // Example: a load-more moves page to 2 and that request fails; if page is still 2,
                // it drops back to 1, so the next load-more asks for page 2 again.
                if (requestPage > 0) {
                    // A failed load-more steps the page back and keeps the loaded coupons shown.
                    if (page == requestPage) {
                        // Decrements only while page still matches; if a refresh has reset it to 0
                        // in the meantime, it is left alone.
                        page--;
                    }
                    return;
                }
                // On a first-page network error the empty layout is shown; its child click resets
                // to page 0 and retries.
                statusLayoutManager.showEmptyLayout();
            }

            @Override
            public void onResponse(String response, int id) {
                // The success layout is shown before parsing, so a response whose code is not
                // "000" leaves the current list visible and unchanged.
                smRefresh.finishRefresh(true);
                smRefresh.finishLoadMore(true);
                statusLayoutManager.showSuccessLayout();
                LogUtils.i("我的优惠券" + response);
                DiscountListBean discountListBean = JSON.parseObject(response, DiscountListBean.class);

                // Only code "000" updates the list; any other code is ignored without a message.
                if (discountListBean.getCode().equals("000")) {
                    List<DiscountBean> discountBeans = discountListBean.getData().getContent();

                    // A last page stops the footer from offering further load-more.
                    if (discountListBean.getData().isLast()) {
                        smRefresh.finishLoadMoreWithNoMoreData();
                    }

                    // Chooses replace or append from page as it is at response time, not from
                    // requestPage.
                    if (page == 0) {
                        // An empty first page shows the empty layout, whose child click retries
                        // from page 0, and the adapter is still reset to the empty data.
                        if (discountBeans == null || discountBeans.size() == 0) {
                            statusLayoutManager.showEmptyLayout();
                        }

                        discountAdapter.setNewInstance(discountBeans);

                    } else {
                        discountAdapter.addData(discountBeans);
                    }

                }

            }
        });


    }

    @Override
    protected void initListener() {
        // Expired coupons cannot be chosen, repeated taps caught by NoDoubleClickUtils are
        // dropped, and nothing else happens unless againJudgeLogin confirms the login.
        discountAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (useStatus==2){
                ToastUtil.showShort("优惠券已经过期了");
                return;
            }
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }

            if (CheckLoginDialog.againJudgeLogin(mActivity)) {

                // When where equals OPEN_VIP, the tapped coupon is posted on the default EventBus
                // and the screen closes; otherwise the member list is opened.
                if (where.equals(OPEN_VIP)){
                    EventBus.getDefault().post(new DiscountSelEvent(discountAdapter.getItem(position)));
                    finish();
                }else {
                    startActivity(new Intent(this,MyMoreMemberListActivity.class));
                }

            }
        });

        // Wraps the refresh layout so the empty and success states can take its place. The default
        // empty-click view is hidden, and any child click in the empty layout reloads page 0.
        statusLayoutManager = new StatusLayoutManager.Builder(smRefresh)
                .setDefaultEmptyClickViewVisible(false)

                .setOnStatusChildClickListener(new OnEmptyClick() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        page = 0;
                        getList();
                    }

                }).build();

        smRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page before requesting; a failed request steps it back.
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 0, so its response replaces the list instead of
                // appending.
                page = 0;
                getList();
            }
        });

    }

    /**
     * Reached through the debounced click listeners set in MyDiscountListActivity_ViewBinding;
     * both tab labels route here and are told apart by view id.
     */
    @OnClick({R.id.tv_no_use, R.id.tv_lose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_use:
                setUseState(false);
                break;
            case R.id.tv_lose:
                setUseState(true);
                break;
        }
    }
}
