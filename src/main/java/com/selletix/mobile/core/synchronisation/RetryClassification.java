/*
 * Holds one retry decision: a category, a failure code, a reason shown to the user, an optional
 * delay in milliseconds, and whether a retry is allowed.
 */
package com.selletix.mobile.core.synchronisation;

/**
 * Non-sensitive retry decision emitted for the local queue.
 */
public final class RetryClassification {
  public final String category;
  public final String safeFailureCode;
  public final String userVisibleReason;
  /**
   * This is a boxed Long, and the constructor does not check it, so it can be null; callers must
   * handle null before unboxing getRetryAfterMillis.
   */
  public final Long retryAfterMillis;
  public final boolean retryable;

  public RetryClassification(
      String category,
      String safeFailureCode,
      String userVisibleReason,
      Long retryAfterMillis,
      boolean retryable) {
    this.category = category;
    this.safeFailureCode = safeFailureCode;
    this.userVisibleReason = userVisibleReason;
    this.retryAfterMillis = retryAfterMillis;
    this.retryable = retryable;
  }

  public String getCategory() {
    return category;
  }

  public Long getRetryAfterMillis() {
    return retryAfterMillis;
  }

  public boolean getRetryable() {
    return retryable;
  }

  public String getSafeFailureCode() {
    return safeFailureCode;
  }

  public String getUserVisibleReason() {
    return userVisibleReason;
  }
}
