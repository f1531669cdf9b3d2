/*
 * Runs the shared LocalQueueWorker pass without overriding connectivityClass, so the local queue
 * is processed as online_validated.
 */
package com.selletix.mobile.core.synchronisation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

/**
 * Local queue worker that processes the queue under validated connectivity.
 */
public final class AssignmentValidationWorker extends LocalQueueWorker {
  public AssignmentValidationWorker(
      @NonNull Context context,
      @NonNull WorkerParameters parameters) {
    super(context, parameters);
  }
}
