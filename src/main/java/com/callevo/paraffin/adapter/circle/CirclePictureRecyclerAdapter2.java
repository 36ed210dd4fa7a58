/*
 * Works like CirclePictureRecyclerAdapter with the same holder and string items, but inflates the
 * item_layout_circle_picture2 layout, so the same data can be shown in a different cell layout.
 */
package com.callevo.paraffin.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class CirclePictureRecyclerAdapter2 extends BaseRecyclerViewAdapter<CirclePictureViewHolder, String> {

    public CirclePictureRecyclerAdapter2(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public CirclePictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so layout parameters come from the
        // RecyclerView but attaching is left to it.
        View view=LayoutInflater.from(context).inflate(R.layout.item_layout_circle_picture2,parent,false);
        return new CirclePictureViewHolder(view);
    }
}
