/*
 * Captures one submission as it stood when submitted locally: its identifiers, the content fields,
 * several snapshot fields held as text, two long timestamps, a local state and optional links to a
 * queue batch and an earlier local submission. All thirty fields are final and set only through
 * the constructor or the create factory, so an instance never changes once built. equals compares
 * all thirty fields, hashCode hashes the same thirty in the same order, and toString prints them
 * all, so these three methods and the constructor must be edited together when a field is added or
 * removed.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

/**
 * Final so that equals, which accepts only this exact type through instanceof, stays symmetric; a
 * subclass could otherwise add fields that equals ignores.
 */
public final class LocalSubmissionSnapshot {
    /**
     * Identifier fields are plain Strings; nothing here checks their format or that they are
     * non-null.
     */
    public final String localSubmissionUuid;
    public final String sourceDraftUuid;
    public final String clientSubmissionUuid;
    /**
     * Stored and compared like any other field; this class does not derive it from the other
     * identifiers, so callers supply it.
     */
    public final String idempotencyKey;
    public final String userUuid;
    public final String appointmentUuid;
    public final String organisationUuid;
    public final String deviceUuid;
    public final String assignmentUuid;
    public final String projectUuid;
    public final String activityUuid;
    public final String reportingPeriodUuid;
    /**
     * contribution and unit are both text; the class does not parse contribution as a number or
     * relate it to unit.
     */
    public final String contribution;
    public final String unit;
    /**
     * Free-text content fields, stored as given, including null.
     */
    public final String narrative;
    public final String workCompleted;
    public final String challenges;
    public final String beneficiarySummary;
    /**
     * Each field ending in Snapshot is an opaque String; this class neither parses nor validates
     * it, so its structure is defined wherever it is written or read.
     */
    public final String structuredMeasurementSnapshot;
    public final String locationSnapshot;
    public final String classificationSnapshot;
    public final String attestationSnapshot;
    public final String evidenceRequirementSnapshot;
    /**
     * Attachment identifiers and attachment hashes are two separate Strings; nothing here checks
     * that they describe the same attachments or the same count.
     */
    public final String attachmentUuidSnapshot;
    public final String attachmentHashSnapshot;
    /**
     * The two times are primitive longs, so they can never be null and must always be supplied,
     * with 0 accepted like any other value; equals compares them with != and hashCode boxes them
     * to Long.
     */
    public final long createdAt;
    public final long locallySubmittedAt;
    /**
     * Local state is a free String rather than an enum, so any value is accepted and compared by
     * exact text.
     */
    public final String localState;
    /**
     * queueBatchUuid and supersedesLocalSubmissionUuid are stored as given and may be null; no
     * link to another snapshot or batch is checked here.
     */
    public final String queueBatchUuid;
    public final String supersedesLocalSubmissionUuid;

