/*
 * Adapts a list of strings to a ListView using the holder pattern. getView inflates item_pop_list
 * only when it gets no recycled row, stores the TextView in a ViewHolder kept as the row's tag,
 * and reuses it afterwards. A null list shows no rows. The list is kept by reference, so later
 * changes appear after notifyDataSetChanged.
 */
package com.callevo.paraffin.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callevo.paraffin.R;

import java.util.List;

/**
 * Note: 底部列表弹窗（ListBottomDialog）的数据适配器; one text row per string. Rows set no click
 * listener of their own, so taps reach the ListView's item click listener.
 */
public class DialogAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mStrList;

    public DialogAdapter(Context context, List<String> strList) {
        this.mContext = context;
        this.mStrList = strList;
    }

    @Override
    public int getCount() {
        return mStrList == null ? 0 : mStrList.size();
    }

    @Override
    public String getItem(int position) {
        return mStrList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place and not the string it
        // shows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is nothing to recycle; otherwise the tag saves another
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_list, parent, false);
            holder = new ViewHolder();
            holder.mTextTv = convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem reads the same list, so the text always matches the current position.
        holder.mTextTv.setText(getItem(position));
        return convertView;
    }

    class ViewHolder {
        TextView mTextTv;
    }
}
