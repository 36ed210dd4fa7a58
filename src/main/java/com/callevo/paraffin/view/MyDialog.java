package com.callevo.paraffin.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义布局的对话框
 * Shows the given view in a centred dialog with the given style. A width or height of 0 keeps the
 * style's size.
 */
public class MyDialog extends Dialog {

    /**
     * width and height are in pixels. A value of 0 or less keeps the style's size, so MATCH_PARENT
     * and WRAP_CONTENT cannot be passed here.
     */
    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        // The changed attributes only take effect once they are set back on the window.
        window.setAttributes(params);
    }
}
