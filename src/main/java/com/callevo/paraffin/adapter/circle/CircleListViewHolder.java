/*
 * Binds one circle post in the feed: author avatar, badges, title, district, counts, a grid of
 * media thumbnails and a short comment preview. Taps on delete, share, collect and comment are not
 * handled here. Each one posts a CircleListBus event carrying the bound bean and an action code
 * for a subscriber to act on. The comment preview uses comments embedded in the bean when present
 * and otherwise fetches the first page from the server, dropping the reply if the holder has been
 * rebound meanwhile. The bound bean lives in the entity field, which the click handler and the
 * network callback both read.
 */
package com.callevo.paraffin.adapter.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.bus.CircleListBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.circle.CircleBean;
import com.callevo.paraffin.entity.circle.CircleCommentBean;
import com.callevo.paraffin.entity.circle.CircleCommentListBean;
import com.callevo.paraffin.ui.activity.other.ImagePreActivity;
import com.callevo.paraffin.utlis.DateUtils;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.UiManager;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CircleListViewHolder extends BaseRecyclerViewHolder<CircleBean> implements View.OnClickListener {

    private final TextView tv_company_name;
    private TextView mTvViews;
    private TextView mTvContent;
    private ImageView mIvHeadPortrait;
    private TextView mTvName;
    private TextView mTvIdentity;
    private TextView mTvAddress;
    private RecyclerView mRecyclerViewPicture;
    private TextView mTvReleaseTime;
    private LinearLayout mLlDelete;
    private LinearLayout mLlGeneral;
    private TextView mTvShareNum;
    private LinearLayout mLlShare;
    private ImageView mIvCollect;
    private LinearLayout mLlCollect;
    private TextView mTvCommentNum;
    private LinearLayout mLlComment;
    private View mIvTop;
    private ImageView mIvAuthenticaStatus;
    private RecyclerView mRecyclerViewCircleComment;
    private LinearLayout mLlCircleComment;
    private TextView mTvCollectNum;
    /**
     * Bean of the latest bind; onClick reads it, and the comment request callback compares it
     * against the bean it captured.
     */
    private CircleBean entity;

    public CircleListViewHolder(View itemView) {
        super(itemView);
        mTvViews = itemView.findViewById(R.id.id_tv_views);
        tv_company_name = itemView.findViewById(R.id.tv_company_name);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mTvIdentity = itemView.findViewById(R.id.id_tv_identity);
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
        mTvContent = itemView.findViewById(R.id.id_tv_content);
        mRecyclerViewPicture = itemView.findViewById(R.id.id_recycler_view_picture);
        mTvReleaseTime = itemView.findViewById(R.id.id_tv_release_time);
        mLlDelete = itemView.findViewById(R.id.id_ll_delete);
        mLlGeneral = itemView.findViewById(R.id.id_ll_general);
        mTvShareNum = itemView.findViewById(R.id.id_tv_share_num);
        mLlShare = itemView.findViewById(R.id.id_ll_share);
        mIvCollect = itemView.findViewById(R.id.id_iv_collect);
        mLlCollect = itemView.findViewById(R.id.id_ll_collect);
        mTvCommentNum = itemView.findViewById(R.id.id_tv_comment_num);
        mTvCollectNum = itemView.findViewById(R.id.id_tv_collect_num);
        mLlComment = itemView.findViewById(R.id.id_ll_comment);
        mIvTop = itemView.findViewById(R.id.ic_iv_top);
        mIvAuthenticaStatus = itemView.findViewById(R.id.id_iv_authentica_status);
        mRecyclerViewCircleComment = itemView.findViewById(R.id.id_recycler_view_circle_comment);
        mLlCircleComment = itemView.findViewById(R.id.id_ll_circle_comment);

        // findViewById returns null for ids missing from the layout, so each listener is attached
        // only when its view was found; the holder itself handles every click.
        if (mLlDelete != null) {
            mLlDelete.setOnClickListener(this);
        }
        if (mLlShare != null) {
            mLlShare.setOnClickListener(this);
        }
        if (mLlCollect != null) {
            mLlCollect.setOnClickListener(this);
        }
        if (mLlComment != null) {
            mLlComment.setOnClickListener(this);
        }

        // Thumbnails are laid out three per row in a vertical grid; the layout manager is set once
        // here and each bind only replaces the adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerViewPicture != null) {
            //设置布局管理器
            mRecyclerViewPicture.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void setEntityView(CircleBean entity) {
        this.entity = entity;
        // The delete action is offered only on posts whose user id equals the logged-in user id
        // stored in shared preferences.
        String userId = SPUtils.get(JGApplication.context, "userId", "");
        if (entity.getUserId().equals(userId)) {
            mLlDelete.setVisibility(View.VISIBLE);
        } else {
            mLlDelete.setVisibility(View.GONE);
        }
        // Every branch below sets visibility or an image explicitly because the holder is recycled
        // and would otherwise keep the previous post's state.
        if (StringUtils.isNotEmpty(entity.getAvatar())) {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), entity.getAvatar(), mIvHeadPortrait, 250);
        } else {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.logo, mIvHeadPortrait, 250);
        }

        if (StringUtils.isNotEmpty(entity.getUserType())) {
            mTvIdentity.setText(entity.getUserType());
            mTvIdentity.setVisibility(View.VISIBLE);
        } else {
            mTvIdentity.setVisibility(View.GONE);
        }

        if (entity.isCollect()) {
            // 已收藏
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_collection_true, mIvCollect);
        } else {
            // 未收藏
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_collection_false, mIvCollect);
        }

        if (entity.isTop()) {
            //true--置顶
            //false--不置顶
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }

        mTvName.setText(entity.getUserName());
        tv_company_name.setText(entity.getUserCompany());
        // The date line is shown only when the update time is non-zero, and then shows the
        // creation time formatted as yyyy-MM-dd.
        if (entity.getUpdateTime() != 0) {
            mTvReleaseTime.setText(DateUtils.convertToString(entity.getCreateTime(),"yyyy-MM-dd"));
            mTvReleaseTime.setVisibility(View.VISIBLE);
        } else {
            mTvReleaseTime.setVisibility(View.GONE);
        }
        mTvContent.setText(entity.getTitle());
        mTvAddress.setText(entity.getDistrict());
        // Counts are wrapped in parentheses, so a count of 5 shows as (5).
        mTvCollectNum.setText("(" + entity.getCountCollect() + ")");
        mTvCommentNum.setText("(" + entity.getCountComment() + ")");
        String pic = entity.getPic();
        String videoUrl = entity.getVideoUrl();
        // A video URL is put first in the media list. For video v.mp4 and pictures a.jpg,b.jpg the
        // grid receives v.mp4,a.jpg,b.jpg, and the video takes position 0.
        if (StringUtils.isNotEmpty(videoUrl)) {
            pic = videoUrl + "," + pic;
        }
        // With neither pictures nor video, the grid is hidden and its previous adapter is left in
        // place.
        if (StringUtils.isNotEmpty(pic)) {
            // 添加配图
            setCirclePictureRecyclerAdapter(pic);
            mRecyclerViewPicture.setVisibility(View.VISIBLE);
        } else {
            mRecyclerViewPicture.setVisibility(View.GONE);
        }

        String authenticaStatus = entity.getAuthenticaStatus();
        // The badge view is shown for any non-empty status; only the values "1" and "2" pick an
        // image.
        if(StringUtils.isNotEmpty(authenticaStatus)){
            mIvAuthenticaStatus.setVisibility(View.VISIBLE);
            if("1".equals(authenticaStatus)){
                // 企业
                ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_bg_enterprise_certification, mIvAuthenticaStatus);
            }else if("2".equals(authenticaStatus)){
                //  个人
                ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_bg_personal_certification, mIvAuthenticaStatus);
            }
        }else{
            mIvAuthenticaStatus.setVisibility(View.GONE);
        }

        mTvViews.setText(entity.getShowClickCount());

        // 加载评论列表，无数据时隐藏列表
        try {
            // The comment block is hidden first so a recycled row never keeps the previous post's
            // comments, and it is shown only when the count parses to a positive number. For "0"
            // it stays hidden, and a non-numeric count throws NumberFormatException, which the
            // catch also turns into hidden.
            mLlCircleComment.setVisibility(View.GONE);
            if(StringUtils.isNotEmpty(entity.getCountComment())){
                int countComment = Integer.valueOf(entity.getCountComment());
                if (countComment > 0) {
                    // 加载列表数据
                    loadData(entity.getComments());
                    mLlCircleComment.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            mLlCircleComment.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the comment source: a non-empty embedded list is shown directly, a null list
     * triggers a request, and an empty non-null list does nothing. The request is sent only when
     * an access token exists, and it asks for page 0 with size 3 for this post's id.
     */
    private void loadData(List<CircleCommentBean> datas) {
        LogUtils.i("圈子评论-获取列表loadData");
        if (datas != null && datas.size() > 0) {
            // 填充列表
            setCircleCommentAdapter(datas);
        } else {
            if (datas == null) {
                // 网络请求
                if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("circleId", entity.getId());
                    map.put("page", "0");
                    map.put("size", "3");
                    // The bean at request time is captured so the reply can be matched against the
                    // bean bound when it arrives.
                    final CircleBean requested = entity;
                    OkHttpUtils.get()
                            .url(InterfaceUrl.getInterfaceUrl("/circle/comment/getList"))
                            .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                            .params(map)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // Failures are only logged and leave the comment list as it
                                    // was.
                                    LogUtils.i(e.toString());
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtils.i("圈子评论-获取列表" + response);
                                    // If the holder was rebound to another post while the request
                                    // ran, the reply belongs to the old post and is dropped so it
                                    // cannot overwrite the new row's comments.
                                    if (requested != entity) {
                                        return;
                                    }
                                    // A reply without data or content is ignored.
                                    CircleCommentListBean data = JSON.parseObject(response, CircleCommentListBean.class);
                                    if (data == null || data.getData() == null || data.getData().getContent() == null) {
                                        return;
                                    }
                                    List<CircleCommentBean> data2 = data.getData().getContent();
                                    // 填充列表
                                    setCircleCommentAdapter(data2);
                                }
                            });
                }
            }
        }
    }

    /**
     * Creates a fresh vertical layout manager and adapter on every call, replacing whatever list
     * the recycled holder showed before.
     */
    private void setCircleCommentAdapter(List<CircleCommentBean> commentList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerViewCircleComment != null) {
            //设置布局管理器
            mRecyclerViewCircleComment.setLayoutManager(layoutManager);
        }

        CircleItemCommentRecyclerAdapter adapter = new CircleItemCommentRecyclerAdapter(itemView.getContext(), commentList);
        mRecyclerViewCircleComment.setAdapter(adapter);
    }

    /**
     * 封装配图RecyclerView的adapter
     */
    private void setCirclePictureRecyclerAdapter(String pic) {
        // Same cleanup as the advertisement grid: split on commas, copy out of the fixed-size
        // Arrays.asList view so entries can be removed, and drop empty ones, so "a.jpg,,b.jpg"
        // becomes [a.jpg, b.jpg].
        List<String> pictureList = Arrays.asList(pic.split(","));
        ArrayList<String> pictureList2 = new ArrayList<>(pictureList);
        Iterator<String> it = pictureList2.iterator();
        while (it.hasNext()) {
            String x = it.next();
            if (StringUtils.isEmpty(x)) {
                it.remove();
            }
        }
        CirclePictureRecyclerAdapter adapter = new CirclePictureRecyclerAdapter(itemView.getContext(), pictureList2);
        //设置适配器
        mRecyclerViewPicture.setAdapter(adapter);
        // The click position indexes the cleaned list passed to the preview, so when a video is
        // present, position 0 is the video URL rather than a picture.
        adapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            bundle.putStringArrayList("imageList", pictureList2);
            UiManager.startActivity(itemView.getContext(), ImagePreActivity.class, bundle);
        });
    }

    /**
     * Each action first passes the double-click guard, then posts a CircleListBus with the bound
     * bean and a code: 4 for delete, 1 share, 2 collect, 3 comment. The row does no work itself;
     * what happens next depends on the event subscriber.
     */
    @Override
    public void onClick(View view) {
        LogUtils.i(entity.toString());
        switch (view.getId()) {
            case R.id.id_ll_delete:
                // 删除
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, 4));
                break;
            case R.id.id_ll_share:
                // 分享
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, 1));
                break;
            case R.id.id_ll_collect:
                // 收藏
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, 2));
                break;
            case R.id.id_ll_comment:
                // 评论
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, 3));
                break;
            default:
                break;

        }
    }
}
