/*
 * Full-content pop-up in the CustomDialog style that closes when its own view is tapped.
 */
package com.callevo.paraffin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.callevo.paraffin.R;

public class GiveVipDialog extends Dialog {


    public GiveVipDialog(Context context) {
        super(context, R.style.CustomDialog);
        initView(context);
    }


    private void initView(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_give_vip, null);
        contentView.setOnClickListener(v -> dismiss());
        setContentView(contentView);
        // This later call overrides the true set above, so taps outside the content no longer
        // close the dialog; back still does.
        setCanceledOnTouchOutside(false);
    }

}
