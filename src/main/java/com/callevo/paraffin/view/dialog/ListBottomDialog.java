/*
 * Bottom sheet listing caller-supplied strings with a cancel button; picking a row sends its
 * position to the Callback and closes the sheet. The caller sets the list before the first show,
 * because onCreate, which Android runs then, builds the views and the adapter from the list held
 * at that moment.
 */
package com.callevo.paraffin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.mine.DialogAdapter;

import java.util.List;

public class ListBottomDialog extends Dialog implements View.OnClickListener {

    private TextView mTvCancel;
    ListView mListView;
    List<String> mStrList;

    public ListBottomDialog(Context context) {
        super(context);
    }

    public ListBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ListBottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Returns this so it can be chained with construction.
     */
    public ListBottomDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Read only in onCreate; a list set after the first show does not reach the adapter.
     */
    public void setList(List<String> mStrList) {
        this.mStrList = mStrList;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_list_bottom);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        init();
        setListView();
        setListener();
    }

    private void init() {
        mTvCancel = findViewById(R.id.id_tv_cancel);
        mListView = findViewById(R.id.id_list_view);
    }

    private void setListView() {
        mListView.setAdapter(new DialogAdapter(this.getContext(), mStrList));
    }

    private void setListener() {
        mTvCancel.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet closes after any row tap, even when no callback is set.
                if (callback != null) callback.setButton(position);
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button uses this handler; it closes the sheet without calling back.
        if (v.getId() == R.id.id_tv_cancel) {
            this.dismiss();
        }
    }

    /**
     * 设置回调接口
     */
    public interface Callback {
        void setButton(int position);
    }

    /**
     * 回调对象
     */
    private Callback callback;

}
