/*
 * Lists media URLs as picture tiles. Each String in the list is bound by PowerfulPictureViewHolder
 * to a row inflated from item_layout_powerful_picture.
 */
package com.callevo.paraffin.adapter.businesscard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class PowerfulPictureRecyclerAdapter extends BaseRecyclerViewAdapter<PowerfulPictureViewHolder, String> {
    public PowerfulPictureRecyclerAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public PowerfulPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_layout_powerful_picture, parent, false);
        return new PowerfulPictureViewHolder(itemView);
    }
}
