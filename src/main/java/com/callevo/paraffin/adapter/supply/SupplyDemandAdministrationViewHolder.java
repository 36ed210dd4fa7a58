/*
 * Fills one row of the management list from a SupplyDemandBean and adds a status icon to the usual
 * listing fields. The supply type chooses the branch: "2" gets supply wording and any other value
 * gets purchase wording for the title prefix, address label and quantity label. Both branches pick
 * the thumbnail the same way. A video URL, if present, goes ahead of the comma-separated picture
 * list, the first entry is shown, and a play overlay appears when that entry is a video. Date,
 * category and status icon are then set the same way for every row.
 */
package com.callevo.paraffin.adapter.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.supply.SupplyDemandBean;
import com.callevo.paraffin.utlis.DateUtils;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;
import com.elvaza.framelibrary.utils.FormatUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;

public class SupplyDemandAdministrationViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {
    private RelativeLayout mRlSupplyImg;
    private ImageView mIvSupplyImg;
    /**
     * Overlay on the thumbnail, visible only when the first media entry is a video.
     */
    private ImageView mIvSuspend;
    /**
     * Shows the listing's status icon, chosen from getStatus at the end of setEntityView.
     */
    private ImageView mIvState;
    private TextView mTvTitle;
    private TextView mTvClassification;
    private TextView mTvNumber;
    private TextView mTvAddress;
    private TextView mTvTime;

    public SupplyDemandAdministrationViewHolder(View itemView) {
        super(itemView);
        mRlSupplyImg = (RelativeLayout) itemView.findViewById(R.id.id_rl_supplyImg);
        mIvSupplyImg = (ImageView) itemView.findViewById(R.id.id_iv_supplyImg);
        mIvSuspend = (ImageView) itemView.findViewById(R.id.id_iv_suspend);
        mIvState = (ImageView) itemView.findViewById(R.id.id_iv_state);
        mTvTitle = (TextView) itemView.findViewById(R.id.id_tv_title);
        mTvClassification = (TextView) itemView.findViewById(R.id.id_tv_classification);
        mTvNumber = (TextView) itemView.findViewById(R.id.id_tv_number);
        mTvAddress = (TextView) itemView.findViewById(R.id.id_tv_address);
        mTvTime = (TextView) itemView.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(SupplyDemandBean supplyDemandBean) {
        String pic;
        String unit;
        // Written as "2".equals(...) so a null supply type raises no exception and takes the
        // purchase branch.
        if ("2".equals(supplyDemandBean.getSupplyType())) {
            mTvTitle.setText("【供应】" + supplyDemandBean.getTitle());
            pic = supplyDemandBean.getPic();
            String videoUrl = supplyDemandBean.getVideoUrl();
            if (StringUtils.isNotEmpty(videoUrl)) {
                // Putting the video first makes it the thumbnail: videoUrl "v.mp4" with pic
                // "a.jpg,b.jpg" gives "v.mp4,a.jpg,b.jpg", so element 0 is "v.mp4".
                pic = videoUrl + "," + pic;
            }
            if (StringUtils.isNotEmpty(pic)) {
                String[] videoPic = pic.split(",");
                ImageLoaderManager.loadImage(itemView.getContext(), videoPic[0], mIvSupplyImg);
                // Visibility is set both ways because a recycled holder otherwise keeps the
                // overlay state of the last row it showed.
                if ("video".equals(FormatUtils.getFileType(videoPic[0]))) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }
            } else {
                // With no video and no pictures, the overlay is hidden and the app logo is shown
                // instead.
                mIvSuspend.setVisibility(View.GONE);
                ImageLoaderManager.loadImage(itemView.getContext(), Integer.valueOf(R.mipmap.icon_logo), mIvSupplyImg);
            }
            mIvSupplyImg.setVisibility(View.VISIBLE);
            mTvAddress.setText("地址：" + supplyDemandBean.getDistrict());
            // An empty count shows only the label. Otherwise the unit follows the count when there
            // is one: count "50" and unit "kg" give the label then "50kg", and with no unit just
            // "50".
            if (StringUtils.isEmpty(supplyDemandBean.getCount())) {
                mTvNumber.setText("供应数量：");
            } else {
                if (StringUtils.isNotEmpty(supplyDemandBean.getUnit())) {
                    unit = supplyDemandBean.getUnit();
                    mTvNumber.setText("供应数量：" + supplyDemandBean.getCount() + unit);
                } else {
                    mTvNumber.setText("供应数量：" + supplyDemandBean.getCount());
                }
            }
        } else {
            // Purchase listings use the same thumbnail selection and logo fallback as supply
            // listings.
            pic = supplyDemandBean.getPic();
            String videoUrl = supplyDemandBean.getVideoUrl();
            if (StringUtils.isNotEmpty(videoUrl)) {
                pic = videoUrl + "," + pic;
            }
            if (StringUtils.isNotEmpty(pic)) {
                String[] videoPic = pic.split(",");
                ImageLoaderManager.loadImage(itemView.getContext(), videoPic[0], mIvSupplyImg);
                if ("video".equals(FormatUtils.getFileType(videoPic[0]))) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }
            } else {
                mIvSuspend.setVisibility(View.GONE);
                ImageLoaderManager.loadImage(itemView.getContext(), Integer.valueOf(R.mipmap.icon_logo), mIvSupplyImg);
            }
            mIvSupplyImg.setVisibility(View.VISIBLE);
            mTvTitle.setText("【采购】" + supplyDemandBean.getTitle());
            // Purchase rows label the district as the delivery address rather than a plain
            // address.
            mTvAddress.setText("收货地址：" + supplyDemandBean.getDistrict());
            if (StringUtils.isEmpty(supplyDemandBean.getCount())) {
                mTvNumber.setText("采购数量：");
            } else {
                if (StringUtils.isNotEmpty(supplyDemandBean.getUnit())) {
                    unit = supplyDemandBean.getUnit();
                    mTvNumber.setText("采购数量：" + supplyDemandBean.getCount() + unit);
                } else {
                    mTvNumber.setText("采购数量：" + supplyDemandBean.getCount());
                }
            }
        }
        // The update time is shown as a date only, without the time of day.
        mTvTime.setText(DateUtils.convertToString(supplyDemandBean.getUpdateTime(), "yyyy-MM-dd"));
        mTvClassification.setText("分类：" + supplyDemandBean.getCategoryDesc());
        // Status 1 shows the start-up icon; every other status value shows the shield icon.
        if (supplyDemandBean.getStatus() == 1) {
            ImageLoaderManager.loadImage(itemView.getContext(), Integer.valueOf(R.mipmap.icon_start_up), mIvState);
        } else {
            ImageLoaderManager.loadImage(itemView.getContext(), Integer.valueOf(R.mipmap.icon_shield), mIvState);
        }
    }
}
