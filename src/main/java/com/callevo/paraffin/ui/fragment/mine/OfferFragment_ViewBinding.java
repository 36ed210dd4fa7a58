/*
 * Connects OfferFragment's annotated fields to views found by id under the given root view. Taps
 * on the search TextView go to onViewClicked through a DebouncingOnClickListener. The constructor
 * does all the binding at once. unbind reverses it by nulling the fields and removing the click
 * listener, and a second unbind throws IllegalStateException.
 */
package com.callevo.paraffin.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callevo.paraffin.R;
import com.callevo.paraffin.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfferFragment_ViewBinding implements Unbinder {
  private OfferFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View tvSearchView;

  @UiThread
  public OfferFragment_ViewBinding(final OfferFragment target, View source) {
    this.target = target;

    // The required-view lookups throw if the id is missing, and the quoted text names the field in
    // that error.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.id_tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer, "field 'mRecyclerViewOffer'", RecyclerView.class);
    target.mSmartRefreshLayoutOffer = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer, "field 'mSmartRefreshLayoutOffer'", SmartRefreshLayout.class);
    target.mTabInformation = Utils.findRequiredViewAsType(source, R.id.id_tab_information, "field 'mTabInformation'", TabLayout.class);
  }

  @Override
  public void unbind() {
    OfferFragment target = this.target;
    // target becomes null on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mRecyclerViewOffer = null;
    target.mSmartRefreshLayoutOffer = null;
    target.mTabInformation = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
