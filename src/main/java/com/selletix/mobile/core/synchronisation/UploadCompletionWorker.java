/*
 * Subclass of UploadSessionWorker that adds nothing, so it runs the same transport pass and result
 * mapping.
 */
package com.selletix.mobile.core.synchronisation;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class UploadCompletionWorker extends UploadSessionWorker {
  public UploadCompletionWorker(Context context, WorkerParameters parameters) {
    super(context, parameters);
  }
}
