/*
 * Connects the activity's annotated view fields to views found by id and routes taps on the
 * open-member button to onViewClicked. The constructor fills every field, and unbind later clears
 * them and detaches the click listener.
 */
package com.callevo.paraffin.ui.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

public class OpenMemberDemandActivity_ViewBinding implements Unbinder {
  private OpenMemberDemandActivity target;

  private View paymentBtView;

  @UiThread
  public OpenMemberDemandActivity_ViewBinding(OpenMemberDemandActivity target) {
    // Uses the window's decor view as the root, so views are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenMemberDemandActivity_ViewBinding(final OpenMemberDemandActivity target, View source) {
    this.target = target;

    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRecyclerViewOrderStyle = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_order_style, "field 'mRecyclerViewOrderStyle'", RecyclerView.class);
    target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.id_rb_alipay, "field 'mRbAlipay'", RadioButton.class);
    target.mRbWeChat = Utils.findRequiredViewAsType(source, R.id.id_rb_we_chat, "field 'mRbWeChat'", RadioButton.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.id_tv_remark, "field 'mTvRemark'", TextView.class);
    View view;
    // The button view is kept in paymentBtView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.id_btn_open_member, "field 'mPaymentBt' and method 'onViewClicked'");
    target.mPaymentBt = Utils.castView(view, R.id.id_btn_open_member, "field 'mPaymentBt'", Button.class);
    paymentBtView = view;
    // The debouncing listener drops taps that arrive too close together before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mCbPermissionSetting = Utils.findRequiredViewAsType(source, R.id.id_cb_permission_setting, "field 'mCbPermissionSetting'", CheckBox.class);
    target.mTvClick = Utils.findRequiredViewAsType(source, R.id.id_tv_click, "field 'mTvClick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenMemberDemandActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mRecyclerViewOrderStyle = null;
    target.mRbAlipay = null;
    target.mRbWeChat = null;
    target.mTvRemark = null;
    target.mPaymentBt = null;
    target.mCbPermissionSetting = null;
    target.mTvClick = null;

    // Removing the listener drops the reference the click lambda holds to the activity.
    paymentBtView.setOnClickListener(null);
    paymentBtView = null;
  }
}
