/*
 * Holds one immutable review-state snapshot as twenty-three strings and two boolean flags. It is
 * built once, through the constructor or the `create` factory that forwards to it, and never
 * changes after that. Each value can be read either from its public field or from its getter.
 * `equals`, `hashCode` and `toString` all walk the same twenty-five fields in the same declaration
 * order, so equal objects always hash alike. Adding, removing or reordering a field therefore
 * means editing the field list, the constructor, `create`, `equals`, `hashCode` and `toString`
 * together.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

/**
 * Latest projected review state for a reviewable Submission.
 */
public final class LocalReviewStatus {
    /**
     * No field is validated or defaulted, so any of the String fields may be null and keeps
     * exactly the value the caller passed in.
     */
    public final String reviewStatusUuid;
    public final String serverSubmissionUuid;
    public final String serverReceiptUuid;
    public final String clientSubmissionUuid;
    public final String localSubmissionUuid;
    public final String userUuid;
    public final String appointmentUuid;
    public final String deviceUuid;
    public final String assignmentUuid;
    public final String projectUuid;
    public final String activityUuid;
    /**
     * The review status is kept as free text rather than a fixed set of values, so `equals`
     * compares it with `String.equals`. A difference in case or spelling alone makes two snapshots
     * unequal.
     */
    public final String reviewStatus;
    public final String reasonCode;
    public final String reviewerComments;
    public final String serverTimestamp;
    /**
     * The version is stored and compared as text, not as a number, so "2" and "02" count as
     * different values in `equals` and `hashCode`.
     */
    public final String latestReviewVersion;
    public final String originalContribution;
    public final String originalNarrative;
    public final String originalChallenges;
    public final String originalMeasurements;
    /**
     * Each evidence field is a single String rather than a collection, so whatever joined form the
     * caller builds is compared and hashed as one value. The same identifiers in a different order
     * or with a different separator make two snapshots unequal.
     */
    public final String evidenceUuids;
    public final String evidenceHashes;
    /**
     * Both flags are primitives, so unlike the String fields they can never be null. `equals`
     * compares them with `==`, and `Objects.hash` boxes them to `Boolean` before hashing.
     */
    public final boolean readOnly;
    public final boolean canCreateCorrection;
    public final String updatedAt;

    /**
     * Arguments are positional and twenty-three of the twenty-five are String, so swapping two
     * adjacent string arguments still compiles and silently stores each value in the wrong field.
     * The parameter order here must stay in step with `create` and with the field declarations.
     */
    public LocalReviewStatus(
            String reviewStatusUuid,
            String serverSubmissionUuid,
            String serverReceiptUuid,
            String clientSubmissionUuid,
            String localSubmissionUuid,
            String userUuid,
            String appointmentUuid,
            String deviceUuid,
            String assignmentUuid,
            String projectUuid,
            String activityUuid,
            String reviewStatus,
            String reasonCode,
            String reviewerComments,
            String serverTimestamp,
            String latestReviewVersion,
            String originalContribution,
            String originalNarrative,
            String originalChallenges,
            String originalMeasurements,
            String evidenceUuids,
            String evidenceHashes,
            boolean readOnly,
            boolean canCreateCorrection,
            String updatedAt
    ) {
        this.reviewStatusUuid = reviewStatusUuid;
        this.serverSubmissionUuid = serverSubmissionUuid;
        this.serverReceiptUuid = serverReceiptUuid;
        this.clientSubmissionUuid = clientSubmissionUuid;
        this.localSubmissionUuid = localSubmissionUuid;
        this.userUuid = userUuid;
        this.appointmentUuid = appointmentUuid;
        this.deviceUuid = deviceUuid;
        this.assignmentUuid = assignmentUuid;
        this.projectUuid = projectUuid;
        this.activityUuid = activityUuid;
        this.reviewStatus = reviewStatus;
        this.reasonCode = reasonCode;
        this.reviewerComments = reviewerComments;
        this.serverTimestamp = serverTimestamp;
        this.latestReviewVersion = latestReviewVersion;
        this.originalContribution = originalContribution;
        this.originalNarrative = originalNarrative;
        this.originalChallenges = originalChallenges;
        this.originalMeasurements = originalMeasurements;
        this.evidenceUuids = evidenceUuids;
        this.evidenceHashes = evidenceHashes;
        this.readOnly = readOnly;
        this.canCreateCorrection = canCreateCorrection;
        this.updatedAt = updatedAt;
    }

