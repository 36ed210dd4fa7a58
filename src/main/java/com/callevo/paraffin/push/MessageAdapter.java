/*
 * Renders each message row from item_message, putting one entry's content and creation time into
 * two text views.
 */
package com.callevo.paraffin.push;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callevo.paraffin.R;

public class MessageAdapter extends BaseQuickAdapter<MessageListBean.DataBean.ContentBean, BaseViewHolder> {
    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.DataBean.ContentBean item) {
        helper.setText(R.id.tv_name, item.getContent());

        // No formatting is applied; the time string is shown exactly as it arrived.
        helper.setText(R.id.tv_time, item.getCreateTime());

    }
}
