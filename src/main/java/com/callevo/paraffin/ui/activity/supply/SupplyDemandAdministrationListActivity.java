/*
 * Shows a paged, filterable list of supply and purchase posts fetched from /supply/getList, 10 per
 * page, and opens a detail screen when an item is tapped. Pull-to-refresh, the search button, the
 * three filter popups and a SupplyDemandRefreshBus event all lead to loadData, which builds its
 * query from the shared filter fields and page. The refresh and LoadMore flags are set by
 * whichever path started the request, and they tell the response handler whether to replace or
 * append to supplyDemandBeanList. Both flags are cleared when a request ends, on success or
 * failure. initListener relies on the popups that initView creates.
 */
package com.callevo.paraffin.ui.activity.supply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.supply.SupplyDemandAdministrationRecyclerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.SupplyDemandRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.supply.SupplyDemandBean;
import com.callevo.paraffin.entity.supply.SupplyDemandListBean;
import com.callevo.paraffin.view.ClearWriteEditText;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.view.popup.MySelectionStatePopupWindow;
import com.callevo.paraffin.view.popup.MySupplyDemandPopupWindow;
import com.callevo.paraffin.view.popup.SupplyDemandClassifyPopupWindow;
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
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to all three filter popups and, through onClick, to the title bar's back image.
 */
