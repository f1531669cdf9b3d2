/*
 * Records one attempt to sync a queue item: which item, when it was tried, and an optional error
 * code and HTTP status. The five fields are final and are set through the constructor or create,
 * and equals, hashCode and toString all cover the same five fields.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class LocalSyncAttempt {
    public final String uuid;
    public final String queueItemUuid;
    public final long attemptedAt;
    public final String safeErrorCode;
    /**
     * Boxed Integer, so an attempt with no HTTP status can hold null, while attemptedAt is a
     * primitive long that always holds a value.
     */
    public final Integer httpStatus;

    public LocalSyncAttempt(String uuid, String queueItemUuid, long attemptedAt, String safeErrorCode, Integer httpStatus) {
        this.uuid = uuid;
        this.queueItemUuid = queueItemUuid;
        this.attemptedAt = attemptedAt;
        this.safeErrorCode = safeErrorCode;
        this.httpStatus = httpStatus;
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getQueueItemUuid() {
        return this.queueItemUuid;
    }

    public long getAttemptedAt() {
        return this.attemptedAt;
    }

    public String getSafeErrorCode() {
        return this.safeErrorCode;
    }

    public Integer getHttpStatus() {
        return this.httpStatus;
    }

    public static LocalSyncAttempt create(String uuid, String queueItemUuid, long attemptedAt, String safeErrorCode, Integer httpStatus) {
        return new LocalSyncAttempt(uuid, queueItemUuid, attemptedAt, safeErrorCode, httpStatus);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalSyncAttempt that)) {
            return false;
        }
        // httpStatus goes through Objects.equals rather than ==, so two attempts with status 500,
        // outside the small cached Integer range, still compare equal by value; null equals only
        // null.
        return !(!Objects.equals(this.uuid, that.uuid) || !Objects.equals(this.queueItemUuid, that.queueItemUuid) || this.attemptedAt != that.attemptedAt || !Objects.equals(this.safeErrorCode, that.safeErrorCode) || !Objects.equals(this.httpStatus, that.httpStatus));
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares; the long and the Integer are boxed,
        // and a null status contributes 0.
        return Objects.hash(this.uuid, this.queueItemUuid, this.attemptedAt, this.safeErrorCode, this.httpStatus);
    }

    @Override
    public String toString() {
        return (
            "LocalSyncAttempt(uuid="
                + this.uuid
                + ", queueItemUuid="
                + this.queueItemUuid
                + ", attemptedAt="
                + this.attemptedAt
                + ", safeErrorCode="
                + this.safeErrorCode
                + ", httpStatus="
                + this.httpStatus
                + ")"
        );
    }
}
