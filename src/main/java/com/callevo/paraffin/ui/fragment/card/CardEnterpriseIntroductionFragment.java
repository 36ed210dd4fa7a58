package com.callevo.paraffin.ui.fragment.card;

import android.widget.TextView;

import butterknife.BindView;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.base.BaseFragment;

/**
 * Fills in the company name, details and phone passed to the constructor. These values are not
 * kept in a Bundle, so they are lost if the system recreates the fragment.
 */
public class CardEnterpriseIntroductionFragment extends BaseFragment {
    @BindView(R.id.id_tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.id_tv_company_details)
    TextView mTvCompanyDetails;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    private String companyName;
    private String companyDetails;
    private String phone;

    public CardEnterpriseIntroductionFragment() {
    }

    public CardEnterpriseIntroductionFragment(String companyName, String companyDetails, String phone) {
        this.companyName = companyName;
        this.companyDetails = companyDetails;
        this.phone = phone;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_card_enterprise_introduction;
    }

    @Override
    protected void initView() {
        mTvCompanyName.setText(companyName);
        mTvCompanyDetails.setText(companyDetails);
        // Adds a fixed label in front of the phone number. A null phone is shown as the text
        // "null".
        mTvPhone.setText("联系电话：" + phone);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
