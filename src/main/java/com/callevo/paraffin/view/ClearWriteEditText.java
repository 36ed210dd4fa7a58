/*
 * Input field whose right compound-drawable slot holds a clear icon, shown only while the field
 * has focus and is non-empty. The text watcher and the focus listener both call
 * setClearIconVisible. onTouchEvent empties the field on a release over the icon; that empty text
 * then fires the watcher, which hides the icon.
 */
package com.callevo.paraffin.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框
 * While it has focus and text, a clear icon shows at the right; tapping it empties the field.
 * setShakeAnimation() shakes the field to point at a wrong input.
 */
public class ClearWriteEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    /**
     * The icon is the right drawable set in XML, or the platform's clear icon when none is set.
     */
    private Drawable mClearDrawable;

    public ClearWriteEditText(Context context) {
        this(context, null);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables() is the right slot; the order is left, top, right,
        // bottom.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) getTextSize();
        // setCompoundDrawables draws using the drawable's bounds, so these are needed. The bounds
        // make a square as tall as the text: 42 px text gives a 42×42 icon.
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        // The field listens to its own focus. A listener set later from outside replaces this one,
        // and focus then no longer toggles the icon.
        setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocus()) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on release, and only while the icon shows, since the slot is null when it is
        // hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The tap must fall between width minus the total right padding and width minus the
            // plain right padding, which is the icon plus its drawable padding.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
            }
        }
        // The event is still passed on, so normal cursor and focus handling happen for the same
        // tap.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText() != null && getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 晃动动画
     */
    public void setShakeAnimation() {
        startAnimation(shakeAnimation(5));
    }

    /**
     * @param counts 1秒钟晃动多少下
     */
    private static Animation shakeAnimation(int counts) {
        // CycleInterpolator(5) runs a sine wave five times over the 1000 ms, so the field swings
        // up to 10 px either side of its place five times.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
