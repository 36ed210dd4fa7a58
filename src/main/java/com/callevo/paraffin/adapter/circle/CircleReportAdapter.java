/*
 * Feeds a fixed list of five report reasons to a list view and marks one row as chosen with a blue
 * icon. The owner calls setSelectedPosition and then has to refresh the list for the marker to
 * move.
 */
package com.callevo.paraffin.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.paraffin.R;

public class CircleReportAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Index of the chosen row. It starts at 0, so the first reason is marked before any selection
     * is made.
     */
    private int pos;
    public String[] mReportContent = {"色情", "谣言", "恶意营销", "侮辱诋毁","其他"};

    public CircleReportAdapter(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mReportContent.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, boxed, not the reason text.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is never reused, so nothing
        // carries over between rows.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_circle_report_list, null);
        TextView titleTv = (TextView) convertView.findViewById(R.id.report_list_item_titile_tv);
        ImageView titleIv = (ImageView) convertView.findViewById(R.id.report_list_item_titile_iv);
        titleTv.setText(mReportContent[position]);
        // The tag holds the reason text, so code that holds the row view can read which reason it
        // shows.
        convertView.setTag(mReportContent[position]);
        if(pos==position){
            titleIv.setBackgroundResource(R.mipmap.icon_report_blue);
        }else{
            titleIv.setBackgroundResource(R.mipmap.icon_report_white);
        }
        return convertView;
    }
    public void setSelectedPosition(int pos) {
        this.pos = pos;
    }
}
