/*
 * Shows a customer service phone number and dials it when the call button is tapped. initData
 * takes the number from the system configuration held by JGApplication and falls back to the
 * R.string.custom_phone resource, then stores it in phone so that onClick dials exactly the number
 * on screen.
 */
package com.callevo.paraffin.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.utlis.CallPhoneUtils;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.StringUtils;

/**
 * 说明：联系客服（客服、商务合作、同行交流）: shows the customer service phone from the system
 * configuration (else the app's own number) and opens the dialer with it.
 */
public class CustomerServiceActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView mPhoneTv;
    /**
     * Shared state: filled by initData and read by onClick when the call button is tapped.
     */
    private String phone;

    @Override
    protected int initLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        mPhoneTv = findView(R.id.id_tv_phone);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("联系客服")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        if (JGApplication.getConfigSystem() != null) {
            phone = JGApplication.getConfigSystem().getData().getCustomerServicePhone();
        }
        // Covers both a missing configuration and a configured but empty number: null or "" from
        // the server both end up as the resource string.
        if (StringUtils.isEmpty(phone)) {
            phone = getString(R.string.custom_phone);
        }
        mPhoneTv.setText(phone);
    }

    @Override
    protected void initListener() {
        findView(R.id.id_btn_call).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap, repeats included, dials the stored number; this screen has no double-click
        // check before the dialer opens.
        CallPhoneUtils.DIALPhone(mActivity, phone);
    }
}
