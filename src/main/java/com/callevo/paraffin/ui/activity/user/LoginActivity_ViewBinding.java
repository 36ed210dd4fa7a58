/*
 * Connects LoginActivity's fields to the login screen's views through ButterKnife's Utils lookups.
 * It also points seven clickable views at the activity's single onViewClicked, which tells them
 * apart by view id. Both constructors do all the binding at once, and the one-argument form
 * searches the window's decor view. The clickable views are kept privately so that unbind can
 * remove their listeners, after which unbind clears the six bound fields. unbind may be called
 * only once.
 */
package com.callevo.paraffin.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.callevo.paraffin.view.ClearWriteEditText;
import com.elvaza.framelibrary.widget.VerifyCodeView;

/**
 * Binds the login form (phone, password, picture code, eye icon, consent box) and routes the
 * login, register, forgot-password, clause and permission clicks to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private LoginActivity target;

  /**
   * Kept only so that unbind can detach this view's listener, as with the six View fields that
   * follow.
   */
  private View idBtnLoginPsdView;

  private View idIvLoginPsdPasswordSeeView;

  private View idBtnRegisterView;

  private View idTvPsdForgetPswView;

  private View idTvLoginPrivacyClauseView;

  private View idTvLoginQuickClauseView;

  private View idTvLoginPermissionSettingView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window root, so every id in the login layout can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, so binding fails
    // at once on a mismatched layout.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.id_et_login_psd_phone, "field 'mEtPhone'", ClearWriteEditText.class);
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.id_et_login_psd_password, "field 'mEtPsw'", ClearWriteEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.id_et_login_psd_code, "field 'mEtCode'", ClearWriteEditText.class);
    target.mCodeVc = Utils.findRequiredViewAsType(source, R.id.id_vc_login_psd_code, "field 'mCodeVc'", VerifyCodeView.class);
    // The eye icon is the only view here that is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.id_iv_login_psd_password_see, "field 'mSeePwdIv' and method 'onViewClicked'");
    target.mSeePwdIv = Utils.castView(view, R.id.id_iv_login_psd_password_see, "field 'mSeePwdIv'", ImageView.class);
    idIvLoginPsdPasswordSeeView = view;
    // The debouncing listener ignores rapid repeated taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbPermissionSetting = Utils.findRequiredViewAsType(source, R.id.id_cb_permission_setting, "field 'mCbPermissionSetting'", CheckBox.class);
    // The login button has no field and is only looked up to attach its listener.
    view = Utils.findRequiredView(source, R.id.id_btn_login_psd, "method 'onViewClicked'");
    idBtnLoginPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_register, "method 'onViewClicked'");
    idBtnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_psd_forget_psw, "method 'onViewClicked'");
    idTvPsdForgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_login_privacy_clause, "method 'onViewClicked'");
    idTvLoginPrivacyClauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_login_quick_clause, "method 'onViewClicked'");
    idTvLoginQuickClauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_login_permission_setting, "method 'onViewClicked'");
    idTvLoginPermissionSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these six views are activity fields; the click-only views have nothing to clear on the
    // activity.
    target.mEtPhone = null;
    target.mEtPsw = null;
    target.mEtCode = null;
    target.mCodeVc = null;
    target.mSeePwdIv = null;
    target.mCbPermissionSetting = null;

    // Detaching each listener drops the anonymous class that refers to the activity.
    idBtnLoginPsdView.setOnClickListener(null);
    idBtnLoginPsdView = null;
    idIvLoginPsdPasswordSeeView.setOnClickListener(null);
    idIvLoginPsdPasswordSeeView = null;
    idBtnRegisterView.setOnClickListener(null);
    idBtnRegisterView = null;
    idTvPsdForgetPswView.setOnClickListener(null);
    idTvPsdForgetPswView = null;
    idTvLoginPrivacyClauseView.setOnClickListener(null);
    idTvLoginPrivacyClauseView = null;
    idTvLoginQuickClauseView.setOnClickListener(null);
    idTvLoginQuickClauseView = null;
    idTvLoginPermissionSettingView.setOnClickListener(null);
    idTvLoginPermissionSettingView = null;
  }
}
