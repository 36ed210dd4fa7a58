/*
 * Shows one comment with avatar, user name, time and text, and turns taps into EventBus events for
 * whichever screen subscribes. Binding stores the comment so that the click handler, set once in
 * the constructor, can read the user id of the row currently shown.
 */
package com.callevo.paraffin.adapter.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.bus.CircleCommentBus;
import com.callevo.paraffin.bus.CircleListBus;
import com.callevo.paraffin.entity.circle.CircleCommentBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;

import org.greenrobot.eventbus.EventBus;

public class CircleCommentViewHolder extends BaseRecyclerViewHolder<CircleCommentBean> implements View.OnClickListener {

    /**
     * Holds the comment from the latest bind; onClick reads its user id.
     */
    CircleCommentBean entity;
    private ImageView mIvHeadPortrait;
    private TextView mTvRealname;
    private TextView mTvTime;
    private TextView mTvContent;

    public CircleCommentViewHolder(View itemView) {
        super(itemView);

        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvRealname = itemView.findViewById(R.id.id_tv_realname);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        mTvContent = itemView.findViewById(R.id.id_tv_content);

        mTvRealname.setOnClickListener(this);
        mIvHeadPortrait.setOnClickListener(this);
    }

    @Override
    public void setEntityView(CircleCommentBean entity) {
        this.entity = entity;
        // An empty avatar URL falls back to the app's logo resource, with the same rounding value
        // of 250 as the remote image.
        if(StringUtils.isNotEmpty(entity.getUserAvatar())){
            ImageLoaderManager.loadRoundImage(itemView.getContext(), entity.getUserAvatar(), mIvHeadPortrait, 250);
        }else{
            ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.icon_logo, mIvHeadPortrait, 250);
        }
        mTvRealname.setText(entity.getUserName());
        mTvTime.setText(entity.getCreateTime());
        mTvContent.setText(entity.getContent());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_realname:
                // A name tap posts an empty CircleCommentBus, carrying nothing about which comment
                // was tapped.
                EventBus.getDefault().post(new CircleCommentBus());
                break;
            case R.id.id_iv_head_portrait:
                // Rapid repeated avatar taps are dropped by the double-click guard before any
                // event is posted.
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                // The avatar event carries the commenter's user id with the code 6, using a
                // different CircleListBus constructor from the list row's, which passes the whole
                // circle bean.
                EventBus.getDefault().post(new CircleListBus(entity.getUserId(),6));
                break;
            default:
                break;

        }

    }
}
