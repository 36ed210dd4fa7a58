/*
 * Shows one economic indicator row with its name, value and change text. The value and the change
 * are colored together from the bean's rise/fall status.
 */
package com.callevo.paraffin.adapter.economic;

import android.view.View;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.economic.EconomicDataBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;

public class EconomicDataViewHolder extends BaseRecyclerViewHolder<EconomicDataBean> {
    TextView mTvIndexName;
    TextView mTvIndex;
    TextView mTvIndexProportion;
    public EconomicDataViewHolder(View itemView) {
        super(itemView);
        mTvIndexName = itemView.findViewById(R.id.id_tv_index_name);
        mTvIndex = itemView.findViewById(R.id.id_tv_index);
        mTvIndexProportion = itemView.findViewById(R.id.id_tv_index_proportion);
    }

    @Override
    public void setEntityView(EconomicDataBean bean) {
        mTvIndexName.setText(bean.getName());
        mTvIndex.setText(bean.getIndex());
        mTvIndexProportion.setText(bean.getRiseFall());
        // Only status 1 gives green; every other value, 0 and unknown codes included, falls to
        // red. Both branches set both colors, so a recycled row never keeps the previous row's
        // color.
        if (1 == bean.getRiseFallStatus()) {
            mTvIndexProportion.setTextColor(itemView.getContext().getResources().getColor(R.color.green_2AA146));
            mTvIndex.setTextColor(itemView.getContext().getResources().getColor(R.color.green_2AA146));
        } else {
            mTvIndexProportion.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
            mTvIndex.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));

        }
    }
}
