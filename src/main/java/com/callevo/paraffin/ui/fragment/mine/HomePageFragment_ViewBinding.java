/*
 * Wires the home fragment to its layout ButterKnife-style. The constructor looks up fifteen views
 * into the fragment's fields and gives eleven entries a debounced listener that calls the
 * fragment's onClick with the tapped view. Each clickable view is also kept in a field here so
 * that unbind can detach its listener. unbind must run once after the constructor; it nulls the
 * fragment's fields and the listeners, and throws if called again.
 */
package com.callevo.paraffin.ui.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.banner.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the home page: refresh layout, banner, express news, economic data, the business card,
 * supply, purchase and offer sections, and routes the entry and "more" clicks to onClick.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it doubles as the marker that unbind has not run
   * yet.
   */
  private HomePageFragment target;

  /**
   * Kept only so unbind can clear this view's listener; the fragment holds no field for it.
   */
  private View llVideoView;

  private View idLlCircleView;

  private View idLlCustomerServiceView;

  private View idLlDemandMoreView;

  private View idLlOfferMoreView;

  private View idLlSupplyMoreView;

  private View idLlOfferView;

  private View idLlSupplyView;

  private View idLlDemandView;

  private View idLlBusinessCardView;

  private View idLlMoreBusinessCardView;

  /**
   * Every lookup is required: Utils throws IllegalStateException, naming the field or method
   * string, when an id is absent from source or the widget has the wrong type. A layout missing
   * any of these ids therefore fails here instead of later.
   */
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; its last value has no meaning after the constructor.
    View view;
    // The string argument is used only in the error message when the lookup or cast fails.
    target.mSmartRefreshLayoutHomePage = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_home_page, "field 'mSmartRefreshLayoutHomePage'", SmartRefreshLayout.class);
    target.mLlEconomicData = Utils.findRequiredViewAsType(source, R.id.id_ll_economic_data, "field 'mLlEconomicData'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
    target.mRecyclerViewEconomicData = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_economic_data, "field 'mRecyclerViewEconomicData'", RecyclerView.class);
    target.mRecyclerViewHomeBusinessCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_home_business_car, "field 'mRecyclerViewHomeBusinessCard'", RecyclerView.class);
    target.mLlHomeBusinessCar = Utils.findRequiredViewAsType(source, R.id.id_ll_home_business_car, "field 'mLlHomeBusinessCar'", LinearLayout.class);
    target.mLlHomeViewSupply = Utils.findRequiredViewAsType(source, R.id.id_ll_home_view_supply, "field 'mLlHomeViewSupply'", LinearLayout.class);
    // Bound as a plain View, so any widget type under this id passes the cast, unlike the
    // LinearLayout-typed sections beside it.
    target.mLlHomeViewDemand = Utils.findRequiredViewAsType(source, R.id.id_ll_home_view_demand, "field 'mLlHomeViewDemand'", View.class);
    target.mTvExpressNews = Utils.findRequiredViewAsType(source, R.id.id_tv_express_news, "field 'mTvExpressNews'", TextView.class);
    target.mLlExpressNews = Utils.findRequiredViewAsType(source, R.id.id_ll_express_news, "field 'mLlExpressNews'", LinearLayout.class);
    target.mRecyclerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply, "field 'mRecyclerViewSupply'", RecyclerView.class);
    target.mRecyclerViewDemand = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_demand, "field 'mRecyclerViewDemand'", RecyclerView.class);
    target.mRecyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer, "field 'mRecyclerViewOffer'", RecyclerView.class);
    target.mLlHomeOffer = Utils.findRequiredViewAsType(source, R.id.id_ll_home_view_offer, "field 'mLlHomeOffer'", LinearLayout.class);
    // The banner is cast to the framework library's BannerView; a different widget under this id
    // throws during binding.
    target.mBannerViewHomePage = Utils.findRequiredViewAsType(source, R.id.id_banner_view_home_page, "field 'mBannerViewHomePage'", BannerView.class);
    // The description names a method rather than a field, because this view only needs a listener
    // and is stored solely in llVideoView.
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onClick'");
    llVideoView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread runs the
    // re-enable posted by the previous click. That state is shared by every such listener, so a
    // quick tap on a second entry can be ignored as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the tapped view itself, which is the only thing that tells these
        // eleven entries apart, since all of them share one method.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_circle, "method 'onClick'");
    idLlCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_customer_service, "method 'onClick'");
    idLlCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_demand_more, "method 'onClick'");
    idLlDemandMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_offer_more, "method 'onClick'");
    idLlOfferMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply_more, "method 'onClick'");
    idLlSupplyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_offer, "method 'onClick'");
    idLlOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_supply, "method 'onClick'");
    idLlSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_demand, "method 'onClick'");
    idLlDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_business_card, "method 'onClick'");
    idLlBusinessCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last entry. Any new clickable entry needs a field, a block like this and matching lines in
    // unbind, or unbind leaves its listener attached.
    view = Utils.findRequiredView(source, R.id.id_ll_more_business_card, "method 'onClick'");
    idLlMoreBusinessCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // Copied to a local first so the field can be cleared before the fragment's references are
    // nulled.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call, even after a failure below, hits the check
    // above.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // lives on; fragment code reading them afterwards gets null.
    target.mSmartRefreshLayoutHomePage = null;
    target.mLlEconomicData = null;
    target.mTvTime = null;
    target.mRecyclerViewEconomicData = null;
    target.mRecyclerViewHomeBusinessCard = null;
    target.mLlHomeBusinessCar = null;
    target.mLlHomeViewSupply = null;
    target.mLlHomeViewDemand = null;
    target.mTvExpressNews = null;
    target.mLlExpressNews = null;
    target.mRecyclerViewSupply = null;
    target.mRecyclerViewDemand = null;
    target.mRecyclerViewOffer = null;
    target.mLlHomeOffer = null;
    target.mBannerViewHomePage = null;

    // Each anonymous listener captures the fragment, so removing it breaks the view-to-fragment
    // reference before the field is dropped.
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    idLlCircleView.setOnClickListener(null);
    idLlCircleView = null;
    idLlCustomerServiceView.setOnClickListener(null);
    idLlCustomerServiceView = null;
    idLlDemandMoreView.setOnClickListener(null);
    idLlDemandMoreView = null;
    idLlOfferMoreView.setOnClickListener(null);
    idLlOfferMoreView = null;
    idLlSupplyMoreView.setOnClickListener(null);
    idLlSupplyMoreView = null;
    idLlOfferView.setOnClickListener(null);
    idLlOfferView = null;
    idLlSupplyView.setOnClickListener(null);
    idLlSupplyView = null;
    idLlDemandView.setOnClickListener(null);
    idLlDemandView = null;
    idLlBusinessCardView.setOnClickListener(null);
    idLlBusinessCardView = null;
    idLlMoreBusinessCardView.setOnClickListener(null);
    idLlMoreBusinessCardView = null;
  }
}
