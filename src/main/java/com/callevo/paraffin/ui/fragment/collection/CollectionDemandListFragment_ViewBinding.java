/*
 * Sets the fragment's two view fields from views found by id under a given root, and clears them
 * again later. The constructor looks up the RecyclerView and SmartRefreshLayout, requiring each to
 * exist with the right type. unbind nulls both fields and drops the held fragment, so a second
 * unbind throws instead of passing silently.
 */
package com.callevo.paraffin.ui.fragment.collection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionDemandListFragment_ViewBinding implements Unbinder {
  private CollectionDemandListFragment target;

  @UiThread
  public CollectionDemandListFragment_ViewBinding(CollectionDemandListFragment target,
      View source) {
    this.target = target;

    // The quoted field name is what the error reports when the id is missing or the view has
    // another type.
    target.mRecyclerViewCollection = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_collection, "field 'mRecyclerViewCollection'", RecyclerView.class);
    target.mSmartRefreshLayoutCollection = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_collection, "field 'mSmartRefreshLayoutCollection'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionDemandListFragment target = this.target;
    // A cleared target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCollection = null;
    target.mSmartRefreshLayoutCollection = null;
  }
}
