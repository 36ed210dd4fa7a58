/*
 * Checks runtime permissions, and opens this app's page in the system settings so the user can
 * grant by hand a permission that was refused.
 */
package com.elvaza.framelibrary.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * 运行时权限
 */
public final class Permissions {

    private Permissions() {
    }

    /**
     * True only when every listed permission is granted.
     */
    public static boolean isHasPermission(Context context, String... permissions) {
        // When no permissions are passed the loop never runs, and the result is true.
        for (String permission : permissions) {
            // The first permission that is not granted ends the check with false; the permissions
            // after it are not checked.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 跳转到本应用的系统设置页, where the user can grant permissions by hand.
     */
    public static void gotoPermissionSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI with this app's name opens the settings on this app's own details page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Started from the activity itself, so no new-task flag is needed.
        activity.startActivity(intent);
    }
}
