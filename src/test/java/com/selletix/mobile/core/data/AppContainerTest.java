/*
 * Builds an AppContainer directly on the Robolectric application and checks that its database DAO
 * saves one LocalProject and reads it back unchanged.
 */
package com.selletix.mobile.core.data;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.selletix.mobile.core.data.entities.LocalProject;
import com.selletix.stubs.keystore.AndroidKeyStoreStandIn;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppContainerTest {
  @Test
  public void containerOpensTheDatabaseAndADaoRoundTripsARow() throws Exception {
    AndroidKeyStoreStandIn.install();
    AppContainer container = new AppContainer(RuntimeEnvironment.getApplication());
    LocalProject project = new LocalProject("p-1", "a-1", "Borehole", "1", "e1", null, null,
        "active", "internal", "2026-01-01", "Water", "Ward 4", "2026-01-01", "2026-06-30");

    // Both DAO calls return futures, and get() blocks until each finishes, so the read starts only
    // after the save has completed.
    container.database.dao().saveProjectsAsync(Collections.singletonList(project)).get();
    List<LocalProject> projects = container.database.dao().projectsAsync().get();

    assertEquals(Collections.singletonList(project), projects);
    // The custodian check pins the twelfth constructor argument to the custodian field; the list
    // equality above depends on LocalProject's own equals.
    assertEquals("Ward 4", projects.get(0).custodian);
  }
}
