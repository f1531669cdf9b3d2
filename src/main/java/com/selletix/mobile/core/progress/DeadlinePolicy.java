/*
 * Holds the two day thresholds that LocalReviewPolicy.deadlineStatus compares against.
 */
package com.selletix.mobile.core.progress;

public final class DeadlinePolicy {
    private final long approachingDays;
    private final long assignmentExpiringDays;
    /**
     * By default, a reporting deadline 7 or fewer days away counts as approaching, and an
     * assignment 3 or fewer days from expiry counts as expiring.
     */
    public DeadlinePolicy() { this(7,3); }
    public DeadlinePolicy(long approachingDays, long assignmentExpiringDays) { this.approachingDays=approachingDays; this.assignmentExpiringDays=assignmentExpiringDays; }
    public long getApproachingDays() { return approachingDays; } public long getAssignmentExpiringDays() { return assignmentExpiringDays; }
}
