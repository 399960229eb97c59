/*
 * Stand-in for the maker's helper library (not published): static access to one
 * SharedPreferences file, chosen by init.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

  public enum Mode {
    MODE_PRIVATE
  }

  private static SharedPreferences preferences;

  public static void init(Context context, Mode mode) {
    preferences = context.getApplicationContext()
        .getSharedPreferences(context.getPackageName() + "_prefs", Context.MODE_PRIVATE);
  }

  /** The file init chose, or the app's own before init. */
  private static SharedPreferences preferences(Context context) {
    if (preferences == null) init(context, Mode.MODE_PRIVATE);
    return preferences;
  }

  public static long get(Context context, String key, long defaultValue) {
    return preferences(context).getLong(key, defaultValue);
  }

  public static void put(Context context, String key, long value) {
    preferences(context).edit().putLong(key, value).apply();
  }

  public static String getString(Context context, String key, String defaultValue) {
    return preferences(context).getString(key, defaultValue);
  }

  public static void putString(Context context, String key, String value) {
    preferences(context).edit().putString(key, value).apply();
  }
}
