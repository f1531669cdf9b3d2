/*
 * Inherits LocalQueueWorker unchanged, so it processes the local queue as online_validated.
 * IllegalArgumentException or IllegalStateException fail the work, and other runtime exceptions
 * request a retry.
 */
package com.selletix.mobile.core.synchronisation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

/**
 * Local queue worker at the deferred transport boundary.
 *
 * Failure mode: runtime faults other than rejected local state return Worker.Result.retry.
 */
public final class DeferredTransportBoundaryWorker extends LocalQueueWorker {
  public DeferredTransportBoundaryWorker(
      @NonNull Context context,
      @NonNull WorkerParameters parameters) {
    super(context, parameters);
  }
}
