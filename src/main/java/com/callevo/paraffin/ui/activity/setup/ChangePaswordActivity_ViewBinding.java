/*
 * Binds the three password fields and three eye icons of a ChangePaswordActivity, and sends taps
 * on the eye icons and the forget_psw_bt button to its onViewClicked. The two-argument constructor
 * looks up each id under the source view and throws if one is missing or has the wrong type. The
 * four clickable views are kept in fields so unbind can detach their listeners. unbind clears the
 * target's view fields and may be called only once.
 */
package com.callevo.paraffin.ui.activity.setup;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;
import com.callevo.paraffin.view.ClearWriteEditText;

public class ChangePaswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private ChangePaswordActivity target;

  /**
   * The four view fields are kept only so unbind can remove their click listeners.
   */
  private View view7f0801ff;

  private View view7f0801fe;

  private View view7f0801fd;

  private View view7f08016a;

  public ChangePaswordActivity_ViewBinding(ChangePaswordActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePaswordActivity_ViewBinding(final ChangePaswordActivity target, View source) {
    this.target = target;

    View view;
    target.mOldOriginalEt = Utils.findRequiredViewAsType(source, R.id.id_et_original_password, "field 'mOldOriginalEt'", ClearWriteEditText.class);
    target.mNewPswEt = Utils.findRequiredViewAsType(source, R.id.id_et_news_password, "field 'mNewPswEt'", ClearWriteEditText.class);
    target.mAgainPswEt = Utils.findRequiredViewAsType(source, R.id.id_et_again_password, "field 'mAgainPswEt'", ClearWriteEditText.class);
    // Lookup and cast are separate steps because the same view also receives a listener.
    view = Utils.findRequiredView(source, R.id.id_iv_see_original_password, "field 'mIvSeeOriginalPassword' and method 'onViewClicked'");
    target.mIvSeeOriginalPassword = Utils.castView(view, R.id.id_iv_see_original_password, "field 'mIvSeeOriginalPassword'", ImageView.class);
    view7f0801ff = view;
    // The debouncing listener lets one click through and drops the rest until it re-enables itself
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_see_news_password, "field 'mIvSeeNewsPassword' and method 'onViewClicked'");
    target.mIvSeeNewsPassword = Utils.castView(view, R.id.id_iv_see_news_password, "field 'mIvSeeNewsPassword'", ImageView.class);
    view7f0801fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_see_again_password, "field 'mIvSeeAgainPassword' and method 'onViewClicked'");
    target.mIvSeeAgainPassword = Utils.castView(view, R.id.id_iv_see_again_password, "field 'mIvSeeAgainPassword'", ImageView.class);
    view7f0801fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity declares no field for this button, so it only gets a listener and its error
    // text names only the method.
    view = Utils.findRequiredView(source, R.id.forget_psw_bt, "method 'onViewClicked'");
    view7f08016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePaswordActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldOriginalEt = null;
    target.mNewPswEt = null;
    target.mAgainPswEt = null;
    target.mIvSeeOriginalPassword = null;
    target.mIvSeeNewsPassword = null;
    target.mIvSeeAgainPassword = null;

    // Removing listeners releases the anonymous classes that still point at the activity.
    view7f0801ff.setOnClickListener(null);
    view7f0801ff = null;
    view7f0801fe.setOnClickListener(null);
    view7f0801fe = null;
    view7f0801fd.setOnClickListener(null);
    view7f0801fd = null;
    view7f08016a.setOnClickListener(null);
    view7f08016a = null;
  }
}