    public String getReviewStatusUuid() {
        return reviewStatusUuid;
    }

    public String getServerSubmissionUuid() {
        return serverSubmissionUuid;
    }

    public String getServerReceiptUuid() {
        return serverReceiptUuid;
    }

    public String getClientSubmissionUuid() {
        return clientSubmissionUuid;
    }

    public String getLocalSubmissionUuid() {
        return localSubmissionUuid;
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

    public String getReviewStatus() {
        return reviewStatus;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getReviewerComments() {
        return reviewerComments;
    }

    public String getServerTimestamp() {
        return serverTimestamp;
    }

    public String getLatestReviewVersion() {
        return latestReviewVersion;
    }

    public String getOriginalContribution() {
        return originalContribution;
    }

    public String getOriginalNarrative() {
        return originalNarrative;
    }

    public String getOriginalChallenges() {
        return originalChallenges;
    }

    public String getOriginalMeasurements() {
        return originalMeasurements;
    }

    public String getEvidenceUuids() {
        return evidenceUuids;
    }

    public String getEvidenceHashes() {
        return evidenceHashes;
    }

    /**
     * Uses a `get` prefix rather than `is` for a boolean, and returns the same value as the public
     * `readOnly` field.
     */
    public boolean getReadOnly() {
        return readOnly;
    }

    public boolean getCanCreateCorrection() {
        return canCreateCorrection;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Forwards every argument unchanged and in the same order to the constructor, adding no
     * defaults and no checks, so it behaves exactly like calling `new` directly. Any change to the
     * constructor's parameter list must be repeated here, or same-typed values would land in the
     * wrong fields.
     */
    public static LocalReviewStatus create(
            String reviewStatusUuid,
            String serverSubmissionUuid,
            String serverReceiptUuid,
            String clientSubmissionUuid,
            String localSubmissionUuid,
            String userUuid,
            String appointmentUuid,
            String deviceUuid,
            String assignmentUuid,
            String projectUuid,
            String activityUuid,
            String reviewStatus,
            String reasonCode,
            String reviewerComments,
            String serverTimestamp,
            String latestReviewVersion,
            String originalContribution,
            String originalNarrative,
            String originalChallenges,
            String originalMeasurements,
            String evidenceUuids,
            String evidenceHashes,
            boolean readOnly,
            boolean canCreateCorrection,
            String updatedAt
    ) {
        return new LocalReviewStatus(
                reviewStatusUuid,
                serverSubmissionUuid,
                serverReceiptUuid,
                clientSubmissionUuid,
                localSubmissionUuid,
                userUuid,
                appointmentUuid,
                deviceUuid,
                assignmentUuid,
                projectUuid,
                activityUuid,
                reviewStatus,
                reasonCode,
                reviewerComments,
                serverTimestamp,
                latestReviewVersion,
                originalContribution,
                originalNarrative,
                originalChallenges,
                originalMeasurements,
                evidenceUuids,
                evidenceHashes,
                readOnly,
                canCreateCorrection,
                updatedAt
        );
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut: an object is always equal to itself without comparing any field.
        if (this == other) {
            return true;
        }
        // The `instanceof` test also returns false for a null argument, so `equals(null)` is false
        // without a separate check. Because the class is final, no subclass can make the
        // comparison asymmetric.
        if (!(other instanceof LocalReviewStatus)) {
            return false;
        }
        LocalReviewStatus that = (LocalReviewStatus) other;
        // All twenty-five fields must match, including `updatedAt` and `serverTimestamp`. Two
        // snapshots of the same review that differ only in when they were written are therefore
        // not equal. `Objects.equals` treats two nulls as equal and a null against a non-null as
        // unequal. The `&&` chain stops at the first field that differs.
        return Objects.equals(reviewStatusUuid, that.reviewStatusUuid) &&
                Objects.equals(serverSubmissionUuid, that.serverSubmissionUuid) &&
                Objects.equals(serverReceiptUuid, that.serverReceiptUuid) &&
                Objects.equals(clientSubmissionUuid, that.clientSubmissionUuid) &&
                Objects.equals(localSubmissionUuid, that.localSubmissionUuid) &&
                Objects.equals(userUuid, that.userUuid) &&
                Objects.equals(appointmentUuid, that.appointmentUuid) &&
                Objects.equals(deviceUuid, that.deviceUuid) &&
                Objects.equals(assignmentUuid, that.assignmentUuid) &&
                Objects.equals(projectUuid, that.projectUuid) &&
                Objects.equals(activityUuid, that.activityUuid) &&
                Objects.equals(reviewStatus, that.reviewStatus) &&
                Objects.equals(reasonCode, that.reasonCode) &&
                Objects.equals(reviewerComments, that.reviewerComments) &&
                Objects.equals(serverTimestamp, that.serverTimestamp) &&
                Objects.equals(latestReviewVersion, that.latestReviewVersion) &&
                Objects.equals(originalContribution, that.originalContribution) &&
                Objects.equals(originalNarrative, that.originalNarrative) &&
                Objects.equals(originalChallenges, that.originalChallenges) &&
                Objects.equals(originalMeasurements, that.originalMeasurements) &&
                Objects.equals(evidenceUuids, that.evidenceUuids) &&
                Objects.equals(evidenceHashes, that.evidenceHashes) &&
                readOnly == that.readOnly &&
                canCreateCorrection == that.canCreateCorrection &&
                Objects.equals(updatedAt, that.updatedAt);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields `equals` compares, so equal snapshots give equal hash codes,
        // as hash-based collections require. `Objects.hash` starts from 1 and, for each value in
        // order, multiplies the running result by 31 and adds that value's hash, with null adding
        // 0. Field order therefore affects the result.
        return Objects.hash(
                reviewStatusUuid,
                serverSubmissionUuid,
                serverReceiptUuid,
                clientSubmissionUuid,
                localSubmissionUuid,
                userUuid,
                appointmentUuid,
                deviceUuid,
                assignmentUuid,
                projectUuid,
                activityUuid,
                reviewStatus,
                reasonCode,
                reviewerComments,
                serverTimestamp,
                latestReviewVersion,
                originalContribution,
                originalNarrative,
                originalChallenges,
                originalMeasurements,
                evidenceUuids,
                evidenceHashes,
                readOnly,
                canCreateCorrection,
                updatedAt
        );
    }

    @Override
    public String toString() {
        // Produces `LocalReviewStatus(name=value, ...)` with every field in declaration order.
        // Null fields print as the word null and the flags as true or false, so free-text fields
        // such as reviewer comments and the original narrative appear in full.
        return "LocalReviewStatus("
                + "reviewStatusUuid=" + reviewStatusUuid
                + ", serverSubmissionUuid=" + serverSubmissionUuid
                + ", serverReceiptUuid=" + serverReceiptUuid
                + ", clientSubmissionUuid=" + clientSubmissionUuid
                + ", localSubmissionUuid=" + localSubmissionUuid
                + ", userUuid=" + userUuid
                + ", appointmentUuid=" + appointmentUuid
                + ", deviceUuid=" + deviceUuid
                + ", assignmentUuid=" + assignmentUuid
                + ", projectUuid=" + projectUuid
                + ", activityUuid=" + activityUuid
                + ", reviewStatus=" + reviewStatus
                + ", reasonCode=" + reasonCode
                + ", reviewerComments=" + reviewerComments
                + ", serverTimestamp=" + serverTimestamp
                + ", latestReviewVersion=" + latestReviewVersion
                + ", originalContribution=" + originalContribution
                + ", originalNarrative=" + originalNarrative
                + ", originalChallenges=" + originalChallenges
                + ", originalMeasurements=" + originalMeasurements
                + ", evidenceUuids=" + evidenceUuids
                + ", evidenceHashes=" + evidenceHashes
                + ", readOnly=" + readOnly
                + ", canCreateCorrection=" + canCreateCorrection
                + ", updatedAt=" + updatedAt
                + ")";
    }
}
