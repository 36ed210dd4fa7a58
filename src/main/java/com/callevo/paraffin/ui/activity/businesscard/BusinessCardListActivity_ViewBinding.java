/*
 * Binds the business card list screen's views to fields on BusinessCardListActivity, and sends
 * clicks on the identity and area selector rows to the activity's onViewClicked. The constructor
 * looks up every view by id inside the source view and throws if one is missing or has the wrong
 * type. It keeps the two clickable rows so that unbind can detach their listeners. unbind nulls
 * every bound field and may be called only once.
 */
package com.callevo.paraffin.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessCardListActivity_ViewBinding implements Unbinder {
  private BusinessCardListActivity target;

  /**
   * These rows have no field on the activity, so they are kept here only so unbind can remove
   * their listeners.
   */
  private View rlSelectIdentityClickView;
  private View rlSelectAreaClickView;

  /**
   * Lookups start from the window's decor view, so the activity's content view must already be set
   * when this runs.
   */
  public BusinessCardListActivity_ViewBinding(BusinessCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCardListActivity_ViewBinding(final BusinessCardListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIdentityNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_identity, "field 'mIdentityNameTv'", TextView.class);
    target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mIdentityIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    target.mRecyclerViewBusinessCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_business_card, "field 'mRecyclerViewBusinessCard'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_business_card, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvAdvertisement = Utils.findRequiredViewAsType(source, R.id.id_tv_advertisement, "field 'mTvAdvertisement'", TextView.class);
    // The description string appears in the exception message when no view with this id exists.
    view = Utils.findRequiredView(source, R.id.id_rl_select_identity, "method 'onViewClicked'");
    rlSelectIdentityClickView = view;
    // Debounced, so a rapid repeat click is dropped instead of opening the selector twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows share this handler, and the activity tells them apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    rlSelectAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessCardListActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails the check above.
    this.target = null;

    target.mIdentityNameTv = null;
    target.mIdentityIv = null;
    target.mAreaNameTv = null;
    target.mAreaIv = null;
    target.mRecyclerViewBusinessCard = null;
    target.mSmartRefreshLayout = null;
    target.mTvAdvertisement = null;

    // Listener references to the activity are dropped here, so the retained views no longer point
    // back at a finished activity.
    rlSelectIdentityClickView.setOnClickListener(null);
    rlSelectIdentityClickView = null;
    rlSelectAreaClickView.setOnClickListener(null);
    rlSelectAreaClickView = null;
  }
}
