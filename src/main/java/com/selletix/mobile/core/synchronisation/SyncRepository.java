/*
 * Thin sync facade that reads eligible queue items from the DAO and computes retry delays through
 * its own SyncStateMachine.
 */
package com.selletix.mobile.core.synchronisation;

import com.selletix.mobile.core.data.MobileDao;
import com.selletix.mobile.core.data.entities.LocalSyncQueueItem;
import com.selletix.mobile.core.network.MobileApi;
import com.selletix.mobile.core.security.SecureTokenStore;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class SyncRepository {

  private final MobileDao dao;
  private final SyncStateMachine machine = new SyncStateMachine();

  public SyncRepository(
      MobileApi api,
      MobileDao dao,
      SecureTokenStore tokens) {
    this.dao = dao;
  }

  public ListenableFuture<List<LocalSyncQueueItem>> eligibleItemsAsync() {
    return dao.eligibleQueueItemsAsync();
  }

  /**
   * Uses the uncapped one-argument backoff, e.g. attempts 2 gives 240,000 ms and six or more give
   * 3,840,000 ms.
   */
  public long retryDelay(int attempts) {
    return machine.nextRetryDelayMillis(attempts);
  }
}
