/*
 * Signs a user in against the remote API, keeps the returned token and server device uuid in the
 * secure token store, and records the session and device in the local database. loginAsync sends
 * the credentials with a description of this handset, and persistLogin chains the database writes
 * so the returned future completes only after they finish. validateSessionAsync checks a stored
 * token with the server and compares the server's user with the local active session, clearing
 * both stores on rejection. Every chained step runs on the direct executor, so it runs on
 * whichever thread completed the step before it.
 */
package com.selletix.mobile.core.authentication;

import android.os.Build;

import com.selletix.mobile.core.data.MobileDao;
import com.selletix.mobile.core.data.RepositoryFutures;
import com.selletix.mobile.core.data.entities.LocalDevice;
import com.selletix.mobile.core.data.entities.LocalUserSession;
import com.selletix.mobile.core.network.ApiEnvelope;
import com.selletix.mobile.core.network.ChangePasswordRequest;
import com.selletix.mobile.core.network.LoginDeviceRequest;
import com.selletix.mobile.core.network.LoginRequest;
import com.selletix.mobile.core.network.LoginResponse;
import com.selletix.mobile.core.network.MobileApi;
import com.selletix.mobile.core.network.SessionResponse;
import com.selletix.mobile.core.network.UserResponse;
import com.selletix.mobile.core.security.SecureTokenStore;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import retrofit2.HttpException;

public final class AuthRepository {
  /**
   * Sent as the app version in the login device payload and also stored on the LocalDevice row.
   */
  private static final String APP_VERSION = "2.1.0";
  private final MobileApi api;
  private final SecureTokenStore tokenStore;
  private final MobileDao dao;

  public AuthRepository(
      MobileApi api,
      SecureTokenStore tokenStore,
      MobileDao dao) {
    this.api = api;
    this.tokenStore = tokenStore;
    this.dao = dao;
  }

  public ListenableFuture<LoginResult> loginAsync(String email, String password) {
    // Read once, so the request and the stored LocalDevice carry the same client id.
    String clientDeviceId = tokenStore.clientDeviceId();
    LoginDeviceRequest device = new LoginDeviceRequest(
        clientDeviceId,
        Build.MANUFACTURER,
        Build.MODEL,
        Build.VERSION.RELEASE,
        APP_VERSION
    );
    LoginRequest request = new LoginRequest(email, password, device);

    // A non-2xx reply or an empty body fails the future inside awaitBody, so persistLogin runs
    // only when a body arrived.
    return Futures.transformAsync(
        RepositoryFutures.awaitBody(api.login(request)),
        response -> persistLogin(response, email, clientDeviceId),
        MoreExecutors.directExecutor());
  }

  private ListenableFuture<LoginResult> persistLogin(
      ApiEnvelope<LoginResponse> response,
      String email,
      String clientDeviceId) {
    LoginResponse body = response.data;
    // Missing data or a missing token gives an unsuccessful LoginResult instead of an exception,
    // and nothing is stored.
    if (body == null) {
      return Futures.immediateFuture(new LoginResult(false, "Empty authentication response"));
    }
    if (body.access_token == null) {
      return Futures.immediateFuture(new LoginResult(false, "No access token returned"));
    }

    // The token is saved before the database writes, so it stays stored even if a later save fails
    // the returned future.
    tokenStore.saveAccessToken(body.access_token);
    // Without a device uuid, the server device uuid already in the token store is left untouched.
    if (body.device != null && body.device.uuid != null) {
      tokenStore.saveServerDeviceUuid(body.device.uuid);
    }

    // Starts as an already completed future, so the device step below can chain onto it whether or
    // not a session is saved.
    ListenableFuture<Void> saves = Futures.immediateVoidFuture();
    UserResponse user = body.user;
    if (user != null) {
      // Falls back from the name to the server's email and then to the email typed at sign-in; for
      // example, a null name with a server email present gives that email.
      String displayName = user.name != null
          ? user.name
          : user.email != null ? user.email : email;
      LocalUserSession session = new LocalUserSession(
          user.uuid,
          displayName,
          user.email != null ? user.email : email,
          body.appointment == null ? null : body.appointment.uuid,
          "laravel_sanctum",
          body.expires_at,
          response.meta == null ? null : response.meta.server_time,
          "active");
      saves = dao.saveSessionAsync(session);
    }

    if (body.device != null) {
      LocalDevice localDevice = new LocalDevice(
          body.device.uuid,
          body.device.status,
          body.device.revocation_state == null ? "not_revoked" : body.device.revocation_state,
          clientDeviceId,
          APP_VERSION,
          body.device.last_seen_at,
          response.meta == null ? null : response.meta.server_time);
      // Chaining makes the device write start only after the session write succeeds; a failed
      // session save skips it and fails the result.
      saves = Futures.transformAsync(
          saves,
          ignored -> dao.saveDeviceAsync(localDevice),
          MoreExecutors.directExecutor());
    }

    return Futures.transform(
        saves,
        ignored -> new LoginResult(true, "Authenticated with local Laravel API"),
        MoreExecutors.directExecutor());
  }

