/*
 * Stores values in the app's youyanshe preference file, which init, called from App, must open
 * before any put. Booleans stay booleans, and anything else is saved as its String.valueOf text,
 * so 5 becomes "5" and null becomes "null".
 */
package com.pro.youyanshe.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StorageUtil {

    static final String NAME = "youyanshe";
    private static SharedPreferences preferences;

    public static void init(Context context) { preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE); }

    public static void put(String key, Object value) {
        if (value instanceof Boolean) {
            preferences.edit().putBoolean(key, (Boolean) value).apply();
        } else {
            preferences.edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
