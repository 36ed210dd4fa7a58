package com.elvaza.framelibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.elvaza.framelibrary.base.BaseApplication;

/**
 * Toast工具类; callable from any thread, the toast itself is always shown on the main thread.
 */
public final class ToastUtil {

    /**
     * Bound to the main looper, so posts reach the main thread whichever thread loads this class.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Uses the application context, so it needs the Application to be a BaseApplication.
     */
    public static void showShort(String msg) {
        // Before BaseApplication.onCreate, or when the app's Application is not a BaseApplication,
        // nothing is shown.
        show(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * Shows the number itself (e.g. a response code); it is not read as a string resource id.
     */
    public static void showLong(Context context, int code) {
        show(context, String.valueOf(code), Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        // A null context shows nothing and throws nothing.
        if (context == null) {
            return;
        }
        // Using the application context keeps the toast from holding an activity alive after it
        // finishes.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Toast.makeText needs a looper thread; on a plain background thread it throws, so the
        // call is posted to the main thread instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, duration).show();
        } else {
            // The posted toast appears later, with msg and duration captured at call time.
            MAIN_HANDLER.post(() -> Toast.makeText(appContext, msg, duration).show());
        }
    }
}
