/*
 * Shows a paged, filterable list of purchase postings (supply type "4") with an ad banner, a
 * keyword search box, a category popup and an area popup. initView builds the list, banner and
 * popups and sends the first request, and initListener then wires refresh, load-more and the
 * search box. Every filter change follows the same path: update a field (mClassifyID, district,
 * keyWord or page), call autoRefresh or loadData, and let loadData send all those fields as query
 * parameters. The refresh and LoadMore flags tell the response callback whether to replace or
 * append to the shared supplyDemandBeans list, and page is rolled back when a load-more fails.
 */
package com.callevo.paraffin.ui.fragment.mine;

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
import com.callevo.paraffin.bus.SupplyRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.advertisement.AdvertisementBean;
import com.callevo.paraffin.entity.supply.SupplyDemandBean;
import com.callevo.paraffin.entity.supply.SupplyDemandListBean;
import com.callevo.paraffin.ui.activity.supply.DemandReleaseActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.paraffin.ui.activity.supply.SupplyReleaseActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.SetAdvertisementViewUtil;
import com.callevo.paraffin.utlis.TextAnimation;
import com.callevo.paraffin.view.ClearWriteEditText;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.view.WrapContentLinearLayoutManager;
import com.callevo.paraffin.view.popup.SupplyDemandClassifyPopupWindow;
import com.elvaza.framelibrary.banner.BannerView;
import com.elvaza.framelibrary.base.BaseFragment;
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
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供需模块
 */
