/*
 * Drives MainActivity under Robolectric by clicking its views and reading their text. The tests
 * cover sign-in, the project list and detail, and the progress form with evidence from the
 * document picker or the camera. They also cover submissions and corrections, settings, the drawer
 * and the reports page. Work posted to the main looper runs only when the test idles it, so
 * idleUntil pumps the looper while polling a condition, and find walks a view tree to reach views
 * that have no id. The helpers build on each other: signIn, then openWaterKiosk, then
 * openPumpTestingForm.
 */
package com.selletix.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.selletix.mobile.R;
import com.selletix.stubs.keystore.AndroidKeyStoreStandIn;
import com.selletix.stubs.server.MobileApiStandIn;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private MainActivity activity;

  /**
   * Runs once before any test. It installs the key store hook and calls MobileApiStandIn.shared(),
   * whose review and issueCommand methods later tests use.
   */
  @BeforeClass
  public static void deviceKeyStoreAndServer() throws Exception {
    AndroidKeyStoreStandIn.install();
    MobileApiStandIn.shared();
  }

  @Before
  public void start() throws Exception {
    // FileProvider keeps each authority's roots in a static cache, which would still point at an
    // earlier test's data folder.
    java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
    // sCache is a private static field, so it must be made accessible before it can be read;
    // get(null) reads the static value.
    roots.setAccessible(true);
    ((java.util.Map<?, ?>) roots.get(null)).clear();
    // setup() takes the activity through create, start and resume before the test polls it. The
    // ViewModelProvider then returns the activity's own SelletixViewModel, so the wait reads the
    // same state the screen renders.
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The status reads "Sign in to continue" before the cached overview is read; that read's
    // publish marks the start as done.
    idleUntil(() -> "Login required".equals(new androidx.lifecycle.ViewModelProvider(activity)
        .get(SelletixViewModel.class).getState().getValue().offlineStatus));
  }

  /**
   * Polls done up to 400 times, idling the main looper and sleeping 25 ms between checks, so it
   * waits about ten seconds at most. It never fails by itself: once the limit passes it simply
   * returns, and the assertion after it reports the problem.
   */
  private void idleUntil(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    // A final idle runs anything the last check left posted, so the views are settled even when
    // the condition was already true on entry.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Reads a TextView's current text by id; the cast fails if the id names another type of view.
   */
  private String text(int id) {
    return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
  }

  /**
   * Signs in the default user, whose workspace shows two projects.
   */
  private android.view.ViewGroup signIn() throws InterruptedException {
    return signIn("tariro@selletix.test", 2);
  }

  /**
   * Opens the login panel, fills in the email and a fixed password, and waits until the project
   * list has projectCount children. For a user without assignments, those children are the empty
   * state's views, not project cards.
   */
  private android.view.ViewGroup signIn(String email, int projectCount) throws InterruptedException {
    activity.findViewById(R.id.welcome_sign_in).performClick();
    ((android.widget.EditText) activity.findViewById(R.id.email_input)).setText(email);
    ((android.widget.EditText) activity.findViewById(R.id.password_input)).setText("FieldWork#2026");
    activity.findViewById(R.id.login_button).performClick();
    android.view.ViewGroup projects = activity.findViewById(R.id.project_list);
    // The wait counts child views, not projects, so it ends once the list holds the expected
    // number of views of any kind.
    idleUntil(() -> projects.getChildCount() == projectCount);
    // Sign-in starts two refreshes (after the wipe check and after the session restore); wait until
    // neither is loading for half a second, so a late one cannot land after the test's next step.
    long[] quietSince = {System.currentTimeMillis()};
    idleUntil(() -> {
      // Each poll that sees the loading view restarts the half-second window. For example, a
      // spinner last seen at 1,000 ms lets the wait end after 1,500 ms, which takes roughly 20
      // quiet polls at 25 ms each.
      if (activity.findViewById(R.id.loading).getVisibility() == View.VISIBLE) quietSince[0] = System.currentTimeMillis();
      return System.currentTimeMillis() - quietSince[0] > 500;
    });
    return projects;
  }

  @Test
  public void signingInShowsTheUsersWorkspaceAndProjects() throws Exception {
    android.view.ViewGroup projects = signIn();

    assertEquals(View.VISIBLE, activity.findViewById(R.id.app_panel).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.login_panel).getVisibility());
    assertEquals("Tariro Moyo", text(R.id.user_summary));
    assertEquals(2, projects.getChildCount());
    // The preview begins with the first notification's title followed by a newline, so only that
    // prefix is checked.
    assertTrue(text(R.id.notification_preview).startsWith("Complete the site safety briefing\n"));
  }

  @Test
  public void projectSearchAndStatusFiltersNarrowTheCatalogue() throws Exception {
    android.view.ViewGroup projects = signIn();

    ((android.widget.EditText) activity.findViewById(R.id.project_search)).setText("garden");
    // The count is checked straight after setText with no idle, so the search filters the list
    // synchronously; one project matches.
    assertEquals(1, projects.getChildCount());
    ((android.widget.EditText) activity.findViewById(R.id.project_search)).setText("");
    // The search is cleared first, so the status filters start from the full list of two.
    activity.findViewById(R.id.projects_filter_complete).performClick();
    // No assigned project is complete, so that filter empties the list; the active filter brings
    // both projects back.
    assertEquals(0, projects.getChildCount());
    activity.findViewById(R.id.projects_filter_active).performClick();
    assertEquals(2, projects.getChildCount());
  }

  private android.view.ViewGroup openWaterKiosk() throws InterruptedException {
    android.view.ViewGroup projects = signIn();
    ((android.widget.EditText) activity.findViewById(R.id.project_search)).setText("water");
    // After the search only one card remains, so child 0 is the water project.
    projects.getChildAt(0).performClick();
    android.view.ViewGroup activities = activity.findViewById(R.id.activity_list);
    idleUntil(() -> activities.getChildCount() == 2);
    return activities;
  }

  /** The view in the tree whose text or hint is the given one. */
  private static View find(View root, String text) {
    if (root instanceof android.widget.TextView) {
      android.widget.TextView view = (android.widget.TextView) root;
      // contentEquals compares characters, so styled text such as a Spannable still matches the
      // plain string.
      if (text.contentEquals(view.getText()) || (view.getHint() != null && text.contentEquals(view.getHint()))) return view;
    }
    if (root instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
        View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void openingAProjectListsItsActivities() throws Exception {
    android.view.ViewGroup activities = openWaterKiosk();

    assertEquals(View.VISIBLE, activity.findViewById(R.id.project_detail).getVisibility());
    assertEquals("Harare West office", text(R.id.selected_project_custodian));
    assertEquals("2026-12-31", text(R.id.project_end_date));
    // Each card carries its activity id as a tag and its state in its content description, which
    // is where the next check reads the warning.
    assertEquals(2, activities.getChildCount());
    // Pump testing was due on 2026-12-15: the deadline presenter's warning is on its card.
    assertTrue(activities.findViewWithTag("activity-pump-testing").getContentDescription().toString()
        .contains("Overdue by"));
  }

  /**
   * Returns the decor view of the most recently shown dialog, which ShadowDialog tracks, so it is
   * the form or dialog opened last.
   */
  private View latestDialog() {
    return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
  }

  /** Opens the progress form from the pump-testing card and fills its four fields. */
  private View openPumpTestingForm(String contribution, String work, String narrative, String challenges) throws InterruptedException {
    // The delivery action on the pump-testing card opens the progress form as a dialog, which then
    // becomes the latest one.
    openWaterKiosk().findViewWithTag("activity-pump-testing").findViewById(R.id.activity_delivery_action).performClick();
    // The form's fields are then found by their hint text, since find matches hints as well as
    // text.
    View form = latestDialog();
    ((android.widget.EditText) find(form, "Contribution (percent)")).setText(contribution);
    ((android.widget.EditText) find(form, "Work completed")).setText(work);
    ((android.widget.EditText) find(form, "Progress narrative")).setText(narrative);
    ((android.widget.EditText) find(form, "Challenges")).setText(challenges);
    return form;
  }

  /** Taps "Choose evidence file" and answers the document picker with the file. */
  private void chooseEvidenceFile(View form, java.io.File file) throws InterruptedException {
    find(form, "Choose evidence file").performClick();
    // The launch for a result is recorded only after looper work runs, so the test waits until the
    // activity holds that request.
    idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
    // Answers the recorded request with RESULT_OK and a file Uri as its data, as a document picker
    // would.
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
        new android.content.Intent().setData(android.net.Uri.fromFile(file)));
  }

  @Test
  public void recordedProgressIsQueuedWithItsEvidenceAndSubmitStaysDisabledUntilTheRequiredEvidenceIsAdded() throws Exception {
    View form = openPumpTestingForm("20", "Pump ran for two hours", "Pump tested under load", "Spare seal needed");
    View submit = find(form, "Submit progress");
    // Pressing Submit with no evidence makes the form disable the button and list what is missing.
    submit.performClick();
    idleUntil(() -> !submit.isEnabled());

    assertEquals(false, submit.isEnabled());
    // The message gives each missing requirement with its captured count against the required
    // count, here 0 of 1.
    assertTrue(find(form, "Add all required evidence before validation.\nPhoto of the pump under test: 0/1 required evidence captured.") != null);

    // A 300,000-byte file written to the cache folder is the document the picker returns.
    java.io.File photo = new java.io.File(activity.getCacheDir(), "pump.jpg");
    java.nio.file.Files.write(photo.toPath(), com.selletix.mobile.core.synchronisation.EvidenceTransportTest.jpeg(300_000));
    chooseEvidenceFile(form, photo);
    idleUntil(submit::isEnabled);
    // Removed evidence no longer counts: Submit is refused again until a file is added back.
    find(form, "Remove").performClick();
    // Waits until no Remove button is left, so the attachment is gone from the list before Submit
    // is pressed again.
    idleUntil(() -> find(form, "Remove") == null);
    submit.performClick();
    idleUntil(() -> !submit.isEnabled());
    assertEquals(false, submit.isEnabled());

    // Choosing the same file again restores the evidence, and the next Submit queues the draft.
    chooseEvidenceFile(form, photo);
    idleUntil(submit::isEnabled);
    submit.performClick();
    idleUntil(() -> text(R.id.status).equals("Progress queued for upload"));

    assertEquals("Progress queued for upload", text(R.id.status));
    com.selletix.mobile.core.data.AppContainer container =
        ((com.selletix.mobile.app.SelletixApplication) activity.getApplication()).getContainer();
    String user = container.database.dao().activeSessionAsync().get().userUuid;
    com.selletix.mobile.core.data.entities.LocalDraftUpdate draft = container.database.dao().draftsForUserAsync(user).get().get(0);
    // A queued draft is locked against edits and holds exactly one attachment, so the removed one
    // was not kept alongside the one added back.
    assertEquals("locked", draft.draftState);
    assertEquals(1, container.database.dao().attachmentsForDraftAsync(draft.localUuid, user).get().size());
  }

  @Test
  public void aCameraPhotoIsQueuedOnlyOnceThePreciseLocationIsCaptured() throws Exception {
    // Camera and fine-location permissions are granted on the application before the form opens.
    shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION);
    View form = openPumpTestingForm("15", "Pump housing replaced", "Housing fitted and sealed", "None");
    find(form, "Take evidence photo").performClick();
    idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
    android.content.Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
    // The camera intent carries its output Uri in EXTRA_OUTPUT. The test writes the photo there
    // itself, as a camera app would, before answering the request.
    android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
    try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(output)) {
      // A blank 64 by 48 RGB image is encoded as JPEG through ImageIO; its width is what the
      // preview check reads back.
      javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
    }
    // The camera result has no data intent, because the photo is already at the output Uri.
    shadowOf(activity).receiveResult(camera, android.app.Activity.RESULT_OK, null);
    View submit = find(form, "Submit progress");
    idleUntil(() -> find(form, "Remove") != null);
    // The photo's name in the list opens it from the evidence vault.
    android.widget.TextView name = (android.widget.TextView) ((android.view.ViewGroup) find(form, "Remove").getParent()).getChildAt(0);
    name.performClick();
    // Clicking the name opens a preview dialog, so the wait ends once the latest dialog is no
    // longer the form.
    idleUntil(() -> latestDialog() != form);
    android.app.Dialog preview = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    java.util.ArrayList<View> photos = new java.util.ArrayList<>();
    // The preview's image view is found by a content description equal to the photo's name.
    preview.getWindow().getDecorView().findViewsWithText(photos, name.getText(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    // A width of 64 shows that the preview decoded the same image that was written to the output
    // Uri.
    assertEquals(64, ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) photos.get(0)).getDrawable()).getBitmap().getWidth());
    preview.dismiss();
    submit.performClick();
    // Submit is refused until a precise location has been captured, and the form shows the
    // rejection code as text.
    idleUntil(() -> find(form, "invalid_local_submission:PRECISE_LOCATION_REQUIRED") != null);

    assertTrue(find(form, "invalid_local_submission:PRECISE_LOCATION_REQUIRED") != null);
    // Capture location starts a request; the shadow LocationManager then delivers a GPS fix with 8
    // metres of accuracy.
    find(form, "Capture location").performClick();
    android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
    fix.setLatitude(-17.8292);
    fix.setLongitude(31.0522);
    fix.setAccuracy(8f);
    fix.setTime(System.currentTimeMillis());
    shadowOf((android.location.LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
    // The form shows the fix to five decimals with its accuracy in metres; for example, latitude
    // -17.8292 appears as -17.82920.
    idleUntil(() -> find(form, "-17.82920, 31.05220 (8 m)") != null);
    submit.performClick();
    idleUntil(() -> text(R.id.status).equals("Progress queued for upload"));

    assertEquals("Progress queued for upload", text(R.id.status));
  }

  /**
   * Records pump-testing progress with a photo of the given name through the form, runs the
   * evidence transport, and refreshes from the drawer; returns the photo's bytes.
   */
  private byte[] submitPumpTestingAndTransport(String work, String fileName) throws Exception {
    // Fills the form with a contribution of 20 and the caller's work text, so each caller can
    // later find its own submission by that text.
    View form = openPumpTestingForm("20", work, "Pump tested under load", "Spare seal needed");
    // A 3,000-byte photo, which the upload worker must carry through to success.
    byte[] bytes = com.selletix.mobile.core.synchronisation.EvidenceTransportTest.jpeg(3_000);
    java.io.File photo = new java.io.File(activity.getCacheDir(), fileName);
    java.nio.file.Files.write(photo.toPath(), bytes);
    chooseEvidenceFile(form, photo);
    idleUntil(() -> find(form, "Remove") != null);
    find(form, "Submit progress").performClick();
    idleUntil(() -> text(R.id.status).equals("Progress queued for upload"));
    assertEquals("Progress queued for upload", text(R.id.status));
    // The upload worker runs directly instead of waiting for WorkManager to schedule it, so the
    // submission reaches the server before the refresh.
    assertEquals(androidx.work.ListenableWorker.Result.success(), androidx.work.testing.TestWorkerBuilder.from(activity.getApplication(),
        com.selletix.mobile.core.synchronisation.UploadSessionWorker.class, java.util.concurrent.Executors.newSingleThreadExecutor())
        .build().startWork().get(30, java.util.concurrent.TimeUnit.SECONDS));
    refreshFromDrawer();
    return bytes;
  }

  private void refreshFromDrawer() throws InterruptedException {
    drawerItem(R.id.nav_refresh);
    // The refresh is done when the status shows the activities-loaded message.
    idleUntil(() -> text(R.id.status).equals("Project activities loaded"));
  }

  /** Taps the pump-testing card's "View submission" and waits for the submission whose work completed is given. */
  private View viewPumpTestingSubmission(String work, String status) throws InterruptedException {
    // A card whose activity has a submission offers View submission on its delivery action.
    View button = activity.findViewById(R.id.activity_list).findViewWithTag("activity-pump-testing").findViewById(R.id.activity_delivery_action);
    assertEquals("View submission", ((android.widget.TextView) button).getText().toString());
    button.performClick();
    View submissions = latestDialog();
    java.util.ArrayList<View> found = new java.util.ArrayList<>();
    // findViewsWithText appends, so repeated polls may add duplicates; only whether anything was
    // found matters, and found.get(0) is the first match.
    idleUntil(() -> {
      submissions.findViewsWithText(found, "Work completed: " + work, View.FIND_VIEWS_WITH_TEXT);
      return !found.isEmpty();
    });
    assertTrue(((android.widget.TextView) found.get(0)).getText().toString().contains("Review status: " + status));
    return submissions;
  }

  @Test
  public void aSubmittedActivityShowsItsSubmissionAndOpensThePostedFile() throws Exception {
    byte[] photo = submitPumpTestingAndTransport("Pump ran for three hours", "pump-view.jpg");
    // A fresh submission stays in pending_review until it is reviewed.
    View submissions = viewPumpTestingSubmission("Pump ran for three hours", "pending_review");

    // Earlier started activities are cleared, so the next one recorded is the viewer opened by
    // tapping the file name.
    shadowOf(activity).clearNextStartedActivities();
    find(submissions, "pump-view.jpg").performClick();
    idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
    android.content.Intent opened = shadowOf(activity).getNextStartedActivity();
    // The file opens through an ACTION_VIEW intent with the image MIME type, and the data Uri
    // reads back byte for byte equal to the uploaded photo.
    assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
    assertEquals("image/jpeg", opened.getType());
    try (java.io.InputStream file = activity.getContentResolver().openInputStream(opened.getData())) {
      org.junit.Assert.assertArrayEquals(photo, file.readAllBytes());
    }
  }

  @Test
  public void aReturnedSubmissionGivesACorrectionThatOpensInTheFormAndIsQueuedAgain() throws Exception {
    submitPumpTestingAndTransport("Pump ran before the review", "pump-returned.jpg");
    com.selletix.mobile.core.data.AppContainer container =
        ((com.selletix.mobile.app.SelletixApplication) activity.getApplication()).getContainer();
    // Looks up the server's submissions for the activity and returns only the one with this test's
    // work text for correction, leaving earlier submissions alone.
    for (com.selletix.mobile.core.network.ActivitySubmissionResponse submission : container.fieldRepository
        .activitySubmissionsAsync(container.authRepository.serverDeviceUuid(), "activity-pump-testing").get()) {
      if ("Pump ran before the review".equals(submission.work_completed)) {
        MobileApiStandIn.shared().review(submission.submission_uuid, "returned_for_correction", "Add a photo of the gauge");
      }
    }
    // The status refresh worker pulls the review outcome into the local store, and the drawer
    // refresh then redraws the cards.
    assertEquals(androidx.work.ListenableWorker.Result.success(), androidx.work.testing.TestListenableWorkerBuilder.from(activity.getApplication(),
        com.selletix.mobile.core.synchronisation.SubmissionStatusRefreshWorker.class).build().startWork().get(30, java.util.concurrent.TimeUnit.SECONDS));
    refreshFromDrawer();
    // The refresh replaces the card read here with a new one, so the wait ends when this old view
    // has been detached.
    View card = activity.findViewById(R.id.activity_list).findViewWithTag("activity-pump-testing");
    idleUntil(() -> card.getParent() == null);
    // The new card's content description carries the reviewer's comment.
    assertTrue(activity.findViewById(R.id.activity_list).findViewWithTag("activity-pump-testing").getContentDescription().toString()
        .contains("Add a photo of the gauge"));

    // The returned submission offers Correct submission, which opens the form filled in with the
    // earlier work text.
    find(viewPumpTestingSubmission("Pump ran before the review", "returned_for_correction"), "Correct submission").performClick();
    idleUntil(() -> find(latestDialog(), "Pump ran before the review") != null);
    View form = latestDialog();
    // The earlier contribution of 20 comes back formatted to two decimals, as 20.00.
    assertEquals("20.00", ((android.widget.TextView) find(form, "Contribution (percent)")).getText().toString());
    // The file written by submitPumpTestingAndTransport is still in the cache folder and is picked
    // again as the correction's evidence.
    java.io.File photo = new java.io.File(activity.getCacheDir(), "pump-returned.jpg");
    chooseEvidenceFile(form, photo);
    idleUntil(() -> find(form, "Remove") != null);
    find(form, "Submit progress").performClick();
    idleUntil(() -> text(R.id.status).equals("Progress queued for upload"));

    String user = container.database.dao().activeSessionAsync().get().userUuid;
    // The correction is stored as a new draft named by the correction record, and queuing it locks
    // that new draft.
    String correction = container.database.dao().correctionDraftsForUserAsync(user).get().get(0).newDraftUuid;
    assertEquals("locked", container.database.dao().draftAsync(correction).get().draftState);
  }

  @Test
  public void changingThePasswordSendsTheCurrentAndNewPasswordsToTheServer() throws Exception {
    // This user has one project, so signIn waits for a single card.
    signIn("farai@selletix.test", 1);
    activity.findViewById(R.id.settings_tab).performClick();
    activity.findViewById(R.id.change_password_button).performClick();
    // The change-password form is an AlertDialog whose positive button submits it.
    android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    View form = dialog.getWindow().getDecorView();
    ((android.widget.EditText) find(form, "Current password")).setText("FieldWork#2026");
    ((android.widget.EditText) find(form, "New password (at least 10 characters)")).setText("Harvest#2027!");
    ((android.widget.EditText) find(form, "Confirm new password")).setText("Harvest#2027!");
    // Success is visible only through the status text, which the wait then polls.
    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    idleUntil(() -> text(R.id.status).equals("Password updated successfully."));

    assertEquals("Password updated successfully.", text(R.id.status));
  }

  @Test
  public void savingAProfileShowsTheNewNameAndEmailAndKeepsTheProfilePage() throws Exception {
    signIn();
    activity.findViewById(R.id.settings_tab).performClick();
    activity.findViewById(R.id.profile_edit_button).performClick();
    ((android.widget.EditText) activity.findViewById(R.id.profile_name_input)).setText("Tariro Chipo Moyo");
    ((android.widget.EditText) activity.findViewById(R.id.profile_email_input)).setText("tariro.moyo@selletix.test");
    activity.findViewById(R.id.save_profile_button).performClick();
    // The save checks the session again, which ends with "Welcome back".
    idleUntil(() -> text(R.id.profile_display_name).equals("Tariro Chipo Moyo") && text(R.id.status).equals("Welcome back"));

    // After the save, the new name and email are shown, and the settings page stays open inside
    // the app panel.
    assertEquals("Tariro Chipo Moyo", text(R.id.profile_display_name));
    assertEquals("tariro.moyo@selletix.test", text(R.id.profile_display_email));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.settings_page).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.app_panel).getVisibility());
  }

  /**
   * Triggers the drawer menu item as if it had been tapped, without opening the drawer.
   */
  private void drawerItem(int id) {
    ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.navigation_view)).getMenu()
        .performIdentifierAction(id, 0);
  }

  @Test
  public void deviceSessionShowsTheServersDeviceStatusAndTheDiagnosticsCounts() throws Exception {
    signIn();
    // The session dialog fills in from the server, so the test waits for the server status line to
    // appear in the latest dialog.
    drawerItem(R.id.nav_session);
    java.util.ArrayList<View> found = new java.util.ArrayList<>();
    idleUntil(() -> {
      latestDialog().findViewsWithText(found, "Server status: active (not_revoked)", View.FIND_VIEWS_WITH_TEXT);
      return !found.isEmpty();
    });

    // The device status, the queue and conflict counts and the never-collected list are all parts
    // of that same text view.
    String shown = ((android.widget.TextView) found.get(0)).getText().toString();
    assertTrue(shown.contains("Device status: active"));
    assertTrue(shown.contains("Queue items eligible: 0"));
    assertTrue(shown.contains("Open conflicts: 0"));
    assertTrue(shown.contains("Never collected: passwords, access_tokens"));
  }

  @Test
  public void helpAndAboutOpenFromTheDrawer() throws Exception {
    signIn();
    drawerItem(R.id.nav_help);
    // The help and about dialogs show the string resources, which are found by their full text.
    assertTrue(find(latestDialog(), activity.getString(R.string.public_help_body)) != null);
    drawerItem(R.id.nav_about);
    assertTrue(find(latestDialog(), activity.getString(R.string.about_description_new)) != null);
  }

  @Test
  public void aUserWithNoAssignmentsLoadsSampleDataAndSeesItsProjects() throws Exception {
    // The empty list holds its message and the Load sample data button.
    android.view.ViewGroup projects = signIn("nyasha@selletix.test", 2);
    // With no assignments, the list's first child is the empty-state message and its second is the
    // Load sample data button.
    assertEquals("No projects are assigned to you on this device yet.", ((android.widget.TextView) projects.getChildAt(0)).getText().toString());

    find(projects, "Load sample data").performClick();
    // The wait ends once the first child is a ProjectDeliveryCard, meaning cards have replaced the
    // empty state, and the session check's welcome message is showing.
    idleUntil(() -> projects.getChildAt(0) instanceof ProjectDeliveryCard && text(R.id.status).equals("Welcome back"));

    assertEquals(2, projects.getChildCount());
    assertTrue(find(projects, "Water kiosk rehabilitation") != null);
    assertTrue(find(projects, "Market garden fencing") != null);
  }

  /** Opens the reports page's Filters dialog. */
  private android.app.AlertDialog reportFilters() {
    // The Filters button is found by its text within the reports page only.
    find(activity.findViewById(R.id.drafts_page), "Filters").performClick();
    return (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
  }

  @Test
  public void aProjectsReportsActionScopesTheReportAndAStatusFilterNarrowsItUntilReset() throws Exception {
    openWaterKiosk();
    activity.findViewById(R.id.project_reports_action).performClick();
    // The report is scoped to one project once its data line names the water project and has no
    // second line.
    idleUntil(() -> text(R.id.report_project_data).startsWith("Water kiosk rehabilitation: ") && !text(R.id.report_project_data).contains("\n"));

    assertEquals(View.VISIBLE, activity.findViewById(R.id.drafts_page).getVisibility());
    assertTrue(!text(R.id.report_project_data).contains("Market garden fencing"));

    android.app.AlertDialog filters = reportFilters();
    View label = find(filters.getWindow().getDecorView(), "Project status");
    android.view.ViewGroup fields = (android.view.ViewGroup) label.getParent();
    // The status spinner is the view placed directly after its label in the same parent.
    android.widget.Spinner status = (android.widget.Spinner) fields.getChildAt(fields.indexOfChild(label) + 1);
    // Item 3 is on_hold; the empty result that follows shows no assigned project has that status.
    status.setSelection(3);
    assertEquals("on_hold", status.getSelectedItem());
    filters.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    // Filtering down to no rows clears the data text and shows the empty state.
    idleUntil(() -> text(R.id.report_project_data).isEmpty() && activity.findViewById(R.id.report_empty_state).getVisibility() == View.VISIBLE);
    assertEquals("", text(R.id.report_project_data));

    // The neutral button resets the filters, which also drops the project scope, so both projects
    // return.
    reportFilters().getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
    idleUntil(() -> text(R.id.report_project_data).contains("Market garden fencing"));
    assertTrue(text(R.id.report_project_data).contains("Water kiosk rehabilitation"));
  }

  @Test
  public void aRemoteWipeIssuedToTheDeviceClearsLocalDataAtTheNextSignIn() throws Exception {
    signIn();
    com.selletix.mobile.core.data.AppContainer container =
        ((com.selletix.mobile.app.SelletixApplication) activity.getApplication()).getContainer();
    // The wipe command is queued on the server for this device and takes effect only at the next
    // sign-in, after the logout below.
    MobileApiStandIn.shared().issueCommand(container.authRepository.serverDeviceUuid(), "remote_wipe");
    activity.findViewById(R.id.logout_icon).performClick();
    idleUntil(() -> activity.findViewById(R.id.login_panel).getVisibility() == View.VISIBLE);

    // The session check that sign-in starts beside the wipe may publish its own message after it
    // (and clear the stored wipe confirmation with the session), so the test looks for the wipe's.
    java.util.List<String> statuses = new java.util.ArrayList<>();
    new androidx.lifecycle.ViewModelProvider(activity).get(SelletixViewModel.class).getState()
        .observeForever(state -> statuses.add(state.statusMessage));
    // No field is filled in before this press; the sign-in it starts is what applies the wipe.
    activity.findViewById(R.id.login_button).performClick();
    idleUntil(() -> statuses.contains("Remote wipe applied."));

    assertTrue(statuses.contains("Remote wipe applied."));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.login_panel).getVisibility());
    assertTrue(!container.authRepository.hasSession());
    // After the wipe there is no session and the local project table is empty.
    assertTrue(container.database.dao().projectsAsync().get().isEmpty());
  }

  @Test
  public void loggingOutReturnsToSignIn() throws Exception {
    signIn();

    activity.findViewById(R.id.logout_icon).performClick();
    idleUntil(() -> activity.findViewById(R.id.login_panel).getVisibility() == View.VISIBLE);

    assertEquals(View.GONE, activity.findViewById(R.id.app_panel).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.login_panel).getVisibility());
  }

  /**
   * Formats a range as the from date, an en dash, then the to date, using LocalDate's ISO text.
   */
  private String reportPeriod(java.time.LocalDate from, java.time.LocalDate to) {
    return from + " – " + to;
  }

  @Test
  public void applyingAReportComparesTwoPeriodsOnTheReportsPageAndDashboard() throws Exception {
    signIn();
    activity.findViewById(R.id.drafts_tab).performClick();
    activity.findViewById(R.id.report_apply_button).performClick();
    java.time.LocalDate today = java.time.LocalDate.now();
    // The current period is the last 30 days including today (today minus 29 to today), compared
    // with the 30 days before it (minus 59 to minus 30). For example, on day 100 that is days 71
    // to 100 against days 41 to 70.
    String expected = reportPeriod(today.minusDays(29), today) + " vs " + reportPeriod(today.minusDays(59), today.minusDays(30));
    idleUntil(() -> text(R.id.report_period_label).equals(expected));

    assertEquals(expected, text(R.id.report_period_label));
    // Each project's percentage is on its own line, in the order the report lists the projects.
    assertEquals("Water kiosk rehabilitation: 35%\nMarket garden fencing: 0%", text(R.id.report_project_data));
    // The dashboard comparison gives both percentages and their difference in percentage points:
    // 23.3 minus 13.3 gives +10.0.
    assertEquals("Accepted progress, 23.3% versus 13.3%, ↑ +10.0 pp",
        ((android.view.ViewGroup) activity.findViewById(R.id.home_comparison)).getChildAt(0).getContentDescription().toString());
    // The chart's content description lists each project with its value, separated by commas.
    assertEquals("Water kiosk rehabilitation 35, Market garden fencing 0",
        activity.findViewById(R.id.report_project_chart).getContentDescription().toString());
  }

  @Test
  public void aFromDateAfterTheToDateGivesTheCodesValidationMessage() throws Exception {
    signIn();
    activity.findViewById(R.id.drafts_tab).performClick();
    activity.findViewById(R.id.report_from_button).performClick();
    android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    // Tomorrow as the From date falls after the default To date of today, which the validation
    // must reject.
    java.time.LocalDate tomorrow = java.time.LocalDate.now().plusDays(1);
    // DatePicker months are zero-based, so the LocalDate month is reduced by one.
    picker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
    picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    // A single idle lets the date choice land before Apply is pressed.
    shadowOf(Looper.getMainLooper()).idle();
    activity.findViewById(R.id.report_apply_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(View.VISIBLE, activity.findViewById(R.id.report_validation).getVisibility());
    assertEquals("From date must not be after To date.", text(R.id.report_validation));
  }

  @Test
  public void exportingSharesACsvOfTheReportRows() throws Exception {
    signIn();
    activity.findViewById(R.id.drafts_tab).performClick();
    activity.findViewById(R.id.report_export_button).performClick();
    android.content.Intent[] chooser = new android.content.Intent[1];
    // The assignment inside the condition keeps the chooser intent, because getNextStartedActivity
    // removes it from the shadow's queue.
    idleUntil(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);

    // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and the CSV is attached as that
    // intent's EXTRA_STREAM Uri.
    android.content.Intent send = chooser[0].getParcelableExtra(android.content.Intent.EXTRA_INTENT);
    assertEquals(android.content.Intent.ACTION_SEND, send.getAction());
    android.net.Uri uri = send.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
    String csv;
    try (java.io.InputStream in = activity.getContentResolver().openInputStream(uri)) {
      csv = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
    String[] lines = csv.split("\n");
    // The first line is the header. Rows are matched only on their project and activity columns,
    // since the uuid and timestamps differ from run to run.
    assertEquals("submission_uuid,project,activity,received_at,contribution,unit,review_status", lines[0]);
    assertTrue(csv.contains(",Water kiosk rehabilitation,Pump testing,"));
    assertTrue(csv.contains(",Market garden fencing,Fence post installation,"));
  }

  @Test
  public void signInWithEmptyFieldsShowsTheCodesMessage() {
    activity.findViewById(R.id.welcome_sign_in).performClick();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.login_panel).getVisibility());

    activity.findViewById(R.id.login_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("Email and password are required.",
        ((android.widget.TextView) activity.findViewById(R.id.status)).getText().toString());
  }

  @Test
  public void tabsSwitchPages() {
    // Tab switches take effect without idling the looper; each tab shows its own page and hides
    // the previous one.
    activity.findViewById(R.id.work_tab).performClick();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.work_page).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.dashboard_page).getVisibility());

    activity.findViewById(R.id.settings_tab).performClick();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.settings_page).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.work_page).getVisibility());
  }

  @Test
  public void savingAProfileWithoutAnEmailShowsTheCodesMessage() {
    // Only the name is filled in, so the empty email field produces the validation message.
    activity.findViewById(R.id.settings_tab).performClick();
    activity.findViewById(R.id.profile_edit_button).performClick();
    ((android.widget.EditText) activity.findViewById(R.id.profile_name_input)).setText("Rudo Moyo");
    activity.findViewById(R.id.save_profile_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("Enter a valid name and email address.",
        ((android.widget.TextView) activity.findViewById(R.id.status)).getText().toString());
  }
}
