/*
 * Shows circle entries from /mine/getCircleList in a paged, pull-to-refresh list, filtered by
 * review status through three tabs that each map to a dealStatus value sent with the request.
 * Refresh, load-more and tab changes all go through loadData. The shared fields page, dealStatus,
 * refresh and LoadMore decide which page is fetched and whether a reply replaces or extends
 * circleBeanList. Item clicks fetch the circle's details before opening the details screen, while
 * per-item actions arrive as CircleListBus events and lead to comment, collect, delete, share or
 * user-detail requests. Successful collect, delete and comment replies, and every CircleRefreshBus
 * event, trigger an automatic refresh that reloads page 0.
 */
package com.callevo.paraffin.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.circle.CircleListRecyclerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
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
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.SetViewPermissionDialogUtils;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.wxapi.WXCallBack;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的圈子
public class MyCircleListActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.id_recycler_view_my_circle)
    RecyclerView mRecyclerViewMyCircle;
    @BindView(R.id.id_smart_refresh_layout_my_circle)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_tab_circle)
    TabLayout mTabCircle;
    /**
     * Tab objects in the same order as mTitleDatas, so index 0 is the first status tab.
     */
    private ArrayList<TabLayout.Tab> mTabList;
    /**
     * Tab titles; the tab listener maps a selected tab back to a dealStatus by comparing its text
     * with these entries, so the titles must stay distinct.
     */
    private ArrayList<String> mTitleDatas;
    CircleListRecyclerAdapter circleRecyclerAdapter;
    /**
     * LoadMore and refresh tell the reply handler in loadData how to merge results: refresh
     * replaces the list, LoadMore appends, and both are cleared after every reply.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Backing list handed to the adapter; replies change it in place and then notify the adapter,
     * and click handlers index into it by adapter position.
     */
    List<CircleBean> circleBeanList = new ArrayList<>();
    /**
     * Page number sent with each request of 15 items; a refresh always starts again at 0.
     */
    private int page = 0;
    /**
     * Status filter of the current tab, sent as dealStatus; empty until setTabLayoutView sets it.
     */
    private String dealStatus = "";
    private ShowCommentPopupWindows mShowCommentPopupWindow;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_circle_list;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("我的圈子");
    }

    @Override
    protected void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewMyCircle.setLayoutManager(manager);
        setTabLayoutView();
    }

    private void setTabLayoutView() {
        mTitleDatas = new ArrayList<String>();
        mTitleDatas.add("审核通过");
        mTitleDatas.add("未审核");
        mTitleDatas.add("已驳回");
        mTabCircle.setTabMode(TabLayout.MODE_FIXED);
        mTabList = new ArrayList<>();
        mTabList.add(mTabCircle.newTab().setText(mTitleDatas.get(0)));
        mTabList.add(mTabCircle.newTab().setText(mTitleDatas.get(1)));
        mTabList.add(mTabCircle.newTab().setText(mTitleDatas.get(2)));
        mTabCircle.addTab(mTabList.get(0));
        mTabCircle.addTab(mTabList.get(1));
        mTabCircle.addTab(mTabList.get(2));
        mTabCircle.selectTab(mTabList.get(0));
        // Set directly to the same "0" the tab listener assigns for the first title, so the first
        // load matches the tab selected just above.
        dealStatus = "0";
    }

    @Override
    protected void initData() {
        setCircleRecyclerAdapter();
        page = 0;
        loadData();
        // Set after loadData starts the request; this still takes effect because the flag is read
        // only in the reply callback, not during the call.
        refresh = true;
    }

    private void setCircleRecyclerAdapter() {
        circleRecyclerAdapter = new CircleListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerViewMyCircle.setAdapter(circleRecyclerAdapter);
        // A second tap inside the double-click guard is ignored; items whose isTop() is true open
        // without a login check, all others only when againJudgeLogin passes.
        circleRecyclerAdapter.setOnItemClickListener((view, i) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (circleBeanList.get(i).isTop() || CheckLoginDialog.againJudgeLogin(mActivity)) {
                getCircleDetailsActivity(i);
            }
        });
    }

    /**
     * Fetches the circle's detail by id and opens CircleDetailsActivity only when the reply code
     * is "000"; any other code hands the list item and the parsed reply to
     * SetViewPermissionDialogUtils instead. The Authorization header is added only when a token
     * exists, so the request is sent even without one.
     */
    private void getCircleDetailsActivity(int pos) {
        String circleId = circleBeanList.get(pos).getId();
        final Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        LogUtils.i(map.toString());
        String token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        if (StringUtils.isNotEmpty(token)) {
            getBuilder.addHeader("Authorization", "bearer" + token);
        }
        getBuilder
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "获得失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                CircleDetailsBean circleDetailsBean = JSON.parseObject(response, CircleDetailsBean.class);
                if ("000".equals(circleDetailsBean.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("circleId", circleId);
                    bundle.putSerializable("CircleDetailsBean", circleDetailsBean);
                    UiManager.startActivity(mActivity, CircleDetailsActivity.class, bundle);
                } else {
                    new SetViewPermissionDialogUtils(mActivity).setCircleViewPermissionDialog(circleBeanList.get(pos), circleDetailsBean);
                }
            }
        });

    }


    @Override
    protected void initListener() {
        //下拉刷新与加载更多
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is increased before the request goes out; if the request fails it is
                // lowered again in the error callback.
                page++;
                loadData();
                // Set after the request starts; the reply callback reads it later to append the
                // page instead of replacing the list.
                LoadMore = true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 0, so its reply replaces the whole list.
                page = 0;
                loadData();
                refresh = true;
            }
        });
        mTabCircle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // The tab's text picks dealStatus; text matching none of the titles keeps the
                // previous value. autoRefresh then runs onRefresh, which reloads page 0 with the
                // new filter.
                String str = tab.getText().toString();
                if (mTitleDatas.get(0).equals(str)) {//审核通过
                    dealStatus = "0";
                } else if (mTitleDatas.get(1).equals(str)) {//未审核
                    dealStatus = "32";
                } else if (mTitleDatas.get(2).equals(str)) {//已驳回
                    dealStatus = "-1";
                }
                mSmartRefreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });


    }

    /**
     * Requests one page of 15 items for the current page and dealStatus. The status at send time
     * is kept in requestStatus; if the tab changed before the reply arrives, the reply, success or
     * error, is dropped and reloadSelectedTab fetches the selected tab instead, so entries of one
     * status never land in another tab's list.
     */
    private void loadData() {
        final Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("dealStatus", dealStatus);
        map.put("size", "15");
        final String requestStatus = dealStatus;
        // Unlike the detail and user-info requests, this one always adds the Authorization header,
        // even when the token is empty.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getCircleList")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!requestStatus.equals(dealStatus)) {
                    reloadSelectedTab();
                    return;
                }
                // Only a failed load-more undoes the increment. Example: a load-more from page 1
                // sends page 2; if it fails page returns to 1, so the next load-more asks for page
                // 2 again.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                // Both indicators are stopped with a failure result, whichever gesture started the
                // request.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("圈子列表"+response);
                if (!requestStatus.equals(dealStatus)) {
                    reloadSelectedTab();
                    return;
                }
                // Entries whose status is 99 are removed before merging, so a page can show fewer
                // than 15 items.
                CircleListBean circleListBean = JSON.parseObject(response, CircleListBean.class);
                List<CircleBean> beans = circleListBean.getData().getContent();
                Iterator iterator = beans.iterator();
                while (iterator.hasNext()) {
                    CircleBean circleBean = (CircleBean) iterator.next();
                    if (99 == circleBean.getStatus()) {
                        iterator.remove();
                    }
                }
                // The adapter is created here only if it is still null when the reply arrives.
                if (circleRecyclerAdapter == null) {
                    setCircleRecyclerAdapter();
                }
                // With neither flag set, the filtered page is not merged at all; only the
                // indicators are finished.
                if (refresh) {
                    circleBeanList.clear();
                    circleBeanList.addAll(beans);
                    circleRecyclerAdapter.notifyDataSetChanged();
                }
                if (LoadMore) {
                    circleBeanList.addAll(beans);
                    circleRecyclerAdapter.notifyDataSetChanged();
                }
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
                // When the reply marks this page as the last, the layout is told there is no more
                // data to load.
                if (circleListBean.getData().isLast()) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * A reply for a tab that is no longer selected is dropped. The tab switch could not refresh
     * while that load ran, so the selected tab loads again from page 0.
     */
    private void reloadSelectedTab() {
        page = 0;
        // Setting refresh and clearing LoadMore makes the next reply replace the old tab's entries
        // instead of appending to them.
        refresh = true;
        LoadMore = false;
        loadData();
    }

    /**
     * This activity is registered only as the title's back-image listener, so any click here
     * closes the screen.
     */
    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Per-item actions, handled on the main thread. Nothing happens unless this activity is at
     * least RESUMED, so while another screen is in front this instance ignores the event. Type 6
     * opens user details, 3 comments, 2 collects, 4 asks for confirmation before deleting and 1
     * shares; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleListBus circleListBus) {
        if (!getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) return;
        CircleBean entity = circleListBus.getEntity();
        switch (circleListBus.getType()) {
            case 6:
                getUserInfo(circleListBus.getUserId());
                break;
            case 3:
                LogUtils.i("评论");
                // Commenting needs the login check to pass first and then isTheDataPerfect; the
                // second check runs only when the first passes.
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    if (CheckLoginDialog.isTheDataPerfect(mActivity)) {
                        commentCircle(entity);
                    }
                }
                break;
            case 2:
                LogUtils.i("收藏");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    collectCircle(entity);
                }
                break;
            case 4:
                LogUtils.i("删除圈子");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    GeneralDialog guardianCodeDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    guardianCodeDialog.setContentTxt("是否删除此条圈子信息");
                    guardianCodeDialog.setYesTxt("马上删除");
                    guardianCodeDialog.setCureTxt("稍后再去");
                    // Deletion runs only from the confirm button; the other button just closes the
                    // dialog.
                    guardianCodeDialog.setOnSureButtonClickListener(view -> {
                        guardianCodeDialog.dismiss();
                        deleteCircle(entity);
                    });//确定键监听事件
                    guardianCodeDialog.setOnCureButtonClickListener(view -> {
                        guardianCodeDialog.dismiss();
                    });
                    guardianCodeDialog.show();
                }
                break;
            case 1:
                share(entity);
                break;
        }
    }

    //获取用户信息并跳转用户详情
    private void getUserInfo(String userId) {
        final Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        String token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getUserInfoByUserId"));
        if (StringUtils.isNotEmpty(token)) {
            getBuilder.addHeader("Authorization", "bearer" + token);
        }
        getBuilder
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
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
     * Needs login. The static WXCallBack fields are written with this circle's id and module type
     * "6" before ShareActivity starts; being static, they are overwritten by each later share.
     */
    private void share(CircleBean entity) {
        if (CheckLoginDialog.againJudgeLogin(this)) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", entity.getShareContent());
            bundle.putString("shareUrl", entity.getShareUrl());
            bundle.putString("shareTitle", entity.getShareTitle());
            WXCallBack.detailsId = entity.getId();
            WXCallBack.moduleType = "6";
            UiManager.startActivity(this, ShareActivity.class, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus circleRefreshBus) {
        mSmartRefreshLayout.autoRefresh();
    }

    //    收藏圈子
    private void collectCircle(CircleBean entity) {
        final Map<String, String> map = new HashMap<>();
        map.put("circleId", entity.getId());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/collect/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "收藏失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    mSmartRefreshLayout.autoRefresh();
                }
            }
        });
    }

    // 删除圈子
    private void deleteCircle(CircleBean entity) {
        final Map<String, String> map = new HashMap<>();
        map.put("ids", entity.getId());
        LogUtils.i(map.toString());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "删除失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    mSmartRefreshLayout.autoRefresh();
                }
            }
        });
    }

    //        添加圈子评论
    private void commentCircle(CircleBean entity) {
        // Each call builds a new popup anchored at the bottom over the list. Empty text shows a
        // toast and the popup stays open. More than 50 characters also keeps it open: 51 is
        // rejected, 50 is accepted. Otherwise the comment is posted and the popup closes at once,
        // without waiting for the reply.
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((view, string, id) -> {
            if ("".equals(string) || TextUtils.isEmpty(string)) {
                ToastUtil.showShort(mActivity, "评论不能为空");
            } else {
                if (string.length() > 50) {
                    ToastUtil.showShort(mActivity, "评论最多为50字！");
                    return;
                }
                final Map<String, String> map = new HashMap<>();
                map.put("circleId", entity.getId());
                map.put("content", string);
                LogUtils.i(map.toString());
                OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                        .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                        .params(map).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "评论失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            mSmartRefreshLayout.autoRefresh();
                        }
                    }
                });
                mShowCommentPopupWindow.dismiss();//评论完成后隐藏
            }

        });
        mShowCommentPopupWindow.show(mRecyclerViewMyCircle, Gravity.BOTTOM, 0, 0);
    }
}
