/*
 * Shows a popup from layout_dialog_trial_member over a dimmed background; tapping its tvOnclick
 * view opens MyOrderActivity and closes the popup, while tapping outside only closes it. The
 * window setup matches TrialMemberDialog apart from the layout and the click action.
 */
package com.callevo.paraffin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.callevo.paraffin.R;
import com.callevo.paraffin.ui.activity.mine.MyOrderActivity;

public class TrialMemberDialog1 extends Dialog implements View.OnClickListener {

    Context mContext;
    View view;

    public TrialMemberDialog1(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }


    public void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_trial_member, null);
        View clickView = view.findViewById(R.id.tvOnclick);
        clickView.setOnClickListener(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除窗口标题
        getWindow().setContentView(view);
        setCanceledOnTouchOutside(true);  //点击空白部分可取消弹窗
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Assigning rather than adding leaves FLAG_DIM_BEHIND as the only window flag, which is
        // what makes dimAmount apply.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.4f; //设置遮罩的透明度
        window.setAttributes(params);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);  //设置弹窗大小，宽和高为包裹内容
    }

    /**
     * The activity is started with the constructor's context before the dialog is dismissed, so
     * that context must be able to start activities.
     */
    @Override
    public void onClick(View v) {
        mContext.startActivity(new Intent(mContext, MyOrderActivity.class));
        dismiss();
    }


}
