/*
 * Stand-in for MPAndroidChart (not served): the points of one line and how it is drawn.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

  private List<Entry> values;
  private int color = Color.BLACK;
  private float lineWidth = 1f;
  private float valueTextSize = 12f;
  private int valueTextColor = Color.BLACK;
  private IValueFormatter valueFormatter;

  /**
   * The label is dropped; MPAndroidChart keeps it for the legend.
   */
  public LineDataSet(List<Entry> values, String label) {
    this.values = values;
  }

  @Override
  public List<Entry> getValues() {
    return values;
  }

  public void setValues(List<Entry> values) {
    this.values = values;
  }

  @Override
  public int getColor() {
    return color;
  }

  public void setColor(int color) {
    this.color = color;
  }

  @Override
  public float getLineWidth() {
    return lineWidth;
  }

  public void setLineWidth(float lineWidth) {
    this.lineWidth = lineWidth;
  }

  /**
   * Empty, as are the next two; circles and fill are never drawn, unlike MPAndroidChart.
   */
  public void setDrawCircles(boolean enabled) {
  }

  public void setDrawFilled(boolean enabled) {
  }

  public void setFillDrawable(Drawable drawable) {
  }

  public void setValueTextSize(float size) {
    valueTextSize = size;
  }

  public float getValueTextSize() {
    return valueTextSize;
  }

  public void setValueTextColor(int color) {
    valueTextColor = color;
  }

  public int getValueTextColor() {
    return valueTextColor;
  }

  public void setValueFormatter(IValueFormatter formatter) {
    valueFormatter = formatter;
  }

  public IValueFormatter getValueFormatter() {
    return valueFormatter;
  }
}
