/*
 * Records one sync attempt as eight values set once in the constructor: identifiers tying it to an
 * operation and a batch, a long timestamp, a result state, and three optional outcome details.
 * Fields are public final and mirrored by getters, and create is a plain forwarder to the
 * constructor. equals and hashCode cover all eight fields, so two attempt records match only when
 * every value, the nullable boxed ones included, matches.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class SyncAttempt {
  public final String attemptUuid;

  public final String operationUuid;
  public final String batchUuid;
  public final long attemptedAt;

  public final SyncState resultState;
  public final String safeFailureCode;
  /**
   * httpStatus and retryAfterMillis are boxed, so either can hold null as well as a number;
   * equals, hashCode and toString all accept the null case.
   */
  public final Integer httpStatus;
  public final Long retryAfterMillis;

  public SyncAttempt(
      String attemptUuid,
      String operationUuid,
      String batchUuid,
      long attemptedAt,
      SyncState resultState,
      String safeFailureCode,
      Integer httpStatus,
      Long retryAfterMillis) {
    this.attemptUuid = attemptUuid;
    this.operationUuid = operationUuid;
    this.batchUuid = batchUuid;
    this.attemptedAt = attemptedAt;
    this.resultState = resultState;
    this.safeFailureCode = safeFailureCode;
    this.httpStatus = httpStatus;
    this.retryAfterMillis = retryAfterMillis;
  }

  public String getAttemptUuid() {
    return attemptUuid;
  }

  public String getOperationUuid() {
    return operationUuid;
  }

  public String getBatchUuid() {
    return batchUuid;
  }

  public long getAttemptedAt() {
    return attemptedAt;
  }

  public SyncState getResultState() {
    return resultState;
  }

  public String getSafeFailureCode() {
    return safeFailureCode;
  }

  public Integer getHttpStatus() {
    return httpStatus;
  }

  public Long getRetryAfterMillis() {
    return retryAfterMillis;
  }

  public static SyncAttempt create(String attemptUuid,
      String operationUuid,
      String batchUuid,
      long attemptedAt,
      SyncState resultState,
      String safeFailureCode,
      Integer httpStatus,
      Long retryAfterMillis) {
    return new SyncAttempt(attemptUuid, operationUuid, batchUuid, attemptedAt, resultState, safeFailureCode, httpStatus, retryAfterMillis);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SyncAttempt)) return false;
    SyncAttempt that = (SyncAttempt) o;
    // attemptedAt is a primitive and compared with !=, while httpStatus and retryAfterMillis go
    // through Objects.equals, which compares boxed values by value: two separate Integer objects
    // holding 503 count as equal here even where == on them would be false.
    return !Objects.equals(this.attemptUuid, that.attemptUuid) || !Objects.equals(this.operationUuid, that.operationUuid) || !Objects.equals(this.batchUuid, that.batchUuid) || this.attemptedAt != that.attemptedAt || !Objects.equals(this.resultState, that.resultState) || !Objects.equals(this.safeFailureCode, that.safeFailureCode) || !Objects.equals(this.httpStatus, that.httpStatus) || !Objects.equals(this.retryAfterMillis, that.retryAfterMillis) ? false : true;
  }

  @Override
  public int hashCode() {
    // Objects.hash boxes attemptedAt into a Long, and a null httpStatus or retryAfterMillis
    // contributes 0 for its slot instead of throwing.
    return Objects.hash(attemptUuid, operationUuid, batchUuid, attemptedAt, resultState, safeFailureCode, httpStatus, retryAfterMillis);
  }

  @Override
  public String toString() {
    return "SyncAttempt(attemptUuid=" + this.attemptUuid + ", operationUuid=" + this.operationUuid + ", batchUuid=" + this.batchUuid + ", attemptedAt=" + this.attemptedAt + ", resultState=" + this.resultState + ", safeFailureCode=" + this.safeFailureCode + ", httpStatus=" + this.httpStatus + ", retryAfterMillis=" + this.retryAfterMillis + ")";
  }
}
