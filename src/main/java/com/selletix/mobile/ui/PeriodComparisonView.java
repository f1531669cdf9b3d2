/*
 * Rebuilds four comparison rows from a report's current and previous summary maps, one row per
 * fixed metric key, with 1 dp dividers between them. Each row wraps its pair of values in a
 * MetricComparison and shows the label, current against previous, and a colored delta. The whole
 * row is spoken as one description, and a tap sends its key and label to the listener.
 */
package com.selletix.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selletix.mobile.core.network.ReportOverviewResponse;

/** Dynamic, accessible Home comparison rows driven by backend-supplied data. */
public final class PeriodComparisonView extends LinearLayout {
    public interface Listener { void onSelected(String metricKey, String title); }
    private Listener listener;

    public PeriodComparisonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnMetricSelected(Listener value) { listener = value; }

    public void setReport(ReportOverviewResponse report) {
        // Every call replaces all rows, so repeated reports do not stack.
        removeAllViews();
        // keys and labels are parallel arrays. Index 0 is formatted as a percentage and index 3 is
        // scored inverse, so reordering either array changes both the texts and the colors.
        String[] keys = {"overall_completion_percent", "activities_completed", "active_projects", "pending_reviews"};
        String[] labels = {"Accepted progress", "Activities completed", "Active projects", "Pending reviews"};
        for (int index = 0; index < keys.length; index++) {
            String key = keys[index];
            String label = labels[index];
            // A missing summary map yields null values, which show as a dash and "No prior data"
            // instead of throwing. The report itself must be non-null.
            Double current = report.summary == null ? null : report.summary.get(key);
            Double previous = report.previous_summary == null ? null : report.previous_summary.get(key);
            MetricComparison comparison = new MetricComparison(current, previous, index == 0, index == 3);
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL); row.setPadding(0, dp(5), 0, dp(5)); row.setMinimumHeight(dp(32));
            row.setFocusable(true); row.setClickable(true);
            // The cells are hidden from accessibility, so this description is the only text spoken
            // for the row.
            row.setContentDescription(label + ", " + comparison.currentText() + " versus "
                    + comparison.previousText() + ", " + comparison.deltaText());
            // Zero widths with weights 1.2, 1.15 and 1.05 split the row into about 35%, 34% and
            // 31%.
            addCell(row, label, 1.2f, 11, 0xFFF1FFF9, false);
            addCell(row, comparison.currentText() + "  vs. " + comparison.previousText(), 1.15f, 11, 0xFFF1FFF9, true);
            // The color follows direction(), so a falling inverse metric shows the improvement
            // color while its arrow still points down.
            addCell(row, comparison.deltaText(), 1.05f, 10, comparison.direction() > 0
                    ? 0xFF7CFFA5 : comparison.direction() < 0 ? 0xFFFFC0AF : 0xFFD5E9E6, true);
            // The listener is read at click time, so it may be set before or after setReport.
            row.setOnClickListener(v -> {
                if (listener != null) listener.onSelected(key, label);
            });
            addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Dividers go only between rows, so four rows get three.
            if (index < keys.length - 1) {
                View divider = new View(getContext()); divider.setBackgroundColor(0x48CEEFE7);
                addView(divider, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(1)));
            }
        }
    }

    private void addCell(LinearLayout row, String value, float weight, int sizeSp, int color, boolean bold) {
        TextView cell = new TextView(getContext()); cell.setText(value); cell.setTextSize(sizeSp);
        cell.setTextColor(color); cell.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        if (bold) cell.setTypeface(null, android.graphics.Typeface.BOLD);
        row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
    }
    private int dp(int value) { return Math.round(value * getResources().getDisplayMetrics().density); }
}
