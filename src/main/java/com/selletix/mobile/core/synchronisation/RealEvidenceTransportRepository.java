/*
 * Uploads the active user's locally protected evidence attachments for each pending sync batch,
 * submits the progress report that references them, and records the server receipt. process first
 * requires an active session, a device whose status is "active" and a connectivity class other
 * than offline or unknown. It then makes a reconciliation pass that marks batches, attachments and
 * drafts confirmed wherever a receipt is already stored, followed by a transport pass over the
 * same batch list. For each eligible batch, uploadAndAssure resumes or creates an upload session,
 * sends the missing chunks, completes the upload and demands release for review; submitProgress
 * and persistReceipt then finish the batch. Any failure moves the batch to retry_wait with a
 * sanitised code. Identifiers and idempotency keys derive from the snapshot's idempotency key, so
 * a retry sends the same values.
 */
package com.selletix.mobile.core.synchronisation;

import com.selletix.mobile.core.data.MobileDao;
import com.selletix.mobile.core.data.entities.LocalAttachment;
import com.selletix.mobile.core.data.entities.LocalCorrectionDraft;
import com.selletix.mobile.core.data.entities.LocalDevice;
import com.selletix.mobile.core.data.entities.LocalDraftUpdate;
import com.selletix.mobile.core.data.entities.LocalServerReceipt;
import com.selletix.mobile.core.data.entities.LocalSubmissionSnapshot;
import com.selletix.mobile.core.data.entities.LocalUploadChunkState;
import com.selletix.mobile.core.data.entities.LocalUploadSession;
import com.selletix.mobile.core.data.entities.LocalUserSession;
import com.selletix.mobile.core.data.entities.SyncBatch;
import com.selletix.mobile.core.data.entities.SyncOperation;
import com.selletix.mobile.core.data.entities.SyncState;
import com.selletix.mobile.core.evidence.EvidenceVault;
import com.selletix.mobile.core.network.ApiEnvelope;
import com.selletix.mobile.core.network.EvidenceObjectResponse;
import com.selletix.mobile.core.network.LocationRequest;
import com.selletix.mobile.core.network.MobileApi;
import com.selletix.mobile.core.network.ProgressRequest;
import com.selletix.mobile.core.network.ProgressResponse;
import com.selletix.mobile.core.network.UploadCompleteRequest;
import com.selletix.mobile.core.network.UploadSessionRequest;
import com.selletix.mobile.core.network.UploadSessionResponse;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/** Sends prepared protected objects through the authenticated endpoint sequence. */
public final class RealEvidenceTransportRepository {
    private final MobileApi api;
    private final MobileDao dao;
    private final EvidenceVault vault;
    private final EvidenceTransportObserver observer;
    /**
     * Not read: the chunks and the completion request's chunk count both use the session's
     * configuredChunkSize, which comes from the server.
     */
    private final int chunkSize;

    public RealEvidenceTransportRepository(MobileApi api, MobileDao dao, EvidenceVault vault) {
        // Defaults to 256 KiB chunks and an observer that does nothing.
        this(api, dao, vault, EvidenceTransportPlanner.DEFAULT_CHUNK_SIZE, EvidenceTransportObserver.NOOP);
    }

    public RealEvidenceTransportRepository(MobileApi api,
                                           MobileDao dao,
                                           EvidenceVault vault,
                                           int chunkSize,
                                           EvidenceTransportObserver observer) {
        this.api = api;
        this.dao = dao;
        this.vault = vault;
        this.chunkSize = chunkSize;
        // A null observer is replaced here, so the hook calls later in the class need no null
        // checks.
        this.observer = observer == null ? EvidenceTransportObserver.NOOP : observer;
    }

    public RealTransportProcessResult process(ConnectivityClass connectivity) {
        return process(connectivity, System.currentTimeMillis());
    }

