package com.elvaza.framelibrary.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import android.app.Dialog;

/**
 * 通用Dialog built from any layout: the layout draws its own background, the window adds only
 * the dim behind it.
 */
public class RadishDialog extends Dialog {

    public RadishDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {

        private final Context mContext;
        private View mView;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 设置布局; must come before setText.
         */
        public Builder setView(@LayoutRes int layoutId) {
            // Inflated without a parent, so the layout root's layout_* attributes are not applied.
            mView = LayoutInflater.from(mContext).inflate(layoutId, null);
            return this;
        }

        /**
         * 设置布局中某个TextView的文字
         */
        public Builder setText(@IdRes int viewId, CharSequence text) {
            // If setView was not called first, or viewId is not in the layout, this throws
            // NullPointerException.
            TextView textView = mView.findViewById(viewId);
            textView.setText(text);
            return this;
        }

        /**
         * One builder gives one dialog: mView can have only one parent, so a second create() on
         * the same builder fails in setContentView.
         */
        public RadishDialog create() {
            RadishDialog dialog = new RadishDialog(mContext);
            // Must run before setContentView; Android rejects feature requests once content has
            // been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(mView);
            Window window = dialog.getWindow();
            if (window != null) {
                // Replaces the theme's frame, so only the layout's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }

        /**
         * Creates the dialog, shows it and returns it, so the caller can dismiss it later.
         */
        public RadishDialog show() {
            RadishDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
