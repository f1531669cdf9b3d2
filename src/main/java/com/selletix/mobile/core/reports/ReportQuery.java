/*
 * Describes a report request as an inclusive date range, a flag for comparing with the previous
 * period, and optional filters. preset builds common ranges relative to a given day, validate
 * checks the range before a request, previousPeriod builds the equally long range just before it,
 * and parameters produces the ordered map that ReportRepository sends and also uses as its cache
 * key.
 */
package com.selletix.mobile.core.reports;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReportQuery {
    public enum Preset { TODAY, LAST_7_DAYS, LAST_30_DAYS, THIS_MONTH, LAST_MONTH, THIS_QUARTER, PREVIOUS_QUARTER, THIS_YEAR, CUSTOM_RANGE }
    public final LocalDate fromDate;
    public final LocalDate toDate;
    public final boolean comparePreviousPeriod;
    public final String officeId;
    public final String programmeId;
    public final String projectUuid;
    public final String projectStatus;
    public final String indicatorId;
    public final String progressStatus;

    /**
     * Shorter form that leaves the indicator and progress status filters null.
     */
    public ReportQuery(LocalDate fromDate, LocalDate toDate, boolean comparePreviousPeriod,
                       String officeId, String programmeId, String projectUuid, String projectStatus) {
        this(fromDate, toDate, comparePreviousPeriod, officeId, programmeId, projectUuid, projectStatus, null, null);
    }

    public ReportQuery(LocalDate fromDate, LocalDate toDate, boolean comparePreviousPeriod,
                       String officeId, String programmeId, String projectUuid, String projectStatus,
                       String indicatorId, String progressStatus) {
        this.fromDate = fromDate; this.toDate = toDate; this.comparePreviousPeriod = comparePreviousPeriod;
        this.officeId = officeId; this.programmeId = programmeId; this.projectUuid = projectUuid;
        this.projectStatus = projectStatus; this.indicatorId = indicatorId; this.progressStatus = progressStatus;
    }

    /**
     * Every preset ends today except LAST_MONTH and PREVIOUS_QUARTER, which end on the last day of
     * the earlier period; the result always turns comparison on and carries no filters.
     */
    public static ReportQuery preset(Preset preset, LocalDate today) {
        LocalDate from = today;
        LocalDate to = today;
        switch (preset) {
            case TODAY: from = today; break;
            // Ranges are inclusive, so subtracting 6 days gives seven days counting today, and
            // LAST_30_DAYS subtracts 29 for the same reason.
            case LAST_7_DAYS: from = today.minusDays(6); break;
            case LAST_30_DAYS: from = today.minusDays(29); break;
            case THIS_MONTH: from = today.withDayOfMonth(1); break;
            case LAST_MONTH:
                YearMonth previous = YearMonth.from(today).minusMonths(1);
                from = previous.atDay(1); to = previous.atEndOfMonth(); break;
            case THIS_QUARTER:
                // Rounds the month down to the start of its quarter: month 5 gives ((5 - 1) / 3) *
                // 3 + 1 = 4.
                int startMonth = ((today.getMonthValue() - 1) / 3) * 3 + 1;
                from = LocalDate.of(today.getYear(), startMonth, 1); break;
            case PREVIOUS_QUARTER:
                // Stepping back three months lands in the prior quarter, even across a year: in
                // month 2 this gives month 11 of the previous year, so the range runs from the
                // first day of month 10 to the last day of month 12.
                LocalDate previousQuarterDay = today.minusMonths(3);
                int previousMonth = ((previousQuarterDay.getMonthValue() - 1) / 3) * 3 + 1;
                from = LocalDate.of(previousQuarterDay.getYear(), previousMonth, 1);
                to = from.plusMonths(3).minusDays(1); break;
            case THIS_YEAR: from = LocalDate.of(today.getYear(), 1, 1); break;
            // CUSTOM_RANGE has no case of its own and falls back to the last 30 days.
            default: from = today.minusDays(29); break;
        }
        return new ReportQuery(from, to, true, null, null, null, null);
    }

    public String validate() {
        if (fromDate == null || toDate == null) return "Choose both From and To dates.";
        if (fromDate.isAfter(toDate)) return "From date must not be after To date.";
        // Allows a toDate up to 366 days after fromDate, which is 367 days counted inclusively;
        // one more day fails.
        if (fromDate.plusDays(366).isBefore(toDate)) return "Reporting period cannot exceed 367 days.";
        return null;
    }

    public ReportQuery previousPeriod() {
        // Needs both dates set. A range from day 10 to day 16 spans 7 days, so the previous period
        // runs from day 3 to day 9, keeps the same filters and turns comparison off.
        long days = ChronoUnit.DAYS.between(fromDate, toDate) + 1;
        LocalDate end = fromDate.minusDays(1);
        LocalDate start = end.minusDays(days - 1);
        return new ReportQuery(start, end, false, officeId, programmeId, projectUuid,
                projectStatus, indicatorId, progressStatus);
    }

    /**
     * Keys are inserted in a fixed order and blank or null filters are left out, so equal queries
     * give equal maps, which the repository's cache lookup depends on.
     */
    public Map<String, String> parameters() {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("from_date", fromDate.toString());
        values.put("to_date", toDate.toString());
        values.put("compare", comparePreviousPeriod ? "1" : "0");
        put(values, "office_id", officeId);
        put(values, "programme_id", programmeId);
        put(values, "project_uuid", projectUuid);
        put(values, "project_status", projectStatus);
        put(values, "indicator_id", indicatorId);
        put(values, "progress_status", progressStatus);
        return values;
    }

    private static void put(Map<String, String> values, String key, String value) {
        if (value != null && !value.isBlank()) values.put(key, value);
    }
}
