/*
 * Binds one media URL to a grid cell. The picture is loaded into mIvPicture with 12 passed as the
 * rounding argument, and mIvSuspend is shown only when FormatUtils reports the URL's file type as
 * "video".
 */
package com.callevo.paraffin.adapter.circle;

import android.view.View;
import android.widget.ImageView;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;
import com.elvaza.framelibrary.utils.FormatUtils;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;

public class CirclePictureViewHolder extends BaseRecyclerViewHolder<String> {
    ImageView mIvPicture;
    ImageView mIvSuspend;
    public CirclePictureViewHolder(View itemView) {
        super(itemView);
        mIvPicture = itemView.findViewById(R.id.id_iv_picture);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);
    }

    @Override
    public void setEntityView(String url) {
            //显示网络中的图片
            ImageLoaderManager.loadRoundImage(itemView.getContext(), url, mIvPicture, 12);
        //只做视频的判断
        if ("video".equals(FormatUtils.getFileType(url))) {
            mIvSuspend.setVisibility(View.VISIBLE);
        } else {
            mIvSuspend.setVisibility(View.GONE);
        }
    }
}
