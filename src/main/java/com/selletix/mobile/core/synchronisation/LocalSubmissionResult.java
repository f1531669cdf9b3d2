/*
 * Bundles what one local submission produced: the stored snapshot, its offline receipt, the sync
 * batch and any error messages. A flag records whether the submission duplicated an earlier one.
 */
package com.selletix.mobile.core.synchronisation;

import androidx.annotation.NonNull;

import com.selletix.mobile.core.data.entities.LocalOfflineReceipt;
import com.selletix.mobile.core.data.entities.LocalSubmissionSnapshot;
import com.selletix.mobile.core.data.entities.SyncBatch;

import java.util.List;

/** Persisted local acknowledgement plus any errors. */
public final class LocalSubmissionResult {
  @NonNull public final LocalSubmissionSnapshot snapshot;
  @NonNull public final LocalOfflineReceipt receipt;
  @NonNull public final SyncBatch batch;
  @NonNull public final List<String> errors;
  /** True when the result is a duplicate of a prior submission. */
  public final boolean duplicate;

  /**
   * Shorter constructor for a submission that is not a duplicate; it delegates with duplicate set
   * to false.
   */
  public LocalSubmissionResult(
      @NonNull LocalSubmissionSnapshot snapshot,
      @NonNull LocalOfflineReceipt receipt,
      @NonNull SyncBatch batch,
      @NonNull List<String> errors) {
    this(snapshot, receipt, batch, errors, false);
  }

  public LocalSubmissionResult(
      @NonNull LocalSubmissionSnapshot snapshot,
      @NonNull LocalOfflineReceipt receipt,
      @NonNull SyncBatch batch,
      @NonNull List<String> errors,
      boolean duplicate) {
    this.snapshot = snapshot;
    this.receipt = receipt;
    this.batch = batch;
    // The error list is kept as given, not copied, so later changes made through the caller's
    // reference show through getErrors.
    this.errors = errors;
    this.duplicate = duplicate;
  }

  @NonNull
  public SyncBatch getBatch() {
    return batch;
  }

  @NonNull
  public List<String> getErrors() {
    return errors;
  }

  @NonNull
  public LocalOfflineReceipt getReceipt() {
    return receipt;
  }

  @NonNull
  public LocalSubmissionSnapshot getSnapshot() {
    return snapshot;
  }

  public boolean isDuplicate() {
    return duplicate;
  }
}
