/*
 * Stores how many transports completed and how many are still waiting after one chunk-transport
 * pass, with a status string. The values are kept exactly as passed.
 */
package com.selletix.mobile.core.synchronisation;

import androidx.annotation.NonNull;

/** Summary of one chunk-transport queue pass. */
public final class RealTransportProcessResult {
  public final int completed;
  public final int waiting;
  @NonNull public final String status;

  public RealTransportProcessResult(int completed, int waiting, @NonNull String status) {
    this.completed = completed;
    this.waiting = waiting;
    this.status = status;
  }

  public int getCompleted() {
    return completed;
  }

  @NonNull
  public String getStatus() {
    return status;
  }

  public int getWaiting() {
    return waiting;
  }
}
