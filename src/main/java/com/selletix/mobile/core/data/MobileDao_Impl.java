/*
 * Implements MobileDao over the schema that SelletixDatabase_Impl creates. Each Internal method
 * runs one SQL statement with its values bound as arguments; each Async twin runs its Internal
 * form on the database's query executor. Rows map to entities by name: every column is read into
 * the constructor parameter of the same name (the build keeps parameter names), and an entity is
 * written back from its public fields of the same names as the table's columns.
 */
package com.selletix.mobile.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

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
import com.google.common.util.concurrent.ListenableFutureTask;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps no state besides the database. Every call fetches the writable connection again, and every
 * row read finds its constructor by reflection. Adding an entity therefore needs only a table,
 * constructor parameters and public fields named like its columns, and methods here that name the
 * table.
 */
public final class MobileDao_Impl implements MobileDao {
  /**
   * Supplies the query executor that runs every Async method and the open helper behind every SQL
   * call in this class.
   */
  private final RoomDatabase database;

  /**
   * Stores the database without opening it. The first SQL call opens it through db().
   */
  public MobileDao_Impl(RoomDatabase database) {
    this.database = database;
  }

  /** The DAO uses no type converters: enums are stored by name and booleans as 0 or 1. */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Each ForWipe delete has no WHERE clause, so it empties its whole table. Nothing here orders
   * the deletes across tables; the caller decides which table is emptied first.
   */
  @Override
  public void deleteDraftsForWipeInternal() {
    // exec returns how many rows were deleted, but this method drops that count.
    exec("DELETE FROM `local_draft_updates`");
  }

  @Override
  public void deleteMeasurementsForWipeInternal() {
    exec("DELETE FROM `local_draft_measurements`");
  }

  @Override
  public void deleteAttachmentsForWipeInternal() {
    exec("DELETE FROM `local_attachments`");
  }

  /**
   * The plain delete empties the table. The Except form below deletes only rows whose id is
   * missing from the keep list.
   */
  @Override
  public void deleteActivitiesInternal() {
    exec("DELETE FROM `local_activities`");
  }

  @Override
  public void deleteActivitiesExceptInternal(List<String> keepIds) {
    // The keep list becomes one placeholder per id. For example, keepIds ["a1", "a2"] builds
    // "canonicalUuid NOT IN (?, ?)" and binds "a1" at 1 and "a2" at 2. A row whose canonicalUuid
    // is NULL is kept, because NULL NOT IN (...) evaluates to NULL rather than true.
    exec("DELETE FROM `local_activities` WHERE canonicalUuid NOT IN (" + placeholders(keepIds.size()) + ")", keepIds);
  }

  @Override
  public void deleteAssignmentsInternal() {
    exec("DELETE FROM `local_assignments`");
  }

  @Override
  public void deleteAssignmentsExceptInternal(List<String> keepIds) {
    // Same expansion as the activities form: each id in keepIds gets one placeholder, and rows
    // with a NULL canonicalUuid are not deleted.
    exec("DELETE FROM `local_assignments` WHERE canonicalUuid NOT IN (" + placeholders(keepIds.size()) + ")", keepIds);
  }

  @Override
  public void deleteProjectsInternal() {
    exec("DELETE FROM `local_projects`");
  }

  @Override
  public void deleteProjectsExceptInternal(List<String> keepIds) {
    // Same keep-list expansion for projects. The ids bind in list order after any earlier
    // arguments, and here there are none.
    exec("DELETE FROM `local_projects` WHERE canonicalUuid NOT IN (" + placeholders(keepIds.size()) + ")", keepIds);
  }

  @Override
  public void deleteSyncDiagnosticsForWipeInternal() {
    exec("DELETE FROM `sync_diagnostic_events`");
  }

  @Override
  public void deleteSyncFailuresForWipeInternal() {
    exec("DELETE FROM `sync_failures`");
  }

  @Override
  public void deleteSyncAttemptsForWipeInternal() {
    // Empties sync_attempts_v2. local_sync_attempts is a separate table and is emptied only by
    // deleteLocalSyncAttemptsForWipeInternal.
    exec("DELETE FROM `sync_attempts_v2`");
  }

  @Override
  public void deleteSyncDependenciesForWipeInternal() {
    exec("DELETE FROM `sync_operation_dependencies`");
  }

  @Override
  public void deleteSyncOperationsForWipeInternal() {
    exec("DELETE FROM `sync_operations`");
  }

  @Override
  public void deleteSyncBatchesForWipeInternal() {
    exec("DELETE FROM `sync_batches`");
  }

  @Override
  public void deleteSyncConstraintsForWipeInternal() {
    exec("DELETE FROM `sync_constraint_snapshots`");
  }

  @Override
  public void deleteOfflineReceiptsForWipeInternal() {
    exec("DELETE FROM `local_offline_receipts`");
  }

  @Override
  public void deleteTransportIntegrityResultsForWipeInternal() {
    exec("DELETE FROM `transport_integrity_results`");
  }

  @Override
  public void deleteTransportAttemptsForWipeInternal() {
    exec("DELETE FROM `transport_attempts`");
  }

  @Override
  public void deleteDeferredTransportReferencesForWipeInternal() {
    exec("DELETE FROM `deferred_transport_payload_references`");
  }

  @Override
  public void deleteUploadChunkStatesForWipeInternal() {
    exec("DELETE FROM `local_upload_chunk_states`");
  }

  @Override
  public void deleteUploadSessionsForWipeInternal() {
    exec("DELETE FROM `local_upload_sessions`");
  }

  @Override
  public void deleteSubmissionSnapshotsForWipeInternal() {
    exec("DELETE FROM `local_submission_snapshots`");
  }

  @Override
  public void deleteCorrectionDraftsForWipeInternal() {
    exec("DELETE FROM `local_correction_drafts`");
  }

  @Override
  public void deleteReviewStatusesForWipeInternal() {
    exec("DELETE FROM `local_review_statuses`");
  }

  @Override
  public void deleteStructuredConflictsForWipeInternal() {
    // Empties local_structured_conflicts only. local_conflicts is a separate table with its own
    // wipe method, so a full wipe needs both.
    exec("DELETE FROM `local_structured_conflicts`");
  }

  @Override
  public void deleteServerReceiptsForWipeInternal() {
    exec("DELETE FROM `local_server_receipts`");
  }

  @Override
  public void deleteAttestationsForWipeInternal() {
    exec("DELETE FROM `local_attestations`");
  }

  @Override
  public void deleteIssuesForWipeInternal() {
    exec("DELETE FROM `local_issues`");
  }

  @Override
  public void deleteNotificationsForWipeInternal() {
    exec("DELETE FROM `local_notifications`");
  }

  @Override
  public void deleteReferenceDataForWipeInternal() {
    exec("DELETE FROM `local_reference_data`");
  }

  @Override
  public void deleteEvidenceRequirementsInternal() {
    exec("DELETE FROM `local_evidence_requirements`");
  }

  @Override
  public void deleteEvidenceRequirementsExceptInternal(List<String> keepIds) {
    // Same keep-list expansion for evidence requirements. With an empty keepIds, placeholders
    // returns "" and the clause reads "NOT IN ()".
    exec("DELETE FROM `local_evidence_requirements` WHERE canonicalUuid NOT IN (" + placeholders(keepIds.size()) + ")", keepIds);
  }

  /**
   * Every Async twin wraps its Internal form in a Callable. Methods with no result return null so
   * the Callable fits ListenableFuture<Void>. If the SQL throws, the future fails with that
   * exception rather than the caller's thread throwing.
   */
  @Override
  public ListenableFuture<Void> deleteActivitiesAsync() {
    return async(() -> { deleteActivitiesInternal(); return null; });
  }

