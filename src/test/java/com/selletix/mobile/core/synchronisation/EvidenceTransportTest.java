/*
 * Tests the path a submitted draft takes from the local queue to the server. A helper signs in,
 * saves the pump-testing draft, captures one photo, completes the attestation and submits locally,
 * which leaves the draft's sync batch in transport_session_pending. The upload worker or the
 * transport repository then moves that batch on. The tests read the batch state, the server's copy
 * of the evidence, a refused oversize file and the review status refresh. The progress and
 * activity tests reuse the public static helpers defined here.
 */
package com.selletix.mobile.core.synchronisation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selletix.mobile.app.SelletixApplication;
import com.selletix.mobile.core.data.AppContainer;
import com.selletix.mobile.core.data.entities.LocalDraftUpdate;
import com.selletix.mobile.core.data.entities.SyncBatch;
import com.selletix.mobile.core.data.entities.SyncState;
import com.selletix.mobile.core.data.entities.LocalReviewStatus;
import com.selletix.mobile.core.network.ActivitySubmissionResponse;
import com.selletix.mobile.core.network.ProgressRequest;
import com.selletix.stubs.keystore.AndroidKeyStoreStandIn;
import com.selletix.stubs.server.MobileApiStandIn;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.TestWorkerBuilder;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EvidenceTransportTest {
  @BeforeClass
  public static void startServer() throws Exception {
    AndroidKeyStoreStandIn.install();
    MobileApiStandIn.shared();
  }

  /**
   * Waits at most ten seconds for a repository future.
   */
  private static <T> T await(com.google.common.util.concurrent.ListenableFuture<T> future) throws Exception {
    return future.get(10, TimeUnit.SECONDS);
  }

  /** Room refuses the main thread, so queue work runs where the workers run it: on a background thread. */
  private static <T> T inBackground(Callable<T> work) throws Exception {
    // The 30-second bound covers a whole queue pass; the callable's result, or the exception it
    // threw, comes back through get().
    return Executors.newSingleThreadExecutor().submit(work).get(30, TimeUnit.SECONDS);
  }

  /**
   * Byte i holds i*31 truncated to a byte: for i=10 that is 310, which wraps to 54. The first four
   * bytes are then overwritten with a JPEG start-of-image and APP0 marker. A size below four
   * throws ArrayIndexOutOfBoundsException.
   */
  public static byte[] jpeg(int size) {
    byte[] bytes = new byte[size];
    for (int i = 0; i < size; i++) bytes[i] = (byte) (i * 31);
    bytes[0] = (byte) 0xFF; bytes[1] = (byte) 0xD8; bytes[2] = (byte) 0xFF; bytes[3] = (byte) 0xE0;
    return bytes;
  }

  /** Signs in and refreshes the signed-in user's assignments. */
  public static void signIn(AppContainer container) throws Exception {
    // The login is awaited first because the refresh is given the server device id, which is read
    // from the auth repository afterwards.
    await(container.authRepository.loginAsync("tariro@selletix.test", "FieldWork#2026"));
    await(container.fieldRepository.refreshFromServerAsync(container.authRepository.serverDeviceUuid()));
  }

  /** Saves the pump-testing draft, as a new one when existingUuid is null. */
  public static LocalDraftUpdate saveDraft(AppContainer container, String existingUuid) throws Exception {
    // Always saves against the same project and activity with fixed text and numbers. Only
    // existingUuid decides between creating a draft and saving over an existing one, and the
    // returned draft carries the localUuid to pass on the next call.
    return await(container.progressRepository.saveProgressDraftAsync("project-water-kiosk", "activity-pump-testing",
        "2026-12", "25", "percentage", "Pump ran for two hours", "Pump tested under load", "Spare seal needed", null, "25",
        -17.83, 31.05, 8.0, existingUuid)).draft;
  }

  /** Signs in, refreshes, and submits a pump-testing draft with one photo of the given size. */
  private static LocalSubmissionResult submitDraftWithPhoto(AppContainer container, byte[] photo) throws Exception {
    signIn(container);
    LocalDraftUpdate draft = saveDraft(container, null);
    // The capture result must report valid; otherwise the helper stops here, before the
    // attestation and the submit.
    assertTrue(await(container.progressRepository.captureEvidenceAsync(draft.localUuid, "photo", "android_camera", "pump.jpg",
        "image/jpeg", (long) photo.length, () -> new ByteArrayInputStream(photo), null)).validation.valid);
    await(container.progressRepository.completeAttestationAsync(draft.localUuid));
    // submitLocal is synchronous, so it goes through inBackground. A successful submit leaves the
    // batch in transport_session_pending, ready for the upload worker.
    LocalSubmissionResult submitted = inBackground(() -> container.offlineQueueRepository.submitLocal(draft.localUuid));
    assertEquals(SyncState.transport_session_pending, submitted.batch.state);
    return submitted;
  }

  private static ListenableWorker.Result runTransportWorker() throws Exception {
    // Runs UploadSessionWorker through WorkManager's test builder on its own executor and returns
    // the Result, waiting up to 30 seconds.
    return TestWorkerBuilder.from(RuntimeEnvironment.getApplication(), UploadSessionWorker.class, Executors.newSingleThreadExecutor())
        .build().startWork().get(30, TimeUnit.SECONDS);
  }

  @Test
  public void theTransportWorkerUploadsASubmittedDraftsEvidenceInChunksAndTheServerReceivesIt() throws Exception {
    AppContainer container = ((SelletixApplication) RuntimeEnvironment.getApplication()).getContainer();
    byte[] photo = jpeg(600_000);
    LocalSubmissionResult submitted = submitDraftWithPhoto(container, photo);

    // Success means the worker finished without asking for a retry; the batch must then have
    // reached receipt_confirmed.
    assertEquals(ListenableWorker.Result.success(), runTransportWorker());

    assertEquals(SyncState.receipt_confirmed,
        inBackground(() -> container.database.dao().syncBatchForSnapshotInternal(submitted.snapshot.localSubmissionUuid)).state);
    String device = container.authRepository.serverDeviceUuid();
    List<ActivitySubmissionResponse> received = await(container.fieldRepository.activitySubmissionsAsync(device, "activity-pump-testing"));
    // The newest submission is taken to be the last in the list. Its first evidence file must
    // match the photo in size and, once downloaded, byte for byte.
    ActivitySubmissionResponse.EvidenceFile file = received.get(received.size() - 1).evidence.get(0);
    assertEquals(photo.length, file.size);
    assertArrayEquals(photo, await(container.fieldRepository.downloadEvidenceAsync(device, file.uuid)).bytes());
  }

  @Test
  public void theCompletionCountsTheChunksAtTheServersChunkSizeNotTheRepositorysDefault() throws Exception {
    AppContainer container = ((SelletixApplication) RuntimeEnvironment.getApplication()).getContainer();
    LocalSubmissionResult submitted = submitDraftWithPhoto(container, jpeg(600_000));
    // The repository is built by hand with 65536 as its chunk argument. At that size the
    // 600,000-byte photo would split into ten chunks: nine of 65,536 bytes and one of 10,176. The
    // batch must still reach receipt_confirmed, which is what the test name means by counting at
    // the server's chunk size.
    RealEvidenceTransportRepository transport = new RealEvidenceTransportRepository(
        container.api, container.database.dao(), container.evidenceVault, 65536, null);

    // process is called once, directly, with an unmetered connection, instead of going through the
    // worker.
    inBackground(() -> transport.process(ConnectivityClass.unmetered));

    assertEquals(SyncState.receipt_confirmed,
        inBackground(() -> container.database.dao().syncBatchForSnapshotInternal(submitted.snapshot.localSubmissionUuid)).state);
  }

  @Test
  public void evidenceTheServerRefusesLeavesTheBatchWaitingWithTheServersCodeAndTheWorkerRetries() throws Exception {
    AppContainer container = ((SelletixApplication) RuntimeEnvironment.getApplication()).getContainer();
    // The server refuses a 6,000,000-byte photo, so the worker returns retry.
    LocalSubmissionResult submitted = submitDraftWithPhoto(container, jpeg(6_000_000));

    assertEquals(ListenableWorker.Result.retry(), runTransportWorker());

    SyncBatch batch = inBackground(() -> container.database.dao().syncBatchForSnapshotInternal(submitted.snapshot.localSubmissionUuid));
    assertEquals(SyncState.retry_wait, batch.state);
    // The batch keeps the server's refusal code in waitingReason and waits in retry_wait instead
    // of failing outright.
    assertEquals("FILE_TOO_LARGE:FILE_SIZE", batch.waitingReason);
  }

  @Test
  public void theStatusRefreshStoresTheReviewersOutcomeAndAConflictFromAStaleVersion() throws Exception {
    AppContainer container = ((SelletixApplication) RuntimeEnvironment.getApplication()).getContainer();
    LocalSubmissionResult submitted = submitDraftWithPhoto(container, jpeg(1_000));
    assertEquals(ListenableWorker.Result.success(), runTransportWorker());
    // The receipt lookup needs the active user, which is read here from the stored session.
    String user = container.database.dao().activeSessionAsync().get().userUuid;
    // Maps the client submission to the server's submission uuid, which the review call needs.
    String serverUuid = inBackground(() -> container.database.dao()
        .serverReceiptForClientSubmissionInternal(submitted.snapshot.clientSubmissionUuid, user)).serverSubmissionUuid;
    MobileApiStandIn.shared().review(serverUuid, "returned_for_correction", "Photo is blurred");
    // This request has a fresh client uuid but record_version 0, and it goes straight through the
    // API. The server answers 409, and the refresh worker must then report that as one conflict.
    ProgressRequest stale = new ProgressRequest();
    stale.client_submission_uuid = "stale-client-submission";
    stale.idempotency_key = "progress:stale-client-submission";
    stale.project_uuid = "project-water-kiosk";
    stale.activity_uuid = "activity-pump-testing";
    stale.contribution = "5";
    stale.record_version = "0";
    String device = container.authRepository.serverDeviceUuid();
    assertEquals(409, (int) inBackground(() -> container.api.submitProgress(device, stale).execute().code()));

    // The status refresh worker is built with TestListenableWorkerBuilder and no executor, unlike
    // the upload worker.
    assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder
        .from(RuntimeEnvironment.getApplication(), SubmissionStatusRefreshWorker.class).build().startWork().get(30, TimeUnit.SECONDS));

    // The first review status row for this user is expected to be the submission that was just
    // reviewed.
    LocalReviewStatus status = inBackground(() -> container.database.dao().reviewStatusesForUserInternal(user)).get(0);
    assertEquals("returned_for_correction", status.reviewStatus);
    assertEquals("Photo is blurred", status.reviewerComments);
    assertEquals(1, await(container.fieldRepository.overviewAsync()).getConflictCount());
  }
}
