/*
 * Wraps a list of EconomicDataBean in the shared recycler base adapter and inflates
 * item_layout_economic_data for every row with a single view type. Binding is left to
 * EconomicDataViewHolder.
 */
package com.callevo.paraffin.adapter.economic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.economic.EconomicDataBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class EconomicDataRecyclerAdapter extends BaseRecyclerViewAdapter<EconomicDataViewHolder, EconomicDataBean> {
    public EconomicDataRecyclerAdapter(Context context, List<EconomicDataBean> dataList) {
        super(context, dataList);
    }


    @Override
    public EconomicDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params without adding it
        // to the parent twice.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_economic_data, parent, false);
        return new EconomicDataViewHolder(view);
    }
}
