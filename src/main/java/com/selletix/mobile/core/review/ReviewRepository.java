/*
 * Pulls review outcomes and structured conflicts from the server into local storage, and builds
 * editable correction drafts from reviewed submissions. Every public method returns a
 * ListenableFuture chained from DAO and API futures through the map and flat helpers on the direct
 * executor. Both refresh paths first need an active session and a device record. They then walk
 * the fetched list by recursion, so the saves run one after another in list order.
 * createCorrectionAsync turns a LocalReviewStatus into a correction record plus a draft. It copies
 * the original draft when the submission snapshot leads to one, and otherwise uses a shell built
 * from the status fields.
 */
package com.selletix.mobile.core.review;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selletix.mobile.core.data.MobileDao;
import com.selletix.mobile.core.data.RepositoryFutures;
import com.selletix.mobile.core.data.entities.LocalCorrectionDraft;
import com.selletix.mobile.core.data.entities.LocalDraftUpdate;
import com.selletix.mobile.core.data.entities.LocalReviewStatus;
import com.selletix.mobile.core.data.entities.LocalServerReceipt;
import com.selletix.mobile.core.data.entities.LocalStructuredConflict;
import com.selletix.mobile.core.data.entities.LocalSubmissionSnapshot;
import com.selletix.mobile.core.network.MobileApi;
import com.selletix.mobile.core.network.ProgressResponse;
import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

public final class ReviewRepository {

    private final MobileApi api;
    private final MobileDao dao;

    public ReviewRepository(MobileApi api, MobileDao dao) {
        this.api = api;
        this.dao = dao;
    }

    /**
     * Applies a synchronous transform. With the direct executor, the function runs on whichever
     * thread completes the input future, so slow work here would hold up that thread.
     */
    private static <I, O> ListenableFuture<O> map(
            @NonNull ListenableFuture<I> future,
            @NonNull Function<I, O> function
    ) {
        return Futures.transform(future, function, MoreExecutors.directExecutor());
    }

    /**
     * Async counterpart of map: the function returns a future, and the result completes when that
     * inner future does. A failed input, or an exception thrown by the function, fails the result.
     */
    private static <I, O> ListenableFuture<O> flat(
            @NonNull ListenableFuture<I> future,
            @NonNull AsyncFunction<I, O> function
    ) {
        return Futures.transformAsync(future, function, MoreExecutors.directExecutor());
    }

    /**
     * Resolves the session, then the device, then the user's receipts, and refreshes each receipt
     * in turn. A missing session or device ends the run without an error, giving zero counts and a
     * status that names what is still awaited.
     */
    @NonNull public ListenableFuture<ReviewRefreshResult> refreshReviewStatusesAsync(@NonNull String now) {
        return flat(dao.activeSessionAsync(), session -> {
            if (session == null) {
                return Futures.immediateFuture(new ReviewRefreshResult(0, 0, "waiting_authentication"));
            }
            return flat(dao.deviceAsync(), device -> {
                if (device == null) {
                    return Futures.immediateFuture(new ReviewRefreshResult(0, 0, "waiting_device_verification"));
                }
                // Receipts are chosen by the session's user. The progress calls use the current
                // device's uuid, not the deviceUuid stored on each receipt.
                return flat(dao.serverReceiptsForUserAsync(session.userUuid), receipts ->
                        refreshOne(device.uuid, receipts, 0, 0, 0, now)
                );
            });
        });
    }

