/*
 * Holds one immutable receipt record as twenty strings, built once through the constructor or the
 * `create` factory that forwards to it, and never changed afterwards. Each value can be read from
 * its public field or through a getter. `equals`, `hashCode` and `toString` each cover all twenty
 * fields in declaration order, so a new field has to be added to all of them, as well as to the
 * constructor and `create`, for equal receipts to keep hashing alike.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

/**
 * Offline cache of a server-accepted Submission receipt.
 */
public final class LocalServerReceipt {
    /**
     * None of the fields is checked or defaulted, so any of them may be null and holds exactly
     * what the caller supplied.
     */
    public final String receiptUuid;
    public final String serverSubmissionUuid;
    public final String clientSubmissionUuid;
    /**
     * The idempotency key is stored and compared like any other field; this class neither
     * generates it nor checks that it is unique.
     */
    public final String idempotencyKey;
    public final String localSubmissionUuid;
    public final String userUuid;
    public final String appointmentUuid;
    public final String deviceUuid;
    public final String assignmentUuid;
    public final String projectUuid;
    public final String activityUuid;
    /**
     * The evidence identifiers and hashes are each one String rather than a collection, so any
     * joined form is compared and hashed as a whole. A different order or separator makes two
     * receipts unequal.
     */
    public final String evidenceUuids;
    public final String evidenceHashes;
    public final String serverObjectUuid;
    /**
     * The received time is kept as text, so `equals` compares it character by character rather
     * than as an instant; the same moment written in two formats does not match.
     */
    public final String receivedAt;
    public final String submissionState;
    public final String correlationId;
    public final String receiptVersion;
    public final String integrityToken;
    public final String displayMarker;

    /**
     * Every one of the twenty parameters is a String, so any reordering of arguments compiles
     * without warning and silently stores values in the wrong fields. The order must stay
     * identical to `create` and the field list.
     */
    public LocalServerReceipt(
            String receiptUuid,
            String serverSubmissionUuid,
            String clientSubmissionUuid,
            String idempotencyKey,
            String localSubmissionUuid,
            String userUuid,
            String appointmentUuid,
            String deviceUuid,
            String assignmentUuid,
            String projectUuid,
            String activityUuid,
            String evidenceUuids,
            String evidenceHashes,
            String serverObjectUuid,
            String receivedAt,
            String submissionState,
            String correlationId,
            String receiptVersion,
            String integrityToken,
            String displayMarker
    ) {
        this.receiptUuid = receiptUuid;
        this.serverSubmissionUuid = serverSubmissionUuid;
        this.clientSubmissionUuid = clientSubmissionUuid;
        this.idempotencyKey = idempotencyKey;
        this.localSubmissionUuid = localSubmissionUuid;
        this.userUuid = userUuid;
        this.appointmentUuid = appointmentUuid;
        this.deviceUuid = deviceUuid;
        this.assignmentUuid = assignmentUuid;
        this.projectUuid = projectUuid;
        this.activityUuid = activityUuid;
        this.evidenceUuids = evidenceUuids;
        this.evidenceHashes = evidenceHashes;
        this.serverObjectUuid = serverObjectUuid;
        this.receivedAt = receivedAt;
        this.submissionState = submissionState;
        this.correlationId = correlationId;
        this.receiptVersion = receiptVersion;
        this.integrityToken = integrityToken;
        this.displayMarker = displayMarker;
    }

    public String getReceiptUuid() {
        return receiptUuid;
    }

    public String getServerSubmissionUuid() {
        return serverSubmissionUuid;
    }

    public String getClientSubmissionUuid() {
        return clientSubmissionUuid;
    }

