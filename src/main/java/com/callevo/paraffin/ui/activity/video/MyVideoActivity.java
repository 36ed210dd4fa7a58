/*
 * Lists the videos from the account's video list endpoint as a vertical full-screen pager, fetched
 * page by page with the stored access token. It plays the visible video and handles the delete,
 * share, call and upload buttons on each item. loadData sends the current page number. The refresh
 * and LoadMore flags, set by each caller, tell the response handler whether to replace or append
 * to videoList, which the adapter displays. Pull-to-refresh and reaching the end of the pager both
 * drive page and loadData. Leaving a page or detaching its view releases the player, and a
 * successful delete triggers a refresh.
 */
package com.callevo.paraffin.ui.activity.video;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.utlis.CallPhoneUtils;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.elvaza.framelibrary.base.BaseActivity;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.StringUtil;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.UiManager;
import com.elvaza.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyVideoActivity extends BaseActivity {


    @BindView(R.id.id_recycler_view_collection)
    RecyclerView mRecyclerViewCollection;
    @BindView(R.id.id_smart_refresh_layout_collection)
    SmartRefreshLayout mSmartRefreshLayoutCollection;
    MyVideoAdapter videoAdapter;
    /**
     * Backing list handed to the adapter by setNewInstance; later appends change it in place and
     * then notify the adapter.
     */
    List<VideoListBean.DataBean.ContentBean> videoList = new ArrayList<>();
    /**
     * Set right after a load-more request and cleared once the response is handled or fails; tells
     * onResponse to append.
     */
    boolean LoadMore = false;
    /**
     * Set right after a full reload request and cleared the same way; tells onResponse to replace
     * the list.
     */
    boolean refresh = false;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    /**
     * Last selected page, -1 before any selection; used to skip repeated selections and to release
     * only the page being played.
     */
    private int mCurrentPosition = -1;
    /**
     * Zero-based page index sent to the server: reset to 0 on refresh, raised by each load-more,
     * and lowered again when a load-more fails.
     */
    private int page = 0;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_video;
    }

    @Override
    protected void initView() {
        // Swipe load-more is off, so further pages are requested from onPageSelected when the
        // pager nears the end.
        mSmartRefreshLayoutCollection.setEnableRefresh(true);
        mSmartRefreshLayoutCollection.setEnableLoadMore(false);
        videoAdapter = new MyVideoAdapter(this);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this,
                OrientationHelper.VERTICAL);
        mRecyclerViewCollection.setLayoutManager(mViewPagerLayoutManager);
        mRecyclerViewCollection.setAdapter(videoAdapter);


        mViewPagerLayoutManager
                .setOnViewPagerListener(new OnViewPagerListener() {
                    @Override
                    public void onInitComplete() {
//自动播放第一条视频
                        autoPlayVideo(0);
                    }

                    @Override
                    public void onPageRelease(boolean isNext, int position) {
                        // Releases only when the page leaving is the current one, so releasing a
                        // neighbouring page does not stop the playing video.
                        if (mCurrentPosition == position) {
                            Jzvd.releaseAllVideos();
                        }
                    }

                    @Override
                    public void onPageSelected(int position, boolean bottom) {
                        // Ignores repeated selection callbacks for the same page, so its video is
                        // not restarted.
                        if (mCurrentPosition == position) {
                            return;
                        }
                        autoPlayVideo(position);
                        mCurrentPosition = position;
                        // With 10 items, selecting position 9 (greater than 8) asks for more.
                        // page is raised and LoadMore set, so the next page is appended.
                        if (position > videoList.size() - 2) {//判断是否滑动到底部
                            page++;
                            loadData();
                            LoadMore = true;
                        }

                    }
                });
        mRecyclerViewCollection
                .addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(@NonNull View view) {
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(@NonNull View view) {
                        // Releases only when the detached item holds the player whose URL is
                        // currently playing, and never in full screen, so a full-screen video
                        // keeps playing when its list item scrolls away.
                        Jzvd jzvd = view.findViewById(R.id.jz_video);
                        if (jzvd != null
                                && Jzvd.CURRENT_JZVD != null
                                && jzvd.jzDataSource != null
                                && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                                Jzvd.releaseAllVideos();
                            }
                        }
                    }
                });
    }


    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish())
                .setMiddleTitleText("我的视频");
    }

    private void autoPlayVideo(int position) {
        // Starts playback in the player of the first child attached to the RecyclerView; does
        // nothing before any child is laid out.
        if (mRecyclerViewCollection != null && mRecyclerViewCollection.getChildAt(0) != null) {
            JzvdStdTikTok jzvd = mRecyclerViewCollection.getChildAt(0).findViewById(R.id.jz_video);
            if (jzvd != null) {
                jzvd.startVideoAfterPreloading();

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the screen, then still passes the item to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        // The first load is a refresh of page 0, so its response replaces the list.
        page = 0;
        loadData();
        refresh = true;

    }

    @Override
    protected void initListener() {

        // Only these child views reach the listener below; position indexes the adapter's items.
        videoAdapter.addChildClickViewIds(R.id.ivShanChu, R.id.iv_share, R.id.iv_phone, R.id.ivVideo);
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ivShanChu) {
                // Deletion waits for confirmation in the dialog; the request itself is sent by
                // videoRemove.
                dialog(videoAdapter.getItem(position).getId());

            } else if (view.getId() == R.id.iv_share) {
                //分享
                Bundle bundle = new Bundle();
                bundle.putString("shareDesc", videoAdapter.getItem(position).getShareTitle());
                bundle.putString("shareUrl", videoAdapter.getItem(position).getShareUrl());
                bundle.putString("shareTitle", videoAdapter.getItem(position).getShareContent());
                bundle.putString("shareType", "1");
                // The video id and module type "6" are kept in WXCallBack's static fields before
                // the share screen opens.
                WXCallBack.detailsId = videoAdapter.getItem(position).getId();
                WXCallBack.moduleType = "6";
                UiManager.startActivity(mActivity, ShareActivity.class, bundle);
            } else if (view.getId() == R.id.iv_phone) {
                // An empty user phone falls back to the custom_phone string resource.
                if (StringUtil.isEmpty(videoAdapter.getItem(position).getUserPhone())) {
                    CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
                } else {
                    CallPhoneUtils.DIALPhone(mActivity, videoAdapter.getItem(position).getUserPhone());
                }

            } else if (view.getId() == R.id.ivVideo) {
                // Opens VideoReleaseActivity only when both the login check and the profile check
                // pass.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                UiManager.startActivity(mActivity, VideoReleaseActivity.class);

            }
        });

        mSmartRefreshLayoutCollection.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request. LoadMore can be set after the call because
                // the response arrives asynchronously and reads the flag later.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by a last page, then reloads from page 0.
                mSmartRefreshLayoutCollection.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    private void dialog(String id) {
        // Confirming removes the video and then dismisses the dialog; cancelling only dismisses
        // it.
        GeneralDialog dialog = new GeneralDialog(this, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("是否要删除这个视频");
        dialog.setYesTxt("确定");
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(v -> {
            videoRemove(id);
            v.dismiss();
        });
        dialog.setOnCureButtonClickListener(v -> {
            v.dismiss();
        });
        dialog.show();

    }

    private void loadData() {

        Map<String, String> mapValue = new HashMap<>();
        // Each request asks for 10 items of the zero-based page.
        mapValue.put("size", "10");
        mapValue.put("page", page + "");
        LogUtils.i(mapValue.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/mine/getVideoList"));
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getVideoList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(mapValue).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("收藏视频列表" + e.toString());
                finishFailedLoad();
            }

            @Override
            public void onResponse(String response, int id) {
                // Both indicators are ended on any response, before the code is checked, so
                // whichever one is active stops.
                mSmartRefreshLayoutCollection.finishRefresh(true);
                mSmartRefreshLayoutCollection.finishLoadMore(true);
                VideoListBean bean = JSON.parseObject(response, VideoListBean.class);
                // "000" is the server's success code; any other code shows the server message,
                // leaves the list unchanged and ends the load as failed.
                if ("000".equals(bean.getCode())) {
                    List<VideoListBean.DataBean.ContentBean> content = bean.getData().getContent();
                    // A refresh replaces the list and hands it to the adapter, while a load-more
                    // appends to the same list. Both flags are then cleared, so a response that
                    // arrives with neither flag set changes nothing.
                    if (refresh) {
                        videoList.clear();
                        videoList.addAll(content);
                        videoAdapter.setNewInstance(videoList);
                        videoAdapter.notifyDataSetChanged();
                    }
                    if (LoadMore) {
                        videoList.addAll(content);
                        videoAdapter.notifyDataSetChanged();
                    }
                    refresh = false;
                    LoadMore = false;

                    // After the last page the layout shows no more data until onRefresh resets it.
                    if (bean.getData().isLast()) {
                        mSmartRefreshLayoutCollection.finishLoadMoreWithNoMoreData();
                    }

                } else {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    finishFailedLoad();
                }
            }
        });
    }

    private void finishFailedLoad() {
        // Called on network errors and on non-success codes. It rolls back a failed load-more: if
        // page 3 fails, page returns to 2, and the next increment asks for 3 again. Page 0 is
        // never lowered.
        if (LoadMore && page > 0) {
            page--;
        }
        refresh = false;
        LoadMore = false;
        mSmartRefreshLayoutCollection.finishRefresh(false);
        mSmartRefreshLayoutCollection.finishLoadMore(false);
    }

    private void videoRemove(String ids) {

        Map<String, String> mapValue = new HashMap<>();
        // The ids parameter carries the single id chosen in the dialog.
        mapValue.put("ids", ids);

        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/video/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(mapValue).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // On success it shows the message and calls autoRefresh, which runs the onRefresh
                // listener and reloads page 0. Errors and other codes leave the list unchanged.
                if ("000".equals(bean.getCode())) {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    mSmartRefreshLayoutCollection.autoRefresh();
                }

            }
        });
    }
}
