/*
 * Binds MyVideoActivity's two BindView fields by looking up their ids in the activity's decor view
 * or a given root, and nulls them again on unbind.
 */
package com.callevo.paraffin.ui.activity.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVideoActivity_ViewBinding implements Unbinder {
  private MyVideoActivity target;

  @UiThread
  public MyVideoActivity_ViewBinding(MyVideoActivity target) {
    // With no root given, the lookup runs over the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideoActivity_ViewBinding(MyVideoActivity target, View source) {
    this.target = target;

    target.mRecyclerViewCollection = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_collection, "field 'mRecyclerViewCollection'", RecyclerView.class);
    target.mSmartRefreshLayoutCollection = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_collection, "field 'mSmartRefreshLayoutCollection'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCollection = null;
    target.mSmartRefreshLayoutCollection = null;
  }
}
