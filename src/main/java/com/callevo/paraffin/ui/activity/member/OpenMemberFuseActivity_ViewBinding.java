/*
 * Binds an OpenMemberOfferActivity's view fields to its layout with the Butter Knife library. The
 * constructor looks up each required view by id, stores it in the activity, and attaches click
 * handlers to the open-member button and the discount row. unbind reverses this by nulling the
 * activity's view fields and detaching both listeners. The binding keeps the activity and the two
 * clickable views in its own fields so that unbind can reach them. Create the binding after the
 * layout is in place, then call unbind once; a second call throws.
 */
package com.callevo.paraffin.ui.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

public class OpenMemberFuseActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private OpenMemberFuseActivity target;

  /**
   * Kept only so that unbind can remove the open-member button's click listener.
   */
  private View mPaymentBtView;

  private View mLlDiscountView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set or
   * the required lookups below fail.
   */
  public OpenMemberFuseActivity_ViewBinding(OpenMemberFuseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenMemberFuseActivity_ViewBinding(OpenMemberFuseActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRecyclerViewOrderStyle = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_order_style, "field 'mRecyclerViewOrderStyle'", RecyclerView.class);
    target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.id_rb_alipay, "field 'mRbAlipay'", RadioButton.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.id_tv_remark, "field 'mTvRemark'", TextView.class);
    // The view is fetched untyped first so one reference can be cast into the field and also
    // receive the listener; the description string goes into the error thrown if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.id_btn_open_member, "field 'mPaymentBt' and method 'onViewClicked'");
    target.mPaymentBt = Utils.castView(view, R.id.id_btn_open_member, "field 'mPaymentBt'", Button.class);
    mPaymentBtView = view;
    // The debouncing listener ignores clicks arriving in rapid succession after one it has just
    // handled, so a double tap does not pay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This captures the constructor's target, so the listener keeps the activity reachable
        // until unbind removes it.
        target.onViewClicked();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_discount, "field 'llDiscount' and method 'selDis'");
    target.llDiscount = Utils.castView(view, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    mLlDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selDis();
      }
    });
    // Each lookup throws if its id is absent from the layout or the view is not of the requested
    // class, so a broken layout fails here and not later through a null field.
    target.tvVipTag = Utils.findRequiredViewAsType(source, R.id.tv_vip_tag, "field 'tvVipTag'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_no_discount_price, "field 'tvNoDiscountPrice'", TextView.class);
    target.tvFinalDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_discount_price, "field 'tvFinalDiscountPrice'", TextView.class);
    target.tvFinalDiscountPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_final_discount_price1, "field 'tvFinalDiscountPrice1'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
    target.tvFinalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_final_price2, "field 'tvFinalPrice2'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.cbDiscount = Utils.findRequiredViewAsType(source, R.id.cb_discount, "field 'cbDiscount'", CheckBox.class);
    target.tvDiscountTime = Utils.findRequiredViewAsType(source, R.id.tv_discount_time, "field 'tvDiscountTime'", TextView.class);
    target.tvDiscountDescribe = Utils.findRequiredViewAsType(source, R.id.tv_discount_describe, "field 'tvDiscountDescribe'", TextView.class);
    target.mCbPermissionSetting = Utils.findRequiredViewAsType(source, R.id.id_cb_permission_setting, "field 'mCbPermissionSetting'", CheckBox.class);
    target.mTvClick = Utils.findRequiredViewAsType(source, R.id.id_tv_click, "field 'mTvClick'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenMemberFuseActivity target = this.target;
    // Calling unbind again after the bindings are cleared throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled the activity must not touch them, because they no longer point
    // at the views.
    target.mTvPhone = null;
    target.mRecyclerViewOrderStyle = null;
    target.mRbAlipay = null;
    target.mTvRemark = null;
    target.mPaymentBt = null;
    target.tv_name = null;
    target.llDiscount = null;
    target.tvVipTag = null;
    target.tvDiscountPrice = null;
    target.tvNoDiscountPrice = null;
    target.tvFinalDiscountPrice = null;
    target.tvFinalDiscountPrice1 = null;
    target.tvFinalPrice = null;
    target.tvFinalPrice2 = null;
    target.ivHead = null;
    target.cbDiscount = null;
    target.tvDiscountTime = null;
    target.tvDiscountDescribe = null;
    target.mCbPermissionSetting = null;
    target.mTvClick = null;

    // Removing the listeners drops the anonymous handlers that hold the activity; taps on these
    // views then do nothing.
    mPaymentBtView.setOnClickListener(null);
    mPaymentBtView = null;
    mLlDiscountView.setOnClickListener(null);
    mLlDiscountView = null;
  }
}
