/*
 * Declares the persistence contract for the app's offline data: projects, activities, assignments,
 * evidence requirements, drafts with their measurements and attachments, queue items, sync batches
 * and operations, upload sessions and chunks, receipts, conflicts, reviews, attestations, and the
 * device and user session. Every operation but one comes as a pair: a form suffixed Internal that
 * returns its result to the caller directly, and a form suffixed Async that returns a Guava
 * ListenableFuture. The methods fall into families: argument-free wipe deletes, full and keep-list
 * deletes for catalog rows, user-scoped reads and saves, bulk block calls, and insert or update
 * calls for sync and transport records.
 */
package com.selletix.mobile.core.data;

import com.selletix.mobile.core.data.entities.DeferredTransportPayloadReference;
import com.selletix.mobile.core.data.entities.LocalActivity;
import com.selletix.mobile.core.data.entities.LocalAssignment;
import com.selletix.mobile.core.data.entities.LocalAttachment;
import com.selletix.mobile.core.data.entities.LocalAttestation;
import com.selletix.mobile.core.data.entities.LocalConflict;
import com.selletix.mobile.core.data.entities.LocalCorrectionDraft;
import com.selletix.mobile.core.data.entities.LocalDevice;
import com.selletix.mobile.core.data.entities.LocalDiagnosticEvent;
import com.selletix.mobile.core.data.entities.LocalDraftMeasurement;
import com.selletix.mobile.core.data.entities.LocalDraftUpdate;
import com.selletix.mobile.core.data.entities.LocalEvidenceRequirement;
import com.selletix.mobile.core.data.entities.LocalIssue;
import com.selletix.mobile.core.data.entities.LocalNotification;
import com.selletix.mobile.core.data.entities.LocalOfflineReceipt;
import com.selletix.mobile.core.data.entities.LocalProject;
import com.selletix.mobile.core.data.entities.LocalReferenceData;
import com.selletix.mobile.core.data.entities.LocalReviewStatus;
import com.selletix.mobile.core.data.entities.LocalServerReceipt;
import com.selletix.mobile.core.data.entities.LocalStructuredConflict;
import com.selletix.mobile.core.data.entities.LocalSubmissionSnapshot;
import com.selletix.mobile.core.data.entities.LocalSyncQueueItem;
import com.selletix.mobile.core.data.entities.LocalUploadChunkState;
import com.selletix.mobile.core.data.entities.LocalUploadSession;
import com.selletix.mobile.core.data.entities.LocalUserSession;
import com.selletix.mobile.core.data.entities.SyncAttempt;
import com.selletix.mobile.core.data.entities.SyncBatch;
import com.selletix.mobile.core.data.entities.SyncConstraintSnapshot;
import com.selletix.mobile.core.data.entities.SyncDiagnosticEvent;
import com.selletix.mobile.core.data.entities.SyncFailure;
import com.selletix.mobile.core.data.entities.SyncOperation;
import com.selletix.mobile.core.data.entities.SyncOperationDependency;
import com.selletix.mobile.core.data.entities.SyncState;
import com.selletix.mobile.core.data.entities.TransportAttempt;
import com.selletix.mobile.core.data.entities.TransportIntegrityResult;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Each Async twin carries the boxed form of its Internal result: void becomes Void, int becomes
 * Integer, long becomes Long, and entity and list types stay the same. Java generics cannot hold
 * primitives, which is why the boxed forms appear on the future side. A future's value is read
 * through get, which blocks and wraps a failure in ExecutionException, or through listeners such
 * as Futures.addCallback.
 */
public interface MobileDao {
    /**
     * Wipe deletes take no arguments, so their signatures cannot be scoped to one user, project or
     * draft. The interface declares no single call that clears every table. A caller clearing
     * local data must invoke each delete it needs, including the non-Wipe ones such as
     * deleteActivitiesInternal and deleteEvidenceRequirementsInternal.
     */
    void deleteDraftsForWipeInternal();

    void deleteMeasurementsForWipeInternal();

    void deleteAttachmentsForWipeInternal();

    /**
     * The plain form takes no ids. The Except form below takes keepIds, and the same split recurs
     * for assignments, projects and evidence requirements.
     */
    void deleteActivitiesInternal();

    /**
     * keepIds is a List<String> of activity ids. A refresh that already holds the current id list
     * can pass it here without converting it.
     */
    void deleteActivitiesExceptInternal(List<String> keepIds);

    void deleteAssignmentsInternal();

    void deleteAssignmentsExceptInternal(List<String> keepIds);

    void deleteProjectsInternal();

    void deleteProjectsExceptInternal(List<String> keepIds);

    void deleteSyncDiagnosticsForWipeInternal();

