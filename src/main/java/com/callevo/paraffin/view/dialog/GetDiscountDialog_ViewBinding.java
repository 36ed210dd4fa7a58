/*
 * Fills GetDiscountDialog's view fields by looking up each id in a source view, and clears them
 * again on unbind.
 */
package com.callevo.paraffin.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

public class GetDiscountDialog_ViewBinding implements Unbinder {
  private GetDiscountDialog target;

  public GetDiscountDialog_ViewBinding(GetDiscountDialog target) {
    // Uses the window's decor view, so the dialog's content must already be set for the lookups to
    // succeed.
    this(target, target.getWindow().getDecorView());
  }

  public GetDiscountDialog_ViewBinding(GetDiscountDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    GetDiscountDialog target = this.target;
    // unbind works once; a second call throws because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvTime = null;
    target.tvOk = null;
    target.ivClose = null;
  }
}
