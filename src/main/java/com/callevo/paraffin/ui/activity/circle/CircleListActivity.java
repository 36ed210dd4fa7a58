/*
 * Shows a searchable, paged list of circle posts, with an ad list and a banner above it, and
 * handles the actions raised from its items. The search text and the area and identity filters are
 * kept in fields and read by loadData. Its reply either replaces or extends circleBeanList,
 * depending on the refresh and LoadMore flags set by the SmartRefreshLayout callbacks. Every
 * filter change goes through autoRefresh, so resetting the page and reading the keyword happen in
 * one place. Item actions arrive as CircleListBus events and outside changes as CircleRefreshBus
 * events: a successful collect or comment re-fetches the single item through circleReplace, and a
 * delete removes it locally through circleDelete.
 */
package com.callevo.paraffin.ui.activity.circle;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.circle.CircleAdvertisementListRecyclerAdapter;
import com.callevo.paraffin.adapter.circle.CircleListRecyclerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.CircleListBus;
import com.callevo.paraffin.bus.CircleRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.advertisement.AdvertisementBean;
import com.callevo.paraffin.entity.advertisement.AdvertisementListBean;
import com.callevo.paraffin.entity.businesscard.CardDetailBean;
import com.callevo.paraffin.entity.circle.CircleBean;
import com.callevo.paraffin.entity.circle.CircleDetailsBean;
import com.callevo.paraffin.entity.circle.CircleListBean;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.SetAdvertisementViewUtil;
import com.callevo.paraffin.utlis.SetViewPermissionDialogUtils;
import com.callevo.paraffin.utlis.TextAnimation;
import com.callevo.paraffin.view.ClearWriteEditText;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.view.popup.MyIdentityPopupWindow;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.elvaza.framelibrary.banner.BannerView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.UiManager;
import com.elvaza.framelibrary.widget.GeneralDialog;
import com.elvaza.framelibrary.widget.ShowCommentPopupWindows;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子列表界面
 */