    /**
     * Refreshes the receipt at {@code index}, then continues with the next one; a failure is
     * counted and does not stop the remaining receipts.
     */
    @NonNull
    private ListenableFuture<ReviewRefreshResult> refreshOne(
            @NonNull String deviceUuid,
            @NonNull List<LocalServerReceipt> receipts,
            int index,
            int refreshed,
            int failed,
            @NonNull String now
    ) {
        // Base case: once the index is past the end, which covers an empty list, the counts
        // collected so far are returned. For example, three receipts with one failure give
        // refreshed 2 and failed 1.
        if (index >= receipts.size()) {
            return Futures.immediateFuture(
                    new ReviewRefreshResult(refreshed, failed, "review_status_refresh_complete")
            );
        }

        final LocalServerReceipt receipt = receipts.get(index);
        // A null data payload becomes a failure, so it is counted as failed and no empty status is
        // saved.
        final ListenableFuture<LocalReviewStatus> attempt = flat(
                RepositoryFutures.awaitBody(api.progressSubmission(deviceUuid, receipt.serverSubmissionUuid)),
                envelope -> {
                    if (envelope.data == null) {
                        return Futures.immediateFailedFuture(new IllegalStateException("REVIEW_STATUS_EMPTY"));
                    }
                    final LocalReviewStatus status = toStatus(envelope.data, receipt, now);
                    // The DAO's result is discarded. The attempt yields the built status only
                    // after the write finishes, so a failed write also counts as a failure.
                    return map(dao.saveReviewStatusAsync(status), saved -> status);
                }
        );

        // On success the walk moves to the next index with refreshed increased by one. The counts
        // travel as arguments, so no mutable state is shared between steps.
        final ListenableFuture<ReviewRefreshResult> next = flat(attempt, status ->
                refreshOne(deviceUuid, receipts, index + 1, refreshed + 1, failed, now)
        );
        // A Throwable from the network call, the empty-data check or the save counts as one
        // failure, and the walk goes on at the next index, so one bad receipt does not stop the
        // rest.
        return Futures.catchingAsync(next, Throwable.class, throwable ->
                refreshOne(deviceUuid, receipts, index + 1, refreshed, failed + 1, now)
        , MoreExecutors.directExecutor());
    }

    /**
     * Fetches the device's conflict rows and stores them one by one for the session's user. The
     * future resolves to the number of rows, or 0 when there is no session or device. Unlike the
     * review refresh, an API or save failure fails the whole future.
     */
    @NonNull public ListenableFuture<Integer> refreshConflictsAsync(@NonNull String now) {
        return flat(dao.activeSessionAsync(), session -> {
            if (session == null) return Futures.immediateFuture(0);
            return flat(dao.deviceAsync(), device -> {
                if (device == null) return Futures.immediateFuture(0);
                return flat(RepositoryFutures.awaitBody(api.conflicts(device.uuid)), envelope -> {
                    // A null data list is treated as empty, so nothing is saved and the result is
                    // 0.
                    final List<Map<String, Object>> rows =
                            envelope.data == null ? Collections.emptyList() : envelope.data;
                    return saveConflicts(rows, session.userUuid, now, 0);
                });
            });
        });
    }

    /**
     * Each row is saved only after the previous write completes. The index goes to toConflict so
     * that rows without a server uuid still get distinct ids. The result is rows.size(), reached
     * only after every save succeeds; the first failed save fails the whole chain.
     */
    @NonNull
    private ListenableFuture<Integer> saveConflicts(
            @NonNull List<Map<String, Object>> rows,
            @NonNull String userUuid,
            @NonNull String now,
            int index
    ) {
        if (index >= rows.size()) return Futures.immediateFuture(rows.size());
        final LocalStructuredConflict conflict = toConflict(rows.get(index), userUuid, now, index);
        return flat(dao.saveStructuredConflictAsync(conflict), saved ->
                saveConflicts(rows, userUuid, now, index + 1)
        );
    }

