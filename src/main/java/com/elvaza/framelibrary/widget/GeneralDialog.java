/*
 * A dialog with a title, a message, three text buttons and a close icon, all found in the
 * constructor from one layout. Each of the four clickables calls its own single-method listener,
 * passing the dialog itself. When that listener is set, the dialog does not close by itself, so
 * the listener has to call dismiss when it wants the dialog closed. Setters change text, colour,
 * background and visibility one view at a time, and can be called before or after show.
 */
package com.elvaza.framelibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.elvaza.framelibrary.R;

/**
 * 通用提示弹窗: a title, a message and up to three buttons (cure = cancel on the left, center,
 * yes = confirm on the right) plus a close icon. A button whose listener is not set just closes
 * the dialog. By default the title, the center button and the close icon are hidden.
 */
public class GeneralDialog extends Dialog {

    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mYesTv;
    private TextView mCureTv;
    private TextView mCenterTv;
    private ImageView mCloseIv;

    private OnSureButtonClickListener mOnSureButtonClickListener;
    private OnCureButtonClickListener mOnCureButtonClickListener;
    private OnCenterButtonClickListener mOnCenterButtonClickListener;
    private OnCloseButtonClickListener mOnCloseButtonClickListener;

    public GeneralDialog(@NonNull Context context, int themeResId) {
        // requestWindowFeature has to come before setContentView, because Android refuses window
        // features once content is added.
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.framelibrary_dialog_general);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own background visible, so
            // its shape is not boxed in by the theme's window frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The theme passed in (an input-method panel) does not dim on its own.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        }

        // These views come from the layout set above, and the setters below use them without null
        // checks, so each id has to exist in that layout.
        mTitleTv = findViewById(R.id.framelibrary_general_dialog_title);
        mContentTv = findViewById(R.id.framelibrary_general_dialog_content);
        mYesTv = findViewById(R.id.framelibrary_general_dialog_yes);
        mCureTv = findViewById(R.id.framelibrary_general_dialog_cure);
        mCenterTv = findViewById(R.id.framelibrary_general_dialog_center);
        mCloseIv = findViewById(R.id.framelibrary_general_dialog_close);

        // Each click handler reads its listener field when the click happens, so a listener set
        // after the dialog is shown still takes effect.
        mYesTv.setOnClickListener(v -> {
            if (mOnSureButtonClickListener != null) {
                // A set listener replaces the default close, so the dialog stays open unless the
                // listener dismisses it.
                mOnSureButtonClickListener.OnSureButtonClickListener(this);
            } else {
                dismiss();
            }
        });
        mCureTv.setOnClickListener(v -> {
            if (mOnCureButtonClickListener != null) {
                mOnCureButtonClickListener.OnCureButtonClickListener(this);
            } else {
                dismiss();
            }
        });
        mCenterTv.setOnClickListener(v -> {
            if (mOnCenterButtonClickListener != null) {
                mOnCenterButtonClickListener.OnCenterButtonClickListener(this);
            } else {
                dismiss();
            }
        });
        mCloseIv.setOnClickListener(v -> {
            if (mOnCloseButtonClickListener != null) {
                mOnCloseButtonClickListener.OnCloseButtonClickListener(this);
            } else {
                dismiss();
            }
        });
    }

    /**
     * An empty or null title hides the title line instead of leaving a blank gap; any other text
     * shows it.
     */
    public void setTitleTxt(String title) {
        mTitleTv.setText(title);
        mTitleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shown in the dialog's own title line, the window itself has no title bar.
     */
    @Override
    public void setTitle(CharSequence title) {
        // super.setTitle still records the title on the window, and the lines after it copy the
        // title into the layout's title view with the same hide-when-empty rule as setTitleTxt.
        super.setTitle(title);
        mTitleTv.setText(title);
        mTitleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * Message text is set as given; unlike the title, its visibility is never changed here.
     */
    public void setContentTxt(String content) {
        mContentTv.setText(content);
    }

    public void setYesTxt(String text) {
        mYesTv.setText(text);
    }

    public void setCureTxt(String text) {
        mCureTv.setText(text);
    }

    public void setCenterTxt(String text) {
        mCenterTv.setText(text);
    }

    /**
     * 取消按钮的显示状态 (View.VISIBLE / View.GONE ...)
     */
    public void setCure(int visibility) {
        // Takes a View visibility constant, so GONE also frees the button's space, while INVISIBLE
        // keeps it.
        mCureTv.setVisibility(visibility);
    }

    public void setCenter(int visibility) {
        mCenterTv.setVisibility(visibility);
    }

    /**
     * The close icon's visibility is left to the caller; the constructor does not change it.
     */
    public void setCloseVisible(int visibility) {
        mCloseIv.setVisibility(visibility);
    }

    public void setCloseBackground(@DrawableRes int resId) {
        mCloseIv.setBackgroundResource(resId);
    }

    /**
     * A drawable or colour resource id.
     */
    public void setYesBackground(int resId) {
        // Replaces the whole background, so any pressed-state drawable in the layout is lost
        // unless the new resource has one too.
        mYesTv.setBackgroundResource(resId);
    }

    public void setYesColor(@ColorInt int color) {
        mYesTv.setTextColor(color);
    }

    /**
     * A drawable or colour resource id.
     */
    public void setCenterBackground(int resId) {
        mCenterTv.setBackgroundResource(resId);
    }

    public void setCenterColor(@ColorInt int color) {
        mCenterTv.setTextColor(color);
    }

    /**
     * Storing null restores the default behaviour of simply dismissing on that button.
     */
    public void setOnSureButtonClickListener(OnSureButtonClickListener listener) {
        mOnSureButtonClickListener = listener;
    }

    public void setOnCureButtonClickListener(OnCureButtonClickListener listener) {
        mOnCureButtonClickListener = listener;
    }

    public void setOnCenterButtonClickListener(OnCenterButtonClickListener listener) {
        mOnCenterButtonClickListener = listener;
    }

    public void setOnCloseButtonClickListener(OnCloseButtonClickListener listener) {
        mOnCloseButtonClickListener = listener;
    }

    /**
     * 确定按钮
     */
    public interface OnSureButtonClickListener {
        void OnSureButtonClickListener(GeneralDialog dialog);
    }

    /**
     * 取消按钮
     */
    public interface OnCureButtonClickListener {
        void OnCureButtonClickListener(GeneralDialog dialog);
    }

    /**
     * 中间按钮
     */
    public interface OnCenterButtonClickListener {
        void OnCenterButtonClickListener(GeneralDialog dialog);
    }

    /**
     * 关闭图标
     */
    public interface OnCloseButtonClickListener {
        void OnCloseButtonClickListener(GeneralDialog dialog);
    }
}
