/*
 * Shows a list of strings as item_pop_list rows and reports taps through an optional
 * OnMyItemClickListener. Each bind gives the row layout a fresh click listener that captures that
 * call's position, so a recycled view reports the string it currently shows.
 * setOnMyItemClickListener may replace the listener at any time, and taps made while it is unset
 * are ignored.
 */
package com.callevo.paraffin.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevo.paraffin.R;

import java.util.List;

/**
 *Note: ListView 数据适配器
 */
public class SelectionStateListAdapter extends BaseAdapter {

    private Context      mContext;
    private List<String>         mSelectDatas;
    /**
     * Package-private and possibly null; onClick checks it at tap time, not at bind time.
     */
    OnMyItemClickListener onMyItemClickListener;

    public SelectionStateListAdapter(Context pContext, List<String> pSelectDatas) {
        this.mContext = pContext;
        this.mSelectDatas = pSelectDatas;
    }

    @Override
    public int getCount() {
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_list, null);
            holder = new ViewHolder();
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.pop_list_item_layout);
            holder.mSelectTv = (TextView) convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the list directly; a null list never reaches here, because getCount returns 0 for
        // it.
        holder.mSelectTv.setText(mSelectDatas.get(position));
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onMyItemClickListener != null){
                    // Passes the tapped string as pInfo and null as pID, since these rows carry no
                    // id.
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position),null);
                }
            }
        });
        return convertView;
    }

    /**
     * Callback for a row tap, receiving the selected text first and an id second.
     */
    public interface OnMyItemClickListener {
        void OnMyItemClickListener(String pInfo, String pID);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener
    ) {
        // Takes effect on the next tap even for rows already bound, because each click handler
        // reads this field when it runs.
        this.onMyItemClickListener = onMyItemClickListener;
    }

    class ViewHolder {
        RelativeLayout layout;
        TextView       mSelectTv;
    }
}
