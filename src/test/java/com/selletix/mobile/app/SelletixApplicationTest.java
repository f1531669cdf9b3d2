/*
 * Checks that starting the application under Robolectric builds its container and enqueues each of
 * three named unique works exactly once. The key store hook is installed once for the class, and
 * the test reads the running application instead of creating one.
 */
package com.selletix.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.selletix.stubs.keystore.AndroidKeyStoreStandIn;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelletixApplicationTest {
  @BeforeClass
  public static void deviceKeyStore() {
    AndroidKeyStoreStandIn.install();
  }

  @Test
  public void startBuildsTheContainerAndEnqueuesQueueRecoverySyncAndTransport() throws Exception {
    SelletixApplication app = (SelletixApplication) RuntimeEnvironment.getApplication();
    assertNotNull(app.getContainer());

    // The work name is the assertion message, so a failure names which of the three unique works
    // was missing or enqueued more than once.
    for (String work : new String[] {"selletix-p3-2-queue-recovery", "selletix-durable-sync", "selletix-p3-3-evidence-transport"}) {
      List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(work).get();
      assertEquals(work, 1, infos.size());
    }
  }
}
