/*
 * The launcher activity: inflates ActivityMainBinding, takes SelletixViewModel from the
 * application's container, sends each control to the ViewModel and renders its state.
 */
package com.selletix.mobile.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.location.LocationManagerCompat;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.selletix.mobile.R;
import com.selletix.mobile.app.SelletixApplication;
import com.selletix.mobile.core.data.AppContainer;
import com.selletix.mobile.core.data.entities.LocalActivity;
import com.selletix.mobile.core.data.entities.LocalAssignment;
import com.selletix.mobile.core.data.entities.LocalAttachment;
import com.selletix.mobile.core.data.entities.LocalDraftUpdate;
import com.selletix.mobile.core.data.entities.LocalProject;
import com.selletix.mobile.core.data.entities.LocalReviewStatus;
import com.selletix.mobile.core.evidence.EvidenceAction;
import com.selletix.mobile.core.evidence.EvidenceActionAvailability;
import com.selletix.mobile.core.evidence.EvidenceActionAvailabilityPolicy;
import com.selletix.mobile.core.evidence.EvidenceCaptureReadiness;
import com.selletix.mobile.core.network.ActivitySubmissionResponse;
import com.selletix.mobile.core.network.ReportOverviewResponse;
import com.selletix.mobile.core.progress.EvidenceClassification;
import com.selletix.mobile.core.progress.ProgressRepository;
import com.selletix.mobile.core.reports.ReportQuery;
import com.selletix.mobile.core.synchronisation.LocalSubmissionResult;
import com.selletix.mobile.core.synchronisation.QueueWorkScheduler;
import com.selletix.mobile.core.synchronisation.SubmissionStatusRefreshWorker;
import com.selletix.mobile.core.synchronisation.SyncWorker;
import com.selletix.mobile.databinding.ActivityMainBinding;
import com.selletix.mobile.databinding.DrawerHeaderBinding;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Runs the guest and signed-in interface in one activity. onCreate wires the buttons and drawer
 * items to SelletixViewModel and ReportsViewModel, then observes both; render and renderReport
 * redraw the views from each new state. The latest field state is kept in state, which the project
 * list, activity cards, deadline warnings and device dialog read. Progress forms, submission lists
 * and dialogs are built in code, and their database and network futures go through on(), which
 * delivers results and failures on the main thread. The first authenticated state starts the sync,
 * evidence transport and submission status workers.
 */
public final class MainActivity extends AppCompatActivity {
  /** The manifest's FileProvider, which shares cache/reports/ and cache/evidence/. */
  private static final String FILE_PROVIDER = "com.selletix.mobile.fileprovider";
  private ActivityMainBinding binding;
  private DrawerHeaderBinding drawerHeader;
  private SelletixViewModel viewModel;
  private ReportsViewModel reports;
  /**
   * The last field state render accepted; null until the first one arrives, which renderProjects
   * checks before reading it.
   */
  private SelletixViewModel.FieldUiState state;
  /**
   * Lower-case text matched as a substring of each project's status; the empty default matches
   * every project.
   */
  private String projectFilter = "";
  /**
   * Set when a project card is tapped, so the detail page's Reports action can scope the report to
   * that project.
   */
  private String selectedProjectUuid;
  private final DeadlineWarningPresenter deadlines = new DeadlineWarningPresenter();
  /**
   * Keyed by action name, so a repeated submit of the same draft is dropped while the first is
   * still running.
   */
  private final ActionGate actionGate = new ActionGate();
  /**
   * Set just before the camera or the file picker is launched, so the shared result callbacks know
   * which form and draft the file belongs to.
   */
  private Consumer<Uri> pickedEvidence;
  /**
   * TakePicture reports only success or failure, so the FileProvider URI the camera wrote into is
   * kept here to pass on.
   */
  private Uri pendingPhoto;
  /**
   * Result launchers are registered as field initialisers because the Activity Result API needs
   * them registered before the activity is started.
   */
  private final ActivityResultLauncher<String[]> evidencePicker = registerForActivityResult(
      new ActivityResultContracts.OpenDocument(), uri -> {
        if (uri != null && pickedEvidence != null) pickedEvidence.accept(uri);
      });
  private final ActivityResultLauncher<Uri> photoTaker = registerForActivityResult(
      new ActivityResultContracts.TakePicture(), taken -> {
        if (Boolean.TRUE.equals(taken) && pickedEvidence != null) pickedEvidence.accept(pendingPhoto);
      });
  private final ActivityResultLauncher<String[]> permissionRequest = registerForActivityResult(
      new ActivityResultContracts.RequestMultiplePermissions(), granted -> { });

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityMainBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // The drawer's header is its first header view, bound separately because it is not part of the
    // main layout's binding.
    drawerHeader = DrawerHeaderBinding.bind(binding.navigationView.getHeaderView(0));
    SelletixApplication app = (SelletixApplication) getApplication();
    // The factory hands the application's shared container to the ViewModel, so it survives
    // configuration changes with the same repositories.
    viewModel = new ViewModelProvider(this, new SelletixViewModel.Factory(app.getContainer()))
        .get(SelletixViewModel.class);

