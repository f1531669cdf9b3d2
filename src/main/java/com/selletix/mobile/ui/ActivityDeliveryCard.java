/*
 * Builds in code a card for one LocalActivity: a decorative stripe, title, assignment and due
 * facts, optional feedback, an accepted-progress panel and one action button. The constructor does
 * all the layout through the helpers text, icon, round, date and dp, and every size is converted
 * from dp. Text children are hidden from accessibility while the card carries one combined
 * description, and the button stays separately reachable. The button, kept in the only field,
 * receives clicks through setOnActionClickListener.
 */
package com.selletix.mobile.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.selletix.mobile.R;
import com.selletix.mobile.core.data.entities.LocalActivity;

import java.time.LocalDate;
import java.util.Locale;

public final class ActivityDeliveryCard extends LinearLayout {
  private final AppCompatButton action;

  public ActivityDeliveryCard(
      Context context,
      LocalActivity activity,
      int acceptedProgress,
      boolean viewSubmission,
      String feedback) {
    super(context);
    setId(R.id.activity_delivery_card);
    // The tag carries the activity's canonicalUuid, so code holding the card can tell which
    // activity it shows.
    setTag(activity.canonicalUuid);
    setOrientation(VERTICAL);
    setPadding(dp(16), dp(16), dp(16), dp(12));
    setBackgroundResource(R.drawable.project_detail_glass);
    setElevation(dp(2));
    setFocusable(true);
    setClickable(true);
    LayoutParams cardParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    cardParams.bottomMargin = dp(16);
    setLayoutParams(cardParams);

    // Resolves the theme's selectableItemBackground to a drawable resource, so taps on the
    // clickable card show the standard touch feedback.
    TypedValue ripple = new TypedValue();
    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
    setForeground(context.getDrawable(ripple.resourceId));

    LinearLayout stripe = new LinearLayout(context);
    stripe.setBackground(round(0xFFDFF5EB, 4));
    stripe.setClipToOutline(true);
    int[] segmentColors = {0xFF7AF6AD, 0xFFFFE045, 0xFFEB9DA8, 0xFFDFF5EB};
    for (int i = 0; i < segmentColors.length; i += 1) {
      View segment = new View(context);
      segment.setBackgroundColor(segmentColors[i]);
      // The first three segments get weight 1 and the last gets weight 4, so with zero widths they
      // split the row 1:1:1:4 and the last takes four sevenths.
      stripe.addView(segment, new LayoutParams(0, dp(6), i == 3 ? 4 : 1));
    }
    stripe.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    addView(stripe, new LayoutParams(LayoutParams.MATCH_PARENT, dp(6)));

    TextView title = text(activity.title, 18, true);
    LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    titleParams.topMargin = dp(9);
    addView(title, titleParams);

    // A null or blank status falls back to the missing placeholder; otherwise underscores become
    // spaces, so IN_REVIEW reads IN REVIEW.
    String assignmentState = activity.assignmentStatus == null || activity.assignmentStatus.isBlank()
        ? context.getString(R.string.project_detail_missing)
        : activity.assignmentStatus.replace('_', ' ');
    String assignment = context.getString(R.string.project_assignment_label, assignmentState);
    String due = activity.deadlineAt == null || activity.deadlineAt.isBlank()
        ? context.getString(R.string.project_detail_missing)
        : date(activity.deadlineAt);
    String dueLabel = context.getString(R.string.project_due_label, due);
    LinearLayout facts = new LinearLayout(context);
    facts.setGravity(Gravity.CENTER_VERTICAL);
    TextView assignedFact = text(assignment, 11, false);
    icon(assignedFact, R.drawable.ic_project_eye);
    TextView dueFact = text(dueLabel, 11, false);
    icon(dueFact, R.drawable.ic_nav_calendar);
    facts.addView(assignedFact, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    View factDivider = new View(context);
    factDivider.setBackgroundColor(0x77C5E6DD);
    LayoutParams dividerParams = new LayoutParams(dp(1), dp(16));
    dividerParams.setMargins(dp(6), 0, dp(9), 0);
    facts.addView(factDivider, dividerParams);
    facts.addView(dueFact, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    LayoutParams factsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    factsParams.topMargin = dp(9);
    addView(facts, factsParams);

    if (feedback != null && !feedback.isBlank()) {
      TextView latest = text(feedback, 11, false);
      latest.setTextColor(0xFFD4EEE4);
      LayoutParams latestParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      latestParams.topMargin = dp(9);
      addView(latest, latestParams);
    }

    LinearLayout progress = new LinearLayout(context);
    progress.setOrientation(VERTICAL);
    progress.setPadding(dp(14), dp(10), dp(14), dp(11));
    progress.setBackgroundResource(R.drawable.project_progress_panel);
    LinearLayout progressHeader = new LinearLayout(context);
    progressHeader.setGravity(Gravity.CENTER_VERTICAL);
    TextView progressLabel = text(context.getString(R.string.project_accepted_label), 13, false);
    progressHeader.addView(progressLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    // The doubled percent sign escapes to a literal one, so 40 formats as 40%.
    TextView progressValue = text(
        String.format(Locale.getDefault(), "%d%%", acceptedProgress), 15, true);
    progressValue.setId(R.id.activity_accepted_progress);
    progressValue.setTextColor(0xFF8AFFBE);
    progressHeader.addView(progressValue);
    progress.addView(progressHeader);

    ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    bar.setProgressDrawable(context.getDrawable(R.drawable.project_progress_track));
    // A max of 100 treats acceptedProgress as a percentage, so the number above and this bar show
    // the same value.
    bar.setMax(100);
    bar.setProgress(acceptedProgress);
    bar.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(6));
    barParams.topMargin = dp(7);
    progress.addView(bar, barParams);
    LayoutParams progressParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    progressParams.topMargin = dp(12);
    addView(progress, progressParams);

    action = new AppCompatButton(context);
    action.setId(R.id.activity_delivery_action);
    // viewSubmission switches the text, background, icon and colors between the outlined
    // view-submission look and the gold upload look.
    action.setText(viewSubmission ? R.string.view_submission : R.string.upload_progress);
    action.setAllCaps(false);
    action.setTextSize(14);
    action.setTypeface(null, Typeface.BOLD);
    action.setBackgroundResource(
        viewSubmission ? R.drawable.selletix_outline_button : R.drawable.project_gold_action);
    // Clearing the tint keeps the button drawable's own colors instead of any theme tint.
    action.setBackgroundTintList(null);
    action.setTextColor(viewSubmission ? 0xFFF1FFF8 : 0xFF004332);
    action.setPadding(dp(18), 0, dp(18), 0);
    action.setMinWidth(dp(195));
    action.setMinHeight(dp(48));
    icon(action, viewSubmission ? R.drawable.ic_nav_check : R.drawable.ic_project_upload);
    action.setCompoundDrawableTintList(ColorStateList.valueOf(
        viewSubmission ? 0xFFF1FFF8 : 0xFF004332));
    action.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
    // The description names both the button text and the activity title, so screen readers can
    // tell buttons apart across several cards.
    action.setContentDescription(context.getString(
        R.string.project_activity_action, action.getText(), activity.title));
    LayoutParams actionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    actionParams.gravity = Gravity.CENTER_HORIZONTAL;
    actionParams.topMargin = dp(9);
    addView(action, actionParams);

    // The card speaks title, assignment, due date and progress in one description because its text
    // children are hidden from accessibility; feedback is appended after a space whenever it is
    // non-null.
    setContentDescription(context.getString(
        R.string.project_open_activity,
        activity.title,
        assignment,
        dueLabel,
        acceptedProgress) + (feedback == null ? "" : " " + feedback));
  }

  /**
   * Only the button gets this listener; clicks on the card itself are left to the caller through
   * View's own setOnClickListener.
   */
  public void setOnActionClickListener(View.OnClickListener listener) {
    action.setOnClickListener(listener);
  }

  /**
   * Builds the shared text style; every label is marked not important for accessibility because
   * the card's description already covers it.
   */
  private TextView text(String value, int sizeSp, boolean bold) {
    TextView view = new TextView(getContext());
    view.setText(value);
    view.setTextSize(sizeSp);
    view.setTextColor(0xFFF4FFF8);
    view.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    if (bold) {
      view.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
    }
    return view;
  }

  private void icon(TextView view, int resId) {
    // mutate gives this view its own drawable state, so bounds and tint changes do not leak into
    // other users of the same resource.
    Drawable drawable = getContext().getDrawable(resId).mutate();
    drawable.setBounds(0, 0, dp(18), dp(18));
    view.setCompoundDrawablesRelative(drawable, null, null, null);
    view.setCompoundDrawablePadding(dp(6));
  }

  private GradientDrawable round(int color, int radiusDp) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(color);
    drawable.setCornerRadius(dp(radiusDp));
    return drawable;
  }

  /**
   * Keeps the first ten characters, the ISO year-month-day part of a timestamp, and reprints them
   * through LocalDate; a too-short or unparseable value throws a RuntimeException, and the raw
   * string is shown instead.
   */
  private String date(String value) {
    try {
      return LocalDate.parse(value.substring(0, 10)).toString();
    } catch (RuntimeException ignored) {
      return value;
    }
  }

  private int dp(int value) {
    // Scales by display density and rounds, so 16 at a density of 2.75 gives 44 pixels.
    return Math.round(value * getResources().getDisplayMetrics().density);
  }
}
