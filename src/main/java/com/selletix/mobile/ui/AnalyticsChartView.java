/*
 * A chart on the dashboard and the reports page.
 */
package com.selletix.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AnalyticsChartView extends View {
  public AnalyticsChartView(Context context) {
    super(context);
  }

  public AnalyticsChartView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
