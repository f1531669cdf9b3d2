/*
 * Encrypted Room database for offline field work: it holds the schema upgrade steps from version 1
 * to 12, builds the SQLCipher-backed instance, and offers three bulk operations that run
 * asynchronously. Each async method wraps a runInTransaction call in a Guava ListenableFutureTask
 * and hands it to Room's transaction executor. The caller gets a future that completes after the
 * transaction commits, or fails with the exception that rolled it back.
 * replaceScopedFieldDataAsync saves a fresh set of field data and then runs the same scope
 * reconciliation that reconcileScopedWorkAsync exposes on its own. That reconciliation blocks
 * pending local work outside the new scope and deletes out-of-scope rows.
 * wipeProtectedLocalStateAsync deletes local rows table by table in one transaction.
 */
package com.selletix.mobile.core.data;

import androidx.room.RoomDatabase;

import com.selletix.mobile.core.data.entities.LocalActivity;
import com.selletix.mobile.core.data.entities.LocalAssignment;
import com.selletix.mobile.core.data.entities.LocalEvidenceRequirement;
import com.selletix.mobile.core.data.entities.LocalIssue;
import com.selletix.mobile.core.data.entities.LocalProject;
import com.selletix.mobile.core.data.entities.LocalReferenceData;
import com.selletix.mobile.core.data.entities.SyncState;
import com.selletix.mobile.core.security.DatabasePassphraseProvider;

import java.util.concurrent.Callable;

/**
 * Abstract so that Room can generate the concrete database and DAO; build passes this class to
 * Room's databaseBuilder, and the methods below reach the DAO through roomDao inside their own
 * transactions.
 */
public abstract class SelletixDatabase extends RoomDatabase {
  /**
   * Implemented by Room's generated subclass; it stays protected so the transactional helpers in
   * this class remain the way to run the multi-table wipe and reconcile sequences.
   */
  protected abstract MobileDao roomDao();

  /**
   * Public, final entry point to the same DAO that roomDao returns, for callers that need
   * individual queries rather than the bulk operations below.
   */
  public final MobileDao dao() {
    return roomDao();
  }

  /**
   * The returned future completes only after every delete below has committed; if any delete
   * throws, Room rolls the whole transaction back and the future fails, so no partial wipe is left
   * behind.
   */
  public final com.google.common.util.concurrent.ListenableFuture<Void> wipeProtectedLocalStateAsync() {
    // The outer Callable only exists to hand runInTransaction to the executor; its null return
    // becomes the Void result of the future.
    com.google.common.util.concurrent.ListenableFutureTask<Void> task = com.google.common.util.concurrent.ListenableFutureTask.create(new Callable<Void>() {
          @java.lang.Override
          public Void call() {
        // runInTransaction makes the whole sequence atomic; callers observe either the full wipe
        // or no change.
        runInTransaction(new Callable<Void>() {
          @Override
          public Void call() {
            // The order removes records that carry another record's key before that record's
            // table. For example, chunk states hold localUploadSessionUuid and are deleted before
            // upload sessions, and operation dependencies before operations. Keep a new table's
            // delete ahead of the tables it points at.
            MobileDao dao = roomDao();
            dao.deleteUploadChunkStatesForWipeInternal();
            dao.deleteUploadSessionsForWipeInternal();
            dao.deleteTransportIntegrityResultsForWipeInternal();
            dao.deleteTransportAttemptsForWipeInternal();
            dao.deleteDeferredTransportReferencesForWipeInternal();
            // Sync bookkeeping (diagnostics, constraint snapshots, failures, attempts,
            // dependencies) goes before the operations and batches it refers to by operationUuid
            // and batchUuid.
            dao.deleteSyncDiagnosticsForWipeInternal();
            dao.deleteSyncConstraintsForWipeInternal();
            dao.deleteSyncFailuresForWipeInternal();
            dao.deleteSyncAttemptsForWipeInternal();
            dao.deleteSyncDependenciesForWipeInternal();
            dao.deleteSyncOperationsForWipeInternal();
            dao.deleteSyncBatchesForWipeInternal();
            // Offline receipts and server receipts are keyed by localSubmissionUuid, so they are
            // cleared around the submission snapshots they describe, ahead of drafts.
            dao.deleteOfflineReceiptsForWipeInternal();
            dao.deleteSubmissionSnapshotsForWipeInternal();
            dao.deleteServerReceiptsForWipeInternal();
            dao.deleteReviewStatusesForWipeInternal();
            dao.deleteCorrectionDraftsForWipeInternal();
            dao.deleteStructuredConflictsForWipeInternal();
            dao.deleteConflictsForWipeInternal();
            dao.deleteLocalSyncAttemptsForWipeInternal();
            // Queue items, attestations, measurements and attachments are tied to drafts
            // (measurements and attestations carry draftUuid), so drafts are deleted only after
            // them.
            dao.deleteQueueItemsForWipeInternal();
            dao.deleteAttestationsForWipeInternal();
            dao.deleteMeasurementsForWipeInternal();
            dao.deleteAttachmentsForWipeInternal();
            dao.deleteDraftsForWipeInternal();
            // Scoped field data is cleared from the bottom of the hierarchy upward: requirements
            // (keyed by activityUuid), activities (projectUuid), projects (assignmentUuid), then
            // assignments.
            dao.deleteEvidenceRequirementsInternal();
            dao.deleteActivitiesInternal();
            dao.deleteProjectsInternal();
            dao.deleteAssignmentsInternal();
            dao.deleteReferenceDataForWipeInternal();
            dao.deleteIssuesForWipeInternal();
            dao.deleteNotificationsForWipeInternal();
            // Devices and user sessions are removed last, after every row that records a userUuid
            // or deviceUuid.
            dao.deleteDevicesForWipeInternal();
            dao.deleteSessionsForWipeInternal();
            return null;
          }
        });
        return null;
      }
        });
    // The task is queued on Room's transaction executor, so the work never runs on the calling
    // thread; the caller must wait on or listen to the future rather than assume the wipe is done
    // on return.
    getTransactionExecutor().execute(task);
    // ListenableFutureTask already implements ListenableFuture, so the same task object is
    // returned as the caller's handle.
    return (com.google.common.util.concurrent.ListenableFuture<Void>) task;
  }

