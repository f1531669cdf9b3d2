/*
 * The launcher activity: inflates ActivityMainBinding, takes SelletixViewModel from the
 * application's container, sends each control to the ViewModel and renders its state.
 */
package com.selletix.mobile.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.selletix.mobile.R;
import com.selletix.mobile.app.SelletixApplication;
import com.selletix.mobile.core.data.entities.LocalActivity;
import com.selletix.mobile.core.data.entities.LocalProject;
import com.selletix.mobile.databinding.ActivityMainBinding;
import com.selletix.mobile.databinding.DrawerHeaderBinding;

import java.util.Locale;

public final class MainActivity extends AppCompatActivity {
  private ActivityMainBinding binding;
  private DrawerHeaderBinding drawerHeader;
  private SelletixViewModel viewModel;
  private SelletixViewModel.FieldUiState state;
  private String projectFilter = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityMainBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    drawerHeader = DrawerHeaderBinding.bind(binding.navigationView.getHeaderView(0));
    SelletixApplication app = (SelletixApplication) getApplication();
    viewModel = new ViewModelProvider(this, new SelletixViewModel.Factory(app.getContainer()))
        .get(SelletixViewModel.class);

    binding.welcomeSignIn.setOnClickListener(v -> showLogin(true));
    binding.welcomeExplore.setOnClickListener(v -> showLogin(true));
    binding.loginBack.setOnClickListener(v -> showLogin(false));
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
    binding.projectReportsAction.setOnClickListener(v -> showPage(binding.draftsPage));
    binding.projectsFilterAll.setOnClickListener(v -> filter(""));
    binding.projectsFilterActive.setOnClickListener(v -> filter("active"));
    binding.projectsFilterComplete.setOnClickListener(v -> filter("complete"));
    binding.projectsFilterHold.setOnClickListener(v -> filter("hold"));
    binding.projectSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
      @Override public void afterTextChanged(Editable s) { renderProjects(); }
    });
    binding.profileEditButton.setOnClickListener(v -> binding.profileEditForm.setVisibility(
        binding.profileEditForm.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    binding.saveProfileButton.setOnClickListener(v -> viewModel.updateProfile(
        binding.profileNameInput.getText().toString(), binding.profileEmailInput.getText().toString()));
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
      binding.drawerLayout.closeDrawer(GravityCompat.START);
      return true;
    });

    viewModel.getState().observe(this, this::render);
    viewModel.restoreSession();
  }

  private void render(SelletixViewModel.FieldUiState next) {
    boolean wasAuthenticated = state != null && state.authenticated;
    state = next;
    binding.status.setText(next.statusMessage);
    binding.loading.setVisibility(next.loading ? View.VISIBLE : View.GONE);
    binding.appPanel.setVisibility(next.authenticated ? View.VISIBLE : View.GONE);
    if (next.authenticated) {
      binding.welcomePanel.setVisibility(View.GONE);
      binding.loginPanel.setVisibility(View.GONE);
      if (!wasAuthenticated) showPage(binding.dashboardPage);
    } else if (wasAuthenticated) {
      showLogin(true);
    }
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
    binding.draftMetric.setText(String.valueOf(next.drafts.size()));
    binding.submittedMetric.setText(String.valueOf(next.pendingItems));
    binding.conflictMetric.setText(String.valueOf(next.conflictCount));
    binding.issueCard.setText(String.valueOf(next.issueCount));
    binding.notificationCard.setText(String.valueOf(next.notifications.size()));
    renderProjects();
    binding.activityList.removeAllViews();
    for (LocalActivity activity : next.activities) {
      binding.activityList.addView(new ActivityDeliveryCard(this, activity, acceptedProgress(activity.sourceVersion), false, null));
    }
  }

  /** The refresh stores accepted progress in the version as "accepted-progress:" plus a percentage. */
  private static int acceptedProgress(String version) {
    try {
      return (int) Math.round(Double.parseDouble(version.substring(version.indexOf(':') + 1)));
    } catch (RuntimeException notRecorded) {
      return 0;
    }
  }

  private void scrollTo(View target) {
    Rect area = new Rect();
    target.getDrawingRect(area);
    binding.contentScroll.offsetDescendantRectToMyCoords(target, area);
    binding.contentScroll.smoothScrollTo(0, area.top);
  }

  private void showLogin(boolean login) {
    binding.welcomePanel.setVisibility(login ? View.GONE : View.VISIBLE);
    binding.loginPanel.setVisibility(login ? View.VISIBLE : View.GONE);
  }

  private void showPage(View page) {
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
    if (state == null) return;
    String query = binding.projectSearch.getText().toString().trim().toLowerCase(Locale.ROOT);
    for (LocalProject project : state.projects) {
      String title = project.title == null ? "" : project.title.toLowerCase(Locale.ROOT);
      String status = project.lifecycleStatus == null ? "" : project.lifecycleStatus.toLowerCase(Locale.ROOT);
      if (!title.contains(query) || !status.contains(projectFilter)) continue;
      int progress = acceptedProgress(project.sourceVersion);
      ProjectDeliveryCard card = new ProjectDeliveryCard(this, project, progress);
      card.setOnClickListener(v -> {
        viewModel.selectProject(project.canonicalUuid);
        binding.selectedProjectTitle.setText(project.title);
        binding.selectedProjectProgress.setText(progress + "%");
        binding.selectedProjectProgressBar.setProgress(progress);
        binding.selectedProjectStatus.setText(project.lifecycleStatus);
        binding.selectedProjectDescription.setText(project.description);
        showProjectDetail(true);
      });
      binding.projectList.addView(card);
    }
  }

  private void showProjectDetail(boolean detail) {
    binding.projectDetail.setVisibility(detail ? View.VISIBLE : View.GONE);
    binding.projectCatalogue.setVisibility(detail ? View.GONE : View.VISIBLE);
  }
}
