/*
 * Shows one circle post with its author, text, media grid and a paged comment list, and lets the
 * viewer collect, comment on, share, delete, edit or report it. initData builds the comment
 * adapter, then starts getCircleDetails and loadData together. Each network response fills its own
 * views, so the header and the comments can arrive in either order. Comment paging is coordinated
 * through the shared page, refresh and LoadMore fields: each is set right after a request starts
 * and read by that request's response handler. Successful writes re-fetch data and post a
 * CircleRefreshBus event, and this activity's own CircleRefreshBus subscriber answers such events
 * by auto-refreshing the comment list.
 */
package com.callevo.paraffin.ui.activity.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.circle.CircleCommentRecyclerAdapter;
import com.callevo.paraffin.adapter.circle.CirclePictureRecyclerAdapter2;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.CircleListBus;
import com.callevo.paraffin.bus.CircleRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.businesscard.CardDetailBean;
import com.callevo.paraffin.entity.circle.CircleBean;
import com.callevo.paraffin.entity.circle.CircleCommentBean;
import com.callevo.paraffin.entity.circle.CircleCommentListBean;
import com.callevo.paraffin.entity.circle.CircleDetailsBean;
import com.callevo.paraffin.entity.user.UserDetailsBean;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.ui.activity.other.ImagePreActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.DateUtils;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.UiManager;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;
import com.elvaza.framelibrary.widget.GeneralDialog;
import com.elvaza.framelibrary.widget.ShowCommentPopupWindows;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener only for the two title bar buttons, which initTitle wires to
 * this instance; the bottom action bar goes through the Butter Knife handler onViewClicked
 * instead.
 */
