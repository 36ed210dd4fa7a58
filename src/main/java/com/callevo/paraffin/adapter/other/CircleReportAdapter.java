/*
 * Lists five fixed report reasons. The selected row gets a blue icon and every other row gets a
 * white one, with the selection held in pos and changed through setSelectedPosition.
 */
package com.callevo.paraffin.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.paraffin.R;

public class CircleReportAdapter extends BaseAdapter {
    public String[] mReportContent = {"色情", "谣言", "恶意营销", "侮辱诋毁", "其他"};
    private Context mContext;
    private int pos;

    public CircleReportAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mReportContent.length;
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
        // Each call inflates a new row and ignores convertView, so no views are reused. The row is
        // also tagged with its label text, which can be read back from the row view.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_circle_report_list,null);
        TextView textView = (TextView) convertView.findViewById(R.id.report_list_item_titile_tv);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.report_list_item_titile_iv);
        textView.setText(mReportContent[position]);
        convertView.setTag(mReportContent[position]);
        // pos starts at 0, so the first reason is marked until setSelectedPosition changes it and
        // the list redraws.
        if(pos == position){
            imageView.setBackgroundResource(R.mipmap.icon_report_blue);
        }else{
            imageView.setBackgroundResource(R.mipmap.icon_report_white);
        }
        return convertView;
    }

    public void setSelectedPosition(int position) {
        pos = position;
    }
}