  /**
   * Applies a new scope without saving any rows. An empty list means nothing of that kind is in
   * scope, not "leave unchanged". `now` is the text timestamp for draft and attachment rows;
   * `nowMillis` is the epoch-millis value for batches, operations and upload sessions, whose
   * updatedAt columns are INTEGER.
   */
  public final com.google.common.util.concurrent.ListenableFuture<Void> reconcileScopedWorkAsync(final java.util.List<String> assignmentUuids, final java.util.List<String> projectUuids, final java.util.List<String> activityUuids, final java.util.List<String> requirementUuids, final String now, final long nowMillis) {
    com.google.common.util.concurrent.ListenableFutureTask<Void> task = com.google.common.util.concurrent.ListenableFutureTask.create(new Callable<Void>() {
          @java.lang.Override
          public Void call() {
        // Reconciliation touches many tables, so it runs in one transaction; a failure midway
        // rolls back both the blocks and the deletes.
        runInTransaction(new Callable<Void>() {
          @Override
          public Void call() {
            reconcileScopedWorkInternal(roomDao(), assignmentUuids, projectUuids, activityUuids, requirementUuids, now, nowMillis);
            return null;
          }
        });
        return null;
      }
        });
    getTransactionExecutor().execute(task);
    return (com.google.common.util.concurrent.ListenableFuture<Void>) task;
  }

  /**
   * Every list must be non-null, because the assignment, project, activity and requirement lists
   * are streamed to build the scope. An empty list clears that level: for example, an empty
   * projects list makes reconciliation block all project-linked work and delete every stored
   * project, activity and requirement.
   */
  public final com.google.common.util.concurrent.ListenableFuture<Void> replaceScopedFieldDataAsync(final java.util.List<LocalAssignment> assignments, final java.util.List<LocalProject> projects, final java.util.List<LocalActivity> activities, final java.util.List<LocalEvidenceRequirement> requirements, final java.util.List<LocalReferenceData> referenceData, final java.util.List<LocalIssue> issues, final String now, final long nowMillis) {
    com.google.common.util.concurrent.ListenableFutureTask<Void> task = com.google.common.util.concurrent.ListenableFutureTask.create(new Callable<Void>() {
          @java.lang.Override
          public Void call() {
        runInTransaction(new Callable<Void>() {
          @Override
          public Void call() {
            // Saving and reconciling share one transaction, so readers never see the new rows
            // alongside work that has not yet been blocked for the old scope.
            MobileDao dao = roomDao();
            dao.saveAssignmentsInternal(assignments);
            dao.saveProjectsInternal(projects);
            dao.saveActivitiesInternal(activities);
            dao.saveEvidenceRequirementsInternal(requirements);
            // Reference data and issues are saved here but not passed to reconciliation, so stored
            // rows of those kinds that are absent from the new lists are not removed by this
            // method.
            dao.saveReferenceDataInternal(referenceData);
            dao.saveIssuesInternal(issues);
            // The scope is exactly the canonicalUuid values of the rows just saved. For example,
            // with stored assignments A1 and A3 and new assignments A1 and A2, A2 is inserted,
            // work outside {A1, A2} is blocked, and A3 is deleted.
            reconcileScopedWorkInternal(dao, assignments.stream().map(item -> item.canonicalUuid).collect(java.util.stream.Collectors.toList()), projects.stream().map(item -> item.canonicalUuid).collect(java.util.stream.Collectors.toList()), activities.stream().map(item -> item.canonicalUuid).collect(java.util.stream.Collectors.toList()), requirements.stream().map(item -> item.canonicalUuid).collect(java.util.stream.Collectors.toList()), now, nowMillis);
            return null;
          }
        });
        return null;
      }
        });
    // Same executor hand-off as the other async operations: the future reports the outcome of the
    // single save-and-reconcile transaction.
    getTransactionExecutor().execute(task);
    return (com.google.common.util.concurrent.ListenableFuture<Void>) task;
  }

