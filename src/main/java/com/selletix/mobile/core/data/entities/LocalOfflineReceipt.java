/*
 * Holds one immutable snapshot of an offline receipt in twenty values: identifiers for the
 * submission, draft, user, appointment, device, assignment, project and activity, plus attachment
 * details, queue batch, generation time, version, marker and status. Values come in through the
 * constructor or through create, which passes them on unchanged. They are read through the public
 * final fields or through the matching getters. Equality, hashing and the text form each cover all
 * twenty fields, so two receipts compare by value rather than by identity.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

/**
 * Declared final, so no subclass can change equals, and the instanceof test there stays symmetric.
 * Every field is final and holds either a primitive or a String, so an instance cannot change
 * after construction.
 */
public final class LocalOfflineReceipt {
    public final String localReceiptUuid;
    public final String localSubmissionUuid;
    public final String sourceDraftUuid;
    public final String clientSubmissionUuid;
    public final String idempotencyKey;
    public final String userUuid;
    public final String appointmentUuid;
    public final String deviceUuid;
    public final String assignmentUuid;
    public final String projectUuid;
    public final String activityUuid;
    /**
     * Stored exactly as passed. Nothing here derives it from attachmentUuids or attachmentHashes,
     * so whoever builds the receipt has to keep the three in agreement.
     */
    public final int attachmentCount;
    /**
     * This is a single String rather than a list. The caller that builds the receipt decides how
     * several identifiers are packed into it.
     */
    public final String attachmentUuids;
    public final String attachmentHashes;
    public final String localSubmissionState;
    public final String queueBatchUuid;
    /**
     * A plain long with no unit or range check. equals compares it with ==, and Objects.hash boxes
     * it to Long in hashCode.
     */
    public final long generatedAt;
    public final String receiptVersion;
    public final String deviceGeneratedMarker;
    public final String serverReceiptStatus;

    /**
     * Assigns each argument to the field of the same name, with no null, blank or range checks, so
     * a null String is kept as null. Many adjacent parameters are Strings, so swapping two
     * arguments still compiles and silently stores values in the wrong fields.
     */
    public LocalOfflineReceipt(
            String localReceiptUuid,
            String localSubmissionUuid,
            String sourceDraftUuid,
            String clientSubmissionUuid,
            String idempotencyKey,
            String userUuid,
            String appointmentUuid,
            String deviceUuid,
            String assignmentUuid,
            String projectUuid,
            String activityUuid,
            int attachmentCount,
            String attachmentUuids,
            String attachmentHashes,
            String localSubmissionState,
            String queueBatchUuid,
            long generatedAt,
            String receiptVersion,
            String deviceGeneratedMarker,
            String serverReceiptStatus) {
        this.localReceiptUuid = localReceiptUuid;
        this.localSubmissionUuid = localSubmissionUuid;
        this.sourceDraftUuid = sourceDraftUuid;
        this.clientSubmissionUuid = clientSubmissionUuid;
        this.idempotencyKey = idempotencyKey;
        this.userUuid = userUuid;
        this.appointmentUuid = appointmentUuid;
        this.deviceUuid = deviceUuid;
        this.assignmentUuid = assignmentUuid;
        this.projectUuid = projectUuid;
        this.activityUuid = activityUuid;
        this.attachmentCount = attachmentCount;
        this.attachmentUuids = attachmentUuids;
        this.attachmentHashes = attachmentHashes;
        this.localSubmissionState = localSubmissionState;
        this.queueBatchUuid = queueBatchUuid;
        this.generatedAt = generatedAt;
        this.receiptVersion = receiptVersion;
        this.deviceGeneratedMarker = deviceGeneratedMarker;
        this.serverReceiptStatus = serverReceiptStatus;
    }

    public String getLocalReceiptUuid() {
        return this.localReceiptUuid;
    }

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

    public int getAttachmentCount() {
        return this.attachmentCount;
    }

    public String getAttachmentUuids() {
        return this.attachmentUuids;
    }

    public String getAttachmentHashes() {
        return this.attachmentHashes;
    }

    public String getLocalSubmissionState() {
        return this.localSubmissionState;
    }

    public String getQueueBatchUuid() {
        return this.queueBatchUuid;
    }

    public long getGeneratedAt() {
        return this.generatedAt;
    }

    public String getReceiptVersion() {
        return this.receiptVersion;
    }

    public String getDeviceGeneratedMarker() {
        return this.deviceGeneratedMarker;
    }

    public String getServerReceiptStatus() {
        return this.serverReceiptStatus;
    }

