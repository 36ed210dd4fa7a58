/*
 * Supplies rows for a RecyclerView of InformationBean items. The base adapter holds the context
 * and the list. This class inflates an item_layout_news row for each new holder and wraps it in an
 * InformationViewHolder, which fills in the row.
 */
package com.callevo.paraffin.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.news.InformationBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class InformationRecyclerAdapter extends BaseRecyclerViewAdapter<InformationViewHolder, InformationBean>{


    public InformationRecyclerAdapter(Context context, List<InformationBean> list) {
        super(context, list);
    }

    @Override
    public InformationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_news,parent,false);
        return new InformationViewHolder(view);
    }
}
