/*
 * Adds only a constructor to LocalQueueWorker, so it runs the shared queue pass with the default
 * online_validated connectivity.
 */
package com.selletix.mobile.core.synchronisation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

/**
 * Local queue worker that processes the queue under validated connectivity.
 */
public final class DeviceVerificationWorker extends LocalQueueWorker {
  public DeviceVerificationWorker(@NonNull Context context, @NonNull WorkerParameters parameters) {
    super(context, parameters);
  }
}
