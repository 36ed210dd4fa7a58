/*
 * Binds one OfferBean to a row: its title, its creation date formatted as yyyy-MM-dd, and a "new"
 * badge with a red date when the offer was created today.
 */
package com.callevo.paraffin.adapter.offer;

import android.view.View;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.offer.OfferBean;
import com.callevo.paraffin.utlis.DateUtils;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;

import java.util.Date;

public class OfferViewHolder extends BaseRecyclerViewHolder<OfferBean>{
    private TextView mTvTitle,mTvTime;
    private final View ivNew;

    public OfferViewHolder(View view) {
        super(view);
        mTvTitle = (TextView) view.findViewById(R.id.id_tv_title);
        mTvTime = (TextView)view.findViewById(R.id.id_tv_time);
        ivNew = view.findViewById(R.id.iv_new);
    }

    @Override
    public void setEntityView(OfferBean item) {
        mTvTitle.setText(item.getTitle());
        mTvTime.setText(DateUtils.convertToString(item.getCreateTime(),"yyyy-MM-dd"));
        // Each branch sets both the badge and the date colour because rows are recycled. Otherwise
        // an older offer shown in a reused row could inherit the badge or red text from a today
        // item.
        if(DateUtils.isToday(new Date(item.getCreateTime()))){
            ivNew.setVisibility(View.VISIBLE);
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
        }else{
            ivNew.setVisibility(View.GONE);
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
        }
    }
}
