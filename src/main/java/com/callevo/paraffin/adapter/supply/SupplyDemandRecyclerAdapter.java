/*
 * Adapter for the main supply and demand list, which uses two row layouts. getItemViewType maps
 * each bean's supply type to view type 2 or 1, and onCreateViewHolder inflates the supply or the
 * demand layout for that type. Both layouts are bound by the same SupplyDemandViewHolder.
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

public class SupplyDemandRecyclerAdapter extends BaseRecyclerViewAdapter<SupplyDemandViewHolder, SupplyDemandBean> {

  public SupplyDemandRecyclerAdapter(Context context, List<SupplyDemandBean> entityList) {
    super(context, entityList);
  }

  @Override
  public SupplyDemandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    // View type 2 comes from getItemViewType only for supply type "2"; every other type inflates
    // the demand layout.
    if (viewType == 2) {
      view = LayoutInflater.from(context).inflate(R.layout.item_layout_supply, parent, false);
    } else {
      view = LayoutInflater.from(context).inflate(R.layout.item_layout_demand, parent, false);
    }
    return new SupplyDemandViewHolder(view);
  }

  @Override
  public int getItemViewType(int position) {
    SupplyDemandBean bean = entityList.get(position);
    // A null or unexpected supply type gives 1, so the row uses the demand layout.
    if ("2".equals(bean.getSupplyType())) {
      return 2;
    } else {
      return 1;
    }
  }
}
