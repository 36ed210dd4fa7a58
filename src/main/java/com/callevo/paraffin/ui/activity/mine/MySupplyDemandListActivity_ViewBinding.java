/*
 * Connects the activity's list, refresh layout and tab views from its layout and clears them
 * again. The one-argument constructor searches the activity's window decor view, and the
 * two-argument constructor searches a given view. Each lookup fails if a view with that id is
 * missing or has another type.
 */
package com.callevo.paraffin.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callevo.paraffin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySupplyDemandListActivity_ViewBinding implements Unbinder {
  private MySupplyDemandListActivity target;

  public MySupplyDemandListActivity_ViewBinding(MySupplyDemandListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySupplyDemandListActivity_ViewBinding(MySupplyDemandListActivity target, View source) {
    this.target = target;

    target.mRecyclerViewMySupply = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply_demand, "field 'mRecyclerViewMySupply'", RecyclerView.class);
    target.mSmartRefreshLayoutMySupply = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_supply, "field 'mSmartRefreshLayoutMySupply'", SmartRefreshLayout.class);
    target.mTabSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_tab_supply_demand, "field 'mTabSupplyDemand'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MySupplyDemandListActivity target = this.target;
    // A second call to unbind is refused with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewMySupply = null;
    target.mSmartRefreshLayoutMySupply = null;
    target.mTabSupplyDemand = null;
  }
}
