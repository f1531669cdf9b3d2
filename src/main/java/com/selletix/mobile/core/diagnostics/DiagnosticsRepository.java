/*
 * Builds a small diagnostics map from two DAO reads: the number of eligible queue items and the
 * number of open conflicts. It adds a fixed list of excluded data categories. The conflict count
 * query starts only after the queue list arrives, and a failure in either read fails the result.
 */
package com.selletix.mobile.core.diagnostics;

import com.selletix.mobile.core.data.MobileDao;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DiagnosticsRepository {
    private final MobileDao dao;

    public DiagnosticsRepository(MobileDao dao) {
        this.dao = dao;
    }

    public ListenableFuture<Map<String, Object>> safeBundleAsync() {
        return Futures.transformAsync(
        dao.eligibleQueueItemsAsync(),
        queue -> Futures.transform(
            dao.openConflictCountAsync(),
            conflicts -> {
                // LinkedHashMap keeps insertion order, so keys always appear as
                // queueEligibleCount, openConflictCount, excluded. Only the size of the queue is
                // stored, never its items.
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("queueEligibleCount", queue.size());
                result.put("openConflictCount", conflicts);
                result.put(
                    "excluded",
                    ImmutableList.of(
                        "passwords",
                        "access_tokens",
                        "refresh_tokens",
                        "evidence_content",
                        "private_keys"));
                return result;
            },
            MoreExecutors.directExecutor()),
        MoreExecutors.directExecutor());
    }
}
