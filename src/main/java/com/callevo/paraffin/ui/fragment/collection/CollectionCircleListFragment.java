/*
 * Shows the signed-in user's collected circle posts as a paged list with pull-to-refresh and
 * load-more, and handles the actions raised on those items. The refresh listener and initData
 * reset page to 0, and load-more increments it. Each then calls loadData, which fetches ten items.
 * The refresh and LoadMore flags tell the response handler whether to replace or append to
 * circleBeanList, which the adapter shares. Item clicks fetch circle details before opening the
 * detail screen. CircleListBus events dispatch share, collect, comment, delete and user-info
 * actions, and successful changes call autoRefresh to reload from page 0.
 */
package com.callevo.paraffin.ui.fragment.collection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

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

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionCircleListFragment extends BaseFragment{

    @BindView(R.id.id_recycler_view_collection)
    RecyclerView mRecyclerViewCollection;
    @BindView(R.id.id_smart_refresh_layout_collection)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Built over circleBeanList itself, so changes to that list followed by notifyDataSetChanged
     * show up in the view.
     */
    private CircleListRecyclerAdapter circleListRecyclerAdapter;

    private ShowCommentPopupWindows mShowCommentPopupWindow;//显示评论/回复评论对话框
    /**
     * The adapter holds this same list object, so it must be changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    List<CircleBean> circleBeanList = new ArrayList<>();
    /**
     * Set when a load-more request is started; the response appends its page only while this is
     * true.
     */
    boolean LoadMore = false;
    /**
     * Set when a first-page request is started; the response clears the list and refills it only
     * while this is true.
     */
    boolean refresh = false;
    /**
     * Zero-based page index sent to the server; load-more raises it before requesting, and a
     * failed load-more lowers it again.
     */
    private int page = 0;			// 当前页

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_collection_list;
    }

    @Override
    protected void initView() {
        // Items are laid out in a single vertical column.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCollection.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // The adapter is created before the first request, so the response can notify it;
        // onResponse recreates it only if it is still null.
        setCircleRecyclerAdapter();
        page = 0;
        loadData();
        // The flag is set after the call has been started but is read in the asynchronous
        // callback, so the first response replaces the list contents.
        refresh = true;
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, for example from 0 to 1 to fetch items 11
                // to 20; finishFailedLoad puts it back if that request fails.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 0, and its response discards everything
                // loaded so far.
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    @Override
    protected boolean registerEventBus() {
        // Returning true subscribes this fragment, so the two onEvent methods receive posted bus
        // events.
        return true;
    }

    private void loadData(){
        HashMap<String,String> map = new HashMap<>();
        // The current page index, sent as a string query parameter; the size parameter below fixes
        // each page at 10 items.
        map.put("page",page+"");
        map.put("size","10");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/collect/mine"))
                .addHeader("Authorization","bearer"+ JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error takes the same rollback path as an unusable response
                        // body.
                        finishFailedLoad();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("圈子列表"+response);

                        CircleListBean circleListBean = JSON.parseObject(response,CircleListBean.class);
                        // A response without data or content is treated as a failed request.
                        if (circleListBean == null || circleListBean.getData() == null
                                || circleListBean.getData().getContent() == null){
                            finishFailedLoad();
                            return;
                        }
                        List<CircleBean> circleBeanList1 = circleListBean.getData().getContent();

                        // Guards against the adapter not existing yet, so notifyDataSetChanged
                        // below always has a target.
                        if (circleListRecyclerAdapter==null){
                            setCircleRecyclerAdapter();
                        }

                        // A refresh replaces the whole list with this page.
                        if (refresh){
                            circleBeanList.clear();
                            circleBeanList.addAll(circleBeanList1);
                            circleListRecyclerAdapter.notifyDataSetChanged();
                        }

                        // A load-more appends this page after the existing items. If neither flag
                        // is set, the fetched items are dropped.
                        if (LoadMore){
                            circleBeanList.addAll(circleBeanList1);
                            circleListRecyclerAdapter.notifyDataSetChanged();
                        }

                        // Both flags are cleared so the next response starts from a clean state.
                        refresh = false;
                        LoadMore = false;
                        // Both indicators are finished because the code does not track which
                        // gesture started the request.
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                        // When the server marks this page as the last one, further load-more
                        // gestures are turned off.
                        if (circleListBean.getData().isLast()){
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    /**
     * Rolls back after a failed request. After a load-more that moved page from 1 to 2 and then
     * failed, page returns to 1, so the next load-more asks for page 2 again.
     */
    private void finishFailedLoad(){
        if (LoadMore){
            page--;
        }
        refresh = false;
        LoadMore = false;
        // Passing false marks the refresh and load-more as failed rather than successful.
        mSmartRefreshLayout.finishRefresh(false);
        mSmartRefreshLayout.finishLoadMore(false);
    }

    private void setCircleRecyclerAdapter(){
        circleListRecyclerAdapter = new CircleListRecyclerAdapter(mActivity,circleBeanList);
        mRecyclerViewCollection.setAdapter(circleListRecyclerAdapter);

        //圈子条目点击事件（进入圈子详情）
        circleListRecyclerAdapter.setOnItemClickListener((view, pos) -> {
            // Repeated taps are ignored, and signed-out users are stopped by the login check
            // before any request is sent.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return ;
            }
            // pos indexes circleBeanList, the list the adapter displays.
            getCircleDetailsActivity(pos);
        });
    }

    //进入圈子详情
    private void getCircleDetailsActivity(int pos){
        // The id is read before the request starts, so the callback uses this value.
        final String circleId = circleBeanList.get(pos).getId();
        HashMap<String, String> map = new HashMap<>();
        map.put("circleId",circleId);
        String access_token = JGApplication.getAccess_token();
        GetBuilder builder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        // The token header is added only when a token exists, so signed-out requests go without
        // it.
        if (StringUtils.isNotEmpty(access_token)){
            builder.addHeader("Authorization","bearer"+ access_token);
        }
        builder.params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity,"获得失败");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        CircleDetailsBean circleDetailsBean = JSON.parseObject(response,CircleDetailsBean.class);
                        // The code "000" means success and opens the detail screen with the
                        // fetched bean. Any other code shows the view-permission dialog for this
                        // item instead.
                        if ("000".equals(circleDetailsBean.getCode())){
                            Bundle bundle = new Bundle();
                            bundle.putString("circleId",circleId);
                            bundle.putSerializable("circleDetailsBean",circleDetailsBean);
                            UiManager.startActivity(mActivity, CircleDetailsActivity.class,bundle);
                        }else {
                            new SetViewPermissionDialogUtils(mActivity).setCircleViewPermissionDialog(circleBeanList.get(pos),circleDetailsBean);
                        }
                    }
                });
    }

    /**刷新列表**/
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEvent(CircleRefreshBus bus){
        // autoRefresh triggers the onRefresh listener, which reloads from page 0.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * 圈子相关EventBus功能
     * 1 转发、2 收藏、3 评论、4 删除、6 获取用户信息
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEvent(CircleListBus bus){
        // Events are ignored unless this fragment is resumed, so a paused instance does not act on
        // them.
        if (!isResumed()) return;
        CircleBean entity = bus.getEntity();
        int type = bus.getType();

        // Only types 1, 2, 3, 4 and 6 are handled; any other value does nothing.
        switch (type){
            case 1:
                //转发
                share(entity);
                break;
            case 2:
                //收藏/取消收藏
                LogUtils.i("收藏");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    collectCircle(entity);
                }
                break;
            case 3:
                //评论
                LogUtils.i("评论");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // A comment needs both a login and complete profile data; if the data check
                    // fails, the whole handler returns.
                    if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                        return ;
                    }
                    commentCircle(entity);
                }
                break;
            case 4:
                //删除
                LogUtils.i("删除圈子");
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return ;
                }
                // Deletion runs only after the user confirms in this dialog; the cancel button
                // just closes it.
                GeneralDialog dialog = new GeneralDialog(mActivity,android.R.style.Theme_InputMethod);
                dialog.setContentTxt("是否删除此条圈子信息");
                dialog.setYesTxt("马上删除");
                dialog.setCureTxt("稍后再去");
                dialog.setOnSureButtonClickListener(generalDialog -> {
                    generalDialog.dismiss();
                    deleteCircle(entity);
                });
                dialog.setOnCureButtonClickListener(generalDialog -> generalDialog.dismiss());
                dialog.show();
                break;
            case 6:
                /**获取用户信息**/
                String userId = bus.getUserId();
                // Opens the user detail screen after fetching that user's card data.
                getUserInfo(userId);
                break;
        }
    }

    //获取用户信息
    private void getUserInfo(final String userId){
        HashMap<String, String> map = new HashMap<>();
        map.put("userId",userId);
        String access_token = JGApplication.getAccess_token();
        GetBuilder builder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getUserInfoByUserId"));
        if (StringUtils.isNotEmpty(access_token)){
            builder.addHeader("Authorization","bearer"+ access_token);
        }
        builder.params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        CardDetailBean cardDetailBean = JSON.parseObject(response,CardDetailBean.class);
                        // Only the "000" code opens the screen; other codes and errors are just
                        // logged.
                        if ("000".equals(cardDetailBean.getCode())){
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("userId",userId);
                            bundle.putSerializable("cardDetailBean",cardDetailBean);
                            UiManager.startActivity(mActivity, CircleUserDetailsActivity.class,bundle);
                        }
                    }
                });
    }

    //转发
    private void share(CircleBean entity){
        if (CheckLoginDialog.againJudgeLogin(mActivity)) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", entity.getShareContent());
            bundle.putString("shareUrl", entity.getShareUrl());
            bundle.putString("shareTitle", entity.getShareTitle());
            // Static fields on WXCallBack are set before ShareActivity starts, so the share result
            // can be tied to this circle and module type 6.
            WXCallBack.detailsId = entity.getId();//详情id
            WXCallBack.moduleType = "6";//分享类型 分享点赞评论 模块类型
            UiManager.startActivity(mActivity, ShareActivity.class,bundle);
        }
    }

    //收藏/取消收藏
    private void collectCircle(CircleBean entity){
        HashMap<String,String> map = new HashMap<>();
        map.put("circleId",entity.getId());
        // Sends the circle id to the collect-cancel endpoint. On a "000" reply the message is
        // shown and the list reloads from page 0 to reflect the change.
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/collect/cancel"))
                .addHeader("Authorization","bearer"+ JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity,"收藏失败");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response,BaseBean.class);
                        if ("000".equals(baseBean.getCode())){
                            ToastUtil.showShort(mActivity,baseBean.getMessage());
                            mSmartRefreshLayout.autoRefresh();
                        }
                    }
                });
    }

    //删除
    private void deleteCircle(CircleBean entity){
        HashMap<String,String> map = new HashMap<>();
        // A single id is sent under the "ids" key.
        map.put("ids",entity.getId());//id删除元素
        LogUtils.i(map.toString());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .addHeader("Authorization","bearer"+ JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity,"删除失败");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response,BaseBean.class);
                        // On success the list reloads; on any other code nothing is shown.
                        if ("000".equals(baseBean.getCode())){
                            ToastUtil.showShort(mActivity,baseBean.getMessage());
                            mSmartRefreshLayout.autoRefresh();
                        }
                    }
                });
    }

    //评论
    private void commentCircle(CircleBean entity){
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((view, input, position) -> {
            // Empty input only shows a warning and keeps the popup open. Input over 50 characters
            // is also rejected, so a 51-character comment is never sent.
            if ("".equals(input) || TextUtils.isEmpty(input)) {
                ToastUtil.showShort(mActivity, "评论不能为空");
            }else {
                if (input.length()>50){
                    ToastUtil.showShort(mActivity, "评论最多为50字！");
                    return ;
                }
                HashMap<String,String> map = new HashMap<>();
                map.put("circleId",entity.getId());//评论圈子Id
                map.put("content",input);//内容
                LogUtils.i(map.toString());
                OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                        .addHeader("Authorization","bearer"+ JGApplication.getAccess_token())
                        .params(map)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtils.i(e.toString());
                                ToastUtil.showShort(mActivity,"评论失败");
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.i(response);
                                BaseBean baseBean = JSON.parseObject(response,BaseBean.class);
                                if ("000".equals(baseBean.getCode())){
                                    ToastUtil.showShort(mActivity,baseBean.getMessage());
                                    mSmartRefreshLayout.autoRefresh();
                                }
                            }
                        });
                // The popup closes as soon as the request is started, without waiting for its
                // result.
                mShowCommentPopupWindow.dismiss();
            }
        });
        // The popup is anchored at the bottom of the recycler view.
        mShowCommentPopupWindow.show(mRecyclerViewCollection, Gravity.BOTTOM, 0, 0);//动态RecyclerView

    }
}
