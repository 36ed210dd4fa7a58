/*
 * Persists a list of file paths as one delimited string in private SharedPreferences, so the
 * picker can offer the previous selection again in a later session. Saving overwrites the whole
 * list, reading splits it back, and clearing removes the key.
 */
package com.tellalin.mediapicker.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class SelectedImagesManager {
    private static final String PREF_NAME = "media_picker_selected_images";
    private static final String KEY_SELECTED_PATHS = "selected_image_paths";
    private static final String SEPARATOR = "|||";

    /**
     * 保存当前选择的项目路径
     */
    public static void saveSelectedImages(Context context, List<String> selectedPaths) {
        if (context == null || selectedPaths == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        StringBuilder builder = new StringBuilder();

        // The separator goes only between items, so [a.jpg, b.jpg] is stored as a.jpg|||b.jpg. An
        // empty list is stored as an empty string, which getLastSelectedImages reads back as an
        // empty list.
        for (int i = 0; i < selectedPaths.size(); i++) {
            builder.append(selectedPaths.get(i));
            if (i != selectedPaths.size() - 1) {
                builder.append(SEPARATOR);
            }
        }

        // apply() writes to disk asynchronously, while later reads in this process see the new
        // value at once.
        preferences.edit()
                .putString(KEY_SELECTED_PATHS, builder.toString())
                .apply();
    }

    /**
     * 获取上次选择的项目路径
     */
    public static List<String> getLastSelectedImages(Context context) {
        if (context == null) {
            return new ArrayList<>();
        }

        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String pathsString = preferences.getString(KEY_SELECTED_PATHS, "");

        if (TextUtils.isEmpty(pathsString)) {
            return new ArrayList<>();
        }

        // Pattern.quote is needed because | means alternation in a regex. Unquoted, the pattern
        // matches the empty string and would split between every character. Arrays.asList returns
        // a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(pathsString.split(Pattern.quote(SEPARATOR)));
    }

    /**
     * 清除保存的选择记录
     */
    public static void clearSelectedImages(Context context) {
        if (context == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().remove(KEY_SELECTED_PATHS).apply();
    }
}
