/*
 * Shows or hides the soft keyboard for one EditText, through the InputMethodManager taken from the
 * given context.
 */
package com.elvaza.framelibrary.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘开关
 */
public final class KeyBoardUtils {

    private KeyBoardUtils() {
    }

    public static void openKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly asked for by the user, and the input
        // method may ignore it when editText is not the focused view.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by the window token, so the keyboard is closed for that window whichever of
        // its views holds focus; flag 0 adds no hide conditions.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
