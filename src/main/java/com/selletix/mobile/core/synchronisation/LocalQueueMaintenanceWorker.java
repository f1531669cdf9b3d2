/*
 * Overrides connectivityClass to offline, so each run processes the local queue as if no network
 * were available. The split between failure and retry comes unchanged from LocalQueueWorker.
 */
package com.selletix.mobile.core.synchronisation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

/**
 * Local-queue maintenance worker that processes the queue as if offline.
 *
 * Failure behavior: rejected local state fails the work; other runtime faults
 * request a WorkManager retry.
 */
public final class LocalQueueMaintenanceWorker extends LocalQueueWorker {
  public LocalQueueMaintenanceWorker(@NonNull Context context, @NonNull WorkerParameters parameters) {
    super(context, parameters);
  }

  @Override
  @NonNull
  protected ConnectivityClass connectivityClass() {
    return ConnectivityClass.offline;
  }
}