    /**
     * Every row updated in one run is stamped with this single nowMillis. The gates run in order
     * (session, device presence, device status, connectivity), and each returns before any batch
     * is read. Only the connectivity gate reports one waiting item; the others report zero.
     */
    public RealTransportProcessResult process(ConnectivityClass connectivity, long nowMillis) {
        LocalUserSession session = dao.activeSessionInternal();
        if (session == null) {
            return new RealTransportProcessResult(0, 0, "waiting_authentication");
        }
        LocalDevice device = dao.deviceInternal();
        if (device == null) {
            return new RealTransportProcessResult(0, 0, "waiting_device_verification");
        }
        if (!"active".equals(device.status)) {
            // The device status is appended verbatim, so any non-active status string becomes part
            // of the returned code.
            return new RealTransportProcessResult(0, 0, "waiting_device_" + device.status);
        }
        if (connectivity == ConnectivityClass.offline || connectivity == ConnectivityClass.unknown) {
            return new RealTransportProcessResult(0, 1, "waiting_connectivity");
        }
        int confirmed = 0;
        int waiting = 0;
        String safeFailure = null;
        // The same list serves both passes and is not reloaded, so batch.state in the second pass
        // still holds the value from before any reconciliation update.
        List<SyncBatch> batches = dao.syncBatchesForUserInternal(session.userUuid);
        // Runs for every batch that has a stored receipt, whatever its state, so attachments and
        // drafts are brought in line even when the batch was already confirmed. Only batches not
        // yet in receipt_confirmed add to the confirmed count.
        for (SyncBatch candidate : batches) {
            LocalServerReceipt receipt = dao.serverReceiptForClientSubmissionInternal(
                candidate.clientSubmissionUuid,
                session.userUuid);
            if (receipt == null) {
                continue;
            }
            LocalSubmissionSnapshot receiptSnapshot = dao.submissionSnapshotForOwnerInternal(
                candidate.localSubmissionUuid,
                session.userUuid);
            if (receiptSnapshot != null) {
                markAttachmentsReceiptConfirmed(receiptSnapshot, nowMillis);
            }
            if (candidate.state != SyncState.receipt_confirmed) {
                markBatchReceiptConfirmed(candidate, nowMillis);
                confirmed++;
            }
        }
        for (SyncBatch batch : batches) {
            if (!eligibleTransportUpgrade(batch.state)) {
                continue;
            }
            // A batch created under another appointment or device is never sent with the current
            // credentials. It only adds to the waiting count.
            if (!Objects.equals(batch.appointmentUuid, session.appointmentUuid)
                || !Objects.equals(batch.deviceUuid, device.uuid)) {
                waiting++;
                continue;
            }
            // Needed because the list is stale: a batch the first pass just confirmed can still
            // look eligible here and must not be sent again.
            if (dao.serverReceiptForClientSubmissionInternal(batch.clientSubmissionUuid, session.userUuid) != null) {
                continue;
            }
            LocalSubmissionSnapshot snapshot = dao.submissionSnapshotForOwnerInternal(
                batch.localSubmissionUuid,
                session.userUuid);
            // A batch without an owned snapshot is skipped without being counted as waiting.
            if (snapshot == null) {
                continue;
            }
            List<LocalAttachment> attachments = dao.attachmentsForDraftInternal(
                snapshot.sourceDraftUuid,
                session.userUuid);
            // A progress submission is never sent without evidence; such a batch counts as waiting
            // and keeps its state.
            if (attachments.isEmpty()) {
                waiting++;
                continue;
            }
            // Attachments upload one after another, and the first failure abandons the rest of
            // this batch. Upload sessions already saved stay in the DAO, so the next run resumes
            // them instead of starting over. safeFailure holds the last failure in the loop and
            // becomes the overall result code even when other batches were confirmed.
            try {
                List<EvidenceObjectResponse> evidence = new ArrayList<>();
                for (LocalAttachment attachment : attachments) {
                    evidence.add(uploadAndAssure(device.uuid, snapshot, batch, attachment, nowMillis));
                }
                ProgressResponse progress = submitProgress(device.uuid, snapshot, evidence);
                persistReceipt(session.userUuid, snapshot, progress, evidence, null);
                markBatchReceiptConfirmed(batch, nowMillis);
                confirmed++;
            } catch (Throwable cause) {
                waiting++;
                safeFailure = safeError(cause);
                markBatchWaiting(batch, nowMillis, safeFailure);
            }
        }
        return new RealTransportProcessResult(
            confirmed,
            waiting,
            safeFailure == null ? "real_transport_processed" : safeFailure);
    }

    /**
     * Including retry_wait lets a batch that failed on an earlier run be attempted again.
     */
    private boolean eligibleTransportUpgrade(SyncState state) {
        return state == SyncState.transport_session_pending
            || state == SyncState.transport_uploading
            || state == SyncState.transport_finalising
            || state == SyncState.transport_verified_awaiting_assurance
            || state == SyncState.retry_wait;
    }

