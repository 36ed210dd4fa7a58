/*
 * Checks and requests groups of runtime permissions, and treats every permission as granted below
 * API 23, where none are asked for at run time. checkAndRequestPermissions starts a request only
 * when something is missing and then reports false. The caller must then wait for the result
 * callback carrying the request code before going on.
 */
package com.tellalin.mediapicker.manager;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    public static final int REQUEST_STORAGE_PERMISSION = 1001;
    public static final int REQUEST_CAMERA_PERMISSION = 1002;

    // 需要的权限
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA
    };

    /**
     * 检查权限
     */
    public static boolean checkPermissions(Activity activity, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                // Stops at the first missing permission; an empty array counts as granted.
                if (ContextCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 请求权限
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Below API 23 this does nothing, which matches checkPermissions reporting true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * 检查并请求权限
     */
    public static boolean checkAndRequestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (!checkPermissions(activity, permissions)) {
            requestPermissions(activity, permissions, requestCode);
            return false;
        }
        return true;
    }
}
