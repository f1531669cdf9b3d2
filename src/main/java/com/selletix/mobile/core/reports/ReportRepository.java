/*
 * Fetches report overviews and CSV exports through MobileApi and keeps recent overviews in memory.
 * load validates the query, enqueues an asynchronous call and completes a future. A success is
 * stored both in a per-query cache and in a single latest-report slot, while a failure falls back
 * to the cached entry for the same parameters. clearCache bumps an epoch counter, so responses to
 * requests started before it are discarded rather than cached.
 */
package com.selletix.mobile.core.reports;

import com.selletix.mobile.core.network.ApiEnvelope;
import com.selletix.mobile.core.network.MobileApi;
import com.selletix.mobile.core.network.ReportOverviewResponse;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReportRepository {
    /**
     * One report together with the query that produced it and the wall-clock time in milliseconds
     * when it was stored.
     */
    public static final class CachedReport {
        public final ReportQuery query;
        public final ReportOverviewResponse report;
        public final long cachedAt;
        CachedReport(ReportQuery query, ReportOverviewResponse report, long cachedAt) {
            this.query = query; this.report = report; this.cachedAt = cachedAt;
        }
    }
    public static final class ReportResult {
        public final CachedReport value;
        public final boolean offline;
        public final String error;
        private ReportResult(CachedReport value, boolean offline, String error) {
            this.value = value; this.offline = offline; this.error = error;
        }
        static ReportResult live(CachedReport value) { return new ReportResult(value, false, null); }
        /**
         * offline is true only when a fallback report is supplied, so an error with a null
         * fallback is a plain failure.
         */
        static ReportResult error(String message, CachedReport fallback) {
            return new ReportResult(fallback, fallback != null, message);
        }
    }

    private final MobileApi api;
    private final AtomicReference<CachedReport> cache = new AtomicReference<>();
    /**
     * clearCache increments this value, and each request records it at the start so it can detect
     * a session change when it completes.
     */
    private final AtomicLong cacheEpoch = new AtomicLong();
    /**
     * Access-ordered map, keyed by the query's parameter map, that drops its least recently used
     * entry once it holds more than 16; the synchronized wrapper also covers get, which reorders
     * entries.
     */
    private final Map<Map<String, String>, CachedReport> scopedCache = Collections.synchronizedMap(
            new LinkedHashMap<Map<String, String>, CachedReport>(16, 0.75f, true) {
                @Override protected boolean removeEldestEntry(Map.Entry<Map<String, String>, CachedReport> eldest) {
                    return size() > 16;
                }
            });
    public ReportRepository(MobileApi api) { this.api = api; }

    private CachedReport cached(ReportQuery requested) {
        // Returns null for incomplete dates, because parameters() would fail on a null date.
        if (requested.fromDate == null || requested.toDate == null) return null;
        return scopedCache.get(requested.parameters());
    }

    public ListenableFuture<ReportResult> load(String deviceUuid, ReportQuery query) {
        String validation = query.validate();
        // A failed validation never reaches the network; the message comes back with any cached
        // report for the same parameters.
        if (validation != null) return Futures.immediateFuture(ReportResult.error(validation, cached(query)));
        SettableFuture<ReportResult> future = SettableFuture.create();
        long requestEpoch = cacheEpoch.get();
        api.reportOverview(deviceUuid, query.parameters()).enqueue(new Callback<ApiEnvelope<ReportOverviewResponse>>() {
            @Override public void onResponse(Call<ApiEnvelope<ReportOverviewResponse>> call, Response<ApiEnvelope<ReportOverviewResponse>> response) {
                // Responses that arrive after clearCache() belong to an earlier session.
                if (requestEpoch != cacheEpoch.get()) { future.set(ReportResult.error("The workspace session changed.", null)); return; }
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    CachedReport live = new CachedReport(query, response.body().data, System.currentTimeMillis());
                    scopedCache.put(query.parameters(), live);
                    cache.set(live);
                    future.set(ReportResult.live(live));
                } else {
                    if (response.code() == 403) {
                        // A 403 evicts this query's cached report, and the latest slot is cleared
                        // only if it holds that same object, so a different latest report
                        // survives.
                        CachedReport removed = scopedCache.remove(query.parameters());
                        cache.compareAndSet(removed, null);
                    }
                    // A 403 gives no fallback, while other HTTP errors fall back to the cached
                    // report for these parameters.
                    future.set(ReportResult.error(
                            response.code() == 403 ? "You are not authorised to view this report." : "The report could not be generated.",
                            response.code() == 403 ? null : cached(query)));
                }
            }
            @Override public void onFailure(Call<ApiEnvelope<ReportOverviewResponse>> call, Throwable error) {
                // A network failure falls back to the cache only if the session has not changed
                // since the request began.
                future.set(requestEpoch == cacheEpoch.get()
                        ? ReportResult.error("Reports are unavailable. Showing the most recent result when available.", cached(query))
                        : ReportResult.error("The workspace session changed.", null));
            }
        });
        return future;
    }

    /**
     * Returns the latest live report from any query, or null after clearCache or before the first
     * success.
     */
    public CachedReport cached() { return cache.get(); }
    /**
     * Bumps the epoch first so that in-flight responses see the change, then empties both caches.
     */
    public void clearCache() { cacheEpoch.incrementAndGet(); cache.set(null); scopedCache.clear(); }
    public ListenableFuture<byte[]> exportCsv(String deviceUuid, ReportQuery query) {
        SettableFuture<byte[]> future = SettableFuture.create();
        // Adds format=csv to a copy of the query parameters; unlike load, it neither validates the
        // query nor caches the result.
        Map<String, String> parameters = new LinkedHashMap<>(query.parameters());
        parameters.put("format", "csv");
        api.reportExport(deviceUuid, parameters).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // bytes() reads the whole body into memory and can throw IOException, which
                    // fails the future; a non-2xx status or a missing body fails it with
                    // IllegalStateException.
                    if (response.isSuccessful() && response.body() != null) future.set(response.body().bytes());
                    else future.setException(new IllegalStateException("Report export failed."));
                } catch (IOException error) { future.setException(error); }
            }
            @Override public void onFailure(Call<ResponseBody> call, Throwable error) { future.setException(error); }
        });
        return future;
    }
}
