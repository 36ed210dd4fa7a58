/*
 * Binds media items to thumbnail views. Items whose type is 1 (image) or 2 (video) and whose kind
 * is switched off are collapsed to zero size instead of being removed, so adapter positions keep
 * matching list indexes. Each bind loads the thumbnail with Glide, draws the selection mark
 * according to single- or multi-select mode, and adds a duration and play icon for videos. The
 * adapter only reads each item's selection flag. Clicks report just the position, and
 * getSelectedItems filters by the same type flags.
 */
package com.tellalin.mediapicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tellalin.mediapicker.R;
import com.tellalin.mediapicker.item.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    private Context mContext;
    /**
     * Kept by reference; setData swaps it for a new list and refreshes everything.
     */
    private List<MediaItem> mMediaItems;
    private boolean mIsMultiSelect;
    private boolean mShowImage;
    private boolean mShowVideo;
    private OnItemClickListener mListener;


    public MediaAdapter(Context context, List<MediaItem> mediaItems,
                        boolean isMultiSelect, boolean showImage, boolean showVideo) {
        this.mContext = context;
        this.mMediaItems = mediaItems;
        this.mIsMultiSelect = isMultiSelect;
        this.mShowImage = showImage;
        this.mShowVideo = showVideo;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_media, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        MediaItem mediaItem = mMediaItems.get(position);
        // A null entry returns without touching the holder.
        if (mediaItem == null) {
            return;
        }

        // 根据显示配置判断是否显示该媒体项（1：图片，2：视频）
        if ((mediaItem.getType() == 1 && !mShowImage) ||
                        (mediaItem.getType() == 2 && !mShowVideo)) {
            // A disabled type, for example a video when showVideo is false, becomes a 0 by 0 view
            // that takes no space. Types other than 1 and 2 are always shown.
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }

        // Recycled holders that were collapsed earlier get their visibility and layout params back.
        holder.itemView.setVisibility(View.VISIBLE);
        // Restores the layout params captured when the holder was created.
        holder.itemView.setLayoutParams(holder.defaultParams);
        loadMediaThumbnail(holder, mediaItem);
        updateSelectedState(holder, mediaItem.isSelected());

        if (mediaItem.getType() == 2) {
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(mediaItem.getFormattedDuration());
            holder.ivPlayIcon.setVisibility(View.VISIBLE);
        } else {
            holder.tvDuration.setVisibility(View.GONE);
            holder.ivPlayIcon.setVisibility(View.GONE);
        }

        // The position is captured at bind time and passed to the listener as an index into
        // mMediaItems.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        });
    }

    /**
     * 使用Glide加载图片/视频缩略图
     *
     * @param holder    ViewHolder
     * @param mediaItem 媒体项
     */
    private void loadMediaThumbnail(@NonNull MediaViewHolder holder, MediaItem mediaItem) {
        Glide.with(mContext)
                .load(mediaItem.getPath())  // 加载文件路径（图片/视频）
                .diskCacheStrategy(DiskCacheStrategy.ALL)  // 缓存原始图片和缩略图
                .placeholder(R.drawable.ic_media_placeholder)  // 加载中占位图
                .error(R.drawable.ic_media_error)  // 加载失败图
                .centerCrop()  // 图片居中裁剪，适应ImageView
                .into(holder.ivThumb);
    }

    /**
     * 更新选中状态显示
     *
     * @param holder     ViewHolder
     * @param isSelected 是否选中
     */
    private void updateSelectedState(@NonNull MediaViewHolder holder, boolean isSelected) {
        // In multi-select mode every item shows a selected or unselected icon. In single-select
        // mode only the selected item shows a mark.
        if (mIsMultiSelect) {
            // 多选模式：显示复选框
            holder.ivSelected.setVisibility(View.VISIBLE);
            holder.ivSelected.setImageResource(isSelected ?
                            R.drawable.ic_selected :
                            R.drawable.ic_unselected);
        } else {
            // 单选模式：仅显示选中项的状态
            holder.ivSelected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            if (isSelected) {
                holder.ivSelected.setImageResource(R.drawable.ic_selected);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mMediaItems == null ? 0 : mMediaItems.size();
    }

    /**
     * Returns items that are both selected and of an enabled type, in list order. A selected item
     * of a type other than 1 or 2 is never returned, even though it is displayed.
     */
    public List<MediaItem> getSelectedItems() {
        List<MediaItem> selectedItems = new ArrayList<>();
        for (MediaItem item : mMediaItems) {
            if (item.isSelected() &&
                            ((item.getType() == 1 && mShowImage) ||
                                             (item.getType() == 2 && mShowVideo))) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }


    public void setData(List<MediaItem> mediaItems) {
        this.mMediaItems = mediaItems;
        notifyDataSetChanged();
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        ImageView ivSelected;
        ImageView ivPlayIcon;
        TextView tvDuration;
        ViewGroup.LayoutParams defaultParams;

        MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            // Read before binding, while these are still the params that inflate produced from the
            // parent, because onBindViewHolder may later replace them with a 0 by 0 set.
            defaultParams = itemView.getLayoutParams();
            ivThumb = itemView.findViewById(R.id.iv_media_thumb);
            ivSelected = itemView.findViewById(R.id.iv_selected);
            ivPlayIcon = itemView.findViewById(R.id.iv_play_icon);
            tvDuration = itemView.findViewById(R.id.tv_video_duration);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
