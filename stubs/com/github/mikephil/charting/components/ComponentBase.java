/*
 * Stand-in for MPAndroidChart (not served): a part of a chart that can be switched off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

  /**
   * Nothing reads this flag, unlike MPAndroidChart, where a disabled part is not drawn.
   */
  protected boolean enabled = true;

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