    /**
     * Reuses or creates the upload session, uploads the remaining chunks and completes the
     * upload unless the server already verified transport, then requires the evidence to be
     * released for review.
     */
    private EvidenceObjectResponse uploadAndAssure(String deviceUuid,
                                                   LocalSubmissionSnapshot snapshot,
                                                   SyncBatch batch,
                                                   LocalAttachment attachment,
                                                   long nowMillis) throws IOException {
        // The session is looked up by attachment and owner, so an existing session is reused
        // rather than a new one being requested.
        LocalUploadSession local = dao.uploadSessionForAttachmentInternal(
            attachment.localUuid,
            snapshot.userUuid);
        UploadSessionResponse current;
        if (local == null) {
            local = createSession(deviceUuid, snapshot, batch, attachment, nowMillis);
        }
        // A stored session without a server upload UUID cannot be resumed. The exception message
        // becomes the batch's failure code through safeError.
        if (local.uploadUuid == null) {
            throw new IllegalStateException("UPLOAD_SESSION_NOT_CREATED");
        }
        // The server's view is fetched even for a session just created, so the resume offset and
        // status come from the server and not from the local row. copyUpload keeps the local
        // identity and configuration fields.
        current = body(api.uploadSession(deviceUuid, local.uploadUuid), "UPLOAD_SESSION_EMPTY");
        LocalUploadSession synced = copyUpload(local, current, nowMillis);
        dao.saveUploadSessionInternal(synced);
        // When the server already reports transport verified, chunking and completion are skipped
        // and only assurance is requested.
        if (!"transport_verified_awaiting_assurance".equals(current.status)) {
            // synced carries the server's nextExpectedOffset, so uploadChunks resends nothing the
            // server has already accepted.
            current = uploadChunks(deviceUuid, local.uploadUuid, synced, attachment, nowMillis);
            observer.beforeComplete(synced, attachment);
            // The completion key ends in ":complete:" plus the attachment UUID, so it stays the
            // same across retries. The chunk count is the size of the planner's manifest for
            // attachment.size at the session's configured chunk size, the size the chunks were cut at.
            current = body(api.completeUpload(deviceUuid, local.uploadUuid, new UploadCompleteRequest(
                attachment.size,
                attachment.originalHash,
                new EvidenceTransportPlanner(synced.configuredChunkSize).manifest(attachment.size).size(),
                snapshot.idempotencyKey + ":complete:" + attachment.localUuid)), "UPLOAD_COMPLETE_EMPTY");
            observer.afterComplete(synced, attachment, current);
        }
        // Records the status after completion, or the fetched status when completion was skipped,
        // before assurance is requested.
        dao.saveUploadSessionInternal(copyUpload(local, current, nowMillis));
        EvidenceObjectResponse evidence = body(
            api.assureUpload(deviceUuid, local.uploadUuid),
            "EVIDENCE_ASSURANCE_EMPTY");
        // All three conditions must hold. Otherwise the attachment stays unmarked, the batch goes
        // to retry_wait, and the next run asks for assurance again through this same method.
        if (!evidence.reviewer_visible
            || !"clean".equals(evidence.malware_status)
            || !"released_for_review".equals(evidence.assurance_status)) {
            throw new IllegalStateException("EVIDENCE_NOT_RELEASED_FOR_REVIEW");
        }
        // Marks the attachment as released and stores the server evidence UUID, keeping its
        // receipt state unchanged until a receipt exists.
        dao.saveAttachmentInternal(copyAttachment(
            attachment,
            "evidence_released_for_review",
            "evidence_released_for_review",
            evidence.evidence_uuid,
            attachment.serverReceiptState,
            Long.toString(nowMillis)));
        return evidence;
    }

    private LocalUploadSession createSession(String deviceUuid,
                                             LocalSubmissionSnapshot snapshot,
                                             SyncBatch batch,
                                             LocalAttachment attachment,
                                             long nowMillis) throws IOException {
        // A name-based UUID from the snapshot key and attachment UUID. If the response is lost and
        // the session is requested again, the same client upload UUID is sent.
        String clientUpload = stableUuid("client-upload", snapshot.idempotencyKey + ":" + attachment.localUuid);
        UploadSessionRequest request = new UploadSessionRequest(
            clientUpload,
            snapshot.idempotencyKey + ":upload:" + attachment.localUuid,
            snapshot.clientSubmissionUuid,
            attachment.localUuid,
            snapshot.assignmentUuid,
            snapshot.projectUuid,
            snapshot.activityUuid,
            deviceUuid,
            attachment.evidenceType,
            attachment.classification,
            attachment.safeDisplayName,
            attachment.declaredMime,
            attachment.detectedMime,
            attachment.size,
            attachment.originalHash,
            transportTimestamp(attachment.captureTime));
        UploadSessionResponse response = body(api.createUploadSession(deviceUuid, request), "UPLOAD_SESSION_EMPTY");
        LocalUploadSession upload = toLocal(response, snapshot, attachment, batch, deviceUuid, clientUpload, nowMillis);
        // Saved before the observer runs and before any chunk is sent, so a crash after this point
        // resumes this session rather than creating another.
        dao.saveUploadSessionInternal(upload);
        observer.afterUploadSessionCreated(upload, attachment);
        return upload;
    }

