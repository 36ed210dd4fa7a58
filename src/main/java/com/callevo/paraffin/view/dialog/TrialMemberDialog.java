/*
 * Shows a small popup from layout_dialog_trial_member1 over a dimmed background that closes when
 * its button or the area outside it is tapped. The window is set up once in the constructor, with
 * no title, a transparent background and a size that wraps the content, and the member bean passed
 * in is kept in a field.
 */
package com.callevo.paraffin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.callevo.paraffin.R;
import com.callevo.paraffin.entity.member.FuseMyMemberBean;

public class TrialMemberDialog extends Dialog implements View.OnClickListener {

    Context mContext;
    View view;
    FuseMyMemberBean fuseMyMemberBean;

    public TrialMemberDialog(Context context, FuseMyMemberBean fuseMyMemberBean) {
        super(context);
        mContext = context;
        this.fuseMyMemberBean = fuseMyMemberBean;
        initView(context);
    }


    public void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_trial_member1, null);
        View button = view.findViewById(R.id.mButton);
        button.setOnClickListener(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除窗口标题
        getWindow().setContentView(view);
        setCanceledOnTouchOutside(true);  //点击空白部分可取消弹窗
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Assigning rather than adding replaces every existing window flag with FLAG_DIM_BEHIND
        // alone, which is what makes dimAmount take effect.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.4f; //设置遮罩的透明度
        window.setAttributes(params);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);  //设置弹窗大小，宽和高为包裹内容
    }

    /**
     * Any view registered with this listener just closes the dialog; in initView only the button
     * is registered.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }


}
