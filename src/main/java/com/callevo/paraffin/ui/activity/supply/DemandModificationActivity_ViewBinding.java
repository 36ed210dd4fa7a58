/*
 * Connects DemandModificationActivity to its layout. The constructor assigns fourteen views to the
 * activity's fields. It routes clicks on seven views (video image, classification, province, city,
 * district, quantity unit and release button) to the single onViewClicked method, which has to
 * branch on the view id. Each clickable view is also kept in a field here, so unbind can remove
 * its listener after clearing the activity's fields. unbind runs once; a second call throws.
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
 * <p>采购修改页面</p>
 */
public class DemandModificationActivity_ViewBinding implements Unbinder {
  private DemandModificationActivity target;

  /**
   * The seven View fields exist only so unbind can remove the listeners; the release button is
   * reachable only through btnReleaseView because the activity has no field for it.
   */
  private View ivVideoUrlView;

  private View tvClassificationView;

  private View tvProvinceView;

  private View tvCityView;

  private View tvDistrictView;

  private View tvReleaseNumberUnitView;

  private View btnReleaseView;

  public DemandModificationActivity_ViewBinding(DemandModificationActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DemandModificationActivity_ViewBinding(final DemandModificationActivity target, View source) {
    this.target = target;

    View view;
    // One findRequiredView lookup serves both the field and the click listener, and the message
    // names both uses, so an error for a missing id mentions both.
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change to another widget
    // type fails at bind time.
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    ivVideoUrlView = view;
    // The debouncing listener keeps a quick double tap from starting the same video action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title field is bound only as an EditText; it has no listener.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    tvClassificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Contacts and contact number are bound as TextView, so the activity's fields must accept a
    // TextView.
    target.mEtContacts = Utils.findRequiredViewAsType(source, R.id.id_et_contacts, "field 'mEtContacts'", TextView.class);
    target.mEtContactNumber = Utils.findRequiredViewAsType(source, R.id.id_et_contact_number, "field 'mEtContactNumber'", TextView.class);
    // Province, city and district are bound the same way, each with its own listener;
    // onViewClicked separates them by id.
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mTvProvince' and method 'onViewClicked'");
    target.mTvProvince = Utils.castView(view, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mTvDistrict' and method 'onViewClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    tvDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The details and number each have an EditText and a TextView under separate ids, and all four
    // are bound.
    target.mEtSupplyDemandDetails = Utils.findRequiredViewAsType(source, R.id.id_et_supply_demand_details, "field 'mEtSupplyDemandDetails'", EditText.class);
    target.mTvSupplyDemandDetails = Utils.findRequiredViewAsType(source, R.id.id_tv_supply_demand_details, "field 'mTvSupplyDemandDetails'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_number, "field 'mTvNumber'", TextView.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.id_et_number, "field 'mEtNumber'", EditText.class);
    // The quantity unit text is both a field and a click target, like the location views above.
    view = Utils.findRequiredView(source, R.id.id_tv_release_number_unit, "field 'mTvReleaseNumberUnit' and method 'onViewClicked'");
    target.mTvReleaseNumberUnit = Utils.castView(view, R.id.id_tv_release_number_unit, "field 'mTvReleaseNumberUnit'", TextView.class);
    tvReleaseNumberUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is only assigned; it has no listener here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The release button is a click target with no activity field, so btnReleaseView is its only
    // stored reference.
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
    DemandModificationActivity target = this.target;
    // A null target marks an already cleared binding, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later unbind call hits the check above.
    this.target = null;

    // All fourteen activity fields are set to null so the activity no longer points at the views.
    target.mIvVideoUrl = null;
    target.mEtTitle = null;
    target.mTvClassification = null;
    target.mEtContacts = null;
    target.mEtContactNumber = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvDistrict = null;
    target.mEtSupplyDemandDetails = null;
    target.mTvSupplyDemandDetails = null;
    target.mTvNumber = null;
    target.mEtNumber = null;
    target.mTvReleaseNumberUnit = null;
    target.recyclerView = null;

    // Each listener is removed so the views stop holding listener objects that reference the
    // activity.
    ivVideoUrlView.setOnClickListener(null);
    ivVideoUrlView = null;
    tvClassificationView.setOnClickListener(null);
    tvClassificationView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvDistrictView.setOnClickListener(null);
    tvDistrictView = null;
    tvReleaseNumberUnitView.setOnClickListener(null);
    tvReleaseNumberUnitView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
  }
}
