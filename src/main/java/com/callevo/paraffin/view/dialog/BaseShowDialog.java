/*
 * Static helper that builds and immediately shows a waiting dialog with the given message text,
 * returning it so the caller can dismiss it later.
 */
package com.callevo.paraffin.view.dialog;

import android.content.Context;

import com.callevo.paraffin.R;
import com.elvaza.framelibrary.dialog.RadishDialog;

/**
 * 样式样例弹窗
 */

public class BaseShowDialog {

    public static RadishDialog showWaitForDialog(Context context, String message) {

        return new RadishDialog.Builder(context)
                .setView(R.layout.dialog_layout_wait_for)
                .setText(R.id.id_tv_message, message)
                .show();
    }

}
