/*
 * Holds one immutable FieldUiState in LiveData and swaps in a new snapshot whenever repository
 * work finishes. Each public action (restore, sign in, refresh, seed, select project, logout,
 * profile and password changes) starts ListenableFuture work on the container and sends the result
 * through observe. observe runs callbacks on the main executor and turns an HTTP 401 anywhere in a
 * failure's cause chain into a session reset. restoreSession reads the cached overview first and
 * then validates the session. selectedProjectUuid and activityRequestVersion are shared by signIn,
 * logout and selectProject so that late activity results are discarded.
 */
package com.selletix.mobile.ui;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selletix.mobile.core.authentication.LoginResult;
import com.selletix.mobile.core.data.AppContainer;
import com.selletix.mobile.core.data.entities.LocalActivity;
import com.selletix.mobile.core.data.entities.LocalAssignment;
import com.selletix.mobile.core.data.entities.LocalDraftUpdate;
import com.selletix.mobile.core.data.entities.LocalIssue;
import com.selletix.mobile.core.data.entities.LocalNotification;
import com.selletix.mobile.core.data.entities.LocalProject;
import com.selletix.mobile.core.data.entities.LocalUserSession;
import com.selletix.mobile.core.field.FieldOverview;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;

/**
 * Built through Factory, which supplies the container; construction itself starts restoreSession.
 */
public final class SelletixViewModel extends ViewModel {
    private final AppContainer container;
    /**
     * Starts in the loading snapshot so observers see a value at once; current() still falls back
     * if the value is null.
     */
    private final MutableLiveData<FieldUiState> state = new MutableLiveData<>(FieldUiState.loading());
    /**
     * Project whose activities should be shown; publishOverview uses it to re-request activities
     * after each new overview, and signIn and logout clear it.
     */
    private String selectedProjectUuid;
    /**
     * Bumped by selectProject, signIn and logout; an activity result is applied only while the
     * version it captured is still the latest.
     */
    private long activityRequestVersion;
    /**
     * Limits the empty-cache server refresh to once per ViewModel, although restoreSession runs
     * again after sign-in, seeding and profile saves.
     */
    private boolean emptyCacheRefreshAttempted;

    public SelletixViewModel(AppContainer container) {
        this.container = container;
        restoreSession();
    }

    public LiveData<FieldUiState> getState() {
        return state;
    }

    public void restoreSession() {
        boolean cachedSession = container.authRepository.hasSession();
        // The loading flag is true only when a saved session exists, because only then does a
        // validation step follow; without one the status is final.
        state.setValue(current().withStatus(
                cachedSession ? "Validating saved session…" : "Sign in to continue", cachedSession));
        observe(container.fieldRepository.overviewAsync(), overview -> {
            // Both the repository's session flag and a session row in the overview are required;
            // if either is missing, the cached overview is published as signed out.
            boolean authenticated = container.authRepository.hasSession() && overview.session != null;
            if (!authenticated) {
                publishOverview(overview, false, "Sign in to continue");
                return;
            }
            // Publishes the cached overview unauthenticated while validation runs; no activity
            // reload happens until the authenticated publish.
            publishOverview(overview, false, "Validating session…");
            observe(container.authRepository.validateSessionAsync(), status -> {
                if (!status.getSuccess()) {
                    // Validation failure keeps the cached data visible but unauthenticated, with
                    // the repository's message as status.
                    publishOverview(overview, false, status.getMessage());
                    return;
                }
                // As with the refresh, a success that arrives after logout is dropped.
                if (!container.authRepository.hasSession()) return;
                publishOverview(overview, true, status.getMessage());
                // An empty cache triggers one server refresh, unless the session was only restored offline.
                if (overview.projects.isEmpty() && !emptyCacheRefreshAttempted
                        && !"Offline session restored".equals(status.getMessage())) {
                    // Set before the refresh starts, so a restoreSession that runs while it is in
                    // flight cannot start a second one.
                    emptyCacheRefreshAttempted = true;
                    refreshFromServer();
                }
            });
        });
    }