  /**
   * keepIds is captured by the lambda and read only when the executor runs the task. Changing the
   * list before then changes which rows survive.
   */
  @Override
  public ListenableFuture<Void> deleteActivitiesExceptAsync(List<String> keepIds) {
    return async(() -> { deleteActivitiesExceptInternal(keepIds); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteAssignmentsAsync() {
    return async(() -> { deleteAssignmentsInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteAssignmentsExceptAsync(List<String> keepIds) {
    return async(() -> { deleteAssignmentsExceptInternal(keepIds); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteProjectsAsync() {
    return async(() -> { deleteProjectsInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteProjectsExceptAsync(List<String> keepIds) {
    return async(() -> { deleteProjectsExceptInternal(keepIds); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteDraftsForWipeAsync() {
    return async(() -> { deleteDraftsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteMeasurementsForWipeAsync() {
    return async(() -> { deleteMeasurementsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteAttachmentsForWipeAsync() {
    return async(() -> { deleteAttachmentsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteConflictsForWipeAsync() {
    return async(() -> { deleteConflictsForWipeInternal(); return null; });
  }

  @Override
  public void deleteConflictsForWipeInternal() {
    // Clears local_conflicts, which is apart from local_structured_conflicts.
    exec("DELETE FROM `local_conflicts`");
  }

  @Override
  public ListenableFuture<Void> deleteQueueItemsForWipeAsync() {
    return async(() -> { deleteQueueItemsForWipeInternal(); return null; });
  }

  @Override
  public void deleteQueueItemsForWipeInternal() {
    // Empties the whole sync queue, including items in retry states that
    // eligibleQueueItemsInternal would still pick up.
    exec("DELETE FROM `local_sync_queue`");
  }

  @Override
  public ListenableFuture<Void> deleteSyncDiagnosticsForWipeAsync() {
    return async(() -> { deleteSyncDiagnosticsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteSyncFailuresForWipeAsync() {
    return async(() -> { deleteSyncFailuresForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteSyncAttemptsForWipeAsync() {
    return async(() -> { deleteSyncAttemptsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteSyncDependenciesForWipeAsync() {
    return async(() -> { deleteSyncDependenciesForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteSyncOperationsForWipeAsync() {
    return async(() -> { deleteSyncOperationsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteSyncBatchesForWipeAsync() {
    return async(() -> { deleteSyncBatchesForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteSyncConstraintsForWipeAsync() {
    return async(() -> { deleteSyncConstraintsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteOfflineReceiptsForWipeAsync() {
    return async(() -> { deleteOfflineReceiptsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteTransportIntegrityResultsForWipeAsync() {
    return async(() -> { deleteTransportIntegrityResultsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteTransportAttemptsForWipeAsync() {
    return async(() -> { deleteTransportAttemptsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteDeferredTransportReferencesForWipeAsync() {
    return async(() -> { deleteDeferredTransportReferencesForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteUploadChunkStatesForWipeAsync() {
    return async(() -> { deleteUploadChunkStatesForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteUploadSessionsForWipeAsync() {
    return async(() -> { deleteUploadSessionsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteSubmissionSnapshotsForWipeAsync() {
    return async(() -> { deleteSubmissionSnapshotsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteCorrectionDraftsForWipeAsync() {
    return async(() -> { deleteCorrectionDraftsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteReviewStatusesForWipeAsync() {
    return async(() -> { deleteReviewStatusesForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteStructuredConflictsForWipeAsync() {
    return async(() -> { deleteStructuredConflictsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteServerReceiptsForWipeAsync() {
    return async(() -> { deleteServerReceiptsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteAttestationsForWipeAsync() {
    return async(() -> { deleteAttestationsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteIssuesForWipeAsync() {
    return async(() -> { deleteIssuesForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteNotificationsForWipeAsync() {
    return async(() -> { deleteNotificationsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteReferenceDataForWipeAsync() {
    return async(() -> { deleteReferenceDataForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteEvidenceRequirementsAsync() {
    return async(() -> { deleteEvidenceRequirementsInternal(); return null; });
  }

  @Override
  public ListenableFuture<Void> deleteEvidenceRequirementsExceptAsync(List<String> keepIds) {
    return async(() -> { deleteEvidenceRequirementsExceptInternal(keepIds); return null; });
  }

  @Override
  public void deleteLocalSyncAttemptsForWipeInternal() {
    // Clears local_sync_attempts, which is apart from the sync_attempts_v2 table cleared by
    // deleteSyncAttemptsForWipeInternal.
    exec("DELETE FROM `local_sync_attempts`");
  }

  @Override
  public ListenableFuture<Void> deleteLocalSyncAttemptsForWipeAsync() {
    return async(() -> { deleteLocalSyncAttemptsForWipeInternal(); return null; });
  }

  @Override
  public void deleteDevicesForWipeInternal() {
    exec("DELETE FROM `local_devices`");
  }

  @Override
  public ListenableFuture<Void> deleteDevicesForWipeAsync() {
    return async(() -> { deleteDevicesForWipeInternal(); return null; });
  }

  @Override
  public void deleteSessionsForWipeInternal() {
    // Removes session rows entirely. markLoggedOutInternal keeps them and only changes
    // logoutState.
    exec("DELETE FROM `local_user_sessions`");
  }

  @Override
  public ListenableFuture<Void> deleteSessionsForWipeAsync() {
    return async(() -> { deleteSessionsForWipeInternal(); return null; });
  }

  @Override
  public ListenableFuture<List<LocalProject>> projectsAsync() {
    return async(() -> projectsInternal());
  }

  @Override
  public List<LocalProject> projectsInternal() {
    // SELECT * returns every column. list() then matches the columns by name to the widest public
    // constructor of LocalProject, and the rows come back sorted by title.
    return list(LocalProject.class, "SELECT * FROM local_projects ORDER BY title");
  }

  @Override
  public ListenableFuture<Void> saveProjectsAsync(List<LocalProject> projects) {
    return async(() -> { saveProjectsInternal(projects); return null; });
  }

  @Override
  public void saveProjectsInternal(List<LocalProject> projects) {
    for (Object row : projects) {
      // A project with the same key as an existing row replaces that row, so saving a refreshed
      // list updates rather than duplicates.
      insert("local_projects", row);
    }
  }

  @Override
  public ListenableFuture<LocalActivity> activityAsync(String activityId) {
    return async(() -> activityInternal(activityId));
  }

  @Override
  public LocalActivity activityInternal(String activityId) {
    // one() returns null when no row matches. If several rows match, it returns the first one the
    // query yields.
    return one(LocalActivity.class, "SELECT * FROM local_activities WHERE canonicalUuid = ?", activityId);
  }

  @Override
  public ListenableFuture<List<LocalActivity>> activitiesForProjectAsync(String projectId) {
    return async(() -> activitiesForProjectInternal(projectId));
  }

  @Override
  public List<LocalActivity> activitiesForProjectInternal(String projectId) {
    // With a null projectId, the NULL binding makes "projectUuid = ?" match nothing, so the result
    // is an empty list rather than projects without an id.
    return list(LocalActivity.class, "SELECT * FROM local_activities WHERE projectUuid = ? ORDER BY title", projectId);
  }

  @Override
  public ListenableFuture<Void> saveActivitiesAsync(List<LocalActivity> activities) {
    return async(() -> { saveActivitiesInternal(activities); return null; });
  }

  @Override
  public void saveActivitiesInternal(List<LocalActivity> activities) {
    for (Object row : activities) {
      insert("local_activities", row);
    }
  }

  @Override
  public ListenableFuture<List<LocalIssue>> issuesAsync() {
    return async(() -> issuesInternal());
  }

  @Override
  public List<LocalIssue> issuesInternal() {
    // Newest issues come first by updatedAt. This is compared as SQLite stores the column, so the
    // order depends on how updatedAt is written.
    return list(LocalIssue.class, "SELECT * FROM local_issues ORDER BY updatedAt DESC");
  }

  @Override
  public ListenableFuture<Void> saveIssuesAsync(List<LocalIssue> issues) {
    return async(() -> { saveIssuesInternal(issues); return null; });
  }

  @Override
  public void saveIssuesInternal(List<LocalIssue> issues) {
    for (Object row : issues) {
      insert("local_issues", row);
    }
  }

  @Override
  public ListenableFuture<List<LocalNotification>> notificationsAsync() {
    return async(() -> notificationsInternal());
  }

  @Override
  public List<LocalNotification> notificationsInternal() {
    // No ORDER BY, so notifications come back in whatever order SQLite returns them.
    return list(LocalNotification.class, "SELECT * FROM local_notifications");
  }

  @Override
  public ListenableFuture<Void> saveNotificationsAsync(List<LocalNotification> notifications) {
    return async(() -> { saveNotificationsInternal(notifications); return null; });
  }

  @Override
  public void saveNotificationsInternal(List<LocalNotification> notifications) {
    for (Object row : notifications) {
      insert("local_notifications", row);
    }
  }

  @Override
  public ListenableFuture<Integer> deleteNotificationsByTypeAsync(String type) {
    // Has no Internal form and returns exec's count of deleted rows directly. 0 means no
    // notification had that type.
    return async(() -> exec("DELETE FROM local_notifications WHERE type = ?", type));
  }

  @Override
  public ListenableFuture<List<LocalReferenceData>> referenceDataAsync() {
    return async(() -> referenceDataInternal());
  }

  @Override
  public List<LocalReferenceData> referenceDataInternal() {
    return list(LocalReferenceData.class, "SELECT * FROM local_reference_data");
  }

  @Override
  public ListenableFuture<Void> saveReferenceDataAsync(List<LocalReferenceData> referenceData) {
    return async(() -> { saveReferenceDataInternal(referenceData); return null; });
  }

  @Override
  public void saveReferenceDataInternal(List<LocalReferenceData> referenceData) {
    for (Object row : referenceData) {
      insert("local_reference_data", row);
    }
  }

  @Override
  public ListenableFuture<List<LocalEvidenceRequirement>> evidenceRequirementsForActivityAsync(String activityId) {
    return async(() -> evidenceRequirementsForActivityInternal(activityId));
  }

  @Override
  public List<LocalEvidenceRequirement> evidenceRequirementsForActivityInternal(String activityId) {
    // Filters on activityUuid only, with no ordering. A null activityId matches nothing.
    return list(LocalEvidenceRequirement.class, "SELECT * FROM local_evidence_requirements WHERE activityUuid = ?", activityId);
  }

  @Override
  public ListenableFuture<Void> saveEvidenceRequirementsAsync(List<LocalEvidenceRequirement> requirements) {
    return async(() -> { saveEvidenceRequirementsInternal(requirements); return null; });
  }

  @Override
  public void saveEvidenceRequirementsInternal(List<LocalEvidenceRequirement> requirements) {
    for (Object row : requirements) {
      insert("local_evidence_requirements", row);
    }
  }

  @Override
  public ListenableFuture<List<LocalDraftUpdate>> draftsAsync() {
    return async(() -> draftsInternal());
  }

  @Override
  public List<LocalDraftUpdate> draftsInternal() {
    // Returns drafts of every user. draftsForUserInternal narrows the same query to one userUuid.
    return list(LocalDraftUpdate.class, "SELECT * FROM local_draft_updates ORDER BY updatedAt DESC");
  }

  @Override
  public ListenableFuture<List<LocalDraftUpdate>> draftsForUserAsync(String userId) {
    return async(() -> draftsForUserInternal(userId));
  }

  @Override
  public List<LocalDraftUpdate> draftsForUserInternal(String userId) {
    return list(LocalDraftUpdate.class, "SELECT * FROM local_draft_updates WHERE userUuid = ? ORDER BY updatedAt DESC", userId);
  }

  @Override
  public ListenableFuture<LocalDraftUpdate> draftAsync(String draftId) {
    return async(() -> draftInternal(draftId));
  }

  @Override
  public LocalDraftUpdate draftInternal(String draftId) {
    // Looks a draft up by localUuid. It returns null when none exists, and no user check is
    // applied.
    return one(LocalDraftUpdate.class, "SELECT * FROM local_draft_updates WHERE localUuid = ?", draftId);
  }

  @Override
  public ListenableFuture<Integer> draftCountAsync(String userId) {
    return async(() -> draftCountInternal(userId));
  }

  @Override
  public int draftCountInternal(String userId) {
    // count() reads the first column of the single COUNT row, so a user with no drafts yields 0.
    return count("SELECT COUNT(*) FROM local_draft_updates WHERE userUuid = ?", userId);
  }

  @Override
  public ListenableFuture<List<LocalDraftUpdate>> draftsForActivityAsync(String activityId, String userId) {
    return async(() -> draftsForActivityInternal(activityId, userId));
  }

  @Override
  public List<LocalDraftUpdate> draftsForActivityInternal(String activityId, String userId) {
    // Bindings follow placeholder order: activityId binds at 1 and userId at 2. Swapping the
    // arguments would silently return nothing.
    return list(LocalDraftUpdate.class, "SELECT * FROM local_draft_updates WHERE activityUuid = ? AND userUuid = ? ORDER BY updatedAt DESC", activityId, userId);
  }

  @Override
  public ListenableFuture<Integer> blockAllProjectDraftsAsync(String reason, String now) {
    return async(() -> blockAllProjectDraftsInternal(reason, now));
  }

  @Override
  public int blockAllProjectDraftsInternal(String reason, String now) {
    // Writes the reason text into localState and stamps updatedAt on every draft that has a
    // project, then returns how many rows changed. Drafts with a NULL projectUuid are not touched.
    return exec("UPDATE local_draft_updates SET localState = ?, updatedAt = ? WHERE projectUuid IS NOT NULL", reason, now);
  }

  @Override
  public ListenableFuture<Integer> blockAllAssignmentDraftsAsync(String reason, String now) {
    return async(() -> blockAllAssignmentDraftsInternal(reason, now));
  }

  @Override
  public int blockAllAssignmentDraftsInternal(String reason, String now) {
    // Same as the project form, scoped to drafts with a non-null assignmentUuid.
    return exec("UPDATE local_draft_updates SET localState = ?, updatedAt = ? WHERE assignmentUuid IS NOT NULL", reason, now);
  }

  @Override
  public ListenableFuture<Integer> blockAllActivityDraftsAsync(String reason, String now) {
    return async(() -> blockAllActivityDraftsInternal(reason, now));
  }

  @Override
  public int blockAllActivityDraftsInternal(String reason, String now) {
    // Same as the project form, scoped to drafts with a non-null activityUuid.
    return exec("UPDATE local_draft_updates SET localState = ?, updatedAt = ? WHERE activityUuid IS NOT NULL", reason, now);
  }

  @Override
  public ListenableFuture<Integer> blockDraftsOutsideProjectsAsync(List<String> keepIds, String reason, String now) {
    return async(() -> blockDraftsOutsideProjectsInternal(keepIds, reason, now));
  }

  @Override
  public int blockDraftsOutsideProjectsInternal(List<String> keepIds, String reason, String now) {
    // Arguments bind in the order the SQL uses them: reason at 1, now at 2, then the keep ids. For
    // example, keepIds ["p1", "p2"] gives "projectUuid NOT IN (?, ?)" with bindings [reason, now,
    // "p1", "p2"] at 1 to 4. Drafts with a NULL projectUuid never match NOT IN, so they stay as
    // they are.
    return exec("UPDATE local_draft_updates SET localState = ?, updatedAt = ? WHERE projectUuid NOT IN (" + placeholders(keepIds.size()) + ")", reason, now, keepIds);
  }

  @Override
  public ListenableFuture<Integer> blockDraftsOutsideAssignmentsAsync(List<String> keepIds, String reason, String now) {
    return async(() -> blockDraftsOutsideAssignmentsInternal(keepIds, reason, now));
  }

  @Override
  public int blockDraftsOutsideAssignmentsInternal(List<String> keepIds, String reason, String now) {
    // Same binding order as the project form: reason, now, then one placeholder per assignment id.
    // Drafts with a NULL assignmentUuid are not updated.
    return exec("UPDATE local_draft_updates SET localState = ?, updatedAt = ? WHERE assignmentUuid NOT IN (" + placeholders(keepIds.size()) + ")", reason, now, keepIds);
  }

  @Override
  public ListenableFuture<Integer> blockDraftsOutsideActivitiesAsync(List<String> keepIds, String reason, String now) {
    return async(() -> blockDraftsOutsideActivitiesInternal(keepIds, reason, now));
  }

  @Override
  public int blockDraftsOutsideActivitiesInternal(List<String> keepIds, String reason, String now) {
    // Same binding order: reason, now, then the activity ids. Drafts with a NULL activityUuid fall
    // outside NOT IN and are left alone.
    return exec("UPDATE local_draft_updates SET localState = ?, updatedAt = ? WHERE activityUuid NOT IN (" + placeholders(keepIds.size()) + ")", reason, now, keepIds);
  }

  @Override
  public ListenableFuture<Integer> blockAllProjectAttachmentsAsync(String reason, String now) {
    return async(() -> blockAllProjectAttachmentsInternal(reason, now));
  }

  @Override
  public int blockAllProjectAttachmentsInternal(String reason, String now) {
    // Attachments record the reason in localValidationState rather than localState. The scope rule
    // is the same: only rows with a non-null projectUuid change.
    return exec("UPDATE local_attachments SET localValidationState = ?, updatedAt = ? WHERE projectUuid IS NOT NULL", reason, now);
  }

  @Override
  public ListenableFuture<Integer> blockAllAssignmentAttachmentsAsync(String reason, String now) {
    return async(() -> blockAllAssignmentAttachmentsInternal(reason, now));
  }

  @Override
  public int blockAllAssignmentAttachmentsInternal(String reason, String now) {
    return exec("UPDATE local_attachments SET localValidationState = ?, updatedAt = ? WHERE assignmentUuid IS NOT NULL", reason, now);
  }

  @Override
  public ListenableFuture<Integer> blockAllActivityAttachmentsAsync(String reason, String now) {
    return async(() -> blockAllActivityAttachmentsInternal(reason, now));
  }

  @Override
  public int blockAllActivityAttachmentsInternal(String reason, String now) {
    return exec("UPDATE local_attachments SET localValidationState = ?, updatedAt = ? WHERE activityUuid IS NOT NULL", reason, now);
  }

  @Override
  public ListenableFuture<Integer> blockAttachmentsOutsideProjectsAsync(List<String> keepIds, String reason, String now) {
    return async(() -> blockAttachmentsOutsideProjectsInternal(keepIds, reason, now));
  }

  @Override
  public int blockAttachmentsOutsideProjectsInternal(List<String> keepIds, String reason, String now) {
    // Binds reason, now, then each kept project id. Attachments with a NULL projectUuid are not
    // updated.
    return exec("UPDATE local_attachments SET localValidationState = ?, updatedAt = ? WHERE projectUuid NOT IN (" + placeholders(keepIds.size()) + ")", reason, now, keepIds);
  }

  @Override
  public ListenableFuture<Integer> blockAttachmentsOutsideAssignmentsAsync(List<String> keepIds, String reason, String now) {
    return async(() -> blockAttachmentsOutsideAssignmentsInternal(keepIds, reason, now));
  }

  @Override
  public int blockAttachmentsOutsideAssignmentsInternal(List<String> keepIds, String reason, String now) {
    return exec("UPDATE local_attachments SET localValidationState = ?, updatedAt = ? WHERE assignmentUuid NOT IN (" + placeholders(keepIds.size()) + ")", reason, now, keepIds);
  }

  @Override
  public ListenableFuture<Integer> blockAttachmentsOutsideActivitiesAsync(List<String> keepIds, String reason, String now) {
    return async(() -> blockAttachmentsOutsideActivitiesInternal(keepIds, reason, now));
  }

  @Override
  public int blockAttachmentsOutsideActivitiesInternal(List<String> keepIds, String reason, String now) {
    return exec("UPDATE local_attachments SET localValidationState = ?, updatedAt = ? WHERE activityUuid NOT IN (" + placeholders(keepIds.size()) + ")", reason, now, keepIds);
  }

  @Override
  public ListenableFuture<List<LocalAttachment>> attachmentsForDraftAsync(String draftId, String userId) {
    return async(() -> attachmentsForDraftInternal(draftId, userId));
  }

  @Override
  public List<LocalAttachment> attachmentsForDraftInternal(String draftId, String userId) {
    // Both the draft and the user must match. Rows come back oldest first by createdAt.
    return list(LocalAttachment.class, "SELECT * FROM local_attachments WHERE draftUpdateUuid = ? AND userUuid = ? ORDER BY createdAt", draftId, userId);
  }

  @Override
  public ListenableFuture<LocalAttachment> attachmentForOwnerAsync(String attachmentId, String userId) {
    return async(() -> attachmentForOwnerInternal(attachmentId, userId));
  }

  @Override
  public LocalAttachment attachmentForOwnerInternal(String attachmentId, String userId) {
    // Returns null both when the attachment is missing and when it belongs to another userUuid, so
    // callers cannot tell the two apart.
    return one(LocalAttachment.class, "SELECT * FROM local_attachments WHERE localUuid = ? AND userUuid = ?", attachmentId, userId);
  }

  @Override
  public ListenableFuture<Integer> deleteAttachmentForOwnerAsync(String attachmentId, String userId) {
    return async(() -> deleteAttachmentForOwnerInternal(attachmentId, userId));
  }

  @Override
  public int deleteAttachmentForOwnerInternal(String attachmentId, String userId) {
    // Deletes only when localUuid and userUuid both match. A return of 0 means nothing was
    // removed, whether the row is absent or has another owner.
    return exec("DELETE FROM local_attachments WHERE localUuid = ? AND userUuid = ?", attachmentId, userId);
  }

  @Override
  public ListenableFuture<Integer> duplicateAttachmentCountAsync(String userId, String draftId, String checksum, String evidenceType) {
    return async(() -> duplicateAttachmentCountInternal(userId, draftId, checksum, evidenceType));
  }

  @Override
  public int duplicateAttachmentCountInternal(String userId, String draftId, String checksum, String evidenceType) {
    // Counts attachments equal on all four columns. A null checksum or evidenceType binds NULL,
    // and "= NULL" never matches, so the count is 0.
    return count("SELECT COUNT(*) FROM local_attachments WHERE userUuid = ? AND draftUpdateUuid = ? AND originalHash = ? AND evidenceType = ?", userId, draftId, checksum, evidenceType);
  }

  @Override
  public ListenableFuture<List<LocalAssignment>> assignmentsAsync() {
    return async(() -> assignmentsInternal());
  }

  @Override
  public List<LocalAssignment> assignmentsInternal() {
    // Returns every assignment in no set order.
    return list(LocalAssignment.class, "SELECT * FROM local_assignments");
  }

  @Override
  public ListenableFuture<Void> saveAssignmentsAsync(List<LocalAssignment> assignments) {
    return async(() -> { saveAssignmentsInternal(assignments); return null; });
  }

  @Override
  public void saveAssignmentsInternal(List<LocalAssignment> assignments) {
    for (Object row : assignments) {
      insert("local_assignments", row);
    }
  }

  @Override
  public ListenableFuture<List<LocalDraftMeasurement>> measurementsForDraftAsync(String draftId) {
    return async(() -> measurementsForDraftInternal(draftId));
  }

  @Override
  public List<LocalDraftMeasurement> measurementsForDraftInternal(String draftId) {
    // Filters measurements by draftUuid. A null draftId gives an empty list.
    return list(LocalDraftMeasurement.class, "SELECT * FROM local_draft_measurements WHERE draftUuid = ?", draftId);
  }

  @Override
  public ListenableFuture<Void> enqueueAsync(LocalSyncQueueItem queueItem) {
    return async(() -> { enqueueInternal(queueItem); return null; });
  }

  @Override
  public void enqueueInternal(LocalSyncQueueItem queueItem) {
    // Writes with replace-on-conflict, so enqueuing an item whose key already exists replaces the
    // earlier row.
    insert("local_sync_queue", queueItem);
  }

  @Override
  public ListenableFuture<Void> updateQueueItemAsync(LocalSyncQueueItem queueItem) {
    return async(() -> { updateQueueItemInternal(queueItem); return null; });
  }

  @Override
  public void updateQueueItemInternal(LocalSyncQueueItem queueItem) {
    // Runs the same replace write as enqueueInternal. Every column is taken from the passed item,
    // and an item not yet stored is inserted rather than skipped.
    insert("local_sync_queue", queueItem);
  }

  @Override
  public void recordDiagnosticInternal(LocalDiagnosticEvent diagnosticEvent) {
    insert("local_diagnostic_events", diagnosticEvent);
  }

  @Override
  public ListenableFuture<Void> recordDiagnosticAsync(LocalDiagnosticEvent diagnosticEvent) {
    return async(() -> { recordDiagnosticInternal(diagnosticEvent); return null; });
  }

  @Override
  public void saveConflictInternal(LocalConflict conflict) {
    insert("local_conflicts", conflict);
  }

  @Override
  public ListenableFuture<Void> saveConflictAsync(LocalConflict conflict) {
    return async(() -> { saveConflictInternal(conflict); return null; });
  }

  @Override
  public List<LocalStructuredConflict> openStructuredConflictsForUserInternal(String userId) {
    // Matches the literal state 'open' for one user, newest first. Conflicts in any other state
    // are not returned.
    return list(LocalStructuredConflict.class, "SELECT * FROM local_structured_conflicts WHERE userUuid = ? AND state = 'open' ORDER BY createdAt DESC", userId);
  }

  @Override
  public ListenableFuture<List<LocalStructuredConflict>> openStructuredConflictsForUserAsync(String userId) {
    return async(() -> openStructuredConflictsForUserInternal(userId));
  }

  @Override
  public void saveStructuredConflictInternal(LocalStructuredConflict conflict) {
    insert("local_structured_conflicts", conflict);
  }

  @Override
  public ListenableFuture<Void> saveStructuredConflictAsync(LocalStructuredConflict conflict) {
    return async(() -> { saveStructuredConflictInternal(conflict); return null; });
  }

  @Override
  public void saveDeviceInternal(LocalDevice localDevice) {
    insert("local_devices", localDevice);
  }

  @Override
  public ListenableFuture<Void> saveDeviceAsync(LocalDevice localDevice) {
    return async(() -> { saveDeviceInternal(localDevice); return null; });
  }

  @Override
  public LocalDevice deviceInternal() {
    // No ORDER BY. If the table holds more than one device row, which one is returned is not
    // fixed.
    return one(LocalDevice.class, "SELECT * FROM local_devices LIMIT 1");
  }

  @Override
  public ListenableFuture<LocalDevice> deviceAsync() {
    return async(() -> deviceInternal());
  }

  @Override
  public void saveSessionInternal(LocalUserSession userSession) {
    insert("local_user_sessions", userSession);
  }

  @Override
  public ListenableFuture<Void> saveSessionAsync(LocalUserSession userSession) {
    return async(() -> { saveSessionInternal(userSession); return null; });
  }

  @Override
  public void markLoggedOutInternal() {
    // Has no WHERE clause, so every stored session, whatever its user, becomes 'logged_out'. The
    // rows themselves stay.
    exec("UPDATE local_user_sessions SET logoutState = 'logged_out'");
  }

  @Override
  public ListenableFuture<Void> markLoggedOutAsync() {
    return async(() -> { markLoggedOutInternal(); return null; });
  }

  @Override
  public void saveDraftInternal(LocalDraftUpdate draft) {
    insert("local_draft_updates", draft);
  }

  @Override
  public void saveMeasurementInternal(LocalDraftMeasurement measurement) {
    insert("local_draft_measurements", measurement);
  }

  @Override
  public void saveAttachmentInternal(LocalAttachment attachment) {
    insert("local_attachments", attachment);
  }

  @Override
  public ListenableFuture<Void> saveDraftAsync(LocalDraftUpdate draft) {
    return async(() -> { saveDraftInternal(draft); return null; });
  }

  @Override
  public ListenableFuture<Void> saveMeasurementAsync(LocalDraftMeasurement measurement) {
    return async(() -> { saveMeasurementInternal(measurement); return null; });
  }

  @Override
  public ListenableFuture<Void> saveAttachmentAsync(LocalAttachment attachment) {
    return async(() -> { saveAttachmentInternal(attachment); return null; });
  }

  @Override
  public int activeBatchCountForUserInternal(String userId) {
    // A batch counts as active when its state is not one of the seven listed values. The same
    // seven-value list recurs in the operation and batch queries below and should be kept in step.
    // A batch with a NULL state is not counted, because NULL NOT IN (...) is not true.
    return count("SELECT COUNT(*) FROM sync_batches WHERE userUuid = ? AND state NOT IN ('submitted', 'receipt_confirmed', 'completed_local', 'cancelled', 'failed_permanent', 'retained_for_audit', 'purged')", userId);
  }

  @Override
  public ListenableFuture<Integer> activeBatchCountForUserAsync(String userId) {
    return async(() -> activeBatchCountForUserInternal(userId));
  }

  @Override
  public LocalUserSession activeSessionInternal() {
    // The != comparison also drops sessions whose logoutState is NULL. Among the rest, the one
    // with the greatest refreshedAt wins.
    return one(LocalUserSession.class, "SELECT * FROM local_user_sessions WHERE logoutState != 'logged_out' ORDER BY refreshedAt DESC LIMIT 1");
  }

  @Override
  public int openConflictCountInternal() {
    // Counts open structured conflicts across all users.
    return count("SELECT COUNT(*) FROM local_structured_conflicts WHERE state = 'open'");
  }

  @Override
  public int queuedCountInternal() {
    // These four states must stay the same as in eligibleQueueItemsInternal, so that the count
    // matches the items a sync pass would pick up.
    return count("SELECT COUNT(*) FROM local_sync_queue WHERE state IN ('queued', 'retry_wait', 'retry_scheduled', 'failed_recoverable')");
  }

  @Override
  public ListenableFuture<LocalUserSession> activeSessionAsync() {
    return async(() -> activeSessionInternal());
  }

  @Override
  public int openIssueCountInternal() {
    // Counts issues whose status is exactly 'open', for every user.
    return count("SELECT COUNT(*) FROM local_issues WHERE status = 'open'");
  }

  @Override
  public ListenableFuture<Integer> openIssueCountAsync() {
    return async(() -> openIssueCountInternal());
  }

  @Override
  public ListenableFuture<Integer> openConflictCountAsync() {
    return async(() -> openConflictCountInternal());
  }

  @Override
  public ListenableFuture<Integer> queuedCountAsync() {
    return async(() -> queuedCountInternal());
  }

  @Override
  public long insertSyncBatchInternal(SyncBatch syncBatch) {
    // Returns the row id that the insert reports. Because insert replaces on conflict, an existing
    // batch with the same key is overwritten rather than rejected.
    return insert("sync_batches", syncBatch);
  }

  @Override
  public long insertSyncOperationInternal(SyncOperation syncOperation) {
    // Same replacing insert for operations. The returned id is the SQLite row id, not the
    // operation's uuid column.
    return insert("sync_operations", syncOperation);
  }

  @Override
  public long insertSyncOperationDependencyInternal(SyncOperationDependency dependency) {
    // Dependency rows are written like any entity: only public fields with a matching column are
    // stored.
    return insert("sync_operation_dependencies", dependency);
  }

  @Override
  public long insertSyncConstraintSnapshotInternal(SyncConstraintSnapshot constraintSnapshot) {
    return insert("sync_constraint_snapshots", constraintSnapshot);
  }

  @Override
  public long insertSyncAttemptInternal(SyncAttempt attempt) {
    return insert("sync_attempts_v2", attempt);
  }

  @Override
  public long insertSyncFailureInternal(SyncFailure failure) {
    return insert("sync_failures", failure);
  }

  @Override
  public long insertSyncDiagnosticEventInternal(SyncDiagnosticEvent diagnosticEvent) {
    return insert("sync_diagnostic_events", diagnosticEvent);
  }

  @Override
  public void saveUploadSessionInternal(LocalUploadSession uploadSession) {
    // Returns nothing, but still replaces any session row with the same key.
    insert("local_upload_sessions", uploadSession);
  }

  @Override
  public void saveUploadChunkStateInternal(LocalUploadChunkState chunkState) {
    insert("local_upload_chunk_states", chunkState);
  }

  @Override
  public long insertSubmissionSnapshotInternal(LocalSubmissionSnapshot snapshot) {
    return insert("local_submission_snapshots", snapshot);
  }

  @Override
  public long insertOfflineReceiptInternal(LocalOfflineReceipt receipt) {
    return insert("local_offline_receipts", receipt);
  }

  @Override
  public long insertTransportIntegrityResultInternal(TransportIntegrityResult result) {
    return insert("transport_integrity_results", result);
  }

  @Override
  public long insertTransportAttemptInternal(TransportAttempt attempt) {
    return insert("transport_attempts", attempt);
  }

  @Override
  public long insertDeferredTransportPayloadReferenceInternal(DeferredTransportPayloadReference reference) {
    return insert("deferred_transport_payload_references", reference);
  }

  @Override
  public ListenableFuture<Long> insertSyncBatchAsync(SyncBatch syncBatch) {
    return async(() -> insertSyncBatchInternal(syncBatch));
  }

  @Override
  public ListenableFuture<Long> insertSyncOperationAsync(SyncOperation syncOperation) {
    return async(() -> insertSyncOperationInternal(syncOperation));
  }

  @Override
  public ListenableFuture<Long> insertSyncOperationDependencyAsync(SyncOperationDependency dependency) {
    return async(() -> insertSyncOperationDependencyInternal(dependency));
  }

  @Override
  public ListenableFuture<Long> insertSyncConstraintSnapshotAsync(SyncConstraintSnapshot constraintSnapshot) {
    return async(() -> insertSyncConstraintSnapshotInternal(constraintSnapshot));
  }

  @Override
  public ListenableFuture<Long> insertSyncAttemptAsync(SyncAttempt attempt) {
    return async(() -> insertSyncAttemptInternal(attempt));
  }

  @Override
  public ListenableFuture<Long> insertSyncFailureAsync(SyncFailure failure) {
    return async(() -> insertSyncFailureInternal(failure));
  }

  @Override
  public ListenableFuture<Long> insertSyncDiagnosticEventAsync(SyncDiagnosticEvent diagnosticEvent) {
    return async(() -> insertSyncDiagnosticEventInternal(diagnosticEvent));
  }

  @Override
  public ListenableFuture<Void> saveUploadSessionAsync(LocalUploadSession uploadSession) {
    return async(() -> { saveUploadSessionInternal(uploadSession); return null; });
  }

  @Override
  public ListenableFuture<Void> saveUploadChunkStateAsync(LocalUploadChunkState chunkState) {
    return async(() -> { saveUploadChunkStateInternal(chunkState); return null; });
  }

  @Override
  public ListenableFuture<Long> insertSubmissionSnapshotAsync(LocalSubmissionSnapshot snapshot) {
    return async(() -> insertSubmissionSnapshotInternal(snapshot));
  }

  @Override
  public ListenableFuture<Long> insertOfflineReceiptAsync(LocalOfflineReceipt receipt) {
    return async(() -> insertOfflineReceiptInternal(receipt));
  }

  @Override
  public ListenableFuture<Long> insertTransportIntegrityResultAsync(TransportIntegrityResult result) {
    return async(() -> insertTransportIntegrityResultInternal(result));
  }

  @Override
  public ListenableFuture<Long> insertTransportAttemptAsync(TransportAttempt attempt) {
    return async(() -> insertTransportAttemptInternal(attempt));
  }

  @Override
  public ListenableFuture<Long> insertDeferredTransportPayloadReferenceAsync(DeferredTransportPayloadReference reference) {
    return async(() -> insertDeferredTransportPayloadReferenceInternal(reference));
  }

  @Override
  public void updateSyncBatchInternal(SyncBatch syncBatch) {
    // An update is the same replacing insert as insertSyncBatchInternal, so the whole row is
    // rewritten from the entity's fields.
    insert("sync_batches", syncBatch);
  }

  @Override
  public void updateSyncOperationInternal(SyncOperation syncOperation) {
    // Rewrites the whole operation row from the entity. Columns without a matching public field
    // end up with their default, because a replaced row's values are not carried over.
    insert("sync_operations", syncOperation);
  }

  @Override
  public ListenableFuture<Void> updateSyncBatchAsync(SyncBatch syncBatch) {
    return async(() -> { updateSyncBatchInternal(syncBatch); return null; });
  }

  @Override
  public ListenableFuture<Void> updateSyncOperationAsync(SyncOperation syncOperation) {
    return async(() -> { updateSyncOperationInternal(syncOperation); return null; });
  }

  @Override
  public LocalUploadSession uploadSessionInternal(String id) {
    // Looks up by localUploadSessionUuid with no owner check, and returns null when absent.
    return one(LocalUploadSession.class, "SELECT * FROM local_upload_sessions WHERE localUploadSessionUuid = ?", id);
  }

  @Override
  public ListenableFuture<LocalUploadSession> uploadSessionAsync(String id) {
    return async(() -> uploadSessionInternal(id));
  }

  @Override
  public List<LocalSyncQueueItem> eligibleQueueItemsInternal() {
    // Oldest items come first by createdAt. A retry state is picked up the same way as 'queued'.
    return list(LocalSyncQueueItem.class, "SELECT * FROM local_sync_queue WHERE state IN ('queued', 'retry_wait', 'retry_scheduled', 'failed_recoverable') ORDER BY createdAt");
  }

  @Override
  public ListenableFuture<List<LocalSyncQueueItem>> eligibleQueueItemsAsync() {
    return async(() -> eligibleQueueItemsInternal());
  }

  @Override
  public int blockAllOperationsInternal(SyncState state, String message, long now) {
    // The SyncState enum binds as its name() text through columnValue, the same form read() turns
    // back with Enum.valueOf. message goes into safeFailureCode, and now binds as a long. Only
    // operations outside the seven listed states change, and the count of changed rows is
    // returned.
    return exec("UPDATE sync_operations SET state = ?, safeFailureCode = ?, updatedAt = ? WHERE state NOT IN ('submitted', 'receipt_confirmed', 'completed_local', 'cancelled', 'failed_permanent', 'retained_for_audit', 'purged')", state, message, now);
  }

  @Override
  public ListenableFuture<Integer> blockAllOperationsAsync(SyncState state, String message, long now) {
    return async(() -> blockAllOperationsInternal(state, message, now));
  }

  @Override
  public int blockAllBatchesInternal(SyncState state, String message, long now) {
    // Batches keep the message in waitingReason rather than safeFailureCode. Otherwise this
    // matches blockAllOperationsInternal.
    return exec("UPDATE sync_batches SET state = ?, waitingReason = ?, updatedAt = ? WHERE state NOT IN ('submitted', 'receipt_confirmed', 'completed_local', 'cancelled', 'failed_permanent', 'retained_for_audit', 'purged')", state, message, now);
  }

  @Override
  public ListenableFuture<Integer> blockAllBatchesAsync(SyncState state, String message, long now) {
    return async(() -> blockAllBatchesInternal(state, message, now));
  }

  @Override
  public int blockAllAssignmentOperationsInternal(SyncState state, String message, long now) {
    // Adds the assignmentUuid IS NOT NULL scope to the same state filter.
    return exec("UPDATE sync_operations SET state = ?, safeFailureCode = ?, updatedAt = ? WHERE assignmentUuid IS NOT NULL AND state NOT IN ('submitted', 'receipt_confirmed', 'completed_local', 'cancelled', 'failed_permanent', 'retained_for_audit', 'purged')", state, message, now);
  }

  @Override
  public ListenableFuture<Integer> blockAllAssignmentOperationsAsync(SyncState state, String message, long now) {
    return async(() -> blockAllAssignmentOperationsInternal(state, message, now));
  }

  @Override
  public int blockAllAssignmentBatchesInternal(SyncState state, String message, long now) {
    return exec("UPDATE sync_batches SET state = ?, waitingReason = ?, updatedAt = ? WHERE assignmentUuid IS NOT NULL AND state NOT IN ('submitted', 'receipt_confirmed', 'completed_local', 'cancelled', 'failed_permanent', 'retained_for_audit', 'purged')", state, message, now);
  }

  @Override
  public ListenableFuture<Integer> blockAllAssignmentBatchesAsync(SyncState state, String message, long now) {
    return async(() -> blockAllAssignmentBatchesInternal(state, message, now));
  }

  @Override
  public int blockAllUploadSessionsInternal(String message, long now) {
    // Sets the literal status 'blocked' on every session whose status is neither 'completed' nor
    // 'assured'. A session with a NULL status is not updated, because NOT IN yields NULL for it.
    return exec("UPDATE local_upload_sessions SET status = 'blocked', safeFailureCode = ?, updatedAt = ? WHERE status NOT IN ('completed', 'assured')", message, now);
  }

  @Override
  public ListenableFuture<Integer> blockAllUploadSessionsAsync(String message, long now) {
    return async(() -> blockAllUploadSessionsInternal(message, now));
  }

  @Override
  public int blockAllAssignmentUploadSessionsInternal(String message, long now) {
    // Same as the whole-table form, limited to sessions that have an assignmentUuid.
    return exec("UPDATE local_upload_sessions SET status = 'blocked', safeFailureCode = ?, updatedAt = ? WHERE assignmentUuid IS NOT NULL AND status NOT IN ('completed', 'assured')", message, now);
  }

  @Override
  public ListenableFuture<Integer> blockAllAssignmentUploadSessionsAsync(String message, long now) {
    return async(() -> blockAllAssignmentUploadSessionsInternal(message, now));
  }

  @Override
  public int blockOperationsOutsideProjectsInternal(List<String> keepIds, SyncState state, String message, long now) {
    // Walks three tables: an operation changes when its batch's submission snapshot has a
    // projectUuid outside keepIds. Bindings run state, message, now, then the ids. An operation
    // whose batch has no snapshot, or whose snapshot has a NULL projectUuid, does not match and
    // stays as it is.
    return exec("UPDATE sync_operations SET state = ?, safeFailureCode = ?, updatedAt = ? WHERE state NOT IN ('submitted', 'receipt_confirmed', 'completed_local', 'cancelled', 'failed_permanent', 'retained_for_audit', 'purged') AND batchUuid IN (SELECT batchUuid FROM sync_batches WHERE localSubmissionUuid IN (SELECT localSubmissionUuid FROM local_submission_snapshots WHERE projectUuid NOT IN (" + placeholders(keepIds.size()) + ")))", state, message, now, keepIds);
  }

  @Override
  public ListenableFuture<Integer> blockOperationsOutsideProjectsAsync(List<String> keepIds, SyncState state, String message, long now) {
    return async(() -> blockOperationsOutsideProjectsInternal(keepIds, state, message, now));
  }

  @Override
  public int blockOperationsOutsideAssignmentsInternal(List<String> keepIds, SyncState state, String message, long now) {
    // Same three-level walk as the project form, comparing the snapshot's assignmentUuid against
    // keepIds.
    return exec("UPDATE sync_operations SET state = ?, safeFailureCode = ?, updatedAt = ? WHERE state NOT IN ('submitted', 'receipt_confirmed', 'completed_local', 'cancelled', 'failed_permanent', 'retained_for_audit', 'purged') AND batchUuid IN (SELECT batchUuid FROM sync_batches WHERE localSubmissionUuid IN (SELECT localSubmissionUuid FROM local_submission_snapshots WHERE assignmentUuid NOT IN (" + placeholders(keepIds.size()) + ")))", state, message, now, keepIds);
  }

  @Override
  public ListenableFuture<Integer> blockOperationsOutsideAssignmentsAsync(List<String> keepIds, SyncState state, String message, long now) {
    return async(() -> blockOperationsOutsideAssignmentsInternal(keepIds, state, message, now));
  }

  @Override
  public int blockOperationsOutsideActivitiesInternal(List<String> keepIds, SyncState state, String message, long now) {
    // Same three-level walk, comparing the snapshot's activityUuid against keepIds.
    return exec("UPDATE sync_operations SET state = ?, safeFailureCode = ?, updatedAt = ? WHERE state NOT IN ('submitted', 'receipt_confirmed', 'completed_local', 'cancelled', 'failed_permanent', 'retained_for_audit', 'purged') AND batchUuid IN (SELECT batchUuid FROM sync_batches WHERE localSubmissionUuid IN (SELECT localSubmissionUuid FROM local_submission_snapshots WHERE activityUuid NOT IN (" + placeholders(keepIds.size()) + ")))", state, message, now, keepIds);
  }

  @Override
  public ListenableFuture<Integer> blockOperationsOutsideActivitiesAsync(List<String> keepIds, SyncState state, String message, long now) {
    return async(() -> blockOperationsOutsideActivitiesInternal(keepIds, state, message, now));
  }

  @Override
  public int blockBatchesOutsideProjectsInternal(List<String> keepIds, SyncState state, String message, long now) {
    // One level shallower than the operation form: a batch changes when its own snapshot's
    // projectUuid is outside keepIds. The message lands in waitingReason.
    return exec("UPDATE sync_batches SET state = ?, waitingReason = ?, updatedAt = ? WHERE state NOT IN ('submitted', 'receipt_confirmed', 'completed_local', 'cancelled', 'failed_permanent', 'retained_for_audit', 'purged') AND localSubmissionUuid IN (SELECT localSubmissionUuid FROM local_submission_snapshots WHERE projectUuid NOT IN (" + placeholders(keepIds.size()) + "))", state, message, now, keepIds);
  }

  @Override
  public ListenableFuture<Integer> blockBatchesOutsideProjectsAsync(List<String> keepIds, SyncState state, String message, long now) {
    return async(() -> blockBatchesOutsideProjectsInternal(keepIds, state, message, now));
  }

  @Override
  public int blockBatchesOutsideAssignmentsInternal(List<String> keepIds, SyncState state, String message, long now) {
    return exec("UPDATE sync_batches SET state = ?, waitingReason = ?, updatedAt = ? WHERE state NOT IN ('submitted', 'receipt_confirmed', 'completed_local', 'cancelled', 'failed_permanent', 'retained_for_audit', 'purged') AND localSubmissionUuid IN (SELECT localSubmissionUuid FROM local_submission_snapshots WHERE assignmentUuid NOT IN (" + placeholders(keepIds.size()) + "))", state, message, now, keepIds);
  }

  @Override
  public ListenableFuture<Integer> blockBatchesOutsideAssignmentsAsync(List<String> keepIds, SyncState state, String message, long now) {
    return async(() -> blockBatchesOutsideAssignmentsInternal(keepIds, state, message, now));
  }

  @Override
  public int blockBatchesOutsideActivitiesInternal(List<String> keepIds, SyncState state, String message, long now) {
    return exec("UPDATE sync_batches SET state = ?, waitingReason = ?, updatedAt = ? WHERE state NOT IN ('submitted', 'receipt_confirmed', 'completed_local', 'cancelled', 'failed_permanent', 'retained_for_audit', 'purged') AND localSubmissionUuid IN (SELECT localSubmissionUuid FROM local_submission_snapshots WHERE activityUuid NOT IN (" + placeholders(keepIds.size()) + "))", state, message, now, keepIds);
  }

  @Override
  public ListenableFuture<Integer> blockBatchesOutsideActivitiesAsync(List<String> keepIds, SyncState state, String message, long now) {
    return async(() -> blockBatchesOutsideActivitiesInternal(keepIds, state, message, now));
  }

  @Override
  public int blockUploadSessionsOutsideProjectsInternal(List<String> keepIds, String message, long now) {
    // Sessions are matched on their own projectUuid column, not through snapshots. Bindings are
    // message, now, then the kept ids.
    return exec("UPDATE local_upload_sessions SET status = 'blocked', safeFailureCode = ?, updatedAt = ? WHERE status NOT IN ('completed', 'assured') AND projectUuid NOT IN (" + placeholders(keepIds.size()) + ")", message, now, keepIds);
  }

  @Override
  public ListenableFuture<Integer> blockUploadSessionsOutsideProjectsAsync(List<String> keepIds, String message, long now) {
    return async(() -> blockUploadSessionsOutsideProjectsInternal(keepIds, message, now));
  }

  @Override
  public int blockUploadSessionsOutsideAssignmentsInternal(List<String> keepIds, String message, long now) {
    return exec("UPDATE local_upload_sessions SET status = 'blocked', safeFailureCode = ?, updatedAt = ? WHERE status NOT IN ('completed', 'assured') AND assignmentUuid NOT IN (" + placeholders(keepIds.size()) + ")", message, now, keepIds);
  }

  @Override
  public ListenableFuture<Integer> blockUploadSessionsOutsideAssignmentsAsync(List<String> keepIds, String message, long now) {
    return async(() -> blockUploadSessionsOutsideAssignmentsInternal(keepIds, message, now));
  }

  @Override
  public int blockUploadSessionsOutsideActivitiesInternal(List<String> keepIds, String message, long now) {
    return exec("UPDATE local_upload_sessions SET status = 'blocked', safeFailureCode = ?, updatedAt = ? WHERE status NOT IN ('completed', 'assured') AND activityUuid NOT IN (" + placeholders(keepIds.size()) + ")", message, now, keepIds);
  }

  @Override
  public ListenableFuture<Integer> blockUploadSessionsOutsideActivitiesAsync(List<String> keepIds, String message, long now) {
    return async(() -> blockUploadSessionsOutsideActivitiesInternal(keepIds, message, now));
  }

  @Override
  public List<SyncOperationDependency> syncDependenciesForBatchInternal(String batchId) {
    // Returns every dependency row stored under the batch, in no set order.
    return list(SyncOperationDependency.class, "SELECT * FROM sync_operation_dependencies WHERE batchUuid = ?", batchId);
  }

  @Override
  public ListenableFuture<List<SyncOperationDependency>> syncDependenciesForBatchAsync(String batchId) {
    return async(() -> syncDependenciesForBatchInternal(batchId));
  }

  @Override
  public List<SyncDiagnosticEvent> syncDiagnosticsForBatchInternal(String batchId) {
    // Diagnostics are keyed by queueBatchUuid rather than batchUuid and come back oldest first.
    return list(SyncDiagnosticEvent.class, "SELECT * FROM sync_diagnostic_events WHERE queueBatchUuid = ? ORDER BY createdAt", batchId);
  }

  @Override
  public ListenableFuture<List<SyncDiagnosticEvent>> syncDiagnosticsForBatchAsync(String batchId) {
    return async(() -> syncDiagnosticsForBatchInternal(batchId));
  }

  @Override
  public SyncOperation syncOperationInternal(String operationId) {
    // Returns null when no operation has that operationUuid.
    return one(SyncOperation.class, "SELECT * FROM sync_operations WHERE operationUuid = ?", operationId);
  }

  @Override
  public ListenableFuture<SyncOperation> syncOperationAsync(String operationId) {
    return async(() -> syncOperationInternal(operationId));
  }

  @Override
  public List<SyncOperation> syncOperationsForBatchInternal(String batchId) {
    // Operations come back in creation order, oldest first.
    return list(SyncOperation.class, "SELECT * FROM sync_operations WHERE batchUuid = ? ORDER BY createdAt", batchId);
  }

  @Override
  public ListenableFuture<List<SyncOperation>> syncOperationsForBatchAsync(String batchId) {
    return async(() -> syncOperationsForBatchInternal(batchId));
  }

  @Override
  public List<SyncOperation> recoverableOperationsForUserInternal(String userId) {
    // Returns the user's operations outside the seven listed states, oldest first.
    return list(SyncOperation.class, "SELECT * FROM sync_operations WHERE userUuid = ? AND state NOT IN ('submitted', 'receipt_confirmed', 'completed_local', 'cancelled', 'failed_permanent', 'retained_for_audit', 'purged') ORDER BY createdAt", userId);
  }

  @Override
  public ListenableFuture<List<SyncOperation>> recoverableOperationsForUserAsync(String userId) {
    return async(() -> recoverableOperationsForUserInternal(userId));
  }

  @Override
  public List<SyncOperation> recoverableTransportOperationsForUserInternal(String userId) {
    // requiresConnectivity = 1 matches rows whose boolean was written as 1 by columnValue. A NULL
    // value is not matched.
    return list(SyncOperation.class, "SELECT * FROM sync_operations WHERE userUuid = ? AND state NOT IN ('submitted', 'receipt_confirmed', 'completed_local', 'cancelled', 'failed_permanent', 'retained_for_audit', 'purged') AND requiresConnectivity = 1 ORDER BY createdAt", userId);
  }

  @Override
  public ListenableFuture<List<SyncOperation>> recoverableTransportOperationsForUserAsync(String userId) {
    return async(() -> recoverableTransportOperationsForUserInternal(userId));
  }

  @Override
  public SyncBatch syncBatchForOwnerInternal(String batchId, String userId) {
    // Requires both batchUuid and userUuid to match. Otherwise it returns null.
    return one(SyncBatch.class, "SELECT * FROM sync_batches WHERE batchUuid = ? AND userUuid = ?", batchId, userId);
  }

  @Override
  public ListenableFuture<SyncBatch> syncBatchForOwnerAsync(String batchId, String userId) {
    return async(() -> syncBatchForOwnerInternal(batchId, userId));
  }

  @Override
  public SyncBatch syncBatchForSnapshotInternal(String snapshotId) {
    // No owner filter and no ordering. If several batches share the snapshot, the first row
    // returned wins.
    return one(SyncBatch.class, "SELECT * FROM sync_batches WHERE localSubmissionUuid = ?", snapshotId);
  }

  @Override
  public ListenableFuture<SyncBatch> syncBatchForSnapshotAsync(String snapshotId) {
    return async(() -> syncBatchForSnapshotInternal(snapshotId));
  }

  @Override
  public List<SyncBatch> syncBatchesForUserInternal(String userId) {
    // Returns the user's batches, newest first.
    return list(SyncBatch.class, "SELECT * FROM sync_batches WHERE userUuid = ? ORDER BY createdAt DESC", userId);
  }

  @Override
  public ListenableFuture<List<SyncBatch>> syncBatchesForUserAsync(String userId) {
    return async(() -> syncBatchesForUserInternal(userId));
  }

  @Override
  public List<DeferredTransportPayloadReference> deferredTransportReferencesForBatchInternal(String batchId) {
    // Lists references stored under the batch, in no set order.
    return list(DeferredTransportPayloadReference.class, "SELECT * FROM deferred_transport_payload_references WHERE batchUuid = ?", batchId);
  }

  @Override
  public ListenableFuture<List<DeferredTransportPayloadReference>> deferredTransportReferencesForBatchAsync(String batchId) {
    return async(() -> deferredTransportReferencesForBatchInternal(batchId));
  }

  @Override
  public LocalSubmissionSnapshot submissionSnapshotForOwnerInternal(String snapshotId, String userId) {
    // Returns null unless the snapshot belongs to that user.
    return one(LocalSubmissionSnapshot.class, "SELECT * FROM local_submission_snapshots WHERE localSubmissionUuid = ? AND userUuid = ?", snapshotId, userId);
  }

  @Override
  public ListenableFuture<LocalSubmissionSnapshot> submissionSnapshotForOwnerAsync(String snapshotId, String userId) {
    return async(() -> submissionSnapshotForOwnerInternal(snapshotId, userId));
  }

  @Override
  public LocalSubmissionSnapshot submissionSnapshotForDraftInternal(String draftId, String userId) {
    // A draft can have several snapshots. Only the newest by createdAt is returned.
    return one(LocalSubmissionSnapshot.class, "SELECT * FROM local_submission_snapshots WHERE sourceDraftUuid = ? AND userUuid = ? ORDER BY createdAt DESC LIMIT 1", draftId, userId);
  }

  @Override
  public ListenableFuture<LocalSubmissionSnapshot> submissionSnapshotForDraftAsync(String draftId, String userId) {
    return async(() -> submissionSnapshotForDraftInternal(draftId, userId));
  }

  @Override
  public List<LocalSubmissionSnapshot> submissionSnapshotsForUserInternal(String userId) {
    // Returns all of the user's snapshots, newest first.
    return list(LocalSubmissionSnapshot.class, "SELECT * FROM local_submission_snapshots WHERE userUuid = ? ORDER BY createdAt DESC", userId);
  }

  @Override
  public ListenableFuture<List<LocalSubmissionSnapshot>> submissionSnapshotsForUserAsync(String userId) {
    return async(() -> submissionSnapshotsForUserInternal(userId));
  }

  @Override
  public LocalOfflineReceipt offlineReceiptForOwnerInternal(String userId, String clientMutationId) {
    // clientMutationId is compared with the clientSubmissionUuid column, and userUuid must match
    // too.
    return one(LocalOfflineReceipt.class, "SELECT * FROM local_offline_receipts WHERE userUuid = ? AND clientSubmissionUuid = ?", userId, clientMutationId);
  }

  @Override
  public ListenableFuture<LocalOfflineReceipt> offlineReceiptForOwnerAsync(String userId, String clientMutationId) {
    return async(() -> offlineReceiptForOwnerInternal(userId, clientMutationId));
  }

  @Override
  public LocalOfflineReceipt offlineReceiptForSnapshotInternal(String snapshotId, String userId) {
    // Receipts can also be found by their snapshot id, with the same owner requirement.
    return one(LocalOfflineReceipt.class, "SELECT * FROM local_offline_receipts WHERE localSubmissionUuid = ? AND userUuid = ?", snapshotId, userId);
  }

  @Override
  public ListenableFuture<LocalOfflineReceipt> offlineReceiptForSnapshotAsync(String snapshotId, String userId) {
    return async(() -> offlineReceiptForSnapshotInternal(snapshotId, userId));
  }

  @Override
  public List<LocalOfflineReceipt> offlineReceiptsForUserInternal(String userId) {
    // Returns the user's receipts, newest first by generatedAt.
    return list(LocalOfflineReceipt.class, "SELECT * FROM local_offline_receipts WHERE userUuid = ? ORDER BY generatedAt DESC", userId);
  }

  @Override
  public ListenableFuture<List<LocalOfflineReceipt>> offlineReceiptsForUserAsync(String userId) {
    return async(() -> offlineReceiptsForUserInternal(userId));
  }

  @Override
  public int updateOfflineReceiptServerStatusInternal(String snapshotId, String userId, String serverStatus) {
    // Changes only serverReceiptStatus. A return of 0 means no receipt exists for that snapshot
    // and user.
    return exec("UPDATE local_offline_receipts SET serverReceiptStatus = ? WHERE localSubmissionUuid = ? AND userUuid = ?", serverStatus, snapshotId, userId);
  }

  @Override
  public ListenableFuture<Integer> updateOfflineReceiptServerStatusAsync(String snapshotId, String userId, String serverStatus) {
    return async(() -> updateOfflineReceiptServerStatusInternal(snapshotId, userId, serverStatus));
  }

  @Override
  public int localEvidenceCountInternal(String draftId) {
    // Counts every attachment on the draft, whatever its userUuid.
    return count("SELECT COUNT(*) FROM local_attachments WHERE draftUpdateUuid = ?", draftId);
  }

  @Override
  public ListenableFuture<Integer> localEvidenceCountAsync(String draftId) {
    return async(() -> localEvidenceCountInternal(draftId));
  }

  @Override
  public void saveAttestationInternal(LocalAttestation attestation) {
    // Replaces any attestation with the same key. attestationForDraftInternal reads back the
    // newest one.
    insert("local_attestations", attestation);
  }

  @Override
  public LocalAttestation attestationForDraftInternal(String draftId) {
    // When a draft has several attestations, the greatest acknowledgedAt wins.
    return one(LocalAttestation.class, "SELECT * FROM local_attestations WHERE draftUuid = ? ORDER BY acknowledgedAt DESC LIMIT 1", draftId);
  }

  @Override
  public ListenableFuture<LocalAttestation> attestationForDraftAsync(String draftId) {
    return async(() -> attestationForDraftInternal(draftId));
  }

  @Override
  public LocalCorrectionDraft correctionDraftForNewDraftInternal(String newDraftId, String userId) {
    // Finds the correction that produced the given new draft, limited to its owner.
    return one(LocalCorrectionDraft.class, "SELECT * FROM local_correction_drafts WHERE newDraftUuid = ? AND userUuid = ?", newDraftId, userId);
  }

  @Override
  public ListenableFuture<LocalCorrectionDraft> correctionDraftForNewDraftAsync(String newDraftId, String userId) {
    return async(() -> correctionDraftForNewDraftInternal(newDraftId, userId));
  }

  @Override
  public List<LocalCorrectionDraft> correctionDraftsForUserInternal(String userId) {
    // Returns the user's correction drafts, newest first.
    return list(LocalCorrectionDraft.class, "SELECT * FROM local_correction_drafts WHERE userUuid = ? ORDER BY createdAt DESC", userId);
  }

  @Override
  public ListenableFuture<List<LocalCorrectionDraft>> correctionDraftsForUserAsync(String userId) {
    return async(() -> correctionDraftsForUserInternal(userId));
  }

  @Override
  public void saveCorrectionDraftInternal(LocalCorrectionDraft correctionDraft) {
    insert("local_correction_drafts", correctionDraft);
  }

  @Override
  public ListenableFuture<Void> saveCorrectionDraftAsync(LocalCorrectionDraft correctionDraft) {
    return async(() -> { saveCorrectionDraftInternal(correctionDraft); return null; });
  }

  @Override
  public LocalReviewStatus reviewStatusForOwnerInternal(String userId, String clientMutationId) {
    // Uses the same clientSubmissionUuid-and-owner match as offlineReceiptForOwnerInternal.
    return one(LocalReviewStatus.class, "SELECT * FROM local_review_statuses WHERE userUuid = ? AND clientSubmissionUuid = ?", userId, clientMutationId);
  }

  @Override
  public ListenableFuture<LocalReviewStatus> reviewStatusForOwnerAsync(String userId, String clientMutationId) {
    return async(() -> reviewStatusForOwnerInternal(userId, clientMutationId));
  }

  @Override
  public List<LocalReviewStatus> reviewStatusesForUserInternal(String userId) {
    // Orders by serverTimestamp, newest first, so the order follows the server's clock rather than
    // local creation.
    return list(LocalReviewStatus.class, "SELECT * FROM local_review_statuses WHERE userUuid = ? ORDER BY serverTimestamp DESC", userId);
  }

  @Override
  public ListenableFuture<List<LocalReviewStatus>> reviewStatusesForUserAsync(String userId) {
    return async(() -> reviewStatusesForUserInternal(userId));
  }

  @Override
  public void saveReviewStatusInternal(LocalReviewStatus reviewStatus) {
    insert("local_review_statuses", reviewStatus);
  }

  @Override
  public ListenableFuture<Void> saveReviewStatusAsync(LocalReviewStatus reviewStatus) {
    return async(() -> { saveReviewStatusInternal(reviewStatus); return null; });
  }

  @Override
  public LocalServerReceipt serverReceiptForClientSubmissionInternal(String clientSubmissionId, String userId) {
    // Returns the receipt for one client submission, or null if it is absent or owned by another
    // user.
    return one(LocalServerReceipt.class, "SELECT * FROM local_server_receipts WHERE clientSubmissionUuid = ? AND userUuid = ?", clientSubmissionId, userId);
  }

  @Override
  public ListenableFuture<LocalServerReceipt> serverReceiptForClientSubmissionAsync(String clientSubmissionId, String userId) {
    return async(() -> serverReceiptForClientSubmissionInternal(clientSubmissionId, userId));
  }

  @Override
  public List<LocalServerReceipt> serverReceiptsForUserInternal(String userId) {
    // Returns the user's server receipts, newest first by receivedAt.
    return list(LocalServerReceipt.class, "SELECT * FROM local_server_receipts WHERE userUuid = ? ORDER BY receivedAt DESC", userId);
  }

  @Override
  public ListenableFuture<List<LocalServerReceipt>> serverReceiptsForUserAsync(String userId) {
    return async(() -> serverReceiptsForUserInternal(userId));
  }

  @Override
  public void saveReceiptInternal(LocalServerReceipt receipt) {
    insert("local_server_receipts", receipt);
  }

  @Override
  public ListenableFuture<Void> saveReceiptAsync(LocalServerReceipt receipt) {
    return async(() -> { saveReceiptInternal(receipt); return null; });
  }

  @Override
  public ListenableFuture<Void> saveAttestationAsync(LocalAttestation attestation) {
    return async(() -> { saveAttestationInternal(attestation); return null; });
  }

  @Override
  public ListenableFuture<LocalUploadSession> uploadSessionForAttachmentAsync(String attachmentId, String userId) {
    return async(() -> uploadSessionForAttachmentInternal(attachmentId, userId));
  }

  @Override
  public LocalUploadSession uploadSessionForAttachmentInternal(String attachmentId, String userId) {
    // An attachment may have had several upload sessions. This picks the newest by createdAt for
    // that owner.
    return one(LocalUploadSession.class, "SELECT * FROM local_upload_sessions WHERE clientAttachmentUuid = ? AND userUuid = ? ORDER BY createdAt DESC LIMIT 1", attachmentId, userId);
  }

  @Override
  public List<LocalUploadChunkState> uploadChunksForSessionInternal(String sessionId) {
    // Chunks come back in ascending offset order.
    return list(LocalUploadChunkState.class, "SELECT * FROM local_upload_chunk_states WHERE localUploadSessionUuid = ? ORDER BY offset", sessionId);
  }

  @Override
  public ListenableFuture<List<LocalUploadChunkState>> uploadChunksForSessionAsync(String sessionId) {
    return async(() -> uploadChunksForSessionInternal(sessionId));
  }

  /**
   * Builds the future and submits it in one step. Each Async call is queued separately, so a
   * caller that needs one write to finish before the next must wait on the first future.
   */
  private <T> ListenableFuture<T> async(Callable<T> work) {
    // ListenableFutureTask is both the Runnable the executor runs and the future the caller gets.
    // It completes with the Callable's result or its exception.
    ListenableFutureTask<T> task = ListenableFutureTask.create(work);
    // Hands the work to Room's query executor, so the Internal SQL runs off the calling thread.
    database.getQueryExecutor().execute(task);
    return task;
  }

  private SupportSQLiteDatabase db() {
    // getWritableDatabase opens and, if needed, creates or upgrades the database on first use.
    // Later calls reuse the open connection.
    return database.getOpenHelper().getWritableDatabase();
  }

  /**
   * Builds one comma-separated "?" per value. For example, count 3 gives "?, ?, ?" and count 0
   * gives "".
   */
  private static String placeholders(int count) {
    StringBuilder marks = new StringBuilder();
    for (int i = 0; i < count; i++) {
      // The first mark has no leading comma, so the list reads "?, ?" rather than ", ?, ?".
      marks.append(i == 0 ? "?" : ", ?");
    }
    return marks.toString();
  }

  /** Flattens the arguments, expanding a List into one value per placeholder. */
  private static Object[] bindings(Object... args) {
    // Order is kept: each argument contributes its values in the order given, and this order must
    // match the placeholders in the SQL.
    List<Object> values = new ArrayList<>();
    for (Object arg : args) {
      if (arg instanceof List) {
        // List elements are added as they are, without columnValue. For example, the keep-id lists
        // of strings are bound later with bindString.
        values.addAll((List<?>) arg);
      } else {
        // Single values pass through columnValue, so enums become names and booleans become 1 or 0
        // before binding.
        values.add(columnValue(arg));
      }
    }
    return values.toArray();
  }

  /**
   * Converts to the stored form: an enum becomes its name() text and a Boolean becomes Integer 1
   * or 0. For example, true becomes 1 and false becomes 0. read() reverses both.
   */
  private static Object columnValue(Object value) {
    if (value instanceof Enum) {
      return ((Enum<?>) value).name();
    }
    if (value instanceof Boolean) {
      return (Boolean) value ? 1 : 0;
    }
    // Everything else, including null, is returned unchanged.
    return value;
  }

  private int exec(String sql, Object... args) {
    // Compiles a new statement on every call. Placeholders are 1-based, hence i + 1 in the binding
    // loop.
    SupportSQLiteStatement statement = db().compileStatement(sql);
    Object[] values = bindings(args);
    for (int i = 0; i < values.length; i++) {
      bind(statement, i + 1, values[i]);
    }
    // executeUpdateDelete returns the number of rows the UPDATE or DELETE changed, and this count
    // is what the block and delete methods return.
    return statement.executeUpdateDelete();
  }

  private static void bind(SupportSQLiteStatement statement, int index, Object value) {
    // Nulls bind as SQL NULL. This is how null arguments make "= ?" match nothing.
    if (value == null) {
      statement.bindNull(index);
    } else if (value instanceof Long || value instanceof Integer) {
      // Integer and Long both bind as a 64-bit integer. Booleans are already Integer here after
      // columnValue.
      statement.bindLong(index, ((Number) value).longValue());
    } else if (value instanceof Double || value instanceof Float) {
      statement.bindDouble(index, ((Number) value).doubleValue());
    } else {
      // Strings, and any other type, bind as their toString() text.
      statement.bindString(index, value.toString());
    }
  }

  private int count(String sql, Object... args) {
    // Query arguments come from the same bindings flattening as exec, and try-with-resources
    // closes the cursor even when reading throws.
    try (Cursor cursor = db().query(new SimpleSQLiteQuery(sql, bindings(args)))) {
      // Reads the first column of the first row. If the query yields no row, the count is 0.
      return cursor.moveToFirst() ? cursor.getInt(0) : 0;
    }
  }

  private <T> T one(Class<T> type, String sql, Object... args) {
    // Reads every matching row before taking the first, so the query's ORDER BY and LIMIT decide
    // which row is returned.
    List<T> rows = list(type, sql, args);
    // Returns null for no match, which callers of every single-row lookup must handle.
    return rows.isEmpty() ? null : rows.get(0);
  }

  private <T> List<T> list(Class<T> type, String sql, Object... args) {
    // The constructor is chosen once per query, not once per row, and its parameter list decides
    // which columns are read.
    Constructor<?> constructor = widestConstructor(type);
    Parameter[] parameters = constructor.getParameters();
    List<T> rows = new ArrayList<>();
    try (Cursor cursor = db().query(new SimpleSQLiteQuery(sql, bindings(args)))) {
      // Each row builds a new argument array in constructor-parameter order.
      while (cursor.moveToNext()) {
        Object[] values = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
          // getColumnIndex returns -1 for a parameter name with no column in the result. read()
          // then treats the value as absent rather than failing.
          int column = cursor.getColumnIndex(parameters[i].getName());
          values[i] = read(cursor, column, parameters[i].getType());
        }
        // newInstance throws IllegalArgumentException when a value cannot go into its parameter
        // type. That exception is not a ReflectiveOperationException, so it propagates unwrapped.
        rows.add(type.cast(constructor.newInstance(values)));
      }
    } catch (ReflectiveOperationException e) {
      // Constructor failures, including an exception thrown inside the entity constructor, surface
      // as IllegalStateException naming the entity type.
      throw new IllegalStateException("Cannot build " + type.getSimpleName() + " from a row", e);
    }
    return rows;
  }

  /**
   * Picks the public constructor with the most parameters. Because the comparison is strict, a
   * later constructor with the same count does not replace an earlier one, so ties depend on the
   * order getConstructors returns. A type with no public constructor yields null.
   */
  private static Constructor<?> widestConstructor(Class<?> type) {
    Constructor<?> widest = null;
    for (Constructor<?> constructor : type.getConstructors()) {
      if (widest == null || constructor.getParameterCount() > widest.getParameterCount()) {
        widest = constructor;
      }
    }
    return widest;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Object read(Cursor cursor, int column, Class<?> type) {
    // A value is absent when the column is missing from the result or holds NULL. Both cases take
    // the same defaults below.
    boolean absent = column < 0 || cursor.isNull(column);
    // Primitive parameters cannot take null in newInstance, so an absent value becomes 0, 0L, 0d,
    // 0f or false instead.
    if (type == int.class) return absent ? 0 : cursor.getInt(column);
    if (type == long.class) return absent ? 0L : cursor.getLong(column);
    if (type == double.class) return absent ? 0d : cursor.getDouble(column);
    if (type == float.class) return absent ? 0f : cursor.getFloat(column);
    // An absent value gives false. Otherwise any non-zero integer gives true, which matches the 1
    // or 0 that columnValue writes.
    if (type == boolean.class) return !absent && cursor.getInt(column) != 0;
    // Boxed and object parameters receive null when the value is absent.
    if (absent) return null;
    if (type == Integer.class) return cursor.getInt(column);
    if (type == Long.class) return cursor.getLong(column);
    if (type == Double.class) return cursor.getDouble(column);
    if (type == Float.class) return cursor.getFloat(column);
    if (type == Boolean.class) return cursor.getInt(column) != 0;
    // Turns the stored name back into the constant. Text that names no constant makes Enum.valueOf
    // throw IllegalArgumentException.
    if (type.isEnum()) return Enum.valueOf((Class<Enum>) type, cursor.getString(column));
    // Any other parameter type gets the column as a String, which suits String parameters.
    return cursor.getString(column);
  }

  /** Writes the entity's public fields into the table's columns of the same names. */
  private long insert(String table, Object entity) {
    List<String> columns = new ArrayList<>();
    try (Cursor cursor = db().query("PRAGMA table_info(`" + table + "`)")) {
      while (cursor.moveToNext()) {
        columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
      }
    }
    ContentValues values = new ContentValues();
    try {
      // getFields returns public fields, including inherited ones. Private fields are never
      // written.
      for (Field field : entity.getClass().getFields()) {
        // Static fields and fields with no same-named column are skipped. A column with no
        // matching field is left out of the values and takes its default, because replace removes
        // the old row rather than merging into it.
        if (Modifier.isStatic(field.getModifiers()) || !columns.contains(field.getName())) {
          continue;
        }
        // Enums arrive as names and booleans as Integer 1 or 0, so they take the Integer branch
        // below.
        Object value = columnValue(field.get(entity));
        String name = field.getName();
        // Each numeric type keeps its own put so SQLite stores a number. Any other value is stored
        // as its toString() text.
        if (value == null) values.putNull(name);
        else if (value instanceof Integer) values.put(name, (Integer) value);
        else if (value instanceof Long) values.put(name, (Long) value);
        else if (value instanceof Double) values.put(name, (Double) value);
        else if (value instanceof Float) values.put(name, (Float) value);
        else values.put(name, value.toString());
      }
    } catch (IllegalAccessException e) {
      // A field that cannot be read aborts the whole write before anything reaches the database.
      throw new IllegalStateException("Cannot read " + entity.getClass().getSimpleName(), e);
    }
    // With CONFLICT_REPLACE, a row clashing on the primary key or a unique column is deleted and
    // the new one inserted, so every save, update and insert here acts as an upsert. The returned
    // value is the new row id.
    return db().insert(table, SQLiteDatabase.CONFLICT_REPLACE, values);
  }
}
