/*
 * Drives a RecyclerView grid of chosen pictures. setImages copies the list and decides whether an
 * add tile follows it, and getItemCount counts that extra tile. Each holder's bind uses the
 * position to choose between a picture and the add tile, and stores the position it will report.
 * Clicks go to the single listener set by setOnItemClickListener; with no listener, taps do
 * nothing.
 */
package com.callevo.paraffin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页图片九宫格：已选图片（本地路径或网络地址）在前，数量未达上限时末尾多一个添加格。
 * 点击添加格回调位置 IMAGE_ITEM_ADD (-1)，点击图片回调它在列表中的位置。
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /**
     * Matches no list index, so a listener can tell the add tile apart from any picture.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    private int maxImgCount;
    private Context mContext;
    private List<String> mData;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    /**
     * true when the add tile is shown after the pictures.
     */
    private boolean isAdded;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public ImagePickerAdapter(Context mContext, List<String> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        // setImages compares against maxImgCount, which is why that field is assigned on the line
        // above; without it the comparison would be against 0.
        setImages(data);
    }

    /**
     * Shows a copy of the given list, so the caller's list may change without the grid changing
     * until the next call.
     */
    public void setImages(List<String> data) {
        mData = new ArrayList<>();
        if (data != null) {
            mData.addAll(data);
        }
        // Example: with maxImgCount 9, three pictures make isAdded true and give 4 tiles, while
        // nine pictures make it false and give 9 tiles.
        isAdded = mData.size() < maxImgCount;
        notifyDataSetChanged();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // One more than the number of pictures while the add tile is shown.
        return isAdded ? mData.size() + 1 : mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_img;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            // The holder itself is the listener, so a recycled holder keeps working, and a click
            // reports whatever the latest bind stored.
            itemView.setOnClickListener(this);
            // The last position is the add tile only when isAdded is true. With three pictures and
            // the tile shown, position 3 adds and positions 0 to 2 show pictures.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.selector_image_add);
                iv_img.setContentDescription("添加图片");
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                ImageLoaderManager.loadImage(mContext, mData.get(position), iv_img);
                iv_img.setContentDescription("图片");
                // The position is captured at bind time, so a click reports the index the holder
                // had when it was last bound.
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}
