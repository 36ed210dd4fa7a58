/*
 * Connects MainActivity's view fields and click handling to the inflated layout, then releases
 * them again. The constructor looks up twelve required views by id and writes each one straight
 * into a field of the activity. It then finds ten clickable views, keeps each in a private field,
 * and gives each a debounced listener that forwards to target.onViewClicked. unbind undoes both
 * steps in the same order and may run only once.
 */
package com.callevo.paraffin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

/**
 * Binds the main screen: the fragment pager, the four bottom tabs (icon and label), the release
 * overlay and its panel, and routes the tab, release and close clicks to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and that is how a second unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Each click target is kept so unbind can later remove the listener set on it; the fields below
   * serve the same purpose for the other nine views.
   */
  private View idLlHomePageView;

  private View idLlOfferView;

  private View idLlDemandView;

  private View idLlMineView;

  private View idIvCloseReleaseView;

  private View idLlReleaseSupplyView;

  private View idLlReleaseDemandView;

  private View idRbReleaseView;

  private View idLlReleaseCircleView;

  private View mTvVideoView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the lookups cover the whole activity layout.
    // setContentView must have run before this, because findRequiredView throws when an id is
    // absent from the tree.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class; the quoted string
    // names the field in that error message.
    target.mVpFragment = Utils.findRequiredViewAsType(source, R.id.id_vp_fragment, "field 'mVpFragment'", ViewPager.class);
    target.mIvOffer = Utils.findRequiredViewAsType(source, R.id.id_iv_offer, "field 'mIvOffer'", ImageView.class);
    target.mIvDemand = Utils.findRequiredViewAsType(source, R.id.id_iv_demand, "field 'mIvDemand'", ImageView.class);
    target.mIvMine = Utils.findRequiredViewAsType(source, R.id.id_iv_mine, "field 'mIvMine'", ImageView.class);
    target.mTvHomePage = Utils.findRequiredViewAsType(source, R.id.id_tv_home_page, "field 'mTvHomePage'", TextView.class);
    target.mTvDemand = Utils.findRequiredViewAsType(source, R.id.id_tv_demand, "field 'mTvDemand'", TextView.class);
    target.mTvOffer = Utils.findRequiredViewAsType(source, R.id.id_tv_offer, "field 'mTvOffer'", TextView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.id_tv_mine, "field 'mTvMine'", TextView.class);
    target.mIvHomePage = Utils.findRequiredViewAsType(source, R.id.id_iv_home_page, "field 'mIvHomePage'", ImageView.class);
    target.mRlMain = Utils.findRequiredViewAsType(source, R.id.id_rl_main, "field 'mRlMain'", RelativeLayout.class);
    target.mLlRelease = Utils.findRequiredViewAsType(source, R.id.id_ll_release, "field 'mLlRelease'", LinearLayout.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    // From here each clickable view is found, remembered in its own field and given a listener;
    // the local view variable is reused for each one.
    view = Utils.findRequiredView(source, R.id.id_ll_home_page, "method 'onViewClicked'");
    idLlHomePageView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a fast
    // double tap leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so onViewClicked must tell the ten views apart by id; all ten
        // share this one handler.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_offer, "method 'onViewClicked'");
    idLlOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_demand, "method 'onViewClicked'");
    idLlDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_mine, "method 'onViewClicked'");
    idLlMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_close_release, "method 'onViewClicked'");
    idIvCloseReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_release_supply, "method 'onViewClicked'");
    idLlReleaseSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_release_demand, "method 'onViewClicked'");
    idLlReleaseDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rb_release, "method 'onViewClicked'");
    idRbReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_release_circle, "method 'onViewClicked'");
    idLlReleaseCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view's id is R.id.mTvVideo, and it routes to the same onViewClicked as the tabs and
    // release controls.
    view = Utils.findRequiredView(source, R.id.mTvVideo, "method 'onViewClicked'");
    mTvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind lands here, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind hits the check above.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views.
    target.mVpFragment = null;
    target.mIvOffer = null;
    target.mIvDemand = null;
    target.mIvMine = null;
    target.mTvHomePage = null;
    target.mTvDemand = null;
    target.mTvOffer = null;
    target.mTvMine = null;
    target.mIvHomePage = null;
    target.mRlMain = null;
    target.mLlRelease = null;
    target.mainView = null;

    // Each listener is an anonymous class that captures target, so removing it cuts the link from
    // the view back to the activity.
    idLlHomePageView.setOnClickListener(null);
    idLlHomePageView = null;
    idLlOfferView.setOnClickListener(null);
    idLlOfferView = null;
    idLlDemandView.setOnClickListener(null);
    idLlDemandView = null;
    idLlMineView.setOnClickListener(null);
    idLlMineView = null;
    idIvCloseReleaseView.setOnClickListener(null);
    idIvCloseReleaseView = null;
    idLlReleaseSupplyView.setOnClickListener(null);
    idLlReleaseSupplyView = null;
    idLlReleaseDemandView.setOnClickListener(null);
    idLlReleaseDemandView = null;
    idRbReleaseView.setOnClickListener(null);
    idRbReleaseView = null;
    idLlReleaseCircleView.setOnClickListener(null);
    idLlReleaseCircleView = null;
    mTvVideoView.setOnClickListener(null);
    mTvVideoView = null;
  }
}
