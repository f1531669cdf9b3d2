/*
 * Holds one sync operation as an immutable snapshot: identifiers linking it to a batch, user,
 * appointment, device and assignment, its SyncState, network requirement flags, attempt and retry
 * bookkeeping, and timestamps. Every field is public and final and is set once by the constructor
 * or by create, so any change means building a new instance rather than mutating this one.
 * Equality, hashing and toString each cover all eighteen fields, so two snapshots of the same
 * operation are unequal as soon as any counter or timestamp differs.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class SyncOperation {
    public final String operationUuid;

    public final String batchUuid;

    public final String operationType;

    /**
     * Typed as the SyncState enum, unlike operationType, which is a free string that is not
     * checked against any fixed set of values.
     */
    public final SyncState state;

    public final String idempotencyKey;

    public final String userUuid;

    public final String appointmentUuid;

    public final String deviceUuid;

    public final String assignmentUuid;

    public final boolean requiresConnectivity;

    public final boolean requiresUnmetered;

    /**
     * Stored as given with no range check, so zero or a negative count is accepted; equals
     * compares it exactly, so the same operation before and after an attempt gives unequal
     * objects.
     */
    public final int attemptCount;

    /**
     * These two times are boxed Longs and may be null, unlike createdAt and updatedAt; equals uses
     * Objects.equals, so null matches only null and boxed values compare by number, not by
     * identity.
     */
    public final Long lastAttemptAt;

    public final Long nextRetryAt;

    public final String safeFailureCode;

    public final String correlationId;

    public final long createdAt;

    public final long updatedAt;

    /**
     * Assigns each argument unchanged, with no null checks or validation, so callers are
     * responsible for keeping state, counts and timestamps consistent.
     */
    public SyncOperation(
            String operationUuid,
            String batchUuid,
            String operationType,
            SyncState state,
            String idempotencyKey,
            String userUuid,
            String appointmentUuid,
            String deviceUuid,
            String assignmentUuid,
            boolean requiresConnectivity,
            boolean requiresUnmetered,
            int attemptCount,
            Long lastAttemptAt,
            Long nextRetryAt,
            String safeFailureCode,
            String correlationId,
            long createdAt,
            long updatedAt
    ) {
        this.operationUuid = operationUuid;
        this.batchUuid = batchUuid;
        this.operationType = operationType;
        this.state = state;
        this.idempotencyKey = idempotencyKey;
        this.userUuid = userUuid;
        this.appointmentUuid = appointmentUuid;
        this.deviceUuid = deviceUuid;
        this.assignmentUuid = assignmentUuid;
        this.requiresConnectivity = requiresConnectivity;
        this.requiresUnmetered = requiresUnmetered;
        this.attemptCount = attemptCount;
        this.lastAttemptAt = lastAttemptAt;
        this.nextRetryAt = nextRetryAt;
        this.safeFailureCode = safeFailureCode;
        this.correlationId = correlationId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public String getOperationUuid() { return operationUuid; }
    public String getBatchUuid() { return batchUuid; }
    public String getOperationType() { return operationType; }
    public SyncState getState() { return state; }
    public String getIdempotencyKey() { return idempotencyKey; }
    public String getUserUuid() { return userUuid; }
    public String getAppointmentUuid() { return appointmentUuid; }
    public String getDeviceUuid() { return deviceUuid; }
    public String getAssignmentUuid() { return assignmentUuid; }
    public boolean getRequiresConnectivity() { return requiresConnectivity; }
    public boolean getRequiresUnmetered() { return requiresUnmetered; }
    public int getAttemptCount() { return attemptCount; }
    public Long getLastAttemptAt() { return lastAttemptAt; }
    public Long getNextRetryAt() { return nextRetryAt; }
    public String getSafeFailureCode() { return safeFailureCode; }
    public String getCorrelationId() { return correlationId; }
    public long getCreatedAt() { return createdAt; }
    public long getUpdatedAt() { return updatedAt; }

    /**
     * Takes the same eighteen arguments in the same order and passes them straight to the
     * constructor; swapping two adjacent String arguments still compiles, so argument order
     * matters at every call site.
     */
    public static SyncOperation create(String operationUuid, String batchUuid, String operationType, SyncState state, String idempotencyKey, String userUuid, String appointmentUuid, String deviceUuid, String assignmentUuid, boolean requiresConnectivity, boolean requiresUnmetered, int attemptCount, Long lastAttemptAt, Long nextRetryAt, String safeFailureCode, String correlationId, long createdAt, long updatedAt) {
        return new SyncOperation(operationUuid, batchUuid, operationType, state, idempotencyKey, userUuid, appointmentUuid, deviceUuid, assignmentUuid, requiresConnectivity, requiresUnmetered, attemptCount, lastAttemptAt, nextRetryAt, safeFailureCode, correlationId, createdAt, updatedAt);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SyncOperation)) return false;
        final SyncOperation that = (SyncOperation) other;
        // Compares every field, including attemptCount and updatedAt, so this is full-value
        // equality rather than identity by operationUuid; two instances with the same
        // operationUuid but different updatedAt are unequal.
        return Objects.equals(operationUuid, that.operationUuid) && Objects.equals(batchUuid, that.batchUuid) && Objects.equals(operationType, that.operationType) && Objects.equals(state, that.state) && Objects.equals(idempotencyKey, that.idempotencyKey) && Objects.equals(userUuid, that.userUuid) && Objects.equals(appointmentUuid, that.appointmentUuid) && Objects.equals(deviceUuid, that.deviceUuid) && Objects.equals(assignmentUuid, that.assignmentUuid) && requiresConnectivity == that.requiresConnectivity && requiresUnmetered == that.requiresUnmetered && attemptCount == that.attemptCount && Objects.equals(lastAttemptAt, that.lastAttemptAt) && Objects.equals(nextRetryAt, that.nextRetryAt) && Objects.equals(safeFailureCode, that.safeFailureCode) && Objects.equals(correlationId, that.correlationId) && createdAt == that.createdAt && updatedAt == that.updatedAt;
    }

    @Override
    public int hashCode() {
        // Hashes the same eighteen fields that equals compares, so equal objects always get equal
        // hash codes; Objects.hash boxes the primitives into a new varargs array on each call.
        return Objects.hash(operationUuid,batchUuid,operationType,state,idempotencyKey,userUuid,appointmentUuid,deviceUuid,assignmentUuid,requiresConnectivity,requiresUnmetered,attemptCount,lastAttemptAt,nextRetryAt,safeFailureCode,correlationId,createdAt,updatedAt);
    }

    @Override
    public String toString() {
        // Prints every field by name, including idempotencyKey, userUuid and correlationId, so any
        // log that receives this string receives those values as well.
        return "SyncOperation(operationUuid=" + operationUuid + ", batchUuid=" + batchUuid + ", operationType=" + operationType + ", state=" + state + ", idempotencyKey=" + idempotencyKey + ", userUuid=" + userUuid + ", appointmentUuid=" + appointmentUuid + ", deviceUuid=" + deviceUuid + ", assignmentUuid=" + assignmentUuid + ", requiresConnectivity=" + requiresConnectivity + ", requiresUnmetered=" + requiresUnmetered + ", attemptCount=" + attemptCount + ", lastAttemptAt=" + lastAttemptAt + ", nextRetryAt=" + nextRetryAt + ", safeFailureCode=" + safeFailureCode + ", correlationId=" + correlationId + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ")";
    }
}
