/*
 * Supplies the short comment rows shown under a circle post, creating a
 * CircleItemCommentViewHolder over the item_circle_list_details_comment layout for every view
 * type.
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

public class CircleItemCommentRecyclerAdapter extends BaseRecyclerViewAdapter<CircleItemCommentViewHolder, CircleCommentBean> {

    public CircleItemCommentRecyclerAdapter(Context context, List<CircleCommentBean> list) {
        super(context, list);
    }

    @Override
    public CircleItemCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Like the detail comment adapter, it inflates with a null root, so the item's root layout
        // parameters are not resolved against the RecyclerView.
        View view=LayoutInflater.from(context).inflate(R.layout.item_circle_list_details_comment,null);
        return new CircleItemCommentViewHolder(view);
    }
}
