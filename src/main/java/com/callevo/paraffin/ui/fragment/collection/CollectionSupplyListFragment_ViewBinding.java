/*
 * Sets the fragment's RecyclerView and SmartRefreshLayout fields from views found by id under the
 * given root, and clears them on unbind. Each lookup requires the view to exist with the stated
 * type. unbind nulls both fields and the held fragment, so calling it a second time throws.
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

public class CollectionSupplyListFragment_ViewBinding implements Unbinder {
  private CollectionSupplyListFragment target;

  @UiThread
  public CollectionSupplyListFragment_ViewBinding(CollectionSupplyListFragment target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is absent or the view has
    // another type.
    target.mRecyclerViewCollection = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_collection, "field 'mRecyclerViewCollection'", RecyclerView.class);
    target.mSmartRefreshLayoutCollection = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_collection, "field 'mSmartRefreshLayoutCollection'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionSupplyListFragment target = this.target;
    // A null target shows unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCollection = null;
    target.mSmartRefreshLayoutCollection = null;
  }
}
