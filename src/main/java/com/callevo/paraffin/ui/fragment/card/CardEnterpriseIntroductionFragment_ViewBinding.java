/*
 * Finds the company name, details and phone TextViews by id in the given view and assigns them to
 * the fragment's fields, failing if any of these required views is missing. unbind later clears
 * those fields.
 */
package com.callevo.paraffin.ui.fragment.card;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

public class CardEnterpriseIntroductionFragment_ViewBinding implements Unbinder {
  private CardEnterpriseIntroductionFragment target;

  public CardEnterpriseIntroductionFragment_ViewBinding(CardEnterpriseIntroductionFragment target,
      View source) {
    this.target = target;

    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.id_tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCompanyDetails = Utils.findRequiredViewAsType(source, R.id.id_tv_company_details, "field 'mTvCompanyDetails'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    CardEnterpriseIntroductionFragment target = this.target;
    // Because target is set to null on the first unbind, calling unbind a second time throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared, which is what lets the check above catch a repeated
    // call.
    this.target = null;

    target.mTvCompanyName = null;
    target.mTvCompanyDetails = null;
    target.mTvPhone = null;
  }
}