    /**
     * Assigns each of the thirty arguments to its field with no checks. Twenty-eight are Strings,
     * so swapping two of them, such as narrative and workCompleted, still compiles and stores the
     * values in the wrong fields; callers must keep the declared order.
     */
    public LocalSubmissionSnapshot(String localSubmissionUuid, String sourceDraftUuid, String clientSubmissionUuid, String idempotencyKey, String userUuid, String appointmentUuid, String organisationUuid, String deviceUuid, String assignmentUuid, String projectUuid, String activityUuid, String reportingPeriodUuid, String contribution, String unit, String narrative, String workCompleted, String challenges, String beneficiarySummary, String structuredMeasurementSnapshot, String locationSnapshot, String classificationSnapshot, String attestationSnapshot, String evidenceRequirementSnapshot, String attachmentUuidSnapshot, String attachmentHashSnapshot, long createdAt, long locallySubmittedAt, String localState, String queueBatchUuid, String supersedesLocalSubmissionUuid) {
        this.localSubmissionUuid = localSubmissionUuid;
        this.sourceDraftUuid = sourceDraftUuid;
        this.clientSubmissionUuid = clientSubmissionUuid;
        this.idempotencyKey = idempotencyKey;
        this.userUuid = userUuid;
        this.appointmentUuid = appointmentUuid;
        this.organisationUuid = organisationUuid;
        this.deviceUuid = deviceUuid;
        this.assignmentUuid = assignmentUuid;
        this.projectUuid = projectUuid;
        this.activityUuid = activityUuid;
        this.reportingPeriodUuid = reportingPeriodUuid;
        this.contribution = contribution;
        this.unit = unit;
        this.narrative = narrative;
        this.workCompleted = workCompleted;
        this.challenges = challenges;
        this.beneficiarySummary = beneficiarySummary;
        this.structuredMeasurementSnapshot = structuredMeasurementSnapshot;
        this.locationSnapshot = locationSnapshot;
        this.classificationSnapshot = classificationSnapshot;
        this.attestationSnapshot = attestationSnapshot;
        this.evidenceRequirementSnapshot = evidenceRequirementSnapshot;
        this.attachmentUuidSnapshot = attachmentUuidSnapshot;
        this.attachmentHashSnapshot = attachmentHashSnapshot;
        this.createdAt = createdAt;
        this.locallySubmittedAt = locallySubmittedAt;
        this.localState = localState;
        this.queueBatchUuid = queueBatchUuid;
        this.supersedesLocalSubmissionUuid = supersedesLocalSubmissionUuid;
    }

    /**
     * Each getter returns the field's reference unchanged; since the fields are public and final,
     * reading the getter or the field gives the same value.
     */
    public String getLocalSubmissionUuid() {
        return this.localSubmissionUuid;
    }

    public String getSourceDraftUuid() {
        return this.sourceDraftUuid;
    }

    public String getClientSubmissionUuid() {
        return this.clientSubmissionUuid;
    }

    public String getIdempotencyKey() {
        return this.idempotencyKey;
    }

    public String getUserUuid() {
        return this.userUuid;
    }

    public String getAppointmentUuid() {
        return this.appointmentUuid;
    }

    public String getOrganisationUuid() {
        return this.organisationUuid;
    }

    public String getDeviceUuid() {
        return this.deviceUuid;
    }

    public String getAssignmentUuid() {
        return this.assignmentUuid;
    }

    public String getProjectUuid() {
        return this.projectUuid;
    }

    public String getActivityUuid() {
        return this.activityUuid;
    }

    public String getReportingPeriodUuid() {
        return this.reportingPeriodUuid;
    }

    public String getContribution() {
        return this.contribution;
    }

    public String getUnit() {
        return this.unit;
    }

    public String getNarrative() {
        return this.narrative;
    }

    public String getWorkCompleted() {
        return this.workCompleted;
    }

    public String getChallenges() {
        return this.challenges;
    }

    public String getBeneficiarySummary() {
        return this.beneficiarySummary;
    }

    public String getStructuredMeasurementSnapshot() {
        return this.structuredMeasurementSnapshot;
    }

    public String getLocationSnapshot() {
        return this.locationSnapshot;
    }

    public String getClassificationSnapshot() {
        return this.classificationSnapshot;
    }

    public String getAttestationSnapshot() {
        return this.attestationSnapshot;
    }

    public String getEvidenceRequirementSnapshot() {
        return this.evidenceRequirementSnapshot;
    }

    public String getAttachmentUuidSnapshot() {
        return this.attachmentUuidSnapshot;
    }

    public String getAttachmentHashSnapshot() {
        return this.attachmentHashSnapshot;
    }

    /**
     * Returns the primitive value; unlike the String getters there is no null case here.
     */
    public long getCreatedAt() {
        return this.createdAt;
    }

    public long getLocallySubmittedAt() {
        return this.locallySubmittedAt;
    }

    public String getLocalState() {
        return this.localState;
    }

    public String getQueueBatchUuid() {
        return this.queueBatchUuid;
    }

    public String getSupersedesLocalSubmissionUuid() {
        return this.supersedesLocalSubmissionUuid;
    }