public class CircleListActivity extends MyBaseActivity implements View.OnClickListener,
        MyIdentityPopupWindow.OnIdentityPopClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener {


    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;//搜索框
    @BindView(R.id.id_recycler_view_circle_list)
    RecyclerView mRecyclerViewCircleList;
    @BindView(R.id.id_smart_refresh_layout_circle_list)
    SmartRefreshLayout mSmartRefreshLayoutCircleList;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;//地址
    @BindView(R.id.id_iv_select_classify)
    ImageView mIdentityIv;//分类
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;//地址
    @BindView(R.id.id_tv_select_identity)
    TextView mIdentityNameTv;//分类
    @BindView(R.id.banner)
    BannerView banner;
    @BindView(R.id.id_recycler_view_circle_advertisement_list)
    RecyclerView mRecyclerViewCircleAdvertisementList;
    /**
     * Set by onLoadMore and read by the loadData reply: when true, the new page is appended to the
     * list, and on failure page is stepped back. It is cleared after every reply.
     */
    boolean LoadMore = false;
    /**
     * Set by onRefresh and initData: when true, the loadData reply replaces the whole list. It is
     * cleared after every reply, together with LoadMore.
     */
    boolean refresh = false;
    /**
     * Backing list for the circle adapter. It is changed in place with clear, addAll, set and
     * iterator removal, each followed by notifyDataSetChanged, and item positions from the adapter
     * index into it.
     */
    List<CircleBean> circleBeanList = new ArrayList<>();//搜索出来的list
    /**
     * Zero-based page index sent to /circle/getList. Refresh and filter changes reset it to 0, and
     * load more increments it.
     */
    private int page = 0;
    private String keyWord = "";//搜索关键字
    /**
     * Sent as the district parameter; an empty string when 全国 is chosen.
     */
    private String district = "";//搜索地址
    /**
     * Sent as the userType parameter; an empty string when 全部 is chosen, otherwise the chosen name
     * itself.
     */
    private String identityID = "";//身份
    CircleListRecyclerAdapter circleListRecyclerAdapter;
    private TitleBuilderView mTitleView;//使用框架TitleBar
    private TextView right_textview;//右边
    private ShowCommentPopupWindows mShowCommentPopupWindow;//评论输入框
    private AreaLinkageMenuPoup mAreaPopupWindow;//地址弹出框
    private MyIdentityPopupWindow mIdentityPopupWindow;//身份分类弹出框
    /**
     * Ad entries from the last successful /ad/getList reply, read by setAD.
     */
    private List<AdvertisementBean> content;


    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_list;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {

        // The circle list and the ad list each get their own vertical LinearLayoutManager, because
        // a RecyclerView layout manager can be attached to only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCircleList.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mActivity);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCircleAdvertisementList.setLayoutManager(linearLayoutManager1);


        mEtSearch.setHint("请输入您需要搜索的内容");

        //圈子
        mTitleView = new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("圈子")
                .setRightText("免费发布")
                .setRightTextListener(this)
                .setLeftTextOrImageListener(v -> finish());

        //免费发布
        right_textview = mTitleView.getRight_textview();
        // right_textview is the 免费发布 title text. Its clicks come to onClick through
        // setRightTextListener(this), and commentCircle also uses it as the anchor of the comment
        // popup.
        right_textview.setCompoundDrawablePadding(20);
        right_textview.setTextSize(15);
        TextAnimation.startShakeByProperty(mTitleView.getRight_textview(), (float) 0.80, (float) 1.20, 11, 2000);
        mTitleView.getRight_textview().setTextColor(getResources().getColor(R.color.red_ec1010));
        mIdentityIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        // Both filter popups are built once here, anchored to their arrow icons, and then reused.
        // initListener attaches this activity to them, so initView must have run before
        // initListener.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mIdentityPopupWindow = new MyIdentityPopupWindow(mActivity, mIdentityIv);
    }

    @Override
    protected void initData() {
        // keyWord starts empty, so the box is filled only when a keyword was already set before
        // this runs.
        if (!TextUtils.isEmpty(keyWord)) {
            mEtSearch.setText(keyWord);
        } else {
            keyWord = "";
        }
        // The adapter is attached before the first request so that the reply has a list to fill.
        setCircleRecyclerAdapter();
        page = 0;
        loadData();
        // The flag is set after the request starts. The reply handler reads it only when the
        // response arrives, so this first page replaces the empty list.
        refresh = true;
        loadSupplyDemandAdvertisement();
        // The banner is filled separately by SetAdvertisementViewUtil, while
        // loadSupplyDemandAdvertisement fills the ad RecyclerView.
        SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity, banner, 5, 2);
        setAdvertisementViewUtil.loadSupplyDemandAdvertisement("5", "2147483647");
    }

    /**
     * Requests the first ten ads for position 5, type 1. A non-empty reply is shown through setAD
     * and an empty one hides the ad list. A code other than "000", or a network error, leaves the
     * view as it was and is only logged.
     */
    private void loadSupplyDemandAdvertisement() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("position", "5");
        stringStringHashMap.put("size", "10");
        stringStringHashMap.put("page", "0");
        stringStringHashMap.put("type", "1");
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/ad/getList")).params(stringStringHashMap);
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i("广告列表" + e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i("广告列表" + s);
                final AdvertisementListBean advertisementListBean = JSON.parseObject(s, AdvertisementListBean.class);
                if ("000".equals(advertisementListBean.getCode())) {
                    content = advertisementListBean.getData().getContent();
                    if (content != null && content.size() > 0) {
                        setAD();
                    } else {
                        mRecyclerViewCircleAdvertisementList.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Builds a new adapter over content on each successful reply instead of updating an existing
     * one.
     */
    private void setAD() {
        CircleAdvertisementListRecyclerAdapter circleAdvertisementListRecyclerAdapter = new CircleAdvertisementListRecyclerAdapter(mActivity, content);
        mRecyclerViewCircleAdvertisementList.setAdapter(circleAdvertisementListRecyclerAdapter);
    }

    /**
     * Creates the circle adapter over circleBeanList; loadData also calls this when no adapter
     * exists yet.
     */
    private void setCircleRecyclerAdapter() {
        circleListRecyclerAdapter = new CircleListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerViewCircleList.setAdapter(circleListRecyclerAdapter);
        // The tapped position indexes circleBeanList directly, so the list and the adapter must be
        // kept in step by calling notifyDataSetChanged after every change.
        circleListRecyclerAdapter.setOnItemClickListener((view, position) -> {
            String id = circleBeanList.get(position).getId();
            // The detail is asked first, as in the other circle lists, so a post the user may not
            // see shows the view-permission dialog instead of an empty detail screen.
            circleReplace(id, circleBeanList.get(position));

        });
    }

    @Override
    protected void initListener() {
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mIdentityPopupWindow.setOnIdentityPopClickListener(this);
        // Both callbacks read the trimmed text of the search box. Every autoRefresh call elsewhere
        // ends in onRefresh, so what is sent is the box's current text, whatever keyWord was set
        // to just before.
        mSmartRefreshLayoutCircleList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and the reply handler steps it back if
                // the request fails. Example: loading page 2 fails, page returns to 1, and the
                // next load more asks for page 2 again.
                page++;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts from page 0, and its reply replaces the list.
                page = 0;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                refresh = true;
            }
        });

        /**
         * 搜索监听
         */
        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of Enter is handled, so its key-up does not trigger a second
            // search. The listener always returns false, so the key event is never consumed here.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                //点击搜索的时候隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // A rapid repeat press is ignored after the keyboard has already been hidden.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return false;
                }
                keyWord = mEtSearch.getText().toString().trim();
                // An empty keyword shows a toast and starts no search. Clearing the box is handled
                // by the TextWatcher below instead.
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                    return false;
                } else {
                    if (TextUtils.isEmpty(keyWord)) {
                        keyWord = "";
                    }
                    // autoRefresh runs onRefresh above, which resets the page and sends the
                    // trimmed keyword.
                    mSmartRefreshLayoutCircleList.autoRefresh();
                }
            }
            return false;
        });
        //搜索框修改
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the box is emptied while a keyword was active, the keyword is cleared and
                // the list reloads without a title filter. The keyWord check stops repeated
                // reloads once the box is already empty.
                if (s.length() == 0) {
                    if (StringUtils.isNotEmpty(keyWord)) {
                        keyWord = "";
                        mSmartRefreshLayoutCircleList.autoRefresh();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
    }

    /**
     * Requests one page of ten circles with status 1, filtered by keyWord, district and
     * identityID, and adds the bearer token header only when one is stored. The reply is merged
     * according to the refresh and LoadMore flags, so callers set the matching flag; a reply with
     * neither flag set leaves the list unchanged.
     */
    private void loadData() {
        HashMap stringMapHashMap = new HashMap();
        stringMapHashMap.put("page", page + "");
        stringMapHashMap.put("size", "10");
        stringMapHashMap.put("title", keyWord);
        stringMapHashMap.put("district", district);
        stringMapHashMap.put("status", "1");
        stringMapHashMap.put("userType", identityID);
        LogUtils.i(stringMapHashMap.toString());
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getList")).params(stringMapHashMap);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());
                // On a network error, a failed load more gives back its page, and both flags are
                // cleared so the next reply is not merged as this one.
                if (LoadMore) page--;
                refresh = false;
                LoadMore = false;
                // Both the refresh and the load-more indicators are ended as failed, whichever one
                // was running.
                mSmartRefreshLayoutCircleList.finishRefresh(false);
                mSmartRefreshLayoutCircleList.finishLoadMore(false);
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i("圈子列表" + s);
                CircleListBean circleListBean = JSON.parseObject(s, CircleListBean.class);
                if (circleListBean.getCode().equals("000")) {
                    // This local list shadows the field, which is why the field is reached through
                    // CircleListActivity.this below.
                    List<CircleBean> circleBeanList = circleListBean.getData().getContent();
                    // Creates the adapter if none is attached yet, so the notify calls below have
                    // an adapter.
                    if (circleListRecyclerAdapter == null) {
                        setCircleRecyclerAdapter();
                    }
                    // Refresh clears the list and adds the new page; load more only appends it.
                    // Example: with 20 items shown, a load more reply of 10 leaves 30, while a
                    // refresh reply of 10 leaves 10.
                    if (refresh) {
                        CircleListActivity.this.circleBeanList.clear();
                        CircleListActivity.this.circleBeanList.addAll(circleBeanList);
                        circleListRecyclerAdapter.notifyDataSetChanged();
                    }
                    if (LoadMore) {
                        CircleListActivity.this.circleBeanList.addAll(circleBeanList);
                        circleListRecyclerAdapter.notifyDataSetChanged();
                    }
                    // When the server marks this page as the last, load more is ended with the
                    // no-more-data state.
                    if (circleListBean.getData().isLast())
                        mSmartRefreshLayoutCircleList.finishLoadMoreWithNoMoreData();
                } else {
                    // A code other than "000" shows the server message and undoes a load-more page
                    // step, as onError does.
                    ToastUtil.showShort(mActivity, circleListBean.getMessage());
                    if (LoadMore) page--;
                }
                // The flags are cleared and both indicators finish as successful even when the
                // server returned an error code.
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayoutCircleList.finishRefresh(true);
                mSmartRefreshLayoutCircleList.finishLoadMore(true);


            }
        });
    }

    @OnClick({R.id.id_rl_select_area, R.id.id_rl_select_identity, R.id.id_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_area:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Each filter button toggles its popup: a click opens it if closed and closes it
                // if open.
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 0);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_identity:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mIdentityPopupWindow.isShowing()) {
                    mIdentityPopupWindow.show(view, 0, 0);
                } else {
                    mIdentityPopupWindow.dismiss();
                }
                break;
            case R.id.id_tv_search:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // keyWord is taken untrimmed here, but the onRefresh started below reads the
                // trimmed text again, so only trimmed text is sent. Unlike the Enter key, an empty
                // box still reloads the list.
                keyWord = mEtSearch.getText().toString();
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                mSmartRefreshLayoutCircleList.autoRefresh();
                break;
            default:

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //圈子免费发布
            case R.id.title_right_textview:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Publishing requires both checks to pass, login and then complete profile data;
                // if either fails, nothing more happens.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                UiManager.startActivity(mActivity, CircleReleaseActivity.class);

                break;
            default:
                break;
        }
    }

    @Override
    public void OnLinkageMenuClickListener(String provice_code, String area) {
        // The chosen name is shown and sent as the district, except 全国, which sends an empty
        // district. The page reset is repeated by onRefresh.
        mAreaNameTv.setText(area);
        district = area;
        if ("全国".equals(area)) {
            district = "";
        }
        page = 0;
        //请求数据
        mSmartRefreshLayoutCircleList.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    public void OnIdentityPopClickListener(String identityName) {
        // An empty name is ignored entirely, and the popup is then left open.
        if (!TextUtils.isEmpty(identityName)) {
            mIdentityNameTv.setText(identityName);
            if ("全部".equals(identityName)) {
                identityID = "";
            } else {
                identityID = identityName;
            }
            //请求数据
            mSmartRefreshLayoutCircleList.autoRefresh();
            mIdentityPopupWindow.dismiss();
        }
    }

    /**
     * 圈子列表点击
     *
     * @param circleListBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleListBus circleListBus) {
        // Events are handled only while this activity is at least RESUMED, so CircleListBus events
        // posted while another screen is in front are ignored here.
        if (!getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) return;
        final CircleBean entity = circleListBus.getEntity();
        int type = circleListBus.getType();
        // Share and collect need only a login, comment also needs complete profile data, delete
        // needs a login and a confirmation, and opening the user page needs neither check. Other
        // type values do nothing.
        switch (type) {
            //分享
            case 1:
                share(entity);
                break;
            //收藏
            case 2:
                LogUtils.i("收藏");
                if (CheckLoginDialog.againJudgeLogin(mActivity))
                    collectCircle(entity);
                break;
            //评论
            case 3:
                LogUtils.i("评论");
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                commentCircle(entity);
                break;
            //删除
            case 4:
                LogUtils.i("删除圈子");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    //是否删除此条圈子信息
                    final GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    generalDialog.setContentTxt("是否删除此条圈子信息");
                    generalDialog.setYesTxt("马上删除");
                    generalDialog.setCureTxt("稍后再去");
                    generalDialog.setOnSureButtonClickListener(v -> {
                        generalDialog.dismiss();
                        deleteCircle(entity);
                    });
                    generalDialog.setOnCureButtonClickListener(v -> generalDialog.dismiss());
                    generalDialog.show();
                }

                break;
            //跳转用户详情
            case 6:
                // The user id comes from the event itself rather than from the entity.
                String userId = circleListBus.getUserId();
                getUserInfo(userId);
                break;
            default:
                break;
        }
    }

    /**
     * The user page opens only after /circle/getUserInfoByUserId answers "000", with both the id
     * and the parsed CardDetailBean in its bundle. An error code or a network failure opens
     * nothing and is only logged.
     */
    private void getUserInfo(final String userId) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("userId", userId);
        String access_token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getUserInfoByUserId"));
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }
        getBuilder.params(stringStringHashMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i(s);
                final CardDetailBean cardDetailBean = JSON.parseObject(s, CardDetailBean.class);
                if ("000".equals(cardDetailBean.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userId", userId);
                    bundle.putSerializable("cardDetailBean", cardDetailBean);
                    UiManager.startActivity(mActivity, CircleUserDetailsActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 分享
     *
     * @param entity
     */
    private void share(CircleBean entity) {
        // The share text, link and title come from the entity, and the circle id and module type
        // "6" are stored in WXCallBack's static fields before ShareActivity starts.
        if (CheckLoginDialog.againJudgeLogin(mActivity)) {
            Bundle b = new Bundle();
            b.putString("shareDesc", entity.getShareContent());
            b.putString("shareUrl", entity.getShareUrl());
            b.putString("shareTitle", entity.getShareTitle());
            WXCallBack.detailsId = entity.getId();
            WXCallBack.moduleType = "6";
            UiManager.startActivity(mActivity, ShareActivity.class, b);
        }
    }

    /**
     * 圈子收藏
     *
     * @param entity
     */
    private void collectCircle(final CircleBean entity) {
        //判断 URL
        String url = entity.isCollect() ? InterfaceUrl.getInterfaceUrl("/circle/collect/cancel") : InterfaceUrl.getInterfaceUrl("/circle/collect/add");
        // The endpoint follows the entity's current isCollect flag: cancel when it is already
        // collected, add otherwise. The entity is not toggled here; on "000", circleReplace
        // fetches the item again so the list shows the server's new state.
        HashMap hashMap = new HashMap();
        hashMap.put("circleId", entity.getId());
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(hashMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "收藏失败");
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i(s);
                final BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    circleReplace(entity.getId());
                }
            }
        });
    }

    /**
     * 删除圈子
     *
     * @param entity
     */
    private void deleteCircle(final CircleBean entity) {
        // The id is sent under the ids key. On "000", the circle is removed only from the local
        // list, and the page is not reloaded.
        HashMap stringStringHashMap = new HashMap();
        stringStringHashMap.put("ids", entity.getId());
        LogUtils.i(stringStringHashMap.toString());
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/remove")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(stringStringHashMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "删除失败");
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i(s);
                final BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    circleDelete(entity.getId());
                }
            }
        });
    }

    /**
     * 评论圈子
     *
     * @param entity
     */
    private void commentCircle(final CircleBean entity) {
        // A new popup is created for each comment. Empty text or text over 50 characters shows a
        // toast and returns before dismiss, so the popup stays open for correction.
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((popupWindow, pushInfo, pushType) -> {
            if ("".equals(pushInfo) || TextUtils.isEmpty(pushInfo)) {
                ToastUtil.showShort(mActivity, "评论不能为空");
                return;
            }
            //验证评论最多为50字
            if (pushInfo.length() > 50) {
                ToastUtil.showShort(mActivity, "评论最多为50字！");
                return;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("circleId", entity.getId());
            hashMap.put("content", pushInfo);
            LogUtils.i(hashMap.toString());
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                    .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
            postFormBuilder.params(hashMap).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    LogUtils.i(e.toString());
                    ToastUtil.showShort(mActivity, "评论失败");
                }

                @Override
                public void onResponse(String s, int i) {
                    LogUtils.i(s);
                    final BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                    // On success, the item is fetched again through circleReplace so its comment
                    // data in the list is updated.
                    if ("000".equals(baseBean.getCode())) {
                        ToastUtil.showShort(mActivity, baseBean.getMessage());
                        circleReplace(entity.getId());
                    }
                }
            });
            // The popup closes as soon as the request is sent, before its outcome is known.
            mShowCommentPopupWindow.dismiss();
        });
        //显示PopupWindow
        mShowCommentPopupWindow.show(right_textview, Gravity.BOTTOM, 0, 0);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus circleRefreshBus) {
        // Unlike CircleListBus, these events are applied in any lifecycle state, so changes made
        // on another screen are already in the list on return. Type 1 reloads everything, 2
        // removes the given id and 3 re-fetches it; other types are ignored.
        int type = circleRefreshBus.getType();
        String circleId = circleRefreshBus.getCircleId();
        switch (type) {
            case 1:
                mSmartRefreshLayoutCircleList.autoRefresh();
                break;
            case 2:
                circleDelete(circleId);
                break;
            case 3:
                circleReplace(circleId);
                break;
            default:

                break;
        }
    }

    /**
     * 从列表中移除圈子
     *
     * @param circleId
     */
    private void circleDelete(String circleId) {
        // Removing through the iterator avoids a ConcurrentModificationException and drops every
        // entry with the id, duplicates included. The adapter is notified even when nothing
        // matched.
        Iterator<CircleBean> iterator = circleBeanList.iterator();
        while (iterator.hasNext()) {
            CircleBean next = iterator.next();
            if (next.getId().equals(circleId)) {
                iterator.remove();
            }
        }
        circleListRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 更新刷新单个圈子
     *
     * @param circleId
     */
    private void circleReplace(final String circleId) {
        // Passing no tapped entity makes the call update the list instead of opening a screen.
        circleReplace(circleId, null);
    }

    /**
     * With a tapped entity the fetched detail is not put in the list: "000" opens 圈子详情, any
     * other code shows the view-permission dialog for that entity.
     */
    private void circleReplace(final String circleId, final CircleBean tapped) {
        LogUtils.i("circleReplace");
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("circleId", circleId);
        String access_token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }
        getBuilder.params(stringStringHashMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A network error shows a toast in both modes, so a failed tap opens nothing.
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "获得失败");
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i(s);
                final CircleDetailsBean circleDetailsBean = JSON.parseObject(s, CircleDetailsBean.class);
                if (tapped != null && "000".equals(circleDetailsBean.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("circleId", circleId);
                    UiManager.startActivity(mActivity, CircleDetailsActivity.class, bundle);
                } else if (tapped != null) {
                    new SetViewPermissionDialogUtils(mActivity).setCircleViewPermissionDialog(tapped, circleDetailsBean);
                } else if ("000".equals(circleDetailsBean.getCode())) {
                    // Without a tapped entity, a "000" reply overwrites every list entry with the
                    // same id by the fetched data, keeping its position; any other code changes
                    // nothing. Example: an id found at index 3 is replaced at index 3.
                    for (int j = 0; j < circleBeanList.size(); j++) {
                        if (circleId.equals(circleBeanList.get(j).getId())) {
                            circleBeanList.set(j, circleDetailsBean.getData());
                        }
                    }
                    circleListRecyclerAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
