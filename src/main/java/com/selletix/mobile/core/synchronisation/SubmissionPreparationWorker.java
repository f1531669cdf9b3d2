/*
 * Inherits LocalQueueWorker's work unchanged except that its connectivityClass override returns
 * ConnectivityClass.offline.
 */
package com.selletix.mobile.core.synchronisation;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class SubmissionPreparationWorker extends LocalQueueWorker {
  public SubmissionPreparationWorker(Context context, WorkerParameters parameters) {
    super(context, parameters);
  }

  @Override protected ConnectivityClass connectivityClass() {
    return ConnectivityClass.offline;
  }
}
