/*
 * Shows one comment as a name followed by its text, as in "name:" then the content, and posts an
 * empty CircleCommentBus when the name is tapped.
 */
package com.callevo.paraffin.adapter.circle;

import android.view.View;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.bus.CircleCommentBus;
import com.callevo.paraffin.entity.circle.CircleCommentBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

public class CircleItemCommentViewHolder extends BaseRecyclerViewHolder<CircleCommentBean> implements View.OnClickListener {

    private TextView mTvRealname;
    private TextView mTvContent;

    public CircleItemCommentViewHolder(View itemView) {
        super(itemView);
        mTvRealname = itemView.findViewById(R.id.id_tv_realname);
        // The listener is set once; the event carries no data, so it does not depend on which
        // comment is bound.
        mTvRealname.setOnClickListener(this);
        mTvContent = itemView.findViewById(R.id.id_tv_content);
    }

    @Override
    public void setEntityView(CircleCommentBean entity) {
        // The colon is appended here, so a null user name would show as "null:".
        mTvRealname.setText(entity.getUserName()+":");
        mTvContent.setText(entity.getContent());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_realname:
                EventBus.getDefault().post(new CircleCommentBus());
                break;
            default:
                break;

        }
    }
}
