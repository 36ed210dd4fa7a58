/*
 * Connects OfferListActivity's annotated fields to views under a root view and sends taps on the
 * search text to onViewClicked. unbind reverses both, clearing the fields and removing the
 * listener.
 */
package com.callevo.paraffin.ui.activity.offer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callevo.paraffin.R;
import com.callevo.paraffin.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfferListActivity_ViewBinding implements Unbinder {
  private OfferListActivity target;

  private View view7f0802dc;

  public OfferListActivity_ViewBinding(OfferListActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing or wrongly typed view throws with the field's name. The
   * search view is kept in view7f0802dc so unbind can remove its listener, and the debouncing
   * listener drops rapid repeat taps.
   */
  public OfferListActivity_ViewBinding(final OfferListActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'"
        , ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.id_tv_search, "field 'mSearchTv'", TextView.class);
    view7f0802dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer, "field 'mRecyclerViewOffer'"
        , RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer, "field 'mSmartRefreshLayout'"
        , SmartRefreshLayout.class);
    target.mTabInformation = Utils.findRequiredViewAsType(source, R.id.id_tab_information, "field 'mTabInformation'"
        , TabLayout.class);
  }

  @Override
  public void unbind() {
    OfferListActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mSearchTv = null;
    target.mRecyclerViewOffer = null;
    target.mSmartRefreshLayout = null;
    target.mTabInformation = null;

    view7f0802dc.setOnClickListener(null);
    view7f0802dc = null;
  }
}
