/*
 * Holds one correction draft as an immutable record of eighteen text fields. The fields are set
 * once, either by the constructor or by the static create factory, which passes its arguments on
 * in the same order. Nothing is checked on the way in, so any field may be null or empty.
 * Equality, hashing and the text form all cover every field, so two drafts match only when all
 * eighteen values are equal.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class LocalCorrectionDraft {

    /**
     * Each field is public and final and also has a getter. Since String is immutable, a draft
     * cannot change after construction, so a changed draft needs a new instance.
     */
    public final String correctionLocalUuid;
    public final String originalServerSubmissionUuid;
    public final String originalServerReceiptUuid;
    /**
     * correctsSubmissionUuid is kept apart from originalServerSubmissionUuid. The class never
     * compares them or copies one into the other, so they may differ or both be null.
     */
    public final String correctsSubmissionUuid;
    public final String userUuid;
    public final String appointmentUuid;
    public final String deviceUuid;
    public final String assignmentUuid;
    public final String projectUuid;
    public final String activityUuid;
    public final String reportingPeriodUuid;
    /**
     * correctionVersion and correctionState are free text, not enums or numbers, and no set of
     * allowed values is enforced. Equality compares them as exact strings, so a difference in
     * letter case alone makes two drafts unequal.
     */
    public final String correctionVersion;
    public final String correctionState;
    public final String newDraftUuid;
    public final String newClientSubmissionUuid;
    public final String newIdempotencyKey;
    /**
     * createdAt and updatedAt are strings, not a time type, so they are never parsed or ordered
     * here. Two drafts that differ only in updatedAt are unequal.
     */
    public final String createdAt;
    public final String updatedAt;

    /**
     * Each argument goes to the field in the same position, without checks. Every parameter is a
     * String, so swapping two arguments still compiles and stores the values in the wrong fields.
     */
    public LocalCorrectionDraft(
        String correctionLocalUuid,
        String originalServerSubmissionUuid,
        String originalServerReceiptUuid,
        String correctsSubmissionUuid,
        String userUuid,
        String appointmentUuid,
        String deviceUuid,
        String assignmentUuid,
        String projectUuid,
        String activityUuid,
        String reportingPeriodUuid,
        String correctionVersion,
        String correctionState,
        String newDraftUuid,
        String newClientSubmissionUuid,
        String newIdempotencyKey,
        String createdAt,
        String updatedAt
    ) {
        this.correctionLocalUuid = correctionLocalUuid;
        this.originalServerSubmissionUuid = originalServerSubmissionUuid;
        this.originalServerReceiptUuid = originalServerReceiptUuid;
        this.correctsSubmissionUuid = correctsSubmissionUuid;
        this.userUuid = userUuid;
        this.appointmentUuid = appointmentUuid;
        this.deviceUuid = deviceUuid;
        this.assignmentUuid = assignmentUuid;
        this.projectUuid = projectUuid;
        this.activityUuid = activityUuid;
        this.reportingPeriodUuid = reportingPeriodUuid;
        this.correctionVersion = correctionVersion;
        this.correctionState = correctionState;
        this.newDraftUuid = newDraftUuid;
        this.newClientSubmissionUuid = newClientSubmissionUuid;
        this.newIdempotencyKey = newIdempotencyKey;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public String getCorrectionLocalUuid() {
        return correctionLocalUuid;
    }

    public String getOriginalServerSubmissionUuid() {
        return originalServerSubmissionUuid;
    }

    public String getOriginalServerReceiptUuid() {
        return originalServerReceiptUuid;
    }

    public String getCorrectsSubmissionUuid() {
        return correctsSubmissionUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getAppointmentUuid() {
        return appointmentUuid;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getAssignmentUuid() {
        return assignmentUuid;
    }

    public String getProjectUuid() {
        return projectUuid;
    }

    public String getActivityUuid() {
        return activityUuid;
    }

    public String getReportingPeriodUuid() {
        return reportingPeriodUuid;
    }

    public String getCorrectionVersion() {
        return correctionVersion;
    }

    public String getCorrectionState() {
        return correctionState;
    }

    public String getNewDraftUuid() {
        return newDraftUuid;
    }

    public String getNewClientSubmissionUuid() {
        return newClientSubmissionUuid;
    }

    public String getNewIdempotencyKey() {
        return newIdempotencyKey;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * create takes exactly the constructor's parameters in the same order and just calls it. A
     * change to one signature must be made to the other and to this forwarding call.
     */
    public static LocalCorrectionDraft create(
        String correctionLocalUuid,
        String originalServerSubmissionUuid,
        String originalServerReceiptUuid,
        String correctsSubmissionUuid,
        String userUuid,
        String appointmentUuid,
        String deviceUuid,
        String assignmentUuid,
        String projectUuid,
        String activityUuid,
        String reportingPeriodUuid,
        String correctionVersion,
        String correctionState,
        String newDraftUuid,
        String newClientSubmissionUuid,
        String newIdempotencyKey,
        String createdAt,
        String updatedAt
    ) {
        return new LocalCorrectionDraft(correctionLocalUuid, originalServerSubmissionUuid, originalServerReceiptUuid, correctsSubmissionUuid, userUuid, appointmentUuid, deviceUuid, assignmentUuid, projectUuid, activityUuid, reportingPeriodUuid, correctionVersion, correctionState, newDraftUuid, newClientSubmissionUuid, newIdempotencyKey, createdAt, updatedAt);
    }

    @Override
    public boolean equals(Object other) {
        // Same reference returns true at once, without comparing any field.
        if (this == other) {
            return true;
        }
        // This test also rejects null. Because the class is final, only a LocalCorrectionDraft
        // passes, which keeps equality symmetric.
        if (!(other instanceof LocalCorrectionDraft)) {
            return false;
        }
        LocalCorrectionDraft that = (LocalCorrectionDraft) other;
        // Objects.equals counts two nulls as equal and a null against a value as unequal, so
        // drafts missing the same fields still match. The chain stops at the first field that
        // differs.
        return Objects.equals(this.correctionLocalUuid, that.correctionLocalUuid) && Objects.equals(this.originalServerSubmissionUuid, that.originalServerSubmissionUuid) && Objects.equals(this.originalServerReceiptUuid, that.originalServerReceiptUuid) && Objects.equals(this.correctsSubmissionUuid, that.correctsSubmissionUuid) && Objects.equals(this.userUuid, that.userUuid) && Objects.equals(this.appointmentUuid, that.appointmentUuid) && Objects.equals(this.deviceUuid, that.deviceUuid) && Objects.equals(this.assignmentUuid, that.assignmentUuid) && Objects.equals(this.projectUuid, that.projectUuid) && Objects.equals(this.activityUuid, that.activityUuid) && Objects.equals(this.reportingPeriodUuid, that.reportingPeriodUuid) && Objects.equals(this.correctionVersion, that.correctionVersion) && Objects.equals(this.correctionState, that.correctionState) && Objects.equals(this.newDraftUuid, that.newDraftUuid) && Objects.equals(this.newClientSubmissionUuid, that.newClientSubmissionUuid) && Objects.equals(this.newIdempotencyKey, that.newIdempotencyKey) && Objects.equals(this.createdAt, that.createdAt) && Objects.equals(this.updatedAt, that.updatedAt);
    }

    @Override
    public int hashCode() {
        // Hashes the same eighteen fields as equals, in the same order, so equal drafts get equal
        // hash codes. A new field must be added here, to equals and to toString.
        return Objects.hash(this.correctionLocalUuid, this.originalServerSubmissionUuid, this.originalServerReceiptUuid, this.correctsSubmissionUuid, this.userUuid, this.appointmentUuid, this.deviceUuid, this.assignmentUuid, this.projectUuid, this.activityUuid, this.reportingPeriodUuid, this.correctionVersion, this.correctionState, this.newDraftUuid, this.newClientSubmissionUuid, this.newIdempotencyKey, this.createdAt, this.updatedAt);
    }

    @Override
    public String toString() {
        // Prints every field, including newIdempotencyKey, and writes null fields as the word
        // null.
        return "LocalCorrectionDraft(correctionLocalUuid=" + this.correctionLocalUuid + ", originalServerSubmissionUuid=" + this.originalServerSubmissionUuid + ", originalServerReceiptUuid=" + this.originalServerReceiptUuid + ", correctsSubmissionUuid=" + this.correctsSubmissionUuid + ", userUuid=" + this.userUuid + ", appointmentUuid=" + this.appointmentUuid + ", deviceUuid=" + this.deviceUuid + ", assignmentUuid=" + this.assignmentUuid + ", projectUuid=" + this.projectUuid + ", activityUuid=" + this.activityUuid + ", reportingPeriodUuid=" + this.reportingPeriodUuid + ", correctionVersion=" + this.correctionVersion + ", correctionState=" + this.correctionState + ", newDraftUuid=" + this.newDraftUuid + ", newClientSubmissionUuid=" + this.newClientSubmissionUuid + ", newIdempotencyKey=" + this.newIdempotencyKey + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")";
    }
}
