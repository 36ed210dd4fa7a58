/*
 * Binds one price option: the duration text, the discounted price, and the original price struck
 * through. The original price is hidden when the two prices compare equal.
 */
package com.callevo.paraffin.adapter.member;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.member.FuseMemberListBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;

public class FuseMemberPriceViewHolder extends BaseRecyclerViewHolder<FuseMemberListBean> {
    TextView mTvDisplayTime;
    TextView mTvDiscountPrice;
    TextView mTvOriginalPrice;

    public FuseMemberPriceViewHolder(View itemView) {
        super(itemView);
        mTvDisplayTime = itemView.findViewById(R.id.id_tv_display_time);
        mTvDiscountPrice = itemView.findViewById(R.id.id_tv_discount_price);
        mTvOriginalPrice = itemView.findViewById(R.id.id_tv_original_price);
    }

    @Override
    public void setEntityView(FuseMemberListBean memberListBean) {
        mTvDisplayTime.setText(memberListBean.getDurationDesc());
        mTvDiscountPrice.setText("￥" + memberListBean.getPriceDisc());
        mTvOriginalPrice.setText("￥" + memberListBean.getPriceOrig());
        // setFlags replaces the paint's whole flag set with the strike-through flag rather than
        // adding the flag to the ones already set.
        mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // For example, disc 30 with orig 30 shows only "￥30", while disc 25 with orig 30 shows
        // both prices, with 30 struck through. Both branches set visibility, so recycled rows
        // reset.
        if (memberListBean.getPriceDisc() == memberListBean.getPriceOrig()) {
            mTvOriginalPrice.setVisibility(View.GONE);
        } else {
            mTvOriginalPrice.setVisibility(View.VISIBLE);
        }
    }
}
