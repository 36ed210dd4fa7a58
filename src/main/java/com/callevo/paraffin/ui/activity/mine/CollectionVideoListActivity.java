/*
 * Shows the signed-in user's collected videos in a vertical pager that plays one video per screen.
 * initData asks for page 0. onPageSelected asks for the next page near the end of the list, and
 * pull-to-refresh goes back to page 0. The refresh and LoadMore flags are set just after loadData
 * returns, before its asynchronous response runs on the main thread. The shared response handler
 * reads them to replace or append the list, and finishFailedLoad clears them. Item buttons toggle
 * collection, share, dial, or open the upload screen, and playback is released when pages leave,
 * cells detach or the activity pauses.
 */
package com.callevo.paraffin.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.ui.activity.video.JzvdStdTikTok;
import com.callevo.paraffin.ui.activity.video.OnViewPagerListener;
import com.callevo.paraffin.ui.activity.video.VideoCollectAdapter;
import com.callevo.paraffin.ui.activity.video.VideoListBean;
import com.callevo.paraffin.ui.activity.video.VideoReleaseActivity;
import com.callevo.paraffin.ui.activity.video.ViewPagerLayoutManager;
import com.callevo.paraffin.utlis.CallPhoneUtils;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.StringUtil;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.UiManager;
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

/**
 * 我收藏的视频: the signed-in user's collected videos as a vertical one-per-screen pager, like
 * MyVideoActivity; a video can be uncollected (and collected again), shared, or its owner called.
 */
public class CollectionVideoListActivity extends MyBaseActivity {