public class CircleDetailsActivity extends MyBaseActivity implements View.OnClickListener {


    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.id_tv_release_time)
    TextView mTvReleaseTime;

    @BindView(R.id.id_tv_content)
    TextView mTvContent;
    @BindView(R.id.id_recycler_view_picture)
    RecyclerView mRecyclerViewPicture;


    @BindView(R.id.id_tv_user_company)
    TextView mTvUserCompany;
    @BindView(R.id.id_tv_share_num)
    TextView mTvShareNum;
    @BindView(R.id.id_tv_collect_num)
    TextView mTvCollectNum;
    @BindView(R.id.id_tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.id_smart_refresh_layout_comment)
    SmartRefreshLayout mSmartRefreshLayoutComment;
    @BindView(R.id.id_recycler_view_comment)
    RecyclerView mRecyclerViewComment;
    @BindView(R.id.id_ll_collect)
    LinearLayout mLlCollect;
    @BindView(R.id.id_ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.id_ll_delete)
    LinearLayout mLlDelete;
    @BindView(R.id.id_ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.id_ll_general)
    LinearLayout mLlGeneral;



    //***********************以下参数为其他参数***************************
    private TitleBuilderView titleBuilderView;
    /**
     * Id of the displayed circle, read from the launching intent in initView and sent as a
     * parameter with every circle request; it stays null if the intent lacks that extra.
     */
    String circleId;
    /**
     * Set right after a load-more request starts. It tells the loadData response to append the
     * page instead of replacing the list, and tells finishFailedCommentLoad to roll page back.
     */
    boolean LoadMore = false;
    /**
     * Set right after a page-0 request starts; it tells the loadData response to clear the list
     * before adding the page. Both flags are reset once that response, or its failure, is handled.
     */
    boolean refresh = false;
    /**
     * The whole parsed detail response, kept because share reads from it and the edit screen
     * receives it as a Serializable.
     */
    private CircleDetailsBean circleDetailsBean;
    private ShowCommentPopupWindows mShowCommentPopupWindow;
    List<CircleCommentBean> circleCommentBeanList = new ArrayList<>();
    CircleCommentRecyclerAdapter circleCommentRecyclerAdapter;
    /**
     * Data part of the latest successful detail response. It is null until the first
     * getCircleDetails succeeds, and collectCircle reads its collect flag to choose the endpoint.
     */
    private CircleBean beanData;
    @BindView(R.id.id_iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.id_ll_location)
    LinearLayout mLlLocation;
    @BindView(R.id.id_tv_location)
    TextView mTvLocation;
    /**
     * Zero-based comment page sent to the server, ten comments per page.
     */
    private int page = 0;
    /**
     * True when the logged-in user owns the circle. It decides whether the title bar's right
     * button opens the edit screen or the report screen.
     */
    boolean delete = false;
    //***********************以上参数全为其他参数***************************

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_details;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when no circleId extra was passed.
        circleId = getIntent().getStringExtra("circleId");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewComment.setLayoutManager(linearLayoutManager);

        // Pictures and the optional video are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewPicture.setLayoutManager(gridLayoutManager);

    }

    @Override
    protected void initTitle() {
        // Starts with the report label; setDetailsView switches it to the edit label once the
        // details show that the viewer owns the circle. Both title buttons route to onClick in
        // this class.
        titleBuilderView = new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("圈子详情")
                .setRightText("举报")
                .setRightTextListener(this)
                .setLeftTextOrImageListener(this);

    }

    @Override
    protected void initData() {
        // The adapter must exist before loadData's response arrives, because that handler adds
        // into circleCommentBeanList and notifies the adapter.
        setCircleCommentRecyclerAdapter();
        getCircleDetails();
        page = 0;
        loadData();
        // Set after the request starts; the response handler runs later and reads it, so page 0
        // replaces the list rather than being dropped.
        refresh = true;
    }

    private void setCircleCommentRecyclerAdapter() {
        circleCommentRecyclerAdapter = new CircleCommentRecyclerAdapter(mActivity, circleCommentBeanList);
        mRecyclerViewComment.setAdapter(circleCommentRecyclerAdapter);
        circleCommentRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only comments whose userId equals the userId stored in shared preferences open
                // the delete prompt; taps on other users' comments do nothing.
                CircleCommentBean bean = circleCommentBeanList.get(position);
                if(bean.getUserId().equals(SPUtils.get(JGApplication.context, "userId", ""))){
                    // When againJudgeLogin returns false, no dialog is shown.
                    if(CheckLoginDialog.againJudgeLogin(mActivity)){
                        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                        generalDialog.setContentTxt("是否删除此条评论信息");
                        generalDialog.setYesTxt("马上删除");
                        generalDialog.setCureTxt("稍后再去");
                        generalDialog.setOnSureButtonClickListener(dialog -> {
                            dialog.dismiss();
                            deleteCircleComment(bean);
                        });
                        generalDialog.setOnCureButtonClickListener(dialog -> {
                            dialog.dismiss();
                        });
                        generalDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Posts the comment id with the bearer token. On a "000" response it reloads page 0 as a
     * refresh, so the deleted comment disappears and the list restarts from the first page, and it
     * posts a CircleRefreshBus. Any other response code is only logged.
     */
    private void deleteCircleComment(CircleCommentBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("commentId", bean.getId());
        LogUtils.i(params.toString());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/comment/delete"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "删除失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(s);
                        BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            page = 0;
                            loadData();
                            refresh = true;
                            EventBus.getDefault().post(new CircleRefreshBus(3, circleId));
                        }
                    }
                });
    }

    /**
     * Fetches the circle detail by GET. The Authorization header is added only when a token
     * exists, so logged-out viewers can still load it. This runs at startup, on pull-to-refresh,
     * and after a successful comment or collect change, so counts and the collect icon follow the
     * server.
     */
    private void getCircleDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        String token = JGApplication.getAccess_token();

        GetBuilder build = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        if (StringUtils.isNotEmpty(token)) {
            build.addHeader("Authorization", "bearer" + token);
        }
        build.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "获得失败");
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i(s);
                // The stored response is replaced even when its code is not "000"; only a
                // successful response updates beanData and the views.
                circleDetailsBean = JSON.parseObject(s, CircleDetailsBean.class);
                if ("000".equals(circleDetailsBean.getCode())) {
                    beanData = circleDetailsBean.getData();
                    setDetailsView();
                }
            }
        });
    }

    /**
     * Detects the owner by comparing the circle's userId with the logged-in user's id; having no
     * user profile counts as not being the owner. The result sets the delete button, the delete
     * flag and the title label together, so all three agree.
     */
    private void setDetailsView() {
        LogUtils.i(beanData.toString());
        UserDetailsBean userTypeBean = JGApplication.getUserTypeBean();
        if(userTypeBean != null){
            String userId = userTypeBean.getData().getUserId();
            if(beanData.getUserId().equals(userId)){
                mLlDelete.setVisibility(View.VISIBLE);
                delete = true;
                titleBuilderView.setRightText("编辑");
            }else{
                mLlDelete.setVisibility(View.GONE);
                delete = false;
                titleBuilderView.setRightText("举报");
            }
        }else{
            mLlDelete.setVisibility(View.GONE);
            delete = false;
            titleBuilderView.setRightText("举报");
        }
        mTvName.setText(beanData.getUserName());
        //头像
        if (StringUtils.isNotEmpty(beanData.getAvatar())) {
            // The avatar falls back to the bundled icon_logo resource when the URL is empty.
            ImageLoaderManager.loadRoundImage(mActivity, beanData.getAvatar(), mIvHeadPortrait, 250);
        } else {
            ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_logo, mIvHeadPortrait, 250);
        }
        //用户类型
        if (StringUtils.isNotEmpty(beanData.getUserType())) {
            mTvIdentity.setText(beanData.getUserType());
            mTvIdentity.setVisibility(View.VISIBLE);
        } else {
            mTvIdentity.setVisibility(View.GONE);
        }
        //用户名
        mTvName.setText(beanData.getUserName());

        //发布时间
        if (beanData.getCreateTime() != 0) {
            mTvReleaseTime.setText(DateUtils.convertToString(beanData.getCreateTime(), "yyyy-MM-dd HH:mm"));
            mTvReleaseTime.setVisibility(View.VISIBLE);
        } else {
            mTvReleaseTime.setVisibility(View.GONE);
        }
        mTvContent.setText(beanData.getTitle());
        mTvUserCompany.setText(beanData.getUserCompany());

        // The location row appears only when a district is present.
        if(StringUtils.isNotEmpty(beanData.getDistrict())){
            mLlLocation.setVisibility(View.VISIBLE);
            mTvLocation.setText(beanData.getDistrict());
        }else{
            mLlLocation.setVisibility(View.GONE);
        }
        // Counts are wrapped in parentheses; for example, 12 collects shows as (12).
        mTvCollectNum.setText("(" + beanData.getCountCollect() + ")");
        mTvCommentNum.setText("(" + beanData.getCountComment() + ")");

        //图片和视频放在一起了 ， 直接合成一起
        String pic = beanData.getPic();
        String videoUrl = beanData.getVideoUrl();
        if (StringUtils.isNotEmpty(videoUrl)) {
            pic = videoUrl + "," + pic;
            JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
        }
        setCirclePictureRecyclerAdapter(pic);
        // The icon reflects the server's collect flag. collectCircle re-fetches details after a
        // toggle, so the icon changes only when that re-fetch returns.
        if (beanData.isCollect()) {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_collection_true, mIvCollect);
        } else {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_collection_false, mIvCollect);
        }
    }

    /**
     * Splits the comma-joined URLs and drops empty entries; for example, "v.mp4,a.jpg,,b.jpg"
     * becomes [v.mp4, a.jpg, b.jpg].
     */
    private void setCirclePictureRecyclerAdapter(String pic) {
        String[] split = pic.split(",");
        List<String> strings = new ArrayList<>();
        Collections.addAll(strings, split);
        // The same filtered ArrayList is shown by the grid and passed to the preview, so a tapped
        // position in the grid matches the preview index.
        ArrayList<String> strings1 = new ArrayList<>();
        strings1.addAll(strings);
        Iterator<String> iterator = strings1.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (StringUtils.isEmpty(next)) {
                iterator.remove();
            }
        }
        CirclePictureRecyclerAdapter2 circlePictureRecyclerAdapter2 = new CirclePictureRecyclerAdapter2(mActivity, strings1);
        mRecyclerViewPicture.setAdapter(circlePictureRecyclerAdapter2);
        // Tapping any cell opens the preview at that index over the full filtered list.
        circlePictureRecyclerAdapter2.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            bundle.putStringArrayList("imageList", strings1);
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });
    }

    @Override
    protected void initListener() {
        // Pull-up asks for the next page; pull-down reloads page 0 plus the detail header. In each
        // case the flag is set after the request starts and read when the response returns.
        mSmartRefreshLayoutComment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, and finishFailedCommentLoad undoes it if the
                // page fails. For example, a failed page 3 returns page to 2, so the next pull-up
                // retries page 3.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 0;
                loadData();
                getCircleDetails();
                refresh = true;
            }
        });
    }

    //上拉加载 下拉刷新
    private void loadData() {
        // Requests one page of comments with page and size 10, without an auth header. The
        // response is applied according to whichever of refresh or LoadMore is set; if neither is
        // set, the page is parsed but not shown.
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("page", "" + page);
        params.put("size", "10");

        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/comment/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        finishFailedCommentLoad();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i("圈子评论-获取列表" + s);
                        CircleCommentListBean circleCommentListBean = JSON.parseObject(s, CircleCommentListBean.class);
                        // A missing data object counts as a failure and goes through the same
                        // rollback as a network error.
                        if (circleCommentListBean.getData() == null) {
                            finishFailedCommentLoad();
                            return;
                        }
                        List<CircleCommentBean> content = circleCommentListBean.getData().getContent();
                        //初始化数据适配信息
                        if (circleCommentRecyclerAdapter == null) {
                            setCircleCommentRecyclerAdapter();
                        }
                        // Refresh replaces the whole list and load-more appends to it, so pages 0,
                        // 1 and 2 of ten comments give up to 30 rows.
                        if (refresh) {
                            circleCommentBeanList.clear();
                            circleCommentBeanList.addAll(content);
                            circleCommentRecyclerAdapter.notifyDataSetChanged();
                        }
                        if (LoadMore) {
                            circleCommentBeanList.addAll(content);
                            circleCommentRecyclerAdapter.notifyDataSetChanged();
                        }
                        // Both flags are cleared before the indicators finish, so the next gesture
                        // starts from a clean state.
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutComment.finishRefresh(true);
                        mSmartRefreshLayoutComment.finishLoadMore(true);
                        // When the server reports the last page, the layout is marked as having no
                        // more data, so pull-up stops requesting further pages.
                        if (circleCommentListBean.getData().isLast()) {
                            mSmartRefreshLayoutComment.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    /**
     * Shared failure path for loadData. It rolls back the page only for load-more, since a refresh
     * always asks for page 0, then clears both flags and ends both indicators in a failed state.
     */
    private void finishFailedCommentLoad() {
        if (LoadMore) {
            page--;
        }
        refresh = false;
        LoadMore = false;
        mSmartRefreshLayoutComment.finishRefresh(false);
        mSmartRefreshLayoutComment.finishLoadMore(false);
    }


    /**
     * Collect, comment, delete and share each ignore rapid repeat taps and stop when
     * againJudgeLogin returns false, before any network work starts.
     */
    @OnClick({R.id.id_ll_collect, R.id.id_ll_comment, R.id.id_ll_delete, R.id.id_ll_share, R.id.id_ll_general})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //收藏
            case R.id.id_ll_collect:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                //判断是否收藏
                collectCircle();
                break;
            //评论
            case R.id.id_ll_comment:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                commentCircle();
                break;
            case R.id.id_ll_delete:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Deleting the whole circle asks for confirmation first; only the confirm button
                // calls deleteCircle.
                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否删除此条圈子信息");
                generalDialog.setYesTxt("马上删除");
                generalDialog.setCureTxt("稍后再去");
                generalDialog.setOnSureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    deleteCircle();
                });
                generalDialog.setOnCureButtonClickListener(dialog -> {
                    dialog.dismiss();
                });
                generalDialog.show();

                break;
            //分享
            case R.id.id_ll_share:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                share();
                break;
            case R.id.id_ll_general:
                break;
        }
    }

    /**
     * Looks up the tapped user's card data and opens CircleUserDetailsActivity only on a "000"
     * response, passing both the user id and the parsed bean; failures are only logged.
     */
    private void getUserInfo(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        String token = JGApplication.getAccess_token();

        GetBuilder build = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getUserInfoByUserId"));
        if (StringUtils.isNotEmpty(token)) {
            build.addHeader("Authorization", "bearer" + token);
        }
        build.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i(s);
                CardDetailBean cardDetailBean = JSON.parseObject(s, CardDetailBean.class);
                if ("000".equals(cardDetailBean.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userId",userId);
                    bundle.putSerializable("cardDetailBean",cardDetailBean);
                    UiManager.startActivity(mActivity,CircleUserDetailsActivity.class,bundle);
                }
            }
        });
    }

    /**
     * Does nothing until details have loaded. The share text, link and title come from the detail
     * data. The circle id and module type are written to static WXCallBack fields before the share
     * screen starts, so they are set for any code that reads them during the share.
     */
    private void share() {
        if (circleDetailsBean == null || circleDetailsBean.getData() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", circleDetailsBean.getData().getShareContent());
        bundle.putString("shareUrl", circleDetailsBean.getData().getShareUrl());
        bundle.putString("shareTitle", circleDetailsBean.getData().getShareTitle());
        WXCallBack.detailsId = circleDetailsBean.getData().getId();
        WXCallBack.moduleType = "5";
        UiManager.startActivity(this, ShareActivity.class, bundle);
    }

    /**
     * Toggles the collect state. The endpoint is picked from the current beanData flag, so
     * beanData must already be loaded. On success it re-fetches details to get the new flag and
     * count, rather than flipping the flag locally.
     */
    private void collectCircle() {
        String url;
        if (beanData.isCollect()) {
            url = InterfaceUrl.getInterfaceUrl("/circle/collect/cancel");
        } else {
            url = InterfaceUrl.getInterfaceUrl("/circle/collect/add");
        }
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        // beanData is unchanged on failure, so the same flag picks the matching
                        // message, cancel-failed or collect-failed.
                        if (beanData.isCollect()) {
                            ToastUtil.showShort(mActivity, "取消失败");
                        } else {
                            ToastUtil.showShort(mActivity, "收藏失败");
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(s);
                        BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            getCircleDetails();
                            EventBus.getDefault().post(new CircleRefreshBus(3, circleId));
                        }
                    }
                });
    }

    /**
     * Removes this circle by sending its id as the ids parameter. On success it closes the screen
     * and posts a CircleRefreshBus with type 2, where the other writes use 3.
     */
    private void deleteCircle() {
        Map<String, String> params = new HashMap<>();
        params.put("ids", circleId);

        LogUtils.i(params.toString());

        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "删除失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(s);
                        BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            finish();
                            EventBus.getDefault().post(new CircleRefreshBus(2, circleId));
                        }
                    }
                });
    }


    /**
     * Opens a fresh comment input popup under the comment count each time. Empty text, or text
     * longer than 50 characters, keeps the popup open and shows a toast; for example, 51
     * characters is rejected and 50 is sent.
     */
    private void commentCircle() {
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((view, string, position) -> {
            if ("".equals(string) || TextUtils.isEmpty(string)) {
                ToastUtil.showShort(mActivity, "评论不能为空");
            } else if (string.length() > 50) {
                ToastUtil.showShort(mActivity, "评论最多为50字！");
            } else {
                comment(string);
                mShowCommentPopupWindow.dismiss();
            }
        });
        mShowCommentPopupWindow.show(mTvCommentNum, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Posts the comment. On success it restarts the list at page 0 as a refresh and re-fetches
     * details, so the comment count updates.
     */
    private void comment(String string) {
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("content", string);
        LogUtils.i(params.toString());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "评论失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(s);
                        BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            page = 0;
                            loadData();
                            refresh = true;
                            getCircleDetails();
                            EventBus.getDefault().post(new CircleRefreshBus(3, circleId));
                        }
                    }
                });
    }

    /**
     * Handles only the two title bar buttons. Back finishes the screen. The right button opens the
     * edit screen with the whole detail response when the viewer owns the circle, and otherwise
     * opens the report screen with just the circle id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //标题栏
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                if(delete){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("circleDetailsBean",circleDetailsBean);
                    UiManager.startActivity(mActivity, CircleModificationActivity.class, bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("circleId", circleId);
                    UiManager.startActivity(mActivity, CircleReportActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Any CircleRefreshBus, including those this activity posts itself after a write, triggers an
     * animated pull-down refresh, which reloads page 0 and the details through onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus bus) {
        mSmartRefreshLayoutComment.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleListBus bus) {
        // The event is ignored unless this screen is at least resumed, so an instance of this
        // activity lower in the back stack does not also open the user page.
        if (!getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) return;
        //获取用户信息并跳转
        if (bus.getType() == 6) {
            getUserInfo(bus.getUserId());
        }
    }
}
