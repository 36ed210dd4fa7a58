/*
 * Binds a BusinessCardBean to the compact home card, which shows only the factory picture and the
 * company name. Both views are found once in the constructor and refreshed on every setEntityView
 * call.
 */
package com.callevo.paraffin.adapter.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.businesscard.BusinessCardBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;
import com.elvaza.framelibrary.utils.imageloader.GlideUtils;

public class HomeBusinessCardViewHolder extends BaseRecyclerViewHolder<BusinessCardBean> {
    private ImageView mIvHeadPortrait;
    private TextView mTvName;

    public HomeBusinessCardViewHolder(View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName = itemView.findViewById(R.id.id_tv_name);
    }

    @Override
    public void setEntityView(BusinessCardBean entity) {
        // The picture is loaded through GlideUtils with the value 15, while the name is set
        // straight from getCompanyName without an empty check.
        GlideUtils.loadImg(itemView.getContext(), entity.getFactoryPic(), 15, mIvHeadPortrait);
        mTvName.setText(entity.getCompanyName());
    }
}