    /**
     * Clears the project selection and bumps the version before validating, so activity results
     * requested under the previous user are dropped.
     */
    public void signIn(String email, String password) {
        selectedProjectUuid = null;
        activityRequestVersion++;
        // Email is trimmed for both the check and the login call, password is not: a password made
        // only of spaces passes this check.
        if (email.trim().isEmpty() || password.isEmpty()) {
            state.setValue(current().withStatus("Email and password are required.", false));
            return;
        }
        state.setValue(current().withStatus("Signing in…", true));
        observe(container.authRepository.loginAsync(email.trim(), password), loginResult -> {
            if (!loginResult.getSuccess()) {
                state.setValue(current().withStatus(loginResult.getMessage(), false));
                return;
            }
            // On success the session restore and the remote wipe check both start; the wipe uses
            // the server device id, falling back to the client id.
            restoreSession();
            String deviceUuid = container.authRepository.serverDeviceUuid();
            if (deviceUuid == null) deviceUuid = container.authRepository.clientDeviceId();
            observe(container.remoteWipeRepository.checkAndApplyAsync(deviceUuid), wipe -> {
                // When a wipe was applied the state resets to a signed-out loading snapshot and no
                // server refresh is requested.
                if (wipe.getApplied()) {
                    state.setValue(FieldUiState.loading().withStatus("Remote wipe applied.", false));
                } else {
                    refreshFromServer();
                }
            });
        });
    }

    /**
     * Publishes the returned overview as authenticated without validating the session again, unless
     * the user has logged out meanwhile; a 401 from the refresh goes through observe's session
     * reset instead.
     */
    public void refreshFromServer() {
        String deviceUuid = container.authRepository.serverDeviceUuid();
        if (deviceUuid == null) deviceUuid = container.authRepository.clientDeviceId();
        state.setValue(current().withStatus("Refreshing assignments…", true));
        // A result that arrives after logout is dropped, so it cannot undo the signed-out state.
        observe(container.fieldRepository.refreshFromServerAsync(deviceUuid), overview -> {
            if (container.authRepository.hasSession()) publishOverview(overview, true, "Assignments and projects synchronised");
        });
    }

    public void seedLocalFixture() {
        // The seeded data is not published directly; restoreSession rereads it and applies the
        // usual session checks.
        observe(container.fieldRepository.seedLocalFixtureAsync(), overview -> restoreSession());
    }

    /**
     * FieldUiState.from always empties the activity list, so this re-requests activities when
     * authenticated and the remembered project is still in the new list. Example: selection "p1"
     * and a new overview without "p1" leaves activities empty and the selection unchanged.
     */
    private void publishOverview(FieldOverview overview, boolean authenticated, String message) {
        state.setValue(FieldUiState.from(overview, authenticated, message));
        String projectUuid = selectedProjectUuid;
        if (authenticated && projectUuid != null && overview.projects.stream()
                .anyMatch(project -> projectUuid.equals(project.canonicalUuid))) {
            selectProject(projectUuid);
        }
    }

    /**
     * Each call captures a fresh version. Example: selecting A takes version 5, then B takes 6;
     * A's result arrives with 5 ≠ 6 and is dropped.
     */
    public void selectProject(String projectUuid) {
        selectedProjectUuid = projectUuid;
        final long request = ++activityRequestVersion;
        observe(container.fieldRepository.projectActivitiesAsync(projectUuid), activities -> {
            // Drop results of superseded requests or of a project that is no longer selected.
            if (request != activityRequestVersion
                    || !projectUuid.equals(selectedProjectUuid)
                    || !current().authenticated) return;
            // withActivities also clears the loading flag.
            state.setValue(current().withActivities(activities, "Project activities loaded"));
        });
    }

    /**
     * Selection and version are reset before anything else so in-flight activity results are
     * ignored; the signed-out snapshot is set only after local cleanup succeeds.
     */
    public void logout() {
        selectedProjectUuid = null;
        activityRequestVersion++;
        container.authRepository.logout();
        observe(container.fieldRepository.logoutAsync(),
                ignored -> state.setValue(FieldUiState.loading().withStatus("Signed out", false)));
    }

