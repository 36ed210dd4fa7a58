/*
 * Binds one SingleMemberPriceListBean.DataBean to a price row. It shows the member type
 * description, the discounted price, and the original price struck through and hidden when both
 * prices match.
 */
package com.callevo.paraffin.adapter.member;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.member.SingleMemberPriceListBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;

public class SingleMemberPriceViewHolder extends BaseRecyclerViewHolder<SingleMemberPriceListBean.DataBean> {

	TextView mTvDisplayTime;
	TextView mTvDiscountPrice;
	TextView mTvOriginalPrice;  //原价
	
	public SingleMemberPriceViewHolder(View itemView) {
		super(itemView);

		mTvDisplayTime = itemView.findViewById(R.id.id_tv_display_time);
		mTvDiscountPrice = itemView.findViewById(R.id.id_tv_discount_price);
		mTvOriginalPrice = itemView.findViewById(R.id.id_tv_original_price);
	}

	@Override
	public void setEntityView(SingleMemberPriceListBean.DataBean entity) {
		// The label is always the member type description; no type code picks between
		// descriptions.
		mTvDisplayTime.setText(entity.getMemberTypeDesc());
		mTvDiscountPrice.setText("￥" + entity.getPriceDisc());
		mTvOriginalPrice.setText("￥" + entity.getPriceOrig());
		//中划线
		mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		//判断原价与优惠价是否一致
		if (entity.getPriceDisc() == entity.getPriceOrig()){
			// Equal prices mean no discount, so only one price shows; both branches set visibility
			// because holders are reused.
			mTvOriginalPrice.setVisibility(View.GONE);
		}else {
			mTvOriginalPrice.setVisibility(View.VISIBLE);
		}
	}
}
