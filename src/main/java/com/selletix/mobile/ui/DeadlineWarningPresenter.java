/*
 * Turns deadline dates into an ordered list of DeadlineWarningUi entries, each with a state key,
 * severity, visible label, descriptive text and a day count. Its own checks come first: a missing
 * deadline, a cache older than seven days, and a reporting period closing within three days. Then
 * one entry is added for each DeadlineStatus returned by LocalReviewPolicy. Entries sharing a
 * state are reduced to the earliest.
 */
package com.selletix.mobile.ui;

import com.selletix.mobile.core.progress.DeadlineStatus;
import com.selletix.mobile.core.progress.LocalReviewPolicy;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class DeadlineWarningPresenter {
    private final LocalReviewPolicy policy;

    public DeadlineWarningPresenter() {
        this(new LocalReviewPolicy());
    }

    public DeadlineWarningPresenter(LocalReviewPolicy policy) {
        this.policy = policy;
    }

    /**
     * Passes today as cachedAt, so the stale check sees 0 days and never fires; no
     * reporting-period check is made.
     */
    public List<DeadlineWarningUi> warnings(LocalDate today, LocalDate deadline, LocalDate assignmentValidTo) {
        return warnings(today, deadline, assignmentValidTo, today, null);
    }

    public List<DeadlineWarningUi> warnings(
            LocalDate today, LocalDate deadline, LocalDate assignmentValidTo, LocalDate cachedAt) {
        return warnings(today, deadline, assignmentValidTo, cachedAt, null);
    }

    public List<DeadlineWarningUi> warnings(LocalDate today, LocalDate deadline, LocalDate assignmentValidTo,
                                            LocalDate cachedAt, LocalDate reportingPeriodClosing) {
        List<DeadlineWarningUi> warnings = new ArrayList<>();
        if (deadline == null) {
            warnings.add(warning("deadline_unavailable", "neutral", "Deadline unavailable",
                    "Deadline unavailable: safe neutral state. Cached locally.", null));
        } else if (cachedAt != null && ChronoUnit.DAYS.between(cachedAt, today) > 7) {
            warnings.add(warning("stale_cached_deadline", "warning", "Cached deadline may be stale",
                    "Deadline warning: cached deadline may be stale.",
                    ChronoUnit.DAYS.between(cachedAt, today)));
        }

        if (reportingPeriodClosing != null) {
            long days = ChronoUnit.DAYS.between(today, reportingPeriodClosing);
            // Window is inclusive: closing today shows "0 day(s)", a date already past adds
            // nothing.
            if (days >= 0 && days <= 3) {
                warnings.add(warning("reporting_period_closing", "warning",
                        "Reporting period closing in " + days + " day(s)",
                        "Deadline warning: reporting period closing in " + days + " day(s).", days));
            }
        }

        List<DeadlineStatus> statuses = policy.deadlineStatus(today, deadline, assignmentValidTo);
        for (DeadlineStatus status : statuses) {
            String state = status.getState();
            // Days until the deadline, negative once it has passed and null without one; every
            // policy entry carries this value whatever its state.
            Long days = deadline == null ? null : ChronoUnit.DAYS.between(today, deadline);
            String label;
            switch(state) {
                case "due_today":
                    label = "Due today";
                    break;
                case "overdue":
                    // Negated so the label counts upward. Example: deadline 2 days ago gives days
                    // -2 and "Overdue by 2 day(s)".
                    label = "Overdue by " + (days == null ? 0L : -days) + " day(s)";
                    break;
                case "assignment_expiring":
                    label = "Assignment expiring";
                    break;
                case "assignment_expired":
                    label = "Assignment expired";
                    break;
                case "approaching":
                    label = "Approaching in " + (days == null ? 0L : days) + " day(s)";
                    break;
                case "open":
                    label = "Open";
                    break;
                // Unknown states get a generic label and, through severityFor, neutral severity.
                default:
                    label = "Deadline";
                    break;
            }
            String severity = severityFor(state);
            String text = label + ": " + status.getWarning();
            String semantic = "Deadline warning: " + label + ". " + status.getWarning() + " Cached locally.";
            warnings.add(warning(state, severity, text, semantic, days));
        }

        // Keep only the first warning per state, preserving insertion order.
        LinkedHashMap<String, DeadlineWarningUi> distinct = new LinkedHashMap<>();
        for (DeadlineWarningUi warning : warnings) {
            distinct.putIfAbsent(warning.getState(), warning);
        }
        return new ArrayList<>(distinct.values());
    }

    /**
     * Overdue and expired states are critical, due-today, approaching and expiring are warnings,
     * and everything else, including "open", is neutral.
     */
    private static String severityFor(String state) {
        if ("overdue".equals(state) || "assignment_expired".equals(state)) {
            return "critical";
        }
        if ("due_today".equals(state) || "approaching".equals(state) || "assignment_expiring".equals(state)) {
            return "warning";
        }
        return "neutral";
    }

    private static DeadlineWarningUi warning(String state, String severity, String visible, String semantic, Long days) {
        return new DeadlineWarningUi(state, severity, visible, semantic, days);
    }
}
