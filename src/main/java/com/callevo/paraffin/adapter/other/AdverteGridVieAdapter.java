/*
 * Shows a grid of images, one for each string in the list. Each string is handed to the image
 * loader with rounded corners, and rows are recycled through a tagged ViewHolder.
 */
package com.callevo.paraffin.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.List;

public class AdverteGridVieAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mDatas;

    public AdverteGridVieAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mDatas = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_imageview, parent, false);
            holder = new ViewHolder();
            holder.mShowIv = (ImageView) convertView.findViewById(R.id.item_imageview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The image is loaded on every bind, which also replaces whatever a recycled view was
        // showing. The value 20 is passed as the rounding argument.
        ImageLoaderManager.loadRoundImage(mContext, mDatas.get(position), holder.mShowIv, 20);
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the string, so a caller that wants the image source
        // must read the list it supplied.
        return position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be attached before any data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        private ImageView mShowIv;
    }
}
