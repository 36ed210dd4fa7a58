/*
 * Shows a paged list of one user's circle posts under a business card and handles the actions
 * raised from that list. Pages come from /circle/getList, ten at a time, driven by pull-to-refresh
 * and load-more. The refresh and LoadMore flags tell the shared response callback whether to
 * replace or append the page, and finishFailedLoad resets them and steps the page back after a
 * failed load-more. Tapping an item fetches the circle's detail first and opens the details screen
 * only on code "000". Share, collect, comment, delete and user-detail requests arrive as EventBus
 * events and are handled only while the fragment is resumed.
 */
package com.callevo.paraffin.ui.fragment.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.circle.CircleListRecyclerAdapter;
import com.callevo.paraffin.bus.CircleListBus;
import com.callevo.paraffin.bus.CircleRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.businesscard.CardDetailBean;
import com.callevo.paraffin.entity.circle.CircleBean;
import com.callevo.paraffin.entity.circle.CircleDetailsBean;
import com.callevo.paraffin.entity.circle.CircleListBean;
import com.callevo.paraffin.ui.activity.circle.CircleDetailsActivity;
import com.callevo.paraffin.ui.activity.circle.CircleUserDetailsActivity;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.SetViewPermissionDialogUtils;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.elvaza.framelibrary.base.BaseFragment;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名片详情 承接圈子Fragment
 */
public class CardCircleFragment extends BaseFragment {
    /**
     * Filled by CardCircleFragment_ViewBinding from this layout's views.
     */
    @BindView(R.id.id_recycler_view_card)
    RecyclerView mRecyclerViewCard;
    @BindView(R.id.id_smart_refresh_layout_card)
    SmartRefreshLayout mSmartRefreshLayoutCard;

    /**
     * 判断是否刷新
     */
    boolean LoadMore = false;
    /**
     * Both flags are read only by the list callback: refresh replaces the list, LoadMore appends
     * to it, and both are then cleared. If neither is set when a response arrives, its records are
     * not added.
     */
    boolean refresh = false;

    /**
     * 评论弹窗
     */
    private ShowCommentPopupWindows mShowCommentPopupWindow;

    //列表适配器
    private CircleListRecyclerAdapter circleListRecyclerAdapter;
    //圈子列表
    List<CircleBean> circleBeanList = new ArrayList<>();

    //圈子页数
    private int page = 0;

    /**
     * Owner of the listed circles, sent as the userId query parameter; restored from the arguments
     * in initBundle.
     */
    private String userId;

    /**
     * Used when the system recreates the fragment; userId then comes from the arguments, not from
     * this constructor.
     */
    public CardCircleFragment() {
    }

