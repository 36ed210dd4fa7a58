/*
 * Supplies a list view with one row per CModel entry, showing the entry's name and giving the row
 * whose index equals the stored selection a distinct background color. The selection is only
 * stored by setSelectedPosition and read again in getView on each bind, so the setter does not
 * redraw anything by itself.
 */
package com.tellalin.arealibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalin.arealibrary.R;
import com.tellalin.arealibrary.model.CModel;

import java.util.List;

public class AreaLinkageCityMenuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    List<CModel> mDatas;
    /**
     * Index of the highlighted row; -1 equals no row index, so no row is highlighted until a
     * selection is set.
     */
    private int position = -1;

    public AreaLinkageCityMenuAdapter(Context context, List<CModel> mDatas) {
        inflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    //选中的item position
    public void setSelectedPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of throwing, so the list never asks getView for a
        // row.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The TextView is looked up only when a row view is first inflated; recycled views carry
        // their holder in the tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pop_area_linkagemenu_item, parent, false);
            holder = new ViewHolder();

            holder.mAreaNameTv = convertView.findViewById(R.id.pop_area_linkagemenu_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set a color because a recycled view keeps its old background, and without
        // the else a reused highlighted view would stay highlighted.
        if (getPosition() == position) {
            holder.mAreaNameTv.setBackgroundColor(Color.parseColor("#dddde5"));
        } else {
            holder.mAreaNameTv.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        holder.mAreaNameTv.setText(mDatas.get(position).getName());
        return convertView;
    }

    public class ViewHolder {
        public TextView mAreaNameTv;
    }

}
