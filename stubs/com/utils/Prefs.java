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
}
