/*
 * Feeds a list of ManyClass entries to an AdapterView as item_layout_many_class rows. Each row
 * shows the entry's name, and its isShow flag switches the background between gray and white while
 * the text stays black. Views are recycled through a ViewHolder stored in the view tag. The field
 * refers to the constructor's list itself, so changes to that list appear once the owner notifies
 * the adapter.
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

public class ManyClassDialogAdapter extends BaseAdapter {
    private List<ManyClass> stringList;
    private Context         context;

    public ManyClassDialogAdapter(Context context, List<ManyClass> stringList) {
        this.context = context;
        this.stringList = stringList;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if the constructor received a null list.
        return stringList.size();
    }

    @Override
    public ManyClass getItem(int position) {
        return stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while binding is printed and swallowed, so a failing row returns the view
        // in whatever state it reached. That view is null if inflation itself failed.
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_many_class, parent, false);
                ViewHolder viewHolder = new ViewHolder();

                viewHolder.tv = ((TextView) convertView.findViewById(R.id.id_tv_btn));

                convertView.setTag(viewHolder);
            }
            ManyClass selectStu = getItem(position);
            // The tag is read again here so freshly inflated and recycled views both reach their
            // holder by the same path.
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();

            viewHolder.tv.setText(getItem(position).getName());
            if (selectStu.isShow()) {
                viewHolder.tv.setBackgroundColor(context.getResources().getColor(R.color.gray_dddde5));
                viewHolder.tv.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                viewHolder.tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                viewHolder.tv.setTextColor(context.getResources().getColor(R.color.black));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }
}
