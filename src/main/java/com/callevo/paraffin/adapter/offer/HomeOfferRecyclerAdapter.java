/*
 * Supplies rows for a RecyclerView of OfferBean items. The base adapter holds the context and the
 * list, and this class inflates item_layout_home_offer for each new holder and hands it to a
 * HomeOfferViewHolder for binding.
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

public class HomeOfferRecyclerAdapter extends BaseRecyclerViewAdapter<HomeOfferViewHolder, OfferBean> {
    public HomeOfferRecyclerAdapter(Context context, List<OfferBean> list) {
        super(context, list);
    }

    @Override
    public HomeOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_home_offer,parent,false);
        return new HomeOfferViewHolder(view);
    }
}
