/*
 * Wires MyDiscountListActivity to its views. The list and the refresh layout are looked up by id,
 * and the two tab labels are bound to fields and also given click listeners that forward to
 * onViewClicked. The clicked views are kept so that unbind can detach their listeners and clear
 * the activity's view fields.
 */
package com.callevo.paraffin.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDiscountListActivity_ViewBinding implements Unbinder {
  private MyDiscountListActivity target;

  /**
   * Held only so that unbind can remove the click listeners; the activity's own fields are cleared
   * separately.
   */
  private View tvNoUseView;
  private View tvLoseView;

  public MyDiscountListActivity_ViewBinding(MyDiscountListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDiscountListActivity_ViewBinding(final MyDiscountListActivity target, View source) {
    this.target = target;

    View view;
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.smRefresh = Utils.findRequiredViewAsType(source, R.id.sm_refresh, "field 'smRefresh'", SmartRefreshLayout.class);
    // One lookup serves both the field and the click handler, so a missing tv_no_use fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.tv_no_use, "field 'tvNoUse' and method 'onViewClicked'");
    target.tvNoUse = Utils.castView(view, R.id.tv_no_use, "field 'tvNoUse'", TextView.class);
    tvNoUseView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not switch tabs and reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lose, "field 'tvLose' and method 'onViewClicked'");
    target.tvLose = Utils.castView(view, R.id.tv_lose, "field 'tvLose'", TextView.class);
    tvLoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyDiscountListActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.smRefresh = null;
    target.tvNoUse = null;
    target.tvLose = null;

    tvNoUseView.setOnClickListener(null);
    tvNoUseView = null;
    tvLoseView.setOnClickListener(null);
    tvLoseView = null;
  }
}
