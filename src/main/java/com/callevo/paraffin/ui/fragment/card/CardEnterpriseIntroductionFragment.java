package com.callevo.paraffin.ui.fragment.card;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.base.BaseFragment;

/**
 * Fills in the company name, details and phone passed to the constructor. These values are also
 * kept in the arguments, so they are restored if the system recreates the fragment.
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
        // Kept in the arguments too, so that a fragment the system recreates still has them.
        Bundle bundle = new Bundle();
        bundle.putString("companyName", companyName);
        bundle.putString("companyDetails", companyDetails);
        bundle.putString("phone", phone);
        setArguments(bundle);
    }

    @Override
    protected void initBundle() {
        companyName = getArguments().getString("companyName");
        companyDetails = getArguments().getString("companyDetails");
        phone = getArguments().getString("phone");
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
