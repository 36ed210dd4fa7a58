/*
 * Fills one home-list row with a title and a flag icon, both chosen by the bean's supply type.
 */
package com.callevo.paraffin.adapter.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.supply.SupplyDemandBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;

public class HomeSupplyDemandViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {
    private TextView mTvTitle;
    private ImageView mIvTitle;

    public HomeSupplyDemandViewHolder(View itemView) {
        super(itemView);
        mTvTitle = (TextView) itemView.findViewById(R.id.id_tv_title);
        mIvTitle = (ImageView) itemView.findViewById(R.id.id_iv_title);
    }

    @Override
    public void setEntityView(SupplyDemandBean supplyDemandBean) {
        // Only supply type "2" takes this branch. Any other value, including null, falls to the
        // else branch, which shows the demand flag and a plain title.
        if ("2".equals(supplyDemandBean.getSupplyType())) {
            mTvTitle.setText(supplyDemandBean.getTitle());
            ImageLoaderManager.loadImage(itemView.getContext(), Integer.valueOf(R.mipmap.icon_supply_flag), mIvTitle);
            // This second setText replaces the one above, so a supply row ends with the bracketed
            // supply label in front of the title: title "Wax" shows as 【供应】Wax.
            mTvTitle.setText("【供应】" + supplyDemandBean.getTitle());
        } else {
            mTvTitle.setText(supplyDemandBean.getTitle());
            // Demand rows set the flag directly on the ImageView instead of going through
            // ImageLoaderManager.
            mIvTitle.setImageResource(R.mipmap.icon_demand_flag);
        }
    }
}
