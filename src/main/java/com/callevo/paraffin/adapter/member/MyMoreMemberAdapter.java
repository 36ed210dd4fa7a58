/*
 * Fills a ListView with one MyMemberBean per row. getView inflates a row or reuses a recycled one,
 * with its views cached in a ViewHolder stored in the tag. Open status "1" routes to
 * setOpenMemberProgress, which shows dates or counts, a progress bar and a remaining-days label
 * that slides along the bar. Any other status routes to setCloseMemberProgress, which shows an
 * empty gray bar. Tapping the action text opens the pay screen that OpenMemberActivity.payScreen
 * returns for the row's module. The constructor keeps the caller's list reference, so later
 * changes to that list show up after the adapter is notified.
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
import com.callevo.paraffin.entity.member.MyMemberBean;
import com.callevo.paraffin.ui.activity.member.OpenMemberActivity;
import com.callevo.paraffin.utlis.DateUtils;
import com.elvaza.framelibrary.utils.ScreenUtil;
import com.elvaza.framelibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyMoreMemberAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyMemberBean> mDatas = new ArrayList<>();
    private int endValue;
    private int useValue;

    public MyMoreMemberAdapter(Context context, List<MyMemberBean> listData) {
        mContext = context;
        mDatas = listData;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; getItem and getView index the list directly and depend on
        // the ListView asking only for positions below this count.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder vh;
        // Only a freshly inflated row looks up its views; a recycled row gets its ViewHolder back
        // from the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_member_list, parent, false);
            vh = new ViewHolder();
            vh.mGradenameTv = view.findViewById(R.id.activity_member_list_item_gradeName);
            vh.mEndTv = view.findViewById(R.id.activity_member_list_item_endtime);
            vh.mStartTv = view.findViewById(R.id.activity_member_list_item_starttime);
            vh.mProgressbarPro = view.findViewById(R.id.activity_member_list_item_pb_progressbar);
            vh.mRemainingTv = view.findViewById(R.id.activity_member_list_item_surplustime);
            vh.mRightProTv = view.findViewById(R.id.activity_member_list_item_right);
            vh.mLeftProTv = view.findViewById(R.id.activity_member_list_item_left);
            vh.mOpenTv = view.findViewById(R.id.activity_member_list_item_member);
            vh.mProgressRl = view.findViewById(R.id.activity_member_list_item_rl_progress);

            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        // The listener is set again on every bind, so a recycled row's lambda captures this row's
        // bean and never an earlier one.
        final MyMemberBean bean = mDatas.get(position);
        // "1".equals also handles a null status, which falls to the closed layout.
        if ("1".equals(bean.getOpenStatus())){
            setOpenMemberProgress(vh, bean);
        }else{
            setCloseMemberProgress(vh, bean);
        }

        //续费点击
        vh.mOpenTv.setOnClickListener(v -> {
            // Each module opens its own pay screen; a module without one (5) does nothing when tapped.
            Class<?> screen = OpenMemberActivity.payScreen(bean.getModule());
            if (screen == null) {
                return;
            }
            if ("2".equals(bean.getOpenStatus())){     //开通状态
                mContext.startActivity(new Intent(mContext, screen));
            }else{
                // Any status other than "2" passes moduleType "2" and the row's id as memberNo;
                // status "2" opens the screen with no extras.
                mContext.startActivity(new Intent(mContext, screen).putExtra("moduleType","2").putExtra("memberNo", bean.getId()));
            }
        });
        return view;
    }

    /**
     * 开通会员显示进度信息
     * @param holder
     * @param bean
     */
    private void setOpenMemberProgress(ViewHolder holder, MyMemberBean bean) {
        // If the limit type is neither "1" nor "2", both values stay 0, so the bar is empty and
        // the label keeps only its base margin.
        int progress = 0;
        int max = 0;

        holder.mOpenTv.setText("会员续费");
        //会员名
        holder.mGradenameTv.setText(bean.getMemberTypeDesc());
        if ("1".equals(bean.getLimitType())) {
            //开始时间，结束时间
            long startTime = bean.getStartTime();
            long endTime = bean.getExpireTime();
            String startTimeStr = DateUtils.convertToString(startTime, "yyyy-MM-dd");
            String endTimeStr = DateUtils.convertToString(endTime, "yyyy-MM-dd");
            holder.mStartTv.setText(StringUtils.appand("开始时间：\n", startTimeStr));
            holder.mEndTv.setText(StringUtils.appand("结束时间：\n", endTimeStr));
            //显示计算规则
            // 1. 总时长
            long allDays = (bean.getExpireTime() - bean.getStartTime()) / 1000 / 60 / 60 / 24;
            // 2. 剩余时长
            long remainDays = 0;
            // An expired membership counts zero remaining days, so used equals total and the bar
            // is full.
            if (bean.getExpireTime() < new Date().getTime()) {
                remainDays = 0;
            } else {
                remainDays = (bean.getExpireTime() - new Date().getTime()) / 1000 / 60 / 60 / 24;
            }
            // 3. 使用时长
            long usedDays = allDays - remainDays;
            max = (int) allDays;
            progress = (int) usedDays;

            holder.mRemainingTv.setText(StringUtils.appand("剩余", remainDays + "", "天"));
            holder.mRemainingTv.setVisibility(View.VISIBLE);
        } else if ("2".equals(bean.getLimitType())) {
            holder.mEndTv.setText("");
            //总共多少条信息
            holder.mStartTv.setText(StringUtils.appand("总共", bean.getTotalTimes(), "条"));
            //剩余多少条信息
            holder.mRemainingTv.setText(StringUtils.appand("剩余", bean.getRemainTimes(), "条"));
            holder.mRemainingTv.setVisibility(View.VISIBLE);

            //  1. 总次数
            if (StringUtils.isNotEmpty(bean.getTotalTimes())) {
                // isNotEmpty guards only against empty text; non-numeric text makes
                // Integer.valueOf throw NumberFormatException. For example, total "50" and
                // remaining "20" give max 50 and progress 30.
                max = Integer.valueOf(bean.getTotalTimes());
            } else {
                max = 0;
            }
            // 2. 剩余次数
            if (StringUtils.isNotEmpty(bean.getRemainTimes())) {
                progress = max - Integer.valueOf(bean.getRemainTimes());
            } else {
                progress = 0;
            }
        }
        holder.mProgressbarPro.setMax(max);
        holder.mProgressbarPro.setProgress(progress);
        holder.mProgressbarPro.setIndeterminate(false);

        int screenWidth = ScreenUtil.getDisplayWidth(mContext);
        // An empty label measures 0 px, and 150 px is used instead so the label offset still has a
        // width.
        int offsetWidth = (int)holder.mRemainingTv.getPaint().measureText(holder.mRemainingTv.getText().toString());
        if (offsetWidth <= 0){
            offsetWidth = 150;
        }
        int remainingX = 0;
        // A zero max would divide by zero; a full bar also puts the label at offset 0.
        if (0 == max || progress == max) {
            remainingX = 0;
        } else {
            // Multiplying before dividing keeps integer precision; for example, a 1080 px screen,
            // a 120 px label and 18 of 30 days give 960 * 18 / 30 = 576.
            remainingX = (screenWidth - offsetWidth) * progress / max;
        }

        //1. 剩余提示的位置
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);//设置view的宽高均为wrap_content
        // The left margin is half the label width minus 20 plus the progress offset; continuing
        // the example, 60 - 20 + 576 = 616 px.
        rlp.setMargins(offsetWidth / 2 - 20 + remainingX, 0, 0, 0);
        holder.mRemainingTv.setLayoutParams(rlp);

        //2. 进度背景
        holder.mLeftProTv.setBackgroundResource(R.drawable.shape_primary_oval);
        // The right end dot turns primary only when the bar is full, which includes the case where
        // both values are 0.
        if (progress == max) {
            holder.mRightProTv.setBackgroundResource(R.drawable.shape_primary_oval);
        } else {
            holder.mRightProTv.setBackgroundResource(R.drawable.shape_gray_oval);
        }

    }

    /**
     * 关闭会员的信息
     * @param holder
     * @param bean
     */
    private void setCloseMemberProgress(ViewHolder holder, MyMemberBean bean) {
        holder.mOpenTv.setText("开通会员");
        //会员名
        holder.mGradenameTv.setText(bean.getMemberTypeDesc());
        if ("1".equals(bean.getLimitType())) {
            //开始时间，结束时间
            long startTime = bean.getStartTime();
            long endTime = bean.getExpireTime();
            String startTimeStr = DateUtils.convertToString(startTime, "yyyy-MM-dd");
            String endTimeStr = DateUtils.convertToString(endTime, "yyyy-MM-dd");
            holder.mStartTv.setText(StringUtils.appand("开始时间：\n", startTimeStr));
            holder.mEndTv.setText(StringUtils.appand("结束时间：\n", endTimeStr));
            // The start text is filled in but hidden, and the remaining label is hidden as well,
            // so only the end date stays on screen.
            holder.mStartTv.setVisibility(View.GONE);

            //剩余为0天
            holder.mRemainingTv.setText(StringUtils.appand("剩余",  "0", "天"));
            holder.mRemainingTv.setVisibility(View.GONE);

        } else if ("2".equals(bean.getLimitType())) {
            // The right end dot is set to gray after the branches, for every closed row.
            holder.mEndTv.setText("");
            holder.mStartTv.setVisibility(View.GONE);

            //总共0条信息
            holder.mStartTv.setText(StringUtils.appand("总共", "0", "条"));
            //隐藏剩余信息
            holder.mRemainingTv.setVisibility(View.GONE);
        }

        // A fixed max of 100 with progress 0 draws an empty bar whatever the bean holds.
        holder.mProgressbarPro.setMax(100);
        holder.mProgressbarPro.setProgress(0);
        holder.mProgressbarPro.setIndeterminate(false);

        //2. 进度背景
        holder.mLeftProTv.setBackgroundResource(R.drawable.shape_gray_oval);
        holder.mRightProTv.setBackgroundResource(R.drawable.shape_gray_oval);
    }

    /**
     * Holds the views found once per inflated row, so recycled rows skip findViewById.
     */
    class ViewHolder{
        private TextView mGradenameTv;
        private TextView mEndTv;
        private TextView mStartTv;
        private ProgressBar mProgressbarPro;
        private TextView mRemainingTv;
        private TextView mRightProTv;
        private TextView mLeftProTv;
        private TextView mOpenTv;
        private RelativeLayout mProgressRl;
    }
}
