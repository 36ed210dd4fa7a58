/*
 * Supplies circle post rows, creating a CircleListViewHolder over item_layout_circle_list for
 * every view type, and leaves binding to the base adapter and the holder.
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

public class CircleListRecyclerAdapter extends BaseRecyclerViewAdapter<CircleListViewHolder, CircleBean> {

    public CircleListRecyclerAdapter(Context context, List<CircleBean> list) {
        super(context, list);
    }

    @Override
    public CircleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false builds the item's layout parameters for the
        // RecyclerView while leaving attachment to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_circle_list, parent, false);
        return new CircleListViewHolder(view);
    }
}
