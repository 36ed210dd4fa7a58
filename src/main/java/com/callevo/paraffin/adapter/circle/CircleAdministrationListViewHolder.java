/*
 * Shows one circle post with its author, text, counts, status icon and a three-column grid of
 * media, and turns taps on delete, share, collect and comment into EventBus events. setEntityView
 * keeps the bound CircleBean in a field, and onClick reads that field to put the current post into
 * each CircleListBus. A row's media URLs are merged into one list that feeds both the nested grid
 * adapter and the full-screen preview.
 */
package com.callevo.paraffin.adapter.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.bus.CircleListBus;
import com.callevo.paraffin.entity.circle.CircleBean;
import com.callevo.paraffin.ui.activity.other.ImagePreActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.DateUtils;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.UiManager;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleAdministrationListViewHolder extends BaseRecyclerViewHolder<CircleBean> implements View.OnClickListener {
    /**
     * The post that was last bound; onClick depends on setEntityView having set it, because every
     * event carries this object.
     */
    private CircleBean entity;
    private ImageView mIvHeadPortrait;
    private TextView mTvName;
    private TextView mTvIdentity;//标签
    private TextView mTvUserCompany;//用户公司
    private TextView mTvContent;
    private RecyclerView mRecyclerViewPicture;
    private TextView mTvReleaseTime;
    private LinearLayout mLlDelete;
    private LinearLayout mLlLocation;//定位
    private TextView mTvLocation;
    private LinearLayout mLlGeneral;
    private TextView mTvShareNum;
    private LinearLayout mLlShare;
    private ImageView mIvCollect;
    private LinearLayout mLlCollect;
    private TextView mTvCommentNum;
    private LinearLayout mLlComment;
    private TextView mTvCollectNum;
    private ImageView mIvState;

    public CircleAdministrationListViewHolder(View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mTvIdentity = itemView.findViewById(R.id.id_tv_identity);
        mTvUserCompany = itemView.findViewById(R.id.id_tv_user_company);
        mTvContent = itemView.findViewById(R.id.id_tv_content);
        mRecyclerViewPicture = itemView.findViewById(R.id.id_recycler_view_picture);
        mTvReleaseTime = itemView.findViewById(R.id.id_tv_release_time);
        mLlDelete = itemView.findViewById(R.id.id_ll_delete);
        mLlLocation = itemView.findViewById(R.id.id_ll_location);
        mTvLocation = itemView.findViewById(R.id.id_tv_location);
        mLlGeneral = itemView.findViewById(R.id.id_ll_general);
        mTvShareNum = itemView.findViewById(R.id.id_tv_share_num);
        mLlShare = itemView.findViewById(R.id.id_ll_share);
        mIvCollect = itemView.findViewById(R.id.id_iv_collect);
        mLlCollect = itemView.findViewById(R.id.id_ll_collect);
        mTvCommentNum = itemView.findViewById(R.id.id_tv_comment_num);
        mLlComment = itemView.findViewById(R.id.id_ll_comment);
        mTvCollectNum = itemView.findViewById(R.id.id_tv_collect_num);
        mIvState = itemView.findViewById(R.id.id_iv_state);


        // One listener, this holder, serves all four action areas, and onClick tells them apart by
        // view id.
        mLlDelete.setOnClickListener(this);
        mLlShare.setOnClickListener(this);
        mLlCollect.setOnClickListener(this);
        mLlComment.setOnClickListener(this);

        // The grid layout manager is set once per holder, while a new picture adapter is attached
        // on each bind.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);//设置为纵向排布
        mRecyclerViewPicture.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void setEntityView(CircleBean entity) {
        this.entity = entity;
        LogUtils.i(entity.toString());
        // The stored user id defaults to the empty string, so when no user is stored the delete
        // button stays hidden for all posts.
        String userId = (String) SPUtils.get(itemView.getContext(), "userId", "");
        //帖子是自己的删除帖子按钮显示，否则不显示
        if (entity.getUserId().equals(userId)) {
            // The delete area shows only when the post's author id equals the stored user id;
            // getUserId is dereferenced directly, so a post must carry an author id.
            mLlDelete.setVisibility(View.VISIBLE);
        } else {
            mLlDelete.setVisibility(View.GONE);
        }
        // A status of 1 shows the start-up icon; any other value shows the shield icon.
        if (entity.getStatus() == 1) {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_start_up, mIvState);
        } else {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_shield, mIvState);
        }

        if (StringUtils.isNotEmpty(entity.getAvatar())) {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), entity.getAvatar(), mIvHeadPortrait, 250);
        } else {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.icon_logo, mIvHeadPortrait,  250);
        }
        if (StringUtils.isNotEmpty(entity.getUserType())) {
            mTvIdentity.setText(entity.getUserType());
            mTvIdentity.setVisibility(View.VISIBLE);
        } else {
            mTvIdentity.setVisibility(View.GONE);
        }

        // The collect icon follows isCollect on every bind, so a recycled row does not show the
        // previous post's state.
        if (entity.isCollect()) {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_collection_true, mIvCollect);
        } else {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_collection_false, mIvCollect);
        }

        mTvName.setText(entity.getUserName());
        //年年-月月-日日 时-分-秒
        if (entity.getCreateTime() != 0) {
            // A create time of 0 counts as unknown and hides the time view. Any other value is
            // formatted to seconds, for example 2024-03-05 14:07:09.
            mTvReleaseTime.setText(DateUtils.convertToString(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            mTvReleaseTime.setVisibility(View.VISIBLE);
        } else {
            mTvReleaseTime.setVisibility(View.GONE);
        }
        mTvContent.setText(entity.getTitle());
        mTvUserCompany.setText(entity.getUserCompany());

        if (StringUtils.isNotEmpty(entity.getDistrict())) {
            mLlLocation.setVisibility(View.VISIBLE);
            mTvLocation.setText(entity.getDistrict());
        } else {
            mLlLocation.setVisibility(View.GONE);
        }

        //收藏数，评论数
        mTvCollectNum.setText("(" + entity.getCountCollect() + ")");
        // Counts are wrapped in parentheses, so a comment count of 12 is shown as (12).
        mTvCommentNum.setText("(" + entity.getCountComment() + ")");
        //图片，视频
        String pic = entity.getPic();
        // The video URL is read beside the pictures so the two can be shown in one grid.
        String videoUrl = entity.getVideoUrl();
        // When a video exists it is placed ahead of the pictures, e.g. "v.mp4" and "a.jpg,b.jpg"
        // give "v.mp4,a.jpg,b.jpg". If pic is null only the video is kept.
        if (StringUtils.isNotEmpty(videoUrl)) {
            pic = videoUrl + "," + (pic == null ? "" : pic);
        }
        // When neither a video nor pictures exist, the grid is hidden and the adapter from the
        // earlier binding stays attached but is not shown.
        if (StringUtils.isNotEmpty(pic)) {
            setCirclePictureRecyclerAdapter(pic);
            mRecyclerViewPicture.setVisibility(View.VISIBLE);
        } else {
            mRecyclerViewPicture.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the comma-joined URL string and drops empty entries before building the grid. For
     * example ",a.jpg,,b.jpg" splits into "", "a.jpg", "", "b.jpg" and ends up as a.jpg and b.jpg.
     * String.split already removes trailing empties, so "v.mp4," gives only v.mp4.
     */
    private void setCirclePictureRecyclerAdapter(String picUrls) {
        List<String> imageList = Arrays.asList(picUrls.split(","));
        // Arrays.asList gives a fixed-size list whose iterator cannot remove, so the entries are
        // copied into an ArrayList first.
        ArrayList<String> imageLists = new ArrayList<>(imageList);
        Iterator<String> iterator = imageLists.iterator();
        while (iterator.hasNext()) {
            if (StringUtils.isEmpty(iterator.next())) {
                iterator.remove();
            }
        }
        // A new adapter is made on every bind, so the grid always shows exactly this post's URLs.
        CirclePictureRecyclerAdapter pictureRecyclerAdapter = new CirclePictureRecyclerAdapter(itemView.getContext(), imageLists);
        mRecyclerViewPicture.setAdapter(pictureRecyclerAdapter);
        // A tap opens ImagePreActivity with the cleaned list and the tapped index. When a video
        // exists, it is at index 0 of that list, so positions match what the grid shows.
        pictureRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            bundle.putStringArrayList("imageList", imageLists);
            UiManager.startActivity(itemView.getContext(), ImagePreActivity.class, bundle);
        });
    }

    @Override
    public void onClick(View v) {
        LogUtils.i(entity.toString());
        switch (v.getId()) {
            case R.id.id_ll_delete://删除
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(itemView.getContext())) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, 4));
                break;
            case R.id.id_ll_share://分享
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(itemView.getContext())) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, 1));
                break;
            case R.id.id_ll_collect://收藏
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(itemView.getContext())) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, 2));
                break;
            case R.id.id_ll_comment:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(itemView.getContext())) {
                    return;
                }
                EventBus.getDefault().post(new CircleListBus(entity, 3));
                break;
        }
    }
}
