/*
 * Connects a RegisterActivity to its layout. The constructor looks up six views by id into the
 * activity's fields and gives four of them a debouncing click listener that passes the tapped view
 * to target.onViewClicked. Those four views are also kept here so that unbind can detach their
 * listeners after nulling the activity's fields, and a second call to unbind throws
 * IllegalStateException.
 */
package com.callevo.paraffin.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.callevo.paraffin.view.ClearWriteEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View mSendCodeView;

  private View mSeePwdView;

  private View mCommitView;

  private View mLoginView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.id_et_phone, "field 'mPhoneEt'", ClearWriteEditText.class);
    // A missing id or a view of the wrong type fails here with an error naming the field and
    // method from this description, rather than at the first click.
    view = Utils.findRequiredView(source, R.id.id_tv_send_code, "field 'mSendCodeTv' and method 'onViewClicked'");
    target.mSendCodeTv = Utils.castView(view, R.id.id_tv_send_code, "field 'mSendCodeTv'", TextView.class);
    mSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.id_et_register_code, "field 'mCodeEt'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_iv_register_password_see, "field 'mSeePwdIv' and method 'onViewClicked'");
    target.mSeePwdIv = Utils.castView(view, R.id.id_iv_register_password_see, "field 'mSeePwdIv'", ImageView.class);
    mSeePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPswEt = Utils.findRequiredViewAsType(source, R.id.id_et_register_psw, "field 'mPswEt'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_btn_register_commit, "field 'mCommitBt' and method 'onViewClicked'");
    target.mCommitBt = Utils.castView(view, R.id.id_btn_register_commit, "field 'mCommitBt'", Button.class);
    mCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login link gets only a listener; RegisterActivity's tv_login branch finishes the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    mLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the method finish clearing after this.target is nulled; a second call
    // finds null and throws.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mSendCodeTv = null;
    target.mCodeEt = null;
    target.mSeePwdIv = null;
    target.mPswEt = null;
    target.mCommitBt = null;

    // Detaching each listener drops the anonymous class's reference to the activity, and the
    // stored views are released after it.
    mSendCodeView.setOnClickListener(null);
    mSendCodeView = null;
    mSeePwdView.setOnClickListener(null);
    mSeePwdView = null;
    mCommitView.setOnClickListener(null);
    mCommitView = null;
    mLoginView.setOnClickListener(null);
    mLoginView = null;
  }
}
