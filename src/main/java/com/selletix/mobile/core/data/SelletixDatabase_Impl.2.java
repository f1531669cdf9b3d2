/*
 * Implements the database class for a set of local and sync tables, supplying what the base class
 * needs at runtime. createInvalidationTracker registers the tables whose changes should notify
 * observers. clearAllTables empties that same table list in one transaction, then checkpoints the
 * write-ahead log and compacts the file. The converter, auto-migration-spec and auto-migration
 * hooks report the DAO's converters and no auto-migrations. roomDao lazily builds one
 * MobileDao_Impl that is shared by every later caller.
 */
package com.selletix.mobile.core.data;

import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class SelletixDatabase_Impl extends SelletixDatabase {
  // Written only by roomDao; volatile so the unlocked read there sees either null or a fully
  // constructed DAO.
  private volatile MobileDao _mobileDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so the tracker has no shadow tables and no views to watch, only the
    // tables named directly.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Only tables listed here trigger invalidation. A table left out would change without
    // observers being told.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "local_devices",
        "local_assignments", "local_draft_updates", "local_draft_measurements", "local_attachments",
        "local_attestations", "local_sync_queue", "local_sync_attempts", "local_conflicts",
        "local_structured_conflicts", "local_server_receipts", "local_review_statuses",
        "local_correction_drafts", "local_submission_snapshots", "local_offline_receipts",
        "sync_batches", "sync_operations", "sync_operation_dependencies", "sync_attempts_v2",
        "sync_failures", "sync_constraint_snapshots", "sync_diagnostic_events",
        "deferred_transport_payload_references", "local_upload_sessions",
        "local_upload_chunk_states", "transport_attempts", "transport_integrity_results",
        "local_notifications", "local_diagnostic_events", "local_user_sessions", "local_projects",
        "local_activities", "local_evidence_requirements", "local_issues", "local_reference_data");
  }

  @Override
  public void clearAllTables() {
    // The base class rejects this call on the main thread, because deleting every table blocks.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction. If any delete throws, nothing is marked successful and
      // endTransaction rolls all of them back.
      super.beginTransaction();
      db.execSQL("DELETE FROM `local_devices`");
      db.execSQL("DELETE FROM `local_assignments`");
      db.execSQL("DELETE FROM `local_draft_updates`");
      db.execSQL("DELETE FROM `local_draft_measurements`");
      db.execSQL("DELETE FROM `local_attachments`");
      db.execSQL("DELETE FROM `local_attestations`");
      db.execSQL("DELETE FROM `local_sync_queue`");
      db.execSQL("DELETE FROM `local_sync_attempts`");
      db.execSQL("DELETE FROM `local_conflicts`");
      db.execSQL("DELETE FROM `local_structured_conflicts`");
      db.execSQL("DELETE FROM `local_server_receipts`");
      db.execSQL("DELETE FROM `local_review_statuses`");
      db.execSQL("DELETE FROM `local_correction_drafts`");
      db.execSQL("DELETE FROM `local_submission_snapshots`");
      db.execSQL("DELETE FROM `local_offline_receipts`");
      db.execSQL("DELETE FROM `sync_batches`");
      db.execSQL("DELETE FROM `sync_operations`");
      db.execSQL("DELETE FROM `sync_operation_dependencies`");
      db.execSQL("DELETE FROM `sync_attempts_v2`");
      db.execSQL("DELETE FROM `sync_failures`");
      db.execSQL("DELETE FROM `sync_constraint_snapshots`");
      db.execSQL("DELETE FROM `sync_diagnostic_events`");
      db.execSQL("DELETE FROM `deferred_transport_payload_references`");
      db.execSQL("DELETE FROM `local_upload_sessions`");
      db.execSQL("DELETE FROM `local_upload_chunk_states`");
      db.execSQL("DELETE FROM `transport_attempts`");
      db.execSQL("DELETE FROM `transport_integrity_results`");
      db.execSQL("DELETE FROM `local_notifications`");
      db.execSQL("DELETE FROM `local_diagnostic_events`");
      db.execSQL("DELETE FROM `local_user_sessions`");
      db.execSQL("DELETE FROM `local_projects`");
      db.execSQL("DELETE FROM `local_activities`");
      db.execSQL("DELETE FROM `local_evidence_requirements`");
      db.execSQL("DELETE FROM `local_issues`");
      db.execSQL("DELETE FROM `local_reference_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in the finally block, so it follows a rollback as well as a commit. A FULL
      // checkpoint moves logged pages into the main file before VACUUM rebuilds it.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller still holds an outer transaction,
      // the file is left uncompacted.
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Pairs the DAO with the converter classes its implementation declares, so the base class can
    // check that each one is supplied.
    _typeConvertersMap.put(MobileDao.class, MobileDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty because no auto-migration needs a spec.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Returns no migrations, so only migrations supplied elsewhere can move the schema between
    // versions.
    return _autoMigrations;
  }

  @Override
  protected MobileDao roomDao() {
    // Fast path after the first call; it skips the lock.
    if (_mobileDao != null) {
      return _mobileDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads which both saw null still create only
        // one DAO.
        if(_mobileDao == null) {
          _mobileDao = new MobileDao_Impl(this);
        }
        return _mobileDao;
      }
    }
  }
}
