/*
 * Butter Knife view binding for ForgetPasswordActivity: it looks up the six annotated views in the
 * given root, assigns them to the activity's fields and gives the send-code text, eye icon and
 * submit button debouncing listeners that forward to onViewClicked. unbind reverses this and may
 * run only once.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * The three clickable views are kept here so that unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View view2131231086;

  private View view2131231081;

  private View view2131231082;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the root, so the IDs are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each quoted text names the field, and the method where there is one, in the error raised if
    // the view is missing or has the wrong type.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_phone_et, "field 'mPhoneEt'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_psw_send_code_tv, "field 'mSendCodeTv' and method 'onViewClicked'");
    target.mSendCodeTv = Utils.castView(view, R.id.forget_psw_send_code_tv, "field 'mSendCodeTv'", TextView.class);
    view2131231086 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked runs, and the
    // activity applies its own NoDoubleClickUtils check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_code_et, "field 'mCodeEt'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_see_iv, "field 'mSeePwdIv' and method 'onViewClicked'");
    target.mSeePwdIv = Utils.castView(view, R.id.forget_password_see_iv, "field 'mSeePwdIv'", ImageView.class);
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPswEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_new_et, "field 'mPswEt'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_psw_bt, "field 'mCommitBt' and method 'onViewClicked'");
    target.mCommitBt = Utils.castView(view, R.id.forget_psw_bt, "field 'mCommitBt'", Button.class);
    view2131231082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mSendCodeTv = null;
    target.mCodeEt = null;
    target.mSeePwdIv = null;
    target.mPswEt = null;
    target.mCommitBt = null;

    // Removing the listeners drops the references from the views back to the activity.
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    view2131231082.setOnClickListener(null);
    view2131231082 = null;
  }
}
