/*
 * Connects the supply/demand detail screen's views to SupplyDemandDetailsActivity's fields through
 * ButterKnife's Utils lookups. It also sends clicks from eight views to the activity's single
 * onViewClicked handler, which tells them apart by view id. The two-argument constructor does all
 * the lookups against a source view; the one-argument form passes the window's decor view. Each
 * clickable view is also kept in a private field so that unbind can detach its listener, and
 * unbind sets every bound activity field back to null. unbind may run only once: a second call
 * throws.
 */
package com.callevo.paraffin.ui.activity.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.banner.BannerView;

/**
 * <p>供求详情页面</p>
 */
public class SupplyDemandDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here is how a repeated unbind is
   * detected.
   */
  private SupplyDemandDetailsActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener. The other seven View fields
   * below follow the same pattern.
   */
  private View tvDetailReleaseSupplyDemandView;

  private View ivShelterContactView;

  private View tvPhoneView;

  private View llDetailCollectView;

  private View llDetailShareView;

  private View llDetailCustomerServiceView;

  private View llSupplyDemandEditView;

  private View llSupplyDemandCloseView;

  public SupplyDemandDetailsActivity_ViewBinding(SupplyDemandDetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyDemandDetailsActivity_ViewBinding(final SupplyDemandDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A "required" lookup throws if the id is absent from the layout or the view has the wrong
    // type, so a layout missing any of these ids fails right when binding starts.
    target.mBannerViewSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_banner_view_supply_demand, "field 'mBannerViewSupplyDemand'", BannerView.class);
    target.mTvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_details_title, "field 'mTvDetailsTitle'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.id_tv_contacts, "field 'mTvContacts'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContactInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_information, "field 'mTvContactInformation'", TextView.class);
    target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.id_tv_description, "field 'mTvDescription'", TextView.class);
    target.mIvDetailCollect = Utils.findRequiredViewAsType(source, R.id.id_iv_detail_collect, "field 'mIvDetailCollect'", ImageView.class);
    // This view is bound to a field and also gets a click listener, so it is fetched untyped
    // first, then cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.id_tv_detail_release_supply_demand, "field 'mTvDetailShop' and method 'onViewClicked'");
    target.mTvDetailShop = Utils.castView(view, R.id.id_tv_detail_release_supply_demand, "field 'mTvDetailShop'", TextView.class);
    tvDetailReleaseSupplyDemandView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks before passing the click to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDetailNum = Utils.findRequiredViewAsType(source, R.id.id_tv_detail_num, "field 'mTvDetailNum'", TextView.class);
    // The field name is used exactly as the activity declares it.
    target.mDtailContent = Utils.findRequiredViewAsType(source, R.id.id_tv_detail_content, "field 'mDtailContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_shelter_contact, "field 'mIvShelterContact' and method 'onViewClicked'");
    target.mIvShelterContact = Utils.castView(view, R.id.id_iv_shelter_contact, "field 'mIvShelterContact'", ImageView.class);
    ivShelterContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlContact = Utils.findRequiredViewAsType(source, R.id.id_ll_contact, "field 'mLlContact'", LinearLayout.class);
    target.mTvClassification = Utils.findRequiredViewAsType(source, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    // The field is bound to the detail-bottom container id, not to the separate edit and close
    // views bound further down.
    target.mLlSupplyDemandEditClose = Utils.findRequiredViewAsType(source, R.id.id_ll_detail_bottom_supply_demand, "field 'mLlSupplyDemandEditClose'", LinearLayout.class);
    target.mLlSupplyDemandRecommendation = Utils.findRequiredViewAsType(source, R.id.id_ll_supply_demand_recommendation, "field 'mLlSupplyDemandRecommendation'", LinearLayout.class);
    target.mRecyclerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply, "field 'mRecyclerViewSupply'", RecyclerView.class);
    // These remaining views have click handling but no activity field, so the lookup result is
    // only kept locally for unbind.
    view = Utils.findRequiredView(source, R.id.id_ll_detail_collect, "method 'onViewClicked'");
    llDetailCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_detail_share, "method 'onViewClicked'");
    llDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_detail_customer_service, "method 'onViewClicked'");
    llDetailCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_edit, "method 'onViewClicked'");
    llSupplyDemandEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply_demand_close, "method 'onViewClicked'");
    llSupplyDemandCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDemandDetailsActivity target = this.target;
    // Calling unbind a second time fails here instead of calling setOnClickListener on views that
    // have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released even if the activity object itself
    // is still referenced.
    target.mBannerViewSupplyDemand = null;
    target.mTvDetailsTitle = null;
    target.mTvAddress = null;
    target.mTvContacts = null;
    target.mTvTime = null;
    target.mTvContactInformation = null;
    target.mTvCorporateName = null;
    target.mTvDescription = null;
    target.mIvDetailCollect = null;
    target.mTvDetailShop = null;
    target.mTvDetailNum = null;
    target.mDtailContent = null;
    target.mIvShelterContact = null;
    target.mTvPhone = null;
    target.mLlContact = null;
    target.mTvClassification = null;
    target.mLlSupplyDemandEditClose = null;
    target.mLlSupplyDemandRecommendation = null;
    target.mRecyclerViewSupply = null;

    // Removing each listener drops the anonymous class, which holds a reference to the activity.
    tvDetailReleaseSupplyDemandView.setOnClickListener(null);
    tvDetailReleaseSupplyDemandView = null;
    ivShelterContactView.setOnClickListener(null);
    ivShelterContactView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    llDetailCollectView.setOnClickListener(null);
    llDetailCollectView = null;
    llDetailShareView.setOnClickListener(null);
    llDetailShareView = null;
    llDetailCustomerServiceView.setOnClickListener(null);
    llDetailCustomerServiceView = null;
    llSupplyDemandEditView.setOnClickListener(null);
    llSupplyDemandEditView = null;
    llSupplyDemandCloseView.setOnClickListener(null);
    llSupplyDemandCloseView = null;
  }
}
