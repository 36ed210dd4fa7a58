/*
 * Shows a vertically paged feed of videos with one player playing at a time. Loading starts in
 * initData: the pinned videos are fetched first, and their reply triggers loadData. loadData
 * appends videos from either the random feed or the user's collected list, depending on whether
 * the launching intent carried a "where" extra. Both requests append to the shared
 * videoInformationBeans list, which is then handed to the adapter whole. The paging listener
 * starts playback on each new page, fetches more at the last page, and releases players on page
 * release, view detach and pause.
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
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.utlis.CallPhoneUtils;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.elvaza.framelibrary.base.BaseApplication;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NetUtils;
import com.elvaza.framelibrary.utils.PackageUtils;
import com.elvaza.framelibrary.utils.StringUtil;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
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

import okhttp3.Call;

public class VideoActivity extends MyBaseActivity {


    @BindView(R.id.mRecyclerView)
    RecyclerView rvTiktok;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Relative endpoint used by loadData and resolved through InterfaceUrl; initView may switch it
     * to the collected-videos path.
     */
    String url = "/video/getRandomVideo";
    /**
     * Single backing list for the feed: pinned videos come first, then the regular batches. A
     * refresh clears it and refills it starting from the pinned request.
     */
    List<VideoInformationBean> videoInformationBeans = new ArrayList<>();
    private VideoAdapter mAdapter;
    private ViewPagerLayoutManager mViewPagerLayoutManager;

   @Override
    protected void initBundle() {
    }

   @Override
    protected int initLayout() {
        return R.layout.activity_video;
    }

   @Override
    protected void initTitle() {

    }

   @Override
    protected void initView() {
        // Any non-empty "where" extra selects the user's collected videos; a missing or empty one
        // keeps the random feed.
        String stringExtra = getIntent().getStringExtra("where");
        if (StringUtil.isEmpty(stringExtra)) {
            url = "/video/getRandomVideo";
        } else {
            url = "/video/collect/mine";
        }
        findViewById(R.id.rlBack).setOnClickListener(v -> finish());
        // Only pull-to-refresh is enabled here; further batches are fetched by onPageSelected
        // instead of load-more.
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);

        mAdapter = new VideoAdapter(this);
        // Vertical paging layout manager where each page is one video; its listener below drives
        // playback and fetching.
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        rvTiktok.setAdapter(mAdapter);
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            // Plays the first page as soon as the layout manager reports its initial layout is
            // done.
            @Override
            public void onInitComplete() {
//                startPlay
                autoPlayVideo(0);
            }

            // All players are released only when the page leaving is the one tracked as current,
            // so releasing a neighbouring page does not stop the playing video.
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // 释放一个视频
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Reselecting the current page is ignored so its video is not restarted.
                // mCurrentPosition starts at -1, so page 0 is not skipped on its first selection.
                if (mCurrentPosition == position) {
                    return;
                }
