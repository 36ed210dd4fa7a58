/*
 * Binds the views and the pay button's click handler of OpenMemberSupplyDemandActivity for
 * ButterKnife, and releases them on unbind.
 */
package com.callevo.paraffin.ui.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

public class OpenMemberSupplyDemandActivity_ViewBinding implements Unbinder {
  private OpenMemberSupplyDemandActivity target;

  /**
   * Holds the pay button so unbind can remove its listener.
   */
  private View view7f0801be;

  public OpenMemberSupplyDemandActivity_ViewBinding(OpenMemberSupplyDemandActivity target) {
    // With no source view given, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OpenMemberSupplyDemandActivity_ViewBinding(final OpenMemberSupplyDemandActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRecyclerViewOrderStyle = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_order_style, "field 'mRecyclerViewOrderStyle'", RecyclerView.class);
    target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.id_rb_alipay, "field 'mRbAlipay'", RadioButton.class);
    target.mRbWeChat = Utils.findRequiredViewAsType(source, R.id.id_rb_we_chat, "field 'mRbWeChat'", RadioButton.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.id_tv_remark, "field 'mTvRemark'", TextView.class);
    // findRequiredView throws, naming the field, when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.id_btn_open_member, "field 'mPaymentBt' and method 'onViewClicked'");
    target.mPaymentBt = Utils.castView(view, R.id.id_btn_open_member, "field 'mPaymentBt'", Button.class);
    view7f0801be = view;
    // The debouncing listener drops rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OpenMemberSupplyDemandActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mRecyclerViewOrderStyle = null;
    target.mRbAlipay = null;
    target.mRbWeChat = null;
    target.mTvRemark = null;
    target.mPaymentBt = null;

    // Clears the listener so the button no longer holds a reference back to the activity.
    view7f0801be.setOnClickListener(null);
    view7f0801be = null;
  }
}
