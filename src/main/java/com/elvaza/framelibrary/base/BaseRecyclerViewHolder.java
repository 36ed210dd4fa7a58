/*
 * ViewHolder base whose subclass fills its row view from one entity of type E in setEntityView.
 */
package com.elvaza.framelibrary.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder<E> extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setEntityView(E e);
}
