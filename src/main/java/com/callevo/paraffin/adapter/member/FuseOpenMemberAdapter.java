/*
 * Lists price templates as tappable rows, each showing a tier name, and tapping a row opens
 * OpenMemberFuseActivity for that template. Views are cached in a ViewHolder tag on first inflate
 * and reused for recycled rows.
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
import com.callevo.paraffin.entity.member.PriceTemplateBean;
import com.callevo.paraffin.ui.activity.member.OpenMemberFuseActivity;

import java.util.List;

public class FuseOpenMemberAdapter extends BaseAdapter {

    private Context mContext;
    private List<PriceTemplateBean> mDatas ;

    public FuseOpenMemberAdapter(Context context, List<PriceTemplateBean> datas) {
        mContext=context;
        mDatas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder=null;
        if (convertView==null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_open_member_list, parent, false);
            holder = new ViewHolder();
            holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.id_relative_layout);
            holder.mTvOpen= (TextView) convertView.findViewById(R.id.id_tv_open_member);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click lambda captures this row's template. The listener is set on
        // every bind, so a recycled row acts on the template it currently shows.
        final PriceTemplateBean vip = mDatas.get(position);
        holder.mTvOpen.setText(vip.getMemberFuseName());

        holder.mRelativeLayout.setOnClickListener(v -> {
            // Either value of isManufactor sends the same two extras: the name, and the template
            // id as memberFuseId. No moduleType extra is sent, unlike rows in
            // FuseMyMoreMemberAdapter.
            if(vip.isManufactor()){
                mContext.startActivity(new Intent(mContext,OpenMemberFuseActivity.class)
                        .putExtra("memberFuseName",vip.getMemberFuseName())
                        .putExtra("memberFuseId",vip.getId()));
            }else{
                mContext.startActivity(new Intent(mContext,OpenMemberFuseActivity.class)
                        .putExtra("memberFuseName",vip.getMemberFuseName())
                        .putExtra("memberFuseId",vip.getId()));
            }

        });

        return convertView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still index it directly.
        return mDatas == null?0:mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder{
        private RelativeLayout mRelativeLayout;
        private TextView mTvOpen;
    }

}