    /**
     * Forwards every argument to the constructor in the same order and adds nothing, so the same
     * argument-order rule applies.
     */
    public static LocalSubmissionSnapshot create(String localSubmissionUuid, String sourceDraftUuid, String clientSubmissionUuid, String idempotencyKey, String userUuid, String appointmentUuid, String organisationUuid, String deviceUuid, String assignmentUuid, String projectUuid, String activityUuid, String reportingPeriodUuid, String contribution, String unit, String narrative, String workCompleted, String challenges, String beneficiarySummary, String structuredMeasurementSnapshot, String locationSnapshot, String classificationSnapshot, String attestationSnapshot, String evidenceRequirementSnapshot, String attachmentUuidSnapshot, String attachmentHashSnapshot, long createdAt, long locallySubmittedAt, String localState, String queueBatchUuid, String supersedesLocalSubmissionUuid) {
        return new LocalSubmissionSnapshot(localSubmissionUuid, sourceDraftUuid, clientSubmissionUuid, idempotencyKey, userUuid, appointmentUuid, organisationUuid, deviceUuid, assignmentUuid, projectUuid, activityUuid, reportingPeriodUuid, contribution, unit, narrative, workCompleted, challenges, beneficiarySummary, structuredMeasurementSnapshot, locationSnapshot, classificationSnapshot, attestationSnapshot, evidenceRequirementSnapshot, attachmentUuidSnapshot, attachmentHashSnapshot, createdAt, locallySubmittedAt, localState, queueBatchUuid, supersedesLocalSubmissionUuid);
    }

    @Override
    public boolean equals(Object other) {
        // Same-reference shortcut that skips the thirty field comparisons.
        if (this == other) {
            return true;
        }
        // Rejects null and every other class, and binds that for the field checks.
        if (!(other instanceof LocalSubmissionSnapshot that)) {
            return false;
        }
        // Returns false at the first mismatching field in declaration order; String fields use
        // Objects.equals, so two nulls match and null never matches a value. The two long fields
        // use !=, so createdAt 1000 against 1001 makes two snapshots unequal even when every
        // String field matches.
        return !(
            !Objects.equals(this.localSubmissionUuid, that.localSubmissionUuid)
                || !Objects.equals(this.sourceDraftUuid, that.sourceDraftUuid)
                || !Objects.equals(this.clientSubmissionUuid, that.clientSubmissionUuid)
                || !Objects.equals(this.idempotencyKey, that.idempotencyKey)
                || !Objects.equals(this.userUuid, that.userUuid)
                || !Objects.equals(this.appointmentUuid, that.appointmentUuid)
                || !Objects.equals(this.organisationUuid, that.organisationUuid)
                || !Objects.equals(this.deviceUuid, that.deviceUuid)
                || !Objects.equals(this.assignmentUuid, that.assignmentUuid)
                || !Objects.equals(this.projectUuid, that.projectUuid)
                || !Objects.equals(this.activityUuid, that.activityUuid)
                || !Objects.equals(this.reportingPeriodUuid, that.reportingPeriodUuid)
                || !Objects.equals(this.contribution, that.contribution)
                || !Objects.equals(this.unit, that.unit)
                || !Objects.equals(this.narrative, that.narrative)
                || !Objects.equals(this.workCompleted, that.workCompleted)
                || !Objects.equals(this.challenges, that.challenges)
                || !Objects.equals(this.beneficiarySummary, that.beneficiarySummary)
                || !Objects.equals(this.structuredMeasurementSnapshot, that.structuredMeasurementSnapshot)
                || !Objects.equals(this.locationSnapshot, that.locationSnapshot)
                || !Objects.equals(this.classificationSnapshot, that.classificationSnapshot)
                || !Objects.equals(this.attestationSnapshot, that.attestationSnapshot)
                || !Objects.equals(this.evidenceRequirementSnapshot, that.evidenceRequirementSnapshot)
                || !Objects.equals(this.attachmentUuidSnapshot, that.attachmentUuidSnapshot)
                || !Objects.equals(this.attachmentHashSnapshot, that.attachmentHashSnapshot)
                || this.createdAt != that.createdAt
                || this.locallySubmittedAt != that.locallySubmittedAt
                || !Objects.equals(this.localState, that.localState)
                || !Objects.equals(this.queueBatchUuid, that.queueBatchUuid)
                || !Objects.equals(this.supersedesLocalSubmissionUuid, that.supersedesLocalSubmissionUuid)
        );
    }

