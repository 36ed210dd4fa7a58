package com.elvaza.framelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.elvaza.framelibrary.base.BaseApplication;

import java.util.UUID;

/**
 * 应用信息
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    /**
     * Returns "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // versionName can be null when the manifest sets none; "" comes only from the
            // exception path.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e.toString());
            return "";
        }
    }

    /**
     * 设备唯一标识: ANDROID_ID; where the system gives none, a random id made once and kept in a
     * preferences file of its own (so logout does not change it).
     */
    public static String getDeviceID() {
        // Throws NullPointerException before BaseApplication.onCreate or when the app's
        // Application is not a BaseApplication.
        Context context = BaseApplication.getInstance();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // isEmpty catches both null and "", so either falls through to the stored id.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getSharedPreferences("framelibrary_device", Context.MODE_PRIVATE);
        String deviceId = sp.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            // apply writes in the background, but the value is in memory at once, so later calls
            // in this process get the same id. It lasts until the app's data is cleared.
            sp.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }
}
