/*
 * Finds the order screen's views in its layout, stores them in the activity's fields and routes
 * taps on btn_ok to onViewClicked. The one-argument constructor searches the activity's decor
 * view, and each lookup fails if the id is missing or the view has another type. unbind reverses
 * this: it nulls every bound field, removes the button's click listener and refuses a second call.
 */
package com.callevo.paraffin.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's btnOk field has been
   * nulled.
   */
  private View btnOkView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tvVipType'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tvVipInfo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOkTime = Utils.findRequiredViewAsType(source, R.id.tv_ok_time, "field 'tvOkTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    // Looked up as a plain view first because it serves both the btnOk field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a fast
    // double tap does not send two confirm requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvStateTime = Utils.findRequiredViewAsType(source, R.id.tvStateTime, "field 'tvStateTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call to unbind is refused with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipType = null;
    target.tvTotalPrice = null;
    target.tvDiscountPrice = null;
    target.tvRealPrice = null;
    target.tvVipInfo = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvOkTime = null;
    target.tvPayTime = null;
    target.btnOk = null;
    target.tvOrderNumber = null;
    target.tvStateTime = null;
    target.tvTime = null;
    target.textView21 = null;

    // Detaches the listener so the button no longer reaches the activity through it.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