    @Override
    public int hashCode() {
        // Objects.hash puts all thirty values in an array, boxing the two longs, and folds them as
        // 31 times the running value plus each element's hash, starting from 1, with null counted
        // as 0. It covers exactly the fields equals compares, so equal snapshots always give equal
        // hashes.
        return Objects.hash(
            this.localSubmissionUuid,
            this.sourceDraftUuid,
            this.clientSubmissionUuid,
            this.idempotencyKey,
            this.userUuid,
            this.appointmentUuid,
            this.organisationUuid,
            this.deviceUuid,
            this.assignmentUuid,
            this.projectUuid,
            this.activityUuid,
            this.reportingPeriodUuid,
            this.contribution,
            this.unit,
            this.narrative,
            this.workCompleted,
            this.challenges,
            this.beneficiarySummary,
            this.structuredMeasurementSnapshot,
            this.locationSnapshot,
            this.classificationSnapshot,
            this.attestationSnapshot,
            this.evidenceRequirementSnapshot,
            this.attachmentUuidSnapshot,
            this.attachmentHashSnapshot,
            this.createdAt,
            this.locallySubmittedAt,
            this.localState,
            this.queueBatchUuid,
            this.supersedesLocalSubmissionUuid
        );
    }

    @Override
    public String toString() {
        // Lists every field by name in declaration order with its raw value, so the text includes
        // the narrative, the challenges and each snapshot in full and can be long.
        return (
            "LocalSubmissionSnapshot(localSubmissionUuid="
                + this.localSubmissionUuid
                + ", sourceDraftUuid="
                + this.sourceDraftUuid
                + ", clientSubmissionUuid="
                + this.clientSubmissionUuid
                + ", idempotencyKey="
                + this.idempotencyKey
                + ", userUuid="
                + this.userUuid
                + ", appointmentUuid="
                + this.appointmentUuid
                + ", organisationUuid="
                + this.organisationUuid
                + ", deviceUuid="
                + this.deviceUuid
                + ", assignmentUuid="
                + this.assignmentUuid
                + ", projectUuid="
                + this.projectUuid
                + ", activityUuid="
                + this.activityUuid
                + ", reportingPeriodUuid="
                + this.reportingPeriodUuid
                + ", contribution="
                + this.contribution
                + ", unit="
                + this.unit
                + ", narrative="
                + this.narrative
                + ", workCompleted="
                + this.workCompleted
                + ", challenges="
                + this.challenges
                + ", beneficiarySummary="
                + this.beneficiarySummary
                + ", structuredMeasurementSnapshot="
                + this.structuredMeasurementSnapshot
                + ", locationSnapshot="
                + this.locationSnapshot
                + ", classificationSnapshot="
                + this.classificationSnapshot
                + ", attestationSnapshot="
                + this.attestationSnapshot
                + ", evidenceRequirementSnapshot="
                + this.evidenceRequirementSnapshot
                + ", attachmentUuidSnapshot="
                + this.attachmentUuidSnapshot
                + ", attachmentHashSnapshot="
                + this.attachmentHashSnapshot
                + ", createdAt="
                + this.createdAt
                + ", locallySubmittedAt="
                + this.locallySubmittedAt
                + ", localState="
                + this.localState
                + ", queueBatchUuid="
                + this.queueBatchUuid
                + ", supersedesLocalSubmissionUuid="
                + this.supersedesLocalSubmissionUuid
                + ")"
        );
    }
}