  // Blocks pending work that falls outside the given scope and removes out-of-scope rows.
  private static void reconcileScopedWorkInternal(final MobileDao dao, final java.util.List<String> assignmentUuids, final java.util.List<String> projectUuids, final java.util.List<String> activityUuids, final java.util.List<String> requirementUuids, final String now, final long nowMillis) {
    // Each level (assignment, project, activity, requirement) is handled in turn, with one reason
    // code for all of them, and every blocked batch or operation is moved to
    // SyncState.waiting_assignment_refresh. The checks do not depend on each other: an earlier
    // level's full delete can leave a later level's "except" delete with nothing to remove.
    final String reason = "ASSIGNMENT_PURGED";
    // An empty assignment list takes the "all" path instead of the "outside these UUIDs" queries.
    // All assignment-linked drafts, attachments, batches, operations and upload sessions are
    // blocked, and the whole field-data tree is deleted from requirements up to assignments.
    if (assignmentUuids.isEmpty()) {
      dao.blockAllAssignmentDraftsInternal(reason, now);
      dao.blockAllAssignmentAttachmentsInternal(reason, now);
      dao.blockAllAssignmentBatchesInternal(SyncState.waiting_assignment_refresh, reason, nowMillis);
      dao.blockAllAssignmentOperationsInternal(SyncState.waiting_assignment_refresh, reason, nowMillis);
      dao.blockAllAssignmentUploadSessionsInternal(reason, nowMillis);
      // Lower levels are deleted before assignments, matching the hierarchy order used by the
      // wipe.
      dao.deleteEvidenceRequirementsInternal();
      dao.deleteActivitiesInternal();
      dao.deleteProjectsInternal();
      dao.deleteAssignmentsInternal();
    } else {
      // With a non-empty list, only work whose assignment is not listed is blocked. Only
      // assignment rows are deleted here; projects of removed assignments are left for the project
      // step, which decides them from projectUuids.
      dao.blockDraftsOutsideAssignmentsInternal(assignmentUuids, reason, now);
      dao.blockAttachmentsOutsideAssignmentsInternal(assignmentUuids, reason, now);
      dao.blockBatchesOutsideAssignmentsInternal(assignmentUuids, SyncState.waiting_assignment_refresh, reason, nowMillis);
      dao.blockOperationsOutsideAssignmentsInternal(assignmentUuids, SyncState.waiting_assignment_refresh, reason, nowMillis);
      dao.blockUploadSessionsOutsideAssignmentsInternal(assignmentUuids, reason, nowMillis);
      dao.deleteAssignmentsExceptInternal(assignmentUuids);
    }
    // An empty project list blocks project-linked drafts and attachments. It then uses the
    // unqualified all-batches, all-operations and all-upload-sessions calls, unlike the
    // assignment-scoped variants used above, and clears requirements, activities and projects.
    if (projectUuids.isEmpty()) {
      dao.blockAllProjectDraftsInternal(reason, now);
      dao.blockAllProjectAttachmentsInternal(reason, now);
      dao.blockAllBatchesInternal(SyncState.waiting_assignment_refresh, reason, nowMillis);
      dao.blockAllOperationsInternal(SyncState.waiting_assignment_refresh, reason, nowMillis);
      dao.blockAllUploadSessionsInternal(reason, nowMillis);
      dao.deleteEvidenceRequirementsInternal();
      dao.deleteActivitiesInternal();
      dao.deleteProjectsInternal();
    } else {
      // Example: projectUuids [P1] blocks drafts, attachments, batches, operations and upload
      // sessions recorded against any other project, then deletes every stored project except P1.
      dao.blockDraftsOutsideProjectsInternal(projectUuids, reason, now);
      dao.blockAttachmentsOutsideProjectsInternal(projectUuids, reason, now);
      dao.blockBatchesOutsideProjectsInternal(projectUuids, SyncState.waiting_assignment_refresh, reason, nowMillis);
      dao.blockOperationsOutsideProjectsInternal(projectUuids, SyncState.waiting_assignment_refresh, reason, nowMillis);
      dao.blockUploadSessionsOutsideProjectsInternal(projectUuids, reason, nowMillis);
      dao.deleteProjectsExceptInternal(projectUuids);
    }
    // An empty activity list repeats the same unqualified batch, operation and upload-session
    // blocking as the empty-project case, then clears requirements and activities. If both lists
    // are empty, those blocking calls run twice in the same transaction.
    if (activityUuids.isEmpty()) {
      dao.blockAllActivityDraftsInternal(reason, now);
      dao.blockAllActivityAttachmentsInternal(reason, now);
      dao.blockAllBatchesInternal(SyncState.waiting_assignment_refresh, reason, nowMillis);
      dao.blockAllOperationsInternal(SyncState.waiting_assignment_refresh, reason, nowMillis);
      dao.blockAllUploadSessionsInternal(reason, nowMillis);
      dao.deleteEvidenceRequirementsInternal();
      dao.deleteActivitiesInternal();
    } else {
      // Work tied to an activity outside the list is blocked, and only activity rows not in the
      // list are deleted; their requirements are decided by requirementUuids in the next step.
      dao.blockDraftsOutsideActivitiesInternal(activityUuids, reason, now);
      dao.blockAttachmentsOutsideActivitiesInternal(activityUuids, reason, now);
      dao.blockBatchesOutsideActivitiesInternal(activityUuids, SyncState.waiting_assignment_refresh, reason, nowMillis);
      dao.blockOperationsOutsideActivitiesInternal(activityUuids, SyncState.waiting_assignment_refresh, reason, nowMillis);
      dao.blockUploadSessionsOutsideActivitiesInternal(activityUuids, reason, nowMillis);
      dao.deleteActivitiesExceptInternal(activityUuids);
    }
    // Requirements are only deleted, never used to block work: an empty list clears them all,
    // otherwise only unlisted requirement rows are removed.
    if (requirementUuids.isEmpty()) {
      dao.deleteEvidenceRequirementsInternal();
    } else {
      dao.deleteEvidenceRequirementsExceptInternal(requirementUuids);
    }
  }

