/*
 * Shows saved search history entries as left-aligned 16 sp text rows, recycled through a tagged
 * ViewHolder. A tapped entry's type and name are reported through an optional
 * OnMyItemClickListener.
 */
package com.callevo.paraffin.adapter.other;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.other.HistoryBean;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The empty default is replaced by the constructor argument, which may be null. getCount
     * treats null as an empty list.
     */
    private List<HistoryBean> mSelectDatas = new ArrayList<>();

    public SearchHistoryAdapter(Context context, List<HistoryBean> data) {
        this.mContext = context;
        this.mSelectDatas = data;
    }
    @Override
    public int getCount() {
        return mSelectDatas == null ? 0:mSelectDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mSelectDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_textview,null);
            holder = new ViewHolder();
            holder.mSelectTv = (TextView) view.findViewById(R.id.id_tv_name);
            // Gravity and text size are applied only when a row is first inflated, since recycled
            // rows keep them.
            holder.mSelectTv.setGravity(Gravity.LEFT);
            holder.mSelectTv.setTextSize(16);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        holder.mSelectTv.setText(mSelectDatas.get(position).getName());
        // A new listener is set on every bind so that a recycled row reports its current position,
        // not the one it was created for. Taps before a listener is registered are ignored.
        holder.mSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != onMyItemClickListener){
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position).getType(),mSelectDatas.get(position).getName());
                }
            }
        });

        return view;
    }
    class ViewHolder{
        TextView mSelectTv;
    }

    OnMyItemClickListener onMyItemClickListener;

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public interface OnMyItemClickListener{
        /**
         * Receives the tapped entry's type as the first argument and its name as the second.
         */
        void OnMyItemClickListener(String value,String name);
    }
}
