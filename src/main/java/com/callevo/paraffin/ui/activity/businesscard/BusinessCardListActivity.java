/*
 * Lists business cards from /card/getList ten at a time, filtered by an identity and a district
 * chosen in two popups. Paging works through state shared by page, refresh and LoadMore. A caller
 * first sets page, then calls loadData, then sets one of the flags. The response callback reads
 * the flags to choose between replacing and appending, then clears both. A change of either filter
 * calls autoRefresh, which runs onRefresh and reloads from page 0. Tapping a card, after a
 * double-click check and a login check, fetches its details: success opens
 * BusinessCardDetailsActivity, and any other code opens a permission dialog.
 */
package com.callevo.paraffin.ui.activity.businesscard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.businesscard.BusinessCardRecyclerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.businesscard.BusinessCardBean;
import com.callevo.paraffin.entity.businesscard.BusinessCardListBean;
import com.callevo.paraffin.entity.businesscard.CardDetailBean;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.SetViewPermissionDialogUtils;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.view.popup.MyIdentityPopupWindow;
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

import okhttp3.Call;

/**
 * 名片列表: business cards filtered by identity and area, with refresh and load more. Opening a
 * card fetches it from /card/getDetail; a refusal shows the card's permission dialog.
 */
public class BusinessCardListActivity extends MyBaseActivity implements
        MyIdentityPopupWindow.OnIdentityPopClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener {

    @BindView(R.id.id_tv_select_identity)
    TextView mIdentityNameTv;//身份
    @BindView(R.id.id_iv_select_classify)
    ImageView mIdentityIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;//地址
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_recycler_view_business_card)
    RecyclerView mRecyclerViewBusinessCard;
    @BindView(R.id.id_smart_refresh_layout_business_card)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_tv_advertisement)
    TextView mTvAdvertisement;

    /**
     * Set right after a load-more request is sent. When that request fails, it tells the callback
     * to step page back; every callback clears it.
     */
    boolean LoadMore = false;
    /**
     * When true at response time, the list is emptied before the new page is added, so the old
     * content is replaced.
     */
    boolean refresh = false;
    /**
     * Shared with the adapter: the adapter is notified after each change, and item clicks index
     * into this list by position.
     */
    List<BusinessCardBean> businessCardBeanList = new ArrayList<>();
    private BusinessCardRecyclerAdapter businessCardRecyclerAdapter;
    /**
     * Zero-based page index sent to the server; onRefresh resets it to 0 and onLoadMore adds one.
     */
    private int page = 0;
    /**
     * Sent as the district parameter with every request; OnLinkageMenuClickListener sets it.
     */
    private String district = "";//搜索地址
    private String identity = "";//身份
    private AreaLinkageMenuPoup mAreaPopupWindow;//地址弹出框
    private MyIdentityPopupWindow mIdentityPopupWindow;//身份分类弹出框

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_business_card_list;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("名片")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewBusinessCard.setLayoutManager(linearLayoutManager);
        // Both arrows start out pointing down, and each popup receives its arrow view.
        mIdentityIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mIdentityPopupWindow = new MyIdentityPopupWindow(mActivity, mIdentityIv);
    }

    @Override
    protected void initData() {
        // The adapter is built over the same list that loadData fills.
        businessCardRecyclerAdapter = new BusinessCardRecyclerAdapter(mActivity, businessCardBeanList);
        mRecyclerViewBusinessCard.setAdapter(businessCardRecyclerAdapter);
        businessCardRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // Taps that come too close together are dropped. A user who fails the login check is
            // stopped before any request is made.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            getCardDetails(businessCardBeanList.get(position));
        });
        // refresh is set after loadData returns but before its asynchronous response arrives, so
        // the first page is handled as a replacement.
        page = 0;
        loadData();
        refresh = true;
    }

    @Override
    protected void initListener() {
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mIdentityPopupWindow.setOnIdentityPopClickListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If this load fails or returns a code other than "000", page is decremented
                // again. For example, page 2 goes to 3 and a failure brings it back to 2, so the
                // next pull asks for page 3 once more.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears an earlier no-more-data state so that loading more works again after a
                // refresh.
                mSmartRefreshLayout.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        // With size 10, page 0 holds cards 0 to 9 and page 3 holds cards 30 to 39.
        params.put("page", page + "");
        params.put("size", "10");
        params.put("district", district);
        params.put("userType", identity);
        LogUtils.i(params.toString());
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/card/getList")).params(params);
        // The token header is attached only when a token exists, so the list also loads for users
        // who are not logged in.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());
                // Only a failed load more rewinds page; a failed refresh leaves it at 0.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                // Both indicators are finished whichever action was running, marking the attempt
                // as failed.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i("名片列表" + s);
                BusinessCardListBean bean = JSON.parseObject(s, BusinessCardListBean.class);
                if ("000".equals(bean.getCode())) {
                    // With refresh set, the list is replaced; with LoadMore set, the page is
                    // appended. A response that arrives with neither flag set is not added.
                    if (refresh) {
                        businessCardBeanList.clear();
                    }
                    if (refresh || LoadMore) {
                        businessCardBeanList.addAll(bean.getData().getContent());
                        businessCardRecyclerAdapter.notifyDataSetChanged();
                    }
                    // The last page disables further load more until onRefresh resets the state.
                    if (bean.getData().isLast()) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Shows the server's message and leaves the list as it was.
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    if (LoadMore) {
                        page--;
                    }
                }
                // Both flags are cleared after every response, so the next refresh or load more
                // starts from a clean state.
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
            }
        });
    }

    /**
     * 名片详情: "000" opens the card, any other code shows the card's permission dialog.
     */
    private void getCardDetails(BusinessCardBean businessCardBean) {
        // Captured so the same id can go into the bundle of the detail screen.
        String userId = businessCardBean.getUserId();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // Unlike loadData, this always adds the Authorization header; the click handler has
        // already required a login before calling here.
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/card/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "获得失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i(response);
                        CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                        if ("000".equals(cardDetailBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", userId);
                            bundle.putSerializable("cardDetailBean", cardDetailBean);
                            UiManager.startActivity(mActivity, BusinessCardDetailsActivity.class, bundle);
                        } else {
                            // The dialog receives both the tapped list item and the parsed reply.
                            new SetViewPermissionDialogUtils(mActivity).setBusinessCardViewPermissionDialog(businessCardBean, cardDetailBean);
                        }
                    }
                });
    }

    @OnClick({R.id.id_rl_select_identity, R.id.id_rl_select_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_area:
                // Each header toggles its popup: it shows the popup when hidden and dismisses it
                // when showing. Both popups are anchored to the clicked view at offset 0,0.
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 0);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_identity:
                if (!mIdentityPopupWindow.isShowing()) {
                    mIdentityPopupWindow.show(view, 0, 0);
                } else {
                    mIdentityPopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void OnLinkageMenuClickListener(String provice_code, String area) {
        // Only the area name is used here. The label shows the chosen name even when that name
        // clears the filter.
        mAreaNameTv.setText(area);
        // "全国" is shown but sent as no area filter.
        district = "全国".equals(area) ? "" : area;
        // autoRefresh runs onRefresh, which resets page to 0 and reloads with the new district.
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    public void OnIdentityPopClickListener(String identityName) {
        // An empty name is ignored: the label, the filter and the popup all stay as they are.
        if (!TextUtils.isEmpty(identityName)) {
            mIdentityNameTv.setText(identityName);
            // "全部" clears the identity filter.
            identity = "全部".equals(identityName) ? "" : identityName;
            mSmartRefreshLayout.autoRefresh();
            mIdentityPopupWindow.dismiss();
        }
    }
}
