/*
 * Fills the fragment's recycler view and refresh layout fields from views found by id in the given
 * root view, and clears those fields again on unbind.
 */
package com.callevo.paraffin.ui.fragment.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionCircleListFragment_ViewBinding implements Unbinder {
  private CollectionCircleListFragment target;

  public CollectionCircleListFragment_ViewBinding(CollectionCircleListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has a different type; the message names the
    // field.
    target.mRecyclerViewCollection = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_collection, "field 'mRecyclerViewCollection'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_collection, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectionCircleListFragment target = this.target;
    // Unbind works only once; a second call throws, and clearing target releases the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCollection = null;
    target.mSmartRefreshLayout = null;
  }
}
