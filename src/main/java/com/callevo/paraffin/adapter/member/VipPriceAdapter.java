/*
 * Fills price option rows for a BaseQuickAdapter from MemberListBean items. Each row shows a
 * label, the real price, and the original price struck through. The background's selected state
 * follows the bean's selection flag, and the hot badge shows only on the second row. A static
 * helper divides two doubles through BigDecimal with half-up rounding.
 */
package com.callevo.paraffin.adapter.member;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.member.MemberListBean;

import java.math.BigDecimal;
import java.util.List;

public class VipPriceAdapter extends BaseQuickAdapter<MemberListBean, BaseViewHolder> {

    public VipPriceAdapter(List<MemberListBean> list) {
        super(R.layout.item_demand_vip_price);
        // The layout is given to the base constructor and the list is passed separately through
        // setNewInstance.
        setNewInstance(list);
    }
    /**
     * Going through Double.toString divides the decimal form of each value; for example, div(10,
     * 3, 2) gives 3.33. A negative scale is rejected, and a zero divisor makes BigDecimal.divide
     * throw ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    @Override
    protected void convert(BaseViewHolder helper, MemberListBean item) {
        View ll_bg = helper.getView(R.id.ll_bg);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
        // Selecting the name view lets it run a marquee if its layout enables one.
        tv_goods_name.setSelected(true);
        TextView tv_real_price = helper.getView(R.id.tv_real_price);
        TextView tv_desc = helper.getView(R.id.tv_desc);

        ll_bg.setSelected(item.getSelection());
        // Member type code 321 shows the times description, and every other code shows the
        // duration description.
        if (321 == item.getMemberTypeCode()) {
            tv_goods_name.setText(item.getTimesDesc());
        } else {
            tv_goods_name.setText(item.getDurationDesc());
        }
        tv_real_price.setText("¥" + item.getPriceDisc());
        tv_price.setText("¥" + item.getPriceOrig()+"元");
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The hot badge shows only at layout position 1, which is the second row.
        helper.setVisible(R.id.tv_hot,helper.getLayoutPosition()==1);
    }


}