    private UploadSessionResponse uploadChunks(String deviceUuid,
                                               String uploadUuid,
                                               LocalUploadSession local,
                                               LocalAttachment attachment,
                                               long nowMillis) throws IOException {
        UploadSessionResponse current = null;
        // The vault receives both the attachment's owner and the session's owner along with the
        // encrypted path.
        try (InputStream input = vault.openForOwner(
            attachment.encryptedPath,
            attachment.userUuid,
            local.userUuid)) {
            // Discards the bytes the server already holds; skipFully throws if the local file is
            // shorter than that offset.
            skipFully(input, local.nextExpectedOffset);
            long base = local.nextExpectedOffset;
            // The planner only sees the stream after the skip, so payload offsets are relative.
            // For example, a resume offset of 524288 and a payload offset of 262144 give an
            // absolute offset of 786432.
            for (EvidenceChunkPayload payload
                : new EvidenceTransportPlanner(local.configuredChunkSize).chunkPayloads(input)) {
                long absoluteOffset = base + payload.offset;
                // Stops before sending anything that lies at or beyond the declared attachment
                // size.
                if (absoluteOffset >= attachment.size) {
                    break;
                }
                current = body(api.uploadChunk(
                    deviceUuid,
                    absoluteOffset,
                    payload.sha256,
                    uploadUuid,
                    RequestBody.create(payload.bytes, MediaType.get("application/octet-stream"))),
                    "UPLOAD_CHUNK_EMPTY");
                LocalUploadChunkState chunk = new LocalUploadChunkState(
                    local.localUploadSessionUuid,
                    attachment.localUuid,
                    absoluteOffset,
                    payload.getLength(),
                    payload.sha256,
                    "accepted",
                    nowMillis,
                    Boolean.TRUE.equals(current.duplicate_chunk));
                dao.saveUploadChunkStateInternal(chunk);
                observer.afterChunkAccepted(local, attachment, chunk, current);
                // The loop ends as soon as the server expects no more bytes, so trailing payloads
                // are never sent.
                if (current.next_expected_offset >= attachment.size) {
                    break;
                }
            }
        }
        // When no chunk was sent, for example because the resume offset was already at the end,
        // the current session state is fetched instead.
        return current != null ? current : body(api.uploadSession(deviceUuid, uploadUuid), "UPLOAD_SESSION_EMPTY");
    }

    private ProgressResponse submitProgress(String deviceUuid,
                                            LocalSubmissionSnapshot snapshot,
                                            List<EvidenceObjectResponse> evidence) throws IOException {
        // When a correction draft exists for this draft, its corrected submission UUID is sent;
        // otherwise that argument is null.
        LocalCorrectionDraft correction = dao.correctionDraftForNewDraftInternal(
            snapshot.sourceDraftUuid,
            snapshot.userUuid);
        // Evidence UUIDs follow attachment order, one per uploaded attachment.
        java.util.List<String> evidenceUuids = evidence.stream()
            .map(item -> item.evidence_uuid)
            .collect(Collectors.toList());
        ProgressRequest request;
        Map<String, Object> attestation = new HashMap<>();
        // The stored attestation snapshot string is sent wrapped under the single key "snapshot".
        attestation.put("snapshot", snapshot.attestationSnapshot);
        request = new ProgressRequest(
            snapshot.clientSubmissionUuid,
            snapshot.idempotencyKey,
            snapshot.projectUuid,
            snapshot.activityUuid,
            snapshot.reportingPeriodUuid,
            snapshot.workCompleted,
            snapshot.contribution,
            snapshot.unit == null ? "percentage" : snapshot.unit,
            snapshot.challenges,
            parseLocation(snapshot.locationSnapshot),
            null,
            Collections.emptyList(),
            evidenceUuids,
            parseMeasurements(snapshot.structuredMeasurementSnapshot),
            attestation,
            "field_evidence",
            correction == null ? null : correction.correctsSubmissionUuid,
            true,
            null);
        return body(api.submitProgress(deviceUuid, request), "PROGRESS_SUBMISSION_EMPTY");
    }

