/*
 * Connects OpenMemberSupplyActivity to its layout in ButterKnife's style: the constructor finds
 * each required view by id, casts it and stores it in the matching field, and wires the order
 * button to onViewClicked. unbind clears those fields and the button listener, and can run only
 * once.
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

public class OpenMemberSupplyActivity_ViewBinding implements Unbinder {
    private OpenMemberSupplyActivity target;

    private View paymentBtView;

    public OpenMemberSupplyActivity_ViewBinding(OpenMemberSupplyActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public OpenMemberSupplyActivity_ViewBinding(final OpenMemberSupplyActivity target, View source) {
        this.target = target;

        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
        target.mRecyclerViewOrderStyle = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_order_style, "field 'mRecyclerViewOrderStyle'", RecyclerView.class);
        target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.id_rb_alipay, "field 'mRbAlipay'", RadioButton.class);
        target.mRbWeChat = Utils.findRequiredViewAsType(source, R.id.id_rb_we_chat, "field 'mRbWeChat'", RadioButton.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.id_tv_remark, "field 'mTvRemark'", TextView.class);
        // The button is kept in paymentBtView as well as the typed field, so unbind can remove its
        // listener later.
        paymentBtView = Utils.findRequiredView(source, R.id.id_btn_open_member, "field 'mPaymentBt' and method 'onViewClicked'");
        target.mPaymentBt = Utils.castView(paymentBtView, R.id.id_btn_open_member, "field 'mPaymentBt'", Button.class);
        // DebouncingOnClickListener lets a rapid second click through to onViewClicked only after
        // the first has been handled.
        paymentBtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OpenMemberSupplyActivity target = this.target;
        // A second unbind call finds target already null and throws, so the bindings are cleared
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPhone = null;
        target.mRecyclerViewOrderStyle = null;
        target.mRbAlipay = null;
        target.mRbWeChat = null;
        target.mTvRemark = null;
        target.mPaymentBt = null;

        paymentBtView.setOnClickListener(null);
        paymentBtView = null;
    }
}