    public String getIdempotencyKey() {
        return idempotencyKey;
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

    public String getEvidenceUuids() {
        return evidenceUuids;
    }

    public String getEvidenceHashes() {
        return evidenceHashes;
    }

    public String getServerObjectUuid() {
        return serverObjectUuid;
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    public String getSubmissionState() {
        return submissionState;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public String getReceiptVersion() {
        return receiptVersion;
    }

    public String getIntegrityToken() {
        return integrityToken;
    }

    public String getDisplayMarker() {
        return displayMarker;
    }

    /**
     * Passes each argument straight through, in the same order, to the constructor, with no
     * defaults or checks, so it is equivalent to calling `new`. Its parameter list must change
     * whenever the constructor's does.
     */
    public static LocalServerReceipt create(
            String receiptUuid,
            String serverSubmissionUuid,
            String clientSubmissionUuid,
            String idempotencyKey,
            String localSubmissionUuid,
            String userUuid,
            String appointmentUuid,
            String deviceUuid,
            String assignmentUuid,
            String projectUuid,
            String activityUuid,
            String evidenceUuids,
            String evidenceHashes,
            String serverObjectUuid,
            String receivedAt,
            String submissionState,
            String correlationId,
            String receiptVersion,
            String integrityToken,
            String displayMarker
    ) {
        return new LocalServerReceipt(
                receiptUuid,
                serverSubmissionUuid,
                clientSubmissionUuid,
                idempotencyKey,
                localSubmissionUuid,
                userUuid,
                appointmentUuid,
                deviceUuid,
                assignmentUuid,
                projectUuid,
                activityUuid,
                evidenceUuids,
                evidenceHashes,
                serverObjectUuid,
                receivedAt,
                submissionState,
                correlationId,
                receiptVersion,
                integrityToken,
                displayMarker
        );
    }

    @Override
    public boolean equals(Object other) {
        // An object is always equal to itself, so no field comparison is needed.
        if (this == other) {
            return true;
        }
        // Returns false for null as well as for other types, since `instanceof` is false for null.
        // The class is final, so no subclass can make equality asymmetric.
        if (!(other instanceof LocalServerReceipt)) {
            return false;
        }
        LocalServerReceipt that = (LocalServerReceipt) other;
        // All twenty fields must match, including `receivedAt`, `correlationId` and
        // `receiptVersion`, so two receipts for the same submission that differ in any of them are
        // unequal. `Objects.equals` treats two nulls as equal, and the chain stops at the first
        // mismatch.
        return Objects.equals(receiptUuid, that.receiptUuid) &&
                Objects.equals(serverSubmissionUuid, that.serverSubmissionUuid) &&
                Objects.equals(clientSubmissionUuid, that.clientSubmissionUuid) &&
                Objects.equals(idempotencyKey, that.idempotencyKey) &&
                Objects.equals(localSubmissionUuid, that.localSubmissionUuid) &&
                Objects.equals(userUuid, that.userUuid) &&
                Objects.equals(appointmentUuid, that.appointmentUuid) &&
                Objects.equals(deviceUuid, that.deviceUuid) &&
                Objects.equals(assignmentUuid, that.assignmentUuid) &&
                Objects.equals(projectUuid, that.projectUuid) &&
                Objects.equals(activityUuid, that.activityUuid) &&
                Objects.equals(evidenceUuids, that.evidenceUuids) &&
                Objects.equals(evidenceHashes, that.evidenceHashes) &&
                Objects.equals(serverObjectUuid, that.serverObjectUuid) &&
                Objects.equals(receivedAt, that.receivedAt) &&
                Objects.equals(submissionState, that.submissionState) &&
                Objects.equals(correlationId, that.correlationId) &&
                Objects.equals(receiptVersion, that.receiptVersion) &&
                Objects.equals(integrityToken, that.integrityToken) &&
                Objects.equals(displayMarker, that.displayMarker);
    }

    @Override
    public int hashCode() {
        // Covers exactly the fields `equals` compares, which keeps equal receipts at equal hash
        // codes. `Objects.hash` folds the values left to right as result * 31 + element hash,
        // starting from 1 and counting null as 0, so field order changes the result.
        return Objects.hash(
                receiptUuid,
                serverSubmissionUuid,
                clientSubmissionUuid,
                idempotencyKey,
                localSubmissionUuid,
                userUuid,
                appointmentUuid,
                deviceUuid,
                assignmentUuid,
                projectUuid,
                activityUuid,
                evidenceUuids,
                evidenceHashes,
                serverObjectUuid,
                receivedAt,
                submissionState,
                correlationId,
                receiptVersion,
                integrityToken,
                displayMarker
        );
    }

    @Override
    public String toString() {
        // Produces `LocalServerReceipt(name=value, ...)` listing every field in declaration order.
        // Null values print as the word null, and the idempotency key and integrity token appear
        // in the output like every other field.
        return "LocalServerReceipt("
                + "receiptUuid=" + receiptUuid
                + ", serverSubmissionUuid=" + serverSubmissionUuid
                + ", clientSubmissionUuid=" + clientSubmissionUuid
                + ", idempotencyKey=" + idempotencyKey
                + ", localSubmissionUuid=" + localSubmissionUuid
                + ", userUuid=" + userUuid
                + ", appointmentUuid=" + appointmentUuid
                + ", deviceUuid=" + deviceUuid
                + ", assignmentUuid=" + assignmentUuid
                + ", projectUuid=" + projectUuid
                + ", activityUuid=" + activityUuid
                + ", evidenceUuids=" + evidenceUuids
                + ", evidenceHashes=" + evidenceHashes
                + ", serverObjectUuid=" + serverObjectUuid
                + ", receivedAt=" + receivedAt
                + ", submissionState=" + submissionState
                + ", correlationId=" + correlationId
                + ", receiptVersion=" + receiptVersion
                + ", integrityToken=" + integrityToken
                + ", displayMarker=" + displayMarker
                + ")";
    }
}
