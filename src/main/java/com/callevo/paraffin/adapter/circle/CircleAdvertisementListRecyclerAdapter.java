/*
 * Adapter for circle advertisements: it binds AdvertisementBean items to
 * CircleAdvertisementListViewHolder. Rows are inflated from item_layout_circle_advertisement_list
 * using the context and list kept by the base adapter.
 */
package com.callevo.paraffin.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.advertisement.AdvertisementBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class CircleAdvertisementListRecyclerAdapter extends BaseRecyclerViewAdapter<CircleAdvertisementListViewHolder, AdvertisementBean> {
    public CircleAdvertisementListRecyclerAdapter(Context context, List<AdvertisementBean> list) {
        super(context, list);
    }

    @Override
    public CircleAdvertisementListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_layout_circle_advertisement_list, parent, false);
        return new CircleAdvertisementListViewHolder(itemView);
    }
}
