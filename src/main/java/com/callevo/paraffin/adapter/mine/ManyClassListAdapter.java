/*
 * Adapts a list of ManyClass entries to item_pop_list rows for a list view. Each row shows the
 * entry's name, and entries whose isShow flag is set get a gray background instead of white. Rows
 * are recycled through a ViewHolder kept in the view tag, and the adapter only reads the caller's
 * list.
 */
package com.callevo.paraffin.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.classification.ManyClass;

import java.util.List;

public class ManyClassListAdapter extends BaseAdapter {

    private List<ManyClass> mSelectDatas;
    private Context         context;

    public ManyClassListAdapter(Context context, List<ManyClass> mSelectDatas) {
        this.context = context;
        this.mSelectDatas = mSelectDatas;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are not reached in that case.
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public ManyClass getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ManyClass selectStu = getItem(position);
        if (convertView == null) {
            // The row is inflated with no parent, so the layout params on the root of
            // item_pop_list are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_list, null);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(selectStu.getName());
        if (selectStu.isShow()) {
            holder.tv.setBackgroundColor(context.getResources().getColor(R.color.gray_dddde5));
            holder.tv.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.tv.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tv.setTextColor(context.getResources().getColor(R.color.black));
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv;

    }
}