    void deleteSyncFailuresForWipeInternal();

    void deleteSyncAttemptsForWipeInternal();

    /**
     * Dependencies, operations and batches each have their own wipe delete. Clearing sync state
     * fully means calling all three, plus constraints, attempts, failures and diagnostics.
     */
    void deleteSyncDependenciesForWipeInternal();

    void deleteSyncOperationsForWipeInternal();

    void deleteSyncBatchesForWipeInternal();

    void deleteSyncConstraintsForWipeInternal();

    void deleteOfflineReceiptsForWipeInternal();

    void deleteTransportIntegrityResultsForWipeInternal();

    void deleteTransportAttemptsForWipeInternal();

    void deleteDeferredTransportReferencesForWipeInternal();

    void deleteUploadChunkStatesForWipeInternal();

    void deleteUploadSessionsForWipeInternal();

    void deleteSubmissionSnapshotsForWipeInternal();

    void deleteCorrectionDraftsForWipeInternal();

    void deleteReviewStatusesForWipeInternal();

    /**
     * LocalStructuredConflict rows have this wipe delete of their own. LocalConflict rows use
     * deleteConflictsForWipeInternal, so each conflict type needs its own call.
     */
    void deleteStructuredConflictsForWipeInternal();

    void deleteServerReceiptsForWipeInternal();

    void deleteAttestationsForWipeInternal();

    void deleteIssuesForWipeInternal();

    void deleteNotificationsForWipeInternal();

    void deleteReferenceDataForWipeInternal();

    /**
     * Evidence requirements follow the activity naming, with plain and Except deletes, rather than
     * the ForWipe naming used by most other tables.
     */
    void deleteEvidenceRequirementsInternal();

    void deleteEvidenceRequirementsExceptInternal(List<String> keepIds);

    /**
     * The Async deletes mirror the Internal ones one for one. A ListenableFuture<Void> can only
     * complete with null, so completion or failure is the only signal it carries.
     */
    ListenableFuture<Void> deleteActivitiesAsync();

    ListenableFuture<Void> deleteActivitiesExceptAsync(List<String> keepIds);

    ListenableFuture<Void> deleteAssignmentsAsync();

    ListenableFuture<Void> deleteAssignmentsExceptAsync(List<String> keepIds);

    ListenableFuture<Void> deleteProjectsAsync();

    ListenableFuture<Void> deleteProjectsExceptAsync(List<String> keepIds);

    ListenableFuture<Void> deleteDraftsForWipeAsync();

    ListenableFuture<Void> deleteMeasurementsForWipeAsync();

    ListenableFuture<Void> deleteAttachmentsForWipeAsync();

    ListenableFuture<Void> deleteConflictsForWipeAsync();

    void deleteConflictsForWipeInternal();

    /**
     * LocalSyncQueueItem rows have their own wipe delete, separate from the SyncOperation and
     * SyncBatch wipe deletes. Clearing the outgoing work takes all of these calls.
     */
    ListenableFuture<Void> deleteQueueItemsForWipeAsync();

    void deleteQueueItemsForWipeInternal();

    ListenableFuture<Void> deleteSyncDiagnosticsForWipeAsync();

    ListenableFuture<Void> deleteSyncFailuresForWipeAsync();

    ListenableFuture<Void> deleteSyncAttemptsForWipeAsync();

    ListenableFuture<Void> deleteSyncDependenciesForWipeAsync();

    ListenableFuture<Void> deleteSyncOperationsForWipeAsync();

    ListenableFuture<Void> deleteSyncBatchesForWipeAsync();

    ListenableFuture<Void> deleteSyncConstraintsForWipeAsync();

    ListenableFuture<Void> deleteOfflineReceiptsForWipeAsync();

    ListenableFuture<Void> deleteTransportIntegrityResultsForWipeAsync();

    ListenableFuture<Void> deleteTransportAttemptsForWipeAsync();

    ListenableFuture<Void> deleteDeferredTransportReferencesForWipeAsync();

    ListenableFuture<Void> deleteUploadChunkStatesForWipeAsync();

    ListenableFuture<Void> deleteUploadSessionsForWipeAsync();

    ListenableFuture<Void> deleteSubmissionSnapshotsForWipeAsync();

    ListenableFuture<Void> deleteCorrectionDraftsForWipeAsync();

    ListenableFuture<Void> deleteReviewStatusesForWipeAsync();

    ListenableFuture<Void> deleteStructuredConflictsForWipeAsync();

    ListenableFuture<Void> deleteServerReceiptsForWipeAsync();

    ListenableFuture<Void> deleteAttestationsForWipeAsync();

    ListenableFuture<Void> deleteIssuesForWipeAsync();

