/*
 * Shows one circle post with its author, text, location and media, a paged list of its comments,
 * and actions to collect, share, comment on, delete, and enable or shield the post. The circle id
 * taken from the launching intent keys every request. Details and comments are fetched separately.
 * The details response fills the header views and the picture grid, and sets the status field that
 * picks the title's toggle icon and dialog. Comments load ten per page into one shared list, and
 * the refresh and LoadMore flags tell the single response handler whether to replace or append.
 */
package com.callevo.paraffin.ui.activity.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.circle.CircleCommentRecyclerAdapter;
import com.callevo.paraffin.adapter.circle.CirclePictureRecyclerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.CircleRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.circle.CircleBean;
import com.callevo.paraffin.entity.circle.CircleCommentBean;
import com.callevo.paraffin.entity.circle.CircleCommentListBean;
import com.callevo.paraffin.entity.circle.CircleDetailsBean;
import com.callevo.paraffin.ui.activity.mine.ShareActivity;
import com.callevo.paraffin.ui.activity.other.ImagePreActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.TimeFormat;
import com.callevo.paraffin.view.GridDividerItemDecoration;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.wxapi.WXCallBack;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements View.OnClickListener so it can be passed as the listener for the title bar's back
 * image and second right image in initTitle.
 */
public class CircleAdministrationDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Views bound by ButterKnife from the layout returned by initLayout; the header ones are
     * filled by setDetailsView only after the details request succeeds.
     */
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.id_tv_content)
    TextView mTvContent;
    @BindView(R.id.id_tv_release_time)
    TextView mTvReleaseTime;
    @BindView(R.id.id_tv_user_company)
    TextView mTvUserCompany;
    @BindView(R.id.id_tv_location)
    TextView mTvLocation;
    @BindView(R.id.id_ll_location)
    LinearLayout mLlLocation;
    /**
     * Three-column grid that shows the video url first, when there is one, followed by the picture
     * urls.
     */
    @BindView(R.id.id_recycler_view_picture)
    RecyclerView mRecyclerViewPicture;
    @BindView(R.id.id_recycler_view_comment)
    RecyclerView mRecyclerViewComment;
    @BindView(R.id.id_tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.id_tv_share_num)
    TextView mTvShareNum;
    @BindView(R.id.id_ll_general)
    LinearLayout mLlGeneral;
    @BindView(R.id.id_iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.id_ll_collect)
    LinearLayout mLlCollect;
    @BindView(R.id.id_ll_delete)
    LinearLayout mLlDelete;
    @BindView(R.id.id_ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.id_ll_comment)
    LinearLayout mLlComment;
    /**
     * Pulling down reloads the first comment page and the details; pulling up requests the next
     * comment page.
     */
    @BindView(R.id.id_smart_refresh_layout_comment)
    SmartRefreshLayout mSmartRefreshLayoutComment;
    private TitleBuilderView mTitleView;
    /**
     * Recreated on every comment tap, so no text typed earlier carries over.
     */
    private ShowCommentPopupWindows mShowCommentPopupWindow;
    /**
     * Read once in initView and sent as the circle key in every request; it is null if the intent
     * has no such extra.
     */
    String circleId;
    /**
     * Set just after a load-more request is sent; the list response appends when it is true, and a
     * failure while it is true rolls page back by one.
     */
    boolean LoadMore = false;   //true加载更多
    /**
     * Set just after a first-page request is sent; the list response then clears
     * circleCommentBeanList before adding the new page.
     */
    boolean refresh = false;    //true刷新
    /**
     * The same list instance is handed to the comment adapter, so it is changed in place and the
     * adapter is only notified, never replaced.
     */
    List<CircleCommentBean> circleCommentBeanList = new ArrayList<>();
    CircleCommentRecyclerAdapter  circleCommentRecyclerAdapter;
    /**
     * Zero-based page index sent with each comment request.
     */
    private int page = 0;
    /**
     * Whole details response, kept so share can read the share title, text and url later.
     */
    private CircleDetailsBean circleDetailsBean;
    /**
     * Post data from the last successful details response; setDetailsView reads every header value
     * from it.
     */
    private CircleBean beanData;
    /**
     * Post status from the last details response; 1 means enabled, any other value shielded, and
     * it decides both the title icon and which action showDialog offers.
     */
    private int status;

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        // Read before any request is built, because initData and the listeners send this id with
        // every call.
        circleId = getIntent().getStringExtra("circleId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewComment.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewComment.setLayoutManager(layoutManager);

        // Grid with three columns; a post with a video and four pictures fills two rows, three and
        // two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewPicture.addItemDecoration(new GridDividerItemDecoration(mActivity, 10, false));
        mRecyclerViewPicture.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initTitle() {
        mTitleView = new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("圈子详情")
                .setRightImageRes2(R.mipmap.icon_already_start_up)
                .setLeftTextOrImageListener(this)
                .setRightImage2Listener(this);
    }

    @Override
    protected void initData() {
        // The adapter must exist before the first response arrives, since that response only
        // notifies it.
        setCircleCommentRecyclerAdapter();
        getCircleDetails();
        page = 0;
        // The flag is set after the request is sent; it is read only in the asynchronous response
        // callback, so it is already true when that runs.
        loadData();
        refresh = true;
    }

    private void setCircleCommentRecyclerAdapter() {
        circleCommentRecyclerAdapter = new CircleCommentRecyclerAdapter(mActivity,circleCommentBeanList);
        mRecyclerViewComment.setAdapter(circleCommentRecyclerAdapter);
        // Tapping a comment offers deletion only when the stored userId equals the comment's
        // author id; other taps do nothing.
        circleCommentRecyclerAdapter.setOnItemClickListener((view, position) -> {
            CircleCommentBean circleCommentBean = circleCommentBeanList.get(position);
            Object userId = SPUtils.get(JGApplication.context, "userId", "");
            if (circleCommentBean.getUserId().equals(userId)) {
                // Login is checked again before the dialog, so a lapsed session is handled before
                // any delete request.
                if(CheckLoginDialog.againJudgeLogin(mActivity)) {
                    GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    generalDialog.setContentTxt("是否删除此条评论信息");
                    generalDialog.setYesTxt("马上删除");
                    generalDialog.setCureTxt("稍后再去");
                    generalDialog.setOnSureButtonClickListener((Dialog) -> {
                        Dialog.dismiss();
                        // The dialog is closed before the request, so the delete runs only on the
                        // confirm button.
                        deleteCircleComment(circleCommentBean);
                    });
                    generalDialog.setOnCureButtonClickListener((Dialog) -> Dialog.dismiss());
                    generalDialog.show();
                }
            }
        });

    }
    private void deleteCircleComment(CircleCommentBean circleCommentBean) {
        Map<String, String> params = new HashMap<>();
        // Only the comment id is sent; the server finds the comment from it alone.
        params.put("commentId", circleCommentBean.getId());
        LogUtils.i(params.toString());
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/comment/delete"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" counts as success; any other code is logged but shows no
                        // message and leaves the list as it is.
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            // After a delete, the first page is reloaded and replaces the whole
                            // list, so the removed comment disappears along with any pages loaded
                            // beyond page 0.
                            page = 0;
                            loadData();
                            refresh = true;
                        }
                    }
                });
    }
    /**
     * Fetches the post by circleId, stores the response, updates status and the title icon, then
     * fills the header through setDetailsView.
     */
    private void getCircleDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("circleId",circleId);
        String accessToken = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        // The token header is added only when a token exists, so details can load for a user who
        // is not logged in, unlike the other requests here.
        if (StringUtils.isNotEmpty(accessToken)) {
            getBuilder.addHeader("Authorization", "bearer" + accessToken);
        }
        getBuilder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "获得失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // Kept in a field even before the code check, and share tests its data for
                        // null before using it.
                        circleDetailsBean = JSON.parseObject(response, CircleDetailsBean.class);
                        if ("000".equals(circleDetailsBean.getCode())) {
                            beanData = circleDetailsBean.getData();
                            status = beanData.getStatus();
                            LogUtils.i("status"+status);
                            // Status 1 shows the started icon; every other value shows the shield
                            // icon, matching the choice made in showDialog.
                            if(status==1){
                                //1已经启动，其他为屏蔽
                                mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_start_up);
                            }else {
                                mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_shield);

                            }

                            // Runs only after beanData has been set from this response, because
                            // setDetailsView reads it without a null check.
                            setDetailsView();
                        }
                    }
                });
    }
    /**
     * Fills the header from beanData and builds the media list, hiding optional rows when their
     * values are missing.
     */
    private void setDetailsView(){
        LogUtils.i(beanData.toString());
        mTvName.setText(beanData.getUserName());
        // An update time of zero means no time is known, so the text is not set.
        if (beanData.getUpdateTime() != 0) {
            TimeFormat timeFormat = new TimeFormat(mActivity, beanData.getUpdateTime());
            String time = timeFormat.getTime();
            mTvReleaseTime.setText(time);
        }
        // Falls back to the app logo when the author has no avatar url.
        if (StringUtils.isNotEmpty(beanData.getAvatar())) {
            ImageLoaderManager.loadRoundImage(mActivity, beanData.getAvatar(), mIvHeadPortrait, 250);
        } else {
            ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_logo, mIvHeadPortrait, 250);
        }
        // The identity badge is shown only when a user type is present and is hidden otherwise.
        if (StringUtils.isNotEmpty(beanData.getUserType())) {
            mTvIdentity.setText(beanData.getUserType());
            mTvIdentity.setVisibility(View.VISIBLE);
        } else {
            mTvIdentity.setVisibility(View.GONE);
        }

        mTvName.setText(beanData.getUserName());
        // Here the time row is also hidden when the time is zero, so an empty row is not shown.
        if (beanData.getUpdateTime() != 0) {
            TimeFormat timeFormat = new TimeFormat(mActivity, beanData.getUpdateTime());
            String time = timeFormat.getTime();
            mTvReleaseTime.setText(time);
            mTvReleaseTime.setVisibility(View.VISIBLE);
        } else {
            mTvReleaseTime.setVisibility(View.GONE);
        }
        mTvContent.setText(beanData.getTitle());
        mTvUserCompany.setText(beanData.getUserCompany());
        if (StringUtils.isNotEmpty(beanData.getDistrict())) {
            mLlLocation.setVisibility(View.VISIBLE);
            mTvLocation.setText(beanData.getDistrict());
        } else {
            mLlLocation.setVisibility(View.GONE);
        }
        // A null picture string becomes empty so the split below always has a string to work on.
        String imageUrl = beanData.getPic() == null ? "" : beanData.getPic();
        String videoUrl = beanData.getVideoUrl();
        // With a video, its url is put in front of the picture urls. Video V and pictures "A,B"
        // give "V,A,B", so the video takes grid position 0.
        if (StringUtils.isNotEmpty(videoUrl)) {
            imageUrl = videoUrl + "," + imageUrl;
            JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
        }
        setCirclePictureRecyclerAdapter(imageUrl);
    }
    /**
     * Splits the comma-joined urls into a list without empty entries and shows them in the picture
     * grid, each item opening the image preview.
     */
    private void setCirclePictureRecyclerAdapter(String s) {
        String[] split = s.split(",");
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
        // entries are removed.
        List<String> stringList = Arrays.asList(split);
        ArrayList<String> list = new ArrayList<>(stringList);
        // Drops empty entries: "A,,B" gives [A, B], and an empty input splits to [""], which
        // leaves an empty list and so an empty grid.
        for (Iterator<String> iterator = list.iterator(); iterator.hasNext();) {
            if (StringUtils.isEmpty(iterator.next())) {
                iterator.remove();
            }
        }
        CirclePictureRecyclerAdapter circlePictureRecyclerAdapter = new CirclePictureRecyclerAdapter(mActivity, list);
        mRecyclerViewPicture.setAdapter(circlePictureRecyclerAdapter);
        // The preview gets the tapped position and the full list, the video url included, so its
        // positions match those in the grid.
        circlePictureRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            bundle.putStringArrayList("imageList", list);
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });
    }


    @Override
    protected void initListener() {
        // One listener serves both gestures, and each sets its own flag so the shared loadData
        // callback knows what to do.
        mSmartRefreshLayoutComment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so it asks for the next page; on page 1 a
                // pull-up requests page 2.
                page++;
                loadData();
                LoadMore = true;    //标记为上加载
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again at page 0 and also refetches details, which is how a
                // status change made by startUp or shield reaches the screen.
                page = 0;
                loadData();
                getCircleDetails();
                refresh = true; //标记为刷新
            }
        });

    }
    /**
     * Requests one page of ten comments for page and updates the list as the refresh and LoadMore
     * flags direct, then ends the refresh layout's animation.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("page", page + "");
        params.put("size", "10");
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/comment/getList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        getBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                // A failed load-more undoes the increment, so if page 2 fails, page goes back to 1
                // and the next pull asks for page 2 again.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                // Both finish calls are made because this one callback serves refresh and
                // load-more alike.
                mSmartRefreshLayoutComment.finishRefresh(false);
                mSmartRefreshLayoutComment.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("圈子评论-获取列表"+response);
                CircleCommentListBean circleCommentListBean = JSON.parseObject(response, CircleCommentListBean.class);
                List<CircleCommentBean> content = circleCommentListBean.getData().getContent();
                // Guards the case where the response arrives and the adapter has not been created
                // yet.
                if (circleCommentRecyclerAdapter == null) {
                    setCircleCommentRecyclerAdapter();
                }
                // A refresh replaces the list's contents with the first page.
                if (refresh) {              //刷新
                    circleCommentBeanList.clear();
                    circleCommentBeanList.addAll(content);
                    circleCommentRecyclerAdapter.notifyDataSetChanged();
                }

                // A load-more appends the new page after the rows already shown.
                if (LoadMore) {             //加载
                    circleCommentBeanList.addAll(content);
                    circleCommentRecyclerAdapter.notifyDataSetChanged();
                }

                // Both flags are cleared after every response, so a later request must set one
                // again or its result only ends the animation.
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayoutComment.finishRefresh(true);
                mSmartRefreshLayoutComment.finishLoadMore(true);
                // When the server marks this page as the last one, further pull-up loading is
                // turned off.
                if (circleCommentListBean.getData().isLast()) {
                    mSmartRefreshLayoutComment.finishLoadMoreWithNoMoreData();
                }

            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_administration_details;
    }

    /**
     * Handles the bottom action bar; every action is dropped on a repeated quick tap and runs only
     * after the login check passes.
     */
    @OnClick({R.id.id_ll_collect, R.id.id_ll_share, R.id.id_ll_comment, R.id.id_ll_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ll_collect:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if(CheckLoginDialog.againJudgeLogin(mActivity)) {
                    collectCircle();    //收藏
                }
                break;
            case R.id.id_ll_share:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if(CheckLoginDialog.againJudgeLogin(mActivity)) {
                    share();
                }
                break;
            case R.id.id_ll_comment:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if(CheckLoginDialog.againJudgeLogin(mActivity)) {
                    commentCircle();
                }
                break;
            case R.id.id_ll_delete:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Deleting the post asks for confirmation first; only the confirm button calls
                // deleteCircle.
                if(CheckLoginDialog.againJudgeLogin(mActivity)) {
                    GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    generalDialog.setContentTxt("是否删除此条圈子信息");
                    generalDialog.setYesTxt("马上删除");
                    generalDialog.setCureTxt("稍后再去");
                    generalDialog.setOnSureButtonClickListener((Dialog) -> {
                        Dialog.dismiss();
                        deleteCircle();
                    });
                    generalDialog.setOnCureButtonClickListener((Dialog) -> Dialog.dismiss());
                    generalDialog.show();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Starts the share screen with the post's share title, text and url; it does nothing until the
     * details response has been stored.
     */
    private void share() {
        if (circleDetailsBean == null || circleDetailsBean.getData() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc",circleDetailsBean.getData().getShareContent());
        bundle.putString("shareUrl",circleDetailsBean.getData().getShareUrl());
        bundle.putString("shareTitle",circleDetailsBean.getData().getShareTitle());
        // The post id and module type "5" are placed in WXCallBack's static fields before
        // ShareActivity starts.
        WXCallBack.detailsId = circleDetailsBean.getData().getId();
        WXCallBack.moduleType = "5"; //圈子
        UiManager.startActivity(this, ShareActivity.class, bundle);
    }
    /**
     * Sends the collect request for this circle; success only shows the server's message and
     * leaves the collect icon unchanged, and failure shows a toast.
     */
    private void collectCircle() {
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/collect/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());

        postFormBuilder.params(params)
                .build()
                .execute(new StringCallback() {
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

                        }
                    }
                });
    }
    /**
     * Sends the circle id under the key "ids" to the remove endpoint; on success it closes this
     * screen and posts an event.
     */
    private void deleteCircle() {
        Map<String, String> params = new HashMap<>();
        params.put("ids", circleId);
        LogUtils.i(params.toString());
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params)
                .build()
                .execute(new StringCallback() {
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
                            // The screen is closed, then a CircleRefreshBus with code 2 and this
                            // circle id is posted on the default EventBus for subscribers
                            // elsewhere.
                            finish();
                            EventBus.getDefault().post(new CircleRefreshBus(2, circleId));

                        }
                    }
                });
    }
    /**
     * Opens a comment input popup under the comment count and sends the text only if it passes the
     * checks below.
     */
    private void commentCircle() {
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((view, value, position) -> {
            // Null or empty text is rejected and the popup stays open so the user can retry.
            if ("".equals(value) || TextUtils.isEmpty(value)) {
                ToastUtil.showShort(mActivity, "评论不能为空");
                return;
            }
            // The limit is 50 chars as counted by String.length, so 51 characters are rejected
            // while exactly 50 are accepted.
            if(value.length() > 50){
                ToastUtil.showShort(mActivity, "评论最多为50字！");
                return;
            }
            // The request is started first, then the popup is closed; the list reload happens
            // later in comment's response.
            comment(value);
            mShowCommentPopupWindow.dismiss();
        });
        mShowCommentPopupWindow.show(mTvCommentNum, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Posts the comment text for this circle and, on success, reloads the first comment page so
     * the new comment shows.
     */
    private void comment(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("content", value);
        LogUtils.i(params.toString());
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params)
                .build()
                .execute(new StringCallback() {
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
                            // Resets to page 0 with refresh set, so the list is rebuilt from the
                            // first page, the same as after a comment delete.
                            page = 0;
                            loadData();
                            refresh = true;
                        }
                    }
                });
    }

    /**
     * Title bar clicks: the back image closes the screen, and the second right image opens the
     * enable or shield dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            // The toggle goes through the double-tap guard and the login check before showDialog
            // runs.
            case R.id.title_right_imageview2:
                //圈子：启动/屏蔽
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if(CheckLoginDialog.againJudgeLogin(mActivity)) {
                    showDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a warning dialog whose text and confirm label depend on status, then calls shield
     * when status is 1 or startUp for any other value.
     */
    private void showDialog() {
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setTitleTxt("警告");
        LogUtils.i("status="+status);
        if(status==1){
            //1是已经启动，其他为屏蔽
            generalDialog.setContentTxt("您将要屏蔽该条报价，是否继续");
            generalDialog.setYesTxt("屏蔽");
        }else {
            generalDialog.setContentTxt("您将要启动该条报价，是否继续");
            generalDialog.setYesTxt("启动");
        }
        generalDialog.setCureTxt("取消");
        generalDialog.setOnSureButtonClickListener((Dialog) -> {
            Dialog.dismiss();
            //根据状态屏蔽或启动
            LogUtils.i("status="+status);
            // status is read again when confirm is pressed, so the action matches the value from
            // the most recent details response.
            if(status==1){
                shield();
            }else {
                startUp();
            }
        });
        generalDialog.setOnCureButtonClickListener((Dialog) -> Dialog.dismiss());

        generalDialog.show();
    }
    /**
     * Sends the circle id under "ids" to the enable endpoint. On success it triggers a refresh,
     * which refetches details and so updates status and the title icon.
     */
    private void startUp() {//圈子：启动
        Map<String, String> params = new HashMap<>();
        params.put("ids", circleId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/enable"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged; no toast is shown, and status and the
                        // icon stay unchanged.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            // autoRefresh drives the onRefresh listener, so the comments and the
                            // details both reload.
                            mSmartRefreshLayoutComment.autoRefresh();
                            // Posts a CircleRefreshBus with code 3 and this circle id so
                            // subscribers elsewhere can update.
                            EventBus.getDefault().post(new CircleRefreshBus(3, circleId));
                        }
                    }
                });
    }
    /**
     * Works like startUp but calls the disable endpoint; on success it triggers the same refresh
     * and posts the same code 3 event.
     */
    private void shield() {//圈子：屏蔽
        Map<String, String> params = new HashMap<>();
        params.put("ids", circleId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/disable"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            mSmartRefreshLayoutComment.autoRefresh();
                            EventBus.getDefault().post(new CircleRefreshBus(3, circleId));
                        }
                    }
                });
    }


}
