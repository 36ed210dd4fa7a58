/*
 * Binds membership order records into item_order rows through BaseQuickAdapter's convert callback.
 * Each row sets the confirm button state, member type, buyer name and phone, and either the
 * validity period or the message count depending on the limit type. It then sets the deal status
 * and the coupon, total and paid amounts. Every other view is set on each call, so only the member
 * type text can carry over on a recycled row.
 */
package com.callevo.paraffin.adapter.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.mine.OrderBean;
import com.callevo.paraffin.utlis.DateUtils;
import com.elvaza.framelibrary.utils.StringUtils;

/**
 *Note:会员订单加载
 */
public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // An unconfirmed order keeps the button enabled in blue; a confirmed one disables it and
        // turns it gray.
        helper.setEnabled(R.id.btn_ok,!item.isConfirm());
        if(!item.isConfirm()){
            helper.setTextColor(R.id.btn_ok, Color.parseColor("#5570F4"));
        }else{
            helper.setTextColor(R.id.btn_ok, Color.parseColor("#999999"));
        }
        // The description is preferred over the fuse name. When both are empty the text is left
        // untouched, so a recycled row keeps its earlier value.
        if(StringUtils.isNotEmpty(item.getMemberTypeDesc())){
            helper.setText(R.id.tv_vip_type,item.getMemberTypeDesc());
        }else if(StringUtils.isNotEmpty(item.getMemberFuseName())){
            helper.setText(R.id.tv_vip_type,item.getMemberFuseName());
        }
        //name phone
        helper.setText(R.id.tvName,item.getUserName());
        helper.setText(R.id.tvPhone,item.getUserPhone());
        // Limit type "1" shows a start-to-expiry date range and "2" shows a count followed by 条.
        // Any other value, null included, falls back to the same date range as "1".
        if("1".equals(item.getLimitType())){
            helper.setText(R.id.textView13,"开通时长：");
            helper.setText(R.id.tvTime, DateUtils.convertToString(item.getStartTime(),"yyyy-MM-dd") + " 至 "
                + DateUtils.convertToString(item.getExpireTime(),"yyyy-MM-dd"));
        }else if("2".equals(item.getLimitType())){
            helper.setText(R.id.textView13,"开通条数：");
            helper.setText(R.id.tvTime,item.getTimes() + "条");
        }else{
            helper.setText(R.id.textView13,"开通时长：");
            helper.setText(R.id.tvTime, DateUtils.convertToString(item.getStartTime(),"yyyy-MM-dd") + " 至 "
                + DateUtils.convertToString(item.getExpireTime(),"yyyy-MM-dd"));
        }

        helper.setText(R.id.tv_order_state, item.getDealStatusDesc());
        //discount money real money
        TextView tvDiscount = helper.getView(R.id.tvDiscount);
        // GONE rather than INVISIBLE, so the row gives up the discount line's space when no coupon
        // was used.
        if(item.isUseCoupons()){
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText("优惠：¥ " + item.getCouponPrice());
        }else{
            tvDiscount.setVisibility(View.GONE);
        }
        //总价
        if(StringUtils.isNotEmpty(item.getPriceOrig())){
            helper.setText(R.id.tvTotalPrice,"总价：¥ " + item.getPriceDisc());
        }else{
            helper.setText(R.id.tvTotalPrice,"总价：¥ 0");
        }
        //实付款
        if(StringUtils.isNotEmpty(item.getPaidPrice())){
            helper.setText(R.id.tvActual,"实付：¥ " + item.getPaidPrice());
        }else{
            helper.setText(R.id.tvActual,"实付：¥ 0");
        }
    }
}
