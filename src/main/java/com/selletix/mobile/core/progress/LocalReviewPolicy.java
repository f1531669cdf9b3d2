/*
 * Turns location readings and dates into review status values, using thresholds from a
 * LocationPolicy and a DeadlinePolicy. locationStatus yields one LocationStatus. deadlineStatus
 * returns a list that can hold one reporting-deadline entry and one assignment entry, and it is
 * empty when both dates are null.
 */
package com.selletix.mobile.core.progress;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

public final class LocalReviewPolicy {
    private final LocationPolicy locationPolicy;
    private final DeadlinePolicy deadlinePolicy;
    public LocalReviewPolicy() { this(new LocationPolicy(), new DeadlinePolicy()); }
    public LocalReviewPolicy(LocationPolicy locationPolicy, DeadlinePolicy deadlinePolicy) {
        this.locationPolicy=locationPolicy; this.deadlinePolicy=deadlinePolicy;
    }
    /**
     * Same as the five-argument form with removed set to false.
     */
    public LocationStatus locationStatus(boolean present, Double accuracy, Long ageMinutes, boolean mandatory) {
        return locationStatus(present, accuracy, ageMinutes, mandatory, false);
    }
    /**
     * Checks run in order and the first match wins: removed, then absent, then stale, then
     * inaccurate. Removed, absent and stale results take the mandatory flag as blocksMandatory,
     * while low accuracy and captured never block. With the defaults, a 40-minute-old reading is
     * stale even at 10 m accuracy, and a 20-minute-old reading at 80 m is low_confidence. A null
     * age or null accuracy skips that check.
     */
    public LocationStatus locationStatus(boolean present, Double accuracy, Long ageMinutes, boolean mandatory, boolean removed) {
        if (removed) return new LocationStatus("removed", "Location was removed.", mandatory);
        if (!present) return new LocationStatus("not_requested", "Location has not been captured.", mandatory);
        if (ageMinutes != null && ageMinutes > locationPolicy.getMaxFreshnessMinutes()) return new LocationStatus("stale", "Location is stale.", mandatory);
        if (accuracy != null && accuracy > locationPolicy.getMaxGoodAccuracyMetres()) return new LocationStatus("low_confidence", "Location accuracy is low.", false);
        return new LocationStatus("captured", null, false);
    }
    public List<DeadlineStatus> deadlineStatus(LocalDate localDate, LocalDate deadline, LocalDate assignmentExpiry) {
        List<DeadlineStatus> out=new ArrayList<>();
        if (deadline != null) {
            // Counts whole days from localDate to the deadline: a negative count is overdue, 0 is
            // due today, 1 to 7 (the default) is approaching, and anything later is open.
            long days=ChronoUnit.DAYS.between(localDate, deadline);
            if (days < 0) out.add(new DeadlineStatus("overdue", "Reporting deadline is overdue."));
            else if (days == 0) out.add(new DeadlineStatus("due_today", "Reporting deadline is due today."));
            else if (days <= deadlinePolicy.getApproachingDays()) out.add(new DeadlineStatus("approaching", "Reporting deadline is approaching."));
            else out.add(new DeadlineStatus("open", "Reporting deadline is open."));
        }
        if (assignmentExpiry != null) {
            long days=ChronoUnit.DAYS.between(localDate, assignmentExpiry);
            // An expiry today or within the window adds assignment_expiring, a past expiry adds
            // assignment_expired, and a later expiry adds nothing.
            if (days >= 0 && days <= deadlinePolicy.getAssignmentExpiringDays()) out.add(new DeadlineStatus("assignment_expiring", "Assignment authority is expiring soon."));
            if (days < 0) out.add(new DeadlineStatus("assignment_expired", "Assignment authority has expired."));
        }
        return out;
    }
}