    /**
     * Null arguments count as empty; the email check only requires a non-empty trimmed value
     * containing "@".
     */
    public void updateProfile(String displayName, String email) {
        String name = displayName == null ? "" : displayName.trim();
        String cleanEmail = email == null ? "" : email.trim();
        if (name.isEmpty() || cleanEmail.isEmpty() || !cleanEmail.contains("@")) {
            state.setValue(current().withStatus("Enter a valid name and email address.", false));
            return;
        }
        observe(container.database.dao().activeSessionAsync(), session -> {
            if (session == null) {
                state.setValue(current().withStatus("No active profile is available.", false));
                return;
            }
            // Only name and email change; every other session field is copied so the saved row
            // differs just in the profile.
            LocalUserSession updated = new LocalUserSession(session.userUuid, name, cleanEmail, session.appointmentUuid,
                    session.authAdapter, session.expiresAt, session.refreshedAt, session.logoutState);
            // restoreSession republishes the overview so the new name and email reach the state.
            observe(container.database.dao().saveSessionAsync(updated), ignored -> restoreSession());
        });
    }

    /**
     * Arguments must be non-null because isEmpty is called on them directly. Checks run in order:
     * any empty field, then mismatch, then length.
     */
    public void changePassword(
            String currentPassword, String newPassword, String confirmation) {
        if (currentPassword.isEmpty() || newPassword.isEmpty() || confirmation.isEmpty()) {
            state.setValue(current().withStatus("Complete all password fields.", false));
            return;
        }
        if (!newPassword.equals(confirmation)) {
            state.setValue(current().withStatus("New password and confirmation do not match.", false));
            return;
        }
        // Example: a matching 9-character new password fails here; 10 characters passes on to the
        // server call.
        if (newPassword.length() < 10) {
            state.setValue(current().withStatus(
                    "New password must contain at least 10 characters.", false));
            return;
        }
        state.setValue(current().withStatus("Updating password…", true));
        // The server's message is shown whether the change succeeded or not; the authenticated
        // flag is left as it was.
        observe(container.authRepository.changePasswordAsync(currentPassword, newPassword, confirmation),
                result -> state.setValue(current().withStatus(result.getMessage(), false)));
    }

    private FieldUiState current() {
        FieldUiState existing = state.getValue();
        return existing == null ? FieldUiState.loading() : existing;
    }

    /**
     * Success callbacks run on the main executor, which is why they may use setValue; failures
     * post. A 401 clears the stored session and resets to a signed-out loading snapshot, while any
     * other failure keeps the current snapshot and shows the error with loading off.
     */
    private <T> void observe(ListenableFuture<T> future, Success<T> success) {
        Futures.addCallback(future, new FutureCallback<T>() {
            @Override public void onSuccess(T result) { success.accept(result); }
            @Override public void onFailure(Throwable error) {
                if (httpStatus(error) == 401) {
                    Futures.addCallback(container.authRepository.clearInvalidSessionAsync(), new FutureCallback<LoginResult>() {
                        @Override public void onSuccess(LoginResult ignored) {
                            state.postValue(FieldUiState.loading()
                                    .withStatus("Your session expired. Please sign in again.", false));
                        }

                        @Override public void onFailure(Throwable ignored) {
                            state.postValue(FieldUiState.loading().withStatus("Please sign in again.", false));
                        }
                    }, ContextCompat.getMainExecutor(container.context));
                    return;
                }
                // A failure with no message shows its simple class name instead.
                String message = error.getMessage() == null ? error.getClass().getSimpleName() : error.getMessage();
                state.postValue(current().withStatus(message, false));
            }
        }, ContextCompat.getMainExecutor(container.context));
    }

    /**
     * Walks the cause chain, so an HttpException wrapped in another exception still yields its
     * status code; returns -1 when none is found.
     */
    private int httpStatus(Throwable error) {
        for (Throwable current = error; current != null; current = current.getCause()) {
            if (current instanceof HttpException) return ((HttpException) current).code();
        }
        return -1;
    }

    /**
     * Success-only callback; observe handles every failure itself.
     */
    private interface Success<T> { void accept(T value); }