public class DemandFragment extends BaseFragment
        implements SupplyDemandClassifyPopupWindow.OnSupplyDemandClassifyPopClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener, View.OnClickListener {
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_search)
    TextView mSearchTv;
    @BindView(R.id.id_recycler_view_demand_supply)
    RecyclerView mRecyclerViewFuelSupplyDemand;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Backing list handed to the adapter; the response callback clears and refills it on refresh
     * and appends to it on load-more, and item clicks index into it by position.
     */
    List<SupplyDemandBean> supplyDemandBeans = new ArrayList<>();
    String title;
    TitleBuilderView mTitleView;
    /**
     * Sent as the supplyType query parameter and to the banner loader; onClick compares it with
     * "2" to choose which release screen to open.
     */
    String supplyType;
    SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;
    @BindView(R.id.id_tv_select_classify)
    TextView mClassifyNameTv;    //分类名称
    @BindView(R.id.id_iv_select_classify)
    ImageView mClassifyIv;    //分类图标
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;    //地区图标
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;    //地区名
    private SupplyDemandClassifyPopupWindow supplyDemandClassifyPopupWindow;
    /**
     * Stays an empty string until a category is picked, so the default request sends an empty
     * category value.
     */
    private String mClassifyID = "";
    private String district = "";      //地区
    private String keyWord = "";       //关键字
    /**
     * Zero-based page index sent to the server; it is reset to 0 for every refresh or filter
     * change, raised by load-more and lowered again if that load fails.
     */
    private int page = 0;      //页数
    /**
     * 供需状态
     */
    private String isSupplySeek = "";

    private List<AdvertisementBean> content;
    private AreaLinkageMenuPoup mAreaPopupWindow;    //区域联动

    /**
     * The response callback reads both flags: refresh replaces the list and LoadMore appends to
     * it; both are cleared after every response or error.
     */
    private boolean LoadMore = false;    //加载更多是true
    private boolean refresh = false;   //刷新数据是true

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_demand;
    }

    @Override
    protected void initView() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewFuelSupplyDemand.setLayoutManager(manager);
        title = "采购列表";

        // Fixed to "4" here; the list request, the banner and both release buttons read this
        // value.
        supplyType = "4";

        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);

        mClassifyIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        supplyDemandClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity, mClassifyIv);

        mTitleView = new TitleBuilderView(getContentView())
                .setMiddleTitleText(title)
                .setRightText("免费发布")
                .setRightTextListener(this);

        /**
         * 给右上角文字设置动画
         */
        TextView right_textview = mTitleView.getRight_textview();
        TextAnimation.startShakeByProperty(right_textview, 0.8f, 1.2f, 11, 2000);

        mTitleView.getRight_textview().setTextColor(getResources().getColor(R.color.red_ec1010));

        setSupplyRecyclerAdapter();
        page = 0;
        /**
         * 关键字
         */
        keyWord = mEtSearch.getText().toString().trim();

        // Marks the first request as a refresh so that its response fills the empty list instead
        // of being ignored.
        refresh = true;
        /**
         * 供需广告
         */
        BannerView bannerView = mView.findViewById(R.id.id_iv_advertisement);
        SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity, bannerView, 5, 2);
        setAdvertisementViewUtil.loadSupplyDemandAdvertisement(supplyType, "2147483647");

        loadData();

    }

    private void setSupplyRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeans);
        mRecyclerViewFuelSupplyDemand.setAdapter(supplyDemandRecyclerAdapter);

        // The adapter's position indexes supplyDemandBeans, and the item id is passed to the
        // details screen as a string under "supplyId".
        supplyDemandRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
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
                // Page is advanced before the request so that loadData asks for the next page; for
                // example, if page 2 fails, onError drops back to 1 and the next load-more asks
                // for 2 again.
                page++;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                // Set after loadData is called; the response callback reads it to append rather
                // than replace.
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state that the last-page response sets, so load-more
                // works again after a refresh.
                mSmartRefreshLayout.resetNoMoreData();

                // Starts over at page 0 with the current text in the box; refresh=true below makes
                // the response replace the list.
                page = 0;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                /**
                 * 供需广告
                 */
                BannerView bannerView = mView.findViewById(R.id.id_iv_advertisement);
                // The banner is reloaded on each pull-to-refresh, with the same arguments as in
                // initView.
                SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity, bannerView, 5, 2);
                setAdvertisementViewUtil.loadSupplyDemandAdvertisement(supplyType, "2147483647");

                refresh = true;
            }
        });
    /**
     * 关键字清除后刷新数据
     */
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Acts only when the box becomes empty while a keyword was active: the keyword is
                // cleared and a refresh reloads the list without the title filter. Clearing a
                // keyword that is already empty does nothing, so no extra refresh is started.
                if (charSequence.length() == 0) {
                    if (StringUtils.isNotEmpty(keyWord)) {
                        keyWord = "";
                        mSmartRefreshLayout.autoRefresh();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    private void loadData() {
        /**
         *  网络请求数据
         */
        Map<String, String> params = new HashMap<>();
        params.put("category", mClassifyID);
        params.put("title", keyWord);
        params.put("size", "10");
        params.put("district", district);
        params.put("page", page + "");
        params.put("supplyType", supplyType);    // 供需（2） or 采购 （4）
        params.put("status", "1");

        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(params);
        // The Authorization header is added only when a token is present; without one the request
        // is sent without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("供求列表" + e.toString());
                // Undoes the page increment from onLoadMore so that the same page is requested
                // again next time.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                // Calling both finish methods with false ends whichever indicator is running and
                // marks it as failed.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供求列表" + response);

                SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                // This local list shadows the field, which is why the code below uses
                // DemandFragment.this to reach the adapter's backing list.
                List<SupplyDemandBean> supplyDemandBeans = supplyDemandListBean.getData().getContent();

                // Recreates the adapter if it is null before the calls below notify it.
                if (null == supplyDemandRecyclerAdapter) {
                    setSupplyRecyclerAdapter();
                }

                // A refresh replaces the whole list; if neither flag is set, the response leaves
                // the displayed list unchanged.
                if (refresh) {
                    DemandFragment.this.supplyDemandBeans.clear();
                    DemandFragment.this.supplyDemandBeans.addAll(supplyDemandBeans);
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();
                }

                if (LoadMore) {
                    DemandFragment.this.supplyDemandBeans.addAll(supplyDemandBeans);
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();
                }

                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);

                // When the server marks the page as the last, load-more is switched off until
                // onRefresh calls resetNoMoreData.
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
                // Ignores rapid repeat taps; otherwise each tap toggles the popup open or closed.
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
                /**
                 * 再次判断登录
                 */
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                /**
                 * 判断信息是否完善
                 */
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }

                // This button passes supplyType to the release screen in a bundle, while the title
                // button opens it without one.
                Bundle bundle = new Bundle();
                bundle.putString("supplyType", supplyType);
                UiManager.startActivity(mActivity, DemandReleaseActivity.class, bundle);
                break;
            case R.id.id_tv_search:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // An empty box shows a prompt and sends no request; otherwise autoRefresh runs
                // onRefresh, which reads the box again and reloads from page 0.
                keyWord = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                    return;
                }
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                mSmartRefreshLayout.autoRefresh();

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right_textview:
                //再次判断登录
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                //判断信息是否完善
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }

                // supplyType is assigned only in initView, where it is set to "4", so this branch
                // opens DemandReleaseActivity.
                if ("2".equals(supplyType)) {      //跳转供应页面
                    UiManager.startActivity(mActivity, SupplyReleaseActivity.class);
                } else {      // 采购
                    UiManager.startActivity(mActivity, DemandReleaseActivity.class);
                }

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
        // autoRefresh starts the refresh listener, which sends the new category with page 0 and
        // replaces the list.
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        supplyDemandClassifyPopupWindow.dismiss();
    }

    /**
     * Runs on the thread that posts the event; any SupplyRefreshBus event reloads the list through
     * the same refresh path.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyRefreshBus supplyRefreshBus) {
        //供求列表刷新
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * 地区选择
     */
    @Override
    public void OnLinkageMenuClickListener(String area, String fullArea) {
        mAreaNameTv.setText(fullArea);
        district = fullArea;
        // The nationwide choice "全国" is sent as an empty district so the request has no area
        // filter, while the label still shows the chosen text.
        if ("全国".equals(fullArea)) {
            district = "";
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();
    }
}
