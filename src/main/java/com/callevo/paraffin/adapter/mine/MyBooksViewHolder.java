/*
 * Holds the name, phone and status views of one contact row and fills them from a BooksListBean,
 * labelling the contact as registered or not.
 */
package com.callevo.paraffin.adapter.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.mine.BooksListBean;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;

/**
 *Note: 我的通讯录适配器ViewHolder
 */
public class MyBooksViewHolder extends BaseRecyclerViewHolder<BooksListBean> {
    /**
     * These views are looked up once in the constructor, so rebinding a recycled row does not
     * search the view tree again.
     */
    TextView      mNameTv;
    TextView      mMobileTv;
    TextView      mBtn;

    public MyBooksViewHolder(View itemView) {
        super(itemView);
        mNameTv = (TextView) itemView.findViewById(R.id.my_book_name_tv);
        mMobileTv = (TextView) itemView.findViewById(R.id.my_book_phone_tv);
        mBtn = (TextView) itemView.findViewById(R.id.my_book_btn);
    }

    @Override
    public void setEntityView(BooksListBean data) {
        // A null bean or a missing view makes these calls throw. The exception is printed and the
        // row keeps whatever text it had, which on a recycled row may belong to an earlier
        // contact.
        try {
            mNameTv.setText(data.getContactName());
            mMobileTv.setText(data.getPhoneNumber());
            // Only "1" means registered; null, empty or any other value shows the unregistered
            // label.
            if (!TextUtils.isEmpty(data.getIsRegister()) && "1".equals(data.getIsRegister())) {
                mBtn.setText("已注册");
            } else {
                mBtn.setText("未注册");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
