/*
 * Binds a list of entities to RecyclerView holders and routes item clicks and long clicks to
 * optional listeners. onBindViewHolder stores each row's position as the item view's tag, installs
 * the adapter itself as click and long-click handler, then hands the entity to the holder. onClick
 * and onLongClick read that tag back to report the position. A null list gives zero items.
 */
package com.elvaza.framelibrary.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T extends BaseRecyclerViewHolder<E>, E> extends RecyclerView.Adapter<T>
        implements View.OnClickListener, View.OnLongClickListener {

    protected Context context;
    protected List<E> entityList;
    protected View mHeaderView;

    public BaseRecyclerViewAdapter(Context context, List<E> entityList) {
        this.context = context;
        this.entityList = entityList;
    }

    /**
     * With no list this returns null instead of throwing; a position outside the list still throws
     * from List.get.
     */
    public E getItem(int position) {
        if (entityList != null)
            return entityList.get(position);
        return null;
    }

    // 用于实现Item的一次点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    // 用于实现Item的长点击事件
    public interface OnLongClickListener {
        void onLongClick(View view, int position);
    }

    private OnLongClickListener mOnLongClickListener = null;

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.mOnLongClickListener = onLongClickListener;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // The tag is the position at bind time, which the click handlers cast back to Integer.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
        holder.setEntityView(getItem(position));
    }

    @Override
    public int getItemCount() {
        if (null == entityList) {
            return 0;
        }
        int count = entityList.size();
        // A header view adds one slot; a list of 3 with a header reports 4.
        if (null != mHeaderView) {
            count++;
        }
        return count;
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            if (mOnLongClickListener != null) {
                mOnLongClickListener.onLongClick(v, (Integer) v.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The long press is consumed only when a listener handles it, so the click does not also fire.
        return mOnLongClickListener != null;
    }

    @Override
    public void onClick(View v) {
        // An exception from the cast or the listener is printed rather than propagated.
        try {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