    /**
     * Fails at once unless the status allows corrections. Otherwise it loads the submission
     * snapshot and, through its sourceDraftUuid, the original draft. It then writes a new draft
     * and a correction record that share draftUuid, clientUuid and idempotencyKey. The draft is
     * saved before the correction record, so a failed draft save means no correction record is
     * written.
     */
    @NonNull public ListenableFuture<LocalCorrectionDraft> createCorrectionAsync(
            @NonNull LocalReviewStatus status,
            @NonNull String now
    ) {
        if (!status.canCreateCorrection) {
            return Futures.immediateFailedFuture(new IllegalArgumentException("CORRECTION_NOT_ALLOWED"));
        }
        // Without a local submission uuid the chain still runs with a null snapshot, which leads
        // to the shell path further down.
        final ListenableFuture<LocalSubmissionSnapshot> snapshotFuture = status.localSubmissionUuid == null
                ? Futures.immediateFuture(null)
                : dao.submissionSnapshotForOwnerAsync(status.localSubmissionUuid, status.userUuid);
        return flat(snapshotFuture, snapshot -> {
            final ListenableFuture<LocalDraftUpdate> sourceFuture =
                    snapshot != null && snapshot.sourceDraftUuid != null
                            ? dao.draftAsync(snapshot.sourceDraftUuid)
                            : Futures.immediateFuture(null);
            return flat(sourceFuture, source -> {
                final String draftUuid = UUID.randomUUID().toString();
                final String clientUuid = UUID.randomUUID().toString();
                final String idempotencyKey = UUID.randomUUID().toString();
                // The record's own id is a fourth fresh uuid, and serverSubmissionUuid fills two
                // slots. A null receipt uuid becomes an empty string, while the reporting period
                // uuid stays null when there is no snapshot.
                final LocalCorrectionDraft correction = new LocalCorrectionDraft(
                        UUID.randomUUID().toString(), status.serverSubmissionUuid,
                        status.serverReceiptUuid == null ? "" : status.serverReceiptUuid,
                        status.serverSubmissionUuid, status.userUuid, status.appointmentUuid,
                        status.deviceUuid, status.assignmentUuid, status.projectUuid,
                        status.activityUuid, snapshot == null ? null : snapshot.reportingPeriodUuid,
                        "correction-v1", "draft", draftUuid, clientUuid, idempotencyKey, now, now
                );
                // With no traceable source draft, a shell built from the review status takes its
                // place. In either case copy() then sets the new ids and uses the latest review
                // version as the revision.
                final LocalDraftUpdate base =
                        source == null ? shell(status, draftUuid, clientUuid, idempotencyKey, now) : source;
                final LocalDraftUpdate copy = copy(
                        base, draftUuid, clientUuid, idempotencyKey,
                        status.latestReviewVersion, now
                );
                // The saved results are ignored; the future yields the in-memory correction
                // object.
                return flat(dao.saveDraftAsync(copy), ignored ->
                        map(dao.saveCorrectionDraftAsync(correction), saved -> correction)
                );
            });
        });
    }

    /**
     * Builds a LocalReviewStatus from a progress response, preferring review fields and falling
     * back to general ones: review_status over status, reviewed_at over received_at,
     * latest_review_version over version. The id is a name-based UUID made from the submission and
     * the user, so refreshing the same receipt gives the same id each time.
     */
    @NonNull
    private LocalReviewStatus toStatus(
            @NonNull ProgressResponse progress,
            @NonNull LocalServerReceipt receipt,
            @NonNull String now
    ) {
        final String status = progress.review_status == null ? progress.status : progress.review_status;
        // Flattens the measurements. The entries of one row are joined as key=value with commas,
        // and the rows are joined with semicolons. For example, rows {a=1,b=2} and {a=3} give
        // "a=1,b=2;a=3". Entry order follows each map's iteration order.
        final String original = progress.original == null || progress.original.measurements == null
                ? ""
                : progress.original.measurements.stream()
                .map(row -> row.entrySet().stream()
                        .map(entry -> entry.getKey() + "=" + entry.getValue())
                        .collect(Collectors.joining(",")))
                .collect(Collectors.joining(";"));
        // Evidence ids come from the original block when it has them, and otherwise from the
        // top-level list. A null list is stored as an empty string below.
        final List<String> evidence = progress.original == null || progress.original.evidence_uuids == null
                ? progress.evidence_uuids
                : progress.original.evidence_uuids;
        // The first boolean is true only for returned_for_correction, rejected, accepted or
        // verified. The second, which createCorrectionAsync checks, is true when the server sets
        // can_create_correction or when the status is returned_for_correction, whatever that flag
        // says.
        return new LocalReviewStatus(
                UUID.nameUUIDFromBytes(("review:" + receipt.serverSubmissionUuid + ":" + receipt.userUuid)
                        .getBytes(StandardCharsets.UTF_8)).toString(),
                receipt.serverSubmissionUuid, receipt.receiptUuid, receipt.clientSubmissionUuid,
                receipt.localSubmissionUuid, receipt.userUuid, receipt.appointmentUuid,
                receipt.deviceUuid, receipt.assignmentUuid, receipt.projectUuid, receipt.activityUuid,
                status, progress.reason_code, progress.reviewer_comments,
                progress.reviewed_at == null ? progress.received_at : progress.reviewed_at,
                progress.latest_review_version == null ? progress.version : progress.latest_review_version,
                progress.original == null || progress.original.contribution == null
                        ? "" : progress.original.contribution,
                progress.original == null || progress.original.narrative == null
                        ? "" : progress.original.narrative,
                progress.original == null || progress.original.challenges == null
                        ? "" : progress.original.challenges,
                original, evidence == null ? "" : String.join(",", evidence),
                receipt.evidenceHashes,
                Arrays.asList("returned_for_correction", "rejected", "accepted", "verified").contains(status),
                Boolean.TRUE.equals(progress.can_create_correction)
                        || "returned_for_correction".equals(status),
                now
        );
    }

