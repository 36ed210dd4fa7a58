/*
 * Shows purchasable membership durations with BaseQuickAdapter. Each row gets the duration, the
 * discounted price, the original price struck through with 元, and a selected state from the bean.
 * A hot badge shows only on the second row, and a static div helper offers rounded decimal
 * division.
 */
package com.callevo.paraffin.adapter.member;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.member.FuseMemberListBean;

import java.math.BigDecimal;
import java.util.List;

public class FuseVipPriceAdapter extends BaseQuickAdapter<FuseMemberListBean, BaseViewHolder> {

    public FuseVipPriceAdapter(List<FuseMemberListBean> priceList) {
        super(R.layout.item_demand_vip_price);
        // The list passed in becomes the adapter's data through setNewInstance.
        setNewInstance(priceList);
    }



    /**
     * Divides using BigDecimal values built from Double.toString, so a value like 0.1 keeps its
     * decimal text, and rounds half up to scale places; for example, div(2, 3, 2) is 0.67. A
     * negative scale throws IllegalArgumentException, and a zero divisor makes divide throw
     * ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        //这里返回Bigecimal对象的doubleValue()值
        //ROUND_HALF_UP四舍五入方式
        return b1.divide(b2, scale, 4).doubleValue();
    }

    @Override
    protected void convert(BaseViewHolder helper, FuseMemberListBean rechargeListBean) {

        View layContent = helper.getView(R.id.ll_bg);
        TextView tvContent = helper.getView(R.id.tv_price);
        TextView tvPriceDesc = helper.getView(R.id.tv_goods_name);

        tvPriceDesc.setSelected(true);
        TextView tvPrice = helper.getView(R.id.tv_real_price);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        layContent.setSelected(rechargeListBean.getSelection());
        tvPriceDesc.setText(rechargeListBean.getDurationDesc());
        String yhm = "¥"+rechargeListBean.getPriceDisc();
        tvPrice.setText(yhm);
        String m = "¥"+rechargeListBean.getPriceOrig()+"元";
        tvContent.setText(m);

        tvContent.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Layout position 1 is the second row, counting any header the adapter adds.
        helper.setVisible(R.id.tv_hot,helper.getLayoutPosition()==1);
    }
}
