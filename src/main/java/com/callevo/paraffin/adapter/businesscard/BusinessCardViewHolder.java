/*
 * Fills one business-card row from a BusinessCardBean: a round avatar, a rotating header
 * background, the district, and labelled optional fields. setEntityView does all the binding.
 * Views are looked up once in the constructor and reused as the RecyclerView recycles this holder
 * for other items.
 */
package com.callevo.paraffin.adapter.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.businesscard.BusinessCardBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;

public class BusinessCardViewHolder extends BaseRecyclerViewHolder<BusinessCardBean> {
    private ImageView mIvHeadPortrait;
    private TextView mTvName;
    private TextView mTvIdentity;//标签
    private TextView mTvCompanyName;
    private TextView mTvSupply;
    private TextView mTvDemand;
    private TextView tv_address;

    private View ll_top;

    /**
     * Header backgrounds cycled by row position, so neighbouring cards get different colours.
     */
    int[] bgRes = new int[]{
            R.drawable.shape_business_card_bg,
            R.drawable.shape_business_card_bg2,
            R.drawable.shape_business_card_bg3,
    };

    public BusinessCardViewHolder(View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mTvIdentity = itemView.findViewById(R.id.id_tv_identity);
        mTvCompanyName = itemView.findViewById(R.id.id_tv_company_name);
        mTvSupply = itemView.findViewById(R.id.id_tv_supply);
        mTvDemand = itemView.findViewById(R.id.id_tv_demand);
        tv_address = itemView.findViewById(R.id.tv_address);
        ll_top =  itemView.findViewById(R.id.ll_top);
    }

    @Override
    public void setEntityView(BusinessCardBean entity) {
        // With no avatar URL the app logo is loaded instead, so a recycled holder never keeps the
        // previous card's picture.
        if (StringUtils.isNotEmpty(entity.getAvatarUrl())) {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), entity.getAvatarUrl(), mIvHeadPortrait, 250);
        } else {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.icon_logo, mIvHeadPortrait, 250);
        }
        // The remainder picks the background from the row's layout position. For example, rows 0,
        // 1, 2 and 3 get bg, bg2, bg3 and then bg again.
        ll_top.setBackgroundResource(bgRes[getLayoutPosition()%3]);

        // The district is set on every bind and never hidden, so an empty value just leaves the
        // text blank.
        tv_address.setText(entity.getDistrict());
        // Each optional field is shown with its label only when it has text, and set to GONE
        // otherwise. Both branches set the visibility, so a recycled holder does not keep a field
        // hidden or shown from the card it showed before.
        if (StringUtils.isNotEmpty(entity.getName())) {
            mTvName.setText("联系人："+entity.getName());
            mTvName.setVisibility(View.VISIBLE);
        } else {
            mTvName.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(entity.getUserType())) {
            mTvIdentity.setText("身份："+entity.getUserType());
            mTvIdentity.setVisibility(View.VISIBLE);
        } else {
            mTvIdentity.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(entity.getCompanyName())) {
            mTvCompanyName.setText(entity.getCompanyName());
            mTvCompanyName.setVisibility(View.VISIBLE);
        } else {
            mTvCompanyName.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(entity.getSupplyInfo())) {
            mTvSupply.setText("供求信息："+entity.getSupplyInfo());
            mTvSupply.setVisibility(View.VISIBLE);
        } else {
            mTvSupply.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(entity.getDemandInfo())) {
            mTvDemand.setText("采购信息："+entity.getDemandInfo());
            mTvDemand.setVisibility(View.VISIBLE);
        } else {
            mTvDemand.setVisibility(View.GONE);
        }
    }
}
