/*
 * Carries the counts of items processed and still waiting after one local queue pass, plus a
 * status string. The values are stored as passed, with no checks.
 */
package com.selletix.mobile.core.synchronisation;

import androidx.annotation.NonNull;

/** Outcome returned by one local queue pass. */
public final class QueueProcessResult {
  public final int processed;
  public final int waiting;
  @NonNull public final String status;

  public QueueProcessResult(int processed, int waiting, @NonNull String status) {
    this.processed = processed;
    this.waiting = waiting;
    this.status = status;
  }

  public int getProcessed() {
    return processed;
  }

  @NonNull
  public String getStatus() {
    return status;
  }

  public int getWaiting() {
    return waiting;
  }
}
