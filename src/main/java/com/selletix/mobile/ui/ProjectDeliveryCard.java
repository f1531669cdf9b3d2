/*
 * Builds a whole project card in its constructor from a local project and a completion percent.
 * The artwork sits on the start side, beside a column holding the title and chevron, a status
 * badge, a date range with the percent, and a progress bar. The card is clickable with the theme's
 * pressed foreground, and its single content description repeats the title, status, percent and
 * dates. Static and private helpers pick the artwork from keywords in the title and format ISO
 * date strings.
 */
package com.selletix.mobile.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selletix.mobile.core.data.entities.LocalProject;

import java.util.Locale;

/** Card summarizing a project's artwork, status, timeline and accepted progress. */
public final class ProjectDeliveryCard extends LinearLayout {
    /**
     * project must be non-null. completion is printed as given and fed to a bar whose maximum is
     * 100.
     */
    public ProjectDeliveryCard(Context context, LocalProject project, int completion) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp(11), dp(12), dp(11), dp(12));
        setBackgroundResource(com.selletix.mobile.R.drawable.selletix_surface);
        setElevation(dp(2));
        setClickable(true); setFocusable(true);
        android.util.TypedValue ripple = new android.util.TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
        setForeground(context.getDrawable(ripple.resourceId));
        LayoutParams cardParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The card carries its own params with a 12 dp bottom margin to space stacked cards.
        cardParams.bottomMargin = dp(12); setLayoutParams(cardParams);

        android.widget.ImageView art = new android.widget.ImageView(context);
        art.setImageResource(artworkFor(project.title));
        art.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        art.setBackgroundResource(com.selletix.mobile.R.drawable.selletix_project_art_background);
        art.setClipToOutline(true); art.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        addView(art, new LayoutParams(dp(82), dp(94)));

        LinearLayout content = new LinearLayout(context); content.setOrientation(VERTICAL);
        LayoutParams contentParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        contentParams.setMarginStart(dp(12)); addView(content, contentParams);
        TextView title = text(project.title, 14, com.selletix.mobile.R.color.selletix_white, true);
        title.setMaxLines(2); title.setEllipsize(android.text.TextUtils.TruncateAt.END);
        title.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        LinearLayout titleRow = new LinearLayout(context); titleRow.setGravity(Gravity.TOP);
        // The title takes the leftover width, which keeps the chevron at the end. Long titles wrap
        // to two lines and then end in an ellipsis.
        titleRow.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        android.widget.ImageView chevron = new android.widget.ImageView(context);
        chevron.setImageResource(com.selletix.mobile.R.drawable.ic_nav_chevron); chevron.setAlpha(.7f);
        chevron.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        titleRow.addView(chevron, new LayoutParams(dp(16), dp(20))); content.addView(titleRow);
        // The status is matched by substring after lowercasing, and "complet" is checked first.
        // "ON_HOLD" becomes "on_hold", matches "hold" and gets that badge color. Any status with
        // no match, including none, gets the default color.
        String state = project.lifecycleStatus == null ? "" : project.lifecycleStatus.toLowerCase(Locale.ROOT);
        int badge = state.contains("complet") ? 0xCC8C5ECE : state.contains("plan") || state.contains("hold")
                ? 0xCC9B7B1B : 0xCC008C4D;
        int stroke = 0xFF8BFFB5;
        // Underscores become spaces and only the first letter is capitalized, so "on_hold" becomes
        // "On hold". An empty status shows the not-available string.
        String label = state.replace('_', ' ');
        if (!label.isEmpty()) label = label.substring(0, 1).toUpperCase(Locale.ROOT) + label.substring(1);
        TextView status = text(label.isEmpty() ? context.getString(com.selletix.mobile.R.string.not_available) : label,
                10, com.selletix.mobile.R.color.selletix_primary_blue, false);
        // This white replaces the resource color passed to text().
        status.setTextColor(0xFFFFFFFF); status.setPadding(dp(8), dp(3), dp(8), dp(3));
        status.setBackground(rounded(badge, 9));
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        badgeParams.topMargin = dp(6); content.addView(status, badgeParams);

        TextView percent = text(completion + "%", 16, com.selletix.mobile.R.color.selletix_white, true);
        percent.setGravity(Gravity.END);
        LinearLayout timeline = new LinearLayout(context); timeline.setGravity(Gravity.CENTER_VERTICAL);
        android.widget.ProgressBar bar = new android.widget.ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100); bar.setProgress(completion);
        bar.setProgressTintList(android.content.res.ColorStateList.valueOf(stroke));
        bar.setProgressBackgroundTintList(android.content.res.ColorStateList.valueOf(0x55E2F7ED));
        // The dash and end date are added only when endDate is non-null. A null start date still
        // shows the not-available string.
        String dates = date(project.startDate) + (project.endDate == null ? "" : " – " + date(project.endDate));
        TextView dateText = text(dates, 9, com.selletix.mobile.R.color.selletix_white, false);
        dateText.setMaxLines(2); dateText.setCompoundDrawablePadding(dp(5));
        android.graphics.drawable.Drawable icon = context.getDrawable(com.selletix.mobile.R.drawable.ic_nav_calendar);
        // Bounds are set by hand because setCompoundDrawablesRelative uses the drawable's existing
        // bounds rather than its intrinsic size.
        icon.setBounds(0, 0, dp(13), dp(13)); icon.setTint(0xFFE8FFF0);
        dateText.setCompoundDrawablesRelative(icon, null, null, null);
        timeline.addView(dateText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        timeline.addView(percent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams timeParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        timeParams.topMargin = dp(5); content.addView(timeline, timeParams);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(6)); barParams.topMargin = dp(5);
        content.addView(bar, barParams);
        setContentDescription(project.title + ". " + status.getText() + ". " + completion
                + "% accepted progress. " + dates);
    }
    /**
     * Resolves a color resource for the text. The bold flag applies the default bold typeface,
     * which the title later replaces with bold sans-serif.
     */
    private TextView text(String value, int sp, int colorRes, boolean bold) {
        TextView text = new TextView(getContext()); text.setText(value); text.setTextSize(sp);
        text.setTextColor(getContext().getColor(colorRes));
        if (bold) text.setTypeface(android.graphics.Typeface.DEFAULT_BOLD); return text;
    }
    /**
     * Checks the keyword groups in order and returns the first match, so "Road and water works"
     * gets the transport art. A null or unmatched title gets the default art.
     */
    public static int artworkFor(String title) {
        String normalized = title == null ? "" : title.toLowerCase(Locale.ROOT);
        if (normalized.contains("transport") || normalized.contains("shuttle") || normalized.contains("road"))
            return com.selletix.mobile.R.drawable.selletix_transport_art;
        if (normalized.contains("water") || normalized.contains("dam") || normalized.contains("irrigation"))
            return com.selletix.mobile.R.drawable.selletix_water_art;
        if (normalized.contains("system") || normalized.contains("digital") || normalized.contains("selletix"))
            return com.selletix.mobile.R.drawable.selletix_digital_art;
        return com.selletix.mobile.R.drawable.selletix_project_art;
    }
    private GradientDrawable rounded(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable(); drawable.setColor(color);
        drawable.setCornerRadius(dp(radius)); return drawable;
    }
    /**
     * Null or blank input shows the not-available text. Otherwise the first ten characters are
     * parsed as yyyy-MM-dd and shown as day, short month name and year in the device locale. Input
     * that is too short throws StringIndexOutOfBoundsException, and unparseable input throws
     * DateTimeParseException. Both are RuntimeExceptions, so the raw string is returned.
     */
    private String date(String iso) {
        if (iso == null || iso.isBlank()) return getContext().getString(com.selletix.mobile.R.string.not_available);
        try { return java.time.LocalDate.parse(iso.substring(0, 10))
                .format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault())); }
        catch (RuntimeException exception) { return iso; }
    }
    private int dp(int value) { return Math.round(value * getResources().getDisplayMetrics().density); }
}
