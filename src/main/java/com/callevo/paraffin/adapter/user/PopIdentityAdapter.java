/*
 * Shows a list of PerfectInfoModel.DataBean entries by identity name in item_pop_list rows. A tap
 * reports the row's position, not the bean, to a listener set through setOnMyItemClickListener.
 * Views are recycled through a ViewHolder held in each row's tag, and notifyAdapter swaps in a
 * whole new list and redraws.
 */
package com.callevo.paraffin.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.user.PerfectInfoModel;

import java.util.ArrayList;
import java.util.List;

public class PopIdentityAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty list here is replaced by the constructor argument, which may be null; getCount
     * then reports zero rows.
     */
    List<PerfectInfoModel.DataBean> mDatas = new ArrayList<>();

    public PopIdentityAdapter(Context context, List<PerfectInfoModel.DataBean> dataList) {
        this.context = context;
        this.mDatas = dataList;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_list, null);
            viewHolder = new ViewHolder();
            viewHolder.layout = convertView.findViewById(R.id.pop_list_item_layout);
            viewHolder.NameTV = convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each row's text comes from getIdentityName of the bean at that position.
        viewHolder.NameTV.setText(mDatas.get(position).getIdentityName());

        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every tap asks the list view to redraw all rows first, then hands the tapped
                // position to the listener if one is set.
                notifyDataSetChanged();
                if (onMyItemClickListener != null)
                    onMyItemClickListener.OnMyItemClickListener(position);


            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView NameTV;
        RelativeLayout layout;

    }

    public interface OnMyItemClickListener {
        void OnMyItemClickListener(int i);
    }

    OnMyItemClickListener onMyItemClickListener;

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    /**
     * Keeps the given list by reference rather than copying it, then redraws; passing null empties
     * the view because getCount returns 0.
     */
    public void notifyAdapter(List<PerfectInfoModel.DataBean> datas) {
        this.mDatas = datas;

        notifyDataSetChanged();
    }

}
