/*
 * Binds the supply edit screen's inputs to fields of SupplyModificationActivity and sends clicks
 * on seven views (classification, province, city, district, quantity unit, video image and the
 * release button) to one onViewClicked(View). That method must tell them apart by the view it is
 * given. Each clickable view is kept in a field here so unbind() can detach its listener; the
 * other views are only assigned to the target. After unbind() every bound field on the activity is
 * null, and a second unbind() throws IllegalStateException.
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
 * <p>供应修改页面</p>
 */
public class SupplyModificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null to detect a repeated call.
   */
  private SupplyModificationActivity target;

  /**
   * The seven View fields exist only so unbind() can remove their listeners.
   */
  private View classificationView;

  private View provinceView;

  private View cityView;

  private View districtView;

  private View releaseNumberUnitView;

  private View videoUrlView;

  private View releaseButtonView;

  public SupplyModificationActivity_ViewBinding(SupplyModificationActivity target) {
    // The decor view is the search root, so every id below must be inside this activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyModificationActivity_ViewBinding(final SupplyModificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type, so a
    // layout change fails at bind time.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    // The contact fields are typed as TextView, so the cast also works if the layout holds an
    // EditText, since EditText extends TextView.
    target.mEtContacts = Utils.findRequiredViewAsType(source, R.id.id_et_contacts, "field 'mEtContacts'", TextView.class);
    target.mEtContactNumber = Utils.findRequiredViewAsType(source, R.id.id_et_contact_number, "field 'mEtContactNumber'", TextView.class);
    // Views that are both fields and click targets are looked up once, cast into the field, and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    classificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Province, city and district all reach the same handler; the activity can tell them apart
    // only through the id of the view passed in.
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mTvProvince' and method 'onViewClicked'");
    target.mTvProvince = Utils.castView(view, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mTvDistrict' and method 'onViewClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, quantity and details views are bound without listeners, so they need no stored
    // View field here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_number, "field 'mTvNumber'", TextView.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.id_et_number, "field 'mEtNumber'", EditText.class);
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
    // The video image is both a field and a click target, so its listener is also removed in
    // unbind().
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    videoUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The release button has no field on the activity; the handler sees it only through the view
    // argument.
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
    SupplyModificationActivity target = this.target;
    // The target is copied to a local and the field nulled first, so any later call stops at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, code in the activity that reads these fields gets null.
    target.mEtTitle = null;
    target.mEtContacts = null;
    target.mEtContactNumber = null;
    target.mTvClassification = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvDistrict = null;
    target.recyclerView = null;
    target.mTvNumber = null;
    target.mEtNumber = null;
    target.mTvReleaseNumberUnit = null;
    target.mTvSupplyDemandDetails = null;
    target.mEtSupplyDemandDetails = null;
    target.mIvVideoUrl = null;

    // Each listener refers to the activity, so it is removed before its view reference is dropped.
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