    /**
     * Passes all twenty arguments to the constructor in the same order and adds no checks or
     * defaults. Any change to the parameter list has to be made here and in the constructor alike.
     */
    public static LocalOfflineReceipt create(
            String localReceiptUuid,
            String localSubmissionUuid,
            String sourceDraftUuid,
            String clientSubmissionUuid,
            String idempotencyKey,
            String userUuid,
            String appointmentUuid,
            String deviceUuid,
            String assignmentUuid,
            String projectUuid,
            String activityUuid,
            int attachmentCount,
            String attachmentUuids,
            String attachmentHashes,
            String localSubmissionState,
            String queueBatchUuid,
            long generatedAt,
            String receiptVersion,
            String deviceGeneratedMarker,
            String serverReceiptStatus) {
        return new LocalOfflineReceipt(localReceiptUuid, localSubmissionUuid, sourceDraftUuid,
                clientSubmissionUuid, idempotencyKey, userUuid, appointmentUuid, deviceUuid,
                assignmentUuid, projectUuid, activityUuid, attachmentCount, attachmentUuids,
                attachmentHashes, localSubmissionState, queueBatchUuid, generatedAt, receiptVersion,
                deviceGeneratedMarker, serverReceiptStatus);
    }

    @Override
    public boolean equals(Object other) {
        // Returns early for the same instance. The instanceof test that follows also returns false
        // when other is null.
        if (this == other) return true;
        if (!(other instanceof LocalOfflineReceipt)) return false;
        LocalOfflineReceipt receipt = (LocalOfflineReceipt) other;
        // Compares all twenty fields. Objects.equals treats two nulls as equal and a null against
        // a value as unequal, while attachmentCount and generatedAt use ==. For example, two
        // receipts that differ only in generatedAt, 1000 versus 1001, are unequal.
        return Objects.equals(this.localReceiptUuid, receipt.localReceiptUuid)
                && Objects.equals(this.localSubmissionUuid, receipt.localSubmissionUuid)
                && Objects.equals(this.sourceDraftUuid, receipt.sourceDraftUuid)
                && Objects.equals(this.clientSubmissionUuid, receipt.clientSubmissionUuid)
                && Objects.equals(this.idempotencyKey, receipt.idempotencyKey)
                && Objects.equals(this.userUuid, receipt.userUuid)
                && Objects.equals(this.appointmentUuid, receipt.appointmentUuid)
                && Objects.equals(this.deviceUuid, receipt.deviceUuid)
                && Objects.equals(this.assignmentUuid, receipt.assignmentUuid)
                && Objects.equals(this.projectUuid, receipt.projectUuid)
                && Objects.equals(this.activityUuid, receipt.activityUuid)
                && this.attachmentCount == receipt.attachmentCount
                && Objects.equals(this.attachmentUuids, receipt.attachmentUuids)
                && Objects.equals(this.attachmentHashes, receipt.attachmentHashes)
                && Objects.equals(this.localSubmissionState, receipt.localSubmissionState)
                && Objects.equals(this.queueBatchUuid, receipt.queueBatchUuid)
                && this.generatedAt == receipt.generatedAt
                && Objects.equals(this.receiptVersion, receipt.receiptVersion)
                && Objects.equals(this.deviceGeneratedMarker, receipt.deviceGeneratedMarker)
                && Objects.equals(this.serverReceiptStatus, receipt.serverReceiptStatus);
    }

    @Override
    public int hashCode() {
        // Hashes the same twenty fields that equals compares, so equal receipts always get equal
        // hashes. A field added to one of the two methods but not the other would break that
        // pairing in hash-based collections.
        return Objects.hash(localReceiptUuid, localSubmissionUuid, sourceDraftUuid, clientSubmissionUuid,
                idempotencyKey, userUuid, appointmentUuid, deviceUuid, assignmentUuid, projectUuid,
                activityUuid, attachmentCount, attachmentUuids, attachmentHashes,
                localSubmissionState, queueBatchUuid, generatedAt, receiptVersion,
                deviceGeneratedMarker, serverReceiptStatus);
    }

    @Override
    public String toString() {
        // Lists every field by name, including idempotencyKey and the attachment hashes, and
        // prints a null field as the word null.
        return "LocalOfflineReceipt(localReceiptUuid=" + this.localReceiptUuid
                + ", localSubmissionUuid=" + this.localSubmissionUuid
                + ", sourceDraftUuid=" + this.sourceDraftUuid
                + ", clientSubmissionUuid=" + this.clientSubmissionUuid
                + ", idempotencyKey=" + this.idempotencyKey
                + ", userUuid=" + this.userUuid
                + ", appointmentUuid=" + this.appointmentUuid
                + ", deviceUuid=" + this.deviceUuid
                + ", assignmentUuid=" + this.assignmentUuid
                + ", projectUuid=" + this.projectUuid
                + ", activityUuid=" + this.activityUuid
                + ", attachmentCount=" + this.attachmentCount
                + ", attachmentUuids=" + this.attachmentUuids
                + ", attachmentHashes=" + this.attachmentHashes
                + ", localSubmissionState=" + this.localSubmissionState
                + ", queueBatchUuid=" + this.queueBatchUuid
                + ", generatedAt=" + this.generatedAt
                + ", receiptVersion=" + this.receiptVersion
                + ", deviceGeneratedMarker=" + this.deviceGeneratedMarker
                + ", serverReceiptStatus=" + this.serverReceiptStatus
                + ")";
    }
}
