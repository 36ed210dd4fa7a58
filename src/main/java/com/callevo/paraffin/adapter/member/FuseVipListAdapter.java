/*
 * Binds membership rows with BaseQuickAdapter. Each row gets the tier name, a renew or open tag
 * taken from openStatus, and start and end dates that are shown only for active tiers.
 */
package com.callevo.paraffin.adapter.member;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.member.FuseMyMemberBean;
import com.callevo.paraffin.utlis.DateUtils;
import com.elvaza.framelibrary.utils.StringUtils;

import java.util.List;

public class FuseVipListAdapter extends BaseQuickAdapter<FuseMyMemberBean, BaseViewHolder> {
    public FuseVipListAdapter(List<FuseMyMemberBean> mPrettyNumberList) {
        super(R.layout.item_vip, mPrettyNumberList);
    }

    @Override
    protected void convert(BaseViewHolder helper, FuseMyMemberBean fuseMyMemberBean) {
        helper.setText(R.id.tv_vip_name,fuseMyMemberBean.getMemberFuseName());

        // getOpenStatus must not be null here, because equals is called on it. Only "1" counts as
        // active; any other value shows the open tag and hides both dates.
        if (fuseMyMemberBean.getOpenStatus().equals("1")){
            helper.setText(R.id.tv_tag_right,"续费");
            helper.setVisible(R.id.tv_start_time,true);
            helper.setVisible(R.id.tv_end_time,true);
        }else{
            helper.setText(R.id.tv_tag_right,"开通");
            helper.setVisible(R.id.tv_start_time,false);
            helper.setVisible(R.id.tv_end_time,false);
        }

        //开始时间和结束时间
        String startTime = DateUtils.convertToString(fuseMyMemberBean.getStartTime(), "yyyy-MM-dd");
        // Dates are formatted and set on every row, hidden ones too, so a recycled row made
        // visible never shows another member's dates.
        String endTime = DateUtils.convertToString(fuseMyMemberBean.getExpireTime(), "yyyy-MM-dd");

        helper.setText(R.id.tv_start_time, StringUtils.appand("开始时间：",startTime));
        helper.setText(R.id.tv_end_time, StringUtils.appand("结束时间：",endTime));



    }
}
