/*
 * Runs one pass of the real evidence transport repository under online_validated connectivity and
 * turns its counts into a WorkManager result; subclasses reuse this as is.
 */
package com.selletix.mobile.core.synchronisation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selletix.mobile.app.SelletixApplication;

public class UploadSessionWorker extends Worker {
  public UploadSessionWorker(Context context, WorkerParameters parameters) {
    super(context, parameters);
  }

  @NonNull @Override public Result doWork() {
    try {
      RealTransportProcessResult result = ((SelletixApplication) getApplicationContext()).getContainer()
          .realEvidenceTransportRepository.process(ConnectivityClass.online_validated);
      // Retries only when something waits and nothing completed; e.g. waiting 2 with completed 1
      // counts as success.
      return result.waiting > 0 && result.completed == 0 ? Result.retry() : Result.success();
    } catch (IllegalArgumentException exception) {
      return Result.failure();
    } catch (RuntimeException exception) {
      return Result.retry();
    }
  }
}
