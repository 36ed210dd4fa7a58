/*
 * Adapter for the listing-management list. Every position inflates
 * item_layout_administration_supply_demand and wraps it in a SupplyDemandAdministrationViewHolder,
 * which fills it from one SupplyDemandBean.
 */
package com.callevo.paraffin.adapter.supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.supply.SupplyDemandBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class SupplyDemandAdministrationRecyclerAdapter extends BaseRecyclerViewAdapter<SupplyDemandAdministrationViewHolder, SupplyDemandBean> {
    public SupplyDemandAdministrationRecyclerAdapter(Context context, List<SupplyDemandBean> entityList) {
        super(context, entityList);
    }

    @Override
    public SupplyDemandAdministrationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_administration_supply_demand, parent, false);
        return new SupplyDemandAdministrationViewHolder(view);
    }
}