    public CardCircleFragment(String userId) {
        this.userId = userId;
        // Kept in the arguments too, so that a fragment the system recreates still has it.
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    @Override
    protected void initView() {
        // Vertical list with a divider between rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewCard.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewCard.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        // The first page is loaded as a refresh, so its response replaces whatever the list holds
        // and page 0 is requested.
        refresh = true;
        page = 0;
        loadData();
        // The adapter wraps circleBeanList itself, so later clear and addAll calls plus
        // notifyDataSetChanged update the screen without setting a new adapter.
        setCircleRecyclerAdapter();
    }

    private void setCircleRecyclerAdapter() {
        circleListRecyclerAdapter = new CircleListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerViewCard.setAdapter(circleListRecyclerAdapter);

        // Rapid repeat taps are ignored, and a user who is not logged in is stopped by the login
        // check before any request is made.
        circleListRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick())
                return;
            if (!CheckLoginDialog.againJudgeLogin(mActivity))
                return;
            getCircleDetailsActivity(position);
        });
    }

    private void getCircleDetailsActivity(int position) {
        // position indexes circleBeanList, the same list the adapter shows.
        String circleId = circleBeanList.get(position).getId();

        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        String access_token = JGApplication.getAccess_token();
        // The detail request is a GET with circleId, and the Authorization header is added only
        // when a token is stored.
        GetBuilder builder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        //判断是否有存储的token
        if (StringUtils.isNotEmpty(access_token)) {
            // The header value is the text "bearer" followed directly by the stored token.
            builder.addHeader("Authorization", "bearer" + access_token);
        }

        builder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "获得失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i(response);
                        CircleDetailsBean detailsBean = JSON.parseObject(response, CircleDetailsBean.class);
                        // Code "000" opens CircleDetailsActivity with the id and the whole detail
                        // bean as a Serializable. Any other code shows a view-permission dialog
                        // built from the tapped item and the response.
                        if ("000".equals(detailsBean.getCode())){
                            Bundle bundle = new Bundle();
                            bundle.putString("circleId",circleId);
                            bundle.putSerializable("circleDetailsBean",detailsBean);
                            UiManager.startActivity(mActivity, CircleDetailsActivity.class,bundle);
                        }else {
                            new SetViewPermissionDialogUtils(mActivity).setCircleViewPermissionDialog(circleBeanList.get(position),detailsBean);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // Refresh restarts at page 0. Load-more advances the page before requesting it: after
        // pages 0 and 1 have loaded, the next load-more asks for page 2.
        mSmartRefreshLayoutCard.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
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

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // The page size is fixed at 10, and status is always "1".
        params.put("page", page + "");
        params.put("size", 10 + "");
        params.put("status", "1");
        params.put("userId", userId);
        LogUtils.i(params.toString());
        GetBuilder builder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getList"));
        //判断是否有存储的token
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }

        builder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        finishFailedLoad();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i("圈子列表" + response);
                        CircleListBean bean = JSON.parseObject(response, CircleListBean.class);
                        if (bean.getCode().equals("000")) {
                            List<CircleBean> records = bean.getData().getContent();
                            // Creates the adapter if a response arrives before one exists, so the
                            // notify calls below have something to update.
                            if (circleListRecyclerAdapter == null) {
                                setCircleRecyclerAdapter();
                            }
                            //是否刷新
                            if (refresh) {
                                circleBeanList.clear();
                                circleBeanList.addAll(records);
                                circleListRecyclerAdapter.notifyDataSetChanged();
                            }
                            //是否加载更多
                            if (LoadMore) {
                                circleBeanList.addAll(records);
                                circleListRecyclerAdapter.notifyDataSetChanged();
                            }
                            // Both indicators are finished whichever one started the load, and the
                            // flags are cleared for the next request.
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayoutCard.finishRefresh(true);
                            mSmartRefreshLayoutCard.finishLoadMore(true);
                            //是否加载到底
                            if (bean.getData().isLast()) {
                                mSmartRefreshLayoutCard.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A non-"000" code shows the server's message and is handled like a
                            // network failure.
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            finishFailedLoad();
                        }
                    }
                });
    }

    /**
     * Undoes the increment made by onLoadMore so that a retry asks for the same page. For example,
     * if page 2 fails, page goes back to 1 and the next load-more requests 2 again. The page > 0
     * check keeps the value from going below zero, and both indicators finish with failure.
     */
    private void finishFailedLoad() {
        if (LoadMore && page > 0) {
            page--;
        }
        refresh = false;
        LoadMore = false;
        mSmartRefreshLayoutCard.finishRefresh(false);
        mSmartRefreshLayoutCard.finishLoadMore(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleListBus circleListBus) {
        // EventBus delivers each posted event to every registered subscriber, so only a resumed
        // fragment reacts; this keeps a fragment that is not resumed from repeating the action.
        if (!isResumed()) return;
        final CircleBean entity = circleListBus.getEntity();
        // Type codes: 1 share, 2 collect, 3 comment, 4 delete, 6 user detail. Any other type does
        // nothing.
        switch (circleListBus.getType()) {
            case 1://分享
                share(entity);
                break;
            case 2://收藏
                LogUtils.i("收藏");
                if (CheckLoginDialog.againJudgeLogin(mActivity))
                    collectCircle(entity);
                break;
            case 3://评论
                LogUtils.i("评论");
                // Commenting needs both a login and a complete profile; failing either check
                // returns without opening the popup.
                if (!CheckLoginDialog.againJudgeLogin(mActivity))
                    return;
                if (!CheckLoginDialog.isTheDataPerfect(mActivity))
                    return;
                commentCircle(entity);
                break;
            case 4://删除
                LogUtils.i("删除圈子");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // Deletion is confirmed first, and only the sure button calls deleteCircle;
                    // the other button just closes the dialog.
                    GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    generalDialog.setContentTxt("是否删除此条圈子信息");
                    generalDialog.setYesTxt("马上删除");
                    generalDialog.setCureTxt("稍后再去");
                    generalDialog.setOnSureButtonClickListener(dialog -> {
                        dialog.dismiss();
                        deleteCircle(entity);
                    });
                    generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
                    generalDialog.show();
                }
                break;
            case 6://用户详情
                // The user id comes from the event, not from this fragment's userId field.
                getUserInfo(circleListBus.getUserId());
                break;
        }
    }

    /**
     * Fetches that user's card details and opens CircleUserDetailsActivity with the id and the
     * bean only on code "000". Errors and other codes are only logged or ignored.
     */
    private void getUserInfo(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String access_token = JGApplication.getAccess_token();
        GetBuilder builder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getUserInfoByUserId"));

        //判断是否有存储的token
        if (StringUtils.isNotEmpty(access_token)) {
            builder.addHeader("Authorization", "bearer" + access_token);
        }

        builder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i(response);
                        CardDetailBean bean = JSON.parseObject(response, CardDetailBean.class);
                        if ("000".equals(bean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("userId", userId);
                            bundle.putSerializable("cardDetailBean", bean);
                            UiManager.startActivity(mActivity, CircleUserDetailsActivity.class, bundle);
                        }
                    }
                });
    }

    //分享
    private void share(CircleBean circleBean) {
        // Sharing requires a login. The share text, URL and title go to ShareActivity, and the
        // circle id and module type are stored in WXCallBack's static fields before it starts.
        if (!CheckLoginDialog.againJudgeLogin(mActivity))
            return;
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", circleBean.getShareContent());
        bundle.putString("shareUrl", circleBean.getShareUrl());
        bundle.putString("shareTitle", circleBean.getShareTitle());
        WXCallBack.detailsId = circleBean.getId();//详情id
        WXCallBack.moduleType = "6";//平台  6圈子
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_card;
    }

    @Override
    protected void initBundle() {
        // Covers recreation through the no-argument constructor, when only the arguments still
        // hold the id.
        userId = getArguments().getString("userId");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus circleRefreshBus) {
        // Another screen signals that circles changed; autoRefresh runs the refresh listener,
        // which reloads page 0.
        mSmartRefreshLayoutCard.autoRefresh();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    //收藏
    private void collectCircle(CircleBean circleBean) {
        String url;
        // Collecting works as a toggle: an item already collected is cancelled, any other is
        // added. Both send circleId by POST.
        if (circleBean.isCollect()) {
            url = InterfaceUrl.getInterfaceUrl("/circle/collect/cancel");
        } else
            url = InterfaceUrl.getInterfaceUrl("/circle/collect/add");
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleBean.getId());// 详情ID
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "收藏失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // On success the list is refreshed so that each item's collect state
                        // matches the server.
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            //刷新
                            mSmartRefreshLayoutCard.autoRefresh();
                        }
                    }
                });
    }

    //删除圈子
    private void deleteCircle(CircleBean circleBean) {
        Map<String, String> map = new HashMap<>();
        // A single id is sent under the key "ids".
        map.put("ids", circleBean.getId());// 详情ID
        LogUtils.i(map.toString());
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "删除失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // After a successful delete, a refresh reloads page 0 so the removed post
                        // disappears.
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            //刷新
                            mSmartRefreshLayoutCard.autoRefresh();
                        }
                    }
                });
    }

    //评论圈子
    private void commentCircle(CircleBean circleBean) {
        // A new popup is created for each comment. Empty content or content longer than 50
        // characters shows a toast and leaves the popup open.
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((popupWindow, content, tag) -> {
            if ("".equals(content) || TextUtils.isEmpty(content)) {
                ToastUtil.showShort(mActivity, "评论不能为空");
                return;
            }
            if (content.length() > 50) {
                ToastUtil.showShort(mActivity, "评论最多为50字！");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("circleId", circleBean.getId());// 详情ID
            map.put("content", content);//评论内容
            LogUtils.i(map.toString());
            OkHttpUtils
                    .post()
                    .url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                    .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                    .params(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            LogUtils.i(e.toString());
                            ToastUtil.showShort(mActivity, "评论失败");
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            LogUtils.i(response);
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if ("000".equals(baseBean.getCode())) {
                                ToastUtil.showShort(mActivity, baseBean.getMessage());
                            }
                        }
                    });
            // The popup closes right after the request is sent, without waiting for the reply; a
            // failure is reported only by toast.
            mShowCommentPopupWindow.dismiss();
        });
        // The popup is anchored at the bottom, over the list view.
        mShowCommentPopupWindow.show(mRecyclerViewCard, Gravity.BOTTOM, 0, 0);
    }
}
