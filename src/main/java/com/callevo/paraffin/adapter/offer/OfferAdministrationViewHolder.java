/*
 * Binds one OfferBean to an administration row. It shows the title and the yyyy-MM-dd creation
 * date, red for today and gray otherwise, plus a state icon chosen from the offer's status.
 */
package com.callevo.paraffin.adapter.offer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.offer.OfferBean;
import com.callevo.paraffin.utlis.DateUtils;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.Date;

public class OfferAdministrationViewHolder extends BaseRecyclerViewHolder<OfferBean>{
    private TextView mTvTitle,mTvTime;
    private ImageView mIvState;
    public OfferAdministrationViewHolder(View view) {
        super(view);
        mTvTitle = (TextView) view.findViewById(R.id.id_tv_title);
        mTvTime = (TextView) view.findViewById(R.id.id_tv_time);
        mIvState = (ImageView) view.findViewById(R.id.id_iv_state);
    }

    @Override
    public void setEntityView(OfferBean item) {
        mTvTitle.setText(item.getTitle());
        mTvTime.setText(DateUtils.convertToString(item.getCreateTime(),"yyyy-MM-dd"));
        if(DateUtils.isToday(new Date(item.getCreateTime()))){
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
        }else{
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
        }
        // Only status 1 shows icon_start_up, and every other value, including 0 or an unexpected
        // code, shows icon_shield. Loading an icon in both branches keeps a reused row from
        // showing a stale icon.
        if(item.getStatus() ==1){
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_start_up,mIvState);
        }else{
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_shield,mIvState);
        }
    }
}
