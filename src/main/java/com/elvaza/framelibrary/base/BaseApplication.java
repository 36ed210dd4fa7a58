package com.elvaza.framelibrary.base;

import android.app.Application;

/**
 * 基础Application: keeps the running instance, so library code without a Context of its own
 * (toasts, device id) can reach the application context. Subclasses must call super.onCreate().
 */
public class BaseApplication extends Application {

    protected static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, or when the manifest's application is not a BaseApplication,
        // getInstance() returns null.
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
