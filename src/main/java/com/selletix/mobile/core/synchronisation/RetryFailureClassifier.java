/*
 * Maps a failure to a RetryClassification from a local code, else an HTTP status, else a
 * throwable's simple class name, checked in that order so the first non-null input decides. Local
 * codes are looked up in four fixed sets, while statuses and class names go through explicit
 * checks. Five private factories build the results, each with a fixed category and user message,
 * and only the recoverable one can carry a retry delay or pass true as the final argument.
 */
package com.selletix.mobile.core.synchronisation;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class RetryFailureClassifier {

  /**
   * Local codes treated as transient; a code found here yields RECOVERABLE with the code itself
   * and no retry delay.
   */
  private static final Set<String> RECOVERABLE =
      new HashSet<>(Arrays.asList(
          "NO_CONNECTIVITY",
          "DNS_TEMPORARY_FAILURE",
          "CONNECTION_TIMEOUT",
          "DATABASE_LOCKED",
          "WORK_INTERRUPTED"
      ));

  private static final Set<String> AUTH =
      new HashSet<>(Arrays.asList(
          "MISSING_ACCESS_TOKEN",
          "EXPIRED_ACCESS_TOKEN",
          "REFRESH_REQUIRED",
          "INVALID_LOCAL_SESSION"
      ));

  /**
   * Device-state codes; each maps to DEVICE_BLOCKED, the same category an HTTP 403 receives.
   */
  private static final Set<String> DEVICE =
      new HashSet<>(Arrays.asList(
          "DEVICE_LIMITED",
          "DEVICE_SUSPENDED",
          "DEVICE_REVOKED",
          "DEVICE_RETIRED",
          "REMOTE_WIPE_PENDING"
      ));

  private static final Set<String> ASSIGNMENT =
      new HashSet<>(Arrays.asList(
          "ASSIGNMENT_EXPIRED",
          "ASSIGNMENT_REVOKED",
          "ASSIGNMENT_REASSIGNED",
          "ACTIVITY_CLOSED",
          "PROJECT_PAUSED",
          "REPORTING_PERIOD_CLOSED"
      ));

  /**
   * With every input null no branch matches, so this always returns PERMANENT_LOCAL_FAILURE.
   */
  public RetryClassification classify() {
    return classify(null, null, null, null);
  }

  public RetryClassification classify(
      @Nullable Integer httpStatus,
      @Nullable String throwableClassName,
      @Nullable String localCode,
      @Nullable Long retryAfterSeconds
  ) {
    // A non-null local code decides alone, even when an HTTP status or throwable name is also
    // passed.
    if (localCode != null) {
      if (RECOVERABLE.contains(localCode)) {
        return recoverable(localCode, null);
      }

      if (AUTH.contains(localCode)) {
        return auth(localCode);
      }

      if (DEVICE.contains(localCode)) {
        return device(localCode);
      }

      if (ASSIGNMENT.contains(localCode)) {
        return assignment(localCode);
      }

      // Any local code outside the four sets ends here as permanent; the status and throwable
      // checks are never reached.
      return permanent("PERMANENT_LOCAL_FAILURE");
    }

    if (httpStatus != null) {
      return classifyHttpStatus(httpStatus, retryAfterSeconds);
    }

    // Names are compared exactly as simple names, so a fully qualified
    // java.net.UnknownHostException does not match and ends as permanent.
    if ("UnknownHostException".equals(throwableClassName)) {
      return recoverable("DNS_TEMPORARY_FAILURE", null);
    }

    if ("SocketTimeoutException".equals(throwableClassName)) {
      return recoverable("CONNECTION_TIMEOUT", null);
    }

    if ("SQLiteDatabaseLockedException".equals(throwableClassName)) {
      return recoverable("DATABASE_LOCKED", null);
    }

    return permanent("PERMANENT_LOCAL_FAILURE");
  }

  /**
   * Checks run top down: 401, 403 and 429 first, then a fixed list of retryable codes, then any
   * other 4xx as permanent, and every remaining status, including 2xx, 3xx and values outside
   * 100–599, as temporary.
   */
  private RetryClassification classifyHttpStatus(int status, @Nullable Long retryAfterSeconds) {
    if (status == 401) {
      return auth("HTTP_401_AUTHENTICATION_REQUIRED");
    }

    if (status == 403) {
      return device("HTTP_403_NOT_RETRIED");
    }

    // Retry-After is converted from seconds to milliseconds, e.g. 30 becomes 30,000; without it
    // the delay stays null.
    if (status == 429) {
      return recoverable(
          "HTTP_429_RETRY_AFTER",
          retryAfterSeconds == null ? null : retryAfterSeconds * 1000L
      );
    }

    if (status == 408
        || status == 425
        || status == 500
        || status == 502
        || status == 503
        || status == 504) {
      return recoverable("HTTP_" + status, null);
    }

    if (status >= 400 && status <= 499) {
      return permanent("HTTP_" + status + "_PERMANENT");
    }

    // Example: 501 is neither in the retryable list nor 4xx, so it becomes recoverable
    // HTTP_501_TEMPORARY.
    return recoverable("HTTP_" + status + "_TEMPORARY", null);
  }

  private RetryClassification recoverable(String code, @Nullable Long retryAfterMillis) {
    return new RetryClassification(
        "RECOVERABLE",
        code,
        "Waiting to retry when conditions improve.",
        retryAfterMillis,
        true
    );
  }

  private RetryClassification auth(String code) {
    return new RetryClassification(
        "AUTHENTICATION_REQUIRED",
        code,
        "Sign in again to continue queued work.",
        null,
        false
    );
  }

  private RetryClassification device(String code) {
    return new RetryClassification(
        "DEVICE_BLOCKED",
        code,
        "This device is not permitted to continue queued work.",
        null,
        false
    );
  }

  private RetryClassification assignment(String code) {
    return new RetryClassification(
        "ASSIGNMENT_BLOCKED",
        code,
        "The assignment changed before transmission could continue.",
        null,
        false
    );
  }

  private RetryClassification permanent(String code) {
    return new RetryClassification(
        "PERMANENT_LOCAL_FAILURE",
        code,
        "Queued work cannot continue because local validation failed.",
        null,
        false
    );
  }
}
