/*
 * Refreshes review statuses and then conflicts through the review repository, chaining the async
 * calls so the conflict refresh starts only after the status refresh succeeds.
 */
package com.selletix.mobile.core.synchronisation;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.selletix.mobile.app.SelletixApplication;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.time.Instant;

public final class SubmissionStatusRefreshWorker extends ListenableWorker {
  public SubmissionStatusRefreshWorker(Context context, WorkerParameters parameters) {
    super(context, parameters);
  }

  @Override public ListenableFuture<Result> startWork() {
    SelletixApplication application = (SelletixApplication) getApplicationContext();
    // Taken once so both refreshes receive the same timestamp.
    String refreshedAt = Instant.now().toString();
    // Retries only when the status refresh had failures and refreshed nothing; the conflict result
    // is ignored, and a failed future from either call propagates through the returned future.
    return Futures.transformAsync(
        application.getContainer().reviewRepository.refreshReviewStatusesAsync(refreshedAt),
        status -> Futures.transform(
            application.getContainer().reviewRepository.refreshConflictsAsync(refreshedAt),
            ignored -> status.failed > 0 && status.refreshed == 0 ? Result.retry() : Result.success(),
            MoreExecutors.directExecutor()),
        MoreExecutors.directExecutor());
  }
}
