/*
 * Supplies rows for an administration list of OfferBean items. The base adapter holds the context
 * and the list, and this class inflates item_layout_offer_administration for each new holder and
 * wraps it in an OfferAdministrationViewHolder.
 */
package com.callevo.paraffin.adapter.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.offer.OfferBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class OfferAdministrationRecyclerAdapter extends BaseRecyclerViewAdapter<OfferAdministrationViewHolder, OfferBean> {

    public OfferAdministrationRecyclerAdapter(Context context, List<OfferBean> list) {
        super(context, list);
    }

    @Override
    public OfferAdministrationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_offer_administration,parent,false);
        return new OfferAdministrationViewHolder(view);
    }
}
