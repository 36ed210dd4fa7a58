/*
 * Supplies picture thumbnail cells for a post's media grid, wrapping each string URL in a
 * CirclePictureViewHolder over item_layout_circle_picture.
 */
package com.callevo.paraffin.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class CirclePictureRecyclerAdapter extends BaseRecyclerViewAdapter<CirclePictureViewHolder, String> {

    public CirclePictureRecyclerAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public CirclePictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the cell's layout parameters fit the
        // grid's RecyclerView.
        View view=LayoutInflater.from(context).inflate(R.layout.item_layout_circle_picture,parent,false);
        return new CirclePictureViewHolder(view);
    }
}