  /**
   * Each migration advances exactly one schema version, and Room chains them in sequence on
   * upgrade. Every table's column names, types, nullability, primary keys and index names must
   * match what Room expects for the entity, or opening the database fails Room's schema
   * validation.
   */
  public static final androidx.room.migration.Migration MIGRATION_1_2 = new androidx.room.migration.Migration(1, 2) {
    @java.lang.Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
      // CREATE TABLE IF NOT EXISTS keeps the step from failing if the table is already present. It
      // also leaves an existing table's definition untouched, so a mismatched pre-existing table
      // is only caught by Room's validation.
      database.execSQL("CREATE TABLE IF NOT EXISTS local_user_sessions (userUuid TEXT NOT NULL, displayName TEXT NOT NULL, appointmentUuid TEXT, authAdapter TEXT NOT NULL, expiresAt TEXT, refreshedAt TEXT, logoutState TEXT NOT NULL, PRIMARY KEY(userUuid))");
      database.execSQL("CREATE TABLE IF NOT EXISTS local_projects (canonicalUuid TEXT NOT NULL, assignmentUuid TEXT NOT NULL, title TEXT NOT NULL, sourceVersion TEXT NOT NULL, etag TEXT NOT NULL, organisationScope TEXT, geographyScope TEXT, lifecycleStatus TEXT NOT NULL, classification TEXT NOT NULL, updatedAt TEXT NOT NULL, PRIMARY KEY(canonicalUuid))");
      database.execSQL("CREATE TABLE IF NOT EXISTS local_activities (canonicalUuid TEXT NOT NULL, projectUuid TEXT NOT NULL, title TEXT NOT NULL, sourceVersion TEXT NOT NULL, etag TEXT NOT NULL, reportingPeriod TEXT, lifecycleStatus TEXT NOT NULL, assignmentStatus TEXT NOT NULL, updatedAt TEXT NOT NULL, PRIMARY KEY(canonicalUuid))");
      database.execSQL("CREATE TABLE IF NOT EXISTS local_evidence_requirements (canonicalUuid TEXT NOT NULL, activityUuid TEXT NOT NULL, title TEXT NOT NULL, requiredMimeTypes TEXT NOT NULL, minimumCount INTEGER NOT NULL, maximumSizeBytes INTEGER NOT NULL, classification TEXT NOT NULL, updatedAt TEXT NOT NULL, PRIMARY KEY(canonicalUuid))");
      database.execSQL("CREATE TABLE IF NOT EXISTS local_reference_data (canonicalUuid TEXT NOT NULL, category TEXT NOT NULL, payloadJson TEXT NOT NULL, sourceVersion TEXT NOT NULL, etag TEXT, updatedAt TEXT NOT NULL, PRIMARY KEY(canonicalUuid))");
    }
  };

  /**
   * Issues are keyed by uuid, unlike the canonicalUuid key of the other field-data tables created
   * in the previous step.
   */
  public static final androidx.room.migration.Migration MIGRATION_2_3 = new androidx.room.migration.Migration(2, 3) {
    @java.lang.Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
      database.execSQL("CREATE TABLE IF NOT EXISTS local_issues (uuid TEXT NOT NULL, title TEXT NOT NULL, description TEXT, issueType TEXT, severity TEXT, status TEXT NOT NULL, organisationUuid TEXT, dueDate TEXT, updatedAt TEXT, PRIMARY KEY(uuid))");
    }
  };

  /**
   * The new column is nullable, so existing session rows get NULL and need no backfill.
   */
  public static final androidx.room.migration.Migration MIGRATION_3_4 = new androidx.room.migration.Migration(3, 4) {
    @java.lang.Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
      database.execSQL("ALTER TABLE local_user_sessions ADD COLUMN email TEXT");
    }
  };

  /**
   * SQLite refuses ADD COLUMN ... NOT NULL without a non-null default. Required columns are
   * therefore added with a placeholder default ('' or '0' or a state literal) and then overwritten
   * by the UPDATE statements below, which must run after all the ADD COLUMN statements.
   */
  public static final androidx.room.migration.Migration MIGRATION_4_5 = new androidx.room.migration.Migration(4, 5) {
    @java.lang.Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN clientSubmissionUuid TEXT NOT NULL DEFAULT ''");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN userUuid TEXT NOT NULL DEFAULT ''");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN appointmentUuid TEXT");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN organisationUuid TEXT");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN deviceUuid TEXT");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN assignmentUuid TEXT");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN reportingPeriodUuid TEXT");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN narrative TEXT NOT NULL DEFAULT ''");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN challenges TEXT NOT NULL DEFAULT ''");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN beneficiarySummary TEXT");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN contributionDecimal TEXT NOT NULL DEFAULT '0'");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN movementOrContribution TEXT NOT NULL DEFAULT '0'");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN unitUuid TEXT");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN gpsAltitude REAL");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN gpsProvider TEXT");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN gpsCapturedAt TEXT");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN gpsAgeMillisAtValidation INTEGER");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN gpsConfidence TEXT");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN locationState TEXT NOT NULL DEFAULT 'not_requested'");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN localState TEXT NOT NULL DEFAULT 'editable'");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN serverVersion TEXT");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN deadlineAt TEXT");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN remainingContributionDecimal TEXT");
      database.execSQL("ALTER TABLE local_draft_updates ADD COLUMN lastSavedAt TEXT NOT NULL DEFAULT ''");
      // Backfills copy old columns into new ones. For example, a draft whose localUuid is L and
      // clientSubmissionUuid is '' ends with clientSubmissionUuid = L. The WHERE … = '' guards
      // only overwrite rows still holding the placeholder.
      database.execSQL("UPDATE local_draft_updates SET clientSubmissionUuid = localUuid WHERE clientSubmissionUuid = ''");
      database.execSQL("UPDATE local_draft_updates SET narrative = workCompleted WHERE narrative = ''");
      // This update has no WHERE clause, so every row is rewritten. CAST turns the old
      // contributionValue into text, for example a value of 2.5 becomes '2.5', and the same text
      // fills both contributionDecimal and movementOrContribution.
      database.execSQL("UPDATE local_draft_updates SET contributionDecimal = CAST(contributionValue AS TEXT), movementOrContribution = CAST(contributionValue AS TEXT)");
      // reportingPeriodUuid is nullable, so the guard tests IS NULL rather than the empty-string
      // placeholder.
      database.execSQL("UPDATE local_draft_updates SET reportingPeriodUuid = reportingPeriod WHERE reportingPeriodUuid IS NULL");
      database.execSQL("UPDATE local_draft_updates SET lastSavedAt = updatedAt WHERE lastSavedAt = ''");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN localDraftUuid TEXT NOT NULL DEFAULT ''");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN userUuid TEXT NOT NULL DEFAULT ''");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN appointmentUuid TEXT");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN organisationUuid TEXT");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN deviceUuid TEXT");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN projectUuid TEXT NOT NULL DEFAULT ''");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN activityUuid TEXT NOT NULL DEFAULT ''");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN assignmentUuid TEXT");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN evidenceType TEXT NOT NULL DEFAULT 'image'");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN classificationLabel TEXT NOT NULL DEFAULT 'field_evidence'");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN classificationVersion TEXT NOT NULL DEFAULT 'local-v1'");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN classificationSelectedBy TEXT");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN classificationSelectedAt TEXT");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN attestationUuid TEXT");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN protectedObjectName TEXT NOT NULL DEFAULT ''");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN localValidationState TEXT NOT NULL DEFAULT 'valid'");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN transmissionState TEXT NOT NULL DEFAULT 'local_only'");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN createdAt TEXT NOT NULL DEFAULT ''");
      database.execSQL("ALTER TABLE local_attachments ADD COLUMN updatedAt TEXT NOT NULL DEFAULT ''");
      // Attachments are linked to their draft through the old draftUpdateUuid column, and their
      // protected object name falls back to the attachment's own localUuid.
      database.execSQL("UPDATE local_attachments SET localDraftUuid = draftUpdateUuid WHERE localDraftUuid = ''");
      database.execSQL("UPDATE local_attachments SET protectedObjectName = localUuid WHERE protectedObjectName = ''");
      // These three updates run on every row, replacing the 'field_evidence', NULL and
      // 'local_only' defaults with the old classification, captureTime and uploadState values.
      database.execSQL("UPDATE local_attachments SET classificationLabel = classification");
      database.execSQL("UPDATE local_attachments SET classificationSelectedAt = captureTime");
      database.execSQL("UPDATE local_attachments SET transmissionState = uploadState");
      // COALESCE keeps the NOT NULL timestamps valid when captureTime is NULL: such rows get ''
      // for both createdAt and updatedAt.
      database.execSQL("UPDATE local_attachments SET createdAt = COALESCE(captureTime, ''), updatedAt = COALESCE(captureTime, '')");
      // Measurement and attestation tables are new at this version and start empty; nothing is
      // migrated into them.
      database.execSQL("CREATE TABLE IF NOT EXISTS local_draft_measurements (measurementUuid TEXT NOT NULL, draftUuid TEXT NOT NULL, measurementDefinitionUuid TEXT NOT NULL, label TEXT NOT NULL, value TEXT NOT NULL, unit TEXT NOT NULL, valueType TEXT NOT NULL, required INTEGER NOT NULL, minimum TEXT, maximum TEXT, capturedAt TEXT NOT NULL, PRIMARY KEY(measurementUuid))");
      database.execSQL("CREATE TABLE IF NOT EXISTS local_attestations (attestationUuid TEXT NOT NULL, draftUuid TEXT NOT NULL, declarationIdentifier TEXT NOT NULL, declarationTextVersion TEXT NOT NULL, attestingUserUuid TEXT NOT NULL, appointmentUuid TEXT, deviceUuid TEXT, acknowledgedAt TEXT NOT NULL, localSignatureState TEXT NOT NULL, localIntegrityValue TEXT, PRIMARY KEY(attestationUuid))");
    }
  };

  /**
   * All four assignment columns are nullable, so existing assignments simply read NULL until the
   * next refresh saves them again.
   */
  public static final androidx.room.migration.Migration MIGRATION_5_6 = new androidx.room.migration.Migration(5, 6) {
    @java.lang.Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
      database.execSQL("ALTER TABLE local_assignments ADD COLUMN assignedUserUuid TEXT");
      database.execSQL("ALTER TABLE local_assignments ADD COLUMN assignedAppointmentUuid TEXT");
      database.execSQL("ALTER TABLE local_assignments ADD COLUMN assigningOrganisationUuid TEXT");
      database.execSQL("ALTER TABLE local_assignments ADD COLUMN executingOrganisationUuid TEXT");
    }
  };

  /**
   * Creates the offline submission and sync-queue tables. Unique indexes enforce one snapshot per
   * (sourceDraftUuid, userUuid) and per (idempotencyKey, userUuid), so an insert that repeats
   * either pair is rejected by SQLite.
   */
  public static final androidx.room.migration.Migration MIGRATION_6_7 = new androidx.room.migration.Migration(6, 7) {
    @java.lang.Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
      database.execSQL("CREATE TABLE IF NOT EXISTS local_submission_snapshots (localSubmissionUuid TEXT NOT NULL, sourceDraftUuid TEXT NOT NULL, clientSubmissionUuid TEXT NOT NULL, idempotencyKey TEXT NOT NULL, userUuid TEXT NOT NULL, appointmentUuid TEXT, organisationUuid TEXT, deviceUuid TEXT, assignmentUuid TEXT, projectUuid TEXT NOT NULL, activityUuid TEXT NOT NULL, reportingPeriodUuid TEXT, contribution TEXT NOT NULL, unit TEXT, narrative TEXT NOT NULL, workCompleted TEXT NOT NULL, challenges TEXT NOT NULL, beneficiarySummary TEXT, structuredMeasurementSnapshot TEXT NOT NULL, locationSnapshot TEXT NOT NULL, classificationSnapshot TEXT NOT NULL, attestationSnapshot TEXT NOT NULL, evidenceRequirementSnapshot TEXT NOT NULL, attachmentUuidSnapshot TEXT NOT NULL, attachmentHashSnapshot TEXT NOT NULL, createdAt INTEGER NOT NULL, locallySubmittedAt INTEGER NOT NULL, localState TEXT NOT NULL, queueBatchUuid TEXT NOT NULL, supersedesLocalSubmissionUuid TEXT, PRIMARY KEY(localSubmissionUuid))");
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_local_submission_snapshots_sourceDraftUuid_userUuid ON local_submission_snapshots(sourceDraftUuid, userUuid)");
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_local_submission_snapshots_idempotencyKey_userUuid ON local_submission_snapshots(idempotencyKey, userUuid)");
      database.execSQL("CREATE TABLE IF NOT EXISTS local_offline_receipts (localReceiptUuid TEXT NOT NULL, localSubmissionUuid TEXT NOT NULL, sourceDraftUuid TEXT NOT NULL, clientSubmissionUuid TEXT NOT NULL, idempotencyKey TEXT NOT NULL, userUuid TEXT NOT NULL, appointmentUuid TEXT, deviceUuid TEXT, assignmentUuid TEXT, projectUuid TEXT NOT NULL, activityUuid TEXT NOT NULL, attachmentCount INTEGER NOT NULL, attachmentUuids TEXT NOT NULL, attachmentHashes TEXT NOT NULL, localSubmissionState TEXT NOT NULL, queueBatchUuid TEXT NOT NULL, generatedAt INTEGER NOT NULL, receiptVersion TEXT NOT NULL, deviceGeneratedMarker TEXT NOT NULL, serverReceiptStatus TEXT NOT NULL, PRIMARY KEY(localReceiptUuid))");
      // At most one offline receipt and, in the next statements, at most one sync batch can exist
      // per localSubmissionUuid.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_local_offline_receipts_localSubmissionUuid ON local_offline_receipts(localSubmissionUuid)");
      database.execSQL("CREATE TABLE IF NOT EXISTS sync_batches (batchUuid TEXT NOT NULL, localSubmissionUuid TEXT NOT NULL, sourceDraftUuid TEXT NOT NULL, clientSubmissionUuid TEXT NOT NULL, idempotencyKey TEXT NOT NULL, userUuid TEXT NOT NULL, appointmentUuid TEXT, deviceUuid TEXT, assignmentUuid TEXT, state TEXT NOT NULL, waitingReason TEXT, lowDataPolicy TEXT NOT NULL, createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL, PRIMARY KEY(batchUuid))");
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_sync_batches_localSubmissionUuid ON sync_batches(localSubmissionUuid)");
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_sync_batches_idempotencyKey_userUuid ON sync_batches(idempotencyKey, userUuid)");
      database.execSQL("CREATE TABLE IF NOT EXISTS sync_operations (operationUuid TEXT NOT NULL, batchUuid TEXT NOT NULL, operationType TEXT NOT NULL, state TEXT NOT NULL, idempotencyKey TEXT NOT NULL, userUuid TEXT NOT NULL, appointmentUuid TEXT, deviceUuid TEXT, assignmentUuid TEXT, requiresConnectivity INTEGER NOT NULL, requiresUnmetered INTEGER NOT NULL, attemptCount INTEGER NOT NULL, lastAttemptAt INTEGER, nextRetryAt INTEGER, safeFailureCode TEXT, correlationId TEXT, createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL, PRIMARY KEY(operationUuid))");
      // A batch can hold only one operation of each operationType; the composite primary key on
      // the dependency table likewise blocks the same dependency edge being stored twice.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_sync_operations_batchUuid_operationType ON sync_operations(batchUuid, operationType)");
      database.execSQL("CREATE TABLE IF NOT EXISTS sync_operation_dependencies (operationUuid TEXT NOT NULL, dependsOnOperationUuid TEXT NOT NULL, batchUuid TEXT NOT NULL, PRIMARY KEY(operationUuid, dependsOnOperationUuid))");
      database.execSQL("CREATE TABLE IF NOT EXISTS sync_attempts_v2 (attemptUuid TEXT NOT NULL, operationUuid TEXT NOT NULL, batchUuid TEXT NOT NULL, attemptedAt INTEGER NOT NULL, resultState TEXT NOT NULL, safeFailureCode TEXT, httpStatus INTEGER, retryAfterMillis INTEGER, PRIMARY KEY(attemptUuid))");
      database.execSQL("CREATE TABLE IF NOT EXISTS sync_failures (failureUuid TEXT NOT NULL, operationUuid TEXT NOT NULL, batchUuid TEXT NOT NULL, classification TEXT NOT NULL, safeFailureCode TEXT NOT NULL, userVisibleReason TEXT NOT NULL, httpStatus INTEGER, createdAt INTEGER NOT NULL, PRIMARY KEY(failureUuid))");
      database.execSQL("CREATE TABLE IF NOT EXISTS sync_constraint_snapshots (constraintUuid TEXT NOT NULL, operationUuid TEXT NOT NULL, batchUuid TEXT NOT NULL, connectivityClass TEXT NOT NULL, deviceStateClass TEXT NOT NULL, assignmentStateClass TEXT NOT NULL, lowDataPolicy TEXT NOT NULL, capturedAt INTEGER NOT NULL, PRIMARY KEY(constraintUuid))");
      database.execSQL("CREATE TABLE IF NOT EXISTS sync_diagnostic_events (eventUuid TEXT NOT NULL, queueBatchUuid TEXT NOT NULL, operationUuid TEXT, operationType TEXT, state TEXT NOT NULL, attemptCount INTEGER NOT NULL, safeFailureCode TEXT, createdAt INTEGER NOT NULL, lastAttemptAt INTEGER, nextRetryAt INTEGER, connectivityClass TEXT NOT NULL, deviceStateClass TEXT NOT NULL, assignmentStateClass TEXT NOT NULL, correlationId TEXT, PRIMARY KEY(eventUuid))");
      database.execSQL("CREATE TABLE IF NOT EXISTS deferred_transport_payload_references (referenceUuid TEXT NOT NULL, batchUuid TEXT NOT NULL, operationUuid TEXT NOT NULL, localSubmissionUuid TEXT NOT NULL, attachmentUuid TEXT, attachmentHash TEXT, payloadKind TEXT NOT NULL, requiresUnmetered INTEGER NOT NULL, largeFileThresholdBytes INTEGER NOT NULL, transportState TEXT NOT NULL, createdAt INTEGER NOT NULL, PRIMARY KEY(referenceUuid))");
    }
  };

  /**
   * Adds the resumable upload tables. Chunk states are keyed by (localUploadSessionUuid, offset),
   * so each byte offset of a session has a single chunk row.
   */
  public static final androidx.room.migration.Migration MIGRATION_7_8 = new androidx.room.migration.Migration(7, 8) {
    @java.lang.Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
      database.execSQL("CREATE TABLE IF NOT EXISTS local_upload_sessions (localUploadSessionUuid TEXT NOT NULL, uploadUuid TEXT, clientUploadUuid TEXT NOT NULL, clientSubmissionUuid TEXT NOT NULL, clientAttachmentUuid TEXT NOT NULL, idempotencyKey TEXT NOT NULL, userUuid TEXT NOT NULL, appointmentUuid TEXT, deviceUuid TEXT NOT NULL, assignmentUuid TEXT, projectUuid TEXT NOT NULL, activityUuid TEXT NOT NULL, evidenceType TEXT NOT NULL, classification TEXT NOT NULL, originalDisplayName TEXT NOT NULL, declaredMimeType TEXT NOT NULL, detectedMimeType TEXT NOT NULL, expectedFileSize INTEGER NOT NULL, expectedSha256 TEXT NOT NULL, configuredChunkSize INTEGER NOT NULL, receivedBytes INTEGER NOT NULL, nextExpectedOffset INTEGER NOT NULL, status TEXT NOT NULL, expiresAt TEXT, serverSha256 TEXT, transportVerifiedAt TEXT, retryAfterMillis INTEGER, safeFailureCode TEXT, correlationId TEXT, createdAt INTEGER NOT NULL, updatedAt INTEGER NOT NULL, PRIMARY KEY(localUploadSessionUuid))");
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_local_upload_sessions_clientAttachmentUuid_userUuid ON local_upload_sessions(clientAttachmentUuid, userUuid)");
      // uploadUuid is nullable; SQLite's unique indexes allow many NULLs, so sessions not yet
      // assigned a server upload id do not collide.
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_local_upload_sessions_uploadUuid ON local_upload_sessions(uploadUuid)");
      database.execSQL("CREATE TABLE IF NOT EXISTS local_upload_chunk_states (localUploadSessionUuid TEXT NOT NULL, clientAttachmentUuid TEXT NOT NULL, offset INTEGER NOT NULL, length INTEGER NOT NULL, sha256 TEXT NOT NULL, state TEXT NOT NULL, acceptedAt INTEGER, duplicateAccepted INTEGER NOT NULL, PRIMARY KEY(localUploadSessionUuid, offset))");
      database.execSQL("CREATE TABLE IF NOT EXISTS transport_attempts (attemptUuid TEXT NOT NULL, localUploadSessionUuid TEXT NOT NULL, operation TEXT NOT NULL, resultState TEXT NOT NULL, safeFailureCode TEXT, httpStatus INTEGER, retryAfterMillis INTEGER, attemptedAt INTEGER NOT NULL, PRIMARY KEY(attemptUuid))");
      database.execSQL("CREATE TABLE IF NOT EXISTS transport_integrity_results (resultUuid TEXT NOT NULL, localUploadSessionUuid TEXT NOT NULL, checkType TEXT NOT NULL, status TEXT NOT NULL, expectedSize INTEGER, actualSize INTEGER, clientSha256 TEXT, serverSha256 TEXT, safeFailureCode TEXT, checkedAt INTEGER NOT NULL, PRIMARY KEY(resultUuid))");
      // Queued operations that were parked under the old deferred types are converted to the real
      // transport types. For example, an 'upload_evidence_deferred' row becomes
      // 'upload_evidence_chunks' in state 'transport_session_pending' with safeFailureCode
      // cleared.
      database.execSQL("UPDATE sync_operations SET operationType = 'create_upload_session', state = 'transport_session_pending', safeFailureCode = NULL WHERE operationType = 'create_upload_session_deferred'");
      database.execSQL("UPDATE sync_operations SET operationType = 'upload_evidence_chunks', state = 'transport_session_pending', safeFailureCode = NULL WHERE operationType = 'upload_evidence_deferred'");
      database.execSQL("UPDATE sync_operations SET operationType = 'complete_upload_transport', state = 'transport_session_pending', safeFailureCode = NULL WHERE operationType = 'complete_upload_deferred'");
      // Deferred payload references waiting under the old state are moved to the same pending
      // state as their operations.
      database.execSQL("UPDATE deferred_transport_payload_references SET transportState = 'transport_session_pending' WHERE transportState = 'waiting_transport_implementation'");
    }
  };

  /**
   * Server receipts gain submission, scope and evidence columns with placeholder defaults. Only
   * serverSubmissionUuid is backfilled, from serverObjectUuid; the other new columns keep their
   * defaults, for example projectUuid stays '' and submissionState 'pending_review'.
   */
  public static final androidx.room.migration.Migration MIGRATION_8_9 = new androidx.room.migration.Migration(8, 9) {
    @java.lang.Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
      database.execSQL("ALTER TABLE local_server_receipts ADD COLUMN serverSubmissionUuid TEXT NOT NULL DEFAULT ''");
      database.execSQL("ALTER TABLE local_server_receipts ADD COLUMN localSubmissionUuid TEXT NOT NULL DEFAULT ''");
      database.execSQL("ALTER TABLE local_server_receipts ADD COLUMN userUuid TEXT NOT NULL DEFAULT ''");
      database.execSQL("ALTER TABLE local_server_receipts ADD COLUMN appointmentUuid TEXT");
      database.execSQL("ALTER TABLE local_server_receipts ADD COLUMN deviceUuid TEXT");
      database.execSQL("ALTER TABLE local_server_receipts ADD COLUMN assignmentUuid TEXT");
      database.execSQL("ALTER TABLE local_server_receipts ADD COLUMN projectUuid TEXT NOT NULL DEFAULT ''");
      database.execSQL("ALTER TABLE local_server_receipts ADD COLUMN activityUuid TEXT NOT NULL DEFAULT ''");
      database.execSQL("ALTER TABLE local_server_receipts ADD COLUMN evidenceUuids TEXT NOT NULL DEFAULT ''");
      database.execSQL("ALTER TABLE local_server_receipts ADD COLUMN evidenceHashes TEXT NOT NULL DEFAULT ''");
      database.execSQL("ALTER TABLE local_server_receipts ADD COLUMN submissionState TEXT NOT NULL DEFAULT 'pending_review'");
      database.execSQL("ALTER TABLE local_server_receipts ADD COLUMN correlationId TEXT");
      database.execSQL("ALTER TABLE local_server_receipts ADD COLUMN receiptVersion TEXT NOT NULL DEFAULT 'mobile-server-receipt-v1'");
      database.execSQL("ALTER TABLE local_server_receipts ADD COLUMN displayMarker TEXT NOT NULL DEFAULT 'Received by server'");
      database.execSQL("UPDATE local_server_receipts SET serverSubmissionUuid = serverObjectUuid WHERE serverSubmissionUuid = ''");
    }
  };

  /**
   * Conflicts are unique per (submissionUuid, fieldKey, userUuid), and review statuses per
   * (serverSubmissionUuid, userUuid). The correction-draft index on the original submission is
   * non-unique, so one original can have several correction drafts.
   */
  public static final androidx.room.migration.Migration MIGRATION_9_10 = new androidx.room.migration.Migration(9, 10) {
    @java.lang.Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
      database.execSQL("CREATE TABLE IF NOT EXISTS local_structured_conflicts (conflictUuid TEXT NOT NULL, conflictType TEXT NOT NULL, submissionUuid TEXT NOT NULL, draftUuid TEXT, fieldKey TEXT NOT NULL, localValueSnapshot TEXT NOT NULL, serverValueSnapshot TEXT NOT NULL, localTimestamp TEXT, serverTimestamp TEXT, conflictReason TEXT NOT NULL, allowedActions TEXT NOT NULL, state TEXT NOT NULL, resolution TEXT, resolvedAt TEXT, userUuid TEXT NOT NULL, createdAt TEXT NOT NULL, updatedAt TEXT NOT NULL, PRIMARY KEY(conflictUuid))");
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_local_structured_conflicts_submissionUuid_fieldKey_userUuid ON local_structured_conflicts(submissionUuid, fieldKey, userUuid)");
      database.execSQL("CREATE TABLE IF NOT EXISTS local_review_statuses (reviewStatusUuid TEXT NOT NULL, serverSubmissionUuid TEXT NOT NULL, serverReceiptUuid TEXT, clientSubmissionUuid TEXT NOT NULL, localSubmissionUuid TEXT, userUuid TEXT NOT NULL, appointmentUuid TEXT, deviceUuid TEXT, assignmentUuid TEXT, projectUuid TEXT NOT NULL, activityUuid TEXT NOT NULL, reviewStatus TEXT NOT NULL, reasonCode TEXT, reviewerComments TEXT, serverTimestamp TEXT, latestReviewVersion TEXT, originalContribution TEXT NOT NULL, originalNarrative TEXT NOT NULL, originalChallenges TEXT NOT NULL, originalMeasurements TEXT NOT NULL, evidenceUuids TEXT NOT NULL, evidenceHashes TEXT NOT NULL, readOnly INTEGER NOT NULL, canCreateCorrection INTEGER NOT NULL, updatedAt TEXT NOT NULL, PRIMARY KEY(reviewStatusUuid))");
      database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_local_review_statuses_serverSubmissionUuid_userUuid ON local_review_statuses(serverSubmissionUuid, userUuid)");
      database.execSQL("CREATE TABLE IF NOT EXISTS local_correction_drafts (correctionLocalUuid TEXT NOT NULL, originalServerSubmissionUuid TEXT NOT NULL, originalServerReceiptUuid TEXT NOT NULL, correctsSubmissionUuid TEXT NOT NULL, userUuid TEXT NOT NULL, appointmentUuid TEXT, deviceUuid TEXT, assignmentUuid TEXT, projectUuid TEXT NOT NULL, activityUuid TEXT NOT NULL, reportingPeriodUuid TEXT, correctionVersion TEXT NOT NULL, correctionState TEXT NOT NULL, newDraftUuid TEXT NOT NULL, newClientSubmissionUuid TEXT NOT NULL, newIdempotencyKey TEXT NOT NULL, createdAt TEXT NOT NULL, updatedAt TEXT NOT NULL, PRIMARY KEY(correctionLocalUuid))");
      database.execSQL("CREATE INDEX IF NOT EXISTS index_local_correction_drafts_originalServerSubmissionUuid_userUuid ON local_correction_drafts(originalServerSubmissionUuid, userUuid)");
    }
  };

  /**
   * Nullable column, so existing activities have no deadline until refreshed.
   */
  public static final androidx.room.migration.Migration MIGRATION_10_11 = new androidx.room.migration.Migration(10, 11) {
    @java.lang.Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
      database.execSQL("ALTER TABLE local_activities ADD COLUMN deadlineAt TEXT");
    }
  };

  /**
   * All four project columns are nullable and need no backfill.
   */
  public static final androidx.room.migration.Migration MIGRATION_11_12 = new androidx.room.migration.Migration(11, 12) {
    @java.lang.Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
      database.execSQL("ALTER TABLE local_projects ADD COLUMN description TEXT");
      database.execSQL("ALTER TABLE local_projects ADD COLUMN custodian TEXT");
      database.execSQL("ALTER TABLE local_projects ADD COLUMN startDate TEXT");
      database.execSQL("ALTER TABLE local_projects ADD COLUMN endDate TEXT");
    }
  };

  /**
   * Creates a new database instance on each call. The passphrase must be the same on every launch,
   * because SQLCipher cannot open an existing encrypted file with a different key.
   */
  public static SelletixDatabase build(final android.content.Context context) {
    final String passphrase = new DatabasePassphraseProvider(context).ensurePassphrase();
    // Loads the SQLCipher native library before its open-helper factory is created and used by
    // Room.
    System.loadLibrary("sqlcipher");
    // The passphrase is turned into UTF-8 bytes for the factory; the bytes, not the Java string,
    // are the key SQLCipher receives.
    final net.zetetic.database.sqlcipher.SupportOpenHelperFactory factory = new net.zetetic.database.sqlcipher.SupportOpenHelperFactory(passphrase.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    // Every step from 1 to 12 is registered and no destructive fallback is set. If an installed
    // version has no chain of migrations to the current one, Room throws when the database is
    // first opened instead of discarding local data.
    return androidx.room.Room.databaseBuilder(context, SelletixDatabase.class, "selletix-offline.db").openHelperFactory(factory).addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12).build();
  }
}
