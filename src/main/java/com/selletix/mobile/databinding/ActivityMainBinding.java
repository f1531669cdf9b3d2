/*
 * Binds the views of the activity_main layout to typed public fields, so callers reach each view
 * without their own id lookups. A caller gets an instance from inflate, which inflates
 * R.layout.activity_main and passes the result to bind, or calls bind directly on a tree that is
 * already inflated. bind looks up every required id in a fixed order below the root and stops at
 * the first one that is absent, throwing a NullPointerException that names it. When every lookup
 * succeeds, bind passes all the views to the private constructor. The root must be a DrawerLayout,
 * and it is stored both as rootView, which getRoot returns, and as the public drawerLayout field.
 */
package com.selletix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletix.mobile.R;
import com.selletix.mobile.ui.AnalyticsChartView;
import com.selletix.mobile.ui.HomeMetricTile;
import com.selletix.mobile.ui.PeriodComparisonView;
import com.google.android.material.navigation.NavigationView;

/**
 * Suppresses all compiler warnings across the class; it has no effect at run time.
 */
@SuppressWarnings("all")
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout root, typed as DrawerLayout because bind casts the view it receives. getRoot hands
   * it out, and it is the same object as the public drawerLayout field.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds the LinearLayout found under R.id.activity_list. Like every public field here it is
   * final and never null, because bind refuses to build a binding when any lookup returns null.
   */
  @NonNull
  public final LinearLayout activityList;

  /**
   * Holds the TextView found under R.id.alert_guidance, typed as TextView so a view of another
   * class under that id makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView alertGuidance;

  /**
   * Holds the LinearLayout found under R.id.alerts_page.
   */
  @NonNull
  public final LinearLayout alertsPage;

  /**
   * Holds the LinearLayout found under R.id.app_panel.
   */
  @NonNull
  public final LinearLayout appPanel;

  /**
   * Holds the TextView found under R.id.average_progress_metric.
   */
  @NonNull
  public final TextView averageProgressMetric;

  /**
   * Holds the Button found under R.id.back_to_projects_button.
   */
  @NonNull
  public final Button backToProjectsButton;

  /**
   * Holds the LinearLayout found under R.id.bottom_navigation.
   */
  @NonNull
  public final LinearLayout bottomNavigation;

  /**
   * Holds the Button found under R.id.change_password_button.
   */
  @NonNull
  public final Button changePasswordButton;

  /**
   * Holds the TextView found under R.id.conflict_metric.
   */
  @NonNull
  public final TextView conflictMetric;

  /**
   * Holds the ScrollView found under R.id.content_scroll. It is one of three ScrollView fields,
   * along with loginPanel and welcomePanel.
   */
  @NonNull
  public final ScrollView contentScroll;

  /**
   * Holds the LinearLayout found under R.id.dashboard_focus_list.
   */
  @NonNull
  public final LinearLayout dashboardFocusList;

  /**
   * Holds the LinearLayout found under R.id.dashboard_page.
   */
  @NonNull
  public final LinearLayout dashboardPage;

  /**
   * Holds the TextView found under R.id.dashboard_tab. It is typed as TextView, not Button, so
   * only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView dashboardTab;

  /**
   * Holds the TextView found under R.id.draft_metric.
   */
  @NonNull
  public final TextView draftMetric;

  /**
   * Holds the LinearLayout found under R.id.drafts_page.
   */
  @NonNull
  public final LinearLayout draftsPage;

  /**
   * Holds the TextView found under R.id.drafts_tab.
   */
  @NonNull
  public final TextView draftsTab;

  /**
   * The same object as rootView. bind takes it by casting the root instead of by id, because
   * findChildViewById searches only the root's descendants and never matches the root itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Holds the EditText found under R.id.email_input.
   */
  @NonNull
  public final EditText emailInput;

  /**
   * Holds the TextView found under R.id.header_avatar, which is a text view rather than an image
   * view.
   */
  @NonNull
  public final TextView headerAvatar;

  /**
   * Holds the view found under R.id.header_brand_divider. It is typed as plain View, so any view
   * class is accepted there and callers get only the View API without a cast.
   */
  @NonNull
  public final View headerBrandDivider;

  /**
   * Holds the ImageView found under R.id.header_crest.
   */
  @NonNull
  public final ImageView headerCrest;

  /**
   * Holds the ImageButton found under R.id.header_notification_button.
   */
  @NonNull
  public final ImageButton headerNotificationButton;

  /**
   * Holds the TextView found under R.id.header_subtitle.
   */
  @NonNull
  public final TextView headerSubtitle;

  /**
   * Holds the TextView found under R.id.header_title.
   */
  @NonNull
  public final TextView headerTitle;

  /**
   * Holds the TextView found under R.id.home_analytics_status.
   */
  @NonNull
  public final TextView homeAnalyticsStatus;

  /**
   * Holds the project's PeriodComparisonView found under R.id.home_comparison. The element in the
   * layout must be that class or a subclass, otherwise the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final PeriodComparisonView homeComparison;

  /**
   * Holds the TextView found under R.id.home_comparison_header.
   */
  @NonNull
  public final TextView homeComparisonHeader;

  /**
   * Holds the TextView found under R.id.home_date.
   */
  @NonNull
  public final TextView homeDate;

  /**
   * Holds the TextView found under R.id.home_greeting.
   */
  @NonNull
  public final TextView homeGreeting;

  /**
   * Holds the LinearLayout found under R.id.home_hero.
   */
  @NonNull
  public final LinearLayout homeHero;

  /**
   * Holds the project's HomeMetricTile found under R.id.home_metric_completed. It is one of four
   * fields of this type, and each is tied to its own id, so swapping two ids in the layout swaps
   * which field holds which tile.
   */
  @NonNull
  public final HomeMetricTile homeMetricCompleted;

  /**
   * Holds the HomeMetricTile found under R.id.home_metric_pending.
   */
  @NonNull
  public final HomeMetricTile homeMetricPending;

  /**
   * Holds the HomeMetricTile found under R.id.home_metric_progress.
   */
  @NonNull
  public final HomeMetricTile homeMetricProgress;

  /**
   * Holds the HomeMetricTile found under R.id.home_metric_projects.
   */
  @NonNull
  public final HomeMetricTile homeMetricProjects;

  /**
   * Holds the TextView found under R.id.home_name.
   */
  @NonNull
  public final TextView homeName;

  /**
   * Holds the TextView found under R.id.home_period_label.
   */
  @NonNull
  public final TextView homePeriodLabel;

  /**
   * Holds the project's AnalyticsChartView found under R.id.home_trend_chart. It is the only chart
   * field outside the report group, which holds five more of this type.
   */
  @NonNull
  public final AnalyticsChartView homeTrendChart;

  /**
   * Holds the TextView found under R.id.home_trend_legend.
   */
  @NonNull
  public final TextView homeTrendLegend;

  /**
   * Holds the Button found under R.id.home_trend_period.
   */
  @NonNull
  public final Button homeTrendPeriod;

  /**
   * Holds the Button found under R.id.home_view_projects.
   */
  @NonNull
  public final Button homeViewProjects;

  /**
   * Holds the TextView found under R.id.issue_card.
   */
  @NonNull
  public final TextView issueCard;

  /**
   * Holds the ProgressBar found under R.id.loading. It is one of two ProgressBar fields, the other
   * being selectedProjectProgressBar.
   */
  @NonNull
  public final ProgressBar loading;

  /**
   * Holds the ImageButton found under R.id.login_back.
   */
  @NonNull
  public final ImageButton loginBack;

  /**
   * Holds the Button found under R.id.login_button.
   */
  @NonNull
  public final Button loginButton;

  /**
   * Holds the ScrollView found under R.id.login_panel.
   */
  @NonNull
  public final ScrollView loginPanel;

  /**
   * Holds the ImageButton found under R.id.logout_icon.
   */
  @NonNull
  public final ImageButton logoutIcon;

  /**
   * Holds the ImageButton found under R.id.menu_button.
   */
  @NonNull
  public final ImageButton menuButton;

  /**
   * Holds the view found under R.id.national_ribbon. Like headerBrandDivider it is typed as plain
   * View, so any view class satisfies the lookup.
   */
  @NonNull
  public final View nationalRibbon;

  /**
   * Holds the material NavigationView found under R.id.navigation_view. It is looked up below the
   * DrawerLayout root, like every other id.
   */
  @NonNull
  public final NavigationView navigationView;

  /**
   * Holds the TextView found under R.id.notification_card.
   */
  @NonNull
  public final TextView notificationCard;

  /**
   * Holds the TextView found under R.id.notification_preview.
   */
  @NonNull
  public final TextView notificationPreview;

  /**
   * Holds the EditText found under R.id.password_input.
   */
  @NonNull
  public final EditText passwordInput;

  /**
   * Holds the ImageButton found under R.id.password_toggle_button.
   */
  @NonNull
  public final ImageButton passwordToggleButton;

  /**
   * Holds the TextView found under R.id.profile_avatar, which is a text view rather than an image
   * view.
   */
  @NonNull
  public final TextView profileAvatar;

  /**
   * Holds the TextView found under R.id.profile_display_email.
   */
  @NonNull
  public final TextView profileDisplayEmail;

  /**
   * Holds the TextView found under R.id.profile_display_name.
   */
  @NonNull
  public final TextView profileDisplayName;

  /**
   * Holds the Button found under R.id.profile_edit_button.
   */
  @NonNull
  public final Button profileEditButton;

  /**
   * Holds the LinearLayout found under R.id.profile_edit_form.
   */
  @NonNull
  public final LinearLayout profileEditForm;

  /**
   * Holds the EditText found under R.id.profile_email_input.
   */
  @NonNull
  public final EditText profileEmailInput;

  /**
   * Holds the TextView found under R.id.profile_header_email.
   */
  @NonNull
  public final TextView profileHeaderEmail;

  /**
   * Holds the TextView found under R.id.profile_header_name.
   */
  @NonNull
  public final TextView profileHeaderName;

  /**
   * Holds the EditText found under R.id.profile_name_input.
   */
  @NonNull
  public final EditText profileNameInput;

  /**
   * Holds the ImageView found under R.id.profile_photo.
   */
  @NonNull
  public final ImageView profilePhoto;

  /**
   * Holds the FrameLayout found under R.id.profile_photo_action, the only FrameLayout field in the
   * binding.
   */
  @NonNull
  public final FrameLayout profilePhotoAction;

  /**
   * Holds the Button found under R.id.project_activities_action.
   */
  @NonNull
  public final Button projectActivitiesAction;

  /**
   * Holds the TextView found under R.id.project_activities_heading.
   */
  @NonNull
  public final TextView projectActivitiesHeading;

  /**
   * Holds the LinearLayout found under R.id.project_catalogue.
   */
  @NonNull
  public final LinearLayout projectCatalogue;

  /**
   * Holds the LinearLayout found under R.id.project_detail.
   */
  @NonNull
  public final LinearLayout projectDetail;

  /**
   * Holds the TextView found under R.id.project_end_date.
   */
  @NonNull
  public final TextView projectEndDate;

  /**
   * Holds the ImageView found under R.id.project_hero_art.
   */
  @NonNull
  public final ImageView projectHeroArt;

  /**
   * Holds the TextView found under R.id.project_information_heading.
   */
  @NonNull
  public final TextView projectInformationHeading;

  /**
   * Holds the LinearLayout found under R.id.project_list.
   */
  @NonNull
  public final LinearLayout projectList;

  /**
   * Holds the Button found under R.id.project_overview_action.
   */
  @NonNull
  public final Button projectOverviewAction;

  /**
   * Holds the Button found under R.id.project_reports_action.
   */
  @NonNull
  public final Button projectReportsAction;

  /**
   * Holds the EditText found under R.id.project_search.
   */
  @NonNull
  public final EditText projectSearch;

  /**
   * Holds the TextView found under R.id.project_start_date.
   */
  @NonNull
  public final TextView projectStartDate;

  /**
   * Holds the Button found under R.id.projects_filter_active. It is one of four filter buttons,
   * each bound to its own projects_filter id.
   */
  @NonNull
  public final Button projectsFilterActive;

  /**
   * Holds the Button found under R.id.projects_filter_all.
   */
  @NonNull
  public final Button projectsFilterAll;

  /**
   * Holds the Button found under R.id.projects_filter_complete.
   */
  @NonNull
  public final Button projectsFilterComplete;

  /**
   * Holds the Button found under R.id.projects_filter_hold.
   */
  @NonNull
  public final Button projectsFilterHold;

  /**
   * Holds the TextView found under R.id.projects_reported_metric.
   */
  @NonNull
  public final TextView projectsReportedMetric;

  /**
   * Holds the Button found under R.id.report_apply_button.
   */
  @NonNull
  public final Button reportApplyButton;

  /**
   * Holds the LinearLayout found under R.id.report_attention_list.
   */
  @NonNull
  public final LinearLayout reportAttentionList;

  /**
   * Holds the LinearLayout found under R.id.report_chart. Despite the id, it is bound as a
   * LinearLayout and not as an AnalyticsChartView.
   */
  @NonNull
  public final LinearLayout reportChart;

  /**
   * Holds the android.widget.Switch found under R.id.report_compare_switch; the layout element
   * must be that class or a subclass.
   */
  @NonNull
  public final Switch reportCompareSwitch;

  /**
   * Holds the TextView found under R.id.report_empty_state.
   */
  @NonNull
  public final TextView reportEmptyState;

  /**
   * Holds the AnalyticsChartView found under R.id.report_evidence_chart.
   */
  @NonNull
  public final AnalyticsChartView reportEvidenceChart;

  /**
   * Holds the TextView found under R.id.report_evidence_data.
   */
  @NonNull
  public final TextView reportEvidenceData;

  /**
   * Holds the Button found under R.id.report_export_button.
   */
  @NonNull
  public final Button reportExportButton;

  /**
   * Holds the TextView found under R.id.report_freshness.
   */
  @NonNull
  public final TextView reportFreshness;

  /**
   * Holds the Button found under R.id.report_from_button.
   */
  @NonNull
  public final Button reportFromButton;

  /**
   * Holds the TextView found under R.id.report_period_label.
   */
  @NonNull
  public final TextView reportPeriodLabel;

  /**
   * Holds the Spinner found under R.id.report_preset_spinner, the only Spinner field in the
   * binding.
   */
  @NonNull
  public final Spinner reportPresetSpinner;

  /**
   * Holds the Button found under R.id.report_preview_button.
   */
  @NonNull
  public final Button reportPreviewButton;

  /**
   * Holds the AnalyticsChartView found under R.id.report_project_chart.
   */
  @NonNull
  public final AnalyticsChartView reportProjectChart;

  /**
   * Holds the TextView found under R.id.report_project_data.
   */
  @NonNull
  public final TextView reportProjectData;

  /**
   * Holds the AnalyticsChartView found under R.id.report_status_chart.
   */
  @NonNull
  public final AnalyticsChartView reportStatusChart;

  /**
   * Holds the TextView found under R.id.report_status_data.
   */
  @NonNull
  public final TextView reportStatusData;

  /**
   * Holds the AnalyticsChartView found under R.id.report_submission_chart.
   */
  @NonNull
  public final AnalyticsChartView reportSubmissionChart;

  /**
   * Holds the Button found under R.id.report_to_button.
   */
  @NonNull
  public final Button reportToButton;

  /**
   * Holds the AnalyticsChartView found under R.id.report_trend_chart.
   */
  @NonNull
  public final AnalyticsChartView reportTrendChart;

  /**
   * Holds the TextView found under R.id.report_validation.
   */
  @NonNull
  public final TextView reportValidation;

  /**
   * Holds the Button found under R.id.save_profile_button.
   */
  @NonNull
  public final Button saveProfileButton;

  /**
   * Holds the TextView found under R.id.selected_project_custodian.
   */
  @NonNull
  public final TextView selectedProjectCustodian;

  /**
   * Holds the TextView found under R.id.selected_project_description.
   */
  @NonNull
  public final TextView selectedProjectDescription;

  /**
   * Holds the LinearLayout found under R.id.selected_project_meta.
   */
  @NonNull
  public final LinearLayout selectedProjectMeta;

  /**
   * Holds the TextView found under R.id.selected_project_progress.
   */
  @NonNull
  public final TextView selectedProjectProgress;

  /**
   * Holds the ProgressBar found under R.id.selected_project_progress_bar.
   */
  @NonNull
  public final ProgressBar selectedProjectProgressBar;

  /**
   * Holds the TextView found under R.id.selected_project_status.
   */
  @NonNull
  public final TextView selectedProjectStatus;

  /**
   * Holds the TextView found under R.id.selected_project_title.
   */
  @NonNull
  public final TextView selectedProjectTitle;

  /**
   * Holds the LinearLayout found under R.id.settings_page.
   */
  @NonNull
  public final LinearLayout settingsPage;

  /**
   * Holds the TextView found under R.id.settings_tab.
   */
  @NonNull
  public final TextView settingsTab;

  /**
   * Holds the TextView found under R.id.status.
   */
  @NonNull
  public final TextView status;

  /**
   * Holds the TextView found under R.id.submitted_metric.
   */
  @NonNull
  public final TextView submittedMetric;

  /**
   * Holds the TextView found under R.id.user_summary.
   */
  @NonNull
  public final TextView userSummary;

  /**
   * Holds the Button found under R.id.welcome_explore.
   */
  @NonNull
  public final Button welcomeExplore;

  /**
   * Holds the ScrollView found under R.id.welcome_panel.
   */
  @NonNull
  public final ScrollView welcomePanel;

  /**
   * Holds the Button found under R.id.welcome_sign_in.
   */
  @NonNull
  public final Button welcomeSignIn;

  /**
   * Holds the LinearLayout found under R.id.work_page.
   */
  @NonNull
  public final LinearLayout workPage;

  /**
   * Holds the TextView found under R.id.work_status_card.
   */
  @NonNull
  public final TextView workStatusCard;

  /**
   * Holds the TextView found under R.id.work_tab.
   */
  @NonNull
  public final TextView workTab;

  /**
   * Holds the LinearLayout found under R.id.workspace_header. It is the last id bind looks up, so
   * it is checked only after every other lookup has succeeded.
   */
  @NonNull
  public final LinearLayout workspaceHeader;

  /**
   * Private, so the only way to get an instance is through bind, which passes in views it has
   * already checked for null. Arguments are matched by position, and many neighbouring parameters
   * share a type, such as several TextViews in a row. If the argument list in bind were reordered,
   * it would still compile but put the wrong view in a field, so this list, the field list and the
   * call in bind must keep the same order.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout activityList, @NonNull TextView alertGuidance,
      @NonNull LinearLayout alertsPage, @NonNull LinearLayout appPanel,
      @NonNull TextView averageProgressMetric, @NonNull Button backToProjectsButton,
      @NonNull LinearLayout bottomNavigation, @NonNull Button changePasswordButton,
      @NonNull TextView conflictMetric, @NonNull ScrollView contentScroll,
      @NonNull LinearLayout dashboardFocusList, @NonNull LinearLayout dashboardPage,
      @NonNull TextView dashboardTab, @NonNull TextView draftMetric,
      @NonNull LinearLayout draftsPage, @NonNull TextView draftsTab,
      @NonNull DrawerLayout drawerLayout, @NonNull EditText emailInput,
      @NonNull TextView headerAvatar, @NonNull View headerBrandDivider,
      @NonNull ImageView headerCrest, @NonNull ImageButton headerNotificationButton,
      @NonNull TextView headerSubtitle, @NonNull TextView headerTitle,
      @NonNull TextView homeAnalyticsStatus, @NonNull PeriodComparisonView homeComparison,
      @NonNull TextView homeComparisonHeader, @NonNull TextView homeDate,
      @NonNull TextView homeGreeting, @NonNull LinearLayout homeHero,
      @NonNull HomeMetricTile homeMetricCompleted, @NonNull HomeMetricTile homeMetricPending,
      @NonNull HomeMetricTile homeMetricProgress, @NonNull HomeMetricTile homeMetricProjects,
      @NonNull TextView homeName, @NonNull TextView homePeriodLabel,
      @NonNull AnalyticsChartView homeTrendChart, @NonNull TextView homeTrendLegend,
      @NonNull Button homeTrendPeriod, @NonNull Button homeViewProjects,
      @NonNull TextView issueCard, @NonNull ProgressBar loading, @NonNull ImageButton loginBack,
      @NonNull Button loginButton, @NonNull ScrollView loginPanel, @NonNull ImageButton logoutIcon,
      @NonNull ImageButton menuButton, @NonNull View nationalRibbon,
      @NonNull NavigationView navigationView, @NonNull TextView notificationCard,
      @NonNull TextView notificationPreview, @NonNull EditText passwordInput,
      @NonNull ImageButton passwordToggleButton, @NonNull TextView profileAvatar,
      @NonNull TextView profileDisplayEmail, @NonNull TextView profileDisplayName,
      @NonNull Button profileEditButton, @NonNull LinearLayout profileEditForm,
      @NonNull EditText profileEmailInput, @NonNull TextView profileHeaderEmail,
      @NonNull TextView profileHeaderName, @NonNull EditText profileNameInput,
      @NonNull ImageView profilePhoto, @NonNull FrameLayout profilePhotoAction,
      @NonNull Button projectActivitiesAction, @NonNull TextView projectActivitiesHeading,
      @NonNull LinearLayout projectCatalogue, @NonNull LinearLayout projectDetail,
      @NonNull TextView projectEndDate, @NonNull ImageView projectHeroArt,
      @NonNull TextView projectInformationHeading, @NonNull LinearLayout projectList,
      @NonNull Button projectOverviewAction, @NonNull Button projectReportsAction,
      @NonNull EditText projectSearch, @NonNull TextView projectStartDate,
      @NonNull Button projectsFilterActive, @NonNull Button projectsFilterAll,
      @NonNull Button projectsFilterComplete, @NonNull Button projectsFilterHold,
      @NonNull TextView projectsReportedMetric, @NonNull Button reportApplyButton,
      @NonNull LinearLayout reportAttentionList, @NonNull LinearLayout reportChart,
      @NonNull Switch reportCompareSwitch, @NonNull TextView reportEmptyState,
      @NonNull AnalyticsChartView reportEvidenceChart, @NonNull TextView reportEvidenceData,
      @NonNull Button reportExportButton, @NonNull TextView reportFreshness,
      @NonNull Button reportFromButton, @NonNull TextView reportPeriodLabel,
      @NonNull Spinner reportPresetSpinner, @NonNull Button reportPreviewButton,
      @NonNull AnalyticsChartView reportProjectChart, @NonNull TextView reportProjectData,
      @NonNull AnalyticsChartView reportStatusChart, @NonNull TextView reportStatusData,
      @NonNull AnalyticsChartView reportSubmissionChart, @NonNull Button reportToButton,
      @NonNull AnalyticsChartView reportTrendChart, @NonNull TextView reportValidation,
      @NonNull Button saveProfileButton, @NonNull TextView selectedProjectCustodian,
      @NonNull TextView selectedProjectDescription, @NonNull LinearLayout selectedProjectMeta,
      @NonNull TextView selectedProjectProgress, @NonNull ProgressBar selectedProjectProgressBar,
      @NonNull TextView selectedProjectStatus, @NonNull TextView selectedProjectTitle,
      @NonNull LinearLayout settingsPage, @NonNull TextView settingsTab, @NonNull TextView status,
      @NonNull TextView submittedMetric, @NonNull TextView userSummary, @NonNull Button welcomeExplore,
      @NonNull ScrollView welcomePanel, @NonNull Button welcomeSignIn, @NonNull LinearLayout workPage,
      @NonNull TextView workStatusCard, @NonNull TextView workTab,
      @NonNull LinearLayout workspaceHeader) {
    // rootView and drawerLayout receive the same object, because bind passes the cast root for
    // both.
    this.rootView = rootView;
    this.activityList = activityList;
    this.alertGuidance = alertGuidance;
    this.alertsPage = alertsPage;
    this.appPanel = appPanel;
    this.averageProgressMetric = averageProgressMetric;
    this.backToProjectsButton = backToProjectsButton;
    this.bottomNavigation = bottomNavigation;
    this.changePasswordButton = changePasswordButton;
    this.conflictMetric = conflictMetric;
    this.contentScroll = contentScroll;
    this.dashboardFocusList = dashboardFocusList;
    this.dashboardPage = dashboardPage;
    this.dashboardTab = dashboardTab;
    this.draftMetric = draftMetric;
    this.draftsPage = draftsPage;
    this.draftsTab = draftsTab;
    this.drawerLayout = drawerLayout;
    this.emailInput = emailInput;
    this.headerAvatar = headerAvatar;
    this.headerBrandDivider = headerBrandDivider;
    this.headerCrest = headerCrest;
    this.headerNotificationButton = headerNotificationButton;
    this.headerSubtitle = headerSubtitle;
    this.headerTitle = headerTitle;
    this.homeAnalyticsStatus = homeAnalyticsStatus;
    this.homeComparison = homeComparison;
    this.homeComparisonHeader = homeComparisonHeader;
    this.homeDate = homeDate;
    this.homeGreeting = homeGreeting;
    this.homeHero = homeHero;
    this.homeMetricCompleted = homeMetricCompleted;
    this.homeMetricPending = homeMetricPending;
    this.homeMetricProgress = homeMetricProgress;
    this.homeMetricProjects = homeMetricProjects;
    this.homeName = homeName;
    this.homePeriodLabel = homePeriodLabel;
    this.homeTrendChart = homeTrendChart;
    this.homeTrendLegend = homeTrendLegend;
    this.homeTrendPeriod = homeTrendPeriod;
    this.homeViewProjects = homeViewProjects;
    this.issueCard = issueCard;
    this.loading = loading;
    this.loginBack = loginBack;
    this.loginButton = loginButton;
    this.loginPanel = loginPanel;
    this.logoutIcon = logoutIcon;
    this.menuButton = menuButton;
    this.nationalRibbon = nationalRibbon;
    this.navigationView = navigationView;
    this.notificationCard = notificationCard;
    this.notificationPreview = notificationPreview;
    this.passwordInput = passwordInput;
    this.passwordToggleButton = passwordToggleButton;
    this.profileAvatar = profileAvatar;
    this.profileDisplayEmail = profileDisplayEmail;
    this.profileDisplayName = profileDisplayName;
    this.profileEditButton = profileEditButton;
    this.profileEditForm = profileEditForm;
    this.profileEmailInput = profileEmailInput;
    this.profileHeaderEmail = profileHeaderEmail;
    this.profileHeaderName = profileHeaderName;
    this.profileNameInput = profileNameInput;
    this.profilePhoto = profilePhoto;
    this.profilePhotoAction = profilePhotoAction;
    this.projectActivitiesAction = projectActivitiesAction;
    this.projectActivitiesHeading = projectActivitiesHeading;
    this.projectCatalogue = projectCatalogue;
    this.projectDetail = projectDetail;
    this.projectEndDate = projectEndDate;
    this.projectHeroArt = projectHeroArt;
    this.projectInformationHeading = projectInformationHeading;
    this.projectList = projectList;
    this.projectOverviewAction = projectOverviewAction;
    this.projectReportsAction = projectReportsAction;
    this.projectSearch = projectSearch;
    this.projectStartDate = projectStartDate;
    this.projectsFilterActive = projectsFilterActive;
    this.projectsFilterAll = projectsFilterAll;
    this.projectsFilterComplete = projectsFilterComplete;
    this.projectsFilterHold = projectsFilterHold;
    this.projectsReportedMetric = projectsReportedMetric;
    this.reportApplyButton = reportApplyButton;
    this.reportAttentionList = reportAttentionList;
    this.reportChart = reportChart;
    this.reportCompareSwitch = reportCompareSwitch;
    this.reportEmptyState = reportEmptyState;
    this.reportEvidenceChart = reportEvidenceChart;
    this.reportEvidenceData = reportEvidenceData;
    this.reportExportButton = reportExportButton;
    this.reportFreshness = reportFreshness;
    this.reportFromButton = reportFromButton;
    this.reportPeriodLabel = reportPeriodLabel;
    this.reportPresetSpinner = reportPresetSpinner;
    this.reportPreviewButton = reportPreviewButton;
    this.reportProjectChart = reportProjectChart;
    this.reportProjectData = reportProjectData;
    this.reportStatusChart = reportStatusChart;
    this.reportStatusData = reportStatusData;
    this.reportSubmissionChart = reportSubmissionChart;
    this.reportToButton = reportToButton;
    this.reportTrendChart = reportTrendChart;
    this.reportValidation = reportValidation;
    this.saveProfileButton = saveProfileButton;
    this.selectedProjectCustodian = selectedProjectCustodian;
    this.selectedProjectDescription = selectedProjectDescription;
    this.selectedProjectMeta = selectedProjectMeta;
    this.selectedProjectProgress = selectedProjectProgress;
    this.selectedProjectProgressBar = selectedProjectProgressBar;
    this.selectedProjectStatus = selectedProjectStatus;
    this.selectedProjectTitle = selectedProjectTitle;
    this.settingsPage = settingsPage;
    this.settingsTab = settingsTab;
    this.status = status;
    this.submittedMetric = submittedMetric;
    this.userSummary = userSummary;
    this.welcomeExplore = welcomeExplore;
    this.welcomePanel = welcomePanel;
    this.welcomeSignIn = welcomeSignIn;
    this.workPage = workPage;
    this.workStatusCard = workStatusCard;
    this.workTab = workTab;
    this.workspaceHeader = workspaceHeader;
  }

  /**
   * Narrows ViewBinding's View return type to DrawerLayout, so callers can use drawer methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // The root is the view handed to bind, not a copy, so it is the same view that inflate may
    // have added to a parent.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root is then built without layout params from a
   * parent, and the caller must add it to a window or container itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, so both overloads share one inflation and binding
    // path.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a non-null parent with attachToParent false lets LayoutInflater build layout params
   * suited to that parent while leaving the root detached. When attachToParent is true, parent
   * must be non-null, or the addView call throws NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflater.inflate returns the layout's own root.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // The view is attached before bind runs. If a required id is missing, bind throws after the
    // view has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the inflated root to bind, so inflate has the same missing-view and wrong-type
    // failures as a direct bind call.
    return bind(root);
  }

  /**
   * Builds a binding from a tree whose root must be a DrawerLayout. Each required id is looked up
   * in turn, and the first null result jumps past the return to the error code at the end. A view
   * of the wrong class under an id throws ClassCastException at its typed assignment. If rootView
   * is not a ViewGroup at all, the first lookup already returns null, and the exception names
   * activity_list.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress, so that after a break it still names the view that
    // was missing.
    int id;
    // A labeled block: each break leaves it early and skips the return. The block can only end by
    // return or by break, so the error code below runs only when some lookup failed.
    missingId: {
      // Ids are tried in the alphabetical order of the field names. For example, if activity_list
      // and alert_guidance are present but alerts_page is not, id is R.id.alerts_page when the
      // break happens, and the exception names that id.
      id = R.id.activity_list;
      // findChildViewById checks each direct child of rootView in turn with findViewById and
      // returns the first match. If an id occurs more than once, the copy under the earliest child
      // wins.
      LinearLayout activityList = ViewBindings.findChildViewById(rootView, id);
      if (activityList == null) {
        break missingId;
      }

      id = R.id.alert_guidance;
      TextView alertGuidance = ViewBindings.findChildViewById(rootView, id);
      if (alertGuidance == null) {
        break missingId;
      }

      id = R.id.alerts_page;
      LinearLayout alertsPage = ViewBindings.findChildViewById(rootView, id);
      if (alertsPage == null) {
        break missingId;
      }

      id = R.id.app_panel;
      LinearLayout appPanel = ViewBindings.findChildViewById(rootView, id);
      if (appPanel == null) {
        break missingId;
      }

      id = R.id.average_progress_metric;
      TextView averageProgressMetric = ViewBindings.findChildViewById(rootView, id);
      if (averageProgressMetric == null) {
        break missingId;
      }

      id = R.id.back_to_projects_button;
      Button backToProjectsButton = ViewBindings.findChildViewById(rootView, id);
      if (backToProjectsButton == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      LinearLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.change_password_button;
      Button changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.conflict_metric;
      TextView conflictMetric = ViewBindings.findChildViewById(rootView, id);
      if (conflictMetric == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.dashboard_focus_list;
      LinearLayout dashboardFocusList = ViewBindings.findChildViewById(rootView, id);
      if (dashboardFocusList == null) {
        break missingId;
      }

      id = R.id.dashboard_page;
      LinearLayout dashboardPage = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPage == null) {
        break missingId;
      }

      id = R.id.dashboard_tab;
      TextView dashboardTab = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTab == null) {
        break missingId;
      }

      id = R.id.draft_metric;
      TextView draftMetric = ViewBindings.findChildViewById(rootView, id);
      if (draftMetric == null) {
        break missingId;
      }

      id = R.id.drafts_page;
      LinearLayout draftsPage = ViewBindings.findChildViewById(rootView, id);
      if (draftsPage == null) {
        break missingId;
      }

      id = R.id.drafts_tab;
      TextView draftsTab = ViewBindings.findChildViewById(rootView, id);
      if (draftsTab == null) {
        break missingId;
      }

      // The root is cast here, after the first sixteen lookups. A root that is not a DrawerLayout
      // therefore throws ClassCastException, but only if those earlier ids were all found;
      // otherwise the missing-id exception comes first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Lookups resume after the cast, and id still moves forward, so a later failure reports this
      // id or one after it.
      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.header_avatar;
      TextView headerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (headerAvatar == null) {
        break missingId;
      }

      id = R.id.header_brand_divider;
      View headerBrandDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerBrandDivider == null) {
        break missingId;
      }

      id = R.id.header_crest;
      ImageView headerCrest = ViewBindings.findChildViewById(rootView, id);
      if (headerCrest == null) {
        break missingId;
      }

      id = R.id.header_notification_button;
      ImageButton headerNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (headerNotificationButton == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.home_analytics_status;
      TextView homeAnalyticsStatus = ViewBindings.findChildViewById(rootView, id);
      if (homeAnalyticsStatus == null) {
        break missingId;
      }

      id = R.id.home_comparison;
      PeriodComparisonView homeComparison = ViewBindings.findChildViewById(rootView, id);
      if (homeComparison == null) {
        break missingId;
      }

      id = R.id.home_comparison_header;
      TextView homeComparisonHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeComparisonHeader == null) {
        break missingId;
      }

      id = R.id.home_date;
      TextView homeDate = ViewBindings.findChildViewById(rootView, id);
      if (homeDate == null) {
        break missingId;
      }

      id = R.id.home_greeting;
      TextView homeGreeting = ViewBindings.findChildViewById(rootView, id);
      if (homeGreeting == null) {
        break missingId;
      }

      id = R.id.home_hero;
      LinearLayout homeHero = ViewBindings.findChildViewById(rootView, id);
      if (homeHero == null) {
        break missingId;
      }

      id = R.id.home_metric_completed;
      HomeMetricTile homeMetricCompleted = ViewBindings.findChildViewById(rootView, id);
      if (homeMetricCompleted == null) {
        break missingId;
      }

      id = R.id.home_metric_pending;
      HomeMetricTile homeMetricPending = ViewBindings.findChildViewById(rootView, id);
      if (homeMetricPending == null) {
        break missingId;
      }

      id = R.id.home_metric_progress;
      HomeMetricTile homeMetricProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeMetricProgress == null) {
        break missingId;
      }

      id = R.id.home_metric_projects;
      HomeMetricTile homeMetricProjects = ViewBindings.findChildViewById(rootView, id);
      if (homeMetricProjects == null) {
        break missingId;
      }

      id = R.id.home_name;
      TextView homeName = ViewBindings.findChildViewById(rootView, id);
      if (homeName == null) {
        break missingId;
      }

      id = R.id.home_period_label;
      TextView homePeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (homePeriodLabel == null) {
        break missingId;
      }

      id = R.id.home_trend_chart;
      AnalyticsChartView homeTrendChart = ViewBindings.findChildViewById(rootView, id);
      if (homeTrendChart == null) {
        break missingId;
      }

      id = R.id.home_trend_legend;
      TextView homeTrendLegend = ViewBindings.findChildViewById(rootView, id);
      if (homeTrendLegend == null) {
        break missingId;
      }

      id = R.id.home_trend_period;
      Button homeTrendPeriod = ViewBindings.findChildViewById(rootView, id);
      if (homeTrendPeriod == null) {
        break missingId;
      }

      id = R.id.home_view_projects;
      Button homeViewProjects = ViewBindings.findChildViewById(rootView, id);
      if (homeViewProjects == null) {
        break missingId;
      }

      id = R.id.issue_card;
      TextView issueCard = ViewBindings.findChildViewById(rootView, id);
      if (issueCard == null) {
        break missingId;
      }

      // This id is a single word, so it is easy to confuse with a view of the same id nested in
      // another layout. Only the first match under the root is bound.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login_back;
      ImageButton loginBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBack == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_panel;
      ScrollView loginPanel = ViewBindings.findChildViewById(rootView, id);
      if (loginPanel == null) {
        break missingId;
      }

      id = R.id.logout_icon;
      ImageButton logoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoutIcon == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.national_ribbon;
      View nationalRibbon = ViewBindings.findChildViewById(rootView, id);
      if (nationalRibbon == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.notification_card;
      TextView notificationCard = ViewBindings.findChildViewById(rootView, id);
      if (notificationCard == null) {
        break missingId;
      }

      id = R.id.notification_preview;
      TextView notificationPreview = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreview == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_toggle_button;
      ImageButton passwordToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggleButton == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      TextView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_display_email;
      TextView profileDisplayEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileDisplayEmail == null) {
        break missingId;
      }

      id = R.id.profile_display_name;
      TextView profileDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (profileDisplayName == null) {
        break missingId;
      }

      id = R.id.profile_edit_button;
      Button profileEditButton = ViewBindings.findChildViewById(rootView, id);
      if (profileEditButton == null) {
        break missingId;
      }

      id = R.id.profile_edit_form;
      LinearLayout profileEditForm = ViewBindings.findChildViewById(rootView, id);
      if (profileEditForm == null) {
        break missingId;
      }

      id = R.id.profile_email_input;
      EditText profileEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailInput == null) {
        break missingId;
      }

      id = R.id.profile_header_email;
      TextView profileHeaderEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderEmail == null) {
        break missingId;
      }

      id = R.id.profile_header_name;
      TextView profileHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderName == null) {
        break missingId;
      }

      id = R.id.profile_name_input;
      EditText profileNameInput = ViewBindings.findChildViewById(rootView, id);
      if (profileNameInput == null) {
        break missingId;
      }

      id = R.id.profile_photo;
      ImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.profile_photo_action;
      FrameLayout profilePhotoAction = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoAction == null) {
        break missingId;
      }

      id = R.id.project_activities_action;
      Button projectActivitiesAction = ViewBindings.findChildViewById(rootView, id);
      if (projectActivitiesAction == null) {
        break missingId;
      }

      id = R.id.project_activities_heading;
      TextView projectActivitiesHeading = ViewBindings.findChildViewById(rootView, id);
      if (projectActivitiesHeading == null) {
        break missingId;
      }

      id = R.id.project_catalogue;
      LinearLayout projectCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (projectCatalogue == null) {
        break missingId;
      }

      id = R.id.project_detail;
      LinearLayout projectDetail = ViewBindings.findChildViewById(rootView, id);
      if (projectDetail == null) {
        break missingId;
      }

      id = R.id.project_end_date;
      TextView projectEndDate = ViewBindings.findChildViewById(rootView, id);
      if (projectEndDate == null) {
        break missingId;
      }

      id = R.id.project_hero_art;
      ImageView projectHeroArt = ViewBindings.findChildViewById(rootView, id);
      if (projectHeroArt == null) {
        break missingId;
      }

      id = R.id.project_information_heading;
      TextView projectInformationHeading = ViewBindings.findChildViewById(rootView, id);
      if (projectInformationHeading == null) {
        break missingId;
      }

      id = R.id.project_list;
      LinearLayout projectList = ViewBindings.findChildViewById(rootView, id);
      if (projectList == null) {
        break missingId;
      }

      id = R.id.project_overview_action;
      Button projectOverviewAction = ViewBindings.findChildViewById(rootView, id);
      if (projectOverviewAction == null) {
        break missingId;
      }

      id = R.id.project_reports_action;
      Button projectReportsAction = ViewBindings.findChildViewById(rootView, id);
      if (projectReportsAction == null) {
        break missingId;
      }

      id = R.id.project_search;
      EditText projectSearch = ViewBindings.findChildViewById(rootView, id);
      if (projectSearch == null) {
        break missingId;
      }

      id = R.id.project_start_date;
      TextView projectStartDate = ViewBindings.findChildViewById(rootView, id);
      if (projectStartDate == null) {
        break missingId;
      }

      id = R.id.projects_filter_active;
      Button projectsFilterActive = ViewBindings.findChildViewById(rootView, id);
      if (projectsFilterActive == null) {
        break missingId;
      }

      id = R.id.projects_filter_all;
      Button projectsFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (projectsFilterAll == null) {
        break missingId;
      }

      id = R.id.projects_filter_complete;
      Button projectsFilterComplete = ViewBindings.findChildViewById(rootView, id);
      if (projectsFilterComplete == null) {
        break missingId;
      }

      id = R.id.projects_filter_hold;
      Button projectsFilterHold = ViewBindings.findChildViewById(rootView, id);
      if (projectsFilterHold == null) {
        break missingId;
      }

      id = R.id.projects_reported_metric;
      TextView projectsReportedMetric = ViewBindings.findChildViewById(rootView, id);
      if (projectsReportedMetric == null) {
        break missingId;
      }

      id = R.id.report_apply_button;
      Button reportApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (reportApplyButton == null) {
        break missingId;
      }

      id = R.id.report_attention_list;
      LinearLayout reportAttentionList = ViewBindings.findChildViewById(rootView, id);
      if (reportAttentionList == null) {
        break missingId;
      }

      id = R.id.report_chart;
      LinearLayout reportChart = ViewBindings.findChildViewById(rootView, id);
      if (reportChart == null) {
        break missingId;
      }

      id = R.id.report_compare_switch;
      Switch reportCompareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reportCompareSwitch == null) {
        break missingId;
      }

      id = R.id.report_empty_state;
      TextView reportEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (reportEmptyState == null) {
        break missingId;
      }

      id = R.id.report_evidence_chart;
      AnalyticsChartView reportEvidenceChart = ViewBindings.findChildViewById(rootView, id);
      if (reportEvidenceChart == null) {
        break missingId;
      }

      id = R.id.report_evidence_data;
      TextView reportEvidenceData = ViewBindings.findChildViewById(rootView, id);
      if (reportEvidenceData == null) {
        break missingId;
      }

      id = R.id.report_export_button;
      Button reportExportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportExportButton == null) {
        break missingId;
      }

      id = R.id.report_freshness;
      TextView reportFreshness = ViewBindings.findChildViewById(rootView, id);
      if (reportFreshness == null) {
        break missingId;
      }

      id = R.id.report_from_button;
      Button reportFromButton = ViewBindings.findChildViewById(rootView, id);
      if (reportFromButton == null) {
        break missingId;
      }

      id = R.id.report_period_label;
      TextView reportPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportPeriodLabel == null) {
        break missingId;
      }

      id = R.id.report_preset_spinner;
      Spinner reportPresetSpinner = ViewBindings.findChildViewById(rootView, id);
      if (reportPresetSpinner == null) {
        break missingId;
      }

      id = R.id.report_preview_button;
      Button reportPreviewButton = ViewBindings.findChildViewById(rootView, id);
      if (reportPreviewButton == null) {
        break missingId;
      }

      id = R.id.report_project_chart;
      AnalyticsChartView reportProjectChart = ViewBindings.findChildViewById(rootView, id);
      if (reportProjectChart == null) {
        break missingId;
      }

      id = R.id.report_project_data;
      TextView reportProjectData = ViewBindings.findChildViewById(rootView, id);
      if (reportProjectData == null) {
        break missingId;
      }

      id = R.id.report_status_chart;
      AnalyticsChartView reportStatusChart = ViewBindings.findChildViewById(rootView, id);
      if (reportStatusChart == null) {
        break missingId;
      }

      id = R.id.report_status_data;
      TextView reportStatusData = ViewBindings.findChildViewById(rootView, id);
      if (reportStatusData == null) {
        break missingId;
      }

      id = R.id.report_submission_chart;
      AnalyticsChartView reportSubmissionChart = ViewBindings.findChildViewById(rootView, id);
      if (reportSubmissionChart == null) {
        break missingId;
      }

      id = R.id.report_to_button;
      Button reportToButton = ViewBindings.findChildViewById(rootView, id);
      if (reportToButton == null) {
        break missingId;
      }

      id = R.id.report_trend_chart;
      AnalyticsChartView reportTrendChart = ViewBindings.findChildViewById(rootView, id);
      if (reportTrendChart == null) {
        break missingId;
      }

      id = R.id.report_validation;
      TextView reportValidation = ViewBindings.findChildViewById(rootView, id);
      if (reportValidation == null) {
        break missingId;
      }

      id = R.id.save_profile_button;
      Button saveProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (saveProfileButton == null) {
        break missingId;
      }

      id = R.id.selected_project_custodian;
      TextView selectedProjectCustodian = ViewBindings.findChildViewById(rootView, id);
      if (selectedProjectCustodian == null) {
        break missingId;
      }

      id = R.id.selected_project_description;
      TextView selectedProjectDescription = ViewBindings.findChildViewById(rootView, id);
      if (selectedProjectDescription == null) {
        break missingId;
      }

      id = R.id.selected_project_meta;
      LinearLayout selectedProjectMeta = ViewBindings.findChildViewById(rootView, id);
      if (selectedProjectMeta == null) {
        break missingId;
      }

      id = R.id.selected_project_progress;
      TextView selectedProjectProgress = ViewBindings.findChildViewById(rootView, id);
      if (selectedProjectProgress == null) {
        break missingId;
      }

      id = R.id.selected_project_progress_bar;
      ProgressBar selectedProjectProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (selectedProjectProgressBar == null) {
        break missingId;
      }

      id = R.id.selected_project_status;
      TextView selectedProjectStatus = ViewBindings.findChildViewById(rootView, id);
      if (selectedProjectStatus == null) {
        break missingId;
      }

      id = R.id.selected_project_title;
      TextView selectedProjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedProjectTitle == null) {
        break missingId;
      }

      id = R.id.settings_page;
      LinearLayout settingsPage = ViewBindings.findChildViewById(rootView, id);
      if (settingsPage == null) {
        break missingId;
      }

      id = R.id.settings_tab;
      TextView settingsTab = ViewBindings.findChildViewById(rootView, id);
      if (settingsTab == null) {
        break missingId;
      }

      // The id status is looked up like the rest. If several views share it, only the first found
      // under the root's children is bound.
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.submitted_metric;
      TextView submittedMetric = ViewBindings.findChildViewById(rootView, id);
      if (submittedMetric == null) {
        break missingId;
      }

      id = R.id.user_summary;
      TextView userSummary = ViewBindings.findChildViewById(rootView, id);
      if (userSummary == null) {
        break missingId;
      }

      id = R.id.welcome_explore;
      Button welcomeExplore = ViewBindings.findChildViewById(rootView, id);
      if (welcomeExplore == null) {
        break missingId;
      }

      id = R.id.welcome_panel;
      ScrollView welcomePanel = ViewBindings.findChildViewById(rootView, id);
      if (welcomePanel == null) {
        break missingId;
      }

      id = R.id.welcome_sign_in;
      Button welcomeSignIn = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSignIn == null) {
        break missingId;
      }

      id = R.id.work_page;
      LinearLayout workPage = ViewBindings.findChildViewById(rootView, id);
      if (workPage == null) {
        break missingId;
      }

      id = R.id.work_status_card;
      TextView workStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (workStatusCard == null) {
        break missingId;
      }

      id = R.id.work_tab;
      TextView workTab = ViewBindings.findChildViewById(rootView, id);
      if (workTab == null) {
        break missingId;
      }

      // The final lookup. Reaching the return below means all required views were found with the
      // expected types.
      id = R.id.workspace_header;
      LinearLayout workspaceHeader = ViewBindings.findChildViewById(rootView, id);
      if (workspaceHeader == null) {
        break missingId;
      }

      // Casts the root a second time for the rootView parameter, while drawerLayout carries the
      // same object. The argument order must match the constructor's parameter list exactly.
      return new ActivityMainBinding((DrawerLayout) rootView, activityList, alertGuidance,
          alertsPage, appPanel, averageProgressMetric, backToProjectsButton, bottomNavigation,
          changePasswordButton, conflictMetric, contentScroll, dashboardFocusList, dashboardPage,
          dashboardTab, draftMetric, draftsPage, draftsTab, drawerLayout, emailInput, headerAvatar,
          headerBrandDivider, headerCrest, headerNotificationButton, headerSubtitle, headerTitle,
          homeAnalyticsStatus, homeComparison, homeComparisonHeader, homeDate, homeGreeting,
          homeHero, homeMetricCompleted, homeMetricPending, homeMetricProgress, homeMetricProjects,
          homeName, homePeriodLabel, homeTrendChart, homeTrendLegend, homeTrendPeriod,
          homeViewProjects, issueCard, loading, loginBack, loginButton, loginPanel, logoutIcon,
          menuButton, nationalRibbon, navigationView, notificationCard, notificationPreview,
          passwordInput, passwordToggleButton, profileAvatar, profileDisplayEmail, profileDisplayName,
          profileEditButton, profileEditForm, profileEmailInput, profileHeaderEmail,
          profileHeaderName, profileNameInput, profilePhoto, profilePhotoAction,
          projectActivitiesAction, projectActivitiesHeading, projectCatalogue, projectDetail,
          projectEndDate, projectHeroArt, projectInformationHeading, projectList,
          projectOverviewAction, projectReportsAction, projectSearch, projectStartDate,
          projectsFilterActive, projectsFilterAll, projectsFilterComplete, projectsFilterHold,
          projectsReportedMetric, reportApplyButton, reportAttentionList, reportChart,
          reportCompareSwitch, reportEmptyState, reportEvidenceChart, reportEvidenceData,
          reportExportButton, reportFreshness, reportFromButton, reportPeriodLabel,
          reportPresetSpinner, reportPreviewButton, reportProjectChart, reportProjectData,
          reportStatusChart, reportStatusData, reportSubmissionChart, reportToButton,
          reportTrendChart, reportValidation, saveProfileButton, selectedProjectCustodian,
          selectedProjectDescription, selectedProjectMeta, selectedProjectProgress,
          selectedProjectProgressBar, selectedProjectStatus, selectedProjectTitle, settingsPage,
          settingsTab, status, submittedMetric, userSummary, welcomeExplore, welcomePanel,
          welcomeSignIn, workPage, workStatusCard, workTab, workspaceHeader);
    }
    // Reached only through a break. getResourceName turns the failed id into its
    // package:type/entry form, for example an entry of id/alerts_page under the app's package, so
    // the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing layout view as the same exception
    // type a null dereference would raise, with the resource name added to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
