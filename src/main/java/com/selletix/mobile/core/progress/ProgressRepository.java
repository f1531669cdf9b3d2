/*
 * Stores field progress reports, their evidence files and attestations on the device, and prepares
 * drafts for sync. Most public methods chain DAO lookups as futures: the active session first,
 * then the draft or activity, then project and assignment, then the authorisation policy, and only
 * then a write. Early failures end the chain either as a result object carrying error text or
 * codes, or as a failed future. Evidence bytes go to the vault while attachment rows go to the
 * DAO, so both must be kept in step on capture and removal. Only the queue gate set is shared
 * between calls.
 */
package com.selletix.mobile.core.progress;

import com.selletix.mobile.core.data.MobileDao;
import com.selletix.mobile.core.data.entities.LocalAssignment;
import com.selletix.mobile.core.data.entities.LocalAttachment;
import com.selletix.mobile.core.data.entities.LocalAttestation;
import com.selletix.mobile.core.data.entities.LocalDraftMeasurement;
import com.selletix.mobile.core.data.entities.LocalDraftUpdate;
import com.selletix.mobile.core.data.entities.LocalEvidenceRequirement;
import com.selletix.mobile.core.data.entities.LocalProject;
import com.selletix.mobile.core.data.entities.LocalSyncQueueItem;
import com.selletix.mobile.core.data.entities.LocalUserSession;
import com.selletix.mobile.core.data.entities.SyncState;
import com.selletix.mobile.core.evidence.EvidenceValidationResult;
import com.selletix.mobile.core.evidence.EvidenceValidator;
import com.selletix.mobile.core.evidence.EvidenceVault;
import com.selletix.mobile.core.evidence.VaultRecord;
import com.selletix.mobile.core.field.AssignmentAuthorizationPolicy;
import com.selletix.mobile.core.field.AssignmentAuthorizationResult;
import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public final class ProgressRepository {

    /**
     * Collaborators used by every flow: the DAO for all local rows, the vault for encrypted
     * evidence bytes, the validator for file checks, and the authorisation policy that gates each
     * draft operation.
     */
    private final MobileDao dao; private final EvidenceVault vault; private final EvidenceValidator validator; private final LocalReviewPolicy reviewPolicy; private final AssignmentAuthorizationPolicy authorization;
    // Keys of drafts currently being queued, so concurrent calls do not enqueue the same draft twice.
    private final Set<String> activeQueueKeys = ConcurrentHashMap.newKeySet();

    public ProgressRepository(MobileDao dao, EvidenceVault vault, EvidenceValidator validator, LocalReviewPolicy reviewPolicy, AssignmentAuthorizationPolicy authorization) {
        this.dao = dao; this.vault = vault; this.validator = validator; this.reviewPolicy = reviewPolicy; this.authorization = authorization;
    }

    /**
     * Convenience constructor that builds default validator, review and authorisation policies.
     */
    public ProgressRepository(MobileDao dao, EvidenceVault vault) {
        this(dao, vault, new EvidenceValidator(), new LocalReviewPolicy(), new AssignmentAuthorizationPolicy());
    }

    /**
     * Runs a synchronous transform on the thread that completes the input future; a failure in the
     * input or an exception thrown by the function fails the returned future.
     */
    private static <I, O> ListenableFuture<O> map(ListenableFuture<I> f, Function<I, O> fn) {
        return Futures.transform(f, fn, MoreExecutors.directExecutor());
    }

    /**
     * Same as map, but the function returns a future, which lets each DAO step nest inside the
     * previous one.
     */
    private static <I, O> ListenableFuture<O> flat(ListenableFuture<I> f, AsyncFunction<I, O> fn) {
        return Futures.transformAsync(f, fn, MoreExecutors.directExecutor());
    }

    /**
     * Joins prefix and id with a colon, for example "progress" and "abc" give "progress:abc", so
     * the same submission always yields the same key.
     */
    public static String stableIdempotencyKey(String prefix, String clientUuid) { return prefix + ":" + clientUuid; }
    /**
     * Reuses the draft's client submission id when it has a non-blank one; otherwise mints a fresh
     * random UUID.
     */
    public static String submissionUuidFor(LocalDraftUpdate existing) { return existing != null && !blank(existing.clientSubmissionUuid) ? existing.clientSubmissionUuid : UUID.randomUUID().toString(); }
    /**
     * Keeps an existing non-blank idempotency key, so re-saving a draft does not change its key;
     * otherwise derives "progress:" plus the client id.
     */
    public static String idempotencyKeyFor(LocalDraftUpdate existing, String clientUuid) { return existing != null && !blank(existing.idempotencyKey) ? existing.idempotencyKey : stableIdempotencyKey("progress", clientUuid); }

    /**
     * The double is rounded to two places with HALF_UP before use, for example 12.345 becomes
     * "12.35"; that string is passed as both contribution and measurement, work as both work
     * completed and narrative, and challenges as empty. A save that returns validation errors
     * fails the future with IllegalStateException.
     */
    public ListenableFuture<LocalDraftUpdate> saveDraftAsync(String project, String activity, String work, double contribution, String period, String unit, Double lat, Double lon, Double accuracy) {
        String decimal = BigDecimal.valueOf(contribution).setScale(2, RoundingMode.HALF_UP).toPlainString();
        return map(saveProgressDraftAsync(project, activity, period == null ? "2026-08" : period, decimal, unit == null ? "percentage" : unit, work, work, "", null, decimal, lat, lon, accuracy, null), r -> { if (r.draft == null) throw new IllegalStateException("Draft could not be saved."); return r.draft; });
    }

    /**
     * Wraps a single error message in a result with no draft, for the early exits of the save
     * chain.
     */
    private ListenableFuture<DraftSaveResult> result(String error) {
        return Futures.immediateFuture(new DraftSaveResult(null, Collections.singletonList(error)));
    }

    /**
     * Checks run in this order: session, activity, project, project-to-activity match, assignment,
     * then the authorisation policy; the first failure returns its message alone. Field,
     * measurement and period checks after that are all collected together. On success the draft
     * row is saved before its measurement row, and the result carries the draft with an empty
     * error list.
     */
    public ListenableFuture<DraftSaveResult> saveProgressDraftAsync(String projectUuid, String activityUuid, String reportingPeriod, String contribution, String unit, String workCompleted, String narrative, String challenges, String beneficiarySummary, String measurementValue, Double lat, Double lon, Double accuracy, String existingUuid) {
        return flat(dao.activeSessionAsync(), session -> {
            if (session == null) return result("No active local user session.");
            return flat(dao.deviceAsync(), device -> flat(dao.activityAsync(activityUuid), activity -> {
                if (activity == null) return result("Activity is not currently authorised.");
                return flat(dao.projectsAsync(), projects -> {
                    // The project must be among the locally stored projects and must own the
                    // activity; the assignment is then found through the project's assignment id.
                    LocalProject project = projects.stream().filter(p -> p.canonicalUuid.equals(projectUuid)).findFirst().orElse(null);
                    if (project == null) return result("Project is not currently authorised.");
                    if (!project.canonicalUuid.equals(activity.projectUuid)) return result("Activity does not belong to the selected project.");
                    return flat(dao.assignmentsAsync(), assignments -> {
                        LocalAssignment assignment = assignments.stream().filter(a -> a.canonicalUuid.equals(project.assignmentUuid)).findFirst().orElse(null);
                        if (assignment == null) return result("Assignment is not currently authorised.");
                        AssignmentAuthorizationResult auth = authorization.evaluate(session, assignment, project, activity);
                        if (!auth.getAllowed()) return result(auth.getMessage());
                        List<String> errors = validateFields(contribution, unit, narrative, workCompleted, challenges);
                        // Measurement errors are added to the same list as field errors so the
                        // caller sees every field problem at once.
                        BigDecimal measurement = decimal(measurementValue); if (measurement == null) errors.add("Structured measurement must be a valid number.");
                        // The period is null only when the parse failed and an error was added, so
                        // any path reaching the save below has a parsed period.
                        YearMonth period; try { period = YearMonth.parse(reportingPeriod); } catch (Exception e) { period = null; errors.add("Reporting period must use YYYY-MM format."); }
                        if (!errors.isEmpty()) return Futures.immediateFuture(new DraftSaveResult(null, errors));
                        ListenableFuture<LocalDraftUpdate> old = existingUuid == null ? Futures.immediateFuture(null) : dao.draftAsync(existingUuid);
                        // Copied into a local that is never reassigned, so the lambda below can
                        // capture it.
                        YearMonth validPeriod = period;
                        return flat(old, existing -> {
                            // An existing draft owned by another user, locked, already submitted
                            // or receipt-confirmed, or already received by the server is ignored,
                            // so the save creates a new draft with new local and client ids
                            // instead of overwriting it.
                            if (existing != null && (!existing.userUuid.equals(session.userUuid) || "locked".equals(existing.draftState) || "submitted".equals(existing.submissionState) || "receipt_confirmed".equals(existing.submissionState) || "received_by_server".equals(existing.localState))) existing = null;
                            String localUuid = existing == null ? UUID.randomUUID().toString() : existing.localUuid;
                            String clientUuid = submissionUuidFor(existing); String now = Long.toString(System.currentTimeMillis());
                            // Cannot throw here because validateFields already rejected
                            // contributions that do not parse; for example "7.5" is stored as
                            // "7.50".
                            String normalized = new BigDecimal(contribution).setScale(2, RoundingMode.HALF_UP).toPlainString();
                            // GPS fields follow accuracy in metres: no latitude or longitude gives
                            // location state "not_requested"; accuracy 30 gives confidence "good"
                            // and state "captured"; accuracy 75 gives "low_confidence" for both.
                            // The deadline is the last day of the reporting month, creation time
                            // is kept from an existing draft, and the draft starts editable.
                            LocalDraftUpdate draft = new LocalDraftUpdate(localUuid, clientUuid, session.userUuid, session.appointmentUuid, project.organisationScope, device == null ? null : device.uuid, assignment.canonicalUuid, projectUuid, activityUuid, reportingPeriod, reportingPeriod, workCompleted, narrative, challenges, beneficiarySummary, new BigDecimal(contribution).doubleValue(), normalized, normalized, unit, unit, lat, lon, accuracy, null, lat != null && lon != null ? "foreground_location" : null, lat != null && lon != null ? now : null, null, accuracy == null ? null : accuracy <= 50 ? "good" : "low_confidence", lat == null || lon == null ? "not_requested" : accuracy != null && accuracy > 50 ? "low_confidence" : "captured", idempotencyKeyFor(existing, clientUuid), "editable", "draft", "editable", existing == null ? null : existing.serverVersion, validPeriod.atEndOfMonth().toString(), "100.00", existing == null ? now : existing.createdAt, now, now);
                            String measurementUuid = "measurement-" + localUuid;
                            // The measurement is stored with two decimal places and a fixed 0 to
                            // 100 range under one local definition id.
                            LocalDraftMeasurement row = new LocalDraftMeasurement(measurementUuid, localUuid, "local-progress-contribution", "Contribution", measurement.setScale(2, RoundingMode.HALF_UP).toPlainString(), unit, "decimal", true, "0", "100", now);
                            return flat(dao.saveDraftAsync(draft), x -> map(dao.saveMeasurementAsync(row), y -> new DraftSaveResult(draft, Collections.emptyList())));
                        });
                    });
                });
            }));
        });
    }

    /**
     * Works on the draft object passed in, not a reloaded copy, but validates against the stored
     * row with the same local id. Any validation error saves it as incomplete with local state
     * "validation_blocked"; no errors save it back as editable. Either way the saved draft is the
     * result. With no session, a stored or passed-in draft of another user, or a refused
     * authorisation, nothing is saved and the future fails with that message.
     */
    public ListenableFuture<LocalDraftUpdate> markReadyForReviewAsync(LocalDraftUpdate draft) {
        return flat(dao.activeSessionAsync(), s -> {
            if (s == null) return Futures.immediateFailedFuture(new IllegalStateException("No active local user session."));
            return flat(dao.draftAsync(draft.localUuid), d -> {
                if (d == null || !d.userUuid.equals(s.userUuid) || !s.userUuid.equals(draft.userUuid)) return Futures.immediateFailedFuture(new IllegalStateException("Draft is not available for this user."));
                return flat(authoriseAsync(s, d), auth -> {
                    if (!auth.getAllowed()) return Futures.immediateFailedFuture(new IllegalStateException(auth.getMessage()));
                    return flat(validateReadyForLocalReviewAsync(draft.localUuid), errors -> {
                        String now = Long.toString(System.currentTimeMillis());
                        if (!errors.isEmpty()) { LocalDraftUpdate blocked = copyDraft(draft, draft.localUuid, draft.clientSubmissionUuid, draft.idempotencyKey, "incomplete", "draft", "validation_blocked", draft.gpsLatitude, draft.gpsLongitude, draft.gpsAccuracy, draft.gpsProvider, draft.gpsCapturedAt, draft.gpsAgeMillisAtValidation, draft.gpsConfidence, draft.locationState, now); return map(dao.saveDraftAsync(blocked), x -> blocked); }
                        LocalDraftUpdate ready = copyDraft(draft, draft.localUuid, draft.clientSubmissionUuid, draft.idempotencyKey, "editable", "draft", "editable", draft.gpsLatitude, draft.gpsLongitude, draft.gpsAccuracy, draft.gpsProvider, draft.gpsCapturedAt, draft.gpsAgeMillisAtValidation, draft.gpsConfidence, draft.locationState, now);
                        return map(dao.saveDraftAsync(ready), x -> ready);
                    });
                });
            });
        });
    }

    /**
     * Two guards stop duplicate queue items: the in-memory gate for calls running at the same
     * time, and a scan of eligible queue items for one already holding this draft and key. When
     * neither matches, the draft is locked and marked queued, then the queue item is written.
     */
    public ListenableFuture<Void> queueAsync(LocalDraftUpdate draft) {
        String gate = draft.localUuid + ":" + draft.idempotencyKey;
        if (!activeQueueKeys.add(gate)) return Futures.immediateVoidFuture();
        ListenableFuture<Void> queued = flat(dao.eligibleQueueItemsAsync(), items -> {
            for (LocalSyncQueueItem item : items) { if (item.entityUuid.equals(draft.localUuid) && item.idempotencyKey.equals(draft.idempotencyKey)) return Futures.immediateVoidFuture(); }
            String now = Long.toString(System.currentTimeMillis());
            LocalDraftUpdate locked = copyDraft(draft, draft.localUuid, draft.clientSubmissionUuid, draft.idempotencyKey, "locked", "queued", draft.localState, draft.gpsLatitude, draft.gpsLongitude, draft.gpsAccuracy, draft.gpsProvider, draft.gpsCapturedAt, draft.gpsAgeMillisAtValidation, draft.gpsConfidence, draft.locationState, now);
            long millis = System.currentTimeMillis();
            LocalSyncQueueItem item = new LocalSyncQueueItem(UUID.randomUUID().toString(), "submit_progress", "field_update", draft.localUuid, draft.idempotencyKey, "[]", 0, null, null, null, null, null, null, null, SyncState.queued, millis, millis);
            // The draft is locked before the queue item is written, so a queued item never points
            // at a draft that is still editable in storage.
            return flat(dao.saveDraftAsync(locked), x -> dao.enqueueAsync(item));
        });
        // Removal runs on success and on failure, so a failed attempt does not block a later retry
        // with the same draft.
        queued.addListener(() -> activeQueueKeys.remove(gate), MoreExecutors.directExecutor());
        return queued;
    }

    /**
     * Stores raw bytes straight in the vault with no validation or database row.
     */
    public VaultRecord vaultEvidence(String uuid, byte[] bytes) { return vault.store(uuid, bytes); }

    /**
     * After session, ownership and authorisation checks, the header bytes are validated, the full
     * stream goes into the vault, and only then is the stored hash checked for duplicates in this
     * draft. A duplicate deletes the newly stored vault object and returns a rejection flagged as
     * duplicate; otherwise an attachment row is saved as local-only and not uploaded.
     */
    public ListenableFuture<EvidenceCaptureResult> captureEvidenceAsync(String draftUuid, String evidenceType, String source, String displayName, String declaredMime, Long size, Supplier<InputStream> factory, EvidenceClassification classification) {
        return flat(dao.activeSessionAsync(), session -> {
            if (session == null) return captureError("NO_ACTIVE_SESSION", "No active local user session.");
            return flat(dao.draftAsync(draftUuid), draft -> {
                if (draft == null || !draft.userUuid.equals(session.userUuid)) return captureError("UNAUTHORISED_DRAFT", "Draft is not available for this user.");
                return flat(authoriseAsync(session, draft), auth -> {
                    if (!auth.getAllowed()) return captureError(auth.getCode(), auth.getMessage());
                    BufferedInputStream input = null;
                    try {
                        // Marking before reading the header lets reset rewind the stream, so the
                        // vault stores the file from its first byte rather than from after the
                        // header.
                        input = new BufferedInputStream(factory.get()); input.mark(32);
                        byte[] header = validator.firstBytes(input); input.reset();
                        EvidenceValidationResult validation = validator.validate(evidenceType, declaredMime, displayName, size, header);
                        // The stream is closed here because nothing else will read it after a
                        // rejected validation.
                        if (!validation.valid) { input.close(); return Futures.immediateFuture(new EvidenceCaptureResult(null, validation, false)); }
                        String evidenceUuid = UUID.randomUUID().toString();
                        VaultRecord record = vault.storeStream(evidenceUuid, input);
                        return flat(dao.duplicateAttachmentCountAsync(session.userUuid, draft.localUuid, record.getOriginalHash(), evidenceType), count -> {
                            if (count > 0) {
                                vault.deleteForOwner(record.getEncryptedPath(), session.userUuid, session.userUuid);
                                return Futures.immediateFuture(new EvidenceCaptureResult(null, new EvidenceValidationResult(false, "EVIDENCE_DUPLICATE_HASH", "This evidence already exists in the active draft.", validation.detectedMimeType), true));
                            }
                            String now = Long.toString(System.currentTimeMillis());
                            EvidenceClassification c = classification == null ? EvidenceClassification.localDefault() : classification;
                            // The stored MIME type prefers the detected type, then the declared
                            // one, then "application/octet-stream"; the declared column uses the
                            // same fallback. The display name is kept as given alongside a
                            // sanitised copy.
                            LocalAttachment a = new LocalAttachment(evidenceUuid, draft.localUuid, draft.localUuid, session.userUuid, session.appointmentUuid, draft.organisationUuid, draft.deviceUuid, draft.projectUuid, draft.activityUuid, draft.assignmentUuid, evidenceType, displayName, safeName(displayName), validation.detectedMimeType == null ? declaredMime == null ? "application/octet-stream" : declaredMime : validation.detectedMimeType, declaredMime == null ? "application/octet-stream" : declaredMime, record.getSize(), record.getOriginalHash(), null, now, source, c.identifier, c.label, c.version, session.userUuid, now, null, record.getProtectedObjectName(), record.getEncryptedPath(), "valid", "local_only", "not_uploaded", null, "not_submitted", false, now, now);
                            return map(dao.saveAttachmentAsync(a), x -> new EvidenceCaptureResult(a, validation, false));
                        });
                    } catch (IOException | RuntimeException e) {
                        // storeStream closes the stream itself; a failure before it leaves it open.
                        if (input != null) try { input.close(); } catch (IOException ignored) { }
                        return Futures.immediateFailedFuture(e);
                    }
                });
            });
        });
    }

    /**
     * Builds a rejected capture result from a code and message, with no attachment and the
     * duplicate flag off.
     */
    private ListenableFuture<EvidenceCaptureResult> captureError(String code, String message) {
        return Futures.immediateFuture(new EvidenceCaptureResult(null, new EvidenceValidationResult(false, code, message), false));
    }

    /**
     * The idempotency key is "attestation:" plus the draft's client submission id, so attestations
     * for the same submission carry the same key.
     */
    public ListenableFuture<LocalAttestation> completeAttestationAsync(String draftUuid) {
        return flat(dao.activeSessionAsync(), s -> {
            if (s == null) return Futures.immediateFailedFuture(new IllegalStateException("No active local session."));
            return flat(dao.draftAsync(draftUuid), d -> {
                if (d == null || !d.userUuid.equals(s.userUuid)) return Futures.immediateFailedFuture(new IllegalStateException("Draft is not available for this user."));
                String now = Long.toString(System.currentTimeMillis());
                LocalAttestation a = new LocalAttestation(UUID.randomUUID().toString(), d.localUuid, "local-field-attestation", "p3.1-local-v1", s.userUuid, s.appointmentUuid, d.deviceUuid, now, "local_acknowledged", stableIdempotencyKey("attestation", d.clientSubmissionUuid));
                return map(dao.saveAttestationAsync(a), x -> a);
            });
        });
    }

    /**
     * Replaces only the GPS fields and timestamps of the caller's own draft; states and content
     * are copied unchanged. Provider is always "foreground_location", age is zero, and the same
     * 50-metre threshold as the save path picks the confidence and location state.
     */
    public ListenableFuture<LocalDraftUpdate> updateDraftLocationAsync(String uuid, double lat, double lon, double accuracy) {
        return flat(dao.activeSessionAsync(), s -> {
            if (s == null) return Futures.immediateFailedFuture(new IllegalStateException("No active local user session."));
            return flat(dao.draftAsync(uuid), d -> {
                if (d == null || !d.userUuid.equals(s.userUuid)) return Futures.immediateFailedFuture(new IllegalStateException("Draft is not available for this user."));
                String now = Long.toString(System.currentTimeMillis());
                LocalDraftUpdate updated = copyDraft(d, d.localUuid, d.clientSubmissionUuid, d.idempotencyKey, d.draftState, d.submissionState, d.localState, lat, lon, accuracy, "foreground_location", now, 0L, accuracy <= 50 ? "good" : "low_confidence", accuracy <= 50 ? "captured" : "low_confidence", now);
                return map(dao.saveDraftAsync(updated), x -> updated);
            });
        });
    }

    /**
     * Returns an empty list when the draft is ready. Session, ownership and authorisation failures
     * return a single message; otherwise field errors and evidence shortfalls are combined.
     */
    public ListenableFuture<List<String>> validateReadyForLocalReviewAsync(String uuid) {
        return flat(dao.activeSessionAsync(), s -> {
            if (s == null) return Futures.immediateFuture(Collections.singletonList("No active local user session."));
            return flat(dao.draftAsync(uuid), d -> {
                if (d == null || !d.userUuid.equals(s.userUuid)) return Futures.immediateFuture(Collections.singletonList("Draft is not available for this user."));
                return flat(authoriseAsync(s, d), auth -> {
                    if (!auth.getAllowed()) return Futures.immediateFuture(Collections.singletonList(auth.getMessage()));
                    return flat(dao.evidenceRequirementsForActivityAsync(d.activityUuid), requirements -> map(dao.attachmentsForDraftAsync(d.localUuid, s.userUuid), attachments -> {
                        List<String> errors = validateFields(d.contributionDecimal, d.unit, d.narrative, d.workCompleted, d.challenges);
                        // Each requirement's MIME list is reduced to broad evidence types and
                        // attachments are counted by type. For example, a minimum of 2 with
                        // "image/jpeg,image/png" and one image plus one document attached counts
                        // 1, which adds an error.
                        for (LocalEvidenceRequirement r : requirements) { Set<String> types = evidenceTypes(r.requiredMimeTypes); long count = attachments.stream().filter(a -> types.contains(a.evidenceType)).count(); if (count < r.minimumCount) errors.add(r.title + " requires " + r.minimumCount + " matching evidence item(s)."); }
                        // The LinkedHashSet drops repeated messages while keeping their first
                        // order.
                        return new ArrayList<>(new LinkedHashSet<>(errors));
                    }));
                });
            });
        });
    }

    /**
     * True only when exactly one attachment row was deleted; every failed check returns false
     * instead of failing the future. The vault object is deleted before the row.
     */
    public ListenableFuture<Boolean> removeAttachmentAsync(String uuid) {
        return flat(dao.activeSessionAsync(), s -> {
            if (s == null) return Futures.immediateFuture(false);
            return flat(dao.attachmentForOwnerAsync(uuid, s.userUuid), a -> {
                if (a == null) return Futures.immediateFuture(false);
                return flat(dao.draftAsync(a.draftUpdateUuid), d -> {
                    if (d == null || !d.userUuid.equals(s.userUuid)) return Futures.immediateFuture(false);
                    return flat(authoriseAsync(s, d), auth -> {
                        if (!auth.getAllowed()) return Futures.immediateFuture(false);
                        vault.deleteForOwner(a.encryptedPath, a.userUuid, s.userUuid);
                        return map(dao.deleteAttachmentForOwnerAsync(uuid, s.userUuid), count -> count == 1);
                    });
                });
            });
        });
    }

    /**
     * Returns metadata or a code: "NO_ACTIVE_SESSION", "ATTACHMENT_NOT_AVAILABLE" for a missing
     * attachment or foreign draft, or the authorisation code when the policy refuses.
     */
    public ListenableFuture<AttachmentPreviewResult> attachmentPreviewMetadataAsync(String uuid) {
        return flat(dao.activeSessionAsync(), s -> {
            if (s == null) return Futures.immediateFuture(new AttachmentPreviewResult(null, "NO_ACTIVE_SESSION"));
            return flat(dao.attachmentForOwnerAsync(uuid, s.userUuid), a -> {
                if (a == null) return Futures.immediateFuture(new AttachmentPreviewResult(null, "ATTACHMENT_NOT_AVAILABLE"));
                return flat(dao.draftAsync(a.draftUpdateUuid), d -> {
                    if (d == null || !d.userUuid.equals(s.userUuid)) return Futures.immediateFuture(new AttachmentPreviewResult(null, "ATTACHMENT_NOT_AVAILABLE"));
                    return map(authoriseAsync(s, d), auth -> auth.getAllowed() ? new AttachmentPreviewResult(new AttachmentPreviewMetadata(a.localUuid, a.safeDisplayName, a.evidenceType, a.detectedMime, a.size, a.originalHash), null) : new AttachmentPreviewResult(null, auth.getCode()));
                });
            });
        });
    }

    /**
     * Opens the decrypted evidence stream for the owner. Drafts that isSubmittedReadOnly reports
     * as submitted are opened without the authorisation check; others must pass it, and a refusal
     * fails the future with the policy message.
     */
    public ListenableFuture<java.io.InputStream> openAttachmentPreviewStreamAsync(String uuid) {
        return flat(dao.activeSessionAsync(), s -> {
            if (s == null) return Futures.immediateFailedFuture(new IllegalStateException("No active local user session."));
            return flat(dao.attachmentForOwnerAsync(uuid, s.userUuid), a -> {
                if (a == null) return Futures.immediateFailedFuture(new IllegalStateException("Attachment is not available."));
                return flat(dao.draftAsync(a.draftUpdateUuid), d -> {
                    if (d == null || !d.userUuid.equals(s.userUuid)) return Futures.immediateFailedFuture(new IllegalStateException("Attachment is not available."));
                    if (isSubmittedReadOnly(d)) return Futures.immediateFuture(vault.openForOwner(a.encryptedPath, a.userUuid, s.userUuid));
                    return map(authoriseAsync(s, d), auth -> {
                        if (!auth.getAllowed()) throw new IllegalStateException(auth.getMessage());
                        return vault.openForOwner(a.encryptedPath, a.userUuid, s.userUuid);
                    });
                });
            });
        });
    }

    /**
     * Case-insensitive, with null states treated as empty; for example submission state "Accepted"
     * or local state "received_by_server" both return true, and a null draft returns false.
     */
    public static boolean isSubmittedReadOnly(LocalDraftUpdate d) {
        if (d == null) return false;
        String submission = d.submissionState == null ? "" : d.submissionState.toLowerCase(Locale.ROOT);
        String local = d.localState == null ? "" : d.localState.toLowerCase(Locale.ROOT);
        return Arrays.asList("submitted", "receipt_confirmed", "accepted", "verified").contains(submission) || "received_by_server".equals(local);
    }

    /**
     * Goes through the full capture path with a declared JPEG type and the array length as size; a
     * rejected capture fails the future with the validation message.
     */
    public ListenableFuture<LocalAttachment> attachSyntheticEvidenceAsync(LocalDraftUpdate draft, String name, byte[] bytes) {
        return map(captureEvidenceAsync(draft.localUuid, "image", "generated_attestation", name, "image/jpeg", (long) bytes.length, () -> new ByteArrayInputStream(bytes), EvidenceClassification.localDefault()), r -> { if (r.attachment == null) throw new IllegalStateException(r.validation.message); return r.attachment; });
    }

    /**
     * Reloads the activity, project and assignment named on the draft; any that are not found are
     * passed as null to the policy, which then decides.
     */
    private ListenableFuture<AssignmentAuthorizationResult> authoriseAsync(LocalUserSession s, LocalDraftUpdate d) {
        return flat(dao.activityAsync(d.activityUuid), a -> flat(dao.projectsAsync(), ps -> {
            LocalProject p = ps.stream().filter(x -> x.canonicalUuid.equals(d.projectUuid)).findFirst().orElse(null);
            return map(dao.assignmentsAsync(), as -> {
                LocalAssignment assignment = as.stream().filter(x -> x.canonicalUuid.equals(d.assignmentUuid)).findFirst().orElse(null);
                return authorization.evaluate(s, assignment, p, a);
            });
        }));
    }

    /**
     * Collects every failing rule instead of stopping at the first. The percentage ceiling applies
     * only when the unit equals "percentage" ignoring case, so "Percentage" with "100.5" fails
     * while "hours" with 250 passes. Zero is accepted.
     */
    private static List<String> validateFields(String contribution, String unit, String narrative, String work, String challenges) { List<String> e=new ArrayList<>(); BigDecimal d=decimal(contribution); if(d==null)e.add("Contribution must be a valid number."); if(d!=null&&d.compareTo(BigDecimal.ZERO)<0)e.add("Contribution cannot be negative."); if(d!=null&&"percentage".equalsIgnoreCase(unit)&&d.compareTo(new BigDecimal("100.00"))>0)e.add("Percentage contribution cannot exceed 100."); if(blank(narrative))e.add("Narrative is required."); if(blank(work))e.add("Work completed is required."); return e; }
    /**
     * decimal returns null for any string BigDecimal rejects, including null and values such as
     * "1,5".
     */
    private static boolean blank(String v){return v==null||v.trim().isEmpty();} private static BigDecimal decimal(String v){try{return new BigDecimal(v);}catch(Exception e){return null;}}
    private static Set<String> evidenceTypes(String list){Set<String>out=new HashSet<>();for(String raw:list.split(",")){String m=raw.trim();String s=m.startsWith("image/")?"image":m.equals("application/pdf")||m.startsWith("text/")?"document":m.startsWith("video/")?"video":m.startsWith("audio/")?"audio":null;if(s!=null)out.add(s);}return out;}
    /**
     * Replaces each character outside letters, digits, dot, underscore, space and hyphen with an
     * underscore and cuts to 80 characters; for example "Site#1 photo.jpg" becomes "Site_1
     * photo.jpg". A result that is blank after trimming becomes "local-evidence".
     */
    private static String safeName(String n){String s=n.replaceAll("[^A-Za-z0-9._ -]","_");if(s.length()>80)s=s.substring(0,80);return s.trim().isEmpty()?"local-evidence":s;}
    /**
     * Rebuilds a draft that keeps content, scope, reporting and creation fields from the source
     * while the caller supplies ids, the three state fields, GPS data and the current time, which
     * fills the last two timestamp slots.
     */
    private static LocalDraftUpdate copyDraft(LocalDraftUpdate d,String local,String client,String key,String draftState,String submission,String localState,Double lat,Double lon,Double acc,String gpsProvider,String gpsAt,Long ageAtValidation,String confidence,String location,String now){return new LocalDraftUpdate(local,client,d.userUuid,d.appointmentUuid,d.organisationUuid,d.deviceUuid,d.assignmentUuid,d.projectUuid,d.activityUuid,d.reportingPeriod,d.reportingPeriodUuid,d.workCompleted,d.narrative,d.challenges,d.beneficiarySummary,d.contributionValue,d.contributionDecimal,d.movementOrContribution,d.unitUuid,d.unit,lat,lon,acc,d.gpsAltitude,gpsProvider,gpsAt,ageAtValidation,confidence,location,key,draftState,submission,localState,d.serverVersion,d.deadlineAt,d.remainingContributionDecimal,d.createdAt,now,now);}
}