    /**
     * Parses originalContribution as a double for the numeric field and keeps the string as the
     * decimal text. If parsing fails, the value is 0.0 and the text is the raw string, or "0" when
     * it is null or empty. For example, "12.5" gives 12.5 and "12.5", "abc" gives 0.0 and "abc",
     * and "" gives 0.0 and "0".
     */
    @NonNull
    private LocalDraftUpdate shell(
            @NonNull LocalReviewStatus status,
            @NonNull String draftUuid,
            @NonNull String clientUuid,
            @NonNull String idempotencyKey,
            @NonNull String now
    ) {
        final double contribution;
        // Catching Exception covers both NumberFormatException and the NullPointerException that
        // Double.parseDouble throws for a null string.
        try {
            contribution = Double.parseDouble(status.originalContribution);
        } catch (Exception exception) {
            final String raw = status.originalContribution == null || status.originalContribution.isEmpty()
                    ? "0"
                    : status.originalContribution;
            final double value = 0.0d;
            return shellWithValues(status, draftUuid, clientUuid, idempotencyKey, now, value, raw);
        }
        return shellWithValues(
                status, draftUuid, clientUuid, idempotencyKey, now,
                contribution, status.originalContribution
        );
    }

    /**
     * Builds a new draft from the review fields alone. Organisation, reporting period, beneficiary
     * summary, unit uuid, GPS fields and deadline are null. The narrative fills both workCompleted
     * and narrative, and the decimal text fills both contributionDecimal and
     * movementOrContribution. The unit is fixed to percentage and the location state to
     * not_requested.
     */
    @NonNull
    private LocalDraftUpdate shellWithValues(
            @NonNull LocalReviewStatus status,
            @NonNull String draftUuid,
            @NonNull String clientUuid,
            @NonNull String idempotencyKey,
            @NonNull String now,
            double contributionValue,
            @NonNull String decimal
    ) {
        return new LocalDraftUpdate(
                draftUuid, clientUuid, status.userUuid, status.appointmentUuid,
                null, status.deviceUuid, status.assignmentUuid, status.projectUuid, status.activityUuid,
                null, null, status.originalNarrative, status.originalNarrative,
                status.originalChallenges, null, contributionValue, decimal, decimal, null,
                "percentage", null, null, null, null, null, null, null, null,
                "not_requested", idempotencyKey, "editable", "correction_draft",
                "correction_draft", status.latestReviewVersion, null, null, now, now, now
        );
    }

