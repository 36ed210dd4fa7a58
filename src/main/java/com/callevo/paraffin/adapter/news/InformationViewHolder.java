/*
 * Binds one InformationBean to a news row. It shows the title and the creation time as a
 * yyyy-MM-dd date, coloured red when that time falls on today and gray otherwise.
 */
package com.callevo.paraffin.adapter.news;

import android.view.View;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.news.InformationBean;
import com.callevo.paraffin.utlis.DateUtils;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;

import java.util.Date;

public class InformationViewHolder extends BaseRecyclerViewHolder<InformationBean>{
    private TextView mTvTitle,mTvTime;
    public InformationViewHolder(View view) {
        super(view);
        mTvTitle = (TextView) view.findViewById(R.id.id_tv_title);
        mTvTime = (TextView) view.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(InformationBean item) {
        // Any exception during binding is printed and swallowed, for example from a null view or a
        // bad time value, so the row may be left partly filled instead of failing the list.
        try {
            mTvTitle.setText(item.getTitle());
            mTvTime.setText(DateUtils.convertToString(item.getCreateTime(),"yyyy-MM-dd"));
            if(DateUtils.isToday(new Date(item.getCreateTime()))){
                mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
            }else{
                mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