    private void persistReceipt(String userUuid,
                                LocalSubmissionSnapshot snapshot,
                                ProgressResponse response,
                                List<EvidenceObjectResponse> evidence,
                                String correlationId) {
        // Each of these three missing values throws, which process turns into retry_wait. The
        // retry resends the progress request with the same clientSubmissionUuid and
        // idempotencyKey.
        if (response.receipt_uuid == null) {
            throw new IllegalStateException("SERVER_RECEIPT_MISSING");
        }
        if (response.server_submission_uuid == null) {
            throw new IllegalStateException("SERVER_SUBMISSION_MISSING");
        }
        if (response.receipt_hash == null) {
            throw new IllegalStateException("SERVER_RECEIPT_HASH_MISSING");
        }
        // Both strings are comma-joined in attachment order; the hash list pairs each evidence
        // UUID with its server SHA-256 as "uuid:hash".
        String evidenceUuids = evidence.stream()
            .map(item -> item.evidence_uuid)
            .collect(Collectors.joining(","));
        String hashes = evidence.stream()
            .map(item -> item.evidence_uuid + ":" + item.server_sha256)
            .collect(Collectors.joining(","));
        LocalServerReceipt receipt;
        // A null received_at is stored as an empty string. The receipt is tagged with the fixed
        // format label "mobile-server-receipt-v1".
        dao.saveReceiptInternal(receipt = new LocalServerReceipt(
            response.receipt_uuid,
            response.server_submission_uuid,
            snapshot.clientSubmissionUuid,
            snapshot.idempotencyKey,
            snapshot.localSubmissionUuid,
            userUuid,
            snapshot.appointmentUuid,
            snapshot.deviceUuid,
            snapshot.assignmentUuid,
            snapshot.projectUuid,
            snapshot.activityUuid,
            evidenceUuids,
            hashes,
            response.server_submission_uuid,
            response.received_at == null ? "" : response.received_at,
            response.status,
            correlationId,
            "mobile-server-receipt-v1",
            response.receipt_hash,
            "Received by server"));
        // The offline receipt for the submission is updated after the server receipt is saved, so
        // the two records agree.
        dao.updateOfflineReceiptServerStatusInternal(
            snapshot.localSubmissionUuid,
            userUuid,
            "received_by_server");
    }

    /**
     * Clears the failure code and sets receipt_confirmed on the batch and on every one of its
     * operations, including ones already confirmed. It then locks the source draft when the
     * snapshot is found for the batch's user.
     */
    private void markBatchReceiptConfirmed(SyncBatch batch, long nowMillis) {
        dao.updateSyncBatchInternal(copyBatch(batch, SyncState.receipt_confirmed, null, nowMillis));
        for (SyncOperation operation : dao.syncOperationsForBatchInternal(batch.batchUuid)) {
            dao.updateSyncOperationInternal(copyOperation(
                operation,
                SyncState.receipt_confirmed,
                null,
                nowMillis));
        }
        LocalSubmissionSnapshot snapshot = dao.submissionSnapshotForOwnerInternal(
            batch.localSubmissionUuid,
            batch.userUuid);
        if (snapshot != null) {
            markDraftReceiptConfirmed(snapshot, nowMillis);
        }
    }

    /**
     * Attachments already confirmed in both states are skipped, which keeps repeated
     * reconciliation passes from rewriting them. The others keep their server evidence UUID and
     * get the received_by_server receipt state.
     */
    private void markAttachmentsReceiptConfirmed(LocalSubmissionSnapshot snapshot, long nowMillis) {
        for (LocalAttachment attachment
            : dao.attachmentsForDraftInternal(snapshot.sourceDraftUuid, snapshot.userUuid)) {
            if ("receipt_confirmed".equals(attachment.uploadState)
                && "receipt_confirmed".equals(attachment.transmissionState)) {
                continue;
            }
            dao.saveAttachmentInternal(copyAttachment(
                attachment,
                "receipt_confirmed",
                "receipt_confirmed",
                attachment.serverEvidenceUuid,
                "received_by_server",
                Long.toString(nowMillis)));
        }
    }

