/*
 * Stand-in for MPAndroidChart (not served): an axis; its range, when set, bounds the values the
 * chart draws.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

  protected Float minimum;
  protected Float maximum;

  /**
   * Empty; this stub draws no axis lines or grid.
   */
  public void setDrawGridLines(boolean enabled) {
  }

  public void setDrawAxisLine(boolean enabled) {
  }

  public void setAxisLineColor(int color) {
  }

  public void setAxisMinimum(float minimum) {
    this.minimum = minimum;
  }

  public void setAxisMaximum(float maximum) {
    this.maximum = maximum;
  }

  public Float getAxisMinimum() {
    return minimum;
  }

  public Float getAxisMaximum() {
    return maximum;
  }
}