    binding.welcomeSignIn.setOnClickListener(v -> showLogin(true));
    binding.welcomeExplore.setOnClickListener(v -> showLogin(true));
    binding.loginBack.setOnClickListener(v -> showLogin(false));
    // The raw field text goes to the ViewModel, which decides what counts as valid credentials.
    binding.loginButton.setOnClickListener(v -> viewModel.signIn(
        binding.emailInput.getText().toString(), binding.passwordInput.getText().toString()));
    binding.passwordToggleButton.setOnClickListener(v -> {
      boolean hidden = (binding.passwordInput.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0;
      binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
          | (hidden ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
    });
    binding.menuButton.setOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));
    binding.headerNotificationButton.setOnClickListener(v -> showPage(binding.alertsPage));
    binding.logoutIcon.setOnClickListener(v -> viewModel.logout());
    binding.dashboardTab.setOnClickListener(v -> showPage(binding.dashboardPage));
    binding.workTab.setOnClickListener(v -> showPage(binding.workPage));
    binding.draftsTab.setOnClickListener(v -> showPage(binding.draftsPage));
    binding.settingsTab.setOnClickListener(v -> showPage(binding.settingsPage));
    binding.homeViewProjects.setOnClickListener(v -> showPage(binding.workPage));
    binding.backToProjectsButton.setOnClickListener(v -> showProjectDetail(false));
    binding.projectOverviewAction.setOnClickListener(v -> scrollTo(binding.projectInformationHeading));
    binding.projectActivitiesAction.setOnClickListener(v -> scrollTo(binding.projectActivitiesHeading));
    // The Reports page lives on draftsPage, so the report is scoped to the open project before
    // that page is shown.
    binding.projectReportsAction.setOnClickListener(v -> {
      reports.setProject(selectedProjectUuid);
      showPage(binding.draftsPage);
    });
    // The filter values are lower case because renderProjects lower-cases each status before
    // matching.
    binding.projectsFilterAll.setOnClickListener(v -> filter(""));
    binding.projectsFilterActive.setOnClickListener(v -> filter("active"));
    binding.projectsFilterComplete.setOnClickListener(v -> filter("complete"));
    binding.projectsFilterHold.setOnClickListener(v -> filter("hold"));
    // Only afterTextChanged does work, redrawing the list on each edit of the search box.
    binding.projectSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
      @Override public void afterTextChanged(Editable s) { renderProjects(); }
    });
    binding.profileEditButton.setOnClickListener(v -> binding.profileEditForm.setVisibility(
        binding.profileEditForm.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    binding.saveProfileButton.setOnClickListener(v -> viewModel.updateProfile(
        binding.profileNameInput.getText().toString(), binding.profileEmailInput.getText().toString()));
    binding.changePasswordButton.setOnClickListener(v -> changePassword());
    binding.navigationView.setNavigationItemSelectedListener(item -> {
      int id = item.getItemId();
      if (id == R.id.nav_home) showPage(binding.dashboardPage);
      else if (id == R.id.nav_projects) showPage(binding.workPage);
      else if (id == R.id.nav_reports) showPage(binding.draftsPage);
      else if (id == R.id.nav_profile) showPage(binding.settingsPage);
      else if (id == R.id.nav_notifications) showPage(binding.alertsPage);
      else if (id == R.id.nav_refresh) viewModel.refreshFromServer();
      else if (id == R.id.nav_logout) viewModel.logout();
      else if (id == R.id.nav_sign_in) showLogin(true);
      else if (id == R.id.nav_welcome) showLogin(false);
      else if (id == R.id.nav_session) showDeviceSession();
      else if (id == R.id.nav_help) showText(R.string.public_help_title, R.string.public_help_body);
      else if (id == R.id.nav_about) showText(R.string.about_title_new, R.string.about_description_new);
      // Every item closes the drawer, including those that only open a dialog.
      binding.drawerLayout.closeDrawer(GravityCompat.START);
      return true;
    });

    // reports is assigned before anything observes state, because render calls reports.generate
    // and reports.clearSession.
    reports = new ViewModelProvider(this, new ReportsViewModel.Factory(app.getContainer()))
        .get(ReportsViewModel.class);
    bindReports();

    viewModel.getState().observe(this, this::render);
    reports.getState().observe(this, this::renderReport);
    // Called last, once both observers and the report controls are in place.
    viewModel.restoreSession();
  }

  private void render(SelletixViewModel.FieldUiState next) {
    // Compared with the new state to tell a sign-in or sign-out apart from an ordinary update.
    boolean wasAuthenticated = state != null && state.authenticated;
    // restoreSession publishes the cached overview unauthenticated while it checks a signed-in
    // session again (after a profile save or sample data): that is no sign-out, so the page stays.
    if (wasAuthenticated && "Validating session…".equals(next.statusMessage)) {
      binding.status.setText(next.statusMessage);
      return;
    }
    // Stored only after the check above, so the validating publish never replaces the signed-in
    // state.
    state = next;
    binding.status.setText(next.statusMessage);
    binding.loading.setVisibility(next.loading ? View.VISIBLE : View.GONE);
    binding.appPanel.setVisibility(next.authenticated ? View.VISIBLE : View.GONE);
    if (next.authenticated) {
      binding.welcomePanel.setVisibility(View.GONE);
      binding.loginPanel.setVisibility(View.GONE);
      // Only on the change into a signed-in state, so the page switch, report and worker enqueues
      // happen once per sign-in, not on every update.
      if (!wasAuthenticated) {
        showPage(binding.dashboardPage);
        reports.generate();
        // A signed-in session lets queued work pass the transport's session gate.
        SyncWorker.enqueue(this);
        QueueWorkScheduler.enqueueEvidenceTransport(this);
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(SubmissionStatusRefreshWorker.class));
      }
    } else if (wasAuthenticated) {
      // Sign-out returns to the login panel, drops the report session and puts the preset spinner
      // back on the default bindReports chose.
      showLogin(true);
      reports.clearSession();
      binding.reportPresetSpinner.setSelection(ReportQuery.Preset.LAST_30_DAYS.ordinal(), false);
    }
    // The drawer shows either the signed-in group or the guest group, never both.
    binding.navigationView.getMenu().setGroupVisible(R.id.nav_authenticated, next.authenticated);
    binding.navigationView.getMenu().setGroupVisible(R.id.nav_guest, !next.authenticated);
    drawerHeader.drawerName.setText(next.authenticated ? next.signedInAs : getString(R.string.drawer_guest_title));
    drawerHeader.drawerDetail.setText(next.authenticated ? next.signedInEmail : getString(R.string.drawer_guest_detail));
    binding.userSummary.setText(next.signedInAs);
    binding.headerSubtitle.setText(next.signedInEmail);
    binding.homeName.setText(next.signedInAs);
    binding.profileHeaderName.setText(next.signedInAs);
    binding.profileHeaderEmail.setText(next.signedInEmail);
    binding.profileDisplayName.setText(next.signedInAs);
    binding.profileDisplayEmail.setText(next.signedInEmail);
    // The draft metric counts the drafts the state lists, the submitted metric its pending queue
    // items.
    binding.draftMetric.setText(String.valueOf(next.drafts.size()));
    binding.submittedMetric.setText(String.valueOf(next.pendingItems));
    binding.conflictMetric.setText(String.valueOf(next.conflictCount));
    binding.issueCard.setText(String.valueOf(next.issueCount));
    binding.notificationCard.setText(String.valueOf(next.notifications.size()));
    // Only the first notification is previewed, with title and body on separate lines; none leaves
    // the preview blank.
    binding.notificationPreview.setText(next.notifications.isEmpty() ? ""
        : next.notifications.get(0).safeTitle + "\n" + next.notifications.get(0).safeBody);
    // Both lists are rebuilt from the new state; renderActivities does so once review statuses
    // have loaded.
    renderProjects();
    renderActivities();
  }

  /**
   * An activity whose draft for this month has been submitted offers its submissions instead of the
   * progress form; a returned submission's reviewer comments join the deadline warnings.
   */
  private void renderActivities() {
    // The old cards are removed inside the callback, so they stay until review statuses arrive; a
    // failure is shown in the status line and leaves them.
    on(reviewStatuses(), binding.status, reviews -> {
      binding.activityList.removeAllViews();
      // Same year-month text saveDraft stores as the reporting period, so the comparison below
      // matches this month's draft.
      String period = YearMonth.now().toString();
      for (LocalActivity activity : state.activities) {
        boolean viewSubmission = state.drafts.stream().anyMatch(draft -> activity.canonicalUuid.equals(draft.activityUuid)
            && period.equals(draft.reportingPeriod) && ProgressRepository.isSubmittedReadOnly(draft));
        List<String> feedback = new ArrayList<>();
        String deadline = deadlineText(activity);
        if (!deadline.isEmpty()) feedback.add(deadline);
        // Only reviews of this activity returned for correction with comments add feedback; other
        // outcomes add nothing.
        for (LocalReviewStatus review : reviews) {
          if (activity.canonicalUuid.equals(review.activityUuid) && "returned_for_correction".equals(review.reviewStatus)
              && review.reviewerComments != null) feedback.add(review.reviewerComments);
        }
        // Progress comes from the activity's source version as acceptedProgress reads it, 0 when
        // none is recorded.
        ActivityDeliveryCard card = new ActivityDeliveryCard(this, activity, acceptedProgress(activity.sourceVersion),
            viewSubmission, String.join("\n", feedback));
        card.setOnActionClickListener(v -> {
          if (viewSubmission) showSubmissions(activity);
          else openProgressForm(activity, null);
        });
        binding.activityList.addView(card);
      }
    });
  }

  /** The signed-in user's stored review outcomes; none without a session. */
  private ListenableFuture<List<LocalReviewStatus>> reviewStatuses() {
    AppContainer container = ((SelletixApplication) getApplication()).getContainer();
    // The session lookup comes first; without a session an empty list is returned at once,
    // otherwise the statuses for its user. The direct executor only starts the next query.
    return Futures.transformAsync(container.database.dao().activeSessionAsync(), session -> session == null
        ? Futures.immediateFuture(new ArrayList<>()) : container.database.dao().reviewStatusesForUserAsync(session.userUuid),
        MoreExecutors.directExecutor());
  }

  /** The server's device id, or this installation's before the device is enrolled. */
  private String deviceUuid() {
    AppContainer container = ((SelletixApplication) getApplication()).getContainer();
    // Falls back to the client id when the server has not yet issued one.
    String device = container.authRepository.serverDeviceUuid();
    return device == null ? container.authRepository.clientDeviceId() : device;
  }

  /**
   * "View submission": the activity's submissions from the server with their fields, status,
   * reviewer comments and posted files; a returned one whose stored review allows it offers a correction.
   */
  private void showSubmissions(LocalActivity activity) {
    AppContainer container = ((SelletixApplication) getApplication()).getContainer();
    TextView message = new TextView(this);
    LinearLayout list = dialogFields(message);
    ScrollView scroll = new ScrollView(this);
    scroll.addView(list);
    // The dialog opens at once and fills as the futures complete; message carries any failure.
    AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.submission_heading).setView(scroll).show();
    // Reviews are loaded after the submissions, so both are at hand when each submission's buttons
    // are built.
    on(container.fieldRepository.activitySubmissionsAsync(deviceUuid(), activity.canonicalUuid), message, submissions ->
        on(reviewStatuses(), message, reviews -> {
          for (ActivitySubmissionResponse submission : submissions) {
            TextView fields = new TextView(this);
            fields.setPadding(0, 24, 0, 8);
            // Objects.toString with "" prints a missing field as blank instead of "null".
            fields.setText(getString(R.string.reporting_period_label) + ": " + Objects.toString(submission.reporting_period, "")
                + "\n" + getString(R.string.progress_contribution_label) + ": " + Objects.toString(submission.contribution, "") + " " + Objects.toString(submission.unit, "")
                + "\n" + getString(R.string.work_completed_label) + ": " + Objects.toString(submission.work_completed, "")
                + "\n" + getString(R.string.progress_narrative_label) + ": " + Objects.toString(submission.narrative, "")
                + "\n" + getString(R.string.challenges_label) + ": " + Objects.toString(submission.challenges, "")
                + "\n" + getString(R.string.submission_review_status) + ": " + Objects.toString(submission.status, "")
                + (submission.reviewer_comments == null ? "" : "\n" + getString(R.string.reviewer_feedback) + ": " + submission.reviewer_comments));
            list.addView(fields);
            // One button per posted file, each downloading and opening that file.
            for (ActivitySubmissionResponse.EvidenceFile file : submission.evidence) {
              Button open = new Button(this);
              open.setText(file.name);
              open.setOnClickListener(v -> openSubmittedEvidence(container, message, file));
              list.addView(open);
            }
            for (LocalReviewStatus review : reviews) {
              // A correction button appears only for a review of this submission that allows a
              // correction, one per such review.
              if (!review.serverSubmissionUuid.equals(submission.submission_uuid) || !review.canCreateCorrection) continue;
              Button correct = new Button(this);
              correct.setText("Correct submission");
              // The current time in milliseconds goes to createCorrectionAsync as a string; on
              // success the dialog closes and the form opens on the new correction draft.
              correct.setOnClickListener(v -> on(container.reviewRepository.createCorrectionAsync(review,
                  Long.toString(System.currentTimeMillis())), message, correction -> {
                dialog.dismiss();
                openProgressForm(activity, correction.newDraftUuid);
              }));
              list.addView(correct);
            }
          }
        }));
  }

  /** Downloads a posted file into cache/evidence/ and opens it through the FileProvider with its MIME type. */
  private void openSubmittedEvidence(AppContainer container, TextView message, ActivitySubmissionResponse.EvidenceFile file) {
    message.setText(R.string.opening_file);
    // The download streams, so the body is read off the main thread.
    on(Futures.transform(container.fieldRepository.downloadEvidenceAsync(deviceUuid(), file.uuid), body -> {
      File folder = new File(getCacheDir(), "evidence");
      // getName keeps only the last path element of the server's file name, so the file always
      // lands inside cache/evidence/.
      File target = new File(folder, new File(file.name).getName());
      // Closing the body releases the connection whether the write succeeds or fails.
      try (okhttp3.ResponseBody download = body) {
        folder.mkdirs();
        Files.write(target.toPath(), download.bytes());
      } catch (IOException failed) {
        // Wrapped unchecked so the failure reaches on() and its message is shown.
        throw new IllegalStateException(getString(R.string.submission_file_open_failed), failed);
      }
      return target;
    }, container.database.getQueryExecutor()), message, target -> {
      message.setText("");
      // The read grant lets the viewing app open the file through the FileProvider URI.
      startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(this, FILE_PROVIDER, target),
          file.mime_type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    });
  }

  private void bindReports() {
    List<String> presets = new ArrayList<>();
    for (ReportQuery.Preset preset : ReportQuery.Preset.values()) {
      // LAST_30_DAYS becomes "last 30 days" and then "Last 30 days"; spinner positions equal enum
      // ordinals, which onItemSelected relies on.
      String words = preset.name().replace('_', ' ').toLowerCase(Locale.ROOT);
      presets.add(Character.toUpperCase(words.charAt(0)) + words.substring(1));
    }
    binding.reportPresetSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, presets));
    binding.reportPresetSpinner.setSelection(ReportQuery.Preset.LAST_30_DAYS.ordinal(), false);
    binding.reportPresetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        reports.selectPreset(ReportQuery.Preset.values()[position]);
      }
      @Override public void onNothingSelected(AdapterView<?> parent) { }
    });
    // Each date button reads the query when tapped and changes only its own end of the range.
    binding.reportFromButton.setOnClickListener(v -> pickDate(reports.getQuery().fromDate,
        date -> reports.setDates(date, reports.getQuery().toDate)));
    binding.reportToButton.setOnClickListener(v -> pickDate(reports.getQuery().toDate,
        date -> reports.setDates(reports.getQuery().fromDate, date)));
    binding.reportCompareSwitch.setOnCheckedChangeListener((button, checked) -> reports.setCompare(checked));
    binding.reportApplyButton.setOnClickListener(v -> reports.generate());
    binding.reportPreviewButton.setOnClickListener(v -> {
      reports.generate();
      scrollTo(binding.reportChart);
    });
    binding.reportExportButton.setOnClickListener(v -> exportReport());
    // The Filters button is added beside Apply in code because the layout has none.
    Button filters = new Button(this);
    filters.setText(R.string.report_filters);
    filters.setOnClickListener(v -> chooseReportFilters());
    ((ViewGroup) binding.reportApplyButton.getParent()).addView(filters);
    binding.homeTrendPeriod.setOnClickListener(v -> showPage(binding.draftsPage));
  }

  /** One of the report's filters: "All" and the choices the report lists, with their values. */
  private final class ReportFilter {
    final Spinner spinner = new Spinner(MainActivity.this);
    /**
     * Parallel to the spinner's labels; index 0 is null for All, meaning no filter.
     */
    final List<String> values = new ArrayList<>();

    /** Entities such as projects are maps with a uuid or id and a name; statuses are plain strings. */
    ReportFilter(List<?> choices, String selected) {
      List<String> labels = new ArrayList<>();
      labels.add("All");
      values.add(null);
      for (Object choice : choices) {
        Map<?, ?> entity = choice instanceof Map ? (Map<?, ?>) choice : null;
        // A map's uuid is preferred over its id; a plain value such as a status serves as both
        // label and value.
        Object value = entity == null ? choice : entity.get("uuid") != null ? entity.get("uuid") : entity.get("id");
        values.add(String.valueOf(value));
        labels.add(entity == null ? String.valueOf(choice) : String.valueOf(entity.get("name")));
      }
      spinner.setAdapter(new ArrayAdapter<>(MainActivity.this, android.R.layout.simple_spinner_dropdown_item, labels));
      // indexOf(null) finds All at index 0; a selection the report no longer lists gives -1, which
      // falls back to All.
      spinner.setSelection(Math.max(0, values.indexOf(selected)));
    }

    String value() {
      // The position indexes values directly because both lists were filled in the same order.
      return values.get(spinner.getSelectedItemPosition());
    }
  }

  /**
   * The filters the last report lists (projects, statuses, and offices, programmes and indicators
   * when given) go to ReportsViewModel.setFilters; Reset clears them; either generates the report again.
   */
  private void chooseReportFilters() {
    ReportsViewModel.State shown = reports.getState().getValue();
    // Before any report there is an empty Filters; reportFilter skips lists that are null or
    // empty.
    ReportOverviewResponse.Filters given = shown == null || shown.report == null || shown.report.filters == null
        ? new ReportOverviewResponse.Filters() : shown.report.filters;
    ReportQuery query = reports.getQuery();
    LinearLayout fields = dialogFields();
    ReportFilter office = reportFilter(fields, R.string.office_filter, given.offices, query.officeId);
    ReportFilter programme = reportFilter(fields, R.string.programme_filter, given.programmes, query.programmeId);
    ReportFilter project = reportFilter(fields, R.string.project_filter, given.projects, query.projectUuid);
    ReportFilter status = reportFilter(fields, R.string.project_status_filter, given.project_statuses, query.projectStatus);
    ReportFilter indicator = reportFilter(fields, R.string.indicator_filter, given.indicators, query.indicatorId);
    ReportFilter progress = reportFilter(fields, R.string.progress_status_filter, given.progress_statuses, query.progressStatus);
    ScrollView scroll = new ScrollView(this);
    scroll.addView(fields);
    new AlertDialog.Builder(this).setTitle(R.string.report_filters).setView(scroll)
        .setPositiveButton(R.string.generate_report, (dialog, which) -> {
          // Filters the dialog did not show keep the query's current values instead of being
          // cleared.
          reports.setFilters(value(office, query.officeId), value(programme, query.programmeId), value(project, query.projectUuid),
              value(status, query.projectStatus), value(indicator, query.indicatorId), value(progress, query.progressStatus));
          reports.generate();
        })
        .setNeutralButton(R.string.reset_filters, (dialog, which) -> {
          // Reset clears the filters and regenerates even if the dialog changed nothing.
          reports.resetFilters();
          reports.generate();
        })
        .show();
  }

  /** A labelled filter in the dialog for a list the report gives; null when the report gives none. */
  private ReportFilter reportFilter(LinearLayout fields, int title, List<?> choices, String selected) {
    // Returning null lets value() fall back to the query's current setting for this filter.
    if (choices == null || choices.isEmpty()) return null;
    TextView label = new TextView(this);
    label.setText(title);
    ReportFilter filter = new ReportFilter(choices, selected);
    fields.addView(label);
    fields.addView(filter.spinner);
    return filter;
  }

  /** The chosen value, or the query's own where the report offers no such filter. */
  private static String value(ReportFilter filter, String current) {
    return filter == null ? current : filter.value();
  }

  private void pickDate(LocalDate shown, Consumer<LocalDate> chosen) {
    LocalDate start = shown == null ? LocalDate.now() : shown;
    // DatePickerDialog months run from 0, LocalDate's from 1, hence the +1 here and the -1 when
    // opening.
    new DatePickerDialog(this, (picker, year, month, day) -> chosen.accept(LocalDate.of(year, month + 1, day)),
        start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth()).show();
  }

  private void renderReport(ReportsViewModel.State next) {
    ReportQuery query = next.query;
    binding.reportFromButton.setText(query.fromDate == null ? "" : query.fromDate.toString());
    binding.reportToButton.setText(query.toDate == null ? "" : query.toDate.toString());
    binding.reportCompareSwitch.setChecked(query.comparePreviousPeriod);
    binding.reportValidation.setText(next.error == null ? "" : next.error);
    binding.reportValidation.setVisibility(next.error == null ? View.GONE : View.VISIBLE);
    // Formatted even when updatedAt is 0, but only shown below when a time is known.
    String time = DateFormat.getTimeFormat(this).format(new Date(next.updatedAt));
    // Order of preference: loading text, blank when never updated, the offline notice, then the
    // update time.
    binding.reportFreshness.setText(next.loading ? "Loading report…" : next.updatedAt == 0 ? ""
        : next.offline ? "Offline: showing the report from " + time : "Updated " + time);
    ReportOverviewResponse report = next.report;
    // The empty state shows only when a report arrived with no data, not while none has loaded.
    binding.reportEmptyState.setVisibility(report != null && !report.has_data ? View.VISIBLE : View.GONE);
    binding.reportChart.setVisibility(report == null ? View.GONE : View.VISIBLE);
    binding.reportAttentionList.removeAllViews();
    // Without a report the controls and status texts above are still updated, but no chart or list
    // below is touched.
    if (report == null) return;
    String period = report.period.from + " – " + report.period.to
        + (report.comparison_period == null ? "" : " vs " + report.comparison_period.from + " – " + report.comparison_period.to);
    binding.reportPeriodLabel.setText(period);
    binding.homePeriodLabel.setText(period);
    List<String> days = new ArrayList<>();
    List<Double> submitted = new ArrayList<>();
    List<Double> acceptedPercent = new ArrayList<>();
    for (ReportOverviewResponse.TrendPoint point : orEmpty(report.trend)) {
      // Only the last two characters of each trend label go under its bar.
      days.add(point.label.substring(point.label.length() - 2));
      submitted.add(point.submitted);
      acceptedPercent.add(point.accepted_percent);
    }
    // The same labels serve both trend charts: submitted counts on the reports page, accepted
    // percentages on home.
    binding.reportTrendChart.setData(days, submitted);
    binding.homeTrendChart.setData(days, acceptedPercent);
    List<String> labels = new ArrayList<>();
    List<Double> values = new ArrayList<>();
    for (ReportOverviewResponse.CompositionItem item : orEmpty(report.submission_status)) {
      labels.add(item.label);
      values.add(item.value);
    }
    binding.reportSubmissionChart.setData(labels, values);
    labels = new ArrayList<>();
    values = new ArrayList<>();
    StringBuilder projects = new StringBuilder();
    for (ReportOverviewResponse.ProjectPerformance project : orEmpty(report.project_performance)) {
      labels.add(project.name);
      values.add(project.value);
      // Each project line shows its value rounded to a whole percent, such as 72.6 as "73%".
      projects.append(project.name).append(": ").append(Math.round(project.value)).append("%\n");
    }
    binding.reportProjectChart.setData(labels, values);
    binding.reportProjectData.setText(projects.toString().trim());
    labels = new ArrayList<>();
    values = new ArrayList<>();
    StringBuilder statuses = new StringBuilder();
    for (ReportOverviewResponse.StatusDistribution row : orEmpty(report.status_distribution)) {
      labels.add(row.name);
      // The chart shows completed counts only; the text below lists all four counts per row.
      values.add(row.completed);
      statuses.append(row.name).append(": ").append(Math.round(row.completed)).append(" completed, ")
          .append(Math.round(row.in_progress)).append(" in progress, ").append(Math.round(row.overdue))
          .append(" overdue, ").append(Math.round(row.not_started)).append(" not started\n");
    }
    binding.reportStatusChart.setData(labels, values);
    binding.reportStatusData.setText(statuses.toString().trim());
    labels = new ArrayList<>();
    values = new ArrayList<>();
    StringBuilder evidence = new StringBuilder();
    if (report.evidence_review != null) {
      for (Map.Entry<String, Double> entry : report.evidence_review.entrySet()) {
        // Keys become labels with underscores replaced by spaces.
        labels.add(entry.getKey().replace('_', ' '));
        values.add(entry.getValue());
        evidence.append(entry.getKey().replace('_', ' ')).append(": ").append(Math.round(entry.getValue())).append('\n');
      }
    }
    binding.reportEvidenceChart.setData(labels, values);
    binding.reportEvidenceData.setText(evidence.toString().trim());
    for (ReportOverviewResponse.AttentionItem item : orEmpty(report.attention_required)) {
      TextView row = new TextView(this);
      row.setText(item.title + (item.detail == null ? "" : "\n" + item.detail));
      row.setPadding(0, 8, 0, 8);
      binding.reportAttentionList.addView(row);
    }
    binding.homeComparison.setReport(report);
    // Only completion is a percentage, which also fills the ring; pending reviews is inverse,
    // where a fall counts as better.
    metric(binding.homeMetricProgress, report, "overall_completion_percent", R.string.home_accepted, R.drawable.ic_metric_progress, true, false);
    metric(binding.homeMetricCompleted, report, "activities_completed", R.string.home_completed, R.drawable.ic_metric_completed, false, false);
    metric(binding.homeMetricProjects, report, "active_projects", R.string.home_active, R.drawable.ic_metric_projects, false, false);
    metric(binding.homeMetricPending, report, "pending_reviews", R.string.home_pending, R.drawable.ic_metric_pending, false, true);
  }

  private void metric(HomeMetricTile tile, ReportOverviewResponse report, String key, int title, int icon,
      boolean percentage, boolean inverse) {
    // A missing summary or key gives null, which MetricComparison receives as it is.
    Double current = report.summary == null ? null : report.summary.get(key);
    Double previous = report.previous_summary == null ? null : report.previous_summary.get(key);
    MetricComparison comparison = new MetricComparison(current, previous, percentage, inverse);
    tile.setMetric(comparison.currentText(), getString(title), icon, getColor(R.color.selletix_white));
    // A comparison is shown only when the report carries a previous period.
    if (report.previous_summary != null) tile.setComparison(comparison);
    // The ring takes a fraction, so 75 becomes 0.75.
    if (percentage && current != null) tile.setRingProgress((float) (current / 100));
  }

  private static <T> List<T> orEmpty(List<T> list) {
    // A fresh list for null lets the loops above simply run zero times.
    return list == null ? new ArrayList<>() : list;
  }

  /** Writes the CSV where file_paths allows (cache/reports/) and shares it through the FileProvider. */
  private void exportReport() {
    // Read before the export starts, so the file name uses the range of this request.
    ReportQuery query = reports.getQuery();
    Futures.addCallback(reports.exportCsv(), new FutureCallback<byte[]>() {
      @Override public void onSuccess(byte[] csv) {
        File folder = new File(getCacheDir(), "reports");
        // Named after the requested range, as "report-" plus from and to dates with the .csv
        // ending.
        File file = new File(folder, "report-" + query.fromDate + "-" + query.toDate + ".csv");
        try {
          folder.mkdirs();
          Files.write(file.toPath(), csv);
        } catch (IOException failed) {
          // A write failure is shown the same way as a failed export.
          onFailure(failed);
          return;
        }
        Uri uri = FileProvider.getUriForFile(MainActivity.this, FILE_PROVIDER, file);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/csv")
            .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, getString(R.string.export_csv)));
      }
      @Override public void onFailure(Throwable error) {
        binding.reportValidation.setText(error.getMessage());
        binding.reportValidation.setVisibility(View.VISIBLE);
      }
    }, ContextCompat.getMainExecutor(this));
  }

  /** The progress form behind an activity card's upload action; drafts, evidence and submission go through the field repositories. */
  private final class ProgressForm {
    final LocalActivity activity;
    /**
     * Decimal numeric input, because saveDraft sends this text as the contribution.
     */
    final EditText contribution = inputField(R.string.progress_contribution_label, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    final EditText work = inputField(R.string.work_completed_label, InputType.TYPE_CLASS_TEXT);
    final EditText narrative = inputField(R.string.progress_narrative_label, InputType.TYPE_CLASS_TEXT);
    final EditText challenges = inputField(R.string.challenges_label, InputType.TYPE_CLASS_TEXT);
    final TextView message = new TextView(MainActivity.this);
    final LinearLayout evidence = new LinearLayout(MainActivity.this);
    final Button camera = new Button(MainActivity.this);
    final Button choose = new Button(MainActivity.this);
    final Button location = new Button(MainActivity.this);
    final Button submit = new Button(MainActivity.this);
    /**
     * Null until the first save; saveDraft stores the returned draft id here so later saves pass
     * it back.
     */
    String draftUuid;
    /**
     * Filled from a loaded draft or a location fix; null until then, and saved as they are.
     */
    Double latitude;
    Double longitude;
    Double accuracy;

    ProgressForm(LocalActivity activity) {
      this.activity = activity;
    }
  }

  private EditText inputField(int hint, int inputType) {
    EditText field = new EditText(this);
    field.setHint(hint);
    field.setInputType(inputType);
    return field;
  }

  /** A dialog's fields, one under another. */
  private LinearLayout dialogFields(View... views) {
    // Padding is in raw pixels, 48 at the sides and 24 on top.
    LinearLayout fields = new LinearLayout(this);
    fields.setOrientation(LinearLayout.VERTICAL);
    fields.setPadding(48, 24, 48, 0);
    for (View view : views) fields.addView(view);
    return fields;
  }

  /** A dialog of one of the app's texts, such as Help or About. */
  private void showText(int title, int body) {
    new AlertDialog.Builder(this).setTitle(title).setMessage(body).setPositiveButton(android.R.string.ok, null).show();
  }

  /**
   * The drawer's Device session: the device's status as the server has it now, the local state's
   * device, offline and evidence figures, and the diagnostics bundle (which leaves out secrets and evidence).
   */
  private void showDeviceSession() {
    AppContainer container = ((SelletixApplication) getApplication()).getContainer();
    TextView text = new TextView(this);
    // Built from the stored state and shown at once; the server figures replace the text when both
    // calls succeed.
    String local = "Device status: " + state.deviceStatus + "\nOffline: " + state.offlineStatus
        + "\nLocal evidence files: " + state.localEvidenceCount;
    text.setText(local);
    new AlertDialog.Builder(this).setTitle(R.string.device_session).setView(dialogFields(text))
        .setPositiveButton(android.R.string.ok, null).show();
    // Device status first, then the diagnostics bundle; a failure of either replaces the text with
    // its message.
    on(container.deviceRepository.statusAsync(deviceUuid()), text, device ->
        on(container.diagnosticsRepository.safeBundleAsync(), text, bundle -> text.setText(
            "Server status: " + (device == null ? "unknown" : device.status + " (" + device.revocationState + ")") + "\n" + local
            + "\nQueue items eligible: " + bundle.get("queueEligibleCount") + "\nOpen conflicts: " + bundle.get("openConflictCount")
            + "\nNever collected: " + String.join(", ", (List<String>) bundle.get("excluded")))));
  }

  /** The settings page's change-password button: the current password and the new one twice go to the ViewModel. */
  private void changePassword() {
    // The password variation hides what is typed in all three fields.
    int password = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    EditText current = inputField(R.string.current_password, password);
    EditText next = inputField(R.string.new_password, password);
    EditText confirmation = inputField(R.string.confirm_new_password, password);
    // Cancel does nothing; Update sends all three entries to the ViewModel as typed.
    new AlertDialog.Builder(this).setTitle(R.string.change_password).setView(dialogFields(current, next, confirmation))
        .setPositiveButton(R.string.update_password, (dialog, which) -> viewModel.changePassword(
            current.getText().toString(), next.getText().toString(), confirmation.getText().toString()))
        .setNegativeButton(android.R.string.cancel, null)
        .show();
  }

  /** Opens the progress form on the given draft, or on the activity's editable draft when none is given. */
  private void openProgressForm(LocalActivity activity, String draftUuid) {
    AppContainer container = ((SelletixApplication) getApplication()).getContainer();
    ProgressForm form = new ProgressForm(activity);
    form.evidence.setOrientation(LinearLayout.VERTICAL);
    form.camera.setText(R.string.take_evidence_photo);
    form.choose.setText(R.string.choose_evidence_file);
    form.location.setText(R.string.enable_location_for_evidence);
    form.submit.setText(R.string.submit_progress);
    ScrollView scroll = new ScrollView(this);
    scroll.addView(dialogFields(form.contribution, form.work, form.narrative, form.challenges, form.message, form.evidence,
        form.camera, form.choose, form.location, form.submit));
    // The dialog opens before the saved draft loads, so the fields fill in a moment later.
    AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.evidence_dialog_title).setView(scroll).show();
    // An editable draft already saved for the activity, or the given correction draft, is opened again.
    on(container.fieldRepository.activityDetailAsync(activity.canonicalUuid), form.message, detail -> {
      // No detail is treated as no drafts, leaving the form blank for a new draft.
      for (LocalDraftUpdate draft : detail == null ? new ArrayList<LocalDraftUpdate>() : detail.getDrafts()) {
        // Without a given id, only editable drafts still in the draft submission state qualify;
        // with one, only that draft. Each match fills the form, so the last one listed stays.
        if (draftUuid == null ? !"editable".equals(draft.localState) || !"draft".equals(draft.submissionState)
            : !draftUuid.equals(draft.localUuid)) continue;
        form.draftUuid = draft.localUuid;
        form.contribution.setText(draft.contributionDecimal);
        form.work.setText(draft.workCompleted);
        form.narrative.setText(draft.narrative);
        form.challenges.setText(draft.challenges);
        form.latitude = draft.gpsLatitude;
        form.longitude = draft.gpsLongitude;
        form.accuracy = draft.gpsAccuracy;
        // The draft's attachments are listed under the fields, each with a remove button.
        on(container.database.dao().attachmentsForDraftAsync(draft.localUuid, draft.userUuid), form.message, attachments -> {
          for (LocalAttachment attachment : attachments) showEvidence(container, form, attachment);
        });
      }
    });
    // The draft is saved first so the photo has a draft to attach to; the permission is checked
    // only after that save.
    form.camera.setOnClickListener(v -> saveDraft(container, form, draft -> {
      if (!permitted(form, Manifest.permission.CAMERA)) return;
      File folder = new File(getCacheDir(), "evidence");
      folder.mkdirs();
      // The time in the name gives each photo its own file in cache/evidence/, which the
      // FileProvider shares.
      pendingPhoto = FileProvider.getUriForFile(this, FILE_PROVIDER,
          new File(folder, "photo-" + System.currentTimeMillis() + ".jpg"));
      // Set before launching, since the camera result calls back through pickedEvidence.
      pickedEvidence = uri -> attachEvidence(container, form, draft, uri, "android_camera", "image/jpeg");
      photoTaker.launch(pendingPhoto);
    }));
    form.choose.setOnClickListener(v -> saveDraft(container, form, draft -> {
      // The resolver's type may be null, in which case attachEvidence guesses it from the file
      // name.
      pickedEvidence = uri -> attachEvidence(container, form, draft, uri, "file_picker", getContentResolver().getType(uri));
      evidencePicker.launch(new String[] {"image/*", "application/pdf", "text/*", "video/*", "audio/*"});
    }));
    // A photo taken with the camera needs a precise location on the draft before it is submitted.
    form.location.setOnClickListener(v -> {
      if (!permitted(form, Manifest.permission.ACCESS_FINE_LOCATION)) return;
      form.message.setText(R.string.acquiring_evidence_location);
      // One current GPS fix, delivered on the main thread; a null fix means none could be had.
      LocationManagerCompat.getCurrentLocation((LocationManager) getSystemService(LOCATION_SERVICE), LocationManager.GPS_PROVIDER,
          (android.os.CancellationSignal) null, ContextCompat.getMainExecutor(this), fix -> {
            if (fix == null) {
              form.message.setText(R.string.precise_location_required);
              return;
            }
            form.latitude = fix.getLatitude();
            form.longitude = fix.getLongitude();
            // Accuracy stays null when the fix carries none, and shows as "?" below.
            form.accuracy = fix.hasAccuracy() ? (double) fix.getAccuracy() : null;
            // Saved at once so the draft holds the coordinates; a fix at accuracy 7.6 shows as
            // five-decimal coordinates followed by "(8 m)".
            saveDraft(container, form, draft -> form.message.setText(String.format(Locale.ROOT, "%.5f, %.5f (%s m)",
                form.latitude, form.longitude, form.accuracy == null ? "?" : Math.round(form.accuracy))));
          });
    });
    // Order: save the form, check evidence readiness, then attest and queue; each later step runs
    // only if the one before succeeded.
    form.submit.setOnClickListener(v -> saveDraft(container, form, draft -> checkReadiness(container, form, draft, () -> {
      // A second tap while the draft is being attested and queued does nothing.
      String action = "submit:" + draft.localUuid;
      // False while the same draft's submit is still running, so nothing is started twice.
      if (!actionGate.tryStart(action)) return;
      ListenableFuture<LocalSubmissionResult> submitted = Futures.transformAsync(
          container.progressRepository.completeAttestationAsync(draft.localUuid),
          // The database refuses the main thread, so the local queue's submission runs on its query executor.
          attestation -> Futures.submit(() -> container.offlineQueueRepository.submitLocal(draft.localUuid),
              container.database.getQueryExecutor()),
          MoreExecutors.directExecutor());
      // addListener runs on success and on failure alike, so the gate is always released.
      submitted.addListener(() -> actionGate.finish(action), ContextCompat.getMainExecutor(this));
      on(submitted, form.message, result -> {
        // Any error keeps the dialog open and lists the reasons.
        if (!result.errors.isEmpty()) {
          form.message.setText(String.join("\n", result.errors));
          return;
        }
        // Asks the evidence transport to run so the newly queued item can leave the device.
        QueueWorkScheduler.enqueueEvidenceTransport(this);
        binding.status.setText(R.string.evidence_queued);
        dialog.dismiss();
      });
    })));
  }

  /** Saves the form as the activity's draft for this month, or shows why it cannot be saved. */
  private void saveDraft(AppContainer container, ProgressForm form, Consumer<LocalDraftUpdate> saved) {
    // The trimmed contribution is sent twice, once as the contribution and once in the later
    // argument; the unit is always percentage.
    String contribution = form.contribution.getText().toString().trim();
    // The reporting period is this month's year-month text, the same text renderActivities
    // compares against.
    on(container.progressRepository.saveProgressDraftAsync(form.activity.projectUuid, form.activity.canonicalUuid,
        YearMonth.now().toString(), contribution, "percentage", form.work.getText().toString(), form.narrative.getText().toString(),
        form.challenges.getText().toString(), null, contribution, form.latitude, form.longitude, form.accuracy, form.draftUuid), form.message, result -> {
      // A null draft means the save was refused; its errors are shown and saved is never called.
      if (result.draft == null) {
        form.message.setText(String.join("\n", result.errors));
        return;
      }
      // Stored before calling on, so any later save updates the same draft id.
      form.draftUuid = result.draft.localUuid;
      saved.accept(result.draft);
    });
  }

  /** Stores the picked file in the evidence vault as the draft's evidence, of the type its MIME names. */
  private void attachEvidence(AppContainer container, ProgressForm form, LocalDraftUpdate draft, Uri uri, String source, String mime) {
    // The last path segment is only a fallback; the provider's display name replaces it when the
    // query returns a row.
    String name = uri.getLastPathSegment();
    try (Cursor cursor = getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
      if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
    } catch (RuntimeException unnamed) {
      // The path's last segment stays the name.
    }
    // With no type from the caller, the type is guessed from the file name's extension.
    if (mime == null) mime = URLConnection.guessContentTypeFromName(name);
    Long size;
    try (AssetFileDescriptor descriptor = getContentResolver().openAssetFileDescriptor(uri, "r")) {
      // A negative length means the provider does not know the size, recorded as null.
      size = descriptor.getLength() < 0 ? null : descriptor.getLength();
    } catch (IOException | RuntimeException unreadable) {
      size = null;
    }
    // Only the MIME prefix decides the type: "image/jpeg" gives image, "application/pdf" or an
    // unknown type gives document.
    String type = mime == null ? "document" : mime.startsWith("image/") ? "image" : mime.startsWith("video/") ? "video"
        : mime.startsWith("audio/") ? "audio" : "document";
    // The stream is opened by the supplier only when the repository asks for it; a failure to open
    // becomes unchecked so the future fails.
    on(container.progressRepository.captureEvidenceAsync(draft.localUuid, type, source, name, mime, size, () -> {
      try {
        return getContentResolver().openInputStream(uri);
      } catch (IOException unreadable) {
        throw new IllegalStateException(unreadable);
      }
    }, null), form.message, captured -> {
      // A rejected file leaves the list unchanged and shows the validation message.
      if (!captured.validation.valid) {
        form.message.setText(getString(R.string.unable_to_save_evidence) + "\n" + captured.validation.message);
        return;
      }
      form.message.setText(getString(R.string.evidence_saved) + ": " + captured.attachment.safeDisplayName);
      showEvidence(container, form, captured.attachment);
      // Re-enables Submit, which checkReadiness turns off while evidence is missing.
      form.submit.setEnabled(true);
    });
  }

  /** Lists a draft's evidence file in the form with a button that removes it from the draft and the vault. */
  private void showEvidence(AppContainer container, ProgressForm form, LocalAttachment attachment) {
    LinearLayout row = new LinearLayout(this);
    TextView name = new TextView(this);
    name.setText(attachment.safeDisplayName);
    name.setOnClickListener(v -> previewEvidence(container, form, attachment));
    Button remove = new Button(this);
    remove.setText(R.string.remove_evidence);
    // The row leaves the list only when the repository reports the removal succeeded.
    remove.setOnClickListener(v -> on(container.progressRepository.removeAttachmentAsync(attachment.localUuid), form.message, removed -> {
      if (removed) form.evidence.removeView(row);
    }));
    // Weight 1 with zero width lets the name take all space the button leaves.
    row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    row.addView(remove);
    form.evidence.addView(row);
  }

  /** Shows a photo from the evidence vault; other evidence types are not previewed. */
  private void previewEvidence(AppContainer container, ProgressForm form, LocalAttachment attachment) {
    // Only images are decoded; any other evidence type just shows a message.
    if (!"image".equals(attachment.evidenceType)) {
      form.message.setText(R.string.evidence_preview_unsupported);
      return;
    }
    on(container.progressRepository.openAttachmentPreviewStreamAsync(attachment.localUuid), form.message, stream -> {
      Bitmap photo;
      // The stream is closed after decoding whether or not it succeeds.
      try (InputStream input = stream) {
        photo = BitmapFactory.decodeStream(input);
      } catch (IOException | RuntimeException unreadable) {
        photo = null;
      }
      // decodeStream returns null for data it cannot read as an image, handled the same as a read
      // error.
      if (photo == null) {
        form.message.setText(R.string.evidence_preview_unreadable);
        return;
      }
      ImageView preview = new ImageView(this);
      preview.setImageBitmap(photo);
      preview.setContentDescription(attachment.safeDisplayName);
      new AlertDialog.Builder(this).setTitle(R.string.evidence_photo_preview).setView(preview).show();
    });
  }

  /** True when the permission is held; otherwise asks for camera and location and says why. */
  private boolean permitted(ProgressForm form, String permission) {
    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) return true;
    form.message.setText(R.string.evidence_permissions_required);
    // Both camera and precise location are requested together, whichever one was missing; this
    // call still returns false, so the user taps again once granted.
    permissionRequest.launch(new String[] {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION});
    return false;
  }

  /** EvidenceActionAvailabilityPolicy decides whether the draft may be submitted; a refusal disables Submit until evidence is added. */
  private void checkReadiness(AppContainer container, ProgressForm form, LocalDraftUpdate draft, Runnable ready) {
    // Requirements load first, then the draft's attachments, before the policy is asked.
    on(container.database.dao().evidenceRequirementsForActivityAsync(draft.activityUuid), form.message, requirements ->
        on(container.database.dao().attachmentsForDraftAsync(draft.localUuid, draft.userUuid), form.message, attachments -> {
          // The Submit tap is the officer's attestation, recorded as acknowledged right after this
          // check, and evidence is captured under the default classification.
          EvidenceCaptureReadiness readiness = EvidenceActionAvailabilityPolicy.evaluate(draft, requirements,
              attachments, null, "local_acknowledged", EvidenceClassification.localDefault().identifier, false, false);
          // Only the Submit action's verdict matters here.
          EvidenceActionAvailability submit = readiness.actions.get(EvidenceAction.Submit);
          if (submit.enabled) {
            ready.run();
            return;
          }
          form.submit.setEnabled(false);
          List<String> lines = new ArrayList<>();
          // The refusal's reason comes first, then each validation blocker on its own line.
          lines.add(submit.reason.getUserMessage());
          lines.addAll(readiness.validationBlockers);
          form.message.setText(String.join("\n", lines));
        }));
  }

  /** Runs the success step on the main thread; a failure is shown in the given view. */
  private <T> void on(ListenableFuture<T> future, TextView failures, Consumer<T> success) {
    Futures.addCallback(future, new FutureCallback<T>() {
      // Both callbacks run on the main executor, so success steps may touch views directly.
      @Override public void onSuccess(T result) { success.accept(result); }
      @Override public void onFailure(Throwable error) {
        // Falls back to the exception's class name when it has no message, so the view never shows
        // "null".
        failures.setText(error.getMessage() == null ? error.getClass().getSimpleName() : error.getMessage());
      }
    }, ContextCompat.getMainExecutor(this));
  }

  /** The presenter's warnings for the activity's deadline and its project's assignment, one per line. */
  private String deadlineText(LocalActivity activity) {
    // Stays null when the activity's project or its assignment is not in the state; the presenter
    // then gets no assignment end.
    String validTo = null;
    for (LocalProject project : state.projects) {
      if (!project.canonicalUuid.equals(activity.projectUuid)) continue;
      for (LocalAssignment assignment : state.assignments) {
        // A later matching assignment overwrites an earlier one, so the last match in the list
        // wins.
        if (assignment.canonicalUuid.equals(project.assignmentUuid)) validTo = assignment.validTo;
      }
    }
    List<String> lines = new ArrayList<>();
    // Both timestamps are cut to their date; a missing or unparsable one reaches the presenter as
    // null.
    for (DeadlineWarningUi warning : deadlines.warnings(LocalDate.now(), day(activity.deadlineAt), day(validTo))) {
      lines.add(warning.visibleText);
    }
    return String.join("\n", lines);
  }

  private static LocalDate day(String timestamp) {
    try {
      // Only the first ten characters are parsed as an ISO date; null, shorter or malformed text
      // lands in the catch.
      return LocalDate.parse(timestamp.substring(0, 10));
    } catch (RuntimeException missing) {
      return null;
    }
  }

  /** The refresh stores accepted progress in the version as "accepted-progress:" plus a percentage. */
  private static int acceptedProgress(String version) {
    try {
      // "accepted-progress:42.6" parses 42.6 and rounds to 43; with no colon indexOf gives -1, so
      // the whole text is parsed.
      return (int) Math.round(Double.parseDouble(version.substring(version.indexOf(':') + 1)));
    } catch (RuntimeException notRecorded) {
      // A null version or non-numeric text counts as no accepted progress.
      return 0;
    }
  }

  private void scrollTo(View target) {
    Rect area = new Rect();
    target.getDrawingRect(area);
    // The target's own rectangle is moved into the scroll view's coordinates, so its top is the
    // scroll offset needed.
    binding.contentScroll.offsetDescendantRectToMyCoords(target, area);
    binding.contentScroll.smoothScrollTo(0, area.top);
  }

  private void showLogin(boolean login) {
    binding.welcomePanel.setVisibility(login ? View.GONE : View.VISIBLE);
    binding.loginPanel.setVisibility(login ? View.VISIBLE : View.GONE);
  }

  private void showPage(View page) {
    // Exactly the given page is shown and the other four hidden, so one page is visible at a time.
    for (View each : new View[] {binding.dashboardPage, binding.workPage, binding.draftsPage,
        binding.settingsPage, binding.alertsPage}) {
      each.setVisibility(each == page ? View.VISIBLE : View.GONE);
    }
  }

  private void filter(String status) {
    projectFilter = status;
    renderProjects();
  }

  private void renderProjects() {
    binding.projectList.removeAllViews();
    // Before the first state nothing is listed, only the list cleared.
    if (state == null) return;
    // seedLocalFixture loads sample assignments only for a signed-in user who has none.
    if (state.authenticated && state.projects.isEmpty() && state.assignments.isEmpty()) {
      TextView empty = new TextView(this);
      empty.setText(R.string.no_projects_cached);
      Button sample = new Button(this);
      sample.setText(R.string.load_sample_data);
      sample.setOnClickListener(v -> viewModel.seedLocalFixture());
      binding.projectList.addView(empty);
      binding.projectList.addView(sample);
      return;
    }
    // The search text is trimmed and lower-cased to match the lower-cased titles below.
    String query = binding.projectSearch.getText().toString().trim().toLowerCase(Locale.ROOT);
    for (LocalProject project : state.projects) {
      String title = project.title == null ? "" : project.title.toLowerCase(Locale.ROOT);
      String status = project.lifecycleStatus == null ? "" : project.lifecycleStatus.toLowerCase(Locale.ROOT);
      // A project is listed only when both its title contains the search and its status contains
      // the filter.
      if (!title.contains(query) || !status.contains(projectFilter)) continue;
      // Computed once per card, so the card and the detail page show the same figure.
      int progress = acceptedProgress(project.sourceVersion);
      ProjectDeliveryCard card = new ProjectDeliveryCard(this, project, progress);
      // The tap stores the selection, tells the ViewModel, fills the detail page from this project
      // and switches to it.
      card.setOnClickListener(v -> {
        selectedProjectUuid = project.canonicalUuid;
        viewModel.selectProject(project.canonicalUuid);
        binding.selectedProjectTitle.setText(project.title);
        binding.projectHeroArt.setImageResource(ProjectDeliveryCard.artworkFor(project.title));
        binding.selectedProjectProgress.setText(progress + "%");
        binding.selectedProjectProgressBar.setProgress(progress);
        binding.selectedProjectStatus.setText(project.lifecycleStatus);
        binding.selectedProjectDescription.setText(project.description);
        // Missing custodian and dates show a placeholder text rather than blank.
        binding.selectedProjectCustodian.setText(project.custodian == null ? getString(R.string.project_detail_missing) : project.custodian);
        binding.projectStartDate.setText(project.startDate == null ? getString(R.string.project_detail_missing) : project.startDate);
        binding.projectEndDate.setText(project.endDate == null ? getString(R.string.project_detail_missing) : project.endDate);
        showProjectDetail(true);
      });
      binding.projectList.addView(card);
    }
  }

  private void showProjectDetail(boolean detail) {
    // Detail and catalogue are opposites, so only one of them is ever visible.
    binding.projectDetail.setVisibility(detail ? View.VISIBLE : View.GONE);
    binding.projectCatalogue.setVisibility(detail ? View.GONE : View.VISIBLE);
  }
}