//                startPlay
                autoPlayVideo(position);
                mCurrentPosition = position;

                // Fetches more once the last loaded item is shown. With 10 items, position 9 gives
                // 9 > 8 and calls loadData, while position 8 does not.
                if (position > videoInformationBeans.size() - 2) {
                    loadData();
                }
            }

        });

        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // All players are released only when this detached page holds the URL the current
                // player is playing and that player is not fullscreen, so a fullscreen video
                // survives its list item scrolling away.
                Jzvd jzvd = view.findViewById(R.id.jz_video);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    /**
     * Starts the player inside the RecyclerView's first attached child; the position argument is
     * not used to find it. Nothing happens when there is no child or the child has no jz_video
     * view.
     */
    private void autoPlayVideo(int position) {
        if (rvTiktok != null && rvTiktok.getChildAt(0) != null) {
            JzvdStdTikTok video = rvTiktok.getChildAt(0).findViewById(R.id.jz_video);
            if (video != null) {
                video.startVideoAfterPreloading();
            }
        }
    }

    /**
     * Position of the page last selected, read by onPageRelease and onPageSelected; -1 means no
     * page has been selected yet.
     */
    private int mCurrentPosition = -1;

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

   @Override
    protected void initData() {
        //置顶视频
        videoData();
    }

    /**
     * Requests the pinned videos for this device and starts loadData only from inside that reply,
     * so pinned videos land ahead of the regular list.
     */
    private void videoData() {
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("uniqueIdentification", "" + PackageUtils.getDeviceID());
        // Without a network the method returns before any request, so loadData is not reached
        // either and the list stays as it was, which is empty after a refresh.
        if (!NetUtils.isNetAvailable(BaseApplication.getInstance())) {
            try {
                ToastUtil.showLong(BaseApplication.getInstance(), "网络不可用，请检查网络");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        GetBuilder builder = OkHttpUtils.get();
        // The Authorization header is sent only when a token exists, so users who are not logged
        // in still get the feed.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/video/getTopVideo"))
                .params(postMap);
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("置顶视频" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("置顶视频" + response);
                        // An unparseable body or one without data adds no pinned videos.
                        addVideos(response);
                        mAdapter.setList(videoInformationBeans);
                        // The regular list is requested only from this callback; onError does not
                        // call loadData, so a failed pinned request leaves the feed empty.
                        loadData();
                        int size = videoInformationBeans.size();
                        if (size > 0) {

                        }
                    }
                });
    }

    /**
     * Fetches one batch from the endpoint chosen in initView, appends it to the shared list and
     * resets the adapter to the whole list.
     */
    private void loadData() {

        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("uniqueIdentification", PackageUtils.getDeviceID());
        GetBuilder builder = com.zhy.http.okhttp.OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl(url))
                .params(postMap);
        builder.build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 LogUtils.i(e.toString());
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 LogUtils.i("视频列表" + response);
                                 addVideos(response);
                                 // Ends any load-more animation, then the full list is
                                 // re-submitted rather than only the new range.
                                 mSmartRefreshLayout.finishLoadMore(true);
                                 mAdapter.setList(videoInformationBeans);
                             }
                         }

                );

    }

    /**
     * collect is the item's current state: true sends a cancel request and false sends an add
     * request. On a "000" code the item at position p has its flag flipped locally and the adapter
     * redraws, so the icon changes only after the server accepts the request.
     */
    private void collectCircle(boolean collect, String id, int p) {
        // 收藏
        String interfaceUrl = InterfaceUrl.getInterfaceUrl("/video/collect/add");
        //取消收藏
        if (collect) {
            interfaceUrl = InterfaceUrl.getInterfaceUrl("/video/collect/cancel");
        }
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("videoId", id);

        // The token header is added unconditionally here, because the click handler checks login
        // before calling.
        OkHttpUtils.post().url(interfaceUrl)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(postMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        if (collect) {
                            ToastUtil.showShort(mActivity, "取消失败");
                        } else {
                            ToastUtil.showShort(mActivity, "收藏失败");
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean videoInformationBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(videoInformationBean.getCode())) {
                            ToastUtil.showShort(mActivity, videoInformationBean.getMessage());
                            mAdapter.getItem(p).setCollect(!collect);
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

   @Override
    protected void initListener() {
        // Registers which child views inside each page report their clicks to the listener below.
        mAdapter.addChildClickViewIds(R.id.iv_collect, R.id.iv_share, R.id.iv_phone, R.id.ivVideo);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_collect) {//收藏

                // Collecting needs a logged-in user; when againJudgeLogin returns false, nothing
                // is sent.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                collectCircle(mAdapter.getItem(position).isCollect(), mAdapter.getItem(position).getId(), position);

            } else if (view.getId() == R.id.iv_share) {//分享
                Bundle bundle = new Bundle();
                bundle.putString("shareDesc", mAdapter.getItem(position).getShareTitle());
                bundle.putString("shareUrl", mAdapter.getItem(position).getShareUrl());
                bundle.putString("shareTitle", mAdapter.getItem(position).getShareContent());
                bundle.putString("shareType", "1");
                // Stores the video id and module type in static fields of WXCallBack before the
                // share screen opens; they stay set until the next share writes them.
                WXCallBack.detailsId = mAdapter.getItem(position).getId();
                WXCallBack.moduleType = "6";

                UiManager.startActivity(mActivity, ShareActivity.class, bundle);
            } else if (view.getId() == R.id.iv_phone) {//电话
                // An empty user phone falls back to the custom_phone string resource.
                if (StringUtil.isEmpty(mAdapter.getItem(position).getUserPhone())) {
                    CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
                } else {
                    CallPhoneUtils.DIALPhone(mActivity, mAdapter.getItem(position).getUserPhone());
                }
            } else if (view.getId() == R.id.ivVideo) {//上传视频
                // Both the login check and the isTheDataPerfect check must pass before the release
                // screen opens.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                UiManager.startActivity(mActivity, VideoReleaseActivity.class);

            }

        });

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reuses onLoadMore, which clears the list and restarts from the pinned
                // request; finishRefresh runs right away, before those replies arrive.
                onLoadMore(refreshLayout);
                mSmartRefreshLayout.finishRefresh(true);


            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Clearing before videoData leaves the list empty while the requests are out; with
                // no network it stays empty.
                videoInformationBeans.clear();
                videoData();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the player library consumes the back press, the activity is not closed.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * Appends the videos of a reply; an unparseable body or one without data adds none.
     */
    private void addVideos(String response) {
        VideoListBean1 videoInformationBean = null;
        try {
            videoInformationBean = JSON.parseObject(response, VideoListBean1.class);
        } catch (Exception e) {
            // The parse error is logged and swallowed, so callers still update the adapter with
            // the unchanged list.
            LogUtils.i("视频列表" + e.toString());
        }
        if (videoInformationBean != null && videoInformationBean.getData() != null) {
            videoInformationBeans.addAll(videoInformationBean.getData());
        }
    }
}
