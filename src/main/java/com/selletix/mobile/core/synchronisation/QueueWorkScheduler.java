/*
 * Enqueues two one-time background jobs under fixed unique names. UploadSessionWorker handles
 * evidence transport; it needs a connected network and backs off exponentially from one minute.
 * QueueRecoveryWorker runs with no constraints. ExistingWorkPolicy.KEEP makes a second enqueue do
 * nothing while a job of the same name is still pending or running.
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

import java.time.Duration;

/**
 * WorkManager scheduler for queue recovery and evidence transport.
 *
 * Every request is uniquely named and kept if already enqueued, so it is not duplicated.
 * Evidence transport requires a connected network and backs off exponentially.
 */
public final class QueueWorkScheduler {
  private static final String RECOVERY_WORK = "selletix-p3-2-queue-recovery";
  public static final String TRANSPORT_WORK = "selletix-p3-3-evidence-transport";

  /**
   * The private constructor prevents instances; only the static methods are used.
   */
  private QueueWorkScheduler() {
  }

  public static void enqueueEvidenceTransport(@NonNull Context context) {
    Constraints constraints = new Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build();
    // Retry delays start at one minute and double after each retry, for example 1, 2 and then 4
    // minutes, up to WorkManager's own maximum.
    OneTimeWorkRequest request =
        new OneTimeWorkRequest.Builder(UploadSessionWorker.class)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, Duration.ofMinutes(1))
            .build();
    WorkManager.getInstance(context).enqueueUniqueWork(
        TRANSPORT_WORK, ExistingWorkPolicy.KEEP, request);
  }

  public static void enqueueRecovery(@NonNull Context context) {
    OneTimeWorkRequest request =
        new OneTimeWorkRequest.Builder(QueueRecoveryWorker.class).build();
    WorkManager.getInstance(context).enqueueUniqueWork(
        RECOVERY_WORK, ExistingWorkPolicy.KEEP, request);
  }
}