    /**
     * Copies every content field of source, including reporting period, unit, GPS, deadline and
     * remaining contribution. It replaces the ids, idempotency key and revision, sets the three
     * state fields to editable and correction_draft, and stamps all three timestamps with now. A
     * new object is returned, and source itself is not changed.
     */
    @NonNull
    private LocalDraftUpdate copy(
            @NonNull LocalDraftUpdate source,
            @NonNull String draftUuid,
            @NonNull String clientUuid,
            @NonNull String idempotencyKey,
            @Nullable String revision,
            @NonNull String now
    ) {
        return new LocalDraftUpdate(
                draftUuid, clientUuid, source.userUuid, source.appointmentUuid, source.organisationUuid,
                source.deviceUuid, source.assignmentUuid, source.projectUuid, source.activityUuid,
                source.reportingPeriod, source.reportingPeriodUuid, source.workCompleted,
                source.narrative, source.challenges, source.beneficiarySummary,
                source.contributionValue, source.contributionDecimal, source.movementOrContribution,
                source.unitUuid, source.unit, source.gpsLatitude, source.gpsLongitude,
                source.gpsAccuracy, source.gpsAltitude, source.gpsProvider, source.gpsCapturedAt,
                source.gpsAgeMillisAtValidation, source.gpsConfidence, source.locationState,
                idempotencyKey, "editable", "correction_draft", "correction_draft", revision,
                source.deadlineAt, source.remainingContributionDecimal, now, now, now
        );
    }

    /**
     * Maps a loosely typed server row to a conflict, reading each key through text() so any value
     * type becomes its toString form. Missing keys take defaults: type
     * LOCAL_REMOTE_SUBMISSION_CONFLICT, field submission, state open, created and updated times
     * set to now.
     */
    @NonNull
    private LocalStructuredConflict toConflict(
            @NonNull Map<String, Object> row,
            @NonNull String userUuid,
            @NonNull String now,
            int index
    ) {
        final String field = text(row, "field");
        // field wins over field_key. The chosen value, which may be null, feeds both the derived
        // uuid and the stored field name.
        final String nestedField = field == null ? text(row, "field_key") : field;
        final String reason = text(row, "reason");
        // Without conflict_uuid, a name-based uuid is built from the user, row index, field and
        // reason. The same row at the same position gets the same id on the next refresh, but a
        // row that moves in the list gets a new one. Null parts appear as the text null.
        final String uuid = text(row, "conflict_uuid") == null
                ? UUID.nameUUIDFromBytes(
                ("conflict:" + userUuid + ":" + index + ":" + nestedField + ":" + reason)
                        .getBytes(StandardCharsets.UTF_8)).toString()
                : text(row, "conflict_uuid");
        final Object actions = row.get("allowed_actions");
        // A list of actions is stored comma-joined, so [retry, discard] becomes retry,discard. Any
        // value that is not a list, a plain string included, is replaced by
        // request_assignment_refresh.
        final String allowed = actions instanceof List
                ? ((List<?>) actions).stream().map(Object::toString)
                .collect(Collectors.joining(","))
                : "request_assignment_refresh";
        // submission_uuid is preferred over client_submission_uuid, and unknown is used when both
        // are absent.
        final String local = text(row, "submission_uuid") == null
                ? text(row, "client_submission_uuid")
                : text(row, "submission_uuid");
        return new LocalStructuredConflict(
                uuid, nvl(text(row, "type"), "LOCAL_REMOTE_SUBMISSION_CONFLICT"),
                nvl(local, "unknown"), text(row, "draft_uuid"), nvl(nestedField, "submission"),
                nvl(text(row, "local_value"), ""), nvl(text(row, "server_value"), ""),
                text(row, "local_timestamp"), text(row, "server_timestamp"),
                nvl(reason, "Server conflict requires resolution."), allowed,
                nvl(text(row, "state"), "open"), text(row, "resolution"),
                text(row, "resolved_at"), userUuid,
                nvl(text(row, "created_at"), now), nvl(text(row, "updated_at"), now)
        );
    }

    /**
     * Uses the fallback only for null; an empty string is kept as it is.
     */
    @NonNull
    private static String nvl(@Nullable String value, @NonNull String defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * Returns null for a missing key or a null value. Numbers and other objects become their
     * toString text.
     */
    @Nullable
    private static String text(@NonNull Map<String, Object> row, @NonNull String key) {
        final Object value = row.get(key);
        return value == null ? null : value.toString();
    }
}
