/*
 * Fills one row of the main supply and demand list from a SupplyDemandBean. The supply type
 * chooses supply or purchase wording for the address and quantity, while the title is shown
 * without a prefix either way. The thumbnail is the first entry of the video URL followed by the
 * comma-separated pictures, loaded through GlideUtils. A play overlay appears for a video, and a
 * default image is used when there is no media. Pinned items show a top tag in place of the update
 * date.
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
import com.elvaza.framelibrary.utils.imageloader.GlideUtils;

public class SupplyDemandViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {
    private RelativeLayout mRlSupplyImg;
    private ImageView mIvSupplyImg;
    private ImageView mIvSuspend;
    private TextView mTvTitle;
    private TextView mTvClassification;
    private TextView mTvNumber;
    private TextView mTvAddress;
    private TextView mTvTime;
    /**
     * Tag for pinned items; setEntityView never leaves it and mTvTime visible together.
     */
    private TextView mTvTop;

    public SupplyDemandViewHolder(View itemView) {
        super(itemView);
        mRlSupplyImg = (RelativeLayout) itemView.findViewById(R.id.id_rl_supplyImg);
        mIvSupplyImg = (ImageView) itemView.findViewById(R.id.id_iv_supplyImg);
        mIvSuspend = (ImageView) itemView.findViewById(R.id.id_iv_suspend);
        mTvTitle = (TextView) itemView.findViewById(R.id.id_tv_title);
        mTvClassification = (TextView) itemView.findViewById(R.id.id_tv_classification);
        mTvNumber = (TextView) itemView.findViewById(R.id.id_tv_number);
        mTvAddress = (TextView) itemView.findViewById(R.id.id_tv_address);
        mTvTime = (TextView) itemView.findViewById(R.id.id_tv_time);
        mTvTop = (TextView) itemView.findViewById(R.id.id_tv_top);
    }

    @Override
    public void setEntityView(SupplyDemandBean supplyDemandBean) {
        String pic;
        String unit;
        // Only supply type "2" is drawn as a supply row; null or any other value is drawn as a
        // purchase row.
        if ("2".equals(supplyDemandBean.getSupplyType())) {
            mTvTitle.setText(supplyDemandBean.getTitle());
            pic = supplyDemandBean.getPic();
            String videoUrl = supplyDemandBean.getVideoUrl();
            if (StringUtils.isNotEmpty(videoUrl)) {
                // Prepending the video makes it the thumbnail: "v.mp4" with "a.jpg,b.jpg" gives
                // "v.mp4,a.jpg,b.jpg", so element 0 is "v.mp4".
                pic = videoUrl + "," + pic;
            }
            if (StringUtils.isNotEmpty(pic)) {
                String[] videoPic = pic.split(",");
                GlideUtils.loadImg(itemView.getContext(), videoPic[0], 12, mIvSupplyImg);
                // Visibility is set both ways because a recycled holder otherwise keeps the
                // previous row's overlay.
                if ("video".equals(FormatUtils.getFileType(videoPic[0]))) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }
            } else {
                mIvSuspend.setVisibility(View.GONE);
                // Without any media, the default supply image is loaded and the overlay stays
                // hidden.
                GlideUtils.loadImg(itemView.getContext(), Integer.valueOf(R.mipmap.icon_supply_default), 12, mIvSupplyImg);
            }
            mIvSupplyImg.setVisibility(View.VISIBLE);
            mTvAddress.setText("地址：" + supplyDemandBean.getDistrict());
            // An empty count shows only the label. Count "50" with unit "kg" shows the label
            // followed by "50kg", and with no unit just "50".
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
            // Purchase rows use the same thumbnail selection and default image as supply rows.
            pic = supplyDemandBean.getPic();
            String videoUrl = supplyDemandBean.getVideoUrl();
            if (StringUtils.isNotEmpty(videoUrl)) {
                pic = videoUrl + "," + pic;
            }
            if (StringUtils.isNotEmpty(pic)) {
                String[] videoPic = pic.split(",");
                GlideUtils.loadImg(itemView.getContext(), videoPic[0], 12, mIvSupplyImg);
                if ("video".equals(FormatUtils.getFileType(videoPic[0]))) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }
            } else {
                mIvSuspend.setVisibility(View.GONE);
                GlideUtils.loadImg(itemView.getContext(), Integer.valueOf(R.mipmap.icon_supply_default), 12, mIvSupplyImg);
            }
            mIvSupplyImg.setVisibility(View.VISIBLE);
            mTvTitle.setText(supplyDemandBean.getTitle());
            // Purchase rows label the district as the delivery address.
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
        mTvTime.setText(DateUtils.convertToString(supplyDemandBean.getUpdateTime(), "yyyy-MM-dd"));
        // Pinned items swap the date for the top tag. Both visibilities are set on every bind so a
        // recycled row does not keep the other state.
        if (supplyDemandBean.isTop()) {
            mTvTop.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.GONE);
        } else {
            mTvTop.setVisibility(View.GONE);
            mTvTime.setVisibility(View.VISIBLE);
        }
        mTvClassification.setText("分类：" + supplyDemandBean.getCategoryDesc());
    }
}