    /**
     * A draft that is missing or owned by another user is left untouched.
     */
    private void markDraftReceiptConfirmed(LocalSubmissionSnapshot snapshot, long nowMillis) {
        LocalDraftUpdate draft = dao.draftInternal(snapshot.sourceDraftUuid);
        if (draft == null || !Objects.equals(draft.userUuid, snapshot.userUuid)) {
            return;
        }
        // Rebuilds the draft with only three status values changed and updatedAt set to now;
        // lastSavedAt and the other fields are carried over.
        dao.saveDraftInternal(new LocalDraftUpdate(
            draft.localUuid,
            draft.clientSubmissionUuid,
            draft.userUuid,
            draft.appointmentUuid,
            draft.organisationUuid,
            draft.deviceUuid,
            draft.assignmentUuid,
            draft.projectUuid,
            draft.activityUuid,
            draft.reportingPeriod,
            draft.reportingPeriodUuid,
            draft.workCompleted,
            draft.narrative,
            draft.challenges,
            draft.beneficiarySummary,
            draft.contributionValue,
            draft.contributionDecimal,
            draft.movementOrContribution,
            draft.unitUuid,
            draft.unit,
            draft.gpsLatitude,
            draft.gpsLongitude,
            draft.gpsAccuracy,
            draft.gpsAltitude,
            draft.gpsProvider,
            draft.gpsCapturedAt,
            draft.gpsAgeMillisAtValidation,
            draft.gpsConfidence,
            draft.locationState,
            draft.idempotencyKey,
            "locked",
            "receipt_confirmed",
            "received_by_server",
            draft.serverVersion,
            draft.deadlineAt,
            draft.remainingContributionDecimal,
            draft.createdAt,
            Long.toString(nowMillis),
            draft.lastSavedAt));
    }

    /**
     * Operations already confirmed keep their state. Attempt counts and retry times are copied
     * unchanged, so this method does no backoff bookkeeping.
     */
    private void markBatchWaiting(SyncBatch batch, long nowMillis, String reason) {
        dao.updateSyncBatchInternal(copyBatch(batch, SyncState.retry_wait, reason, nowMillis));
        for (SyncOperation operation : dao.syncOperationsForBatchInternal(batch.batchUuid)) {
            if (operation.state != SyncState.receipt_confirmed) {
                dao.updateSyncOperationInternal(copyOperation(
                    operation,
                    SyncState.retry_wait,
                    reason,
                    nowMillis));
            }
        }
    }

    /**
     * Blocks on the network call. A non-2xx response throws HttpException so safeError can read
     * the backend error body. A 2xx response without an envelope or data throws with failureCode,
     * an uppercase code that passes safeError's pattern.
     */
    private <T> T body(Call<ApiEnvelope<T>> call, String failureCode) throws IOException {
        Response<ApiEnvelope<T>> response = call.execute();
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        ApiEnvelope<T> envelope = response.body();
        if (envelope == null || envelope.data == null) {
            throw new IllegalStateException(failureCode);
        }
        return envelope.data;
    }

    /**
     * The local session UUID is name-based, from the same key used for the client upload UUID
     * under a different prefix, so recreating the row gives the same primary key. The assignment
     * comes from the batch, not the snapshot. The server's chunk_size becomes the configured chunk
     * size for every later resume.
     */
    private LocalUploadSession toLocal(UploadSessionResponse response,
                                       LocalSubmissionSnapshot snapshot,
                                       LocalAttachment attachment,
                                       SyncBatch batch,
                                       String deviceUuid,
                                       String clientUpload,
                                       long nowMillis) {
        return new LocalUploadSession(
            stableUuid("local-upload", snapshot.idempotencyKey + ":" + attachment.localUuid),
            response.upload_uuid,
            clientUpload,
            snapshot.clientSubmissionUuid,
            attachment.localUuid,
            snapshot.idempotencyKey + ":upload:" + attachment.localUuid,
            snapshot.userUuid,
            snapshot.appointmentUuid,
            deviceUuid,
            batch.assignmentUuid,
            snapshot.projectUuid,
            snapshot.activityUuid,
            attachment.evidenceType,
            attachment.classification,
            attachment.safeDisplayName,
            attachment.declaredMime,
            attachment.detectedMime,
            attachment.size,
            attachment.originalHash,
            response.chunk_size,
            response.received_bytes,
            response.next_expected_offset,
            response.status,
            response.expires_at,
            response.server_sha256,
            response.transport_verified_at,
            null,
            null,
            null,
            nowMillis,
            nowMillis);
    }

    /**
     * Identity, ownership, file details and configured chunk size come from the previous row. Only
     * the server progress fields and updatedAt are replaced; the retry, failure and correlation
     * fields are preserved.
     */
    private LocalUploadSession copyUpload(LocalUploadSession previous,
                                           UploadSessionResponse response,
                                           long nowMillis) {
        return new LocalUploadSession(
            previous.localUploadSessionUuid,
            previous.uploadUuid,
            previous.clientUploadUuid,
            previous.clientSubmissionUuid,
            previous.clientAttachmentUuid,
            previous.idempotencyKey,
            previous.userUuid,
            previous.appointmentUuid,
            previous.deviceUuid,
            previous.assignmentUuid,
            previous.projectUuid,
            previous.activityUuid,
            previous.evidenceType,
            previous.classification,
            previous.originalDisplayName,
            previous.declaredMimeType,
            previous.detectedMimeType,
            previous.expectedFileSize,
            previous.expectedSha256,
            previous.configuredChunkSize,
            response.received_bytes,
            response.next_expected_offset,
            response.status,
            response.expires_at,
            response.server_sha256,
            response.transport_verified_at,
            previous.retryAfterMillis,
            previous.safeFailureCode,
            previous.correlationId,
            previous.createdAt,
            nowMillis);
    }