public class SupplyDemandAdministrationListActivity extends MyBaseActivity
        implements MySelectionStatePopupWindow.OnSelectionStatePopClickListener,
        SupplyDemandClassifyPopupWindow.OnSupplyDemandClassifyPopClickListener,
        MySupplyDemandPopupWindow.OnSupplyDemandPopClickListener, View.OnClickListener {


    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_search)
    TextView mTvSearch;
    @BindView(R.id.id_tv_select_classify)
    TextView mTvSelectClassify;
    @BindView(R.id.id_iv_select_classify)
    ImageView mIvSelectClassify;
    @BindView(R.id.id_tv_select_selection_state)
    TextView mTvSelectSelectionState;
    @BindView(R.id.id_iv_select_selection_state)
    ImageView mIvSelectSelectionState;
    @BindView(R.id.id_recycler_view_supply_seek_administration)
    RecyclerView mRecyclerViewSupplySeekAdministration;
    @BindView(R.id.id_smart_refresh_layout_supply_seek_administration)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_tv_select_type)
    TextView mTvSelectType;
    @BindView(R.id.id_iv_select_type)
    ImageView mIvSelectType;
    /**
     * Mark what started the pending request: refresh replaces the list and LoadMore appends to it.
     * If neither is set when a response arrives, its items are dropped, but the indicators still
     * finish.
     */
    boolean LoadMore = false, refresh = false;
    /**
     * Backing list given to the adapter; the item click handler also reads it by position, so it
     * must match what is shown.
     */
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    SupplyDemandAdministrationRecyclerAdapter supplyRecyclerAdapter;
    /**
     * Page index sent to the server: refreshes reset it to 0 and each load-more adds one.
     */
    private int page = 0;
    private MySelectionStatePopupWindow mySelectionStatePopupWindow;
    private MySupplyDemandPopupWindow mySupplyDemandPopupWindow;
    private SupplyDemandClassifyPopupWindow mClassifyPopupWindow;
    /**
     * status and district go into every request; status is "" when All is picked.
     */
    private String areaId = "", keyWord = "", status = "", district = "";
    private String mClassifyID = "";
    /**
     * Sent as supplyType: "" for All, "2" for the supply label, "4" for the purchase label.
     */
    private String isSupplySeek = "";

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_list_administration;
    }

    @Override
    protected void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewSupplySeekAdministration.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewSupplySeekAdministration.setLayoutManager(manager);

        mIvSelectType.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        // The popups are built here so that initListener can attach this activity to them.
        mySupplyDemandPopupWindow = new MySupplyDemandPopupWindow(mActivity, mIvSelectType);

        mIvSelectClassify.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        mClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity, mIvSelectClassify);

        mIvSelectSelectionState.setImageResource(R.mipmap.icon_arrow_solid_down);
        mySelectionStatePopupWindow = new MySelectionStatePopupWindow(mActivity, mIvSelectSelectionState);
    }

    @Override
    protected void initTitle() {
        // The title text means supply and demand management; back-image clicks go to onClick,
        // which finishes the activity.
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("供求管理")
                .setLeftTextOrImageListener(this);

    }

    @Override
    protected void initData() {
        setSupplyRecyclerAdapter();
        page = 0;
        loadData();
        // The flag is set after the request is issued, but it is only read when the response
        // callback runs, so this first page replaces the empty list.
        refresh = true;
    }

    private void setSupplyRecyclerAdapter() {
        supplyRecyclerAdapter = new SupplyDemandAdministrationRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewSupplySeekAdministration.setAdapter(supplyRecyclerAdapter);
        // Opens the detail screen, passing the tapped item's id under "supplyId".
        supplyRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", supplyDemandBeanList.get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandAdministrationDetailsActivity.class, bundle);
        });

    }

    @Override
    protected void initListener() {
        mySupplyDemandPopupWindow.setSupplyDemandPopClickListener(this);
        mClassifyPopupWindow.setSupplyDemandClassifyPopClickListener(this);
        mySelectionStatePopupWindow.setSelectionStatePopClickListener(this);
        // A single listener serves both gestures; each one sets its own flag so that onResponse
        // knows how to apply the page.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request. On error it is rolled back, so the
                // next load-more asks for the same page again.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                loadData();
                refresh = true;
            }
        });

    }

    /**
     * Sends one GET for the current page and filters. The Authorization header is added only when
     * an access token exists.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("category", mClassifyID);
        map.put("title", keyWord);
        // Fixed page size of 10 items per request.
        map.put("size", "10");
        map.put("page", page + "");
        map.put("district", district);
        map.put("supplyType", isSupplySeek);
        map.put("status", status);
        LogUtils.i(map.toString());
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(map);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("采购列表" + e.toString());
                finishFailedLoad();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("采购列表" + response);
                SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                // Only code "000" counts as success. Other codes leave the list unchanged and end
                // the load as failed. A null body or data would throw here.
                if ("000".equals(supplyDemandListBean.getCode())) {
                    List<SupplyDemandBean> supplyDemandBeans = supplyDemandListBean.getData().getContent();
                    // Recreates the adapter if it is missing, so the notify calls below have a
                    // target.
                    if (supplyRecyclerAdapter == null) {
                        setSupplyRecyclerAdapter();
                    }
                    // A refresh replaces the list: with 25 items shown, page 0 returning 10 leaves
                    // exactly those 10. A load-more appends: 10 shown plus 10 from page 1 gives
                    // 20.
                    if (refresh) {
                        supplyDemandBeanList.clear();
                        supplyDemandBeanList.addAll(supplyDemandBeans);
                        supplyRecyclerAdapter.notifyDataSetChanged();

                    }
                    if (LoadMore) {
                        supplyDemandBeanList.addAll(supplyDemandBeans);
                        supplyRecyclerAdapter.notifyDataSetChanged();

                    }
                    refresh = false;
                    LoadMore = false;
                    // Both indicators are finished, because the flags that recorded which gesture
                    // was active have just been cleared.
                    mSmartRefreshLayout.finishRefresh(true);
                    mSmartRefreshLayout.finishLoadMore(true);
                    // When the server marks this page as the last, load-more ends with the
                    // no-more-data state.
                    if (supplyDemandListBean.getData().isLast()) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();

                    }
                } else {
                    finishFailedLoad();
                }
            }
        });
    }

    /**
     * Shared by transport errors and non-"000" codes. Example: a load-more that raised page from 2
     * to 3 and then failed puts it back to 2, while a failed refresh leaves page at 0. Both
     * indicators finish as failed.
     */
    private void finishFailedLoad() {
        if (LoadMore && page > 0) {
            page--;
        }
        refresh = false;
        LoadMore = false;
        mSmartRefreshLayout.finishRefresh(false);
        mSmartRefreshLayout.finishLoadMore(false);
    }


    /**
     * Called through the binding class for the search button and the three filter rows.
     */
    @OnClick({R.id.id_tv_search, R.id.id_rl_select_classify,
            R.id.id_rl_select_selection_state, R.id.id_rl_select_type})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.id_tv_search:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The keyword is captured only when the button is tapped, so typing alone does not
                // change the query.
                keyWord = mEtSearch.getText().toString();
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                page = 1;
                // autoRefresh plays the pull animation and calls onRefresh, which resets page to 0
                // and sets refresh, so the result replaces the list.
                mSmartRefreshLayout.autoRefresh();
                break;
            case R.id.id_rl_select_type:
                // Each filter row toggles its popup: it shows the popup if hidden and dismisses it
                // if open.
                if (!mySupplyDemandPopupWindow.isShowing()) {
                    mySupplyDemandPopupWindow.show(view, 0, 1);
                } else {
                    mySupplyDemandPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_classify:
                if (!mClassifyPopupWindow.isShowing()) {
                    mClassifyPopupWindow.show(view, 0, 1);
                } else {
                    mClassifyPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_selection_state:
                if (!mySelectionStatePopupWindow.isShowing()) {
                    mySelectionStatePopupWindow.show(view, 0, 1);
                } else {
                    mySelectionStatePopupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void OnSupplyDemandPopClickListener(String position, String phoneCode) {
        LogUtils.e("选择状态" + position);
        mTvSelectType.setText(position);
        if ("全部".equals(position)) {
            isSupplySeek = "";
        } else if ("供应".equals(position)) {
            isSupplySeek = "2";

        } else if ("采购".equals(position)) {
            isSupplySeek = "4";

        }
        mySupplyDemandPopupWindow.dismiss();
        mSmartRefreshLayout.autoRefresh();


    }

    @Override
    public void OnSupplyDemandClassifyPopClickListener(String position, String phoneCode) {
        LogUtils.e("选择分类" + phoneCode);
        mTvSelectClassify.setText(phoneCode);
        mClassifyID = position;
        page = 1;
        mSmartRefreshLayout.autoRefresh();
        mClassifyPopupWindow.dismiss();

    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void OnSelectionStatePopClickListener(String position, String phoneCode) {
        mTvSelectSelectionState.setText(position);
        if ("全部".equals(position)) {
            status = "";
        } else if ("启用".equals(position)) {
            status = "1";

        } else if ("屏蔽".equals(position)) {
            status = "0";

        }
        mySelectionStatePopupWindow.dismiss();
        mSmartRefreshLayout.autoRefresh();


    }


    /**
     * Runs on the main thread when a SupplyDemandRefreshBus is posted. It reloads page 0 without
     * the pull animation and replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus refreshListBus) {
        page=0;
        loadData();
        refresh = true;

    }

    /**
     * onEvent receives posts only while the activity is registered with EventBus.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }
}
