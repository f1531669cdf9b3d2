/*
 * Adds nothing to LocalQueueWorker; it only gives the inherited queue behaviour a separate worker
 * class.
 */
package com.selletix.mobile.core.synchronisation;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class SyncCoordinatorWorker extends LocalQueueWorker {
  public SyncCoordinatorWorker(Context context, WorkerParameters parameters) {
    super(context, parameters);
  }
}
