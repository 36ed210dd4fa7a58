/*
 * Binds coupon records into item_discount rows through BaseQuickAdapter, which calls convert once
 * per row with that row's DiscountBean. The use status picks a text color and which of the two
 * status labels is visible. That color is then applied to all five text views before their text is
 * filled in.
 */
package com.callevo.paraffin.adapter.mine;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.mine.DiscountBean;
import com.callevo.paraffin.utlis.DateUtils;

/**
 *Note:优惠卷适配器
 */
public class DiscountAdapter extends BaseQuickAdapter<DiscountBean, BaseViewHolder> {

    public DiscountAdapter() {
        super(R.layout.item_discount);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountBean item) {
        //使用状态 "0" 为可用，其余为失效
        int color = 0;
        // Only the exact string "0" counts as usable; null or any other value takes the expired
        // branch.
        if("0".equals(item.getUseStatus())){
            helper.setImageResource(R.id.ic_discount_bg, R.mipmap.ic_discount_bg);
            color = Color.parseColor("#ffffff");
            helper.setVisible(R.id.tv_use,true);
            helper.setVisible(R.id.tv_lose,false);
        }else {
            helper.setImageResource(R.id.ic_discount_bg, R.mipmap.ic_discount_bg);
            color = Color.parseColor("#9FA5B3");
            helper.setVisible(R.id.tv_use,false);
            helper.setVisible(R.id.tv_lose,true);
        }

        // One shared color covers every text view, so an expired coupon turns grey as a whole
        // instead of field by field.
        helper.setTextColor(R.id.tv_time,color);
        helper.setTextColor(R.id.tv_price,color);
        helper.setTextColor(R.id.tv_info,color);
        helper.setTextColor(R.id.tv1,color);
        helper.setTextColor(R.id.tv2,color);
        helper.setText(R.id.tv_info,String.format("注：仅限购买一年及以上会员使用（报价会员、供求会员、广告推广会员）",item.getUseThreshold()));
        // termOfValidity must hold a number string, which is passed to DateUtils as a time value;
        // Long.parseLong throws NumberFormatException on null, empty or non-numeric text.
        helper.setText(R.id.tv_time,"有效期：" + DateUtils.convertToString(Long.parseLong(item.getTermOfValidity()),"yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_price,item.getAmountOfMoney());
    }
}