    ListenableFuture<Void> deleteNotificationsForWipeAsync();

    ListenableFuture<Void> deleteReferenceDataForWipeAsync();

    ListenableFuture<Void> deleteEvidenceRequirementsAsync();

    ListenableFuture<Void> deleteEvidenceRequirementsExceptAsync(List<String> keepIds);

    /**
     * Declared separately from deleteSyncAttemptsForWipeInternal, so the two are distinct calls,
     * and neither signature names the other.
     */
    void deleteLocalSyncAttemptsForWipeInternal();

    ListenableFuture<Void> deleteLocalSyncAttemptsForWipeAsync();

    /**
     * Device and session rows have their own wipe pairs, apart from the data-table deletes above.
     */
    void deleteDevicesForWipeInternal();

    ListenableFuture<Void> deleteDevicesForWipeAsync();

    void deleteSessionsForWipeInternal();

    ListenableFuture<Void> deleteSessionsForWipeAsync();

    /**
     * Project, issue, notification, reference-data and assignment reads take no userId. Drafts,
     * attachments, snapshots, receipts and most sync reads are scoped by a userId argument.
     */
    ListenableFuture<List<LocalProject>> projectsAsync();

    List<LocalProject> projectsInternal();

    ListenableFuture<Void> saveProjectsAsync(List<LocalProject> projects);

    void saveProjectsInternal(List<LocalProject> projects);

    /**
     * Looks up one activity by its id string. The Async form carries the same LocalActivity type
     * in its future.
     */
    ListenableFuture<LocalActivity> activityAsync(String activityId);

    LocalActivity activityInternal(String activityId);

    ListenableFuture<List<LocalActivity>> activitiesForProjectAsync(String projectId);

    List<LocalActivity> activitiesForProjectInternal(String projectId);

    ListenableFuture<Void> saveActivitiesAsync(List<LocalActivity> activities);

    void saveActivitiesInternal(List<LocalActivity> activities);

    ListenableFuture<List<LocalIssue>> issuesAsync();

    List<LocalIssue> issuesInternal();

    ListenableFuture<Void> saveIssuesAsync(List<LocalIssue> issues);

    void saveIssuesInternal(List<LocalIssue> issues);

    ListenableFuture<List<LocalNotification>> notificationsAsync();

    List<LocalNotification> notificationsInternal();

    ListenableFuture<Void> saveNotificationsAsync(List<LocalNotification> notifications);

    void saveNotificationsInternal(List<LocalNotification> notifications);

    /**
     * This is the only method declared in Async form alone, with no Internal counterpart. Its
     * Integer result is the boxed int of the other count-returning calls, and the type argument is
     * a plain String.
     */
    ListenableFuture<Integer> deleteNotificationsByTypeAsync(String type);

    ListenableFuture<List<LocalReferenceData>> referenceDataAsync();

    List<LocalReferenceData> referenceDataInternal();

    ListenableFuture<Void> saveReferenceDataAsync(List<LocalReferenceData> referenceData);

    void saveReferenceDataInternal(List<LocalReferenceData> referenceData);

    /**
     * Evidence requirements are read per activity, keyed by activityId only, with no userId
     * argument.
     */
    ListenableFuture<List<LocalEvidenceRequirement>> evidenceRequirementsForActivityAsync(String activityId);

    List<LocalEvidenceRequirement> evidenceRequirementsForActivityInternal(String activityId);

    ListenableFuture<Void> saveEvidenceRequirementsAsync(List<LocalEvidenceRequirement> requirements);

    void saveEvidenceRequirementsInternal(List<LocalEvidenceRequirement> requirements);

    /**
     * draftsInternal takes no filter. draftsForUserInternal and draftsForActivityInternal narrow
     * by user, and by activity plus user.
     */
    ListenableFuture<List<LocalDraftUpdate>> draftsAsync();

    List<LocalDraftUpdate> draftsInternal();

    ListenableFuture<List<LocalDraftUpdate>> draftsForUserAsync(String userId);

    List<LocalDraftUpdate> draftsForUserInternal(String userId);

    ListenableFuture<LocalDraftUpdate> draftAsync(String draftId);

    LocalDraftUpdate draftInternal(String draftId);

    /**
     * The Internal form returns a primitive int, so it cannot carry null. Its Async twin boxes the
     * value as Integer.
     */
    ListenableFuture<Integer> draftCountAsync(String userId);

    int draftCountInternal(String userId);

    /**
     * The order is activityId then userId. Both are Strings, so the compiler will not catch
     * swapped arguments.
     */
    ListenableFuture<List<LocalDraftUpdate>> draftsForActivityAsync(String activityId, String userId);

