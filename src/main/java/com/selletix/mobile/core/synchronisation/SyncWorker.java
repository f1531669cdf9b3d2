/*
 * Schedules and runs a single network-constrained pass over the local offline queue, mapping the
 * outcome to WorkManager's success, failure or retry.
 */
package com.selletix.mobile.core.synchronisation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selletix.mobile.app.SelletixApplication;

import java.time.Duration;

public final class SyncWorker extends Worker {

  /**
   * Shared unique-work name; with KEEP, enqueue does nothing while a request under this name is
   * still pending or running.
   */
  private static final String UNIQUE_WORK = "selletix-durable-sync";

  public SyncWorker(Context context, WorkerParameters parameters) {
    super(context, parameters);
  }

  public static void enqueue(Context context) {
    Constraints constraints = new Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build();

    // Requires any connected network, and retries back off exponentially starting from one minute.
    OneTimeWorkRequest request =
        new OneTimeWorkRequest.Builder(SyncWorker.class)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, Duration.ofMinutes(1))
            .build();

    WorkManager.getInstance(context).enqueueUniqueWork(
        UNIQUE_WORK,
        ExistingWorkPolicy.KEEP,
        request
    );
  }

  @NonNull
  @Override
  public Result doWork() {
    try {
      SelletixApplication application = (SelletixApplication) getApplicationContext();
      application.getContainer().offlineQueueRepository.processLocalQueue(
          ConnectivityClass.online_validated
      );
      return Result.success();
    } catch (IllegalArgumentException | IllegalStateException exception) {
      return Result.failure();
    } catch (RuntimeException exception) {
      return Result.retry();
    }
  }
}
