/*
 * Binds the supply release screen's inputs to fields of SupplyReleaseActivity and sends clicks on
 * seven views (classification, province, city, district, quantity unit, video image and the
 * release button) to one onViewClicked(View). That method must tell them apart by the view it is
 * given. The ids match those bound for the modification screen, but province, city and district go
 * into mSelectProvinceTv, mSelectCityTv and mSelectCountyTv. unbind() nulls every bound field and
 * removes each listener, and a second call throws IllegalStateException.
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
 * <p>供应发布页面</p>
 */
public class SupplyReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as cleared.
   */
  private SupplyReleaseActivity target;

  /**
   * The seven View fields are kept only so unbind() can detach their click listeners.
   */
  private View classificationView;

  private View provinceView;

  private View cityView;

  private View districtView;

  private View releaseNumberUnitView;

  private View videoUrlView;

  private View releaseButtonView;

  public SupplyReleaseActivity_ViewBinding(SupplyReleaseActivity target) {
    // Lookups start at the window's decor view, so every id must be in this activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyReleaseActivity_ViewBinding(final SupplyReleaseActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here at bind time, not later as a null
    // field.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    // The classification view is found once, cast into its field, and reused as the click target.
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    classificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mSelectProvinceTv' and method 'onViewClicked'");
    target.mSelectProvinceTv = Utils.castView(view, R.id.id_tv_province, "field 'mSelectProvinceTv'", TextView.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mSelectCityTv' and method 'onViewClicked'");
    target.mSelectCityTv = Utils.castView(view, R.id.id_tv_city, "field 'mSelectCityTv'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The district id is bound to mSelectCountyTv; that field and the handler's view argument both
    // refer to this one view.
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mSelectCountyTv' and method 'onViewClicked'");
    target.mSelectCountyTv = Utils.castView(view, R.id.id_tv_district, "field 'mSelectCountyTv'", TextView.class);
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The contact fields are typed as TextView, so an EditText in the layout also passes the cast,
    // since EditText extends TextView.
    target.mEtContacts = Utils.findRequiredViewAsType(source, R.id.id_et_contacts, "field 'mEtContacts'", TextView.class);
    target.mEtContactNumber = Utils.findRequiredViewAsType(source, R.id.id_et_contact_number, "field 'mEtContactNumber'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_number, "field 'mTvNumber'", TextView.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.id_et_number, "field 'mEtNumber'", EditText.class);
    // The quantity unit view gets both a field and a listener; the plain quantity views above get
    // only fields.
    view = Utils.findRequiredView(source, R.id.id_tv_release_number_unit, "field 'mTvReleaseNumberUnit' and method 'onViewClicked'");
    target.mTvReleaseNumberUnit = Utils.castView(view, R.id.id_tv_release_number_unit, "field 'mTvReleaseNumberUnit'", TextView.class);
    releaseNumberUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSupplyDemandDetails = Utils.findRequiredViewAsType(source, R.id.id_tv_supply_demand_details, "field 'mTvSupplyDemandDetails'", TextView.class);
    target.mEtSupplyDemandDetails = Utils.findRequiredViewAsType(source, R.id.id_et_supply_demand_details, "field 'mEtSupplyDemandDetails'", EditText.class);
    // The video image is a click target as well as a field, so unbind() removes its listener too.
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    videoUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The release button has no field on the activity; the handler can recognise it only by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    releaseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyReleaseActivity target = this.target;
    // The local copy is taken and the field nulled before clearing, so a repeated call stops at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields read as null, so code running after teardown
    // must not rely on them.
    target.mEtTitle = null;
    target.mTvClassification = null;
    target.mSelectProvinceTv = null;
    target.mSelectCityTv = null;
    target.mSelectCountyTv = null;
    target.recyclerView = null;
    target.mEtContacts = null;
    target.mEtContactNumber = null;
    target.mTvNumber = null;
    target.mEtNumber = null;
    target.mTvReleaseNumberUnit = null;
    target.mTvSupplyDemandDetails = null;
    target.mEtSupplyDemandDetails = null;
    target.mIvVideoUrl = null;

    // Listeners refer to the activity, so each one is removed before its stored view is dropped.
    classificationView.setOnClickListener(null);
    classificationView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    districtView.setOnClickListener(null);
    districtView = null;
    releaseNumberUnitView.setOnClickListener(null);
    releaseNumberUnitView = null;
    videoUrlView.setOnClickListener(null);
    videoUrlView = null;
    releaseButtonView.setOnClickListener(null);
    releaseButtonView = null;
  }
}
