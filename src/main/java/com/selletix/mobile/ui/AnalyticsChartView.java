/*
 * A chart on the dashboard and the reports page: one bar per labelled value, scaled to the largest
 * value, with the label under each bar and the value above it. No values draws nothing.
 */
package com.selletix.mobile.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Draws a bar chart from two lists given to setData and matched by index. Each value gets an
 * equal-width slot across the view and a bar whose height is its share of the largest value. The
 * formatted value sits above the bar and the label along the bottom edge. setData copies both
 * lists into the view's own lists, updates the accessibility description and asks for a redraw, so
 * onDraw reads only those stored copies.
 */
public final class AnalyticsChartView extends View {
  private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final List<String> labels = new ArrayList<>();
  private final List<Double> values = new ArrayList<>();

  public AnalyticsChartView(Context context) {
    this(context, null);
  }

  public AnalyticsChartView(Context context, AttributeSet attrs) {
    super(context, attrs);
    bar.setColor(0xFF1B7F5C);
    text.setColor(0xFF16302B);
    // Ten scaled pixels, so the labels follow the user's font-size setting.
    text.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    // Centred alignment makes each drawText x the middle of the text, which onDraw places at the
    // middle of the bar.
    text.setTextAlign(Paint.Align.CENTER);
  }

  public void setData(List<String> newLabels, List<Double> newValues) {
    // Clearing first makes each call replace the chart rather than append to it.
    labels.clear();
    values.clear();
    labels.addAll(newLabels);
    values.addAll(newValues);
    // Screen readers get the values as text; labels "A","B" with values 3.0 and 2.5 read "A 3, B
    // 2.5".
    setContentDescription(describe());
    invalidate();
  }

  private String describe() {
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < values.size(); i++) {
      if (i > 0) out.append(", ");
      out.append(labels.get(i)).append(' ').append(format(values.get(i)));
    }
    return out.toString();
  }

  private static String format(double value) {
    // Whole numbers lose the decimal point (3.0 gives "3"), others keep one place (2.46 gives
    // "2.5"); Locale.ROOT keeps a dot as the separator in every locale.
    return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.1f", value);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (values.isEmpty()) return;
    double max = 0;
    for (double value : values) max = Math.max(max, value);
    // One text row plus spacing; chartHeight leaves one row above the bars for values and one
    // below for labels.
    float line = text.getTextSize() * 1.3f;
    float slot = (float) getWidth() / values.size();
    float chartHeight = getHeight() - 2 * line;
    for (int i = 0; i < values.size(); i++) {
      float height = max <= 0 ? 0 : (float) (values.get(i) / max * chartHeight);
      // The bar spans 0.2 to 0.8 of its slot, so left + 0.3 slot is its centre; width 500 with 5
      // values gives slot 100 and bar 1 from 120 to 180, centred at 150.
      float left = i * slot + slot * 0.2f;
      float bottom = getHeight() - line;
      canvas.drawRect(left, bottom - height, left + slot * 0.6f, bottom, bar);
      canvas.drawText(format(values.get(i)), left + slot * 0.3f, bottom - height - line * 0.3f, text);
      canvas.drawText(labels.get(i), left + slot * 0.3f, getHeight() - line * 0.2f, text);
    }
  }
}