    RecyclerView mRecyclerViewCollection;
    SmartRefreshLayout mSmartRefreshLayoutCollection;
    VideoCollectAdapter videoAdapter;
    /**
     * Holds every page loaded so far. A refresh clears it and hands it to the adapter, and later
     * pages are appended to it.
     */
    List<VideoListBean.DataBean.ContentBean> videoList = new ArrayList<>();
    /**
     * Set after a next-page request; tells the response to append and tells finishFailedLoad to
     * step the page back.
     */
    boolean LoadMore = false;
    /**
     * Set after a page-0 request; tells the response to replace the list.
     */
    boolean refresh = false;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    /**
     * Starts at -1 so the first selection of position 0 is not taken as a repeat.
     */
    private int mCurrentPosition = -1;
    /**
     * Zero-based page number sent to the server, with 10 items per page.
     */
    private int page = 0;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_collection_video_list;
    }

    @Override
    protected void initView() {
        mRecyclerViewCollection = findView(R.id.id_recycler_view_collection);
        mSmartRefreshLayoutCollection = findView(R.id.id_smart_refresh_layout_collection);
        mSmartRefreshLayoutCollection.setEnableRefresh(true);
        // Paging is driven by onPageSelected near the end of the list, as in MyVideoActivity.
        mSmartRefreshLayoutCollection.setEnableLoadMore(false);
        videoAdapter = new VideoCollectAdapter(this);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mRecyclerViewCollection.setLayoutManager(mViewPagerLayoutManager);
        mRecyclerViewCollection.setAdapter(videoAdapter);

        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                autoPlayVideo();
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page being played stops playback; releasing a neighbouring page leaves
                // the current video alone.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // A repeated selection of the same page is ignored, so the video does not restart
                // and no extra page is requested.
                if (mCurrentPosition == position) {
                    return;
                }
                autoPlayVideo();
                mCurrentPosition = position;
                // Fires on the last loaded item. With 10 items, position 9 > 8 requests page 1,
                // while position 8 does not.
                if (position > videoList.size() - 2) {//判断是否滑动到底部
                    page++;
                    loadData();
                    LoadMore = true;
                }
            }
        });
        mRecyclerViewCollection.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvd = view.findViewById(R.id.jz_video);
                // Releases playback only when the detached cell holds the URL now playing. A
                // fullscreen player is kept even though its cell left the list.
                if (jzvd != null
                        && Jzvd.CURRENT_JZVD != null
                        && jzvd.jzDataSource != null
                        && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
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
                .setMiddleTitleText("我的收藏视频");
    }

    /**
     * The pager keeps the visible page as child 0.
     */
    private void autoPlayVideo() {
        // Before any item is laid out there is no child, so an early onInitComplete plays nothing.
        if (mRecyclerViewCollection.getChildAt(0) != null) {
            JzvdStdTikTok jzvd = mRecyclerViewCollection.getChildAt(0).findViewById(R.id.jz_video);
            if (jzvd != null) {
                jzvd.startVideoAfterPreloading();
            }
        }
    }

    @Override
    protected void initData() {
        // The first load counts as a refresh, so its response replaces the empty list.
        page = 0;
        loadData();
        refresh = true;
    }

    @Override
    protected void initListener() {
        // Child clicks reach the listener below only for the ids registered here.
        videoAdapter.addChildClickViewIds(R.id.iv_collect, R.id.iv_share, R.id.iv_phone, R.id.ivVideo);
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VideoListBean.DataBean.ContentBean item = videoAdapter.getItem(position);
            if (view.getId() == R.id.iv_collect) {//收藏
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Sends the item's current state and position; the flag is flipped in collectVideo
                // only after the server confirms.
                collectVideo(item.isCollect(), item.getId(), position);
            } else if (view.getId() == R.id.iv_share) {//分享
                Bundle bundle = new Bundle();
                bundle.putString("shareDesc", item.getShareContent());
                bundle.putString("shareUrl", item.getShareUrl());
                bundle.putString("shareTitle", item.getShareTitle());
                bundle.putString("shareType", "1");
                // The static WXCallBack fields record which item and module the share belongs to
                // before ShareActivity opens.
                WXCallBack.detailsId = item.getId();
                WXCallBack.moduleType = "6";
                UiManager.startActivity(mActivity, ShareActivity.class, bundle);
            } else if (view.getId() == R.id.iv_phone) {//电话
                // An owner without a phone number falls back to the custom_phone string resource.
                if (StringUtil.isEmpty(item.getUserPhone())) {
                    CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
                } else {
                    CallPhoneUtils.DIALPhone(mActivity, item.getUserPhone());
                }
            } else if (view.getId() == R.id.ivVideo) {//上传视频
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Uploading also requires the profile check to pass after the login check.
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                UiManager.startActivity(mActivity, VideoReleaseActivity.class);
            }
        });

        mSmartRefreshLayoutCollection.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same paging step as onPageSelected: advance the page, request it, then mark it
                // as an append.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier last-page response, so paging
                // can resume from page 0.
                mSmartRefreshLayoutCollection.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    private void loadData() {
        Map<String, String> mapValue = new HashMap<>();
        mapValue.put("size", "10");
        mapValue.put("page", page + "");
        LogUtils.i(mapValue.toString());
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/video/collect/mine"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(mapValue).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("收藏视频列表" + e.toString());
                finishFailedLoad();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("收藏视频列表" + response);
                // Both finish calls run whichever action started the load; finishing one that is
                // not running is harmless to the layout.
                mSmartRefreshLayoutCollection.finishRefresh(true);
                mSmartRefreshLayoutCollection.finishLoadMore(true);
                VideoListBean bean = JSON.parseObject(response, VideoListBean.class);
                // Only code "000" counts as success. Any other code shows the server message and
                // is handled like a network error.
                if ("000".equals(bean.getCode())) {
                    List<VideoListBean.DataBean.ContentBean> content = bean.getData().getContent();
                    // Example: a refresh replaces the list with page 0's 10 items, and a later
                    // append of page 1 makes it 20.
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
                    // After the server marks the last page, the layout shows no more data until a
                    // refresh resets it.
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
        // Example: if loading page 2 fails, page returns to 1, so the next end-of-list selection
        // asks for page 2 again. A failed refresh leaves page at 0, and the guard keeps it from
        // going negative.
        if (LoadMore && page > 0) {
            page--;
        }
        refresh = false;
        LoadMore = false;
        mSmartRefreshLayoutCollection.finishRefresh(false);
        mSmartRefreshLayoutCollection.finishLoadMore(false);
    }

    /**
     * collect is the item's current state: true sends cancel, false sends add; the flag flips only
     * after the server confirms.
     */
    private void collectVideo(boolean collect, String id, int p) {
        // collect is the state before the tap: a collected video is sent to cancel, an uncollected
        // one to add.
        String interfaceUrl = InterfaceUrl.getInterfaceUrl("/video/collect/add");
        if (collect) {
            interfaceUrl = InterfaceUrl.getInterfaceUrl("/video/collect/cancel");
        }
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("videoId", id);
        OkHttpUtils.post().url(interfaceUrl)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(postMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        // The failure text matches the action that was attempted.
                        ToastUtil.showShort(mActivity, collect ? "取消失败" : "收藏失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            // Uses the position captured at click time. The adapter item's flag
                            // changes only on a "000" reply, so a failed request leaves the icon
                            // as it was.
                            videoAdapter.getItem(p).setCollect(!collect);
                            videoAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, such as leaving fullscreen, the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops any playing video instead of letting it run in the background.
        Jzvd.releaseAllVideos();
    }
}
