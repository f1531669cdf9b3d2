/*
 * Overrides connectivityClass to offline, so the queue repository is told there is no network,
 * whatever the device's actual state.
 */
package com.selletix.mobile.core.synchronisation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

/**
 * Local queue worker that processes the queue as if offline.
 */
public final class EvidenceManifestWorker extends LocalQueueWorker {
  public EvidenceManifestWorker(@NonNull Context context, @NonNull WorkerParameters parameters) {
    super(context, parameters);
  }

  @Override
  @NonNull
  protected ConnectivityClass connectivityClass() {
    return ConnectivityClass.offline;
  }
}
