/*
 * Holds a current and a previous value and turns them into a difference, a direction and display
 * texts. Null and non-finite inputs become null. Every method then treats a missing value as
 * unavailable rather than failing.
 */
package com.selletix.mobile.ui;

import java.util.Locale;

/** Presentation-neutral current, prior-period, and difference formatting. */
public final class MetricComparison {
    public final Double current;
    public final Double previous;
    /**
     * percentage switches the texts to one decimal and "pp" deltas. inverse only changes
     * direction().
     */
    public final boolean percentage;
    public final boolean inverse;

    public MetricComparison(Double current, Double previous, boolean percentage, boolean inverse) {
        this.current = finite(current);
        this.previous = finite(previous);
        this.percentage = percentage;
        this.inverse = inverse;
    }

    /**
     * Maps NaN and infinities to null, so later arithmetic and formatting see them as missing.
     */
    private static Double finite(Double value) {
        return value != null && Double.isFinite(value) ? value : null;
    }

    public boolean available() {
        return current != null && previous != null;
    }

    public double difference() {
        return available() ? current - previous : 0;
    }

    /**
     * Returns 1 for an improvement, -1 for a regression, and 0 otherwise.
     * Inverse metrics flip the sign; the arrows in the texts keep the plain sign.
     */
    public int direction() {
        // Example: previous 5 and current 3 give raw -1, and an inverse metric turns that into 1,
        // an improvement.
        int raw = Double.compare(difference(), 0);
        return inverse ? -raw : raw;
    }

    public String currentText() {
        return format(current, percentage);
    }

    public String previousText() {
        return format(previous, percentage);
    }

    public String deltaText() {
        if (!available()) return "No prior data";
        double delta = difference();
        // Differences under 0.0001 count as no change and print a dash with zero.
        if (Math.abs(delta) < .0001) return percentage ? "— 0.0 pp" : "— 0";
        String arrow = delta > 0 ? "↑ " : "↓ ";
        // Example: 60 to 62.5 gives "↑ +2.5 pp". Decimal separators follow the device locale.
        if (percentage) return arrow + String.format(Locale.getDefault(), "%+.1f pp", delta);
        String rounded = String.format(Locale.getDefault(), "%+.0f", delta);
        // A zero previous value has no ratio, so 0 to 3 reads "↑ +3 vs. 0". Otherwise 8 to 12
        // gives "↑ +4 (+50.0%)".
        if (previous == 0) return arrow + rounded + " vs. 0";
        double ratio = 100 * delta / Math.abs(previous);
        return arrow + rounded + String.format(Locale.getDefault(), " (%+.1f%%)", ratio);
    }

    public String compactText() {
        if (!available()) return "Prior unavailable";
        if (Math.abs(difference()) < .0001) return "No change";
        if (percentage) return deltaText();
        // Example: 0 to 3 gives "+3 vs. prior" with no arrow, while 8 to 12 gives "↑ +50% vs.
        // prior".
        if (previous == 0) return String.format(Locale.getDefault(), "%+.0f vs. prior", difference());
        String arrow = difference() > 0 ? "↑ " : "↓ ";
        return arrow + String.format(Locale.getDefault(), "%+.0f%% vs. prior",
                100 * difference() / Math.abs(previous));
    }

    public static String format(Double value, boolean percentage) {
        if (value == null || !Double.isFinite(value)) return "—";
        if (percentage) return String.format(Locale.getDefault(), "%.1f%%", value);
        // Whole numbers print with no decimals (12.0 gives "12") and others with one (12.4 gives
        // "12.4"). Percentages always keep one decimal and a percent sign.
        return String.format(Locale.getDefault(), value == Math.rint(value) ? "%.0f" : "%.1f", value);
    }
}
