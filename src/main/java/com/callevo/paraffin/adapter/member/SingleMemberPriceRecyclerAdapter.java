/*
 * Creates rows for a RecyclerView list of SingleMemberPriceListBean.DataBean price options. Each
 * row inflates the price selection layout and gets a SingleMemberPriceViewHolder. The context and
 * list go to BaseRecyclerViewAdapter.
 */
package com.callevo.paraffin.adapter.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.member.SingleMemberPriceListBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class SingleMemberPriceRecyclerAdapter extends BaseRecyclerViewAdapter<SingleMemberPriceViewHolder, SingleMemberPriceListBean.DataBean>{

    public SingleMemberPriceRecyclerAdapter(Context context, List<SingleMemberPriceListBean.DataBean> entities) {
        super(context, entities);
    }

    @Override
    public SingleMemberPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout; context is the field inherited
        // from the base adapter.
        View prizeItemView = LayoutInflater.from(context).inflate(R.layout.item_layout_member_price_selection, parent, false);
        SingleMemberPriceViewHolder prizeViewHolder = new SingleMemberPriceViewHolder(prizeItemView);
        return prizeViewHolder;
    }
}