    List<LocalDraftUpdate> draftsForActivityInternal(String activityId, String userId);

    /**
     * The draft block family has six shapes: blockAll for project, assignment and activity, each
     * taking (reason, now), and blockDraftsOutside for the same three scopes, each taking
     * (keepIds, reason, now). Every one returns int.
     */
    ListenableFuture<Integer> blockAllProjectDraftsAsync(String reason, String now);

    int blockAllProjectDraftsInternal(String reason, String now);

    ListenableFuture<Integer> blockAllAssignmentDraftsAsync(String reason, String now);

    int blockAllAssignmentDraftsInternal(String reason, String now);

    ListenableFuture<Integer> blockAllActivityDraftsAsync(String reason, String now);

    int blockAllActivityDraftsInternal(String reason, String now);

    /**
     * The order is keepIds first, then reason, then now.
     */
    ListenableFuture<Integer> blockDraftsOutsideProjectsAsync(List<String> keepIds, String reason, String now);

    int blockDraftsOutsideProjectsInternal(List<String> keepIds, String reason, String now);

    ListenableFuture<Integer> blockDraftsOutsideAssignmentsAsync(List<String> keepIds, String reason, String now);

    int blockDraftsOutsideAssignmentsInternal(List<String> keepIds, String reason, String now);

    ListenableFuture<Integer> blockDraftsOutsideActivitiesAsync(List<String> keepIds, String reason, String now);

    int blockDraftsOutsideActivitiesInternal(List<String> keepIds, String reason, String now);

    /**
     * The attachment block family repeats the six draft shapes exactly: blockAll with (reason,
     * now) and blockOutside with (keepIds, reason, now), each returning int.
     */
    ListenableFuture<Integer> blockAllProjectAttachmentsAsync(String reason, String now);

    int blockAllProjectAttachmentsInternal(String reason, String now);

    ListenableFuture<Integer> blockAllAssignmentAttachmentsAsync(String reason, String now);

    int blockAllAssignmentAttachmentsInternal(String reason, String now);

    ListenableFuture<Integer> blockAllActivityAttachmentsAsync(String reason, String now);

    int blockAllActivityAttachmentsInternal(String reason, String now);

    ListenableFuture<Integer> blockAttachmentsOutsideProjectsAsync(List<String> keepIds, String reason, String now);

    int blockAttachmentsOutsideProjectsInternal(List<String> keepIds, String reason, String now);

    ListenableFuture<Integer> blockAttachmentsOutsideAssignmentsAsync(List<String> keepIds, String reason, String now);

    int blockAttachmentsOutsideAssignmentsInternal(List<String> keepIds, String reason, String now);

    ListenableFuture<Integer> blockAttachmentsOutsideActivitiesAsync(List<String> keepIds, String reason, String now);

    int blockAttachmentsOutsideActivitiesInternal(List<String> keepIds, String reason, String now);

    /**
     * The order here is draftId then userId, as in attachmentForOwnerInternal below.
     */
    ListenableFuture<List<LocalAttachment>> attachmentsForDraftAsync(String draftId, String userId);

    List<LocalAttachment> attachmentsForDraftInternal(String draftId, String userId);

    ListenableFuture<LocalAttachment> attachmentForOwnerAsync(String attachmentId, String userId);

    LocalAttachment attachmentForOwnerInternal(String attachmentId, String userId);

    ListenableFuture<Integer> deleteAttachmentForOwnerAsync(String attachmentId, String userId);

    int deleteAttachmentForOwnerInternal(String attachmentId, String userId);

    /**
     * Takes four Strings in the order userId, draftId, checksum, evidenceType.
     */
    ListenableFuture<Integer> duplicateAttachmentCountAsync(String userId, String draftId, String checksum, String evidenceType);

    int duplicateAttachmentCountInternal(String userId, String draftId, String checksum, String evidenceType);

    ListenableFuture<List<LocalAssignment>> assignmentsAsync();

    List<LocalAssignment> assignmentsInternal();

    ListenableFuture<Void> saveAssignmentsAsync(List<LocalAssignment> assignments);

    void saveAssignmentsInternal(List<LocalAssignment> assignments);

    /**
     * Measurements are read by draftId alone, with no userId argument, unlike
     * attachmentsForDraftInternal.
     */
    ListenableFuture<List<LocalDraftMeasurement>> measurementsForDraftAsync(String draftId);

    List<LocalDraftMeasurement> measurementsForDraftInternal(String draftId);

    /**
     * Enqueue and update both take a whole LocalSyncQueueItem rather than individual fields. The
     * caller builds the full object for each call.
     */
    ListenableFuture<Void> enqueueAsync(LocalSyncQueueItem queueItem);

