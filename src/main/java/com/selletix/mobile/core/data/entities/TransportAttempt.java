/*
 * Holds the immutable record of one transport attempt against a local upload session: which
 * operation was tried, its result state, an optional failure code, HTTP status and retry delay,
 * and when the attempt happened. Instances are built once through the constructor or create and
 * compared on every field, so each attempt is a separate value rather than a row that gets
 * updated.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class TransportAttempt {
    public final String attemptUuid;

    public final String localUploadSessionUuid;

    /**
     * operation and resultState are plain strings, not SyncState values, so no fixed set of values
     * is enforced here.
     */
    public final String operation;

    public final String resultState;

    public final String safeFailureCode;

    /**
     * Boxed so it may be null; nothing here derives it from resultState or safeFailureCode, or
     * derives those from it.
     */
    public final Integer httpStatus;

    /**
     * A nullable Long whose only unit hint is the Millis suffix; nothing here checks that it is
     * non-negative.
     */
    public final Long retryAfterMillis;

    public final long attemptedAt;

    public TransportAttempt(
            String attemptUuid,
            String localUploadSessionUuid,
            String operation,
            String resultState,
            String safeFailureCode,
            Integer httpStatus,
            Long retryAfterMillis,
            long attemptedAt
    ) {
        this.attemptUuid = attemptUuid;
        this.localUploadSessionUuid = localUploadSessionUuid;
        this.operation = operation;
        this.resultState = resultState;
        this.safeFailureCode = safeFailureCode;
        this.httpStatus = httpStatus;
        this.retryAfterMillis = retryAfterMillis;
        this.attemptedAt = attemptedAt;
    }

    public String getAttemptUuid() { return attemptUuid; }
    public String getLocalUploadSessionUuid() { return localUploadSessionUuid; }
    public String getOperation() { return operation; }
    public String getResultState() { return resultState; }
    public String getSafeFailureCode() { return safeFailureCode; }
    public Integer getHttpStatus() { return httpStatus; }
    public Long getRetryAfterMillis() { return retryAfterMillis; }
    public long getAttemptedAt() { return attemptedAt; }

    public static TransportAttempt create(String attemptUuid, String localUploadSessionUuid, String operation, String resultState, String safeFailureCode, Integer httpStatus, Long retryAfterMillis, long attemptedAt) {
        return new TransportAttempt(attemptUuid, localUploadSessionUuid, operation, resultState, safeFailureCode, httpStatus, retryAfterMillis, attemptedAt);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TransportAttempt)) return false;
        final TransportAttempt that = (TransportAttempt) other;
        // Uses Objects.equals for httpStatus, so two separately boxed 503 values match by value,
        // whereas == on Integer could return false because 503 lies outside the cached range of
        // -128 to 127.
        return Objects.equals(attemptUuid, that.attemptUuid) && Objects.equals(localUploadSessionUuid, that.localUploadSessionUuid) && Objects.equals(operation, that.operation) && Objects.equals(resultState, that.resultState) && Objects.equals(safeFailureCode, that.safeFailureCode) && Objects.equals(httpStatus, that.httpStatus) && Objects.equals(retryAfterMillis, that.retryAfterMillis) && attemptedAt == that.attemptedAt;
    }

    @Override
    public int hashCode() {
        return Objects.hash(attemptUuid,localUploadSessionUuid,operation,resultState,safeFailureCode,httpStatus,retryAfterMillis,attemptedAt);
    }

    @Override
    public String toString() {
        return "TransportAttempt(attemptUuid=" + attemptUuid + ", localUploadSessionUuid=" + localUploadSessionUuid + ", operation=" + operation + ", resultState=" + resultState + ", safeFailureCode=" + safeFailureCode + ", httpStatus=" + httpStatus + ", retryAfterMillis=" + retryAfterMillis + ", attemptedAt=" + attemptedAt + ")";
    }
}
