/*
 * Readings older than maxFreshnessMinutes count as stale, and an accuracy above
 * maxGoodAccuracyMetres counts as low confidence.
 */
package com.selletix.mobile.core.progress;

public final class LocationPolicy {
    private final long maxFreshnessMinutes;
    private final double maxGoodAccuracyMetres;
    /**
     * The defaults are 30 minutes and 50 metres.
     */
    public LocationPolicy() { this(30, 50d); }
    public LocationPolicy(long maxFreshnessMinutes, double maxGoodAccuracyMetres) {
        this.maxFreshnessMinutes = maxFreshnessMinutes; this.maxGoodAccuracyMetres = maxGoodAccuracyMetres;
    }
    public long getMaxFreshnessMinutes() { return maxFreshnessMinutes; }
    public double getMaxGoodAccuracyMetres() { return maxGoodAccuracyMetres; }
}
