/*
 * Stand-in for the maker's helper library (not published): logs to logcat while enabled.
 */
package com.utils;

import android.util.Log;

public class Logger {

  private static final String TAG = "Logger";

  public static boolean enabled = true;

  public static void log(Object message) {
    if (enabled) {
      Log.i(TAG, String.valueOf(message));
    }
  }

  public static void debug(String message) {
    if (enabled) {
      Log.d(TAG, message);
    }
  }

  public static void logException(Throwable throwable) {
    if (enabled) {
      Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
  }
}
