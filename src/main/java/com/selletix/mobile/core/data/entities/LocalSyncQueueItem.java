/*
 * Holds one sync-queue record as an immutable value: every field is public final, set once through
 * the constructor or the create factory, and also readable through a getter of the same name. To
 * change a record, build a new instance from all seventeen arguments and copy the unchanged ones
 * across. Equality, hashing and the text form each cover all seventeen fields, so instances that
 * differ anywhere, even only in updatedAt, are unequal.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

/**
 * Declared final, so the instanceof test in equals never meets a subclass and equality stays
 * symmetric.
 */
public final class LocalSyncQueueItem {
    public final String localUuid;
    public final String operationType;
    public final String entityType;
    public final String entityUuid;
    public final String idempotencyKey;
    public final String dependencyItems;
    public final int attemptCount;
    /**
     * This field and the next two are boxed, so they may hold null, which the constructor stores
     * as given; attemptCount above is a primitive and always holds a number.
     */
    public final Long nextRetryTime;
    public final Long lastAttemptTime;
    public final Integer lastHttpStatus;
    public final String lastSafeErrorCode;
    public final String correlationId;
    public final String serverReceipt;
    public final String conflictReference;
    public final SyncState state;
    public final long createdAt;
    public final long updatedAt;

    /**
     * Stores each argument without checks, so nulls, a negative attemptCount or a createdAt later
     * than updatedAt all pass through. Most parameters are Strings in a fixed order, so swapping
     * two of them compiles and silently mislabels the values.
     */
    public LocalSyncQueueItem(String localUuid, String operationType, String entityType, String entityUuid, String idempotencyKey, String dependencyItems, int attemptCount, Long nextRetryTime, Long lastAttemptTime, Integer lastHttpStatus, String lastSafeErrorCode, String correlationId, String serverReceipt, String conflictReference, SyncState state, long createdAt, long updatedAt) {
        this.localUuid = localUuid;
        this.operationType = operationType;
        this.entityType = entityType;
        this.entityUuid = entityUuid;
        this.idempotencyKey = idempotencyKey;
        this.dependencyItems = dependencyItems;
        this.attemptCount = attemptCount;
        this.nextRetryTime = nextRetryTime;
        this.lastAttemptTime = lastAttemptTime;
        this.lastHttpStatus = lastHttpStatus;
        this.lastSafeErrorCode = lastSafeErrorCode;
        this.correlationId = correlationId;
        this.serverReceipt = serverReceipt;
        this.conflictReference = conflictReference;
        this.state = state;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public String getLocalUuid() {
        return localUuid;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getEntityUuid() {
        return entityUuid;
    }

    public String getIdempotencyKey() {
        return idempotencyKey;
    }

    public String getDependencyItems() {
        return dependencyItems;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public Long getNextRetryTime() {
        return nextRetryTime;
    }

    public Long getLastAttemptTime() {
        return lastAttemptTime;
    }

    public Integer getLastHttpStatus() {
        return lastHttpStatus;
    }

    public String getLastSafeErrorCode() {
        return lastSafeErrorCode;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public String getServerReceipt() {
        return serverReceipt;
    }

    public String getConflictReference() {
        return conflictReference;
    }

    public SyncState getState() {
        return state;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Forwards to the constructor in the same argument order and adds nothing else.
     */
    public static LocalSyncQueueItem create(String localUuid, String operationType, String entityType, String entityUuid, String idempotencyKey, String dependencyItems, int attemptCount, Long nextRetryTime, Long lastAttemptTime, Integer lastHttpStatus, String lastSafeErrorCode, String correlationId, String serverReceipt, String conflictReference, SyncState state, long createdAt, long updatedAt) {
        return new LocalSyncQueueItem(localUuid, operationType, entityType, entityUuid, idempotencyKey, dependencyItems, attemptCount, nextRetryTime, lastAttemptTime, lastHttpStatus, lastSafeErrorCode, correlationId, serverReceipt, conflictReference, state, createdAt, updatedAt);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null argument fails instanceof, so equals(null) returns false instead of throwing.
        if (!(o instanceof LocalSyncQueueItem)) {
            return false;
        }
        LocalSyncQueueItem that = (LocalSyncQueueItem) o;
        // Yields false once any field differs and true only when all seventeen match; reference
        // fields use Objects.equals, so null matches only null. For example, two items alike
        // except for updatedAt, 100 versus 101, make updatedAt != that.updatedAt true, so the
        // result is false.
        return !Objects.equals(localUuid, that.localUuid) || !Objects.equals(operationType, that.operationType) || !Objects.equals(entityType, that.entityType) || !Objects.equals(entityUuid, that.entityUuid) || !Objects.equals(idempotencyKey, that.idempotencyKey) || !Objects.equals(dependencyItems, that.dependencyItems) || attemptCount != that.attemptCount || !Objects.equals(nextRetryTime, that.nextRetryTime) || !Objects.equals(lastAttemptTime, that.lastAttemptTime) || !Objects.equals(lastHttpStatus, that.lastHttpStatus) || !Objects.equals(lastSafeErrorCode, that.lastSafeErrorCode) || !Objects.equals(correlationId, that.correlationId) || !Objects.equals(serverReceipt, that.serverReceipt) || !Objects.equals(conflictReference, that.conflictReference) || !Objects.equals(state, that.state) || createdAt != that.createdAt || updatedAt != that.updatedAt ? false : true;
    }

    @Override
    public int hashCode() {
        // Hashes the same seventeen fields that equals compares, which keeps equal items hashing
        // alike; a field added to one method must be added to the other. Objects.hash boxes the
        // primitives, and a null field contributes 0.
        return Objects.hash(localUuid, operationType, entityType, entityUuid, idempotencyKey, dependencyItems, attemptCount, nextRetryTime, lastAttemptTime, lastHttpStatus, lastSafeErrorCode, correlationId, serverReceipt, conflictReference, state, createdAt, updatedAt);
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with nulls as the text null, so the idempotency
        // key and correlation id appear wherever this string is logged.
        return "LocalSyncQueueItem(localUuid=" + localUuid + ", operationType=" + operationType + ", entityType=" + entityType + ", entityUuid=" + entityUuid + ", idempotencyKey=" + idempotencyKey + ", dependencyItems=" + dependencyItems + ", attemptCount=" + attemptCount + ", nextRetryTime=" + nextRetryTime + ", lastAttemptTime=" + lastAttemptTime + ", lastHttpStatus=" + lastHttpStatus + ", lastSafeErrorCode=" + lastSafeErrorCode + ", correlationId=" + correlationId + ", serverReceipt=" + serverReceipt + ", conflictReference=" + conflictReference + ", state=" + state + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ")";
    }
}
