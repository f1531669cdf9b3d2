/*
 * Tests the progress repository against a signed-in container. Every test starts from a fresh
 * pump-testing draft, which the @Before step saves using EvidenceTransportTest's shared helpers.
 * The tests cover saving a draft a second time, refusing to mark it ready once the session is
 * gone, and the rules that gate the Validate evidence action. Every future is awaited with a
 * ten-second bound.
 */
package com.selletix.mobile.core.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selletix.mobile.app.SelletixApplication;
import com.selletix.mobile.core.data.AppContainer;
import com.selletix.mobile.core.data.MobileDao;
import com.selletix.mobile.core.data.entities.LocalDraftUpdate;
import com.selletix.mobile.core.evidence.EvidenceAction;
import com.selletix.mobile.core.evidence.EvidenceActionAvailability;
import com.selletix.mobile.core.evidence.EvidenceActionAvailabilityPolicy;
import com.selletix.mobile.core.evidence.EvidenceDisabledReason;
import com.selletix.mobile.core.synchronisation.EvidenceTransportTest;
import com.selletix.stubs.keystore.AndroidKeyStoreStandIn;
import com.selletix.stubs.server.MobileApiStandIn;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayInputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressRepositoryTest {
  private AppContainer container;
  private MobileDao dao;
  private LocalDraftUpdate draft;

  @BeforeClass
  public static void startServer() throws Exception {
    AndroidKeyStoreStandIn.install();
    MobileApiStandIn.shared();
  }

  /**
   * Blocks for at most ten seconds; a slower future fails the test with a TimeoutException instead
   * of hanging it.
   */
  private static <T> T await(ListenableFuture<T> future) throws Exception {
    return future.get(10, TimeUnit.SECONDS);
  }

  /** Signs in, refreshes and saves a pump-testing draft. */
  @Before
  public void saveDraft() throws Exception {
    container = ((SelletixApplication) RuntimeEnvironment.getApplication()).getContainer();
    dao = container.database.dao();
    EvidenceTransportTest.signIn(container);
    draft = EvidenceTransportTest.saveDraft(container, null);
  }

  @Test
  public void savingADraftAgainUpdatesItsOneMeasurement() throws Exception {
    // Passing the existing localUuid turns this into an update of the same draft, so its
    // measurement is replaced and no second one is added.
    EvidenceTransportTest.saveDraft(container, draft.localUuid);

    assertEquals(1, await(dao.measurementsForDraftAsync(draft.localUuid)).size());
  }

  @Test
  public void markingADraftReadyAfterLogoutFailsAndLeavesTheStoredDraftAsItWas() throws Exception {
    // Both the auth repository and the field repository are logged out before the call, so the
    // repository finds no local user session.
    container.authRepository.logout();
    await(container.fieldRepository.logoutAsync());

    try {
      await(container.progressRepository.markReadyForReviewAsync(draft));
      throw new AssertionError("marked ready without a session");
    } catch (ExecutionException expected) {
      assertEquals("No active local user session.", expected.getCause().getMessage());
    }
    assertEquals("editable", await(dao.draftAsync(draft.localUuid)).draftState);
  }

  @Test
  public void evidenceValidationWaitsForTheAttestationAndTheClassification() throws Exception {
    byte[] photo = EvidenceTransportTest.jpeg(1_000);
    assertTrue(await(container.progressRepository.captureEvidenceAsync(draft.localUuid, "image", "android_camera", "pump.jpg",
        "image/jpeg", (long) photo.length, () -> new ByteArrayInputStream(photo), null)).validation.valid);

    assertEquals(EvidenceDisabledReason.ATTESTATION_REQUIRED, validate(null, "field_evidence").reason);
    // A classification made only of a space counts as missing, not as a value.
    assertEquals(EvidenceDisabledReason.CLASSIFICATION_REQUIRED, validate("local_acknowledged", " ").reason);
    assertTrue(validate("local_acknowledged", "field_evidence").enabled);
  }

  /**
   * Evaluates the availability policy on the stored draft, its activity's evidence requirements
   * and its attachments, varying only the attestation and the classification, and returns the
   * entry for the Validate action.
   */
  private EvidenceActionAvailability validate(String attestation, String classification) throws Exception {
    return EvidenceActionAvailabilityPolicy.evaluate(draft, await(dao.evidenceRequirementsForActivityAsync(draft.activityUuid)),
        await(dao.attachmentsForDraftAsync(draft.localUuid, draft.userUuid)), null, attestation, classification, false, false)
        .actions.get(EvidenceAction.Validate);
  }
}