    /**
     * Only the state, failure code and updatedAt change; passing a null failure code clears a
     * previous one.
     */
    private SyncBatch copyBatch(SyncBatch previous, SyncState state, String failureCode, long nowMillis) {
        return new SyncBatch(
            previous.batchUuid,
            previous.localSubmissionUuid,
            previous.sourceDraftUuid,
            previous.clientSubmissionUuid,
            previous.idempotencyKey,
            previous.userUuid,
            previous.appointmentUuid,
            previous.deviceUuid,
            previous.assignmentUuid,
            state,
            failureCode,
            previous.lowDataPolicy,
            previous.createdAt,
            nowMillis);
    }

    /**
     * Only the state, failure code and updatedAt change; the attempt count, last attempt and next
     * retry time are kept.
     */
    private SyncOperation copyOperation(SyncOperation previous,
                                        SyncState state,
                                        String failureCode,
                                        long nowMillis) {
        return new SyncOperation(
            previous.operationUuid,
            previous.batchUuid,
            previous.operationType,
            state,
            previous.idempotencyKey,
            previous.userUuid,
            previous.appointmentUuid,
            previous.deviceUuid,
            previous.assignmentUuid,
            previous.requiresConnectivity,
            previous.requiresUnmetered,
            previous.attemptCount,
            previous.lastAttemptAt,
            previous.nextRetryAt,
            failureCode,
            previous.correlationId,
            previous.createdAt,
            nowMillis);
    }

    /**
     * Replaces the two state fields, the server evidence UUID, the receipt state and updatedAt;
     * all other fields are copied.
     */
    private LocalAttachment copyAttachment(LocalAttachment previous,
                                           String uploadState,
                                           String transmissionState,
                                           String evidenceUuid,
                                           String receiptState,
                                           String updatedAt) {
        return new LocalAttachment(
            previous.localUuid,
            previous.draftUpdateUuid,
            previous.localDraftUuid,
            previous.userUuid,
            previous.appointmentUuid,
            previous.organisationUuid,
            previous.deviceUuid,
            previous.projectUuid,
            previous.activityUuid,
            previous.assignmentUuid,
            previous.evidenceType,
            previous.originalFilename,
            previous.safeDisplayName,
            previous.detectedMime,
            previous.declaredMime,
            previous.size,
            previous.originalHash,
            previous.derivativeHash,
            previous.captureTime,
            previous.source,
            previous.classification,
            previous.classificationLabel,
            previous.classificationVersion,
            previous.classificationSelectedBy,
            previous.classificationSelectedAt,
            previous.attestationUuid,
            previous.protectedObjectName,
            previous.encryptedPath,
            previous.localValidationState,
            uploadState,
            transmissionState,
            evidenceUuid,
            receiptState,
            previous.purgeEligible,
            previous.createdAt,
            updatedAt);
    }

    /**
     * Expects key=value fields such as "latitude=1.5". Without a latitude key the request carries
     * no location (null). If any field fails to parse, a location with all values null is sent
     * instead.
     */
    private LocationRequest parseLocation(String value) {
        if (value == null || !value.contains("latitude=")) {
            return null;
        }
        try {
            return new LocationRequest(
                decimalField(value, "latitude"),
                decimalField(value, "longitude"),
                decimalField(value, "accuracy"),
                transportTimestamp(textField(value, "captured_at")));
        } catch (Exception ignored) {
            return new LocationRequest(null, null, null, null);
        }
    }

    /**
     * A missing or empty field yields null. Non-numeric text throws NumberFormatException, which
     * parseLocation catches.
     */
    private Double decimalField(String value, String name) {
        String text = textField(value, name);
        if (text == null || text.isEmpty()) {
            return null;
        }
        return Double.valueOf(text);
    }

    /**
     * Takes the text after the first "name=" up to the next character with code 59, or to the end
     * of the string. For "latitude=1.5" it returns "1.5".
     */
    private String textField(String value, String name) {
        String marker = name + "=";
        int start = value.indexOf(marker);
        if (start < 0) {
            return null;
        }
        int end = value.indexOf(59, start + marker.length());
        return value.substring(start + marker.length(), end < 0 ? value.length() : end);
    }

