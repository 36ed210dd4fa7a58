/*
 * Fills the item_vip layout for each MyMemberBean with the member name and two detail lines. Limit
 * type "2" shows total and remaining counts, and every other limit type shows formatted start and
 * end dates. The open status picks the right tag text and whether the two detail lines are
 * visible.
 */
package com.callevo.paraffin.adapter.member;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.member.MyMemberBean;
import com.callevo.paraffin.utlis.DateUtils;
import com.elvaza.framelibrary.utils.StringUtils;

import java.util.List;

public class VipListAdapter extends BaseQuickAdapter<MyMemberBean, BaseViewHolder> {

    public VipListAdapter(List<MyMemberBean> list) {
        super(R.layout.item_vip,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMemberBean bean) {
        helper.setText(R.id.tv_vip_name,bean.getMemberTypeDesc());
        String startTimeStr = DateUtils.convertToString(bean.getStartTime(), "yyyy-MM-dd");
        String endTimeStr = DateUtils.convertToString(bean.getExpireTime(), "yyyy-MM-dd");
        // Any limit type other than "2", including null, takes the date branch.
        if ("2".equals(bean.getLimitType())) {
            helper.setText(R.id.tv_start_time,"总共"+bean.getTotalTimes()+"条");
            helper.setText(R.id.tv_end_time,"剩余"+bean.getRemainTimes()+"条");
        }else{
            helper.setText(R.id.tv_start_time,StringUtils.appand("开始时间：", startTimeStr));
            helper.setText(R.id.tv_end_time,StringUtils.appand("结束时间：", endTimeStr));
        }

        // The open status must be non-null here, since equals is called on it; "1" shows the renew
        // tag and both lines, and any other value shows the open tag and hides them.
        if (bean.getOpenStatus().equals("1")){
            helper.setText(R.id.tv_tag_right,"续费");
            helper.setVisible(R.id.tv_start_time,true);
            helper.setVisible(R.id.tv_end_time,true);
        }else {
            helper.setText(R.id.tv_tag_right,"开通");
            helper.setVisible(R.id.tv_start_time,false);
            helper.setVisible(R.id.tv_end_time,false);
        }
    }
}
