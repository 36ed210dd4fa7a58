/*
 * The same two-layout price list as the fuse version, for MemberListBean rows bound by
 * MemberPriceViewHolder. The bean's selection flag picks item_layout_member_price_selection or
 * item_layout_member_price_unchecked for each row.
 */
package com.callevo.paraffin.adapter.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.member.MemberListBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class MemberPriceRecyclerAdapter extends BaseRecyclerViewAdapter<MemberPriceViewHolder, MemberListBean> {

    private static final int SELECTION = 1;
    private static final int UNCHECKED = 2;

    public MemberPriceRecyclerAdapter(Context context, List<MemberListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type follows getSelection, so changing the flag and notifying the row change
        // swaps the row's layout.
        if (getItem(position).getSelection()) {
            return SELECTION;
        } else {
            return UNCHECKED;
        }
    }

    @Override
    public MemberPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // getItemViewType returns only the two constants, so one branch always inflates view.
        if (viewType == SELECTION) {
            view = LayoutInflater.from(context).inflate(R.layout.item_layout_member_price_selection, parent, false);
        } else if (viewType == UNCHECKED) {
            view = LayoutInflater.from(context).inflate(R.layout.item_layout_member_price_unchecked, parent, false);
        }
        return new MemberPriceViewHolder(view);
    }
}
