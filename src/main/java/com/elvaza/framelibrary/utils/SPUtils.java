package com.elvaza.framelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类; all values live in the app's default preferences file, which
 * {@link #clear(Context)} empties (used on logout).
 */
public final class SPUtils {

    private SPUtils() {
    }

    private static SharedPreferences getSp(Context context) {
        // packageName + "_preferences" is the file PreferenceManager.getDefaultSharedPreferences
        // uses, so both read the same values.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Stores by the value's type: String, Integer, Boolean, Float and Long natively, anything else
     * as its toString(); null removes the key.
     */
    public static void put(Context context, String key, Object object) {
        // One editor per call, written with apply(): asynchronous on disk, visible at once to
        // readers in this process.
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            // Other types are stored as text, so a Double 1.5 is saved as "1.5" and must be read
            // back with a String default.
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * Reads the key with the type of defaultObject and returns defaultObject when it is missing.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultObject) {
        SharedPreferences sp = getSp(context);
        Object value;
        // The default's type picks the getter. If the stored value has another type,
        // SharedPreferences throws ClassCastException; an Integer stored value read with a Long
        // default is one such case.
        if (defaultObject instanceof String) {
            value = sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            value = sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            value = sp.getLong(key, (Long) defaultObject);
        } else {
            // Any other default type, null included, gets the raw stored object; a missing key
            // returns the default itself.
            value = sp.contains(key) ? sp.getAll().get(key) : defaultObject;
        }
        // Unchecked cast: a mismatch fails at the caller's assignment, not here.
        return (T) value;
    }

    public static void clear(Context context) {
        // Removes every key in the file, including keys written without SPUtils.
        getSp(context).edit().clear().apply();
    }
}
