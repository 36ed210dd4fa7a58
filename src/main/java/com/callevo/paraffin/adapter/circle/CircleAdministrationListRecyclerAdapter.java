/*
 * Adapter for the circle administration list: it binds CircleBean posts to
 * CircleAdministrationListViewHolder rows. The rows are inflated from
 * item_layout_circle_administration_list with the context held by the base adapter.
 */
package com.callevo.paraffin.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.circle.CircleBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class CircleAdministrationListRecyclerAdapter extends BaseRecyclerViewAdapter<CircleAdministrationListViewHolder, CircleBean> {
    public CircleAdministrationListRecyclerAdapter(Context context, List<CircleBean> list) {
        super(context, list);
    }

    @Override
    public CircleAdministrationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_layout_circle_administration_list, parent, false);
        return new CircleAdministrationListViewHolder(itemView);
    }
}
