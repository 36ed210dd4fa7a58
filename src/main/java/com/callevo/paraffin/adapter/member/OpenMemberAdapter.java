/*
 * Fills a ListView with one MyMemberBean per row, showing only the member type description.
 * getView reuses rows through a ViewHolder kept in the view's tag. Tapping a row opens
 * OpenMemberCompanyActivity, but only for module 3. The extras sent depend on the open status. The
 * constructor keeps the caller's list reference.
 */
package com.callevo.paraffin.adapter.member;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.member.MyMemberBean;
import com.callevo.paraffin.ui.activity.member.OpenMemberCompanyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通会员信息
 */
public class OpenMemberAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyMemberBean> mDatas = new ArrayList<>();

    public OpenMemberAdapter(Context context, List<MyMemberBean> listData) {
        mContext = context;
        mDatas = listData;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; getItem and getView index the list directly.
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

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_open_member_list, parent, false);
            vh = new ViewHolder();
            vh.mRelativeLayout = view.findViewById(R.id.id_relative_layout);
            vh.mTvOpen = view.findViewById(R.id.id_tv_open_member);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        // The bean is captured by the click lambda, which is replaced on every bind so a recycled
        // row acts on its current item.
        final MyMemberBean bean = mDatas.get(position);
        vh.mTvOpen.setText(bean.getMemberTypeDesc());

        //续费点击
        vh.mRelativeLayout.setOnClickListener(v -> {
            int memberModuleNo = bean.getModule();
            // Only module 3 reacts; any other module number matches no case and the tap does
            // nothing.
            switch (memberModuleNo) {
                case 3:
                    //接单会员类型
                    if ("2".equals(bean.getOpenStatus())){     //开通状态
                        mContext.startActivity(new Intent(mContext, OpenMemberCompanyActivity.class));
                    }else {
                        // Any status other than "2" passes moduleType "2" and the row's id as
                        // memberNo.
                        mContext.startActivity(new Intent(mContext, OpenMemberCompanyActivity.class).putExtra("moduleType", "2").putExtra("memberNo", bean.getId()));
                    }
                    break;
            }
        });
        return view;
    }


    /**
     * Caches the label and the clickable container of one inflated row.
     */
    class ViewHolder{
        private TextView mTvOpen;
        private RelativeLayout mRelativeLayout;
    }
}
