/*
 * Lists member price options with two layouts, one chosen per row from the bean's selection flag.
 * Binding is done by FuseMemberPriceViewHolder, which binds both layouts the same way.
 */
package com.callevo.paraffin.adapter.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.member.FuseMemberListBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class FuseMemberPriceRecyclerAdapter extends BaseRecyclerViewAdapter<FuseMemberPriceViewHolder, FuseMemberListBean> {

    private static final int SELECTION = 1;
    private static final int UNCHECKED = 2;

    public FuseMemberPriceRecyclerAdapter(Context context, List<FuseMemberListBean> dataList) {
        super(context, dataList);
    }

    /**
     * The view type follows getSelection, so flipping that flag and notifying the row change makes
     * the list rebind the row with the other layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position).getSelection()) {
            return SELECTION;
        } else {
            return UNCHECKED;
        }
    }

    @Override
    public FuseMemberPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // getItemViewType returns only SELECTION or UNCHECKED, so one of these branches always
        // runs and view is never left null.
        if (viewType == SELECTION) {
            view = LayoutInflater.from(context).inflate(R.layout.item_layout_member_price_selection, parent, false);
        } else if (viewType == UNCHECKED) {
            view = LayoutInflater.from(context).inflate(R.layout.item_layout_member_price_unchecked, parent, false);
        }
        return new FuseMemberPriceViewHolder(view);
    }
}
