/*
 * Records one classified sync failure for an operation and batch: a classification, a failure
 * code, a reason string, an optional HTTP status and a creation time. Values are fixed in the
 * constructor and read through public final fields or getters; create forwards unchanged. equals
 * and hashCode use all eight fields, so two failures with the same code but a different
 * failureUuid or createdAt stay distinct.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class SyncFailure {
  public final String failureUuid;

  public final String operationUuid;
  public final String batchUuid;
  public final String classification;
  public final String safeFailureCode;
  /**
   * userVisibleReason is held beside safeFailureCode as its own string; nothing here derives one
   * from the other.
   */
  public final String userVisibleReason;
  /**
   * Boxed, so null is an accepted value; Objects.equals matches two nulls and compares two
   * statuses such as 404 by value rather than by reference.
   */
  public final Integer httpStatus;
  public final long createdAt;

  public SyncFailure(
      String failureUuid,
      String operationUuid,
      String batchUuid,
      String classification,
      String safeFailureCode,
      String userVisibleReason,
      Integer httpStatus,
      long createdAt) {
    this.failureUuid = failureUuid;
    this.operationUuid = operationUuid;
    this.batchUuid = batchUuid;
    this.classification = classification;
    this.safeFailureCode = safeFailureCode;
    this.userVisibleReason = userVisibleReason;
    this.httpStatus = httpStatus;
    this.createdAt = createdAt;
  }

  public String getFailureUuid() {
    return failureUuid;
  }

  public String getOperationUuid() {
    return operationUuid;
  }

  public String getBatchUuid() {
    return batchUuid;
  }

  public String getClassification() {
    return classification;
  }

  public String getSafeFailureCode() {
    return safeFailureCode;
  }

  public String getUserVisibleReason() {
    return userVisibleReason;
  }

  public Integer getHttpStatus() {
    return httpStatus;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public static SyncFailure create(String failureUuid,
      String operationUuid,
      String batchUuid,
      String classification,
      String safeFailureCode,
      String userVisibleReason,
      Integer httpStatus,
      long createdAt) {
    return new SyncFailure(failureUuid, operationUuid, batchUuid, classification, safeFailureCode, userVisibleReason, httpStatus, createdAt);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SyncFailure)) return false;
    SyncFailure that = (SyncFailure) o;
    // Short-circuits on the first differing field in declaration order, with createdAt alone
    // compared by !=. Comparing with null or another class returns false through instanceof.
    return !Objects.equals(this.failureUuid, that.failureUuid) || !Objects.equals(this.operationUuid, that.operationUuid) || !Objects.equals(this.batchUuid, that.batchUuid) || !Objects.equals(this.classification, that.classification) || !Objects.equals(this.safeFailureCode, that.safeFailureCode) || !Objects.equals(this.userVisibleReason, that.userVisibleReason) || !Objects.equals(this.httpStatus, that.httpStatus) || this.createdAt != that.createdAt ? false : true;
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields equals uses; a null httpStatus or reason contributes 0 rather
    // than failing.
    return Objects.hash(failureUuid, operationUuid, batchUuid, classification, safeFailureCode, userVisibleReason, httpStatus, createdAt);
  }

  @Override
  public String toString() {
    // Fields appear in declaration order and null values print as null.
    return "SyncFailure(failureUuid=" + this.failureUuid + ", operationUuid=" + this.operationUuid + ", batchUuid=" + this.batchUuid + ", classification=" + this.classification + ", safeFailureCode=" + this.safeFailureCode + ", userVisibleReason=" + this.userVisibleReason + ", httpStatus=" + this.httpStatus + ", createdAt=" + this.createdAt + ")";
  }
}
