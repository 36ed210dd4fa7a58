/*
 * Connects CircleListActivity to its layout. The constructor looks up nine views by id and stores
 * them in the activity's fields. It then attaches click listeners to the area selector, the
 * identity selector and the search text, and all three call the activity's onViewClicked with the
 * clicked view. The three clickable views are kept in fields only so that unbind can detach their
 * listeners. unbind may run once, and it drops every reference the activity holds to these views.
 */
package com.callevo.paraffin.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.callevo.paraffin.view.ClearWriteEditText;
import com.elvaza.framelibrary.banner.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * <p>圈子列表页面</p>
 */
public class CircleListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here means the bindings are already cleared.
   */
  private CircleListActivity target;

  private View rlSelectAreaView;

  private View rlSelectIdentityView;

  private View tvSearchView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout. The content view must already be set, or the required lookups fail.
   */
  public CircleListActivity_ViewBinding(CircleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleListActivity_ViewBinding(final CircleListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException that names the quoted field if the id
    // is missing from source or the view has another class. A layout change that drops or retypes
    // one of these views therefore fails here, at bind time.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mRecyclerViewCircleList = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_circle_list, "field 'mRecyclerViewCircleList'", RecyclerView.class);
    target.mSmartRefreshLayoutCircleList = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_circle_list, "field 'mSmartRefreshLayoutCircleList'", SmartRefreshLayout.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mIdentityIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    target.mIdentityNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_identity, "field 'mIdentityNameTv'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    target.mRecyclerViewCircleAdvertisementList = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_circle_advertisement_list, "field 'mRecyclerViewCircleAdvertisementList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    rlSelectAreaView = view;
    // The debouncing listener ignores rapid repeat clicks. The one shared onViewClicked tells the
    // three sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_identity, "method 'onViewClicked'");
    rlSelectIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleListActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecyclerViewCircleList = null;
    target.mSmartRefreshLayoutCircleList = null;
    target.mAreaIv = null;
    target.mIdentityIv = null;
    target.mAreaNameTv = null;
    target.mIdentityNameTv = null;
    target.banner = null;
    target.mRecyclerViewCircleAdvertisementList = null;

    // Removing the listeners breaks the path from these views back to the target through the
    // anonymous listener classes.
    rlSelectAreaView.setOnClickListener(null);
    rlSelectAreaView = null;
    rlSelectIdentityView.setOnClickListener(null);
    rlSelectIdentityView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
