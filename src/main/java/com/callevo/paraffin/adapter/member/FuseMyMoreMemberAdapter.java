/*
 * Shows the user's membership tiers in a list view, one row per FuseMyMemberBean, each with a
 * validity progress bar. getView reuses or builds a ViewHolder, then hands the row to
 * setOpenMemberProgress when openStatus is "1" and to setCloseMemberProgress otherwise. Both of
 * these set the button, the texts, the progress bar and both dots, so a recycled row does not keep
 * the other state. Each row's button opens OpenMemberFuseActivity with extras chosen from the same
 * openStatus. The list passed in is kept as given and is only read here.
 */
package com.callevo.paraffin.adapter.member;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.member.FuseMyMemberBean;
import com.callevo.paraffin.ui.activity.member.OpenMemberFuseActivity;
import com.callevo.paraffin.utlis.DateUtils;
import com.elvaza.framelibrary.utils.ScreenUtil;
import com.elvaza.framelibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FuseMyMoreMemberAdapter extends BaseAdapter {

    private Context mContext;
    private List<FuseMyMemberBean> mDatas = new ArrayList<>();

    private int endValue;
    private int useValue;

    public FuseMyMoreMemberAdapter(Context context, List<FuseMyMemberBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout once and caches its views in a ViewHolder stored as the
        // tag. Later calls with a recycled view read the holder back instead of searching the
        // views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member_list, parent, false);
            holder = new ViewHolder();
            holder.mGradenameTv = (TextView) convertView.findViewById(R.id.activity_member_list_item_gradeName);
            holder.mEndTv = (TextView) convertView.findViewById(R.id.activity_member_list_item_endtime);
            holder.mStartTv = (TextView) convertView.findViewById(R.id.activity_member_list_item_starttime);
            holder.mProgressbarPro = (ProgressBar) convertView.findViewById(R.id.activity_member_list_item_pb_progressbar);
            holder.mRemainingTv = (TextView) convertView.findViewById(R.id.activity_member_list_item_surplustime);
            holder.mRightProTv = (TextView) convertView.findViewById(R.id.activity_member_list_item_right);
            holder.mLeftProTv = (TextView) convertView.findViewById(R.id.activity_member_list_item_left);
            holder.mOpenTv = (TextView) convertView.findViewById(R.id.activity_member_list_item_member);
            holder.mProgressRl = (RelativeLayout) convertView.findViewById(R.id.activity_member_list_item_rl_progress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click lambda below can capture this row's bean.
        final FuseMyMemberBean myVIPBean = mDatas.get(position);

        if ("1".equals(myVIPBean.getOpenStatus())) {//打开
            setOpenMemberProgress(holder, myVIPBean);
        } else {
            setCloseMemberProgress(holder, myVIPBean);
        }
        // The listener is set on each bind, so a recycled row's button always acts on the bean it
        // currently shows. Status "2" sends moduleType "1" with the tier name and id. Any other
        // status, "1" included, sends moduleType "2" and adds the member record id as memberNo.
        holder.mOpenTv.setOnClickListener(v -> {
            if ("2".equals(myVIPBean.getOpenStatus())) {
                mContext.startActivity(new Intent(mContext, OpenMemberFuseActivity.class)
                        .putExtra("moduleType", "1")
                        .putExtra("memberFuseName",myVIPBean.getMemberFuseName())
                        .putExtra("memberFuseId",myVIPBean.getMemberFuseId()));
            } else {
                mContext.startActivity(new Intent(mContext, OpenMemberFuseActivity.class)
                        .putExtra("moduleType", "2")
                        .putExtra("memberNo", myVIPBean.getId())
                        .putExtra("memberFuseName",myVIPBean.getMemberFuseName())
                        .putExtra("memberFuseId",myVIPBean.getMemberFuseId()));
            }
        });
        return convertView;
    }


    /**
     * Fills a row for an active membership: the dates, the days left, a bar of days used out of
     * total days, and a days-left label moved along the bar. Example: a start and expiry 30 days
     * apart with 10 whole days to go gives allMinute 30, surplusDay 10 and use 20, so the bar is
     * two-thirds full.
     */
    private void setOpenMemberProgress(ViewHolder holder, FuseMyMemberBean myMember){
        int allMinute;//总天数

        if("1".equals(myMember.getMemberFuseId())){
            holder.mOpenTv.setVisibility(View.GONE);
        }else{
            holder.mOpenTv.setVisibility(View.VISIBLE);
        }
        if (!myMember.isClient()) {
            holder.mOpenTv.setVisibility(View.GONE);
        }else{
            holder.mOpenTv.setVisibility(View.VISIBLE);
        }
        holder.mOpenTv.setText("会员续费");
        holder.mGradenameTv.setText(myMember.getMemberFuseName());
        long startTimeLong = myMember.getStartTime();
        long endTimeLong = myMember.getExpireTime();
        String startTime = DateUtils.convertToString(startTimeLong, "yyyy-MM-dd");//开始时间
        String endTime = DateUtils.convertToString(endTimeLong, "yyyy-MM-dd");//结束时间
        holder.mStartTv.setVisibility(View.VISIBLE);
        holder.mStartTv.setText(StringUtils.appand("开始时间：\n", startTime));
        holder.mEndTv.setText(StringUtils.appand("结束时间：\n", endTime));

        // The term length in whole days, with partial days dropped by integer division; for
        // example, 2,592,000,000 ms gives 30.
        allMinute = (int) ((myMember.getExpireTime() - myMember.getStartTime()) / 1000L / 60L / 60L / 24L);
        int surplusDay;
        // An expired membership shows 0 days left instead of a negative count. Otherwise the
        // remaining time is truncated to whole days, so anything under 24 hours also reads 0.
        if (myMember.getExpireTime() < new Date().getTime()) {
            surplusDay = 0;
        } else {
            surplusDay = (int) ((myMember.getExpireTime() - new Date().getTime()) / 1000L / 60L / 60L / 24L);
        }

        //已用时间天数
        int use = allMinute - surplusDay;
        holder.mRemainingTv.setText(StringUtils.appand("剩余", surplusDay + "", "天"));
        //设置可见
        holder.mRemainingTv.setVisibility(View.VISIBLE);
        //设置进度条宽度是通过max值
        holder.mProgressbarPro.setMax(allMinute);
        //进度条进度
        holder.mProgressbarPro.setProgress(use);
        //让系统知道该进度条是确定型，如果不确定进度或者持续增大需要设置为未确定进度
        holder.mProgressbarPro.setIndeterminate(false);

        //获取屏幕宽度
        int width = ScreenUtil.getDisplayWidth(mContext);
        //获取日期字体长度
        int txtWidth = (int) holder.mRemainingTv.getPaint().measureText(holder.mRemainingTv.getText().toString());
        // A measured width of 0 or less falls back to 150 px, so the offset below still leaves
        // room for the label.
        if (txtWidth <= 0) {
            txtWidth = 150;
        }
        int seekWidth;
        //计算屏幕-日期宽度*（已用天数/总天数）
        if (allMinute == 0) {
            // A zero-day term skips the division below, which would otherwise divide by zero.
            seekWidth = 0;
        } else {
            if (use == allMinute) {
                // With no whole day left, the label goes back to the left edge instead of the far
                // end of the bar.
                seekWidth = 0;
            } else {
                // This is the screen width minus the label width, scaled by days used. For
                // example, a 1080 px screen, a 120 px label and 20 of 30 days give (1080 - 120) *
                // 20 / 30 = 640. The multiplication runs before the division, so integer math
                // keeps the fraction.
                seekWidth = (width - txtWidth) * use / allMinute;
            }
        }
        //设置左边距，使剩余天数跟随进度
        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left margin is half the label width, minus 20, plus the offset; with the numbers
        // above, 60 - 20 + 640 = 680 px. New params are built on every bind, which replaces any
        // margin an earlier row left.
        lpp.setMargins(txtWidth / 2 - 20 + seekWidth, 0, 0, 0);
        holder.mRemainingTv.setLayoutParams(lpp);

        holder.mLeftProTv.setBackgroundResource(R.drawable.shape_primary_oval);
        // use equals allMinute exactly when surplusDay is 0, so the right dot turns primary only
        // when no whole day is left. The left dot is always primary for an active row.
        if (use == allMinute) {
            holder.mRightProTv.setBackgroundResource(R.drawable.shape_primary_oval);
        } else {
            holder.mRightProTv.setBackgroundResource(R.drawable.shape_gray_oval);
        }
    }

    /**
     * The end-time view and the right dot are reset here, so a recycled row does not keep what the
     * open layout set on them.
     */
    private void setCloseMemberProgress(ViewHolder holder, FuseMyMemberBean myMember) {//未打开

        if ("1".equals(myMember.getMemberFuseId())) {
            holder.mOpenTv.setVisibility(View.GONE);
        } else {
            holder.mOpenTv.setVisibility(View.VISIBLE);
        }
        if (!myMember.isClient()) {
            holder.mOpenTv.setVisibility(View.GONE);
        }else{
            holder.mOpenTv.setVisibility(View.VISIBLE);
        }
        holder.mOpenTv.setText("开通会员");
        holder.mGradenameTv.setText(myMember.getMemberFuseName());
        long startTimeLong = myMember.getStartTime();
        long endTimeLong = myMember.getExpireTime();
        String startTime = DateUtils.convertToString(startTimeLong, "yyyy-MM-dd");//开始时间
        String endTime = DateUtils.convertToString(endTimeLong, "yyyy-MM-dd");//结束时间
        // The start date is still written but hidden, while the end date stays visible.
        holder.mStartTv.setVisibility(View.GONE);
        holder.mStartTv.setText(StringUtils.appand("开始时间：\n", startTime));
        holder.mEndTv.setText(StringUtils.appand("结束时间：\n", endTime));
        // The days-left label is reset to 0 and hidden. Any margin a recycled active row gave it
        // stays in place, but setOpenMemberProgress replaces the params before showing the label
        // again.
        holder.mRemainingTv.setText(StringUtils.appand("剩余", "0", "天"));
        //设置不可见
        holder.mRemainingTv.setVisibility(View.GONE);
        // An empty bar out of 100 replaces whatever max and progress an active row left.
        holder.mProgressbarPro.setMax(100);
        //进度条进度
        holder.mProgressbarPro.setProgress(0);
        holder.mProgressbarPro.setIndeterminate(false);

        // Both dots go gray here, whatever state a recycled row had.
        holder.mLeftProTv.setBackgroundResource(R.drawable.shape_gray_oval);
        holder.mRightProTv.setBackgroundResource(R.drawable.shape_gray_oval);
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches one row's views so that binding skips repeated findViewById calls.
     */
    class ViewHolder {
        private TextView mGradenameTv;
        private TextView mEndTv;
        private TextView mStartTv;
        private TextView mOpenTv;
        private TextView mRemainingTv;
        private RelativeLayout mProgressRl;
        private TextView mRightProTv;
        private TextView mLeftProTv;
        private ProgressBar mProgressbarPro;
    }
}
