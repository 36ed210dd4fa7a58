/*
 * Shows companies on the home card layout through BaseQuickAdapter: each BusinessCardBean gets its
 * company name and its factory picture. The library creates the holders and calls convert once per
 * visible item.
 */
package com.callevo.paraffin.adapter.businesscard;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.businesscard.BusinessCardBean;
import com.elvaza.framelibrary.utils.imageloader.GlideUtils;

public class CompanyAdapter extends BaseQuickAdapter<BusinessCardBean, BaseViewHolder> {


    public CompanyAdapter( ) {
        super(R.layout.item_layout_home_business_card);
    }



    @Override
    protected void convert(BaseViewHolder helper, BusinessCardBean item) {
        ImageView mIvHeadPortrait = helper.getView(R.id.id_iv_head_portrait);
        TextView mTvName = helper.getView(R.id.id_tv_name);
        mTvName.setText(item.getCompanyName());
        // The factory picture is loaded through GlideUtils with the value 10;
        // HomeBusinessCardViewHolder passes 15 for the same layout.
        GlideUtils.loadImg(getContext(), item.getFactoryPic(), 10, mIvHeadPortrait);
    }
}
