/*
 * Runs one local queue pass for WorkManager. It takes the application's container, asks the
 * offline queue repository to process the queue for the state returned by connectivityClass, and
 * maps the outcome to a Worker result. Subclasses change the pass only by overriding
 * connectivityClass.
 */
package com.selletix.mobile.core.synchronisation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selletix.mobile.app.SelletixApplication;

/** Shared executor for local queue work. */
public abstract class LocalQueueWorker extends Worker {
  public LocalQueueWorker(@NonNull Context context, @NonNull WorkerParameters parameters) {
    super(context, parameters);
  }

  @NonNull
  protected ConnectivityClass connectivityClass() {
    return ConnectivityClass.online_validated;
  }

  @Override
  @NonNull
  public Result doWork() {
    try {
      // If the application context is not a SelletixApplication, the ClassCastException is a
      // RuntimeException, so the last catch requests a retry.
      SelletixApplication application = (SelletixApplication) getApplicationContext();
      application.getContainer().offlineQueueRepository.processLocalQueue(connectivityClass());
      return Result.success();
    } catch (IllegalArgumentException | IllegalStateException rejected) {
      // A rejected local state fails explicitly instead of consuming retry budget.
      return Result.failure();
    } catch (RuntimeException transientFailure) {
      return Result.retry();
    }
  }
}
