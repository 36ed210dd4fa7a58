/*
 * Builds rows for a list of SupplyDemandBean items. Every position inflates
 * item_layout_home_supply_demand and wraps it in a HomeSupplyDemandViewHolder, whose setEntityView
 * fills the row.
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

public class HomeSupplyDemandRecyclerAdapter extends BaseRecyclerViewAdapter<HomeSupplyDemandViewHolder, SupplyDemandBean> {
    public HomeSupplyDemandRecyclerAdapter(Context context, List<SupplyDemandBean> entityList) {
        super(context, entityList);
    }

    @Override
    public HomeSupplyDemandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes the parent's layout params while the RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_home_supply_demand, parent, false);
        return new HomeSupplyDemandViewHolder(view);
    }
}
