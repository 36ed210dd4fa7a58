package com.callevo.paraffin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

/**
 * The phone's own apps that the app hands over to: the dialer (ACTION_DIAL tel:) and the system
 * settings page of an app (APPLICATION_DETAILS_SETTINGS package:). Installed, they open as a plain
 * screen holding the intent they were given, so a test sees where the app sent the person.
 */
public final class OtherApps {

    /** What the dialer or the settings app shows: here, nothing but the intent it was opened with. */
    public static class Screen extends Activity {
    }

    /**
     * This class only holds static helpers and is never instantiated.
     */
    private OtherApps() {
    }

    /**
     * Without this, an implicit ACTION_DIAL or settings intent from the app finds no activity to
     * open.
     */
    public static void install() {
        add("com.android.dialer", Intent.ACTION_DIAL, "tel");
        add("com.android.settings", Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package");
    }

    private static void add(String pkg, String action, String scheme) {
        // The component is given the other app's package name, but its class is the test's own
        // plain screen.
        ComponentName component = new ComponentName(pkg, Screen.class.getName());
        IntentFilter filter = new IntentFilter(action);
        // An implicit startActivity only matches filters that have CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        // addActivityIfNotPresent lets install run more than once without registering the
        // component twice.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }
}
