/*
 * Builds the full business-card list rows: each BusinessCardBean in the list passed to the base
 * adapter is shown by a BusinessCardViewHolder. New rows are inflated from
 * item_layout_business_card using the context stored by the base class.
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

public class BusinessCardRecyclerAdapter extends BaseRecyclerViewAdapter<BusinessCardViewHolder, BusinessCardBean> {
    public BusinessCardRecyclerAdapter(Context context, List<BusinessCardBean> list) {
        super(context, list);
    }

    @Override
    public BusinessCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the RecyclerView take the layout
        // params from the parent and add the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_layout_business_card, parent, false);
        return new BusinessCardViewHolder(itemView);
    }
}
