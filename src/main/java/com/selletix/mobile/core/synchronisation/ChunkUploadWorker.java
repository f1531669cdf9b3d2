/*
 * Adds nothing to UploadSessionWorker and only forwards its constructor arguments, so all of its
 * behaviour comes from that superclass.
 */
package com.selletix.mobile.core.synchronisation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

/**
 * Background worker for chunked evidence transport, built on the upload session worker.
 */
public final class ChunkUploadWorker extends UploadSessionWorker {
  public ChunkUploadWorker(@NonNull Context context, @NonNull WorkerParameters parameters) {
    super(context, parameters);
  }
}
