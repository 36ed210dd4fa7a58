/*
 * Supplies comment rows for a comment list, creating a CircleCommentViewHolder over the
 * item_circle_details_comment layout for every view type, while the base adapter and the holder
 * handle binding.
 */
package com.callevo.paraffin.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.circle.CircleCommentBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class CircleCommentRecyclerAdapter extends BaseRecyclerViewAdapter<CircleCommentViewHolder, CircleCommentBean> {

    public CircleCommentRecyclerAdapter(Context context, List<CircleCommentBean> list) {
        super(context, list);
    }

    @Override
    public CircleCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means layout parameters from the item's root element are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_details_comment, null);
        return new CircleCommentViewHolder(view);
    }
}
