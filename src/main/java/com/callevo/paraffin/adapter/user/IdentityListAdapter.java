/*
 * Backs a list view with plain strings. Each row inflates item_pop_list and shows one string, and
 * a tap on the row layout hands that string to the listener set through setOnMyItemClickListener.
 * Rows are recycled through a ViewHolder kept in the view's tag. The list given to the constructor
 * is held by reference, not copied.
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

import java.util.List;

public class IdentityListAdapter extends BaseAdapter {

    private Context mContext;

    private List<String> mSelectDatas;

    public IdentityListAdapter(Context context, List<String> SelectList) {
        mContext = context;
        mSelectDatas = SelectList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view asks for no items.
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id changes whenever items shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row inflates and looks up its views; a recycled row reuses the ViewHolder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_list, null);
            viewHolder = new ViewHolder();
            viewHolder.layout = convertView.findViewById(R.id.pop_list_item_layout);
            viewHolder.mSelectTv = convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mSelectTv.setText(mSelectDatas.get(position));
        // A new listener replaces the old one on every bind, so a recycled row reports the string
        // at its current position rather than the one it first showed.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, a tap does nothing.
                if (onMyItemClickListener != null)
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position));
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView mSelectTv;
        RelativeLayout layout;
    }

    public interface OnMyItemClickListener {
        void OnMyItemClickListener(String data);
    }

    OnMyItemClickListener onMyItemClickListener;

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }
}