    void enqueueInternal(LocalSyncQueueItem queueItem);

    ListenableFuture<Void> updateQueueItemAsync(LocalSyncQueueItem queueItem);

    void updateQueueItemInternal(LocalSyncQueueItem queueItem);

    /**
     * LocalDiagnosticEvent goes through recordDiagnostic. The separate SyncDiagnosticEvent type
     * goes through insertSyncDiagnosticEventInternal, which returns a long.
     */
    void recordDiagnosticInternal(LocalDiagnosticEvent diagnosticEvent);

    ListenableFuture<Void> recordDiagnosticAsync(LocalDiagnosticEvent diagnosticEvent);

    /**
     * saveConflict takes a LocalConflict, while the structured calls below take
     * LocalStructuredConflict. The two types have separate save and read methods.
     */
    void saveConflictInternal(LocalConflict conflict);

    ListenableFuture<Void> saveConflictAsync(LocalConflict conflict);

    /**
     * Only structured conflicts have a user-scoped read here. openConflictCountInternal takes no
     * userId.
     */
    List<LocalStructuredConflict> openStructuredConflictsForUserInternal(String userId);

    ListenableFuture<List<LocalStructuredConflict>> openStructuredConflictsForUserAsync(String userId);

    void saveStructuredConflictInternal(LocalStructuredConflict conflict);

    ListenableFuture<Void> saveStructuredConflictAsync(LocalStructuredConflict conflict);

    void saveDeviceInternal(LocalDevice localDevice);

    ListenableFuture<Void> saveDeviceAsync(LocalDevice localDevice);

    /**
     * Takes no arguments and returns one LocalDevice, so the signature exposes a single device
     * record rather than a list.
     */
    LocalDevice deviceInternal();

    ListenableFuture<LocalDevice> deviceAsync();

    void saveSessionInternal(LocalUserSession userSession);

    ListenableFuture<Void> saveSessionAsync(LocalUserSession userSession);

    /**
     * markLoggedOut takes no arguments. activeSessionInternal likewise takes none and returns a
     * single LocalUserSession.
     */
    void markLoggedOutInternal();

    ListenableFuture<Void> markLoggedOutAsync();

    /**
     * Draft, measurement and attachment saves are separate calls, and no combined call is
     * declared. A caller storing a draft with its children makes one call per row.
     */
    void saveDraftInternal(LocalDraftUpdate draft);

    void saveMeasurementInternal(LocalDraftMeasurement measurement);

    void saveAttachmentInternal(LocalAttachment attachment);

    ListenableFuture<Void> saveDraftAsync(LocalDraftUpdate draft);

    ListenableFuture<Void> saveMeasurementAsync(LocalDraftMeasurement measurement);

    ListenableFuture<Void> saveAttachmentAsync(LocalAttachment attachment);

    /**
     * activeBatchCountForUser is scoped by userId. openConflictCount, queuedCount and
     * openIssueCount take no arguments.
     */
    int activeBatchCountForUserInternal(String userId);

    ListenableFuture<Integer> activeBatchCountForUserAsync(String userId);

    LocalUserSession activeSessionInternal();

    int openConflictCountInternal();

    int queuedCountInternal();

    ListenableFuture<LocalUserSession> activeSessionAsync();

    int openIssueCountInternal();

    ListenableFuture<Integer> openIssueCountAsync();

    ListenableFuture<Integer> openConflictCountAsync();

    ListenableFuture<Integer> queuedCountAsync();

    /**
     * Fourteen sync and transport writes follow. Twelve inserts return long, and two saves, for
     * the upload session and the chunk state, return void. The Async twins box these as Long and
     * Void.
     */
    long insertSyncBatchInternal(SyncBatch syncBatch);

    long insertSyncOperationInternal(SyncOperation syncOperation);

    long insertSyncOperationDependencyInternal(SyncOperationDependency dependency);

    long insertSyncConstraintSnapshotInternal(SyncConstraintSnapshot constraintSnapshot);

    long insertSyncAttemptInternal(SyncAttempt attempt);

    long insertSyncFailureInternal(SyncFailure failure);

    long insertSyncDiagnosticEventInternal(SyncDiagnosticEvent diagnosticEvent);

    void saveUploadSessionInternal(LocalUploadSession uploadSession);

    void saveUploadChunkStateInternal(LocalUploadChunkState chunkState);

    long insertSubmissionSnapshotInternal(LocalSubmissionSnapshot snapshot);

    long insertOfflineReceiptInternal(LocalOfflineReceipt receipt);

    long insertTransportIntegrityResultInternal(TransportIntegrityResult result);

    long insertTransportAttemptInternal(TransportAttempt attempt);

