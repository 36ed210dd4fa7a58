/*
 * Lists supply or purchase records page by page, with keyword, category and area filters, an ad
 * banner, and SmartRefreshLayout pull-to-refresh and load-more. Each filter change ends in
 * autoRefresh, whose onRefresh handler resets page to 0, rereads the keyword, reloads the ad and
 * sets the refresh flag. loadData builds the query from mClassifyID, district, keyWord, page and
 * supplyType and sends it to /supply/getList. The response either replaces or extends
 * supplyDemandBeans, depending on whether the refresh or the LoadMore flag is set. Item taps open
 * SupplyDemandDetailsActivity with the record id, and a SupplyRefreshBus event also triggers a
 * refresh.
 */
package com.callevo.paraffin.ui.activity.supply;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.supply.SupplyDemandRecyclerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.SupplyRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.supply.SupplyDemandBean;
import com.callevo.paraffin.entity.supply.SupplyDemandListBean;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.SetAdvertisementViewUtil;
import com.callevo.paraffin.view.ClearWriteEditText;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.view.WrapContentLinearLayoutManager;
import com.callevo.paraffin.view.popup.SupplyDemandClassifyPopupWindow;
import com.elvaza.framelibrary.banner.BannerView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;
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
 * 供求列表：extras supplyType（"2" 供应，"4" 采购）与 title；搜索、分类、地区筛选，广告，下拉刷新与加载更多。
 */
