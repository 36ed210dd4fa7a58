/*
 * Binds the views of OpenMemberSingleActivity by id into its fields, wires up the open button, and
 * clears them all again on unbind. Each lookup is required, so a layout missing any id fails at
 * binding time with the named field in the message. The open button's view is also kept, so unbind
 * can detach its listener.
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

public class OpenMemberSingleActivity_ViewBinding implements Unbinder {
    private OpenMemberSingleActivity target;

    private View view7f0801be;

    public OpenMemberSingleActivity_ViewBinding(OpenMemberSingleActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public OpenMemberSingleActivity_ViewBinding(final OpenMemberSingleActivity target, View source) {
        this.target = target;

        View view;
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
        target.mRecyclerViewOrderStyle = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_order_style, "field 'mRecyclerViewOrderStyle'", RecyclerView.class);
        target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.id_rb_alipay, "field 'mRbAlipay'", RadioButton.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.id_tv_remark, "field 'mTvRemark'", TextView.class);
        // The open button is looked up once for both the field and the click method, then cast to
        // Button.
        view = Utils.findRequiredView(source, R.id.id_btn_open_member, "field 'mPaymentBt' and method 'onViewClicked'");
        target.mPaymentBt = Utils.castView(view, R.id.id_btn_open_member, "field 'mPaymentBt'", Button.class);
        // Kept in view7f0801be so unbind can remove the listener set below.
        view7f0801be = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding the click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
        target.tvVipTag = Utils.findRequiredViewAsType(source, R.id.tv_vip_tag, "field 'tvVipTag'", TextView.class);
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
        target.tvNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_no_discount_price, "field 'tvNoDiscountPrice'", TextView.class);
        target.tvFinalDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_discount_price, "field 'tvFinalDiscountPrice'", TextView.class);
        target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
        target.tvFinalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_final_price2, "field 'tvFinalPrice2'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.mCbPermissionSetting = Utils.findRequiredViewAsType(source, R.id.id_cb_permission_setting, "field 'mCbPermissionSetting'", CheckBox.class);
        target.mTvClick = Utils.findRequiredViewAsType(source, R.id.id_tv_click, "field 'mTvClick'", TextView.class);
    }

    @Override
    public void unbind() {
        OpenMemberSingleActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound field is null, so any later use of a view in the activity sees
        // null.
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
        target.tvFinalPrice = null;
        target.tvFinalPrice2 = null;
        target.ivHead = null;
        target.mCbPermissionSetting = null;
        target.mTvClick = null;

        // Removes the click listener, so the button no longer calls into the activity.
        view7f0801be.setOnClickListener(null);
        view7f0801be = null;
    }
}
