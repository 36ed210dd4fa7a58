/*
 * Wires the mine fragment to its layout ButterKnife-style. The constructor stores nineteen views
 * into the fragment's fields and gives twenty-three views a debounced listener that calls
 * onViewClicked with the tapped view. Eight views are both a field and a click target; each is
 * found once and then cast. The rest are either display-only or click-only, and the click-only
 * ones are kept solely in fields here. unbind must follow the constructor exactly once; it nulls
 * all nineteen fragment fields, then detaches and drops all twenty-three listeners.
 */
package com.callevo.paraffin.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

/**
 * Binds the mine page: the signed-in header and the sign-in prompt, the member card with its
 * progress, and routes the header, member and menu clicks to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a repeat
   * call.
   */
  private MineFragment target;

  /**
   * Each of these View fields exists so unbind can reach the view's listener again; for the eight
   * dual-purpose views, the fragment also holds the same view under its own field name.
   */
  private View idIvHeadPortraitView;

  private View idTvMineIntroductionView;

  private View idLlMineIntroductionView;

  private View idLlMyServiceDataView;

  private View idLlMyServiceCollectionView;

  private View llVideoCollectView;

  private View idRlBusinessServiceCustomerServiceView;

  private View idLlMyServiceCircleView;

  private View idLlBusinessServiceShareView;

  private View idRlMineSetUpView;

  private View idRlMyCooperateView;

  private View idLlMyServiceSupplyView;

  private View idLlMyServiceDemandView;

  private View idLlMyServiceMemberView;

  private View idRlMyTheSameView;

  private View idTvMineNameView;

  private View idRlMineNewsView;

  private View idRlLogInView;

  private View idTvMineExitView;

  private View idRlMineAdministratorsView;

  private View llMyDiscountView;

  private View llMyOrderView;

  private View llMyVideoView;

  /**
   * Lookups run in order against source. The first required id that is missing or of the wrong
   * type throws IllegalStateException, leaving the fields bound so far set, and no binder instance
   * is returned.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Display-only: found and cast in one step, with no listener attached.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.id_ll_personal_information, "field 'llLogin'", LinearLayout.class);
    // Dual-purpose view: findRequiredView fetches it once, under a description that names both the
    // field and the handler, and then castView checks its type for the field.
    view = Utils.findRequiredView(source, R.id.id_rl_log_in, "field 'llNoLogin' and method 'onViewClicked'");
    // castView throws IllegalStateException if the widget under this id is not a RelativeLayout;
    // the listener below goes on the same View object.
    target.llNoLogin = Utils.castView(view, R.id.id_rl_log_in, "field 'llNoLogin'", RelativeLayout.class);
    // Stored separately from llNoLogin so unbind can clear the listener, even though unbind also
    // nulls the fragment's field.
    idRlLogInView = view;
    // Debounced: a click arriving before the main thread runs the re-enable posted by the previous
    // click is dropped. That state is shared with every other DebouncingOnClickListener, including
    // the home page's.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twenty-three listeners call this one method with the tapped view, so the view is
        // what distinguishes header, member and menu taps.
        target.onViewClicked(p0);
      }
    });
    // The avatar is both shown and tappable, so the same ImageView serves the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    idIvHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_mine_name, "field 'mNameTv' and method 'onViewClicked'");
    target.mNameTv = Utils.castView(view, R.id.id_tv_mine_name, "field 'mNameTv'", TextView.class);
    idTvMineNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_mine_introduction, "field 'mIntroductionTv' and method 'onViewClicked'");
    target.mIntroductionTv = Utils.castView(view, R.id.id_tv_mine_introduction, "field 'mIntroductionTv'", TextView.class);
    idTvMineIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mPhoneTv, mAreaTv and the fragment_me_* views from here down to mEndTv are display-only and
    // get no listener.
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_phone_tv, "field 'mPhoneTv'", TextView.class);
    // The exit text is also a click target; its listener is removed in unbind with the others.
    view = Utils.findRequiredView(source, R.id.id_tv_mine_exit, "field 'mExitTv' and method 'onViewClicked'");
    target.mExitTv = Utils.castView(view, R.id.id_tv_mine_exit, "field 'mExitTv'", TextView.class);
    idTvMineExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_area_tv, "field 'mAreaTv'", TextView.class);
    // Cast to LinearLayout; a different widget type under id_rl_mine_administrators makes binding
    // throw.
    view = Utils.findRequiredView(source, R.id.id_rl_mine_administrators, "field 'mRlMyAdministrators' and method 'onViewClicked'");
    target.mRlMyAdministrators = Utils.castView(view, R.id.id_rl_mine_administrators, "field 'mRlMyAdministrators'", LinearLayout.class);
    idRlMineAdministratorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGradenameTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_gradename_tv, "field 'mGradenameTv'", TextView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_version_tv, "field 'mVersionTv'", TextView.class);
    target.mRemainingTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_remaining_time_tv, "field 'mRemainingTv'", TextView.class);
    target.mLeftProTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_progress_left_tv, "field 'mLeftProTv'", TextView.class);
    target.mRightProTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_progress_right_tv, "field 'mRightProTv'", TextView.class);
    target.mProgressbarPro = Utils.findRequiredViewAsType(source, R.id.fragment_me_progressbar_pro, "field 'mProgressbarPro'", ProgressBar.class);
    target.mStartTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_starttime_tv, "field 'mStartTv'", TextView.class);
    target.mEndTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_endtime_tv, "field 'mEndTv'", TextView.class);
    // llNoVip is bound to id_ll_my_service_member and llVip to id_ll_mine_introduction. Both are
    // cast to ConstraintLayout, and both are also click targets.
    view = Utils.findRequiredView(source, R.id.id_ll_my_service_member, "field 'llNoVip' and method 'onViewClicked'");
    target.llNoVip = Utils.castView(view, R.id.id_ll_my_service_member, "field 'llNoVip'", ConstraintLayout.class);
    idLlMyServiceMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // id_ll_mine_introduction is a separate id from id_tv_mine_introduction above, so the
    // container and its text view each get their own listener.
    view = Utils.findRequiredView(source, R.id.id_ll_mine_introduction, "field 'llVip' and method 'onViewClicked'");
    target.llVip = Utils.castView(view, R.id.id_ll_mine_introduction, "field 'llVip'", ConstraintLayout.class);
    idLlMineIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click-only: the description names just the method, and the view
    // is kept only in this class.
    view = Utils.findRequiredView(source, R.id.id_ll_my_service_data, "method 'onViewClicked'");
    idLlMyServiceDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_my_service_collection, "method 'onViewClicked'");
    idLlMyServiceCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_collect, "method 'onViewClicked'");
    llVideoCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_business_service_customer_service, "method 'onViewClicked'");
    idRlBusinessServiceCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_my_service_circle, "method 'onViewClicked'");
    idLlMyServiceCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_business_service_share, "method 'onViewClicked'");
    idLlBusinessServiceShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_set_up, "method 'onViewClicked'");
    idRlMineSetUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_my_cooperate, "method 'onViewClicked'");
    idRlMyCooperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_my_service_supply, "method 'onViewClicked'");
    idLlMyServiceSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_my_service_demand, "method 'onViewClicked'");
    idLlMyServiceDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_my_the_same, "method 'onViewClicked'");
    idRlMyTheSameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_mine_news, "method 'onViewClicked'");
    idRlMineNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_discount, "method 'onViewClicked'");
    llMyDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "method 'onViewClicked'");
    llMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last registration. Adding an entry means a field, a block like this and matching lines in
    // unbind, or its listener stays attached after unbind.
    view = Utils.findRequiredView(source, R.id.ll_my_video, "method 'onViewClicked'");
    llMyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs only once: the first call clears everything, and a second throws IllegalStateException
   * from the check below.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be nulled first while the fragment's fields are still
    // reachable.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later line fails, another call hits the check
    // above.
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view tree be collected while the
    // fragment lives on; fragment code reading them afterwards gets null.
    target.llLogin = null;
    target.llNoLogin = null;
    target.mIvHeadPortrait = null;
    target.mNameTv = null;
    target.mIntroductionTv = null;
    target.mPhoneTv = null;
    target.mExitTv = null;
    target.mAreaTv = null;
    target.mRlMyAdministrators = null;
    target.mGradenameTv = null;
    target.mVersionTv = null;
    target.mRemainingTv = null;
    target.mLeftProTv = null;
    target.mRightProTv = null;
    target.mProgressbarPro = null;
    target.mStartTv = null;
    target.mEndTv = null;
    // The two ConstraintLayout fields are nulled here even though their views also carried
    // listeners; those listeners are cleared separately below through this class's own fields.
    target.llNoVip = null;
    target.llVip = null;

    // Each anonymous listener captures the fragment, so detaching it drops the view-to-fragment
    // reference. Detaching goes through these fields because the fragment's own references are
    // already null.
    idIvHeadPortraitView.setOnClickListener(null);
    idIvHeadPortraitView = null;
    idTvMineIntroductionView.setOnClickListener(null);
    idTvMineIntroductionView = null;
    idLlMineIntroductionView.setOnClickListener(null);
    idLlMineIntroductionView = null;
    idLlMyServiceDataView.setOnClickListener(null);
    idLlMyServiceDataView = null;
    idLlMyServiceCollectionView.setOnClickListener(null);
    idLlMyServiceCollectionView = null;
    llVideoCollectView.setOnClickListener(null);
    llVideoCollectView = null;
    idRlBusinessServiceCustomerServiceView.setOnClickListener(null);
    idRlBusinessServiceCustomerServiceView = null;
    idLlMyServiceCircleView.setOnClickListener(null);
    idLlMyServiceCircleView = null;
    idLlBusinessServiceShareView.setOnClickListener(null);
    idLlBusinessServiceShareView = null;
    idRlMineSetUpView.setOnClickListener(null);
    idRlMineSetUpView = null;
    idRlMyCooperateView.setOnClickListener(null);
    idRlMyCooperateView = null;
    idLlMyServiceSupplyView.setOnClickListener(null);
    idLlMyServiceSupplyView = null;
    idLlMyServiceDemandView.setOnClickListener(null);
    idLlMyServiceDemandView = null;
    idLlMyServiceMemberView.setOnClickListener(null);
    idLlMyServiceMemberView = null;
    idRlMyTheSameView.setOnClickListener(null);
    idRlMyTheSameView = null;
    idTvMineNameView.setOnClickListener(null);
    idTvMineNameView = null;
    idRlMineNewsView.setOnClickListener(null);
    idRlMineNewsView = null;
    // The sign-in prompt's listener is cleared here, although its fragment field llNoLogin was
    // nulled earlier.
    idRlLogInView.setOnClickListener(null);
    idRlLogInView = null;
    idTvMineExitView.setOnClickListener(null);
    idTvMineExitView = null;
    idRlMineAdministratorsView.setOnClickListener(null);
    idRlMineAdministratorsView = null;
    llMyDiscountView.setOnClickListener(null);
    llMyDiscountView = null;
    llMyOrderView.setOnClickListener(null);
    llMyOrderView = null;
    llMyVideoView.setOnClickListener(null);
    // After this line, this binder holds no reference to any view or to the fragment.
    llMyVideoView = null;
  }
}
