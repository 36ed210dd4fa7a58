package com.tellalin.mediapicker.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 媒体读取权限: asks for the right permission for this Android version (READ_MEDIA_IMAGES /
 * READ_MEDIA_VIDEO from Android 13, READ_EXTERNAL_STORAGE before) and answers through a
 * callback. The activity must pass its onRequestPermissionsResult on to
 * {@link #handlePermissionResult(int, int[])}.
 */
public class MediaPermissionManager {

    private final Activity mActivity;
    private PermissionCallback mPendingCallback;

    public MediaPermissionManager(Activity activity) {
        mActivity = activity;
    }

    public void requestImagePermission(PermissionCallback callback) {
        // API 33 is Android 13, where READ_MEDIA_* replaced READ_EXTERNAL_STORAGE for media.
        request(Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, callback);
    }

    public void requestVideoPermission(PermissionCallback callback) {
        request(Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, callback);
    }

    /**
     * Already granted: the callback runs at once; otherwise the system asks the user and the
     * answer comes through handlePermissionResult.
     */
    private void request(String[] permissions, PermissionCallback callback) {
        // When the permission is already held, the callback runs synchronously and nothing is left
        // pending.
        if (PermissionUtils.checkPermissions(mActivity, permissions)) {
            callback.onPermissionGranted();
            return;
        }
        // Only one callback is held. A second request before the answer replaces the first, whose
        // callback then never runs.
        mPendingCallback = callback;
        // Image and video requests share one request code, so the result alone cannot tell them
        // apart.
        PermissionUtils.requestPermissions(mActivity, permissions, PermissionUtils.REQUEST_STORAGE_PERMISSION);
    }

    /**
     * Ignores request codes that are not this manager's.
     */
    public void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode != PermissionUtils.REQUEST_STORAGE_PERMISSION || mPendingCallback == null) {
            return;
        }
        PermissionCallback callback = mPendingCallback;
        // The pending callback is cleared before it is called, so the callback may start a new
        // request.
        mPendingCallback = null;
        // An empty result array, as for an interrupted request, counts as denied; so does any
        // single refusal.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied();
        }
    }

    /**
     * 跳转到本应用的系统设置页
     */
    public void gotoPermissionSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with this app's name opens its own details page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
