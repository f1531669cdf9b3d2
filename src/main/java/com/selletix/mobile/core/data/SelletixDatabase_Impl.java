/*
 * Builds the SQLite open helper for a Room database at schema version 12 and supplies the schema
 * routines Room runs through it: creating 35 tables and 11 indexes, dropping those tables, and
 * checking the stored shape of each table against the shape declared here. createOpenHelper wraps
 * an anonymous RoomOpenHelper.Delegate in a RoomOpenHelper. That helper calls createAllTables for
 * a new file, dropAllTables before a destructive rebuild, and onValidateSchema after a migration
 * or when creation finds tables already present. The DDL strings and the TableInfo expectations
 * describe one schema, so a column, default or index changed in one place must change in the
 * other, and the identity hash must change with them.
 *
 * It also supplies what the base class needs at runtime. createInvalidationTracker registers the
 * tables whose changes should notify observers. clearAllTables empties that same table list in
 * one transaction, then checkpoints the write-ahead log and compacts the file. The converter,
 * auto-migration-spec and auto-migration hooks report the DAO's converters and no
 * auto-migrations. roomDao lazily builds one MobileDao_Impl that is shared by every later caller.
 */
package com.selletix.mobile.core.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class SelletixDatabase_Impl extends SelletixDatabase {
  // Held as volatile, so a MobileDao reference stored by one thread is seen by any other thread
  // that reads the field afterwards, without taking a lock.
  private volatile MobileDao _mobileDao;

  // Returns the helper that owns the database file. The RoomOpenHelper built first carries table
  // creation, migration hooks and validation. The helper built from config at the end opens the
  // file and forwards its create, upgrade, downgrade and open events to that RoomOpenHelper, which
  // is installed as its callback.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 12 passed to the Delegate is the schema version that Room compares with the file's
    // user_version to choose between creation, a migration path or a destructive rebuild. On open,
    // the two hash strings given after the delegate are checked against the value stored in
    // room_master_table. A stored value that matches neither makes Room refuse the file, so a
    // schema edit made without a version bump fails when the database is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(12) {
      // Runs for a file at version 0, and again right after dropAllTables during a destructive
      // rebuild. Every statement uses IF NOT EXISTS, so on a file that already holds some of these
      // tables the existing ones are kept as they are and only absent ones are made.
      // onValidateSchema then judges whether the kept tables fit.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // local_devices rows are keyed by uuid alone, so a second row with an existing uuid fails
        // with a primary-key conflict unless the statement says OR REPLACE or OR IGNORE. status,
        // revocationState, deviceKeyIdentifier and applicationVersion are NOT NULL with no
        // default, so an insert must supply each of them. lastSeenAt and lastSyncAt are TEXT and
        // may stay NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_devices` (`uuid` TEXT NOT NULL, `status` TEXT NOT NULL, `revocationState` TEXT NOT NULL, `deviceKeyIdentifier` TEXT NOT NULL, `applicationVersion` TEXT NOT NULL, `lastSeenAt` TEXT, `lastSyncAt` TEXT, PRIMARY KEY(`uuid`))");
        // local_assignments uses canonicalUuid as its key and requires sourceVersion and etag on
        // every row. validFrom and validTo are nullable TEXT. For a row lacking either bound, a
        // comparison such as validTo >= ? evaluates to NULL, so the row drops out of a plain range
        // filter unless the query also tests IS NULL. The four uuid columns after
        // synchronisationState may all be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_assignments` (`canonicalUuid` TEXT NOT NULL, `sourceVersion` TEXT NOT NULL, `etag` TEXT NOT NULL, `organisationScope` TEXT, `geographyScope` TEXT, `lifecycleState` TEXT NOT NULL, `validFrom` TEXT, `validTo` TEXT, `classification` TEXT NOT NULL, `synchronisationState` TEXT NOT NULL, `assignedUserUuid` TEXT, `assignedAppointmentUuid` TEXT, `assigningOrganisationUuid` TEXT, `executingOrganisationUuid` TEXT, PRIMARY KEY(`canonicalUuid`))");
        // local_draft_updates has 39 columns keyed by localUuid. Nine NOT NULL columns carry
        // defaults: '' for clientSubmissionUuid, userUuid, narrative, challenges and lastSavedAt;
        // '0' for contributionDecimal and movementOrContribution; 'not_requested' for
        // locationState; 'editable' for localState. An INSERT that leaves narrative out stores ''
        // rather than failing. An ALTER TABLE that adds any of these columns needs the same
        // default, because SQLite refuses to add a NOT NULL column without one and validation
        // compares defaults.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_draft_updates` (`localUuid` TEXT NOT NULL, `clientSubmissionUuid` TEXT NOT NULL DEFAULT '', `userUuid` TEXT NOT NULL DEFAULT '', `appointmentUuid` TEXT, `organisationUuid` TEXT, `deviceUuid` TEXT, `assignmentUuid` TEXT, `projectUuid` TEXT NOT NULL, `activityUuid` TEXT NOT NULL, `reportingPeriod` TEXT, `reportingPeriodUuid` TEXT, `workCompleted` TEXT NOT NULL, `narrative` TEXT NOT NULL DEFAULT '', `challenges` TEXT NOT NULL DEFAULT '', `beneficiarySummary` TEXT, `contributionValue` REAL NOT NULL, `contributionDecimal` TEXT NOT NULL DEFAULT '0', `movementOrContribution` TEXT NOT NULL DEFAULT '0', `unitUuid` TEXT, `unit` TEXT, `gpsLatitude` REAL, `gpsLongitude` REAL, `gpsAccuracy` REAL, `gpsAltitude` REAL, `gpsProvider` TEXT, `gpsCapturedAt` TEXT, `gpsAgeMillisAtValidation` INTEGER, `gpsConfidence` TEXT, `locationState` TEXT NOT NULL DEFAULT 'not_requested', `idempotencyKey` TEXT NOT NULL, `draftState` TEXT NOT NULL, `submissionState` TEXT NOT NULL, `localState` TEXT NOT NULL DEFAULT 'editable', `serverVersion` TEXT, `deadlineAt` TEXT, `remainingContributionDecimal` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `lastSavedAt` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`localUuid`))");
        // local_draft_measurements is keyed by measurementUuid and holds draftUuid as a plain NOT
        // NULL column with no index or foreign key, so deleting a draft row leaves its
        // measurements in place. value, minimum and maximum are TEXT, and SQL compares them as
        // strings: '10' < '9' is true. Numeric range checks therefore need a CAST, or must be done
        // after reading.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_draft_measurements` (`measurementUuid` TEXT NOT NULL, `draftUuid` TEXT NOT NULL, `measurementDefinitionUuid` TEXT NOT NULL, `label` TEXT NOT NULL, `value` TEXT NOT NULL, `unit` TEXT NOT NULL, `valueType` TEXT NOT NULL, `required` INTEGER NOT NULL, `minimum` TEXT, `maximum` TEXT, `capturedAt` TEXT NOT NULL, PRIMARY KEY(`measurementUuid`))");
        // local_attachments, keyed by localUuid, mixes columns without defaults (draftUpdateUuid,
        // originalFilename, size, encryptedPath and others) with defaulted ones: 'image' for
        // evidenceType, 'field_evidence' for classificationLabel, 'local-v1' for
        // classificationVersion, 'valid' for localValidationState, 'local_only' for
        // transmissionState, and '' for seven more. size is INTEGER, which SQLite stores as a
        // signed 64-bit value. A 3 GB size such as 3,221,225,472 therefore fits when read into a
        // long but overflows an int.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_attachments` (`localUuid` TEXT NOT NULL, `draftUpdateUuid` TEXT NOT NULL, `localDraftUuid` TEXT NOT NULL DEFAULT '', `userUuid` TEXT NOT NULL DEFAULT '', `appointmentUuid` TEXT, `organisationUuid` TEXT, `deviceUuid` TEXT, `projectUuid` TEXT NOT NULL DEFAULT '', `activityUuid` TEXT NOT NULL DEFAULT '', `assignmentUuid` TEXT, `evidenceType` TEXT NOT NULL DEFAULT 'image', `originalFilename` TEXT NOT NULL, `safeDisplayName` TEXT NOT NULL, `detectedMime` TEXT NOT NULL, `declaredMime` TEXT NOT NULL, `size` INTEGER NOT NULL, `originalHash` TEXT NOT NULL, `derivativeHash` TEXT, `captureTime` TEXT, `source` TEXT NOT NULL, `classification` TEXT NOT NULL, `classificationLabel` TEXT NOT NULL DEFAULT 'field_evidence', `classificationVersion` TEXT NOT NULL DEFAULT 'local-v1', `classificationSelectedBy` TEXT, `classificationSelectedAt` TEXT, `attestationUuid` TEXT, `protectedObjectName` TEXT NOT NULL DEFAULT '', `encryptedPath` TEXT NOT NULL, `localValidationState` TEXT NOT NULL DEFAULT 'valid', `uploadState` TEXT NOT NULL, `transmissionState` TEXT NOT NULL DEFAULT 'local_only', `serverEvidenceUuid` TEXT, `serverReceiptState` TEXT NOT NULL, `purgeEligible` INTEGER NOT NULL, `createdAt` TEXT NOT NULL DEFAULT '', `updatedAt` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`localUuid`))");
        // local_attestations rows are keyed by attestationUuid. draftUuid, attestingUserUuid and
        // both declaration fields are required text; appointmentUuid, deviceUuid and
        // localIntegrityValue may be NULL. No unique index ties an attestation to a draft, so the
        // schema itself allows several attestation rows with the same draftUuid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_attestations` (`attestationUuid` TEXT NOT NULL, `draftUuid` TEXT NOT NULL, `declarationIdentifier` TEXT NOT NULL, `declarationTextVersion` TEXT NOT NULL, `attestingUserUuid` TEXT NOT NULL, `appointmentUuid` TEXT, `deviceUuid` TEXT, `acknowledgedAt` TEXT NOT NULL, `localSignatureState` TEXT NOT NULL, `localIntegrityValue` TEXT, PRIMARY KEY(`attestationUuid`))");
        // local_sync_queue is keyed by localUuid and stores createdAt, updatedAt, nextRetryTime
        // and lastAttemptTime as INTEGER, unlike the TEXT times of the draft tables. attemptCount
        // is NOT NULL with no default, so every insert must give a starting count. A filter such
        // as nextRetryTime <= ? never matches a row whose nextRetryTime is NULL, unless the query
        // adds an IS NULL test.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_sync_queue` (`localUuid` TEXT NOT NULL, `operationType` TEXT NOT NULL, `entityType` TEXT NOT NULL, `entityUuid` TEXT NOT NULL, `idempotencyKey` TEXT NOT NULL, `dependencyItems` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `nextRetryTime` INTEGER, `lastAttemptTime` INTEGER, `lastHttpStatus` INTEGER, `lastSafeErrorCode` TEXT, `correlationId` TEXT, `serverReceipt` TEXT, `conflictReference` TEXT, `state` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`localUuid`))");
        // local_sync_attempts keeps one row per uuid, with attemptedAt as INTEGER and
        // safeErrorCode and httpStatus nullable. It is linked to a queue item only by the
        // queueItemUuid value, with no foreign key, so deleting a local_sync_queue row leaves its
        // attempt rows behind.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_sync_attempts` (`uuid` TEXT NOT NULL, `queueItemUuid` TEXT NOT NULL, `attemptedAt` INTEGER NOT NULL, `safeErrorCode` TEXT, `httpStatus` INTEGER, PRIMARY KEY(`uuid`))");
        // local_conflicts is keyed by uuid and has no unique constraint on entityType plus
        // entityUuid, so the schema permits several conflict rows for one entity. serverVersion
        // and localVersion may each be NULL, while changedFields, recommendedAction and status are
        // required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_conflicts` (`uuid` TEXT NOT NULL, `entityType` TEXT NOT NULL, `entityUuid` TEXT NOT NULL, `serverVersion` TEXT, `localVersion` TEXT, `changedFields` TEXT NOT NULL, `recommendedAction` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // local_structured_conflicts is keyed by conflictUuid. Both value snapshots,
        // conflictReason, allowedActions, state, userUuid, createdAt and updatedAt are required.
        // draftUuid, the two source timestamps, resolution and resolvedAt may be NULL. Times here
        // are TEXT, as in the draft tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_structured_conflicts` (`conflictUuid` TEXT NOT NULL, `conflictType` TEXT NOT NULL, `submissionUuid` TEXT NOT NULL, `draftUuid` TEXT, `fieldKey` TEXT NOT NULL, `localValueSnapshot` TEXT NOT NULL, `serverValueSnapshot` TEXT NOT NULL, `localTimestamp` TEXT, `serverTimestamp` TEXT, `conflictReason` TEXT NOT NULL, `allowedActions` TEXT NOT NULL, `state` TEXT NOT NULL, `resolution` TEXT, `resolvedAt` TEXT, `userUuid` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`conflictUuid`))");
        // Allows at most one row per submissionUuid, fieldKey and userUuid. A second conflict for
        // the same field of the same submission and user fails on a plain insert, while the same
        // fieldKey under another userUuid is accepted. All three columns are NOT NULL, so a NULL
        // can never slip a duplicate past the index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_structured_conflicts_submissionUuid_fieldKey_userUuid` ON `local_structured_conflicts` (`submissionUuid`, `fieldKey`, `userUuid`)");
        // local_server_receipts rows are keyed by receiptUuid. Six NOT NULL columns default to '',
        // so an insert that omits serverSubmissionUuid stores an empty string, not NULL. A WHERE
        // serverSubmissionUuid IS NULL never finds such a row, and two rows that both hold ''
        // match each other on that column. evidenceUuids and evidenceHashes are single TEXT
        // columns, so any list they carry is encoded by the writer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_server_receipts` (`receiptUuid` TEXT NOT NULL, `serverSubmissionUuid` TEXT NOT NULL DEFAULT '', `clientSubmissionUuid` TEXT NOT NULL, `idempotencyKey` TEXT NOT NULL, `localSubmissionUuid` TEXT NOT NULL DEFAULT '', `userUuid` TEXT NOT NULL DEFAULT '', `appointmentUuid` TEXT, `deviceUuid` TEXT, `assignmentUuid` TEXT, `projectUuid` TEXT NOT NULL DEFAULT '', `activityUuid` TEXT NOT NULL DEFAULT '', `evidenceUuids` TEXT NOT NULL, `evidenceHashes` TEXT NOT NULL, `serverObjectUuid` TEXT NOT NULL DEFAULT '', `receivedAt` TEXT NOT NULL, `submissionState` TEXT NOT NULL, `correlationId` TEXT, `receiptVersion` TEXT NOT NULL, `integrityToken` TEXT NOT NULL, `displayMarker` TEXT NOT NULL, PRIMARY KEY(`receiptUuid`))");
        // local_review_statuses is keyed by reviewStatusUuid and keeps four NOT NULL original*
        // TEXT columns beside the review fields. reasonCode, reviewerComments, serverTimestamp and
        // latestReviewVersion may be NULL. readOnly and canCreateCorrection are INTEGER NOT NULL
        // without defaults, so every insert must state them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_review_statuses` (`reviewStatusUuid` TEXT NOT NULL, `serverSubmissionUuid` TEXT NOT NULL, `serverReceiptUuid` TEXT, `clientSubmissionUuid` TEXT NOT NULL, `localSubmissionUuid` TEXT, `userUuid` TEXT NOT NULL, `appointmentUuid` TEXT, `deviceUuid` TEXT, `assignmentUuid` TEXT, `projectUuid` TEXT NOT NULL, `activityUuid` TEXT NOT NULL, `reviewStatus` TEXT NOT NULL, `reasonCode` TEXT, `reviewerComments` TEXT, `serverTimestamp` TEXT, `latestReviewVersion` TEXT, `originalContribution` TEXT NOT NULL, `originalNarrative` TEXT NOT NULL, `originalChallenges` TEXT NOT NULL, `originalMeasurements` TEXT NOT NULL, `evidenceUuids` TEXT NOT NULL, `evidenceHashes` TEXT NOT NULL, `readOnly` INTEGER NOT NULL, `canCreateCorrection` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`reviewStatusUuid`))");
        // Allows one row per serverSubmissionUuid and userUuid pair, so a plain insert of a second
        // row for the same pair fails. Under INSERT OR REPLACE, SQLite deletes the older row
        // first, even when its reviewStatusUuid differs from the new row's key.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_review_statuses_serverSubmissionUuid_userUuid` ON `local_review_statuses` (`serverSubmissionUuid`, `userUuid`)");
        // local_correction_drafts is keyed by correctionLocalUuid. The links to the original
        // submission and receipt, and the new draft, client submission and idempotency key, are
        // all NOT NULL with no default, so a row cannot be written until every one of them is
        // known. appointmentUuid, deviceUuid, assignmentUuid and reportingPeriodUuid may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_correction_drafts` (`correctionLocalUuid` TEXT NOT NULL, `originalServerSubmissionUuid` TEXT NOT NULL, `originalServerReceiptUuid` TEXT NOT NULL, `correctsSubmissionUuid` TEXT NOT NULL, `userUuid` TEXT NOT NULL, `appointmentUuid` TEXT, `deviceUuid` TEXT, `assignmentUuid` TEXT, `projectUuid` TEXT NOT NULL, `activityUuid` TEXT NOT NULL, `reportingPeriodUuid` TEXT, `correctionVersion` TEXT NOT NULL, `correctionState` TEXT NOT NULL, `newDraftUuid` TEXT NOT NULL, `newClientSubmissionUuid` TEXT NOT NULL, `newIdempotencyKey` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`correctionLocalUuid`))");
        // The only non-unique index in the schema. It serves lookups by
        // originalServerSubmissionUuid and userUuid but lets any number of correction rows share
        // that pair, so nothing at the database level stops a second correction row for the same
        // submission and user.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_correction_drafts_originalServerSubmissionUuid_userUuid` ON `local_correction_drafts` (`originalServerSubmissionUuid`, `userUuid`)");
        // local_submission_snapshots is keyed by localSubmissionUuid and holds measurement,
        // location, classification, attestation, evidence-requirement and attachment data each as
        // one NOT NULL TEXT column. createdAt and locallySubmittedAt are INTEGER here, while
        // local_draft_updates keeps its times as TEXT, so copying a time between the two needs a
        // conversion. supersedesLocalSubmissionUuid may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_submission_snapshots` (`localSubmissionUuid` TEXT NOT NULL, `sourceDraftUuid` TEXT NOT NULL, `clientSubmissionUuid` TEXT NOT NULL, `idempotencyKey` TEXT NOT NULL, `userUuid` TEXT NOT NULL, `appointmentUuid` TEXT, `organisationUuid` TEXT, `deviceUuid` TEXT, `assignmentUuid` TEXT, `projectUuid` TEXT NOT NULL, `activityUuid` TEXT NOT NULL, `reportingPeriodUuid` TEXT, `contribution` TEXT NOT NULL, `unit` TEXT, `narrative` TEXT NOT NULL, `workCompleted` TEXT NOT NULL, `challenges` TEXT NOT NULL, `beneficiarySummary` TEXT, `structuredMeasurementSnapshot` TEXT NOT NULL, `locationSnapshot` TEXT NOT NULL, `classificationSnapshot` TEXT NOT NULL, `attestationSnapshot` TEXT NOT NULL, `evidenceRequirementSnapshot` TEXT NOT NULL, `attachmentUuidSnapshot` TEXT NOT NULL, `attachmentHashSnapshot` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `locallySubmittedAt` INTEGER NOT NULL, `localState` TEXT NOT NULL, `queueBatchUuid` TEXT NOT NULL, `supersedesLocalSubmissionUuid` TEXT, PRIMARY KEY(`localSubmissionUuid`))");
        // Allows one snapshot per draft per user. A second snapshot for draft D by user U fails on
        // a plain insert, while D under another userUuid is accepted.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_submission_snapshots_sourceDraftUuid_userUuid` ON `local_submission_snapshots` (`sourceDraftUuid`, `userUuid`)");
        // An idempotencyKey reused by the same user collides even when sourceDraftUuid differs, so
        // the database itself rejects a second snapshot carrying key K for user U. Two different
        // users may each hold K.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_submission_snapshots_idempotencyKey_userUuid` ON `local_submission_snapshots` (`idempotencyKey`, `userUuid`)");
        // local_offline_receipts is keyed by localReceiptUuid and stores attachmentCount as
        // INTEGER beside attachmentUuids and attachmentHashes as TEXT. The schema does not tie the
        // count to those strings, so keeping them consistent rests with whoever writes the row.
        // generatedAt is INTEGER. Every column except appointmentUuid, deviceUuid and
        // assignmentUuid is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_offline_receipts` (`localReceiptUuid` TEXT NOT NULL, `localSubmissionUuid` TEXT NOT NULL, `sourceDraftUuid` TEXT NOT NULL, `clientSubmissionUuid` TEXT NOT NULL, `idempotencyKey` TEXT NOT NULL, `userUuid` TEXT NOT NULL, `appointmentUuid` TEXT, `deviceUuid` TEXT, `assignmentUuid` TEXT, `projectUuid` TEXT NOT NULL, `activityUuid` TEXT NOT NULL, `attachmentCount` INTEGER NOT NULL, `attachmentUuids` TEXT NOT NULL, `attachmentHashes` TEXT NOT NULL, `localSubmissionState` TEXT NOT NULL, `queueBatchUuid` TEXT NOT NULL, `generatedAt` INTEGER NOT NULL, `receiptVersion` TEXT NOT NULL, `deviceGeneratedMarker` TEXT NOT NULL, `serverReceiptStatus` TEXT NOT NULL, PRIMARY KEY(`localReceiptUuid`))");
        // Allows at most one offline receipt per localSubmissionUuid. The column is NOT NULL, so
        // every receipt counts toward this limit.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_offline_receipts_localSubmissionUuid` ON `local_offline_receipts` (`localSubmissionUuid`)");
        // sync_batches is keyed by batchUuid and stores createdAt and updatedAt as INTEGER. state
        // and lowDataPolicy are required; waitingReason, appointmentUuid, deviceUuid and
        // assignmentUuid may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_batches` (`batchUuid` TEXT NOT NULL, `localSubmissionUuid` TEXT NOT NULL, `sourceDraftUuid` TEXT NOT NULL, `clientSubmissionUuid` TEXT NOT NULL, `idempotencyKey` TEXT NOT NULL, `userUuid` TEXT NOT NULL, `appointmentUuid` TEXT, `deviceUuid` TEXT, `assignmentUuid` TEXT, `state` TEXT NOT NULL, `waitingReason` TEXT, `lowDataPolicy` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`batchUuid`))");
        // Allows one batch per localSubmissionUuid, so a second batch for the same submission
        // fails on a plain insert.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_batches_localSubmissionUuid` ON `sync_batches` (`localSubmissionUuid`)");
        // Makes a batch's idempotencyKey unique per user, mirroring the same pair index on
        // local_submission_snapshots. Key K for user U can name one batch only.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_batches_idempotencyKey_userUuid` ON `sync_batches` (`idempotencyKey`, `userUuid`)");
        // sync_operations rows are keyed by operationUuid and reach their batch only through the
        // batchUuid value. attemptCount, requiresConnectivity and requiresUnmetered are INTEGER
        // NOT NULL without defaults, so each insert must give them. lastAttemptAt and nextRetryAt
        // are nullable INTEGER times.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_operations` (`operationUuid` TEXT NOT NULL, `batchUuid` TEXT NOT NULL, `operationType` TEXT NOT NULL, `state` TEXT NOT NULL, `idempotencyKey` TEXT NOT NULL, `userUuid` TEXT NOT NULL, `appointmentUuid` TEXT, `deviceUuid` TEXT, `assignmentUuid` TEXT, `requiresConnectivity` INTEGER NOT NULL, `requiresUnmetered` INTEGER NOT NULL, `attemptCount` INTEGER NOT NULL, `lastAttemptAt` INTEGER, `nextRetryAt` INTEGER, `safeFailureCode` TEXT, `correlationId` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`operationUuid`))");
        // Allows each operationType at most once within a batch. Batch B can hold one operation of
        // type T, and a second T for B fails on a plain insert, while another batch may have its
        // own T.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_operations_batchUuid_operationType` ON `sync_operations` (`batchUuid`, `operationType`)");
        // sync_operation_dependencies has a composite primary key, operationUuid first and
        // dependsOnOperationUuid second, so each ordered pair is stored once: (A, B) can sit
        // beside (B, A), but adding (A, B) again conflicts. The schema rejects neither a row whose
        // two columns are equal nor a chain that loops back, so any cycle check has to happen
        // outside the database.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_operation_dependencies` (`operationUuid` TEXT NOT NULL, `dependsOnOperationUuid` TEXT NOT NULL, `batchUuid` TEXT NOT NULL, PRIMARY KEY(`operationUuid`, `dependsOnOperationUuid`))");
        // sync_attempts_v2 keeps one row per attemptUuid, with operationUuid, batchUuid and
        // resultState required. safeFailureCode, httpStatus and retryAfterMillis may be NULL. It
        // is a separate table from local_sync_attempts, with its own columns, and each of the two
        // is created, dropped and validated on its own.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_attempts_v2` (`attemptUuid` TEXT NOT NULL, `operationUuid` TEXT NOT NULL, `batchUuid` TEXT NOT NULL, `attemptedAt` INTEGER NOT NULL, `resultState` TEXT NOT NULL, `safeFailureCode` TEXT, `httpStatus` INTEGER, `retryAfterMillis` INTEGER, PRIMARY KEY(`attemptUuid`))");
        // sync_failures rows are keyed by failureUuid. classification, safeFailureCode and
        // userVisibleReason are all required, unlike the nullable failure codes in the attempt
        // tables, so a failure row cannot be stored without a code and a reason. httpStatus may be
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_failures` (`failureUuid` TEXT NOT NULL, `operationUuid` TEXT NOT NULL, `batchUuid` TEXT NOT NULL, `classification` TEXT NOT NULL, `safeFailureCode` TEXT NOT NULL, `userVisibleReason` TEXT NOT NULL, `httpStatus` INTEGER, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`failureUuid`))");
        // sync_constraint_snapshots stores seven TEXT columns and one INTEGER capturedAt per
        // constraintUuid, and all eight columns are NOT NULL. Every insert must therefore fill
        // each class column and lowDataPolicy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_constraint_snapshots` (`constraintUuid` TEXT NOT NULL, `operationUuid` TEXT NOT NULL, `batchUuid` TEXT NOT NULL, `connectivityClass` TEXT NOT NULL, `deviceStateClass` TEXT NOT NULL, `assignmentStateClass` TEXT NOT NULL, `lowDataPolicy` TEXT NOT NULL, `capturedAt` INTEGER NOT NULL, PRIMARY KEY(`constraintUuid`))");
        // sync_diagnostic_events is keyed by eventUuid. queueBatchUuid, state, attemptCount and
        // the three class columns are required, while operationUuid and operationType may be NULL,
        // so an event can be stored for a batch without naming an operation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sync_diagnostic_events` (`eventUuid` TEXT NOT NULL, `queueBatchUuid` TEXT NOT NULL, `operationUuid` TEXT, `operationType` TEXT, `state` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `safeFailureCode` TEXT, `createdAt` INTEGER NOT NULL, `lastAttemptAt` INTEGER, `nextRetryAt` INTEGER, `connectivityClass` TEXT NOT NULL, `deviceStateClass` TEXT NOT NULL, `assignmentStateClass` TEXT NOT NULL, `correlationId` TEXT, PRIMARY KEY(`eventUuid`))");
        // deferred_transport_payload_references is keyed by referenceUuid. attachmentUuid and
        // attachmentHash are nullable, so a row may refer to a payload with no attachment.
        // largeFileThresholdBytes is INTEGER NOT NULL and stored on each row, so each row keeps
        // the threshold it was written with.
        db.execSQL("CREATE TABLE IF NOT EXISTS `deferred_transport_payload_references` (`referenceUuid` TEXT NOT NULL, `batchUuid` TEXT NOT NULL, `operationUuid` TEXT NOT NULL, `localSubmissionUuid` TEXT NOT NULL, `attachmentUuid` TEXT, `attachmentHash` TEXT, `payloadKind` TEXT NOT NULL, `requiresUnmetered` INTEGER NOT NULL, `largeFileThresholdBytes` INTEGER NOT NULL, `transportState` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`referenceUuid`))");
        // local_upload_sessions, keyed by localUploadSessionUuid, is the one table here where
        // deviceUuid is NOT NULL; the draft, attachment, receipt and sync tables let it be NULL.
        // expectedFileSize, configuredChunkSize, receivedBytes and nextExpectedOffset are INTEGER
        // NOT NULL without defaults. uploadUuid, expiresAt, serverSha256 and transportVerifiedAt
        // may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_upload_sessions` (`localUploadSessionUuid` TEXT NOT NULL, `uploadUuid` TEXT, `clientUploadUuid` TEXT NOT NULL, `clientSubmissionUuid` TEXT NOT NULL, `clientAttachmentUuid` TEXT NOT NULL, `idempotencyKey` TEXT NOT NULL, `userUuid` TEXT NOT NULL, `appointmentUuid` TEXT, `deviceUuid` TEXT NOT NULL, `assignmentUuid` TEXT, `projectUuid` TEXT NOT NULL, `activityUuid` TEXT NOT NULL, `evidenceType` TEXT NOT NULL, `classification` TEXT NOT NULL, `originalDisplayName` TEXT NOT NULL, `declaredMimeType` TEXT NOT NULL, `detectedMimeType` TEXT NOT NULL, `expectedFileSize` INTEGER NOT NULL, `expectedSha256` TEXT NOT NULL, `configuredChunkSize` INTEGER NOT NULL, `receivedBytes` INTEGER NOT NULL, `nextExpectedOffset` INTEGER NOT NULL, `status` TEXT NOT NULL, `expiresAt` TEXT, `serverSha256` TEXT, `transportVerifiedAt` TEXT, `retryAfterMillis` INTEGER, `safeFailureCode` TEXT, `correlationId` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`localUploadSessionUuid`))");
        // Allows one upload session per attachment per user, so a second session row for
        // attachment X and user U fails on a plain insert.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_upload_sessions_clientAttachmentUuid_userUuid` ON `local_upload_sessions` (`clientAttachmentUuid`, `userUuid`)");
        // uploadUuid is nullable, and SQLite treats NULLs in a unique index as distinct from each
        // other. Any number of sessions may therefore lack an uploadUuid, while two sessions
        // holding the same non-NULL uploadUuid collide.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_upload_sessions_uploadUuid` ON `local_upload_sessions` (`uploadUuid`)");
        // local_upload_chunk_states uses localUploadSessionUuid and offset together as its primary
        // key, so a session keeps one row per offset. Rows at offsets 0 and 4096 for session S
        // coexist, while writing offset 0 for S again conflicts. acceptedAt may be NULL;
        // duplicateAccepted is INTEGER NOT NULL without a default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_upload_chunk_states` (`localUploadSessionUuid` TEXT NOT NULL, `clientAttachmentUuid` TEXT NOT NULL, `offset` INTEGER NOT NULL, `length` INTEGER NOT NULL, `sha256` TEXT NOT NULL, `state` TEXT NOT NULL, `acceptedAt` INTEGER, `duplicateAccepted` INTEGER NOT NULL, PRIMARY KEY(`localUploadSessionUuid`, `offset`))");
        // transport_attempts records one row per attemptUuid with operation and resultState
        // required and attemptedAt as INTEGER. The session link is a plain value, so deleting a
        // session row leaves its attempts in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `transport_attempts` (`attemptUuid` TEXT NOT NULL, `localUploadSessionUuid` TEXT NOT NULL, `operation` TEXT NOT NULL, `resultState` TEXT NOT NULL, `safeFailureCode` TEXT, `httpStatus` INTEGER, `retryAfterMillis` INTEGER, `attemptedAt` INTEGER NOT NULL, PRIMARY KEY(`attemptUuid`))");
        // transport_integrity_results is keyed by resultUuid. expectedSize, actualSize and both
        // SHA-256 columns may be NULL, so a row can record a check that had only some of those
        // values. checkType and status are required, and checkedAt is INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `transport_integrity_results` (`resultUuid` TEXT NOT NULL, `localUploadSessionUuid` TEXT NOT NULL, `checkType` TEXT NOT NULL, `status` TEXT NOT NULL, `expectedSize` INTEGER, `actualSize` INTEGER, `clientSha256` TEXT, `serverSha256` TEXT, `safeFailureCode` TEXT, `checkedAt` INTEGER NOT NULL, PRIMARY KEY(`resultUuid`))");
        // local_notifications is keyed by uuid. acknowledgedAt is nullable TEXT, so rows without
        // it can be selected with acknowledgedAt IS NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_notifications` (`uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `safeTitle` TEXT NOT NULL, `safeBody` TEXT, `acknowledgedAt` TEXT, PRIMARY KEY(`uuid`))");
        // local_diagnostic_events requires only uuid and an INTEGER createdAt. endpointName,
        // safeErrorCode and correlationId may all be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_diagnostic_events` (`uuid` TEXT NOT NULL, `endpointName` TEXT, `safeErrorCode` TEXT, `correlationId` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // local_user_sessions is keyed by userUuid, so it holds at most one row per user, and a
        // second write for the same user must replace or update that row. email, appointmentUuid,
        // expiresAt and refreshedAt may be NULL; displayName, authAdapter and logoutState are
        // required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_user_sessions` (`userUuid` TEXT NOT NULL, `displayName` TEXT NOT NULL, `email` TEXT, `appointmentUuid` TEXT, `authAdapter` TEXT NOT NULL, `expiresAt` TEXT, `refreshedAt` TEXT, `logoutState` TEXT NOT NULL, PRIMARY KEY(`userUuid`))");
        // local_projects is keyed by canonicalUuid alone, and assignmentUuid is an ordinary
        // required column. One project canonicalUuid therefore has one row carrying one
        // assignmentUuid value at a time.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_projects` (`canonicalUuid` TEXT NOT NULL, `assignmentUuid` TEXT NOT NULL, `title` TEXT NOT NULL, `sourceVersion` TEXT NOT NULL, `etag` TEXT NOT NULL, `organisationScope` TEXT, `geographyScope` TEXT, `lifecycleStatus` TEXT NOT NULL, `classification` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `description` TEXT, `custodian` TEXT, `startDate` TEXT, `endDate` TEXT, PRIMARY KEY(`canonicalUuid`))");
        // local_activities is keyed by canonicalUuid and refers to its project only through
        // projectUuid, with no foreign key, so an activity row may exist without a matching
        // local_projects row. reportingPeriod and deadlineAt may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_activities` (`canonicalUuid` TEXT NOT NULL, `projectUuid` TEXT NOT NULL, `title` TEXT NOT NULL, `sourceVersion` TEXT NOT NULL, `etag` TEXT NOT NULL, `reportingPeriod` TEXT, `lifecycleStatus` TEXT NOT NULL, `assignmentStatus` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `deadlineAt` TEXT, PRIMARY KEY(`canonicalUuid`))");
        // local_evidence_requirements keeps requiredMimeTypes in one TEXT column, with
        // minimumCount and maximumSizeBytes as INTEGER NOT NULL. Like attachment size,
        // maximumSizeBytes can hold any file length that fits a Java long.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_evidence_requirements` (`canonicalUuid` TEXT NOT NULL, `activityUuid` TEXT NOT NULL, `title` TEXT NOT NULL, `requiredMimeTypes` TEXT NOT NULL, `minimumCount` INTEGER NOT NULL, `maximumSizeBytes` INTEGER NOT NULL, `classification` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`canonicalUuid`))");
        // local_issues is keyed by uuid and requires only title and status besides the key. Here
        // updatedAt is nullable, whereas local_projects and local_activities require it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_issues` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `issueType` TEXT, `severity` TEXT, `status` TEXT NOT NULL, `organisationUuid` TEXT, `dueDate` TEXT, `updatedAt` TEXT, PRIMARY KEY(`uuid`))");
        // local_reference_data keys each row by canonicalUuid and keeps its content in payloadJson
        // as required TEXT, under a required category. etag may be NULL here, while
        // local_projects, local_activities and local_assignments require one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_reference_data` (`canonicalUuid` TEXT NOT NULL, `category` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `sourceVersion` TEXT NOT NULL, `etag` TEXT, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`canonicalUuid`))");
        // room_master_table is created with IF NOT EXISTS like the other tables, but dropAllTables
        // leaves it out. Its row therefore survives a destructive rebuild until the INSERT below
        // overwrites it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id never adds a second row for that id, however often
        // this runs. It just rewrites the stored identity hash, which must stay equal to the first
        // hash passed to the RoomOpenHelper constructor, or the next open is refused.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f267895198d9e4b744e5c90907a9f93')");
      }

      // Drops the same 35 tables that createAllTables makes. Their indexes go with them, because
      // SQLite removes a table's indexes along with the table. No foreign keys are declared
      // anywhere in this schema, so the drop order needs no care. RoomOpenHelper runs this before
      // createAllTables when it falls back to a destructive migration, which discards every stored
      // row.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // IF EXISTS lets each drop succeed on a file that holds only some of these tables, such as
        // one left by an older or partial schema.
        db.execSQL("DROP TABLE IF EXISTS `local_devices`");
        db.execSQL("DROP TABLE IF EXISTS `local_assignments`");
        db.execSQL("DROP TABLE IF EXISTS `local_draft_updates`");
        db.execSQL("DROP TABLE IF EXISTS `local_draft_measurements`");
        db.execSQL("DROP TABLE IF EXISTS `local_attachments`");
        db.execSQL("DROP TABLE IF EXISTS `local_attestations`");
        db.execSQL("DROP TABLE IF EXISTS `local_sync_queue`");
        db.execSQL("DROP TABLE IF EXISTS `local_sync_attempts`");
        db.execSQL("DROP TABLE IF EXISTS `local_conflicts`");
        db.execSQL("DROP TABLE IF EXISTS `local_structured_conflicts`");
        db.execSQL("DROP TABLE IF EXISTS `local_server_receipts`");
        db.execSQL("DROP TABLE IF EXISTS `local_review_statuses`");
        db.execSQL("DROP TABLE IF EXISTS `local_correction_drafts`");
        db.execSQL("DROP TABLE IF EXISTS `local_submission_snapshots`");
        db.execSQL("DROP TABLE IF EXISTS `local_offline_receipts`");
        db.execSQL("DROP TABLE IF EXISTS `sync_batches`");
        db.execSQL("DROP TABLE IF EXISTS `sync_operations`");
        db.execSQL("DROP TABLE IF EXISTS `sync_operation_dependencies`");
        db.execSQL("DROP TABLE IF EXISTS `sync_attempts_v2`");
        db.execSQL("DROP TABLE IF EXISTS `sync_failures`");
        db.execSQL("DROP TABLE IF EXISTS `sync_constraint_snapshots`");
        db.execSQL("DROP TABLE IF EXISTS `sync_diagnostic_events`");
        db.execSQL("DROP TABLE IF EXISTS `deferred_transport_payload_references`");
        db.execSQL("DROP TABLE IF EXISTS `local_upload_sessions`");
        db.execSQL("DROP TABLE IF EXISTS `local_upload_chunk_states`");
        db.execSQL("DROP TABLE IF EXISTS `transport_attempts`");
        db.execSQL("DROP TABLE IF EXISTS `transport_integrity_results`");
        db.execSQL("DROP TABLE IF EXISTS `local_notifications`");
        db.execSQL("DROP TABLE IF EXISTS `local_diagnostic_events`");
        db.execSQL("DROP TABLE IF EXISTS `local_user_sessions`");
        db.execSQL("DROP TABLE IF EXISTS `local_projects`");
        db.execSQL("DROP TABLE IF EXISTS `local_activities`");
        db.execSQL("DROP TABLE IF EXISTS `local_evidence_requirements`");
        db.execSQL("DROP TABLE IF EXISTS `local_issues`");
        db.execSQL("DROP TABLE IF EXISTS `local_reference_data`");
        // Reads mCallbacks once into a local, so the null check and the loop work on the same
        // list. The field may be null when the configuration carried no callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Each callback is told of the destructive migration after every drop has run and
            // before createAllTables recreates the schema, so a callback here sees an empty set of
            // these tables.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // RoomOpenHelper calls this for a new file after createAllTables and after it records the
      // identity hash. User callbacks therefore run against a complete schema.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Same single read of mCallbacks as in dropAllTables; a null list means no callback runs.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after RoomOpenHelper has checked the identity hash and any creation or
      // migration has finished. The order inside matters: the connection is stored first, change
      // tracking is set up next, and only then do user callbacks run.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Storing the open connection in mDatabase lets RoomDatabase methods used by the tracker
        // and by callbacks reach it; it has to come before the two steps below.
        mDatabase = db;
        // Sets up Room's change tracking on this connection so observers can learn of writes.
        // Doing it before the callbacks means a callback that writes data is already tracked.
        internalInitInvalidationTracker(db);
        // The callback list is read once, as in the other hooks, before iterating.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Called by RoomOpenHelper before any migration step runs.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes Room's FTS content-sync triggers from the file before migrations touch its
        // tables. None of the tables declared here is a virtual FTS table, so this only matters
        // for triggers already present in the file.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: no step runs after migrations, and validation follows directly.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Compares the stored shape of each table with the shape expected here and reports the first
      // difference. Each block builds the expected columns, foreign keys and indexes, reads the
      // actual shape from the file, and returns a failure at once on mismatch, so later tables go
      // unchecked in that run. RoomOpenHelper turns a false result into an IllegalStateException
      // that carries the message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Column map for local_devices, sized to its seven columns. The TableInfo.Column arguments
        // are name, declared type, NOT NULL flag, position in the primary key (0 when not part of
        // it), default as SQL text, and the source of the description. These must agree with the
        // CREATE statement for local_devices, or the comparison below fails.
        final HashMap<String, TableInfo.Column> _columnsLocalDevices = new HashMap<String, TableInfo.Column>(7);
        // Position 1 marks uuid as the first and only primary-key column, matching PRIMARY
        // KEY(`uuid`) in the DDL.
        _columnsLocalDevices.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("revocationState", new TableInfo.Column("revocationState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("deviceKeyIdentifier", new TableInfo.Column("deviceKeyIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("applicationVersion", new TableInfo.Column("applicationVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false mirrors the nullable lastSeenAt in the DDL. Adding NOT NULL there without changing
        // this flag fails the match.
        _columnsLocalDevices.put("lastSeenAt", new TableInfo.Column("lastSeenAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("lastSyncAt", new TableInfo.Column("lastSyncAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty: no foreign keys are expected. A stored table that declared any would fail the
        // comparison, since foreign-key sets are compared too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalDevices = new HashSet<TableInfo.ForeignKey>(0);
        // Empty index set: the stored table must have no explicitly created indexes. An index
        // added by hand or by a migration, without a matching entry here, breaks validation.
        final HashSet<TableInfo.Index> _indicesLocalDevices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalDevices = new TableInfo("local_devices", _columnsLocalDevices, _foreignKeysLocalDevices, _indicesLocalDevices);
        final TableInfo _existingLocalDevices = TableInfo.read(db, "local_devices");
        // Equality checks each column's name, NOT NULL flag, primary-key position, default and
        // type affinity, together with the foreign-key and index sets. Any single difference
        // returns from here.
        if (!_infoLocalDevices.equals(_existingLocalDevices)) {
          // The message names the table and its entity class, then prints the expected shape
          // followed by the shape found, so a maintainer can locate the differing column by
          // comparing the two printouts.
          return new RoomOpenHelper.ValidationResult(false, "local_devices(com.selletix.mobile.core.data.entities.LocalDevice).\n"
                  + " Expected:\n" + _infoLocalDevices + "\n"
                  + " Found:\n" + _existingLocalDevices);
        }
        // Expectations for local_assignments: 14 columns, canonicalUuid at key position 1, and the
        // same nullable/required split as its CREATE statement. Changing nullability in only one
        // of the two places fails here.
        final HashMap<String, TableInfo.Column> _columnsLocalAssignments = new HashMap<String, TableInfo.Column>(14);
        _columnsLocalAssignments.put("canonicalUuid", new TableInfo.Column("canonicalUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAssignments.put("sourceVersion", new TableInfo.Column("sourceVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAssignments.put("etag", new TableInfo.Column("etag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAssignments.put("organisationScope", new TableInfo.Column("organisationScope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAssignments.put("geographyScope", new TableInfo.Column("geographyScope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAssignments.put("lifecycleState", new TableInfo.Column("lifecycleState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAssignments.put("validFrom", new TableInfo.Column("validFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAssignments.put("validTo", new TableInfo.Column("validTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAssignments.put("classification", new TableInfo.Column("classification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAssignments.put("synchronisationState", new TableInfo.Column("synchronisationState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAssignments.put("assignedUserUuid", new TableInfo.Column("assignedUserUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAssignments.put("assignedAppointmentUuid", new TableInfo.Column("assignedAppointmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAssignments.put("assigningOrganisationUuid", new TableInfo.Column("assigningOrganisationUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAssignments.put("executingOrganisationUuid", new TableInfo.Column("executingOrganisationUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalAssignments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalAssignments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalAssignments = new TableInfo("local_assignments", _columnsLocalAssignments, _foreignKeysLocalAssignments, _indicesLocalAssignments);
        final TableInfo _existingLocalAssignments = TableInfo.read(db, "local_assignments");
        if (!_infoLocalAssignments.equals(_existingLocalAssignments)) {
          return new RoomOpenHelper.ValidationResult(false, "local_assignments(com.selletix.mobile.core.data.entities.LocalAssignment).\n"
                  + " Expected:\n" + _infoLocalAssignments + "\n"
                  + " Found:\n" + _existingLocalAssignments);
        }
        // Expectations for local_draft_updates, sized for 39 columns. Columns with a DEFAULT in
        // the DDL pass it here as SQL literal text, such as "''" or "'0'", the same form the
        // DEFAULT clause uses.
        final HashMap<String, TableInfo.Column> _columnsLocalDraftUpdates = new HashMap<String, TableInfo.Column>(39);
        _columnsLocalDraftUpdates.put("localUuid", new TableInfo.Column("localUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is the SQL literal '' (two quote marks), matching DEFAULT '' on
        // clientSubmissionUuid in the CREATE statement.
        _columnsLocalDraftUpdates.put("clientSubmissionUuid", new TableInfo.Column("clientSubmissionUuid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("userUuid", new TableInfo.Column("userUuid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("appointmentUuid", new TableInfo.Column("appointmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("organisationUuid", new TableInfo.Column("organisationUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("deviceUuid", new TableInfo.Column("deviceUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("assignmentUuid", new TableInfo.Column("assignmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("projectUuid", new TableInfo.Column("projectUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("activityUuid", new TableInfo.Column("activityUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("reportingPeriod", new TableInfo.Column("reportingPeriod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("reportingPeriodUuid", new TableInfo.Column("reportingPeriodUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("workCompleted", new TableInfo.Column("workCompleted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("narrative", new TableInfo.Column("narrative", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("challenges", new TableInfo.Column("challenges", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("beneficiarySummary", new TableInfo.Column("beneficiarySummary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL affinity must match the DDL. contributionValue holds binary floating point, while
        // contributionDecimal beside it is TEXT. Summing REAL values 0.1 and 0.2 in SQL gives
        // 0.30000000000000004, whereas a TEXT value is kept exactly as written.
        _columnsLocalDraftUpdates.put("contributionValue", new TableInfo.Column("contributionValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // '0' is a quoted literal, so with TEXT affinity an omitted contributionDecimal is stored
        // as the one-character string 0, not as an integer.
        _columnsLocalDraftUpdates.put("contributionDecimal", new TableInfo.Column("contributionDecimal", "TEXT", true, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("movementOrContribution", new TableInfo.Column("movementOrContribution", "TEXT", true, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("unitUuid", new TableInfo.Column("unitUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("gpsLatitude", new TableInfo.Column("gpsLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("gpsLongitude", new TableInfo.Column("gpsLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("gpsAccuracy", new TableInfo.Column("gpsAccuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("gpsAltitude", new TableInfo.Column("gpsAltitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("gpsProvider", new TableInfo.Column("gpsProvider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("gpsCapturedAt", new TableInfo.Column("gpsCapturedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("gpsAgeMillisAtValidation", new TableInfo.Column("gpsAgeMillisAtValidation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("gpsConfidence", new TableInfo.Column("gpsConfidence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default 'not_requested' must equal the DDL's DEFAULT for locationState.
        // Renaming it in one place only fails the next validation.
        _columnsLocalDraftUpdates.put("locationState", new TableInfo.Column("locationState", "TEXT", true, 0, "'not_requested'", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("idempotencyKey", new TableInfo.Column("idempotencyKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("draftState", new TableInfo.Column("draftState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("submissionState", new TableInfo.Column("submissionState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // 'editable' is the default localState for rows inserted without that column; the default
        // is checked like any other.
        _columnsLocalDraftUpdates.put("localState", new TableInfo.Column("localState", "TEXT", true, 0, "'editable'", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("serverVersion", new TableInfo.Column("serverVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("deadlineAt", new TableInfo.Column("deadlineAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("remainingContributionDecimal", new TableInfo.Column("remainingContributionDecimal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftUpdates.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lastSavedAt may be stored as '' through its default, while createdAt and updatedAt
        // above, also TEXT NOT NULL, have no default and must always be given.
        _columnsLocalDraftUpdates.put("lastSavedAt", new TableInfo.Column("lastSavedAt", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalDraftUpdates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalDraftUpdates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalDraftUpdates = new TableInfo("local_draft_updates", _columnsLocalDraftUpdates, _foreignKeysLocalDraftUpdates, _indicesLocalDraftUpdates);
        final TableInfo _existingLocalDraftUpdates = TableInfo.read(db, "local_draft_updates");
        if (!_infoLocalDraftUpdates.equals(_existingLocalDraftUpdates)) {
          return new RoomOpenHelper.ValidationResult(false, "local_draft_updates(com.selletix.mobile.core.data.entities.LocalDraftUpdate).\n"
                  + " Expected:\n" + _infoLocalDraftUpdates + "\n"
                  + " Found:\n" + _existingLocalDraftUpdates);
        }
        // Expectations for local_draft_measurements. Every column except minimum and maximum is
        // NOT NULL, and required is INTEGER, so its affinity in the file must stay INTEGER.
        final HashMap<String, TableInfo.Column> _columnsLocalDraftMeasurements = new HashMap<String, TableInfo.Column>(11);
        _columnsLocalDraftMeasurements.put("measurementUuid", new TableInfo.Column("measurementUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftMeasurements.put("draftUuid", new TableInfo.Column("draftUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftMeasurements.put("measurementDefinitionUuid", new TableInfo.Column("measurementDefinitionUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftMeasurements.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftMeasurements.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftMeasurements.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftMeasurements.put("valueType", new TableInfo.Column("valueType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftMeasurements.put("required", new TableInfo.Column("required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftMeasurements.put("minimum", new TableInfo.Column("minimum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftMeasurements.put("maximum", new TableInfo.Column("maximum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDraftMeasurements.put("capturedAt", new TableInfo.Column("capturedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalDraftMeasurements = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalDraftMeasurements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalDraftMeasurements = new TableInfo("local_draft_measurements", _columnsLocalDraftMeasurements, _foreignKeysLocalDraftMeasurements, _indicesLocalDraftMeasurements);
        final TableInfo _existingLocalDraftMeasurements = TableInfo.read(db, "local_draft_measurements");
        if (!_infoLocalDraftMeasurements.equals(_existingLocalDraftMeasurements)) {
          return new RoomOpenHelper.ValidationResult(false, "local_draft_measurements(com.selletix.mobile.core.data.entities.LocalDraftMeasurement).\n"
                  + " Expected:\n" + _infoLocalDraftMeasurements + "\n"
                  + " Found:\n" + _existingLocalDraftMeasurements);
        }
        // Expectations for local_attachments, sized for 36 columns. Twelve of them carry defaults,
        // and each default string here must equal the DDL's text, so changing 'local-v1' in one
        // place and not the other fails the next validation.
        final HashMap<String, TableInfo.Column> _columnsLocalAttachments = new HashMap<String, TableInfo.Column>(36);
        _columnsLocalAttachments.put("localUuid", new TableInfo.Column("localUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("draftUpdateUuid", new TableInfo.Column("draftUpdateUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("localDraftUuid", new TableInfo.Column("localDraftUuid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("userUuid", new TableInfo.Column("userUuid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("appointmentUuid", new TableInfo.Column("appointmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("organisationUuid", new TableInfo.Column("organisationUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("deviceUuid", new TableInfo.Column("deviceUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("projectUuid", new TableInfo.Column("projectUuid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("activityUuid", new TableInfo.Column("activityUuid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("assignmentUuid", new TableInfo.Column("assignmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("evidenceType", new TableInfo.Column("evidenceType", "TEXT", true, 0, "'image'", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("originalFilename", new TableInfo.Column("originalFilename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("safeDisplayName", new TableInfo.Column("safeDisplayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("detectedMime", new TableInfo.Column("detectedMime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("declaredMime", new TableInfo.Column("declaredMime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("originalHash", new TableInfo.Column("originalHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("derivativeHash", new TableInfo.Column("derivativeHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("captureTime", new TableInfo.Column("captureTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("classification", new TableInfo.Column("classification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("classificationLabel", new TableInfo.Column("classificationLabel", "TEXT", true, 0, "'field_evidence'", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("classificationVersion", new TableInfo.Column("classificationVersion", "TEXT", true, 0, "'local-v1'", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("classificationSelectedBy", new TableInfo.Column("classificationSelectedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("classificationSelectedAt", new TableInfo.Column("classificationSelectedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("attestationUuid", new TableInfo.Column("attestationUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("protectedObjectName", new TableInfo.Column("protectedObjectName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("encryptedPath", new TableInfo.Column("encryptedPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("localValidationState", new TableInfo.Column("localValidationState", "TEXT", true, 0, "'valid'", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("uploadState", new TableInfo.Column("uploadState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("transmissionState", new TableInfo.Column("transmissionState", "TEXT", true, 0, "'local_only'", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("serverEvidenceUuid", new TableInfo.Column("serverEvidenceUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("serverReceiptState", new TableInfo.Column("serverReceiptState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("purgeEligible", new TableInfo.Column("purgeEligible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttachments.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalAttachments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalAttachments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalAttachments = new TableInfo("local_attachments", _columnsLocalAttachments, _foreignKeysLocalAttachments, _indicesLocalAttachments);
        final TableInfo _existingLocalAttachments = TableInfo.read(db, "local_attachments");
        if (!_infoLocalAttachments.equals(_existingLocalAttachments)) {
          return new RoomOpenHelper.ValidationResult(false, "local_attachments(com.selletix.mobile.core.data.entities.LocalAttachment).\n"
                  + " Expected:\n" + _infoLocalAttachments + "\n"
                  + " Found:\n" + _existingLocalAttachments);
        }
        // Expectations for local_attestations: ten columns keyed by attestationUuid at position 1,
        // with appointmentUuid, deviceUuid and localIntegrityValue the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsLocalAttestations = new HashMap<String, TableInfo.Column>(10);
        _columnsLocalAttestations.put("attestationUuid", new TableInfo.Column("attestationUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttestations.put("draftUuid", new TableInfo.Column("draftUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttestations.put("declarationIdentifier", new TableInfo.Column("declarationIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttestations.put("declarationTextVersion", new TableInfo.Column("declarationTextVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttestations.put("attestingUserUuid", new TableInfo.Column("attestingUserUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttestations.put("appointmentUuid", new TableInfo.Column("appointmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttestations.put("deviceUuid", new TableInfo.Column("deviceUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttestations.put("acknowledgedAt", new TableInfo.Column("acknowledgedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttestations.put("localSignatureState", new TableInfo.Column("localSignatureState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAttestations.put("localIntegrityValue", new TableInfo.Column("localIntegrityValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalAttestations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalAttestations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalAttestations = new TableInfo("local_attestations", _columnsLocalAttestations, _foreignKeysLocalAttestations, _indicesLocalAttestations);
        final TableInfo _existingLocalAttestations = TableInfo.read(db, "local_attestations");
        if (!_infoLocalAttestations.equals(_existingLocalAttestations)) {
          return new RoomOpenHelper.ValidationResult(false, "local_attestations(com.selletix.mobile.core.data.entities.LocalAttestation).\n"
                  + " Expected:\n" + _infoLocalAttestations + "\n"
                  + " Found:\n" + _existingLocalAttestations);
        }
        // Expectations for local_sync_queue. Its time columns are INTEGER, and because affinity is
        // compared, declaring one of them TEXT in either place would fail the match.
        final HashMap<String, TableInfo.Column> _columnsLocalSyncQueue = new HashMap<String, TableInfo.Column>(17);
        _columnsLocalSyncQueue.put("localUuid", new TableInfo.Column("localUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncQueue.put("operationType", new TableInfo.Column("operationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncQueue.put("entityType", new TableInfo.Column("entityType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncQueue.put("entityUuid", new TableInfo.Column("entityUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncQueue.put("idempotencyKey", new TableInfo.Column("idempotencyKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncQueue.put("dependencyItems", new TableInfo.Column("dependencyItems", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncQueue.put("attemptCount", new TableInfo.Column("attemptCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncQueue.put("nextRetryTime", new TableInfo.Column("nextRetryTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncQueue.put("lastAttemptTime", new TableInfo.Column("lastAttemptTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncQueue.put("lastHttpStatus", new TableInfo.Column("lastHttpStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncQueue.put("lastSafeErrorCode", new TableInfo.Column("lastSafeErrorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncQueue.put("correlationId", new TableInfo.Column("correlationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncQueue.put("serverReceipt", new TableInfo.Column("serverReceipt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncQueue.put("conflictReference", new TableInfo.Column("conflictReference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncQueue.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncQueue.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncQueue.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalSyncQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalSyncQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalSyncQueue = new TableInfo("local_sync_queue", _columnsLocalSyncQueue, _foreignKeysLocalSyncQueue, _indicesLocalSyncQueue);
        final TableInfo _existingLocalSyncQueue = TableInfo.read(db, "local_sync_queue");
        if (!_infoLocalSyncQueue.equals(_existingLocalSyncQueue)) {
          return new RoomOpenHelper.ValidationResult(false, "local_sync_queue(com.selletix.mobile.core.data.entities.LocalSyncQueueItem).\n"
                  + " Expected:\n" + _infoLocalSyncQueue + "\n"
                  + " Found:\n" + _existingLocalSyncQueue);
        }
        // Expectations for local_sync_attempts: five columns, uuid as the key, and only
        // safeErrorCode and httpStatus nullable.
        final HashMap<String, TableInfo.Column> _columnsLocalSyncAttempts = new HashMap<String, TableInfo.Column>(5);
        _columnsLocalSyncAttempts.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncAttempts.put("queueItemUuid", new TableInfo.Column("queueItemUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncAttempts.put("attemptedAt", new TableInfo.Column("attemptedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncAttempts.put("safeErrorCode", new TableInfo.Column("safeErrorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSyncAttempts.put("httpStatus", new TableInfo.Column("httpStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalSyncAttempts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalSyncAttempts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalSyncAttempts = new TableInfo("local_sync_attempts", _columnsLocalSyncAttempts, _foreignKeysLocalSyncAttempts, _indicesLocalSyncAttempts);
        final TableInfo _existingLocalSyncAttempts = TableInfo.read(db, "local_sync_attempts");
        if (!_infoLocalSyncAttempts.equals(_existingLocalSyncAttempts)) {
          return new RoomOpenHelper.ValidationResult(false, "local_sync_attempts(com.selletix.mobile.core.data.entities.LocalSyncAttempt).\n"
                  + " Expected:\n" + _infoLocalSyncAttempts + "\n"
                  + " Found:\n" + _existingLocalSyncAttempts);
        }
        // Expectations for local_conflicts: eight columns keyed by uuid, with serverVersion and
        // localVersion the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsLocalConflicts = new HashMap<String, TableInfo.Column>(8);
        _columnsLocalConflicts.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalConflicts.put("entityType", new TableInfo.Column("entityType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalConflicts.put("entityUuid", new TableInfo.Column("entityUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalConflicts.put("serverVersion", new TableInfo.Column("serverVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalConflicts.put("localVersion", new TableInfo.Column("localVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalConflicts.put("changedFields", new TableInfo.Column("changedFields", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalConflicts.put("recommendedAction", new TableInfo.Column("recommendedAction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalConflicts.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalConflicts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalConflicts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalConflicts = new TableInfo("local_conflicts", _columnsLocalConflicts, _foreignKeysLocalConflicts, _indicesLocalConflicts);
        final TableInfo _existingLocalConflicts = TableInfo.read(db, "local_conflicts");
        if (!_infoLocalConflicts.equals(_existingLocalConflicts)) {
          return new RoomOpenHelper.ValidationResult(false, "local_conflicts(com.selletix.mobile.core.data.entities.LocalConflict).\n"
                  + " Expected:\n" + _infoLocalConflicts + "\n"
                  + " Found:\n" + _existingLocalConflicts);
        }
        // Expectations for local_structured_conflicts. Besides its 17 columns, this table also has
        // one expected index, added below.
        final HashMap<String, TableInfo.Column> _columnsLocalStructuredConflicts = new HashMap<String, TableInfo.Column>(17);
        _columnsLocalStructuredConflicts.put("conflictUuid", new TableInfo.Column("conflictUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStructuredConflicts.put("conflictType", new TableInfo.Column("conflictType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStructuredConflicts.put("submissionUuid", new TableInfo.Column("submissionUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStructuredConflicts.put("draftUuid", new TableInfo.Column("draftUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStructuredConflicts.put("fieldKey", new TableInfo.Column("fieldKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStructuredConflicts.put("localValueSnapshot", new TableInfo.Column("localValueSnapshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStructuredConflicts.put("serverValueSnapshot", new TableInfo.Column("serverValueSnapshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStructuredConflicts.put("localTimestamp", new TableInfo.Column("localTimestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStructuredConflicts.put("serverTimestamp", new TableInfo.Column("serverTimestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStructuredConflicts.put("conflictReason", new TableInfo.Column("conflictReason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStructuredConflicts.put("allowedActions", new TableInfo.Column("allowedActions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStructuredConflicts.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStructuredConflicts.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStructuredConflicts.put("resolvedAt", new TableInfo.Column("resolvedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStructuredConflicts.put("userUuid", new TableInfo.Column("userUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStructuredConflicts.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStructuredConflicts.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalStructuredConflicts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalStructuredConflicts = new HashSet<TableInfo.Index>(1);
        // Expected unique index over submissionUuid, fieldKey and userUuid, each ascending; true
        // is the unique flag. The column order is compared, so an index over the same three
        // columns in another order would not match.
        _indicesLocalStructuredConflicts.add(new TableInfo.Index("index_local_structured_conflicts_submissionUuid_fieldKey_userUuid", true, Arrays.asList("submissionUuid","fieldKey","userUuid"), Arrays.asList("ASC","ASC","ASC")));
        final TableInfo _infoLocalStructuredConflicts = new TableInfo("local_structured_conflicts", _columnsLocalStructuredConflicts, _foreignKeysLocalStructuredConflicts, _indicesLocalStructuredConflicts);
        final TableInfo _existingLocalStructuredConflicts = TableInfo.read(db, "local_structured_conflicts");
        if (!_infoLocalStructuredConflicts.equals(_existingLocalStructuredConflicts)) {
          return new RoomOpenHelper.ValidationResult(false, "local_structured_conflicts(com.selletix.mobile.core.data.entities.LocalStructuredConflict).\n"
                  + " Expected:\n" + _infoLocalStructuredConflicts + "\n"
                  + " Found:\n" + _existingLocalStructuredConflicts);
        }
        // Expectations for local_server_receipts, 20 columns. Six of them carry the "''" default,
        // and each must also have DEFAULT '' in the stored table.
        final HashMap<String, TableInfo.Column> _columnsLocalServerReceipts = new HashMap<String, TableInfo.Column>(20);
        _columnsLocalServerReceipts.put("receiptUuid", new TableInfo.Column("receiptUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("serverSubmissionUuid", new TableInfo.Column("serverSubmissionUuid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("clientSubmissionUuid", new TableInfo.Column("clientSubmissionUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("idempotencyKey", new TableInfo.Column("idempotencyKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("localSubmissionUuid", new TableInfo.Column("localSubmissionUuid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("userUuid", new TableInfo.Column("userUuid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("appointmentUuid", new TableInfo.Column("appointmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("deviceUuid", new TableInfo.Column("deviceUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("assignmentUuid", new TableInfo.Column("assignmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("projectUuid", new TableInfo.Column("projectUuid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("activityUuid", new TableInfo.Column("activityUuid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("evidenceUuids", new TableInfo.Column("evidenceUuids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("evidenceHashes", new TableInfo.Column("evidenceHashes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("serverObjectUuid", new TableInfo.Column("serverObjectUuid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("receivedAt", new TableInfo.Column("receivedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("submissionState", new TableInfo.Column("submissionState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("correlationId", new TableInfo.Column("correlationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("receiptVersion", new TableInfo.Column("receiptVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("integrityToken", new TableInfo.Column("integrityToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalServerReceipts.put("displayMarker", new TableInfo.Column("displayMarker", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalServerReceipts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalServerReceipts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalServerReceipts = new TableInfo("local_server_receipts", _columnsLocalServerReceipts, _foreignKeysLocalServerReceipts, _indicesLocalServerReceipts);
        final TableInfo _existingLocalServerReceipts = TableInfo.read(db, "local_server_receipts");
        if (!_infoLocalServerReceipts.equals(_existingLocalServerReceipts)) {
          return new RoomOpenHelper.ValidationResult(false, "local_server_receipts(com.selletix.mobile.core.data.entities.LocalServerReceipt).\n"
                  + " Expected:\n" + _infoLocalServerReceipts + "\n"
                  + " Found:\n" + _existingLocalServerReceipts);
        }
        // Expectations for local_review_statuses, 25 columns keyed by reviewStatusUuid, plus one
        // unique index.
        final HashMap<String, TableInfo.Column> _columnsLocalReviewStatuses = new HashMap<String, TableInfo.Column>(25);
        _columnsLocalReviewStatuses.put("reviewStatusUuid", new TableInfo.Column("reviewStatusUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("serverSubmissionUuid", new TableInfo.Column("serverSubmissionUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("serverReceiptUuid", new TableInfo.Column("serverReceiptUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("clientSubmissionUuid", new TableInfo.Column("clientSubmissionUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("localSubmissionUuid", new TableInfo.Column("localSubmissionUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("userUuid", new TableInfo.Column("userUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("appointmentUuid", new TableInfo.Column("appointmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("deviceUuid", new TableInfo.Column("deviceUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("assignmentUuid", new TableInfo.Column("assignmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("projectUuid", new TableInfo.Column("projectUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("activityUuid", new TableInfo.Column("activityUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("reviewStatus", new TableInfo.Column("reviewStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("reasonCode", new TableInfo.Column("reasonCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("reviewerComments", new TableInfo.Column("reviewerComments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("serverTimestamp", new TableInfo.Column("serverTimestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("latestReviewVersion", new TableInfo.Column("latestReviewVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("originalContribution", new TableInfo.Column("originalContribution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("originalNarrative", new TableInfo.Column("originalNarrative", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("originalChallenges", new TableInfo.Column("originalChallenges", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("originalMeasurements", new TableInfo.Column("originalMeasurements", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("evidenceUuids", new TableInfo.Column("evidenceUuids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("evidenceHashes", new TableInfo.Column("evidenceHashes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("readOnly", new TableInfo.Column("readOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("canCreateCorrection", new TableInfo.Column("canCreateCorrection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReviewStatuses.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalReviewStatuses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalReviewStatuses = new HashSet<TableInfo.Index>(1);
        // Unique index over serverSubmissionUuid then userUuid, both ascending, matching the
        // CREATE UNIQUE INDEX for this table.
        _indicesLocalReviewStatuses.add(new TableInfo.Index("index_local_review_statuses_serverSubmissionUuid_userUuid", true, Arrays.asList("serverSubmissionUuid","userUuid"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoLocalReviewStatuses = new TableInfo("local_review_statuses", _columnsLocalReviewStatuses, _foreignKeysLocalReviewStatuses, _indicesLocalReviewStatuses);
        final TableInfo _existingLocalReviewStatuses = TableInfo.read(db, "local_review_statuses");
        if (!_infoLocalReviewStatuses.equals(_existingLocalReviewStatuses)) {
          return new RoomOpenHelper.ValidationResult(false, "local_review_statuses(com.selletix.mobile.core.data.entities.LocalReviewStatus).\n"
                  + " Expected:\n" + _infoLocalReviewStatuses + "\n"
                  + " Found:\n" + _existingLocalReviewStatuses);
        }
        // Expectations for local_correction_drafts, 18 columns, of which only the four listed as
        // false are nullable.
        final HashMap<String, TableInfo.Column> _columnsLocalCorrectionDrafts = new HashMap<String, TableInfo.Column>(18);
        _columnsLocalCorrectionDrafts.put("correctionLocalUuid", new TableInfo.Column("correctionLocalUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCorrectionDrafts.put("originalServerSubmissionUuid", new TableInfo.Column("originalServerSubmissionUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCorrectionDrafts.put("originalServerReceiptUuid", new TableInfo.Column("originalServerReceiptUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCorrectionDrafts.put("correctsSubmissionUuid", new TableInfo.Column("correctsSubmissionUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCorrectionDrafts.put("userUuid", new TableInfo.Column("userUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCorrectionDrafts.put("appointmentUuid", new TableInfo.Column("appointmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCorrectionDrafts.put("deviceUuid", new TableInfo.Column("deviceUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCorrectionDrafts.put("assignmentUuid", new TableInfo.Column("assignmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCorrectionDrafts.put("projectUuid", new TableInfo.Column("projectUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCorrectionDrafts.put("activityUuid", new TableInfo.Column("activityUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCorrectionDrafts.put("reportingPeriodUuid", new TableInfo.Column("reportingPeriodUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCorrectionDrafts.put("correctionVersion", new TableInfo.Column("correctionVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCorrectionDrafts.put("correctionState", new TableInfo.Column("correctionState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCorrectionDrafts.put("newDraftUuid", new TableInfo.Column("newDraftUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCorrectionDrafts.put("newClientSubmissionUuid", new TableInfo.Column("newClientSubmissionUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCorrectionDrafts.put("newIdempotencyKey", new TableInfo.Column("newIdempotencyKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCorrectionDrafts.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCorrectionDrafts.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalCorrectionDrafts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalCorrectionDrafts = new HashSet<TableInfo.Index>(1);
        // false marks this index as non-unique. Turning the DDL into CREATE UNIQUE INDEX without
        // flipping this flag would fail validation.
        _indicesLocalCorrectionDrafts.add(new TableInfo.Index("index_local_correction_drafts_originalServerSubmissionUuid_userUuid", false, Arrays.asList("originalServerSubmissionUuid","userUuid"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoLocalCorrectionDrafts = new TableInfo("local_correction_drafts", _columnsLocalCorrectionDrafts, _foreignKeysLocalCorrectionDrafts, _indicesLocalCorrectionDrafts);
        final TableInfo _existingLocalCorrectionDrafts = TableInfo.read(db, "local_correction_drafts");
        if (!_infoLocalCorrectionDrafts.equals(_existingLocalCorrectionDrafts)) {
          return new RoomOpenHelper.ValidationResult(false, "local_correction_drafts(com.selletix.mobile.core.data.entities.LocalCorrectionDraft).\n"
                  + " Expected:\n" + _infoLocalCorrectionDrafts + "\n"
                  + " Found:\n" + _existingLocalCorrectionDrafts);
        }
        // Expectations for local_submission_snapshots, 30 columns, with its two time columns typed
        // INTEGER and two unique indexes.
        final HashMap<String, TableInfo.Column> _columnsLocalSubmissionSnapshots = new HashMap<String, TableInfo.Column>(30);
        _columnsLocalSubmissionSnapshots.put("localSubmissionUuid", new TableInfo.Column("localSubmissionUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("sourceDraftUuid", new TableInfo.Column("sourceDraftUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("clientSubmissionUuid", new TableInfo.Column("clientSubmissionUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("idempotencyKey", new TableInfo.Column("idempotencyKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("userUuid", new TableInfo.Column("userUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("appointmentUuid", new TableInfo.Column("appointmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("organisationUuid", new TableInfo.Column("organisationUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("deviceUuid", new TableInfo.Column("deviceUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("assignmentUuid", new TableInfo.Column("assignmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("projectUuid", new TableInfo.Column("projectUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("activityUuid", new TableInfo.Column("activityUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("reportingPeriodUuid", new TableInfo.Column("reportingPeriodUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("contribution", new TableInfo.Column("contribution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("narrative", new TableInfo.Column("narrative", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("workCompleted", new TableInfo.Column("workCompleted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("challenges", new TableInfo.Column("challenges", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("beneficiarySummary", new TableInfo.Column("beneficiarySummary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("structuredMeasurementSnapshot", new TableInfo.Column("structuredMeasurementSnapshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("locationSnapshot", new TableInfo.Column("locationSnapshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("classificationSnapshot", new TableInfo.Column("classificationSnapshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("attestationSnapshot", new TableInfo.Column("attestationSnapshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("evidenceRequirementSnapshot", new TableInfo.Column("evidenceRequirementSnapshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("attachmentUuidSnapshot", new TableInfo.Column("attachmentUuidSnapshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("attachmentHashSnapshot", new TableInfo.Column("attachmentHashSnapshot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("locallySubmittedAt", new TableInfo.Column("locallySubmittedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("localState", new TableInfo.Column("localState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("queueBatchUuid", new TableInfo.Column("queueBatchUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSubmissionSnapshots.put("supersedesLocalSubmissionUuid", new TableInfo.Column("supersedesLocalSubmissionUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalSubmissionSnapshots = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalSubmissionSnapshots = new HashSet<TableInfo.Index>(2);
        // First expected unique index: sourceDraftUuid then userUuid.
        _indicesLocalSubmissionSnapshots.add(new TableInfo.Index("index_local_submission_snapshots_sourceDraftUuid_userUuid", true, Arrays.asList("sourceDraftUuid","userUuid"), Arrays.asList("ASC","ASC")));
        // Second expected unique index: idempotencyKey then userUuid. Both indexes must exist in
        // the file for the set comparison to pass.
        _indicesLocalSubmissionSnapshots.add(new TableInfo.Index("index_local_submission_snapshots_idempotencyKey_userUuid", true, Arrays.asList("idempotencyKey","userUuid"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoLocalSubmissionSnapshots = new TableInfo("local_submission_snapshots", _columnsLocalSubmissionSnapshots, _foreignKeysLocalSubmissionSnapshots, _indicesLocalSubmissionSnapshots);
        final TableInfo _existingLocalSubmissionSnapshots = TableInfo.read(db, "local_submission_snapshots");
        if (!_infoLocalSubmissionSnapshots.equals(_existingLocalSubmissionSnapshots)) {
          return new RoomOpenHelper.ValidationResult(false, "local_submission_snapshots(com.selletix.mobile.core.data.entities.LocalSubmissionSnapshot).\n"
                  + " Expected:\n" + _infoLocalSubmissionSnapshots + "\n"
                  + " Found:\n" + _existingLocalSubmissionSnapshots);
        }
        // Expectations for local_offline_receipts: 20 columns, attachmentCount and generatedAt as
        // INTEGER, and one unique index.
        final HashMap<String, TableInfo.Column> _columnsLocalOfflineReceipts = new HashMap<String, TableInfo.Column>(20);
        _columnsLocalOfflineReceipts.put("localReceiptUuid", new TableInfo.Column("localReceiptUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("localSubmissionUuid", new TableInfo.Column("localSubmissionUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("sourceDraftUuid", new TableInfo.Column("sourceDraftUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("clientSubmissionUuid", new TableInfo.Column("clientSubmissionUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("idempotencyKey", new TableInfo.Column("idempotencyKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("userUuid", new TableInfo.Column("userUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("appointmentUuid", new TableInfo.Column("appointmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("deviceUuid", new TableInfo.Column("deviceUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("assignmentUuid", new TableInfo.Column("assignmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("projectUuid", new TableInfo.Column("projectUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("activityUuid", new TableInfo.Column("activityUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("attachmentCount", new TableInfo.Column("attachmentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("attachmentUuids", new TableInfo.Column("attachmentUuids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("attachmentHashes", new TableInfo.Column("attachmentHashes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("localSubmissionState", new TableInfo.Column("localSubmissionState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("queueBatchUuid", new TableInfo.Column("queueBatchUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("generatedAt", new TableInfo.Column("generatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("receiptVersion", new TableInfo.Column("receiptVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("deviceGeneratedMarker", new TableInfo.Column("deviceGeneratedMarker", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalOfflineReceipts.put("serverReceiptStatus", new TableInfo.Column("serverReceiptStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalOfflineReceipts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalOfflineReceipts = new HashSet<TableInfo.Index>(1);
        // Unique index on localSubmissionUuid alone, ascending.
        _indicesLocalOfflineReceipts.add(new TableInfo.Index("index_local_offline_receipts_localSubmissionUuid", true, Arrays.asList("localSubmissionUuid"), Arrays.asList("ASC")));
        final TableInfo _infoLocalOfflineReceipts = new TableInfo("local_offline_receipts", _columnsLocalOfflineReceipts, _foreignKeysLocalOfflineReceipts, _indicesLocalOfflineReceipts);
        final TableInfo _existingLocalOfflineReceipts = TableInfo.read(db, "local_offline_receipts");
        if (!_infoLocalOfflineReceipts.equals(_existingLocalOfflineReceipts)) {
          return new RoomOpenHelper.ValidationResult(false, "local_offline_receipts(com.selletix.mobile.core.data.entities.LocalOfflineReceipt).\n"
                  + " Expected:\n" + _infoLocalOfflineReceipts + "\n"
                  + " Found:\n" + _existingLocalOfflineReceipts);
        }
        // Expectations for sync_batches, 14 columns with INTEGER times and two unique indexes.
        final HashMap<String, TableInfo.Column> _columnsSyncBatches = new HashMap<String, TableInfo.Column>(14);
        _columnsSyncBatches.put("batchUuid", new TableInfo.Column("batchUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncBatches.put("localSubmissionUuid", new TableInfo.Column("localSubmissionUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncBatches.put("sourceDraftUuid", new TableInfo.Column("sourceDraftUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncBatches.put("clientSubmissionUuid", new TableInfo.Column("clientSubmissionUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncBatches.put("idempotencyKey", new TableInfo.Column("idempotencyKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncBatches.put("userUuid", new TableInfo.Column("userUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncBatches.put("appointmentUuid", new TableInfo.Column("appointmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncBatches.put("deviceUuid", new TableInfo.Column("deviceUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncBatches.put("assignmentUuid", new TableInfo.Column("assignmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncBatches.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncBatches.put("waitingReason", new TableInfo.Column("waitingReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncBatches.put("lowDataPolicy", new TableInfo.Column("lowDataPolicy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncBatches.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncBatches.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncBatches = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncBatches = new HashSet<TableInfo.Index>(2);
        // Unique single-column index on localSubmissionUuid.
        _indicesSyncBatches.add(new TableInfo.Index("index_sync_batches_localSubmissionUuid", true, Arrays.asList("localSubmissionUuid"), Arrays.asList("ASC")));
        // Unique pair index on idempotencyKey then userUuid.
        _indicesSyncBatches.add(new TableInfo.Index("index_sync_batches_idempotencyKey_userUuid", true, Arrays.asList("idempotencyKey","userUuid"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoSyncBatches = new TableInfo("sync_batches", _columnsSyncBatches, _foreignKeysSyncBatches, _indicesSyncBatches);
        final TableInfo _existingSyncBatches = TableInfo.read(db, "sync_batches");
        if (!_infoSyncBatches.equals(_existingSyncBatches)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_batches(com.selletix.mobile.core.data.entities.SyncBatch).\n"
                  + " Expected:\n" + _infoSyncBatches + "\n"
                  + " Found:\n" + _existingSyncBatches);
        }
        // Expectations for sync_operations, 18 columns including three required INTEGER counters
        // or flags and one unique index.
        final HashMap<String, TableInfo.Column> _columnsSyncOperations = new HashMap<String, TableInfo.Column>(18);
        _columnsSyncOperations.put("operationUuid", new TableInfo.Column("operationUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperations.put("batchUuid", new TableInfo.Column("batchUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperations.put("operationType", new TableInfo.Column("operationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperations.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperations.put("idempotencyKey", new TableInfo.Column("idempotencyKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperations.put("userUuid", new TableInfo.Column("userUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperations.put("appointmentUuid", new TableInfo.Column("appointmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperations.put("deviceUuid", new TableInfo.Column("deviceUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperations.put("assignmentUuid", new TableInfo.Column("assignmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperations.put("requiresConnectivity", new TableInfo.Column("requiresConnectivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperations.put("requiresUnmetered", new TableInfo.Column("requiresUnmetered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperations.put("attemptCount", new TableInfo.Column("attemptCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperations.put("lastAttemptAt", new TableInfo.Column("lastAttemptAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperations.put("nextRetryAt", new TableInfo.Column("nextRetryAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperations.put("safeFailureCode", new TableInfo.Column("safeFailureCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperations.put("correlationId", new TableInfo.Column("correlationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperations.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperations.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncOperations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncOperations = new HashSet<TableInfo.Index>(1);
        // Unique index over batchUuid then operationType, both ascending.
        _indicesSyncOperations.add(new TableInfo.Index("index_sync_operations_batchUuid_operationType", true, Arrays.asList("batchUuid","operationType"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoSyncOperations = new TableInfo("sync_operations", _columnsSyncOperations, _foreignKeysSyncOperations, _indicesSyncOperations);
        final TableInfo _existingSyncOperations = TableInfo.read(db, "sync_operations");
        if (!_infoSyncOperations.equals(_existingSyncOperations)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_operations(com.selletix.mobile.core.data.entities.SyncOperation).\n"
                  + " Expected:\n" + _infoSyncOperations + "\n"
                  + " Found:\n" + _existingSyncOperations);
        }
        // Expectations for sync_operation_dependencies, the only three-column table here, with a
        // two-column primary key.
        final HashMap<String, TableInfo.Column> _columnsSyncOperationDependencies = new HashMap<String, TableInfo.Column>(3);
        _columnsSyncOperationDependencies.put("operationUuid", new TableInfo.Column("operationUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 places dependsOnOperationUuid second in the composite key, after
        // operationUuid at position 1, matching PRIMARY KEY(`operationUuid`,
        // `dependsOnOperationUuid`).
        _columnsSyncOperationDependencies.put("dependsOnOperationUuid", new TableInfo.Column("dependsOnOperationUuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncOperationDependencies.put("batchUuid", new TableInfo.Column("batchUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncOperationDependencies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncOperationDependencies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncOperationDependencies = new TableInfo("sync_operation_dependencies", _columnsSyncOperationDependencies, _foreignKeysSyncOperationDependencies, _indicesSyncOperationDependencies);
        final TableInfo _existingSyncOperationDependencies = TableInfo.read(db, "sync_operation_dependencies");
        if (!_infoSyncOperationDependencies.equals(_existingSyncOperationDependencies)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_operation_dependencies(com.selletix.mobile.core.data.entities.SyncOperationDependency).\n"
                  + " Expected:\n" + _infoSyncOperationDependencies + "\n"
                  + " Found:\n" + _existingSyncOperationDependencies);
        }
        // Expectations for sync_attempts_v2. The table name is compared as written, so the entity
        // named in the message, SyncAttempt, must keep mapping to sync_attempts_v2.
        final HashMap<String, TableInfo.Column> _columnsSyncAttemptsV2 = new HashMap<String, TableInfo.Column>(8);
        _columnsSyncAttemptsV2.put("attemptUuid", new TableInfo.Column("attemptUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncAttemptsV2.put("operationUuid", new TableInfo.Column("operationUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncAttemptsV2.put("batchUuid", new TableInfo.Column("batchUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncAttemptsV2.put("attemptedAt", new TableInfo.Column("attemptedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncAttemptsV2.put("resultState", new TableInfo.Column("resultState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncAttemptsV2.put("safeFailureCode", new TableInfo.Column("safeFailureCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncAttemptsV2.put("httpStatus", new TableInfo.Column("httpStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncAttemptsV2.put("retryAfterMillis", new TableInfo.Column("retryAfterMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncAttemptsV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncAttemptsV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncAttemptsV2 = new TableInfo("sync_attempts_v2", _columnsSyncAttemptsV2, _foreignKeysSyncAttemptsV2, _indicesSyncAttemptsV2);
        final TableInfo _existingSyncAttemptsV2 = TableInfo.read(db, "sync_attempts_v2");
        if (!_infoSyncAttemptsV2.equals(_existingSyncAttemptsV2)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_attempts_v2(com.selletix.mobile.core.data.entities.SyncAttempt).\n"
                  + " Expected:\n" + _infoSyncAttemptsV2 + "\n"
                  + " Found:\n" + _existingSyncAttemptsV2);
        }
        // Expectations for sync_failures: eight columns, only httpStatus nullable.
        final HashMap<String, TableInfo.Column> _columnsSyncFailures = new HashMap<String, TableInfo.Column>(8);
        _columnsSyncFailures.put("failureUuid", new TableInfo.Column("failureUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncFailures.put("operationUuid", new TableInfo.Column("operationUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncFailures.put("batchUuid", new TableInfo.Column("batchUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncFailures.put("classification", new TableInfo.Column("classification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncFailures.put("safeFailureCode", new TableInfo.Column("safeFailureCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncFailures.put("userVisibleReason", new TableInfo.Column("userVisibleReason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncFailures.put("httpStatus", new TableInfo.Column("httpStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncFailures.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncFailures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncFailures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncFailures = new TableInfo("sync_failures", _columnsSyncFailures, _foreignKeysSyncFailures, _indicesSyncFailures);
        final TableInfo _existingSyncFailures = TableInfo.read(db, "sync_failures");
        if (!_infoSyncFailures.equals(_existingSyncFailures)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_failures(com.selletix.mobile.core.data.entities.SyncFailure).\n"
                  + " Expected:\n" + _infoSyncFailures + "\n"
                  + " Found:\n" + _existingSyncFailures);
        }
        // Expectations for sync_constraint_snapshots: eight columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSyncConstraintSnapshots = new HashMap<String, TableInfo.Column>(8);
        _columnsSyncConstraintSnapshots.put("constraintUuid", new TableInfo.Column("constraintUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncConstraintSnapshots.put("operationUuid", new TableInfo.Column("operationUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncConstraintSnapshots.put("batchUuid", new TableInfo.Column("batchUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncConstraintSnapshots.put("connectivityClass", new TableInfo.Column("connectivityClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncConstraintSnapshots.put("deviceStateClass", new TableInfo.Column("deviceStateClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncConstraintSnapshots.put("assignmentStateClass", new TableInfo.Column("assignmentStateClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncConstraintSnapshots.put("lowDataPolicy", new TableInfo.Column("lowDataPolicy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncConstraintSnapshots.put("capturedAt", new TableInfo.Column("capturedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncConstraintSnapshots = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncConstraintSnapshots = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncConstraintSnapshots = new TableInfo("sync_constraint_snapshots", _columnsSyncConstraintSnapshots, _foreignKeysSyncConstraintSnapshots, _indicesSyncConstraintSnapshots);
        final TableInfo _existingSyncConstraintSnapshots = TableInfo.read(db, "sync_constraint_snapshots");
        if (!_infoSyncConstraintSnapshots.equals(_existingSyncConstraintSnapshots)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_constraint_snapshots(com.selletix.mobile.core.data.entities.SyncConstraintSnapshot).\n"
                  + " Expected:\n" + _infoSyncConstraintSnapshots + "\n"
                  + " Found:\n" + _existingSyncConstraintSnapshots);
        }
        // Expectations for sync_diagnostic_events: 14 columns, with operationUuid, operationType,
        // safeFailureCode, lastAttemptAt, nextRetryAt and correlationId nullable.
        final HashMap<String, TableInfo.Column> _columnsSyncDiagnosticEvents = new HashMap<String, TableInfo.Column>(14);
        _columnsSyncDiagnosticEvents.put("eventUuid", new TableInfo.Column("eventUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncDiagnosticEvents.put("queueBatchUuid", new TableInfo.Column("queueBatchUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncDiagnosticEvents.put("operationUuid", new TableInfo.Column("operationUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncDiagnosticEvents.put("operationType", new TableInfo.Column("operationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncDiagnosticEvents.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncDiagnosticEvents.put("attemptCount", new TableInfo.Column("attemptCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncDiagnosticEvents.put("safeFailureCode", new TableInfo.Column("safeFailureCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncDiagnosticEvents.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncDiagnosticEvents.put("lastAttemptAt", new TableInfo.Column("lastAttemptAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncDiagnosticEvents.put("nextRetryAt", new TableInfo.Column("nextRetryAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncDiagnosticEvents.put("connectivityClass", new TableInfo.Column("connectivityClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncDiagnosticEvents.put("deviceStateClass", new TableInfo.Column("deviceStateClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncDiagnosticEvents.put("assignmentStateClass", new TableInfo.Column("assignmentStateClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncDiagnosticEvents.put("correlationId", new TableInfo.Column("correlationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncDiagnosticEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncDiagnosticEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncDiagnosticEvents = new TableInfo("sync_diagnostic_events", _columnsSyncDiagnosticEvents, _foreignKeysSyncDiagnosticEvents, _indicesSyncDiagnosticEvents);
        final TableInfo _existingSyncDiagnosticEvents = TableInfo.read(db, "sync_diagnostic_events");
        if (!_infoSyncDiagnosticEvents.equals(_existingSyncDiagnosticEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_diagnostic_events(com.selletix.mobile.core.data.entities.SyncDiagnosticEvent).\n"
                  + " Expected:\n" + _infoSyncDiagnosticEvents + "\n"
                  + " Found:\n" + _existingSyncDiagnosticEvents);
        }
        // Expectations for deferred_transport_payload_references: 11 columns, with attachmentUuid
        // and attachmentHash the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsDeferredTransportPayloadReferences = new HashMap<String, TableInfo.Column>(11);
        _columnsDeferredTransportPayloadReferences.put("referenceUuid", new TableInfo.Column("referenceUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeferredTransportPayloadReferences.put("batchUuid", new TableInfo.Column("batchUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeferredTransportPayloadReferences.put("operationUuid", new TableInfo.Column("operationUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeferredTransportPayloadReferences.put("localSubmissionUuid", new TableInfo.Column("localSubmissionUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeferredTransportPayloadReferences.put("attachmentUuid", new TableInfo.Column("attachmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeferredTransportPayloadReferences.put("attachmentHash", new TableInfo.Column("attachmentHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeferredTransportPayloadReferences.put("payloadKind", new TableInfo.Column("payloadKind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeferredTransportPayloadReferences.put("requiresUnmetered", new TableInfo.Column("requiresUnmetered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeferredTransportPayloadReferences.put("largeFileThresholdBytes", new TableInfo.Column("largeFileThresholdBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeferredTransportPayloadReferences.put("transportState", new TableInfo.Column("transportState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeferredTransportPayloadReferences.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeferredTransportPayloadReferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeferredTransportPayloadReferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeferredTransportPayloadReferences = new TableInfo("deferred_transport_payload_references", _columnsDeferredTransportPayloadReferences, _foreignKeysDeferredTransportPayloadReferences, _indicesDeferredTransportPayloadReferences);
        final TableInfo _existingDeferredTransportPayloadReferences = TableInfo.read(db, "deferred_transport_payload_references");
        if (!_infoDeferredTransportPayloadReferences.equals(_existingDeferredTransportPayloadReferences)) {
          return new RoomOpenHelper.ValidationResult(false, "deferred_transport_payload_references(com.selletix.mobile.core.data.entities.DeferredTransportPayloadReference).\n"
                  + " Expected:\n" + _infoDeferredTransportPayloadReferences + "\n"
                  + " Found:\n" + _existingDeferredTransportPayloadReferences);
        }
        // Expectations for local_upload_sessions, 31 columns and two unique indexes.
        final HashMap<String, TableInfo.Column> _columnsLocalUploadSessions = new HashMap<String, TableInfo.Column>(31);
        _columnsLocalUploadSessions.put("localUploadSessionUuid", new TableInfo.Column("localUploadSessionUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("uploadUuid", new TableInfo.Column("uploadUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("clientUploadUuid", new TableInfo.Column("clientUploadUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("clientSubmissionUuid", new TableInfo.Column("clientSubmissionUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("clientAttachmentUuid", new TableInfo.Column("clientAttachmentUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("idempotencyKey", new TableInfo.Column("idempotencyKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("userUuid", new TableInfo.Column("userUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("appointmentUuid", new TableInfo.Column("appointmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // true here is the NOT NULL on deviceUuid that sets this table apart from the others with
        // a deviceUuid column.
        _columnsLocalUploadSessions.put("deviceUuid", new TableInfo.Column("deviceUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("assignmentUuid", new TableInfo.Column("assignmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("projectUuid", new TableInfo.Column("projectUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("activityUuid", new TableInfo.Column("activityUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("evidenceType", new TableInfo.Column("evidenceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("classification", new TableInfo.Column("classification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("originalDisplayName", new TableInfo.Column("originalDisplayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("declaredMimeType", new TableInfo.Column("declaredMimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("detectedMimeType", new TableInfo.Column("detectedMimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("expectedFileSize", new TableInfo.Column("expectedFileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("expectedSha256", new TableInfo.Column("expectedSha256", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("configuredChunkSize", new TableInfo.Column("configuredChunkSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("receivedBytes", new TableInfo.Column("receivedBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("nextExpectedOffset", new TableInfo.Column("nextExpectedOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("expiresAt", new TableInfo.Column("expiresAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("serverSha256", new TableInfo.Column("serverSha256", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("transportVerifiedAt", new TableInfo.Column("transportVerifiedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("retryAfterMillis", new TableInfo.Column("retryAfterMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("safeFailureCode", new TableInfo.Column("safeFailureCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("correlationId", new TableInfo.Column("correlationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadSessions.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalUploadSessions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalUploadSessions = new HashSet<TableInfo.Index>(2);
        // Unique pair index on clientAttachmentUuid then userUuid.
        _indicesLocalUploadSessions.add(new TableInfo.Index("index_local_upload_sessions_clientAttachmentUuid_userUuid", true, Arrays.asList("clientAttachmentUuid","userUuid"), Arrays.asList("ASC","ASC")));
        // Unique index on the nullable uploadUuid. The expectation says nothing about NULLs;
        // SQLite's rule that NULLs are distinct in unique indexes applies.
        _indicesLocalUploadSessions.add(new TableInfo.Index("index_local_upload_sessions_uploadUuid", true, Arrays.asList("uploadUuid"), Arrays.asList("ASC")));
        final TableInfo _infoLocalUploadSessions = new TableInfo("local_upload_sessions", _columnsLocalUploadSessions, _foreignKeysLocalUploadSessions, _indicesLocalUploadSessions);
        final TableInfo _existingLocalUploadSessions = TableInfo.read(db, "local_upload_sessions");
        if (!_infoLocalUploadSessions.equals(_existingLocalUploadSessions)) {
          return new RoomOpenHelper.ValidationResult(false, "local_upload_sessions(com.selletix.mobile.core.data.entities.LocalUploadSession).\n"
                  + " Expected:\n" + _infoLocalUploadSessions + "\n"
                  + " Found:\n" + _existingLocalUploadSessions);
        }
        // Expectations for local_upload_chunk_states: eight columns with a two-column primary key.
        final HashMap<String, TableInfo.Column> _columnsLocalUploadChunkStates = new HashMap<String, TableInfo.Column>(8);
        _columnsLocalUploadChunkStates.put("localUploadSessionUuid", new TableInfo.Column("localUploadSessionUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadChunkStates.put("clientAttachmentUuid", new TableInfo.Column("clientAttachmentUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 puts offset second in the composite key after localUploadSessionUuid,
        // matching PRIMARY KEY(`localUploadSessionUuid`, `offset`).
        _columnsLocalUploadChunkStates.put("offset", new TableInfo.Column("offset", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadChunkStates.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadChunkStates.put("sha256", new TableInfo.Column("sha256", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadChunkStates.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadChunkStates.put("acceptedAt", new TableInfo.Column("acceptedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUploadChunkStates.put("duplicateAccepted", new TableInfo.Column("duplicateAccepted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalUploadChunkStates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalUploadChunkStates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalUploadChunkStates = new TableInfo("local_upload_chunk_states", _columnsLocalUploadChunkStates, _foreignKeysLocalUploadChunkStates, _indicesLocalUploadChunkStates);
        final TableInfo _existingLocalUploadChunkStates = TableInfo.read(db, "local_upload_chunk_states");
        if (!_infoLocalUploadChunkStates.equals(_existingLocalUploadChunkStates)) {
          return new RoomOpenHelper.ValidationResult(false, "local_upload_chunk_states(com.selletix.mobile.core.data.entities.LocalUploadChunkState).\n"
                  + " Expected:\n" + _infoLocalUploadChunkStates + "\n"
                  + " Found:\n" + _existingLocalUploadChunkStates);
        }
        // Expectations for transport_attempts: eight columns, with safeFailureCode, httpStatus and
        // retryAfterMillis nullable.
        final HashMap<String, TableInfo.Column> _columnsTransportAttempts = new HashMap<String, TableInfo.Column>(8);
        _columnsTransportAttempts.put("attemptUuid", new TableInfo.Column("attemptUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportAttempts.put("localUploadSessionUuid", new TableInfo.Column("localUploadSessionUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportAttempts.put("operation", new TableInfo.Column("operation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportAttempts.put("resultState", new TableInfo.Column("resultState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportAttempts.put("safeFailureCode", new TableInfo.Column("safeFailureCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportAttempts.put("httpStatus", new TableInfo.Column("httpStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportAttempts.put("retryAfterMillis", new TableInfo.Column("retryAfterMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportAttempts.put("attemptedAt", new TableInfo.Column("attemptedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransportAttempts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransportAttempts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransportAttempts = new TableInfo("transport_attempts", _columnsTransportAttempts, _foreignKeysTransportAttempts, _indicesTransportAttempts);
        final TableInfo _existingTransportAttempts = TableInfo.read(db, "transport_attempts");
        if (!_infoTransportAttempts.equals(_existingTransportAttempts)) {
          return new RoomOpenHelper.ValidationResult(false, "transport_attempts(com.selletix.mobile.core.data.entities.TransportAttempt).\n"
                  + " Expected:\n" + _infoTransportAttempts + "\n"
                  + " Found:\n" + _existingTransportAttempts);
        }
        // Expectations for transport_integrity_results: ten columns, six of them nullable.
        final HashMap<String, TableInfo.Column> _columnsTransportIntegrityResults = new HashMap<String, TableInfo.Column>(10);
        _columnsTransportIntegrityResults.put("resultUuid", new TableInfo.Column("resultUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportIntegrityResults.put("localUploadSessionUuid", new TableInfo.Column("localUploadSessionUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportIntegrityResults.put("checkType", new TableInfo.Column("checkType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportIntegrityResults.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportIntegrityResults.put("expectedSize", new TableInfo.Column("expectedSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportIntegrityResults.put("actualSize", new TableInfo.Column("actualSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportIntegrityResults.put("clientSha256", new TableInfo.Column("clientSha256", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportIntegrityResults.put("serverSha256", new TableInfo.Column("serverSha256", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportIntegrityResults.put("safeFailureCode", new TableInfo.Column("safeFailureCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransportIntegrityResults.put("checkedAt", new TableInfo.Column("checkedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransportIntegrityResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransportIntegrityResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransportIntegrityResults = new TableInfo("transport_integrity_results", _columnsTransportIntegrityResults, _foreignKeysTransportIntegrityResults, _indicesTransportIntegrityResults);
        final TableInfo _existingTransportIntegrityResults = TableInfo.read(db, "transport_integrity_results");
        if (!_infoTransportIntegrityResults.equals(_existingTransportIntegrityResults)) {
          return new RoomOpenHelper.ValidationResult(false, "transport_integrity_results(com.selletix.mobile.core.data.entities.TransportIntegrityResult).\n"
                  + " Expected:\n" + _infoTransportIntegrityResults + "\n"
                  + " Found:\n" + _existingTransportIntegrityResults);
        }
        // Expectations for local_notifications: five columns, with safeBody and acknowledgedAt
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsLocalNotifications = new HashMap<String, TableInfo.Column>(5);
        _columnsLocalNotifications.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalNotifications.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalNotifications.put("safeTitle", new TableInfo.Column("safeTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalNotifications.put("safeBody", new TableInfo.Column("safeBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalNotifications.put("acknowledgedAt", new TableInfo.Column("acknowledgedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalNotifications = new TableInfo("local_notifications", _columnsLocalNotifications, _foreignKeysLocalNotifications, _indicesLocalNotifications);
        final TableInfo _existingLocalNotifications = TableInfo.read(db, "local_notifications");
        if (!_infoLocalNotifications.equals(_existingLocalNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "local_notifications(com.selletix.mobile.core.data.entities.LocalNotification).\n"
                  + " Expected:\n" + _infoLocalNotifications + "\n"
                  + " Found:\n" + _existingLocalNotifications);
        }
        // Expectations for local_diagnostic_events: five columns, only uuid and createdAt
        // required.
        final HashMap<String, TableInfo.Column> _columnsLocalDiagnosticEvents = new HashMap<String, TableInfo.Column>(5);
        _columnsLocalDiagnosticEvents.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDiagnosticEvents.put("endpointName", new TableInfo.Column("endpointName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDiagnosticEvents.put("safeErrorCode", new TableInfo.Column("safeErrorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDiagnosticEvents.put("correlationId", new TableInfo.Column("correlationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDiagnosticEvents.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalDiagnosticEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalDiagnosticEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalDiagnosticEvents = new TableInfo("local_diagnostic_events", _columnsLocalDiagnosticEvents, _foreignKeysLocalDiagnosticEvents, _indicesLocalDiagnosticEvents);
        final TableInfo _existingLocalDiagnosticEvents = TableInfo.read(db, "local_diagnostic_events");
        if (!_infoLocalDiagnosticEvents.equals(_existingLocalDiagnosticEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "local_diagnostic_events(com.selletix.mobile.core.data.entities.LocalDiagnosticEvent).\n"
                  + " Expected:\n" + _infoLocalDiagnosticEvents + "\n"
                  + " Found:\n" + _existingLocalDiagnosticEvents);
        }
        // Expectations for local_user_sessions: eight columns keyed by userUuid.
        final HashMap<String, TableInfo.Column> _columnsLocalUserSessions = new HashMap<String, TableInfo.Column>(8);
        _columnsLocalUserSessions.put("userUuid", new TableInfo.Column("userUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserSessions.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserSessions.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserSessions.put("appointmentUuid", new TableInfo.Column("appointmentUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserSessions.put("authAdapter", new TableInfo.Column("authAdapter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserSessions.put("expiresAt", new TableInfo.Column("expiresAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserSessions.put("refreshedAt", new TableInfo.Column("refreshedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUserSessions.put("logoutState", new TableInfo.Column("logoutState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalUserSessions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalUserSessions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalUserSessions = new TableInfo("local_user_sessions", _columnsLocalUserSessions, _foreignKeysLocalUserSessions, _indicesLocalUserSessions);
        final TableInfo _existingLocalUserSessions = TableInfo.read(db, "local_user_sessions");
        if (!_infoLocalUserSessions.equals(_existingLocalUserSessions)) {
          return new RoomOpenHelper.ValidationResult(false, "local_user_sessions(com.selletix.mobile.core.data.entities.LocalUserSession).\n"
                  + " Expected:\n" + _infoLocalUserSessions + "\n"
                  + " Found:\n" + _existingLocalUserSessions);
        }
        // Expectations for local_projects: 14 columns, with description, custodian, startDate,
        // endDate and the two scope columns nullable.
        final HashMap<String, TableInfo.Column> _columnsLocalProjects = new HashMap<String, TableInfo.Column>(14);
        _columnsLocalProjects.put("canonicalUuid", new TableInfo.Column("canonicalUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalProjects.put("assignmentUuid", new TableInfo.Column("assignmentUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalProjects.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalProjects.put("sourceVersion", new TableInfo.Column("sourceVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalProjects.put("etag", new TableInfo.Column("etag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalProjects.put("organisationScope", new TableInfo.Column("organisationScope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalProjects.put("geographyScope", new TableInfo.Column("geographyScope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalProjects.put("lifecycleStatus", new TableInfo.Column("lifecycleStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalProjects.put("classification", new TableInfo.Column("classification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalProjects.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalProjects.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalProjects.put("custodian", new TableInfo.Column("custodian", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalProjects.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalProjects.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalProjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalProjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalProjects = new TableInfo("local_projects", _columnsLocalProjects, _foreignKeysLocalProjects, _indicesLocalProjects);
        final TableInfo _existingLocalProjects = TableInfo.read(db, "local_projects");
        if (!_infoLocalProjects.equals(_existingLocalProjects)) {
          return new RoomOpenHelper.ValidationResult(false, "local_projects(com.selletix.mobile.core.data.entities.LocalProject).\n"
                  + " Expected:\n" + _infoLocalProjects + "\n"
                  + " Found:\n" + _existingLocalProjects);
        }
        // Expectations for local_activities: ten columns, with reportingPeriod and deadlineAt
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsLocalActivities = new HashMap<String, TableInfo.Column>(10);
        _columnsLocalActivities.put("canonicalUuid", new TableInfo.Column("canonicalUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalActivities.put("projectUuid", new TableInfo.Column("projectUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalActivities.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalActivities.put("sourceVersion", new TableInfo.Column("sourceVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalActivities.put("etag", new TableInfo.Column("etag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalActivities.put("reportingPeriod", new TableInfo.Column("reportingPeriod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalActivities.put("lifecycleStatus", new TableInfo.Column("lifecycleStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalActivities.put("assignmentStatus", new TableInfo.Column("assignmentStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalActivities.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalActivities.put("deadlineAt", new TableInfo.Column("deadlineAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalActivities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalActivities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalActivities = new TableInfo("local_activities", _columnsLocalActivities, _foreignKeysLocalActivities, _indicesLocalActivities);
        final TableInfo _existingLocalActivities = TableInfo.read(db, "local_activities");
        if (!_infoLocalActivities.equals(_existingLocalActivities)) {
          return new RoomOpenHelper.ValidationResult(false, "local_activities(com.selletix.mobile.core.data.entities.LocalActivity).\n"
                  + " Expected:\n" + _infoLocalActivities + "\n"
                  + " Found:\n" + _existingLocalActivities);
        }
        // Expectations for local_evidence_requirements: eight columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLocalEvidenceRequirements = new HashMap<String, TableInfo.Column>(8);
        _columnsLocalEvidenceRequirements.put("canonicalUuid", new TableInfo.Column("canonicalUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEvidenceRequirements.put("activityUuid", new TableInfo.Column("activityUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEvidenceRequirements.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEvidenceRequirements.put("requiredMimeTypes", new TableInfo.Column("requiredMimeTypes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEvidenceRequirements.put("minimumCount", new TableInfo.Column("minimumCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEvidenceRequirements.put("maximumSizeBytes", new TableInfo.Column("maximumSizeBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEvidenceRequirements.put("classification", new TableInfo.Column("classification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalEvidenceRequirements.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalEvidenceRequirements = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalEvidenceRequirements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalEvidenceRequirements = new TableInfo("local_evidence_requirements", _columnsLocalEvidenceRequirements, _foreignKeysLocalEvidenceRequirements, _indicesLocalEvidenceRequirements);
        final TableInfo _existingLocalEvidenceRequirements = TableInfo.read(db, "local_evidence_requirements");
        if (!_infoLocalEvidenceRequirements.equals(_existingLocalEvidenceRequirements)) {
          return new RoomOpenHelper.ValidationResult(false, "local_evidence_requirements(com.selletix.mobile.core.data.entities.LocalEvidenceRequirement).\n"
                  + " Expected:\n" + _infoLocalEvidenceRequirements + "\n"
                  + " Found:\n" + _existingLocalEvidenceRequirements);
        }
        // Expectations for local_issues: nine columns, with only uuid, title and status required.
        final HashMap<String, TableInfo.Column> _columnsLocalIssues = new HashMap<String, TableInfo.Column>(9);
        _columnsLocalIssues.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalIssues.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalIssues.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalIssues.put("issueType", new TableInfo.Column("issueType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalIssues.put("severity", new TableInfo.Column("severity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalIssues.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalIssues.put("organisationUuid", new TableInfo.Column("organisationUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalIssues.put("dueDate", new TableInfo.Column("dueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalIssues.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalIssues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalIssues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalIssues = new TableInfo("local_issues", _columnsLocalIssues, _foreignKeysLocalIssues, _indicesLocalIssues);
        final TableInfo _existingLocalIssues = TableInfo.read(db, "local_issues");
        if (!_infoLocalIssues.equals(_existingLocalIssues)) {
          return new RoomOpenHelper.ValidationResult(false, "local_issues(com.selletix.mobile.core.data.entities.LocalIssue).\n"
                  + " Expected:\n" + _infoLocalIssues + "\n"
                  + " Found:\n" + _existingLocalIssues);
        }
        // Expectations for local_reference_data, the last table checked: six columns, with only
        // etag nullable.
        final HashMap<String, TableInfo.Column> _columnsLocalReferenceData = new HashMap<String, TableInfo.Column>(6);
        _columnsLocalReferenceData.put("canonicalUuid", new TableInfo.Column("canonicalUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReferenceData.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReferenceData.put("payloadJson", new TableInfo.Column("payloadJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReferenceData.put("sourceVersion", new TableInfo.Column("sourceVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReferenceData.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalReferenceData.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalReferenceData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalReferenceData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalReferenceData = new TableInfo("local_reference_data", _columnsLocalReferenceData, _foreignKeysLocalReferenceData, _indicesLocalReferenceData);
        final TableInfo _existingLocalReferenceData = TableInfo.read(db, "local_reference_data");
        if (!_infoLocalReferenceData.equals(_existingLocalReferenceData)) {
          return new RoomOpenHelper.ValidationResult(false, "local_reference_data(com.selletix.mobile.core.data.entities.LocalReferenceData).\n"
                  + " Expected:\n" + _infoLocalReferenceData + "\n"
                  + " Found:\n" + _existingLocalReferenceData);
        }
        // Reached only when all 35 comparisons matched; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4f267895198d9e4b744e5c90907a9f93", "569b962ee3a49dda174435cb5195ad51");
    // Configuration for the underlying helper. The context and file name come from the Room
    // configuration, and the RoomOpenHelper built above becomes the callback that receives the
    // helper's lifecycle events. A null name gives an in-memory database with no file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied in the configuration decides which SQLite implementation opens the
    // file. The helper it returns is passed back to RoomDatabase as is.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }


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
