/*
 * Exercises sign-in through the running application's container. A correct password yields a
 * session, and the refresh that follows fills the local store with the user's two projects. A
 * wrong password fails with HTTP 401 and leaves no session behind. Before either test runs, the
 * class setup installs the key store hook and calls MobileApiStandIn.shared().
 */
package com.selletix.mobile.core.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selletix.mobile.app.SelletixApplication;
import com.selletix.mobile.core.data.AppContainer;
import com.selletix.mobile.core.field.FieldOverview;
import com.selletix.stubs.keystore.AndroidKeyStoreStandIn;
import com.selletix.stubs.server.MobileApiStandIn;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class AuthRepositoryTest {
  @BeforeClass
  public static void startServer() throws Exception {
    AndroidKeyStoreStandIn.install();
    MobileApiStandIn.shared();
  }

  private static AppContainer container() {
    return ((SelletixApplication) RuntimeEnvironment.getApplication()).getContainer();
  }

  @Test
  public void signInThenRefreshBringsTheAssignedProjectsIntoTheLocalStore() throws Exception {
    AppContainer container = container();
    LoginResult login = container.authRepository.loginAsync("tariro@selletix.test", "FieldWork#2026").get(10, TimeUnit.SECONDS);
    assertTrue(login.getSuccess());
    assertTrue(container.authRepository.hasSession());

    // The refresh is given the server device id, which is read from the auth repository only after
    // the login has completed. The overview it returns carries both the session's display name and
    // the assigned projects.
    FieldOverview overview = container.fieldRepository
        .refreshFromServerAsync(container.authRepository.serverDeviceUuid()).get(10, TimeUnit.SECONDS);

    assertEquals("Tariro Moyo", overview.session.displayName);
    assertEquals(2, overview.projects.size());
    assertEquals("Welcome back", container.authRepository.validateSessionAsync().get(10, TimeUnit.SECONDS).getMessage());
  }

  @Test
  public void aWrongPasswordIsRefusedWithA401AndStoresNoToken() throws Exception {
    AppContainer container = container();
    try {
      container.authRepository.loginAsync("tariro@selletix.test", "not-the-password").get(10, TimeUnit.SECONDS);
      fail("login succeeded");
    } catch (ExecutionException refused) {
      assertEquals(401, ((HttpException) refused.getCause()).code());
    }
    assertTrue(!container.authRepository.hasSession());
  }
}
