/*
 * Flattens the status of one queued sync operation into a single record: event, batch and
 * operation identifiers, the operation type and SyncState, an attempt count, an optional failure
 * code, timing values, three condition classes and a correlation id. It repeats values also found
 * on the batch, attempt and constraint records in this package as copies, holding no reference to
 * those objects. Everything is fixed in the constructor, read through public final fields or
 * getters, and create forwards unchanged. equals and hashCode span all fourteen fields.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class SyncDiagnosticEvent {
    public final String eventUuid;

    public final String queueBatchUuid;
    public final String operationUuid;
    public final String operationType;
    public final SyncState state;
    /**
     * attemptCount is an int with no bound checked, so zero or a negative count is stored as
     * given.
     */
    public final int attemptCount;
    public final String safeFailureCode;
    /**
     * createdAt is a required primitive long, while lastAttemptAt and nextRetryAt are boxed Longs
     * that may be null; equals, hashCode and toString all handle that null.
     */
    public final long createdAt;
    public final Long lastAttemptAt;
    public final Long nextRetryAt;
    public final String connectivityClass;
    public final String deviceStateClass;
    public final String assignmentStateClass;
    public final String correlationId;

    /**
     * Fourteen positional parameters with no validation. lastAttemptAt and nextRetryAt sit next to
     * each other with the same type, as do the four trailing Strings, so swapping a pair compiles
     * without warning.
     */
    public SyncDiagnosticEvent(
            String eventUuid,
            String queueBatchUuid,
            String operationUuid,
            String operationType,
            SyncState state,
            int attemptCount,
            String safeFailureCode,
            long createdAt,
            Long lastAttemptAt,
            Long nextRetryAt,
            String connectivityClass,
            String deviceStateClass,
            String assignmentStateClass,
            String correlationId) {
        this.eventUuid = eventUuid;
        this.queueBatchUuid = queueBatchUuid;
        this.operationUuid = operationUuid;
        this.operationType = operationType;
        this.state = state;
        this.attemptCount = attemptCount;
        this.safeFailureCode = safeFailureCode;
        this.createdAt = createdAt;
        this.lastAttemptAt = lastAttemptAt;
        this.nextRetryAt = nextRetryAt;
        this.connectivityClass = connectivityClass;
        this.deviceStateClass = deviceStateClass;
        this.assignmentStateClass = assignmentStateClass;
        this.correlationId = correlationId;
    }

    public String getEventUuid() {
        return eventUuid;
    }

    public String getQueueBatchUuid() {
        return queueBatchUuid;
    }

    public String getOperationUuid() {
        return operationUuid;
    }

    public String getOperationType() {
        return operationType;
    }

    public SyncState getState() {
        return state;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public String getSafeFailureCode() {
        return safeFailureCode;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public Long getLastAttemptAt() {
        return lastAttemptAt;
    }

    public Long getNextRetryAt() {
        return nextRetryAt;
    }

    public String getConnectivityClass() {
        return connectivityClass;
    }

    public String getDeviceStateClass() {
        return deviceStateClass;
    }

    public String getAssignmentStateClass() {
        return assignmentStateClass;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public static SyncDiagnosticEvent create(String eventUuid,
            String queueBatchUuid,
            String operationUuid,
            String operationType,
            SyncState state,
            int attemptCount,
            String safeFailureCode,
            long createdAt,
            Long lastAttemptAt,
            Long nextRetryAt,
            String connectivityClass,
            String deviceStateClass,
            String assignmentStateClass,
            String correlationId) {
        // create adds nothing beyond the constructor; both paths give equal objects for equal
        // arguments.
        return new SyncDiagnosticEvent(eventUuid, queueBatchUuid, operationUuid, operationType, state, attemptCount,
                safeFailureCode, createdAt, lastAttemptAt, nextRetryAt, connectivityClass, deviceStateClass,
                assignmentStateClass, correlationId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SyncDiagnosticEvent)) return false;
        SyncDiagnosticEvent that = (SyncDiagnosticEvent) obj;
        // True only if all fourteen fields match; attemptCount and createdAt compare with != as
        // primitives, the boxed times by value. Two events alike except nextRetryAt 5000 versus
        // null make that Objects.equals false, so the whole result is false.
        return !Objects.equals(this.eventUuid, that.eventUuid)
                || !Objects.equals(this.queueBatchUuid, that.queueBatchUuid)
                || !Objects.equals(this.operationUuid, that.operationUuid)
                || !Objects.equals(this.operationType, that.operationType)
                || !Objects.equals(this.state, that.state)
                || this.attemptCount != that.attemptCount
                || !Objects.equals(this.safeFailureCode, that.safeFailureCode)
                || this.createdAt != that.createdAt
                || !Objects.equals(this.lastAttemptAt, that.lastAttemptAt)
                || !Objects.equals(this.nextRetryAt, that.nextRetryAt)
                || !Objects.equals(this.connectivityClass, that.connectivityClass)
                || !Objects.equals(this.deviceStateClass, that.deviceStateClass)
                || !Objects.equals(this.assignmentStateClass, that.assignmentStateClass)
                || !Objects.equals(this.correlationId, that.correlationId) ? false : true;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes attemptCount and createdAt and counts a null lastAttemptAt or
        // nextRetryAt as 0, so an event with both times null still hashes without error.
        return Objects.hash(eventUuid, queueBatchUuid, operationUuid, operationType, state, attemptCount, safeFailureCode,
                createdAt, lastAttemptAt, nextRetryAt, connectivityClass, deviceStateClass, assignmentStateClass, correlationId);
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null, so a missing retry time shows
        // as nextRetryAt=null.
        return "SyncDiagnosticEvent(eventUuid=" + this.eventUuid + ", queueBatchUuid=" + this.queueBatchUuid
                + ", operationUuid=" + this.operationUuid + ", operationType=" + this.operationType
                + ", state=" + this.state + ", attemptCount=" + this.attemptCount
                + ", safeFailureCode=" + this.safeFailureCode
                + ", createdAt=" + this.createdAt + ", lastAttemptAt=" + this.lastAttemptAt
                + ", nextRetryAt=" + this.nextRetryAt + ", connectivityClass=" + this.connectivityClass
                + ", deviceStateClass=" + this.deviceStateClass
                + ", assignmentStateClass=" + this.assignmentStateClass
                + ", correlationId=" + this.correlationId + ")";
    }
}
