/*
 * Runs LocalQueueWorker's behaviour unchanged under its own worker class name, with no overrides.
 */
package com.selletix.mobile.core.synchronisation;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class SessionValidationWorker extends LocalQueueWorker {
  public SessionValidationWorker(Context context, WorkerParameters parameters) {
    super(context, parameters);
  }
}
