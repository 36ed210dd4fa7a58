/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout by id in the given view and stores them
 * in its fields; unbind nulls those fields and drops the fragment reference.
 */
package com.callevo.paraffin.ui.fragment.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardDemandFragment_ViewBinding implements Unbinder {
  private CardDemandFragment target;

  public CardDemandFragment_ViewBinding(CardDemandFragment target, View source) {
    this.target = target;

    target.mRecyclerViewCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_card, "field 'mRecyclerViewCard'", RecyclerView.class);
    target.mSmartRefreshLayoutCard = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_card, "field 'mSmartRefreshLayoutCard'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CardDemandFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCard = null;
    target.mSmartRefreshLayoutCard = null;
  }
}
