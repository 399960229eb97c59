/*
 * Stand-in for MPAndroidChart (not served): a view that draws each data set as a line through its
 * points, scaled to the left axis range (or to the data), with each value's text over its point.
 * Touch, description, legend and grid are not drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends View {

  private final Description description = new Description();
  private final Legend legend = new Legend();
  private final XAxis xAxis = new XAxis();
  private final YAxis axisLeft = new YAxis();
  private final YAxis axisRight = new YAxis();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private LineData data;

  public LineChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Description getDescription() {
    return description;
  }

  public Legend getLegend() {
    return legend;
  }

  public XAxis getXAxis() {
    return xAxis;
  }

  public YAxis getAxisLeft() {
    return axisLeft;
  }

  public YAxis getAxisRight() {
    return axisRight;
  }

  public LineData getData() {
    return data;
  }

  public void setData(LineData data) {
    this.data = data;
    invalidate();
  }

  public void notifyDataSetChanged() {
    invalidate();
  }

  /**
   * Empty, as are the other touch and grid setters below; MPAndroidChart uses them to control
   * gestures and the grid, and this stub handles neither.
   */
  public void setDragEnabled(boolean enabled) {
  }

  public void setScaleEnabled(boolean enabled) {
  }

  public void setPinchZoom(boolean enabled) {
  }

  public void setTouchEnabled(boolean enabled) {
  }

  public void setDrawGridBackground(boolean enabled) {
  }

  public void setDragDecelerationEnabled(boolean enabled) {
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (data == null) return;
    for (int i = 0; i < data.getDataSetCount(); i++) {
      drawLine(canvas, data.getDataSetByIndex(i), i);
    }
  }

  private void drawLine(Canvas canvas, ILineDataSet set, int index) {
    List<Entry> values = set.getValues();
    if (values.isEmpty()) return;
    float min = values.get(0).getY();
    float max = min;
    for (Entry entry : values) {
      min = Math.min(min, entry.getY());
      max = Math.max(max, entry.getY());
    }
    if (axisLeft.getAxisMinimum() != null) min = axisLeft.getAxisMinimum();
    if (axisLeft.getAxisMaximum() != null) max = axisLeft.getAxisMaximum();
    float range = max > min ? max - min : 1;
    // Points are spaced evenly by index, and each entry's X is ignored; MPAndroidChart places each
    // point at its X value.
    float step = values.size() > 1 ? (float) getWidth() / (values.size() - 1) : 0;
    float previousX = 0;
    float previousY = 0;
    for (int i = 0; i < values.size(); i++) {
      Entry entry = values.get(i);
      float x = i * step;
      float y = getHeight() - (entry.getY() - min) / range * getHeight();
      paint.setColor(set.getColor());
      paint.setStrokeWidth(set.getLineWidth());
      if (i > 0) canvas.drawLine(previousX, previousY, x, y, paint);
      // Values are drawn only when a formatter is set, and the formatter gets a null
      // ViewPortHandler; MPAndroidChart also draws values with its default formatter.
      if (set instanceof LineDataSet lineSet && lineSet.getValueFormatter() != null) {
        paint.setColor(lineSet.getValueTextColor());
        paint.setTextSize(lineSet.getValueTextSize());
        canvas.drawText(lineSet.getValueFormatter().getFormattedValue(entry.getY(), entry, index, null), x, y, paint);
      }
      previousX = x;
      previousY = y;
    }
  }
}
