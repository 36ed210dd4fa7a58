/*
 * Binds the three views MyCircleListActivity uses to its fields by resource id, through
 * findRequiredViewAsType, which requires each view to be present and of the given type. The
 * one-argument constructor looks them up in the activity's decor view, and unbind clears the
 * fields again.
 */
package com.callevo.paraffin.ui.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callevo.paraffin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCircleListActivity_ViewBinding implements Unbinder {
  private MyCircleListActivity target;

  @UiThread
  public MyCircleListActivity_ViewBinding(MyCircleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCircleListActivity_ViewBinding(MyCircleListActivity target, View source) {
    this.target = target;

    target.mRecyclerViewMyCircle = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_my_circle, "field 'mRecyclerViewMyCircle'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_my_circle, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTabCircle = Utils.findRequiredViewAsType(source, R.id.id_tab_circle, "field 'mTabCircle'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCircleListActivity target = this.target;
    // A second unbind finds target already null and throws, so the binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewMyCircle = null;
    target.mSmartRefreshLayout = null;
    target.mTabCircle = null;
  }
}
