/*
 * Stand-in for the maker's helper library (not published): values in the app's default
 * SharedPreferences.
 */
package com.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtils {

  public static String getString(Context context, String key, String defaultValue) {
    return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
  }

  public static void putString(Context context, String key, String value) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
  }
}
