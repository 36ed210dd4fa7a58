/*
 * Reads a named file from the app's assets into a single string, which the area code then parses
 * as JSON.
 */
package com.tellalin.arealibrary.until;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public static String GetJSONString(Context context, String FileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(FileName)));
            String line;
            // Lines are joined without their line breaks; JSON tolerates this because newlines
            // between tokens are only whitespace.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
