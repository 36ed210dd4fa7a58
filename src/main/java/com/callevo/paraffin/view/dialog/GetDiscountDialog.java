/*
 * Pop-up announcing a received discount coupon, built entirely in the constructor from the first
 * entry of the given list. Tapping anywhere on the content opens the discount list screen with
 * "where" set to MINE and closes the dialog; the close icon only closes it.
 */
package com.callevo.paraffin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.mine.DiscountBean;
import com.callevo.paraffin.ui.activity.mine.MyDiscountListActivity;
import com.elvaza.framelibrary.utils.UiManager;

import java.util.List;

public class GetDiscountDialog extends Dialog {


    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Must hold at least one entry, since the price and the note both read index 0.
     */
    List<DiscountBean> list;

    public GetDiscountDialog(Context context, List<DiscountBean> list) {
        super(context, R.style.CustomDialog);
        this.list = list;
        initView(context);
    }


    private void initView(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_get_discount, null);
        // Binds the annotated fields by searching the inflated view, so they can be used before
        // setContentView attaches it.
        ButterKnife.bind(this, contentView);
        // An amount of 50 shows as "¥50".
        tvPrice.setText("¥" + list.get(0).getAmountOfMoney());
        String content = String.format("注：仅限购买一年及以上会员使用（报价会员、供求会员、广告推广会员）", list.get(0).getUseThreshold());
        tvTime.setText(content);
        ivClose.setOnClickListener(v -> dismiss());
        contentView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("where", "MINE");
            UiManager.startActivity(getContext(), MyDiscountListActivity.class, bundle);
            dismiss();
        });
        setContentView(contentView);
    }
}
