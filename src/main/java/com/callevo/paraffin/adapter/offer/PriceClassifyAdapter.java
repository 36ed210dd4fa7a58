/*
 * Feeds a list widget with category names from AllClassificationContentBean items and highlights
 * one selected row. getView recycles rows through a tagged ViewHolder. The highlight depends on
 * the pos field, which callers change through setSelectedPosition.
 */
package com.callevo.paraffin.adapter.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.classification.AllClassificationContentBean;

import java.util.ArrayList;
import java.util.List;

public class PriceClassifyAdapter extends BaseAdapter {

    private List<AllClassificationContentBean> mData;
    private Context mContext;
    /**
     * Index of the highlighted row. It starts at 0, so the first category is highlighted until a
     * caller picks another.
     */
    private int pos;
    public PriceClassifyAdapter(Context context, List<AllClassificationContentBean> data){
        this.mData = data;
        this.mContext = context;
        // A null list becomes an empty one so that getCount and getView need no null checks. A
        // non-null list is kept as given, so changes the caller makes to it appear once the
        // adapter is refreshed.
        if(mData==null){
            mData = new ArrayList<>();
        }
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_price_classify, parent,false);
            holder = new ViewHolder();
            holder.mClassifyRl = (RelativeLayout) convertView.findViewById(R.id.item_classify_title_rl);
            holder.mTitleTv = (TextView) convertView.findViewById(R.id.item_classify_titile_tv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTitleTv.setText(mData.get(position).getCategoryName());
        // Both branches set colours because a recycled row may previously have been the
        // highlighted one. For example, with pos 2, row 2 gets the primary background and white
        // text, and every other row gets a white background and gray3 text.
        if(pos==position){
           holder.mClassifyRl.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
           holder.mTitleTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            holder.mClassifyRl.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.mTitleTv.setTextColor(mContext.getResources().getColor(R.color.gray3));
        }
        return convertView;
    }

    class ViewHolder{
        RelativeLayout mClassifyRl;
        TextView mTitleTv;
    }
    /**
     * Only stores the index. Rows repaint with the new highlight when getView runs again, such as
     * after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        pos = position;
    }
}