    /**
     * Immutable snapshot for the UI; each change creates a new instance through loading, from,
     * withStatus or withActivities, and the lists are stored as passed.
     */
    public static final class FieldUiState {
        public final String apiContractVersion = "mobile-v1";
        public final String apiEnvironment = "development";
        public final String signedInAs;
        public final String signedInEmail;
        public final String deviceStatus;
        public final String offlineStatus;
        public final String statusMessage;
        public final boolean authenticated;
        public final boolean loading;
        public final int pendingItems;
        public final int conflictCount;
        public final int issueCount;
        public final int localEvidenceCount;
        public final List<LocalAssignment> assignments;
        public final List<LocalProject> projects;
        public final List<LocalActivity> activities;
        public final List<LocalDraftUpdate> drafts;
        public final List<LocalNotification> notifications;
        public final List<LocalIssue> issues;

        private FieldUiState(String name, String email, String device, String offline, String message,
                boolean authenticated, boolean loading, int pending, int conflicts,
                int issues, int evidence, List<LocalAssignment> assignments,
                List<LocalProject> projects, List<LocalActivity> activities,
                List<LocalDraftUpdate> drafts, List<LocalNotification> notifications,
                List<LocalIssue> issueList) {
            this.signedInAs = name; this.signedInEmail = email; this.deviceStatus = device; this.offlineStatus = offline;
            this.statusMessage = message; this.authenticated = authenticated; this.loading = loading;
            this.pendingItems = pending; this.conflictCount = conflicts; this.issueCount = issues;
            this.localEvidenceCount = evidence; this.assignments = assignments; this.projects = projects;
            this.activities = activities; this.drafts = drafts; this.notifications = notifications; this.issues = issueList;
        }
        /**
         * Placeholder names, zero counts, empty lists, not authenticated and loading on.
         */
        static FieldUiState loading() {
            return new FieldUiState("Local field user", "Not available", "unknown", "Restoring session",
                    "Loading local field state", false, true, 0, 0, 0, 0,
                    Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                    Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
        }
        /**
         * Missing session or device falls back to placeholder text, offlineStatus follows the
         * authenticated flag, pendingItems comes from queuedCount, activities are always empty and
         * loading is off.
         */
        static FieldUiState from(FieldOverview overview, boolean authenticated, String message) {
            return new FieldUiState(
                    overview.session == null ? "Local field user" : overview.session.displayName,
                    overview.session == null ? "Not available" : overview.session.email,
                    overview.device == null ? "not enrolled" : overview.device.status,
                    authenticated ? "Offline cache available" : "Login required",
                    message, authenticated, false, overview.queuedCount, overview.conflictCount,
                overview.issueCount, overview.localEvidenceCount,
                    overview.assignments, overview.projects, Collections.emptyList(), overview.drafts,
                    overview.notifications, overview.issues);
        }
        /**
         * Copies every field except the message and loading flag.
         */
        FieldUiState withStatus(String message, boolean loading) {
            return new FieldUiState(signedInAs, signedInEmail, deviceStatus, offlineStatus,
                    message, authenticated, loading, pendingItems, conflictCount,
                    issueCount, localEvidenceCount, assignments, projects, activities,
                    drafts, notifications, issues);
        }
        /**
         * Replaces only the activity list and message, and turns loading off.
         */
        FieldUiState withActivities(List<LocalActivity> activityList, String message) {
            return new FieldUiState(signedInAs, signedInEmail, deviceStatus, offlineStatus,
                    message, authenticated, false, pendingItems, conflictCount,
                    issueCount, localEvidenceCount, assignments, projects, activityList,
                    drafts, notifications, issues);
        }
    }

    public static final class Factory implements ViewModelProvider.Factory {
        private final AppContainer container;
        public Factory(AppContainer container) { this.container = container; }
        @Override public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom also accepts a supertype request such as ViewModel itself, which
            // makes the unchecked cast below hold.
            if (!modelClass.isAssignableFrom(SelletixViewModel.class)) throw new IllegalArgumentException("Unknown ViewModel");
            @SuppressWarnings("unchecked") T viewModel = (T) new SelletixViewModel(container);
            return viewModel;
        }
    }
}
