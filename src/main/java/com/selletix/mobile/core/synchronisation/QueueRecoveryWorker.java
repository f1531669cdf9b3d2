/*
 * Overrides connectivityClass to unknown. For work that requires connectivity, ConnectivityGate
 * answers that state with waiting_validated_connectivity.
 */
package com.selletix.mobile.core.synchronisation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

/**
 * Recovery worker that processes the local queue with unknown connectivity.
 */
public final class QueueRecoveryWorker extends LocalQueueWorker {
  public QueueRecoveryWorker(@NonNull Context context, @NonNull WorkerParameters parameters) {
    super(context, parameters);
  }

  @Override
  @NonNull
  protected ConnectivityClass connectivityClass() {
    return ConnectivityClass.unknown;
  }
}
