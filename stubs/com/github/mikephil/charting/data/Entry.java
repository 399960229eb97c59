/*
 * Stand-in for MPAndroidChart (not served): one point of a data set.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {

  private final float x;
  private final float y;

  /**
   * The icon is dropped, unlike MPAndroidChart, which keeps it on the entry.
   */
  public Entry(float x, float y, Drawable icon) {
    this.x = x;
    this.y = y;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }
}
