/*
 * Backs a list view with one row per PModel.SubBeanXX entry, showing its name and coloring the row
 * at the stored selection index differently from the rest. setSelectedPosition only records the
 * index; getView compares each row against it while binding, so the new highlight shows once the
 * list rebinds its rows.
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
import com.tellalin.arealibrary.model.PModel;

import java.util.List;

public class AreaLinkageProviceMenuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PModel.SubBeanXX> mDatas;
    /**
     * Selected row index; starting at -1 means no row matches, so every row starts with the plain
     * background.
     */
    private int position = -1;

    public AreaLinkageProviceMenuAdapter(Context context, List<PModel.SubBeanXX> mDatas) {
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
        // Null data counts as an empty list, which keeps getView from being reached with a null
        // list.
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
        // Only a fresh row inflates the layout and finds the TextView; a recycled row gets its
        // cached holder back from the view tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pop_area_linkagemenu_item, parent, false);
            holder = new ViewHolder();

            holder.mAreaNameTv = convertView.findViewById(R.id.pop_area_linkagemenu_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The color is set on every bind, selected or not, since a recycled view would otherwise
        // keep the highlight of whichever row it last showed.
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
