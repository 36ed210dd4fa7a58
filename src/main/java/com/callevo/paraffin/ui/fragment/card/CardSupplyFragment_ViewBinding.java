/*
 * Looks up the two views CardSupplyFragment binds, its RecyclerView and SmartRefreshLayout, by id
 * in the given view and writes them into its fields; unbind sets them back to null.
 */
package com.callevo.paraffin.ui.fragment.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardSupplyFragment_ViewBinding implements Unbinder {
  private CardSupplyFragment target;

  public CardSupplyFragment_ViewBinding(CardSupplyFragment target, View source) {
    this.target = target;

    target.mRecyclerViewCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_card, "field 'mRecyclerViewCard'", RecyclerView.class);
    target.mSmartRefreshLayoutCard = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_card, "field 'mSmartRefreshLayoutCard'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CardSupplyFragment target = this.target;
    // The reference is cleared on the first unbind, so any later call fails here rather than
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCard = null;
    target.mSmartRefreshLayoutCard = null;
  }
}