    /**
     * Items are separated by "|" and fields by ":"; blank items are skipped and null input gives
     * an empty list. For "a:3:kg|b:4" the result is {a,3,kg} and {b,4,""}, and the values stay
     * strings.
     */
    private List<Map<String, Object>> parseMeasurements(String value) {
        List<Map<String, Object>> measurements = new ArrayList<>();
        if (value == null) {
            return measurements;
        }
        for (String item : value.split("\\|")) {
            if (item.trim().isEmpty()) {
                continue;
            }
            // A limit of -1 keeps trailing empty fields, so "a::" yields an empty value and an
            // empty unit rather than dropping them.
            String[] parts = item.split(":", -1);
            Map<String, Object> measurement = new HashMap<>();
            measurement.put("definition_uuid", parts.length > 0 ? parts[0] : "measurement");
            measurement.put("value", parts.length > 1 ? parts[1] : "");
            measurement.put("unit", parts.length > 2 ? parts[2] : "");
            measurements.add(measurement);
        }
        return measurements;
    }

    /**
     * skip may return zero before the end of the stream, so one byte is read instead; only a read
     * at end of stream stops the loop. A count of zero or less skips nothing.
     */
    private void skipFully(InputStream input, long bytes) throws IOException {
        long remaining = bytes;
        while (remaining > 0L) {
            long skipped = input.skip(remaining);
            if (skipped <= 0L) {
                if (input.read() < 0) {
                    break;
                }
                skipped = 1L;
            }
            remaining -= skipped;
        }
        if (remaining != 0L) {
            throw new IllegalStateException("LOCAL_EVIDENCE_OFFSET_UNAVAILABLE");
        }
    }

    /**
     * UUID.nameUUIDFromBytes builds a type 3 (MD5-based) UUID, so equal inputs always give the
     * same UUID. The namespace prefix keeps IDs built from the same key distinct.
     */
    private String stableUuid(String namespace, String key) {
        return UUID.nameUUIDFromBytes((namespace + ":" + key)
            .getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * Numeric strings are treated as epoch milliseconds and become ISO-8601 UTC, so "0" gives
     * "1970-01-01T00:00:00Z". Any other text is passed through unchanged.
     */
    private String transportTimestamp(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Instant.ofEpochMilli(Long.parseLong(value)).toString();
        } catch (NumberFormatException ignored) {
            return value;
        }
    }

    /**
     * Produces the failure code stored on batches and returned by process. HTTP errors use the
     * backend code, or HTTP_ plus the status when there is none; other errors use their message.
     * Only uppercase letters, digits and "_", ":" and "-" pass, so "HTTP_503" is kept while a null
     * or lowercase message becomes REAL_TRANSPORT_FAILED.
     */
    private String safeError(Throwable error) {
        String message;
        if (error instanceof HttpException) {
            HttpException http = (HttpException) error;
            message = apiErrorCode(http);
            if (message == null) {
                message = "HTTP_" + http.code();
            }
        } else {
            message = error.getMessage();
        }
        return message != null && message.matches("[A-Z0-9_:-]+")
            ? message
            : "REAL_TRANSPORT_FAILED";
    }

    /**
     * Reads the backend error contract. The string remains opaque: a malformed
     * or unexpected server value is still rejected by the enclosing safe-code check.
     */
    private String apiErrorCode(HttpException error) {
        try {
            // Reading the error body consumes it. A missing or empty body makes the JSONObject
            // constructor throw, and the method returns null.
            String body = error.response() == null || error.response().errorBody() == null
                ? ""
                : error.response().errorBody().string();
            JSONObject parsed = new JSONObject(body);
            JSONObject api = parsed.optJSONObject("error");
            if (api == null) {
                return null;
            }
            String code = api.optString("code", "");
            JSONObject details = api.optJSONObject("details");
            JSONObject fields = details == null ? null : details.optJSONObject("fields");
            String field = "";
            // Only the first key the fields iterator yields is used, uppercased with the root
            // locale.
            if (fields != null && fields.keys().hasNext()) {
                field = fields.keys().next().toUpperCase(Locale.ROOT);
            }
            // Code "CODE_X" with field "latitude" gives "CODE_X:LATITUDE". An empty code gives
            // just "LATITUDE", and when both are empty null is returned, so safeError falls back
            // to the HTTP status.
            String combined = code + (code.isEmpty() || field.isEmpty() ? "" : ":") + field;
            return combined.isEmpty() ? null : combined;
        } catch (Exception ignored) {
            return null;
        }
    }
}