    long insertDeferredTransportPayloadReferenceInternal(DeferredTransportPayloadReference reference);

    ListenableFuture<Long> insertSyncBatchAsync(SyncBatch syncBatch);

    ListenableFuture<Long> insertSyncOperationAsync(SyncOperation syncOperation);

    ListenableFuture<Long> insertSyncOperationDependencyAsync(SyncOperationDependency dependency);

    ListenableFuture<Long> insertSyncConstraintSnapshotAsync(SyncConstraintSnapshot constraintSnapshot);

    ListenableFuture<Long> insertSyncAttemptAsync(SyncAttempt attempt);

    ListenableFuture<Long> insertSyncFailureAsync(SyncFailure failure);

    ListenableFuture<Long> insertSyncDiagnosticEventAsync(SyncDiagnosticEvent diagnosticEvent);

    ListenableFuture<Void> saveUploadSessionAsync(LocalUploadSession uploadSession);

    ListenableFuture<Void> saveUploadChunkStateAsync(LocalUploadChunkState chunkState);

    ListenableFuture<Long> insertSubmissionSnapshotAsync(LocalSubmissionSnapshot snapshot);

    ListenableFuture<Long> insertOfflineReceiptAsync(LocalOfflineReceipt receipt);

    ListenableFuture<Long> insertTransportIntegrityResultAsync(TransportIntegrityResult result);

    ListenableFuture<Long> insertTransportAttemptAsync(TransportAttempt attempt);

    ListenableFuture<Long> insertDeferredTransportPayloadReferenceAsync(DeferredTransportPayloadReference reference);

    /**
     * Among the sync records, only batches and operations have update methods. Attempts, failures,
     * diagnostics, constraints, snapshots, receipts and transport records are declared
     * insert-only.
     */
    void updateSyncBatchInternal(SyncBatch syncBatch);

    void updateSyncOperationInternal(SyncOperation syncOperation);

    ListenableFuture<Void> updateSyncBatchAsync(SyncBatch syncBatch);

    ListenableFuture<Void> updateSyncOperationAsync(SyncOperation syncOperation);

    LocalUploadSession uploadSessionInternal(String id);

    ListenableFuture<LocalUploadSession> uploadSessionAsync(String id);

    /**
     * Takes no user, batch or time argument. Any selection rule lives behind this call, not in its
     * parameters.
     */
    List<LocalSyncQueueItem> eligibleQueueItemsInternal();

    ListenableFuture<List<LocalSyncQueueItem>> eligibleQueueItemsAsync();

    /**
     * The operation and batch block calls take a SyncState chosen by the caller, a message, and
     * now as a long the caller supplies. None takes a userId, so their signatures offer no
     * per-user scoping.
     */
    int blockAllOperationsInternal(SyncState state, String message, long now);

    ListenableFuture<Integer> blockAllOperationsAsync(SyncState state, String message, long now);

    int blockAllBatchesInternal(SyncState state, String message, long now);

    ListenableFuture<Integer> blockAllBatchesAsync(SyncState state, String message, long now);

    int blockAllAssignmentOperationsInternal(SyncState state, String message, long now);

    ListenableFuture<Integer> blockAllAssignmentOperationsAsync(SyncState state, String message, long now);

    int blockAllAssignmentBatchesInternal(SyncState state, String message, long now);

    ListenableFuture<Integer> blockAllAssignmentBatchesAsync(SyncState state, String message, long now);

    /**
     * Upload-session block calls take only a message and now, with no SyncState argument, unlike
     * the operation and batch variants.
     */
    int blockAllUploadSessionsInternal(String message, long now);

    ListenableFuture<Integer> blockAllUploadSessionsAsync(String message, long now);

    int blockAllAssignmentUploadSessionsInternal(String message, long now);

    ListenableFuture<Integer> blockAllAssignmentUploadSessionsAsync(String message, long now);

    /**
     * The Outside variants put keepIds first, then state, message and now. The project, assignment
     * and activity forms share this exact shape.
     */
    int blockOperationsOutsideProjectsInternal(List<String> keepIds, SyncState state, String message, long now);

    ListenableFuture<Integer> blockOperationsOutsideProjectsAsync(List<String> keepIds, SyncState state, String message, long now);

    int blockOperationsOutsideAssignmentsInternal(List<String> keepIds, SyncState state, String message, long now);

    ListenableFuture<Integer> blockOperationsOutsideAssignmentsAsync(List<String> keepIds, SyncState state, String message, long now);

    int blockOperationsOutsideActivitiesInternal(List<String> keepIds, SyncState state, String message, long now);

    ListenableFuture<Integer> blockOperationsOutsideActivitiesAsync(List<String> keepIds, SyncState state, String message, long now);

