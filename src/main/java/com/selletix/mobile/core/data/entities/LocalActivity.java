/*
 * Holds one activity record as an immutable value of ten strings: its own and its project's
 * identifiers, the title, the source version and etag, the reporting period, two status values,
 * and the update and deadline times. Instances are built by the constructor or by the equivalent
 * static create method, and equals, hashCode and toString each cover all ten fields.
 */
package com.selletix.mobile.core.data.entities;

public final class LocalActivity {
    public final String canonicalUuid;
    public final String projectUuid;
    public final String title;
    public final String sourceVersion;
    /**
     * The version and the etag are kept as plain strings. Two activities that differ only in etag
     * compare unequal.
     */
    public final String etag;
    public final String reportingPeriod;
    public final String lifecycleStatus;
    public final String assignmentStatus;
    /**
     * The update and deadline times are never parsed. Equality compares their text, so the same
     * moment written in two formats makes two activities unequal, and nothing here orders them by
     * time.
     */
    public final String updatedAt;
    public final String deadlineAt;

    /**
     * All ten parameters are Strings, so an argument passed in the wrong position still compiles;
     * they must follow the order of the fields.
     */
    public LocalActivity(
        String canonicalUuid,
        String projectUuid,
        String title,
        String sourceVersion,
        String etag,
        String reportingPeriod,
        String lifecycleStatus,
        String assignmentStatus,
        String updatedAt,
        String deadlineAt
    ) { this.canonicalUuid = canonicalUuid; this.projectUuid = projectUuid; this.title = title; this.sourceVersion = sourceVersion; this.etag = etag; this.reportingPeriod = reportingPeriod; this.lifecycleStatus = lifecycleStatus; this.assignmentStatus = assignmentStatus; this.updatedAt = updatedAt; this.deadlineAt = deadlineAt; }
    public String getCanonicalUuid() { return this.canonicalUuid; }
    public String getProjectUuid() { return this.projectUuid; }
    public String getTitle() { return this.title; }
    public String getSourceVersion() { return this.sourceVersion; }
    public String getEtag() { return this.etag; }
    public String getReportingPeriod() { return this.reportingPeriod; }
    public String getLifecycleStatus() { return this.lifecycleStatus; }
    public String getAssignmentStatus() { return this.assignmentStatus; }
    public String getUpdatedAt() { return this.updatedAt; }
    public String getDeadlineAt() { return this.deadlineAt; }
    /**
     * Forwards every argument unchanged to the constructor.
     */
    public static LocalActivity create(
        String canonicalUuid,
        String projectUuid,
        String title,
        String sourceVersion,
        String etag,
        String reportingPeriod,
        String lifecycleStatus,
        String assignmentStatus,
        String updatedAt,
        String deadlineAt
    ) {
        return new LocalActivity(canonicalUuid, projectUuid, title, sourceVersion, etag, reportingPeriod, lifecycleStatus, assignmentStatus, updatedAt, deadlineAt);
    }
    /**
     * Every field goes through Objects.equals, so null matches only null and an empty string
     * matches only an empty string. An activity with the same canonicalUuid but a different title
     * is unequal.
     */
    @Override public boolean equals(Object other) { if (this == other) { return true; } if (!(other instanceof LocalActivity)) { return false; } LocalActivity that = (LocalActivity) other; return java.util.Objects.equals(this.canonicalUuid, that.canonicalUuid) && java.util.Objects.equals(this.projectUuid, that.projectUuid) && java.util.Objects.equals(this.title, that.title) && java.util.Objects.equals(this.sourceVersion, that.sourceVersion) && java.util.Objects.equals(this.etag, that.etag) && java.util.Objects.equals(this.reportingPeriod, that.reportingPeriod) && java.util.Objects.equals(this.lifecycleStatus, that.lifecycleStatus) && java.util.Objects.equals(this.assignmentStatus, that.assignmentStatus) && java.util.Objects.equals(this.updatedAt, that.updatedAt) && java.util.Objects.equals(this.deadlineAt, that.deadlineAt); }
    /**
     * Lists the fields in the same order as equals. Keep the two in step so that equal activities
     * always hash alike.
     */
    @Override public int hashCode() { return java.util.Objects.hash(this.canonicalUuid, this.projectUuid, this.title, this.sourceVersion, this.etag, this.reportingPeriod, this.lifecycleStatus, this.assignmentStatus, this.updatedAt, this.deadlineAt); }
    @Override public String toString() { return "LocalActivity(canonicalUuid=" + this.canonicalUuid + ", projectUuid=" + this.projectUuid + ", title=" + this.title + ", sourceVersion=" + this.sourceVersion + ", etag=" + this.etag + ", reportingPeriod=" + this.reportingPeriod + ", lifecycleStatus=" + this.lifecycleStatus + ", assignmentStatus=" + this.assignmentStatus + ", updatedAt=" + this.updatedAt + ", deadlineAt=" + this.deadlineAt + ")"; }
}
