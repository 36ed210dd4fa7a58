/*
 * RecyclerView adapter for contact-book entries that only supplies the row view. It inflates
 * item_item_my_books_list into a MyBooksViewHolder. List storage comes from
 * BaseRecyclerViewAdapter, and MyBooksViewHolder.setEntityView fills each row.
 */
package com.callevo.paraffin.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.mine.BooksListBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 *Note: 我的通讯录适配器
 */
public class MyBooksRecyclerAdapter extends BaseRecyclerViewAdapter<MyBooksViewHolder, BooksListBean> {
    public MyBooksRecyclerAdapter(Context context, List<BooksListBean> datas) {
        super(context, datas);
    }

    @Override
    public MyBooksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the RecyclerView add the view itself
        // while still applying the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_my_books_list, parent, false);
        return new MyBooksViewHolder(view);
    }
}
