/*
 * Shows one media URL as a picture tile and overlays a marker when the URL is a video.
 * FormatUtils.getFileType classifies the URL on each bind.
 */
package com.callevo.paraffin.adapter.businesscard;

import android.view.View;
import android.widget.ImageView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.utlis.FormatUtils;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;

public class PowerfulPictureViewHolder extends BaseRecyclerViewHolder<String> {
    ImageView mIvPicture;
    ImageView mIvSuspend;

    public PowerfulPictureViewHolder(View itemView) {
        super(itemView);
        mIvPicture = itemView.findViewById(R.id.id_iv_picture);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);
    }

    @Override
    public void setEntityView(String entity) {
        ImageLoaderManager.loadImage(itemView.getContext(), entity, mIvPicture);
        // Calling equals on the literal keeps the check false, not throwing, when getFileType
        // returns null. Setting the visibility in both branches clears the marker left by a
        // recycled video row.
        if ("video".equals(FormatUtils.getFileType(entity))) {
            mIvSuspend.setVisibility(View.VISIBLE);
        } else {
            mIvSuspend.setVisibility(View.GONE);
        }
    }
}
