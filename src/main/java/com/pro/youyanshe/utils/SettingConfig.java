/*
 * Writes int settings into the same youyanshe preference file that StorageUtil uses. Each
 * getInstance call builds a new wrapper, and apply saves in the background.
 */
package com.pro.youyanshe.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingConfig {

    private final SharedPreferences preferences;

    private SettingConfig(Context context) { preferences = context.getSharedPreferences(StorageUtil.NAME, Context.MODE_PRIVATE); }

    public static SettingConfig getInstance(Context context) { return new SettingConfig(context); }

    public void setIntPreference(String key, int value) { preferences.edit().putInt(key, value).apply(); }
}