public class SupplyDemandListActivity extends MyBaseActivity
        implements SupplyDemandClassifyPopupWindow.OnSupplyDemandClassifyPopClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener {
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_search)
    TextView mSearchTv;
    @BindView(R.id.id_recycler_view_demand_supply)
    RecyclerView mRecyclerViewFuelSupplyDemand;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_tv_select_classify)
    TextView mClassifyNameTv;    //分类名称
    @BindView(R.id.id_iv_select_classify)
    ImageView mClassifyIv;    //分类图标
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;    //地区图标
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;    //地区名

    /**
     * Rows shown by the adapter. The list is changed in place and the adapter is then notified, so
     * it is never reassigned.
     */
    private List<SupplyDemandBean> supplyDemandBeans = new ArrayList<>();
    private SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;
    private SupplyDemandClassifyPopupWindow supplyDemandClassifyPopupWindow;
    private AreaLinkageMenuPoup mAreaPopupWindow;    //区域联动
    private String title;
    private String supplyType;
    /**
     * Empty until a category is picked; it is sent unchanged as the category parameter.
     */
    private String mClassifyID = "";
    /**
     * Empty both when no area has been picked and when 全国 was picked.
     */
    private String district = "";      //地区
    private String keyWord = "";       //关键字
    /**
     * Zero-based page index, sent together with a fixed page size of 10.
     */
    private int page = 0;      //页数
    /**
     * Tells the response handler to append. It is cleared after every response or failure.
     */
    private boolean LoadMore = false;    //加载更多是true
    /**
     * Tells the response handler to replace the whole list. It is cleared after every response or
     * failure.
     */
    private boolean refresh = false;   //刷新数据是true

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_list;
    }

    @Override
    protected void initBundle() {
        supplyType = getIntent().getStringExtra("supplyType");
        title = getIntent().getStringExtra("title");
        // With no type extra, the screen behaves as the supply list, type "2".
        if (StringUtils.isEmpty(supplyType)) {
            supplyType = "2";
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewFuelSupplyDemand.setLayoutManager(manager);

        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mClassifyIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        supplyDemandClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity, mClassifyIv);

        setSupplyRecyclerAdapter();
        // The first load sets page and refresh directly instead of calling autoRefresh, so its
        // response replaces the empty list.
        page = 0;
        keyWord = mEtSearch.getText().toString().trim();
        refresh = true;
        loadAdvertisement();
        loadData();
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText(title)
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
    }

    /**
     * 供求广告，位置与供求类型相同
     */
    private void loadAdvertisement() {
        BannerView bannerView = findViewById(R.id.id_iv_advertisement);
        SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity, bannerView, 5, 2);
        setAdvertisementViewUtil.loadSupplyDemandAdvertisement(supplyType, "2147483647");
    }

    private void setSupplyRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeans);
        mRecyclerViewFuelSupplyDemand.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            // The id is turned into a string by concatenation, because the details screen reads it
            // as a string extra.
            bundle.putString("supplyId", supplyDemandBeans.get(position).getId() + "");
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void initListener() {
        supplyDemandClassifyPopupWindow.setSupplyDemandClassifyPopClickListener(this);
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, onError steps it
                // back so the same page is asked for again.
                page++;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the no-more-data state is what lets load-more work again after an
                // earlier response reported the last page.
                mSmartRefreshLayout.resetNoMoreData();
                page = 0;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                // A refresh reloads the ad as well as the list; load-more does not.
                loadAdvertisement();
                refresh = true;
            }
        });
        // 关键字清除后刷新数据
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This only fires when the box becomes empty while a keyword was in use. For
                // example, searching "蜡" and then clearing the box resets keyWord and reloads the
                // unfiltered list, while clearing an already unused box does nothing.
                if (charSequence.length() == 0 && StringUtils.isNotEmpty(keyWord)) {
                    keyWord = "";
                    mSmartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Sends the current filters and page, then uses the flags to decide what to do with the
     * result. The loading indicators are finished on both success and failure.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("category", mClassifyID);
        params.put("title", keyWord);
        params.put("size", "10");
        params.put("district", district);
        params.put("page", page + "");
        params.put("supplyType", supplyType);    // 供应（2） or 采购 （4）
        // Status is fixed at 1, the value the details screen labels as started.
        params.put("status", "1");

        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(params);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("供求列表" + e.toString());
                // Only a failed load-more rolls the page back. For example, if loading page 2
                // fails, page returns to 1 and the next pull asks for 2 again; a failed refresh
                // leaves page at 0.
                if (LoadMore && page > 0) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                // Both indicators are finished because the failure may belong to either a refresh
                // or a load-more.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供求列表" + response);
                SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                // The content list is read without a code check, and it is appended or used as the
                // replacement as it stands.
                List<SupplyDemandBean> content = supplyDemandListBean.getData().getContent();
                // A refresh replaces the rows and a load-more appends them. If neither flag is
                // set, the rows are left alone, but the indicators are still finished.
                if (refresh) {
                    supplyDemandBeans.clear();
                    supplyDemandBeans.addAll(content);
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();
                }
                if (LoadMore) {
                    supplyDemandBeans.addAll(content);
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();
                }
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
                // When the server reports the last page, further load-more attempts are blocked
                // until the next refresh resets this state.
                if (supplyDemandListBean.getData().isLast()) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @OnClick({R.id.id_rl_select_area, R.id.id_tv_release, R.id.id_tv_search, R.id.id_rl_select_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_classify:
                // Tapping the category bar toggles its popup: it shows the popup when hidden and
                // closes it when shown.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!supplyDemandClassifyPopupWindow.isShowing()) {
                    supplyDemandClassifyPopupWindow.show(view, 0, 1);
                } else {
                    supplyDemandClassifyPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_area:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.id_tv_release:
                //再次判断登录
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                //判断信息是否完善
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                // Type "2" opens the supply release screen; every other type opens the purchase
                // release screen.
                if ("2".equals(supplyType)) {      //跳转供应页面
                    UiManager.startActivity(mActivity, SupplyReleaseActivity.class);
                } else {      // 采购
                    UiManager.startActivity(mActivity, DemandReleaseActivity.class);
                }
                break;
            case R.id.id_tv_search:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                keyWord = mEtSearch.getText().toString().trim();
                // An empty search only shows a toast. Clearing an active keyword is handled by the
                // text watcher instead.
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                    return;
                }
                mSmartRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * 分类选择
     */
    @Override
    public void OnSupplyDemandClassifyPopClickListener(String classifyID, String classifyName) {
        mClassifyNameTv.setText(classifyName);
        mClassifyID = classifyID;
        // onRefresh resets page to 0 again, so this assignment is repeated there.
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        supplyDemandClassifyPopupWindow.dismiss();
    }

    /**
     * 地区选择；“全国”不按地区筛选
     */
    @Override
    public void OnLinkageMenuClickListener(String area, String fullArea) {
        mAreaNameTv.setText(fullArea);
        district = fullArea;
        // Picking 全国 still shows that label, but it sends an empty district, so the list is not
        // filtered by area.
        if ("全国".equals(fullArea)) {
            district = "";
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    /**
     * 发布或删除供求后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyRefreshBus supplyRefreshBus) {
        // This runs on the main thread, which lets autoRefresh touch the refresh layout directly.
        mSmartRefreshLayout.autoRefresh();
    }
}