    int blockBatchesOutsideProjectsInternal(List<String> keepIds, SyncState state, String message, long now);

    ListenableFuture<Integer> blockBatchesOutsideProjectsAsync(List<String> keepIds, SyncState state, String message, long now);

    int blockBatchesOutsideAssignmentsInternal(List<String> keepIds, SyncState state, String message, long now);

    ListenableFuture<Integer> blockBatchesOutsideAssignmentsAsync(List<String> keepIds, SyncState state, String message, long now);

    int blockBatchesOutsideActivitiesInternal(List<String> keepIds, SyncState state, String message, long now);

    ListenableFuture<Integer> blockBatchesOutsideActivitiesAsync(List<String> keepIds, SyncState state, String message, long now);

    /**
     * Upload-session Outside variants take (keepIds, message, now), again with no SyncState.
     */
    int blockUploadSessionsOutsideProjectsInternal(List<String> keepIds, String message, long now);

    ListenableFuture<Integer> blockUploadSessionsOutsideProjectsAsync(List<String> keepIds, String message, long now);

    int blockUploadSessionsOutsideAssignmentsInternal(List<String> keepIds, String message, long now);

    ListenableFuture<Integer> blockUploadSessionsOutsideAssignmentsAsync(List<String> keepIds, String message, long now);

    int blockUploadSessionsOutsideActivitiesInternal(List<String> keepIds, String message, long now);

    ListenableFuture<Integer> blockUploadSessionsOutsideActivitiesAsync(List<String> keepIds, String message, long now);

    /**
     * Per-batch reads for dependencies, diagnostics, operations and deferred transport references
     * are all keyed by batchId alone.
     */
    List<SyncOperationDependency> syncDependenciesForBatchInternal(String batchId);

    ListenableFuture<List<SyncOperationDependency>> syncDependenciesForBatchAsync(String batchId);

    List<SyncDiagnosticEvent> syncDiagnosticsForBatchInternal(String batchId);

    ListenableFuture<List<SyncDiagnosticEvent>> syncDiagnosticsForBatchAsync(String batchId);

    SyncOperation syncOperationInternal(String operationId);

    ListenableFuture<SyncOperation> syncOperationAsync(String operationId);

    List<SyncOperation> syncOperationsForBatchInternal(String batchId);

    ListenableFuture<List<SyncOperation>> syncOperationsForBatchAsync(String batchId);

    /**
     * There are two recoverable-operation reads per user: a general one and a transport one. Both
     * return List<SyncOperation>.
     */
    List<SyncOperation> recoverableOperationsForUserInternal(String userId);

    ListenableFuture<List<SyncOperation>> recoverableOperationsForUserAsync(String userId);

    List<SyncOperation> recoverableTransportOperationsForUserInternal(String userId);

    ListenableFuture<List<SyncOperation>> recoverableTransportOperationsForUserAsync(String userId);

    /**
     * The pair (userId, clientMutationId) keys a batch here. It also keys
     * submissionSnapshotForOwner, offlineReceiptForOwner and reviewStatusForOwner, so one mutation
     * id can be looked up across all four.
     */
    SyncBatch syncBatchForOwnerInternal(String batchId, String userId);

    ListenableFuture<SyncBatch> syncBatchForOwnerAsync(String batchId, String userId);

    /**
     * Looks up a batch by snapshotId with no userId. offlineReceiptForSnapshotInternal, by
     * contrast, takes userId as well.
     */
    SyncBatch syncBatchForSnapshotInternal(String snapshotId);

    ListenableFuture<SyncBatch> syncBatchForSnapshotAsync(String snapshotId);

    List<SyncBatch> syncBatchesForUserInternal(String userId);

    ListenableFuture<List<SyncBatch>> syncBatchesForUserAsync(String userId);

    List<DeferredTransportPayloadReference> deferredTransportReferencesForBatchInternal(String batchId);

    ListenableFuture<List<DeferredTransportPayloadReference>> deferredTransportReferencesForBatchAsync(String batchId);

    LocalSubmissionSnapshot submissionSnapshotForOwnerInternal(String snapshotId, String userId);

    ListenableFuture<LocalSubmissionSnapshot> submissionSnapshotForOwnerAsync(String snapshotId, String userId);

    /**
     * The order is draftId then userId, matching attachmentsForDraftInternal.
     */
    LocalSubmissionSnapshot submissionSnapshotForDraftInternal(String draftId, String userId);

    ListenableFuture<LocalSubmissionSnapshot> submissionSnapshotForDraftAsync(String draftId, String userId);

    List<LocalSubmissionSnapshot> submissionSnapshotsForUserInternal(String userId);

