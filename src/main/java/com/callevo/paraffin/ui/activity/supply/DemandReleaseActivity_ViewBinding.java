/*
 * Connects DemandReleaseActivity to its layout. The constructor assigns fourteen views to the
 * activity's fields. It routes clicks on seven views (video image, classification, quantity unit,
 * province, city, district and release button) to the single onViewClicked method, which tells
 * them apart by id. Each clickable view is also kept in a field here so unbind can remove its
 * listener. unbind clears the activity's fields and the listeners once and throws if called again.
 */
package com.callevo.paraffin.ui.activity.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

/**
 * <p>采购发布页面</p>
 */
public class DemandReleaseActivity_ViewBinding implements Unbinder {
  private DemandReleaseActivity target;

  /**
   * The seven View fields are kept only for unbind; the release button has no activity field, so
   * btnReleaseView is its only reference.
   */
  private View ivVideoUrlView;

  private View tvClassificationView;

  private View tvReleaseNumberUnitView;

  private View tvProvinceView;

  private View tvCityView;

  private View tvDistrictView;

  private View btnReleaseView;

  public DemandReleaseActivity_ViewBinding(DemandReleaseActivity target) {
    // Binds against the decor view, so the activity's layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DemandReleaseActivity_ViewBinding(final DemandReleaseActivity target, View source) {
    this.target = target;

    View view;
    // Lookups happen in this order, but every id must be present in the layout, or the first
    // missing one throws.
    target.mTvSupplyDemandDetails = Utils.findRequiredViewAsType(source, R.id.id_tv_supply_demand_details, "field 'mTvSupplyDemandDetails'", TextView.class);
    // A single lookup serves both the mIvVideoUrl field and its click listener; the message names
    // both uses for a missing-id error.
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView.
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    ivVideoUrlView = view;
    // The debouncing listener ignores a second tap that comes too soon after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Contact number and contacts are bound as TextView, so the activity's fields must accept a
    // TextView.
    target.mEtContactNumber = Utils.findRequiredViewAsType(source, R.id.id_et_contact_number, "field 'mEtContactNumber'", TextView.class);
    target.mEtContacts = Utils.findRequiredViewAsType(source, R.id.id_et_contacts, "field 'mEtContacts'", TextView.class);
    // Details and number appear as both EditText and TextView under separate ids, and all four are
    // bound here.
    target.mEtSupplyDemandDetails = Utils.findRequiredViewAsType(source, R.id.id_et_supply_demand_details, "field 'mEtSupplyDemandDetails'", EditText.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_number, "field 'mTvNumber'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.id_et_number, "field 'mEtNumber'", EditText.class);
    // Classification and quantity unit are clickable fields; onViewClicked receives the view and
    // branches on its id.
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    tvClassificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_release_number_unit, "field 'mTvReleaseNumberUnit' and method 'onViewClicked'");
    target.mTvReleaseNumberUnit = Utils.castView(view, R.id.id_tv_release_number_unit, "field 'mTvReleaseNumberUnit'", TextView.class);
    tvReleaseNumberUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The province, city and district ids are bound to the fields mSelectProvinceTv, mSelectCityTv
    // and mSelectCountyTv, each with its own listener.
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mSelectProvinceTv' and method 'onViewClicked'");
    target.mSelectProvinceTv = Utils.castView(view, R.id.id_tv_province, "field 'mSelectProvinceTv'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mSelectCityTv' and method 'onViewClicked'");
    target.mSelectCityTv = Utils.castView(view, R.id.id_tv_city, "field 'mSelectCityTv'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id_tv_district view is assigned to the field mSelectCountyTv.
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mSelectCountyTv' and method 'onViewClicked'");
    target.mSelectCountyTv = Utils.castView(view, R.id.id_tv_district, "field 'mSelectCountyTv'", TextView.class);
    tvDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is only assigned; this binding adds no listener to it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The release button is a click target with no activity field.
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemandReleaseActivity target = this.target;
    // A null target marks an already cleared binding, so a second call throws instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first so that any later unbind call fails the check above.
    this.target = null;

    // All fourteen activity fields are cleared so the activity no longer holds the views.
    target.mTvSupplyDemandDetails = null;
    target.mIvVideoUrl = null;
    target.mEtContactNumber = null;
    target.mEtContacts = null;
    target.mEtSupplyDemandDetails = null;
    target.mTvNumber = null;
    target.mEtTitle = null;
    target.mEtNumber = null;
    target.mTvClassification = null;
    target.mTvReleaseNumberUnit = null;
    target.mSelectProvinceTv = null;
    target.mSelectCityTv = null;
    target.mSelectCountyTv = null;
    target.recyclerView = null;

    // The listeners are removed and the references dropped so that no view keeps a listener
    // pointing back at the activity.
    ivVideoUrlView.setOnClickListener(null);
    ivVideoUrlView = null;
    tvClassificationView.setOnClickListener(null);
    tvClassificationView = null;
    tvReleaseNumberUnitView.setOnClickListener(null);
    tvReleaseNumberUnitView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvDistrictView.setOnClickListener(null);
    tvDistrictView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
  }
}
