/*
 * Binds the supply-and-demand list screen's views to fields of SupplyDemandListActivity and sends
 * clicks on four views to its onViewClicked(View), which has to tell them apart by the view it is
 * given. The constructor looks up each view by id under the source view, assigns the target's
 * fields and keeps each clickable view in a field of its own. unbind() later clears both the
 * target's fields and the listeners, and the binding works only once: a second unbind() throws
 * IllegalStateException.
 */
package com.callevo.paraffin.ui.activity.supply;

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

/**
 * <p>供求信息界面</p>
 */
public class SupplyDemandListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null here is how unbind() knows the bindings
   * are already gone.
   */
  private SupplyDemandListActivity target;

  /**
   * Kept only so unbind() can detach the click listener; the other three View fields serve the
   * same purpose.
   */
  private View searchTvView;

  private View areaRlView;

  private View releaseView;

  private View classifyRlView;

  public SupplyDemandListActivity_ViewBinding(SupplyDemandListActivity target) {
    // The window's decor view is used as the search root, so every id below must sit inside this
    // activity's own window.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyDemandListActivity_ViewBinding(final SupplyDemandListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails here at bind time instead of leaving a null field.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    View view;
    // The search text view is both a field and a click target, so it is found once, then cast into
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.id_tv_search, "field 'mSearchTv'", TextView.class);
    searchTvView = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the view to the
    // activity.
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
    // The area row, release text and classify row have no field on the activity; they are looked
    // up only to forward clicks.
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    areaRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_release, "method 'onViewClicked'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_classify, "method 'onViewClicked'");
    classifyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDemandListActivity target = this.target;
    // The target is read into a local and the field is nulled first, so any later call fails at
    // this check.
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

    // Each listener holds a reference to the activity, so it is removed from its view before the
    // stored view reference is dropped.
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    areaRlView.setOnClickListener(null);
    areaRlView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    classifyRlView.setOnClickListener(null);
    classifyRlView = null;
  }
}
