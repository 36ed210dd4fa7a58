/*
 * Connects DemandFragment's annotated fields to views found under the given layout root and sends
 * taps on the search, release, area and classify views to onViewClicked through debouncing
 * listeners. The four clickable views are kept in fields so that unbind can detach their
 * listeners; unbind then sets every bound field on the fragment to null and can succeed only once.
 */
package com.callevo.paraffin.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.callevo.paraffin.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DemandFragment_ViewBinding implements Unbinder {
  private DemandFragment target;

  private View view7f0802dc;

  private View view7f0802d7;

  private View view7f080278;

  private View view7f080279;

  /**
   * Each lookup throws an exception naming the field or method if the view is missing or has the
   * wrong type, so a layout mismatch fails at bind time instead of causing a null later.
   */
  public DemandFragment_ViewBinding(final DemandFragment target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    // The search view is both a field and a click target, so it is looked up once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.id_tv_search, "field 'mSearchTv'", TextView.class);
    view7f0802dc = view;
    // The debouncing listener ignores rapid repeat clicks before handing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerViewFuelSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_demand_supply, "field 'mRecyclerViewFuelSupplyDemand'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mClassifyNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mClassifyNameTv'", TextView.class);
    target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mClassifyIv'", ImageView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_release, "method 'onViewClicked'");
    view7f0802d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    view7f080278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_classify, "method 'onViewClicked'");
    view7f080279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemandFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mSearchTv = null;
    target.mRecyclerViewFuelSupplyDemand = null;
    target.mSmartRefreshLayout = null;
    target.mClassifyNameTv = null;
    target.mClassifyIv = null;
    target.mAreaIv = null;
    target.mAreaNameTv = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment held by
    // these views.
    view7f0802dc.setOnClickListener(null);
    view7f0802dc = null;
    view7f0802d7.setOnClickListener(null);
    view7f0802d7 = null;
    view7f080278.setOnClickListener(null);
    view7f080278 = null;
    view7f080279.setOnClickListener(null);
    view7f080279 = null;
  }
}
