/*
 * Binds the enterprise-information edit form to fields on EditEnterpriseInformationActivity and
 * sends clicks on its selectable items to a single onViewClicked handler. Each view is looked up
 * by id inside the source view, and the lookup throws if the view is absent or has the wrong type,
 * so the layout must contain every id used here. Some views are both assigned to a field and given
 * a click listener. The save button gets a listener only, and the plain text inputs and lists are
 * assigned without one. Every view given a listener is also kept in a field of this class so that
 * unbind, which runs once, can detach the listener and null all bindings.
 */
package com.callevo.paraffin.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.callevo.paraffin.view.ClearWriteEditText;

public class EditEnterpriseInformationActivity_ViewBinding implements Unbinder {
  private EditEnterpriseInformationActivity target;

  /**
   * Each of these holds a view that received a click listener, so that unbind can reach it even
   * though the activity's own field will already be null.
   */
  private View headPortraitClickView;
  private View llHeadPortraitClickView;
  private View identityClickView;
  private View llIdentityClickView;
  private View provinceClickView;
  private View cityClickView;
  private View districtClickView;
  private View companyMapClickView;
  private View topPosterClickView;
  private View preservationButtonClickView;

  /**
   * Uses the window's decor view as the lookup root, which requires setContentView to have run
   * already.
   */
  public EditEnterpriseInformationActivity_ViewBinding(EditEnterpriseInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditEnterpriseInformationActivity_ViewBinding(final EditEnterpriseInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field assignment and the click binding, so the id is
    // resolved once.
    view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    // castView checks that the view found is an ImageView and assigns it to the activity field
    // under that type.
    target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    headPortraitClickView = view;
    // Every listener calls the same activity method, which distinguishes the source by the clicked
    // view's id. Debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both the portrait image and its surrounding row are clickable, so a tap on either one
    // reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait' and method 'onViewClicked'");
    target.mLlHeadPortrait = Utils.castView(view, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait'", LinearLayout.class);
    llHeadPortraitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A text input that is bound only as a field, with no click handling.
    target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.id_et_member_name, "field 'mEtMemberName'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_identity, "field 'mTvIdentity' and method 'onViewClicked'");
    target.mTvIdentity = Utils.castView(view, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
    identityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_identity, "field 'mLlIdentity' and method 'onViewClicked'");
    target.mLlIdentity = Utils.castView(view, R.id.id_ll_identity, "field 'mLlIdentity'", LinearLayout.class);
    llIdentityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCorporateName = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_name, "field 'mEtCorporateName'", ClearWriteEditText.class);
    // Province, city and district are three separate clickable views, and each one sends its own
    // id to the shared handler.
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mTvProvince' and method 'onViewClicked'");
    target.mTvProvince = Utils.castView(view, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
    provinceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
    cityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mTvDistrict' and method 'onViewClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    districtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These inputs are plain field bindings, read or filled by the activity, and they register no
    // listeners.
    target.mEtDemandInformation = Utils.findRequiredViewAsType(source, R.id.id_et_demand_information, "field 'mEtDemandInformation'", ClearWriteEditText.class);
    target.mEtSupplyInformation = Utils.findRequiredViewAsType(source, R.id.id_et_supply_information, "field 'mEtSupplyInformation'", ClearWriteEditText.class);
    target.mEtRawMaterial = Utils.findRequiredViewAsType(source, R.id.id_et_raw_material, "field 'mEtRawMaterial'", ClearWriteEditText.class);
    target.mEtEnterpriseIntroduction = Utils.findRequiredViewAsType(source, R.id.id_et_enterprise_introduction, "field 'mEtEnterpriseIntroduction'", ClearWriteEditText.class);
    target.mEtMainBusiness = Utils.findRequiredViewAsType(source, R.id.id_et_main_business, "field 'mEtMainBusiness'", ClearWriteEditText.class);
    target.mEtProductPicIntroduce = Utils.findRequiredViewAsType(source, R.id.id_et_product_pic_introduce, "field 'mEtProductPicIntroduce'", ClearWriteEditText.class);
    // The company map and top poster images are clickable. The activity handles both by id.
    view = Utils.findRequiredView(source, R.id.id_iv_company_map, "field 'mIvCompanyMap' and method 'onViewClicked'");
    target.mIvCompanyMap = Utils.castView(view, R.id.id_iv_company_map, "field 'mIvCompanyMap'", ImageView.class);
    companyMapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_top_poster, "field 'mIvTopPoster' and method 'onViewClicked'");
    target.mIvTopPoster = Utils.castView(view, R.id.id_iv_top_poster, "field 'mIvTopPoster'", ImageView.class);
    topPosterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three lists are bound only as fields, and the activity supplies their adapters and
    // content.
    target.mRecyclerViewMainPublicityMap = Utils.findRequiredViewAsType(source, R.id.recyclerView_main_publicity_map, "field 'mRecyclerViewMainPublicityMap'", RecyclerView.class);
    target.mRecyclerViewCompanyProductDiagram = Utils.findRequiredViewAsType(source, R.id.recyclerView_company_product_diagram, "field 'mRecyclerViewCompanyProductDiagram'", RecyclerView.class);
    target.mRecyclerViewRawMaterial = Utils.findRequiredViewAsType(source, R.id.recyclerView_raw_material, "field 'mRecyclerViewRawMaterial'", RecyclerView.class);
    // The save button has no activity field. Its view is held only in preservationButtonClickView,
    // so that its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.id_btn_preservation, "method 'onViewClicked'");
    preservationButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditEnterpriseInformationActivity target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields keeps the activity from holding the view hierarchy after
    // unbinding.
    target.mIvHeadPortrait = null;
    target.mLlHeadPortrait = null;
    target.mEtMemberName = null;
    target.mTvIdentity = null;
    target.mLlIdentity = null;
    target.mEtCorporateName = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvDistrict = null;
    target.mEtDemandInformation = null;
    target.mEtSupplyInformation = null;
    target.mEtRawMaterial = null;
    target.mEtEnterpriseIntroduction = null;
    target.mEtMainBusiness = null;
    target.mEtProductPicIntroduce = null;
    target.mIvCompanyMap = null;
    target.mIvTopPoster = null;
    target.mRecyclerViewMainPublicityMap = null;
    target.mRecyclerViewCompanyProductDiagram = null;
    target.mRecyclerViewRawMaterial = null;

    // Removing each listener breaks the link from view to listener to activity. The locally held
    // fields are then cleared too.
    headPortraitClickView.setOnClickListener(null);
    headPortraitClickView = null;
    llHeadPortraitClickView.setOnClickListener(null);
    llHeadPortraitClickView = null;
    identityClickView.setOnClickListener(null);
    identityClickView = null;
    llIdentityClickView.setOnClickListener(null);
    llIdentityClickView = null;
    provinceClickView.setOnClickListener(null);
    provinceClickView = null;
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    districtClickView.setOnClickListener(null);
    districtClickView = null;
    companyMapClickView.setOnClickListener(null);
    companyMapClickView = null;
    topPosterClickView.setOnClickListener(null);
    topPosterClickView = null;
    preservationButtonClickView.setOnClickListener(null);
    preservationButtonClickView = null;
  }
}