    ListenableFuture<List<LocalSubmissionSnapshot>> submissionSnapshotsForUserAsync(String userId);

    LocalOfflineReceipt offlineReceiptForOwnerInternal(String userId, String clientMutationId);

    ListenableFuture<LocalOfflineReceipt> offlineReceiptForOwnerAsync(String userId, String clientMutationId);

    /**
     * The order is userId then snapshotId, the reverse of the draft-keyed lookups. Both arguments
     * are Strings.
     */
    LocalOfflineReceipt offlineReceiptForSnapshotInternal(String snapshotId, String userId);

    ListenableFuture<LocalOfflineReceipt> offlineReceiptForSnapshotAsync(String snapshotId, String userId);

    List<LocalOfflineReceipt> offlineReceiptsForUserInternal(String userId);

    ListenableFuture<List<LocalOfflineReceipt>> offlineReceiptsForUserAsync(String userId);

    /**
     * Takes three Strings in the order snapshotId, userId, serverStatus, and returns an int.
     */
    int updateOfflineReceiptServerStatusInternal(String snapshotId, String userId, String serverStatus);

    ListenableFuture<Integer> updateOfflineReceiptServerStatusAsync(String snapshotId, String userId, String serverStatus);

    /**
     * Keyed by draftId alone, returning a primitive int.
     */
    int localEvidenceCountInternal(String draftId);

    ListenableFuture<Integer> localEvidenceCountAsync(String draftId);

    /**
     * The Internal save is declared here. Its Async twin, saveAttestationAsync, appears further
     * down. Reads use attestationForDraft, keyed only by draftId.
     */
    void saveAttestationInternal(LocalAttestation attestation);

    LocalAttestation attestationForDraftInternal(String draftId);

    ListenableFuture<LocalAttestation> attestationForDraftAsync(String draftId);

    /**
     * The parameter is newDraftId, not draftId, and userId comes second.
     */
    LocalCorrectionDraft correctionDraftForNewDraftInternal(String newDraftId, String userId);

    ListenableFuture<LocalCorrectionDraft> correctionDraftForNewDraftAsync(String newDraftId, String userId);

    List<LocalCorrectionDraft> correctionDraftsForUserInternal(String userId);

    ListenableFuture<List<LocalCorrectionDraft>> correctionDraftsForUserAsync(String userId);

    void saveCorrectionDraftInternal(LocalCorrectionDraft correctionDraft);

    ListenableFuture<Void> saveCorrectionDraftAsync(LocalCorrectionDraft correctionDraft);

    LocalReviewStatus reviewStatusForOwnerInternal(String userId, String clientMutationId);

    ListenableFuture<LocalReviewStatus> reviewStatusForOwnerAsync(String userId, String clientMutationId);

    List<LocalReviewStatus> reviewStatusesForUserInternal(String userId);

    ListenableFuture<List<LocalReviewStatus>> reviewStatusesForUserAsync(String userId);

    void saveReviewStatusInternal(LocalReviewStatus reviewStatus);

    ListenableFuture<Void> saveReviewStatusAsync(LocalReviewStatus reviewStatus);

    /**
     * The key here is clientSubmissionId, then userId, like the owner lookups above.
     */
    LocalServerReceipt serverReceiptForClientSubmissionInternal(String clientSubmissionId, String userId);

    ListenableFuture<LocalServerReceipt> serverReceiptForClientSubmissionAsync(String clientSubmissionId, String userId);

    List<LocalServerReceipt> serverReceiptsForUserInternal(String userId);

    ListenableFuture<List<LocalServerReceipt>> serverReceiptsForUserAsync(String userId);

    /**
     * Takes a LocalServerReceipt. Offline receipts are written through
     * insertOfflineReceiptInternal instead, which returns a long.
     */
    void saveReceiptInternal(LocalServerReceipt receipt);

    ListenableFuture<Void> saveReceiptAsync(LocalServerReceipt receipt);

    ListenableFuture<Void> saveAttestationAsync(LocalAttestation attestation);

    /**
     * The order is attachmentId then userId. uploadSessionInternal looks a session up by its own
     * id with no user.
     */
    ListenableFuture<LocalUploadSession> uploadSessionForAttachmentAsync(String attachmentId, String userId);

    LocalUploadSession uploadSessionForAttachmentInternal(String attachmentId, String userId);

    /**
     * Chunk states are read per sessionId. They are written one at a time through
     * saveUploadChunkStateInternal.
     */
    List<LocalUploadChunkState> uploadChunksForSessionInternal(String sessionId);

    ListenableFuture<List<LocalUploadChunkState>> uploadChunksForSessionAsync(String sessionId);
}
