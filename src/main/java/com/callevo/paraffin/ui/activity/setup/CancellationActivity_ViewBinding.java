/*
 * Binds the views of a CancellationActivity screen into that activity's fields and sends taps on
 * the send-code text and the commit button to its onViewClicked. The two-argument constructor
 * looks up every id under the source view and throws if one is missing or has the wrong type. It
 * keeps the two clickable views in fields so that unbind can detach their listeners. unbind may
 * run once; afterwards the target's view fields are null.
 */
package com.callevo.paraffin.ui.activity.setup;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.callevo.paraffin.view.ClearWriteEditText;

public class CancellationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private CancellationActivity target;

  /**
   * Kept only so unbind can remove the click listener from the send-code view.
   */
  private View view7f0802e3;

  private View view7f0801b9;

  public CancellationActivity_ViewBinding(CancellationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
    this.target = target;

    View view;
    target.mClauseWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mClauseWebview'", WebView.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.id_et_phone, "field 'mPhoneEt'", TextView.class);
    // Uses findRequiredView and then castView, not findRequiredViewAsType, because the raw view
    // also needs a listener; the description string goes into the exception message if the lookup
    // fails.
    view = Utils.findRequiredView(source, R.id.id_tv_send_code, "field 'mSendCodeTv' and method 'onViewClicked'");
    target.mSendCodeTv = Utils.castView(view, R.id.id_tv_send_code, "field 'mSendCodeTv'", TextView.class);
    view7f0802e3 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reuses the shared local view variable for the commit button; the send-code view has already
    // been saved in its own field.
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.id_et_cancellation_code, "field 'mCodeEt'", ClearWriteEditText.class);
    target.mPswEt = Utils.findRequiredViewAsType(source, R.id.id_et_cancellation_psw, "field 'mPswEt'", ClearWriteEditText.class);
    target.mEtReasonsCancellation = Utils.findRequiredViewAsType(source, R.id.id_et_reasons_cancellation, "field 'mEtReasonsCancellation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_btn_cancellation_commit, "field 'mCommitBt' and method 'onViewClicked'");
    target.mCommitBt = Utils.castView(view, R.id.id_btn_cancellation_commit, "field 'mCommitBt'", Button.class);
    view7f0801b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mApplySucceeded = Utils.findRequiredViewAsType(source, R.id.id_apply_succeeded, "field 'mApplySucceeded'", ScrollView.class);
    target.mLlLogoutSucceeded = Utils.findRequiredViewAsType(source, R.id.id_ll_logout_succeeded, "field 'mLlLogoutSucceeded'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CancellationActivity target = this.target;
    // A second unbind throws instead of doing nothing, which exposes double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClauseWebview = null;
    target.mPhoneEt = null;
    target.mSendCodeTv = null;
    target.mCodeEt = null;
    target.mPswEt = null;
    target.mEtReasonsCancellation = null;
    target.mCommitBt = null;
    target.mApplySucceeded = null;
    target.mLlLogoutSucceeded = null;

    // Detaching the listeners drops the anonymous classes that keep a reference to the activity.
    view7f0802e3.setOnClickListener(null);
    view7f0802e3 = null;
    view7f0801b9.setOnClickListener(null);
    view7f0801b9 = null;
  }
}