  public boolean hasSession() {
    return tokenStore.hasAccessToken();
  }

  public ListenableFuture<LoginResult> validateSessionAsync() {
    if (!tokenStore.hasAccessToken()) {
      return Futures.immediateFuture(new LoginResult(false, "Sign in to continue"));
    }

    // Uses the locally generated client id when no server uuid is stored or the stored one is
    // empty or only whitespace.
    String deviceUuid = tokenStore.serverDeviceUuid();
    if (deviceUuid == null || deviceUuid.isBlank()) {
      deviceUuid = tokenStore.clientDeviceId();
    }

    ListenableFuture<LoginResult> validation = Futures.transformAsync(
        RepositoryFutures.awaitBody(api.session(deviceUuid)),
        response -> {
          SessionResponse body = response.data;
          // A reply with no user uuid counts as a rejection and clears the session.
          if (body == null || body.user == null || body.user.uuid == null) {
            return invalidateSession("Your session is no longer valid. Please sign in again.");
          }
          return Futures.transformAsync(
              dao.activeSessionAsync(),
              session -> {
                // No active local session, or one for a different user, also clears the session,
                // so this device cannot carry on as another account.
                if (session == null || !body.user.uuid.equals(session.userUuid)) {
                  return invalidateSession("This session belongs to a different account. Please sign in again.");
                }
                return Futures.immediateFuture(new LoginResult(true, "Welcome back"));
              },
              MoreExecutors.directExecutor());
        },
        MoreExecutors.directExecutor());

    // Rejected sessions are cleared; any other failure keeps the stored session for offline use.
    return Futures.catchingAsync(
        validation,
        Throwable.class,
        error -> {
          // Unwraps causes so that an HttpException nested inside other exceptions still decides
          // the outcome; the loop stops at the first HttpException or at the innermost cause.
          Throwable actual = error;
          while (actual.getCause() != null && !(actual instanceof HttpException)) {
            actual = actual.getCause();
          }
          if (actual instanceof HttpException) {
            int status = ((HttpException) actual).code();
            if (status == 401) {
              return invalidateSession("Your session expired. Please sign in again.");
            }
            if (status == 403 || status == 404) {
              return invalidateSession("This device session is no longer authorised. Please sign in again.");
            }
            if (status == 409) {
              return invalidateSession("This device must be authorised before you can continue.");
            }
          }
          // This branch also covers server errors such as 500 and the IOException that awaitBody
          // raises for an empty 2xx body.
          return Futures.immediateFuture(new LoginResult(true, "Offline session restored"));
        },
        MoreExecutors.directExecutor());
  }

  /**
   * Clears the token store at once, then completes with an unsuccessful result carrying message
   * only after the database logout finishes.
   */
  private ListenableFuture<LoginResult> invalidateSession(String message) {
    tokenStore.clearSession();
    return Futures.transform(
        dao.markLoggedOutAsync(),
        ignored -> new LoginResult(false, message),
        MoreExecutors.directExecutor());
  }

  public ListenableFuture<LoginResult> clearInvalidSessionAsync() {
    return invalidateSession("Your session expired. Please sign in again.");
  }

  public ListenableFuture<LoginResult> changePasswordAsync(
      String currentPassword,
      String newPassword,
      String confirmation) {
    // Only success is mapped; an HTTP rejection reaches the caller as a failed future holding an
    // HttpException.
    return Futures.transform(
        RepositoryFutures.awaitBody(api.changePassword(
            new ChangePasswordRequest(currentPassword, newPassword, confirmation))),
        ignored -> new LoginResult(true, "Password updated successfully."),
        MoreExecutors.directExecutor());
  }

  public String clientDeviceId() {
    return tokenStore.clientDeviceId();
  }

  public String serverDeviceUuid() {
    return tokenStore.serverDeviceUuid();
  }

  public void saveServerDeviceUuid(String deviceUuid) {
    tokenStore.saveServerDeviceUuid(deviceUuid);
  }

  /**
   * Clears only the token store; unlike invalidateSession, it does not mark the database session
   * as logged out.
   */
  public void logout() {
    tokenStore.clearSession();
  }
}
