/*
 * Turns a saved draft into a submission snapshot, an offline receipt, a sync batch and a chain of
 * queued operations, then moves those operations forward whenever a queue is processed.
 * submitLocal checks the session, device, activity, project, assignment authorisation and draft
 * content. It derives every new id from the draft's idempotency key, and if a snapshot already
 * exists for the draft it returns that snapshot instead of writing new rows. processLocalQueue and
 * processEvidenceTransportQueue walk the current user's recoverable operations and park each one
 * when the device is not active or connectivity is refused; otherwise they move it one state on.
 * safeDiagnostics shows a batch's diagnostic events only to the batch's owner.
 */
package com.selletix.mobile.core.synchronisation;

import com.selletix.mobile.core.data.SelletixDatabase;
import com.selletix.mobile.core.data.MobileDao;
import com.selletix.mobile.core.data.entities.DeferredTransportPayloadReference;
import com.selletix.mobile.core.data.entities.LocalActivity;
import com.selletix.mobile.core.data.entities.LocalAssignment;
import com.selletix.mobile.core.data.entities.LocalAttachment;
import com.selletix.mobile.core.data.entities.LocalAttestation;
import com.selletix.mobile.core.data.entities.LocalDevice;
import com.selletix.mobile.core.data.entities.LocalDraftUpdate;
import com.selletix.mobile.core.data.entities.LocalEvidenceRequirement;
import com.selletix.mobile.core.data.entities.LocalOfflineReceipt;
import com.selletix.mobile.core.data.entities.LocalProject;
import com.selletix.mobile.core.data.entities.LocalSubmissionSnapshot;
import com.selletix.mobile.core.data.entities.LocalUserSession;
import com.selletix.mobile.core.data.entities.SyncBatch;
import com.selletix.mobile.core.data.entities.SyncDiagnosticEvent;
import com.selletix.mobile.core.data.entities.SyncOperation;
import com.selletix.mobile.core.data.entities.SyncOperationDependency;
import com.selletix.mobile.core.data.entities.SyncState;
import com.selletix.mobile.core.data.entities.TransportAttempt;
import com.selletix.mobile.core.evidence.EvidenceLocationPolicy;
import com.selletix.mobile.core.field.AssignmentAuthorizationPolicy;
import com.selletix.mobile.core.field.AssignmentAuthorizationResult;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public final class OfflineQueueRepository {
  /**
   * Used here only to reject a dependency graph with a cycle before anything is written.
   */
  private final SyncStateMachine stateMachine = new SyncStateMachine();
  private final SelletixDatabase database;
  private final MobileDao dao;
  private final AssignmentAuthorizationPolicy assignmentPolicy;
  private final LowDataQueuePolicy lowDataPolicy;

  /**
   * The DAO is taken from the database once, and every read and write in this class goes through
   * it.
   */
  public OfflineQueueRepository(SelletixDatabase database, AssignmentAuthorizationPolicy policy, LowDataQueuePolicy lowData) {
    this.database = database;
    this.dao = database.dao();
    this.assignmentPolicy = policy;
    this.lowDataPolicy = lowData;
  }

  /**
   * Uses default authorisation and low-data policies.
   */
  public OfflineQueueRepository(SelletixDatabase database) {
    this(database, new AssignmentAuthorizationPolicy(), new LowDataQueuePolicy());
  }

  /**
   * The checks run in a fixed order and stop at the first failure, so a missing session is
   * reported before a missing draft, device or activity. Every error comes back as a result
   * carrying a prefixed code, never as an exception, apart from the dependency-cycle check further
   * down.
   */
  public LocalSubmissionResult submitLocal(String draftUuid) {
    LocalUserSession session = dao.activeSessionInternal();
    if (session == null) return error("NO_ACTIVE_SESSION");
    LocalDraftUpdate draft = dao.draftInternal(draftUuid);
    if (draft == null || !draft.userUuid.equals(session.userUuid)) return error("DRAFT_NOT_AVAILABLE");
    LocalSubmissionSnapshot existing = dao.submissionSnapshotForDraftInternal(draftUuid, session.userUuid);
    // A snapshot for this draft and user means the submit already happened, so the stored
    // snapshot, receipt and batch are returned with the trailing flag set and nothing new is
    // written.
    if (existing != null) return new LocalSubmissionResult(existing, dao.offlineReceiptForSnapshotInternal(existing.localSubmissionUuid, session.userUuid), dao.syncBatchForSnapshotInternal(existing.localSubmissionUuid), Collections.emptyList(), true);
    LocalDevice device = dao.deviceInternal();
    if (device == null) return error("NO_DEVICE");
    // The status is upper-cased into the code, so a device with status "blocked" gives
    // DEVICE_BLOCKED.
    if (!"active".equals(device.status)) return error("DEVICE_" + device.status.toUpperCase(Locale.ROOT));
    LocalActivity activity = dao.activityInternal(draft.activityUuid);
    if (activity == null) return error("ACTIVITY_NOT_AVAILABLE");
    // The check applies only when the activity names a reporting period; the draft must then carry
    // that exact value.
    if (activity.reportingPeriod != null && !Objects.equals(draft.reportingPeriodUuid, activity.reportingPeriod)) return error("REPORTING_PERIOD_CLOSED");
    LocalProject project = null;
    for (LocalProject candidate : dao.projectsInternal()) if (candidate.canonicalUuid.equals(draft.projectUuid)) { project = candidate; break; }
    if (project == null) return error("PROJECT_NOT_AVAILABLE");
    LocalAssignment assignment = null;
    // No matching assignment leaves it null, and the authorisation policy decides whether that is
    // allowed.
    for (LocalAssignment candidate : dao.assignmentsInternal()) if (Objects.equals(candidate.canonicalUuid, draft.assignmentUuid)) { assignment = candidate; break; }
    AssignmentAuthorizationResult auth = assignmentPolicy.evaluate(session, assignment, project, activity);
    if (!auth.getAllowed()) return error(auth.getCode());
    List<LocalAttachment> attachments = dao.attachmentsForDraftInternal(draft.localUuid, session.userUuid);
    List<String> validation = validate(draft, attachments);
    // All validation codes are returned together, each with the same prefix, and nothing is
    // stored.
    if (!validation.isEmpty()) return new LocalSubmissionResult(null, null, null, validation.stream().map(v -> "invalid_local_submission:" + v).collect(Collectors.toList()));
    long now = System.currentTimeMillis();
    // The same idempotency key always yields the same submission and batch ids, so ids stay stable
    // across calls.
    String submissionId = stableUuid("local-submission", draft.idempotencyKey);
    String batchId = stableUuid("batch", draft.idempotencyKey);
    // Without attachments the submission is complete locally; with any attachment it waits on
    // evidence upload.
    String localState = attachments.isEmpty() ? "locally_complete_no_file_upload_required" : "blocked_pending_evidence_upload";
    // The ids and the hashes are each sorted on their own, so the snapshot does not depend on DAO
    // order; the n-th hash need not belong to the n-th id.
    List<String> attachmentIds = attachments.stream().map(a -> a.localUuid).sorted().collect(Collectors.toList());
    List<String> hashes = attachments.stream().map(a -> a.originalHash).sorted().collect(Collectors.toList());
    // Each measurement is written as definition:value:unit, and the entries are joined with "|".
    String measurements = dao.measurementsForDraftInternal(draft.localUuid).stream().map(m -> m.measurementDefinitionUuid + ":" + m.value + ":" + m.unit).collect(Collectors.joining("|"));
    String classifications = attachments.stream().map(a -> a.localUuid + ":" + a.classification + ":" + a.classificationVersion).collect(Collectors.joining("|"));
    LocalAttestation att = dao.attestationForDraftInternal(draft.localUuid);
    // Without an attestation the snapshot records "none"; a missing integrity value becomes an
    // empty last field.
    String attestation = att == null ? "none" : att.attestationUuid + ":" + att.localSignatureState + ":" + (att.localIntegrityValue == null ? "" : att.localIntegrityValue);
    String requirements = dao.evidenceRequirementsForActivityInternal(draft.activityUuid).stream().map(r -> r.canonicalUuid + ":" + r.minimumCount + ":" + r.requiredMimeTypes + ":" + r.maximumSizeBytes).collect(Collectors.joining("|"));
    // Location is flattened into key=value pairs separated by ";", and each null GPS field becomes
    // an empty value.
    LocalSubmissionSnapshot snapshot = new LocalSubmissionSnapshot(submissionId, draft.localUuid, draft.clientSubmissionUuid, draft.idempotencyKey, session.userUuid, session.appointmentUuid, draft.organisationUuid, device.uuid, draft.assignmentUuid, draft.projectUuid, draft.activityUuid, draft.reportingPeriodUuid, draft.contributionDecimal, draft.unit, draft.narrative, draft.workCompleted, draft.challenges, draft.beneficiarySummary, measurements, "state=" + draft.locationState + ";latitude=" + (draft.gpsLatitude == null ? "" : draft.gpsLatitude) + ";longitude=" + (draft.gpsLongitude == null ? "" : draft.gpsLongitude) + ";accuracy=" + (draft.gpsAccuracy == null ? "" : draft.gpsAccuracy) + ";captured_at=" + (draft.gpsCapturedAt == null ? "" : draft.gpsCapturedAt) + ";provider=" + (draft.gpsProvider == null ? "" : draft.gpsProvider), classifications, attestation, requirements, String.join(",", attachmentIds), String.join(",", hashes), now, now, localState, batchId, null);
    // The receipt copies the snapshot's attachment lists and marks the submission as saved on the
    // device but not yet received.
    LocalOfflineReceipt receipt = new LocalOfflineReceipt(stableUuid("local-receipt", draft.idempotencyKey), submissionId, draft.localUuid, draft.clientSubmissionUuid, draft.idempotencyKey, session.userUuid, session.appointmentUuid, device.uuid, draft.assignmentUuid, draft.projectUuid, draft.activityUuid, attachments.size(), snapshot.attachmentUuidSnapshot, snapshot.attachmentHashSnapshot, localState, batchId, now, "local-offline-v1", "Saved on this device", "not_received");
    // The batch's first state and its label depend on whether there are attachments; the current
    // low-data setting is stored with it.
    SyncBatch batch = new SyncBatch(batchId, submissionId, draft.localUuid, draft.clientSubmissionUuid, draft.idempotencyKey, session.userUuid, session.appointmentUuid, device.uuid, draft.assignmentUuid, attachments.isEmpty() ? SyncState.queued : SyncState.transport_session_pending, attachments.isEmpty() ? "metadata_only_local_queue" : "transport_ready_for_p3_3", lowDataPolicy.asStoredValue(), now, now);
    List<SyncOperation> operations = buildOperations(batch, snapshot, attachments, now);
    List<SyncOperationDependency> dependencies = buildDependencies(batchId, operations);
    List<String[]> edges = dependencies.stream().map(d -> new String[]{d.operationUuid, d.dependsOnOperationUuid}).collect(Collectors.toList());
    // Every operation id and dependency pair goes to the state machine, and a cycle aborts the
    // submit with an exception before any row is written.
    if (stateMachine.hasCyclePairs(operations.stream().map(o -> o.operationUuid).collect(Collectors.toList()), edges)) throw new IllegalStateException("Queue dependency cycle rejected.");
    // buildOperations always includes this type, so the lookup always finds an operation.
    SyncOperation manifest = operations.stream().filter(o -> "prepare_evidence_manifest".equals(o.operationType)).findFirst().get();
    // Each payload reference hangs off the manifest operation. Its unmetered flag comes from the
    // total size of all attachments, not the attachment's own size, so every reference in a batch
    // gets the same flag.
    List<DeferredTransportPayloadReference> refs = attachments.stream().map(a -> new DeferredTransportPayloadReference(stableUuid("payload-" + a.localUuid, draft.idempotencyKey), batchId, manifest.operationUuid, submissionId, a.localUuid, a.originalHash, "evidence_reference_only", lowDataPolicy.requiresUnmetered(attachments.stream().mapToLong(x -> x.size).sum()), lowDataPolicy.largeFileThresholdBytes, "transport_session_pending", now)).collect(Collectors.toList());
    String assignmentState = assignment == null ? "missing" : assignment.lifecycleState;
    // One diagnostic event per operation captures its initial state; connectivity is recorded as
    // unknown because none is measured at submit time.
    List<SyncDiagnosticEvent> diagnostics = operations.stream().map(o -> new SyncDiagnosticEvent(stableUuid("diagnostic-" + o.operationType, draft.idempotencyKey), batchId, o.operationUuid, o.operationType, o.state, o.attemptCount, o.safeFailureCode, now, o.lastAttemptAt, o.nextRetryAt, "unknown", device.status, assignmentState, o.correlationId)).collect(Collectors.toList());
    // All queue rows are inserted in one transaction, so a failure leaves none of them behind.
    database.runInTransaction(() -> {
      dao.insertSubmissionSnapshotInternal(snapshot);
      dao.insertOfflineReceiptInternal(receipt);
      dao.insertSyncBatchInternal(batch);
      operations.forEach(dao::insertSyncOperationInternal);
      dependencies.forEach(dao::insertSyncOperationDependencyInternal);
      refs.forEach(dao::insertDeferredTransportPayloadReferenceInternal);
      diagnostics.forEach(dao::insertSyncDiagnosticEventInternal);
    });
    // After the rows are stored, the draft is saved as locked with the new submission state, and
    // the snapshot lookup above then makes any repeat submit return early.
    dao.saveDraftInternal(copyDraftState(draft, "locked", localState, "locally_submitted", Long.toString(now)));
    return new LocalSubmissionResult(snapshot, receipt, batch, Collections.emptyList());
  }

  public QueueProcessResult processLocalQueue(ConnectivityClass connectivity) { return processLocalQueue(connectivity, System.currentTimeMillis()); }

  /**
   * Operations that pass the device and connectivity checks count as processed, and those parked
   * count as waiting. Missing session or device returns zero counts with a status and changes
   * nothing.
   */
  public QueueProcessResult processLocalQueue(ConnectivityClass connectivity, long now) {
    LocalUserSession session = dao.activeSessionInternal();
    if (session == null) return new QueueProcessResult(0, 0, "waiting_authentication");
    LocalDevice device = dao.deviceInternal();
    if (device == null) return new QueueProcessResult(0, 0, "waiting_device_verification");
    int processed = 0, waiting = 0;
    for (SyncOperation op : dao.recoverableOperationsForUserInternal(session.userUuid)) {
      // Operations from another appointment are skipped without being updated or counted.
      if (!Objects.equals(op.appointmentUuid, session.appointmentUuid)) continue;
      // An inactive device parks the operation and keeps its attempt count and last attempt time.
      if (!"active".equalsIgnoreCase(device.status)) {
        dao.updateSyncOperationInternal(copyOperation(op, SyncState.waiting_device_verification, op.lastAttemptAt, op.attemptCount, "DEVICE_" + device.status.toUpperCase(Locale.ROOT), now));
        waiting++;
        continue;
      }
      // The gate is given the operation's own connectivity and unmetered flags.
      ConnectivityGate.GateState gate = new ConnectivityGate().stateFor(connectivity, op.requiresConnectivity, op.requiresUnmetered);
      if (!gate.allowed) {
        dao.updateSyncOperationInternal(copyOperation(op, SyncState.waiting_connectivity, op.lastAttemptAt, op.attemptCount, gate.reason, now));
        waiting++;
      } else {
        // Deferred types cannot run locally and move to waiting for transport; every other type
        // completes locally, with one more attempt and the failure code cleared.
        SyncState next = op.operationType.endsWith("_deferred") ? SyncState.waiting_transport_implementation : SyncState.completed_local;
        dao.updateSyncOperationInternal(copyOperation(op, next, now, op.attemptCount + 1, null, now));
        processed++;
      }
    }
    return new QueueProcessResult(processed, waiting, "processed");
  }

  public QueueProcessResult processEvidenceTransportQueue(ConnectivityClass connectivity) { return processEvidenceTransportQueue(connectivity, System.currentTimeMillis()); }

  /** Moves each recoverable transport operation one state forward and records a transport attempt for it. */
  public QueueProcessResult processEvidenceTransportQueue(ConnectivityClass connectivity, long now) {
    // Same session and device preconditions as processLocalQueue, but with a distinct status on
    // success.
    LocalUserSession session = dao.activeSessionInternal();
    if (session == null) return new QueueProcessResult(0, 0, "waiting_authentication");
    LocalDevice device = dao.deviceInternal();
    if (device == null) return new QueueProcessResult(0, 0, "waiting_device_verification");
    int processed = 0, waiting = 0;
    for (SyncOperation op : dao.recoverableTransportOperationsForUserInternal(session.userUuid)) {
      if (!Objects.equals(op.appointmentUuid, session.appointmentUuid)) continue;
      if (!"active".equals(device.status)) {
        dao.updateSyncOperationInternal(copyOperation(op, SyncState.waiting_device_verification, op.lastAttemptAt, op.attemptCount, "DEVICE_" + device.status.toUpperCase(Locale.ROOT), now));
        waiting++; continue;
      }
      // Transport always needs connectivity, so that flag is passed as true whatever the operation
      // says.
      ConnectivityGate.GateState gate = new ConnectivityGate().stateFor(connectivity, true, op.requiresUnmetered);
      if (!gate.allowed) {
        dao.updateSyncOperationInternal(copyOperation(op, SyncState.waiting_connectivity, op.lastAttemptAt, op.attemptCount, gate.reason, now));
        waiting++; continue;
      }
      // The three transport steps each advance one stage; any other type the DAO returns here ends
      // as failed permanently.
      SyncState next = "create_upload_session".equals(op.operationType) ? SyncState.transport_uploading :
          "upload_evidence_chunks".equals(op.operationType) ? SyncState.transport_finalising :
          "complete_upload_transport".equals(op.operationType) ? SyncState.transport_verified_awaiting_assurance :
          SyncState.failed_permanent;
      dao.updateSyncOperationInternal(copyOperation(op, next, now, op.attemptCount + 1, null, now));
      // The attempt id combines the operation id with the new attempt number, so the second
      // attempt of an operation gets its own stable id, distinct from the first.
      dao.insertTransportAttemptInternal(new TransportAttempt(stableUuid("transport-attempt-" + op.operationUuid + "-" + (op.attemptCount + 1), op.idempotencyKey), op.batchUuid, op.operationType, next.name(), null, null, null, now));
      processed++;
    }
    return new QueueProcessResult(processed, waiting, "transport_processed");
  }

  /**
   * An unknown batch, a batch owned by someone else, or no session all give an empty list rather
   * than an error.
   */
  public List<SyncDiagnosticEvent> safeDiagnostics(String batchUuid) {
    LocalUserSession session = dao.activeSessionInternal();
    if (session == null || dao.syncBatchForOwnerInternal(batchUuid, session.userUuid) == null) return Collections.emptyList();
    return dao.syncDiagnosticsForBatchInternal(batchUuid);
  }

  /**
   * Wraps one code with the same prefix that validation failures use.
   */
  private LocalSubmissionResult error(String code) { return new LocalSubmissionResult(null, null, null, Collections.singletonList("invalid_local_submission:" + code)); }

  /**
   * A LinkedHashSet keeps each code once, in the order first found, so two attachments owned by
   * other users still give a single OWNERSHIP_MISMATCH.
   */
  private List<String> validate(LocalDraftUpdate d, List<LocalAttachment> attachments) {
    LinkedHashSet<String> errors = new LinkedHashSet<>();
    boolean hasLocationRequiredEvidence = attachments.stream().anyMatch(a ->
        EvidenceLocationPolicy.requiresPreciseLocation(a.classification, a.source));
    // Precise location applies only if some attachment needs it; accuracy must be at most 50, so
    // 50.0 passes and 50.1 fails, and the location state must be "captured".
    if (hasLocationRequiredEvidence && (d.gpsLatitude == null || d.gpsLongitude == null || d.gpsAccuracy == null || d.gpsAccuracy > 50.0 || !"captured".equals(d.locationState))) errors.add("PRECISE_LOCATION_REQUIRED");
    if (d.narrative.trim().isEmpty()) errors.add("NARRATIVE_REQUIRED");
    if (d.workCompleted.trim().isEmpty()) errors.add("WORK_COMPLETED_REQUIRED");
    if (d.challenges.trim().isEmpty()) errors.add("CHALLENGES_REQUIRED");
    // Any parse failure, including a null value, is caught and recorded; "12.5" parses, while
    // "12,5" gives CONTRIBUTION_INVALID.
    try { new BigDecimal(d.contributionDecimal); } catch (Exception ex) { errors.add("CONTRIBUTION_INVALID"); }
    for (LocalAttachment a : attachments) {
      if (!a.userUuid.equals(d.userUuid)) errors.add("OWNERSHIP_MISMATCH");
      if (a.originalHash.trim().isEmpty()) errors.add("HASH_MISMATCH");
      if (!"valid".equals(a.localValidationState)) errors.add("INVALID_ATTACHMENT");
    }
    for (LocalEvidenceRequirement requirement : dao.evidenceRequirementsForActivityInternal(d.activityUuid)) {
      // Required types are a comma-separated list with spaces trimmed. An attachment counts when
      // its detected type is in the list, so a minimum of 2 with one matching image adds
      // MANDATORY_EVIDENCE_MISSING.
      Set<String> mime = Arrays.stream(requirement.requiredMimeTypes.split(",")).map(String::trim).collect(Collectors.toSet());
      long count = attachments.stream().filter(a -> mime.contains(a.detectedMime)).count();
      if (requirement.minimumCount > 0 && count < requirement.minimumCount) errors.add("MANDATORY_EVIDENCE_MISSING");
    }
    return new ArrayList<>(errors);
  }

  /**
   * Builds one operation per type in a fixed order of thirteen, and the index gives each a
   * distinct creation time of now plus i, which keeps the order.
   */
  private List<SyncOperation> buildOperations(SyncBatch batch, LocalSubmissionSnapshot snapshot, List<LocalAttachment> attachments, long now) {
    boolean unmetered = lowDataPolicy.requiresUnmetered(attachments.stream().mapToLong(a -> a.size).sum());
    List<String> types = Arrays.asList("validate_session", "verify_device", "validate_assignment", "prepare_submission", "prepare_evidence_manifest", "create_upload_session", "upload_evidence_chunks", "complete_upload_transport", "submit_progress_deferred", "fetch_server_receipt_deferred", "refresh_submission_status", "refresh_conflict_status", "local_cleanup_deferred");
    List<SyncOperation> out = new ArrayList<>();
    Set<String> network = new HashSet<>(Arrays.asList("validate_session", "verify_device", "validate_assignment", "refresh_assignment", "refresh_submission_status", "refresh_conflict_status", "create_upload_session", "upload_evidence_chunks", "complete_upload_transport"));
    for (int i = 0; i < types.size(); i++) {
      String t = types.get(i);
      // The three transport steps wait for a transport session and deferred types wait for
      // transport; otherwise only the first operation is queued, and the rest wait on their
      // predecessor.
      SyncState state = t.equals("create_upload_session") || t.equals("upload_evidence_chunks") || t.equals("complete_upload_transport") ? SyncState.transport_session_pending : t.endsWith("_deferred") ? SyncState.waiting_transport_implementation : i == 0 ? SyncState.queued : SyncState.waiting_dependency;
      // Only types whose name contains "evidence" can need unmetered networks, and deferred types
      // start with a waiting failure code.
      SyncOperation operation; operation = new SyncOperation(stableUuid("operation-" + t, batch.idempotencyKey), batch.batchUuid, t, state, snapshot.idempotencyKey + ":" + t, batch.userUuid, batch.appointmentUuid, batch.deviceUuid, batch.assignmentUuid, network.contains(t), t.contains("evidence") && unmetered, 0, null, null, t.endsWith("_deferred") ? "WAITING_P3_4_ASSURANCE" : null, null, now + i, now + i);
      out.add(operation);
    }
    return out;
  }

  /**
   * Builds a straight chain: each operation depends on the one before it, so thirteen operations
   * give twelve edges and no cycle.
   */
  private List<SyncOperationDependency> buildDependencies(String batchUuid, List<SyncOperation> ops) {
    List<SyncOperationDependency> out = new ArrayList<>();
    for (int i = 1; i < ops.size(); i++) out.add(new SyncOperationDependency(ops.get(i).operationUuid, ops.get(i - 1).operationUuid, batchUuid));
    return out;
  }

  /**
   * Keeps the operation's identity, flags, retry time and creation time, and replaces only state,
   * attempt count, last attempt, failure code and update time.
   */
  private SyncOperation copyOperation(SyncOperation o, SyncState state, Long attempted, int count, String failure, long updated) {
    return new SyncOperation(o.operationUuid, o.batchUuid, o.operationType, state, o.idempotencyKey, o.userUuid, o.appointmentUuid, o.deviceUuid, o.assignmentUuid, o.requiresConnectivity, o.requiresUnmetered, count, attempted, o.nextRetryAt, failure, o.correlationId, o.createdAt, updated);
  }

  /**
   * Copies every draft field and replaces only the three state fields and the update time.
   */
  private LocalDraftUpdate copyDraftState(LocalDraftUpdate d, String draftState, String submissionState, String localState, String updated) {
    return new LocalDraftUpdate(d.localUuid, d.clientSubmissionUuid, d.userUuid, d.appointmentUuid, d.organisationUuid, d.deviceUuid, d.assignmentUuid, d.projectUuid, d.activityUuid, d.reportingPeriod, d.reportingPeriodUuid, d.workCompleted, d.narrative, d.challenges, d.beneficiarySummary, d.contributionValue, d.contributionDecimal, d.movementOrContribution, d.unitUuid, d.unit, d.gpsLatitude, d.gpsLongitude, d.gpsAccuracy, d.gpsAltitude, d.gpsProvider, d.gpsCapturedAt, d.gpsAgeMillisAtValidation, d.gpsConfidence, d.locationState, d.idempotencyKey, draftState, submissionState, localState, d.serverVersion, d.deadlineAt, d.remainingContributionDecimal, d.createdAt, updated, d.lastSavedAt);
  }

  /**
   * A name-based UUID of prefix plus ":" plus key in UTF-8, so equal inputs always give the same
   * id.
   */
  private String stableUuid(String prefix, String key) { return UUID.nameUUIDFromBytes((prefix + ":" + key).getBytes(StandardCharsets.UTF_8)).toString(); }
}
