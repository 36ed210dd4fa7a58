/*
 * Adapter for the home business-card strip: it binds BusinessCardBean items to
 * HomeBusinessCardViewHolder. The list and the context go to the base adapter, and rows are
 * inflated from item_layout_home_business_card.
 */
package com.callevo.paraffin.adapter.businesscard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.businesscard.BusinessCardBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class HomeBusinessCardRecyclerAdapter extends BaseRecyclerViewAdapter<HomeBusinessCardViewHolder, BusinessCardBean> {
    public HomeBusinessCardRecyclerAdapter(Context context, List<BusinessCardBean> list) {
        super(context, list);
    }

    @Override
    public HomeBusinessCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the same layout that CompanyAdapter uses, so both show a company in the same
        // way.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_layout_home_business_card, parent, false);
        return new HomeBusinessCardViewHolder(itemView);
    }
}
