/*
 * Connects a PersonalInfoActivity to its layout. The constructor looks up twelve views by resource
 * id, casts each to the type its activity field expects and stores it in that field. It also gives
 * eight views a debouncing click listener that passes the tapped view to target.onViewClicked.
 * Only those eight clickable views are kept in this object's own fields, because unbind needs them
 * to detach the listeners after it has nulled the activity's fields. The constructor must run
 * before the activity reads those fields, and unbind may run only once, since a second call
 * throws.
 */
package com.callevo.paraffin.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.callevo.paraffin.view.ClearWriteEditText;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is how unbind detects that it
   * has already run.
   */
  private PersonalInfoActivity target;

  /**
   * Each View field below keeps one clicked view so that unbind can remove its listener; the save
   * button and the identity row have no matching activity field.
   */
  private View mHeadPortraitView;

  private View mHeadPortraitLayoutView;

  private View mProvinceView;

  private View mCityView;

  private View mDistrictView;

  private View mIdentityView;

  private View mPreservationView;

  private View mIdentityLayoutView;

  /**
   * Searches from the window's decor view, so every id looked up must already be in the activity's
   * content hierarchy; the layout has to be set before this runs.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description when the id is absent, and
    // castView fails when the view is not an ImageView, so a layout change that drops or retypes
    // this view breaks binding at once rather than at the first click.
    view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    mHeadPortraitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once, and the handler receives the exact source view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait' and method 'onViewClicked'");
    target.mLlHeadPortrait = Utils.castView(view, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait'", LinearLayout.class);
    mHeadPortraitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step.
    target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.id_et_member_name, "field 'mEtMemberName'", ClearWriteEditText.class);
    target.mEtCorporateName = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_name, "field 'mEtCorporateName'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mTvProvince' and method 'onViewClicked'");
    target.mTvProvince = Utils.castView(view, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
    mProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
    mCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mTvDistrict' and method 'onViewClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    mDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCompanyDetails = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_details, "field 'mEtCompanyDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_identity, "field 'mTvIdentity' and method 'onViewClicked'");
    target.mTvIdentity = Utils.castView(view, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
    mIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mEtPhone is bound as a TextView, so the activity can only use TextView members on it without
    // a cast.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.id_et_phone, "field 'mEtPhone'", TextView.class);
    target.mEtDemandInformation = Utils.findRequiredViewAsType(source, R.id.id_et_demand_information, "field 'mEtDemandInformation'", ClearWriteEditText.class);
    target.mEtSupplyInformation = Utils.findRequiredViewAsType(source, R.id.id_et_supply_information, "field 'mEtSupplyInformation'", ClearWriteEditText.class);
    // The save button and the identity row are bound only for clicks; the activity gets no field
    // for either.
    view = Utils.findRequiredView(source, R.id.id_btn_preservation, "method 'onViewClicked'");
    mPreservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_identity, "method 'onViewClicked'");
    mIdentityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before nulling the field, so the rest of the method can still
    // clear the activity while a repeat call sees null and throws.
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these twelve fields lets the activity release its view references once it is
    // unbound.
    target.mIvHeadPortrait = null;
    target.mLlHeadPortrait = null;
    target.mEtMemberName = null;
    target.mEtCorporateName = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvDistrict = null;
    target.mEtCompanyDetails = null;
    target.mTvIdentity = null;
    target.mEtPhone = null;
    target.mEtDemandInformation = null;
    target.mEtSupplyInformation = null;

    // Each anonymous listener holds the activity, so every listener is removed first; nulling the
    // stored view afterwards leaves this object holding no views.
    mHeadPortraitView.setOnClickListener(null);
    mHeadPortraitView = null;
    mHeadPortraitLayoutView.setOnClickListener(null);
    mHeadPortraitLayoutView = null;
    mProvinceView.setOnClickListener(null);
    mProvinceView = null;
    mCityView.setOnClickListener(null);
    mCityView = null;
    mDistrictView.setOnClickListener(null);
    mDistrictView = null;
    mIdentityView.setOnClickListener(null);
    mIdentityView = null;
    mPreservationView.setOnClickListener(null);
    mPreservationView = null;
    mIdentityLayoutView.setOnClickListener(null);
    mIdentityLayoutView = null;
  }
}
