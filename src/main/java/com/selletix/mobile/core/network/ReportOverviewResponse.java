/*
 * Holds a report overview as a tree of public fields. The top level has maps and lists, and nested
 * static classes cover periods, scope, attention items, filters, trend points, composition items,
 * project performance, status distribution and drilldown records. No field has a default, so every
 * map, list and nested object is null until assigned. Only implicit no-argument constructors
 * exist.
 */
package com.selletix.mobile.core.network;

import java.util.List;
import java.util.Map;

public final class ReportOverviewResponse {
    public Period period;
    public Period comparison_period;
    public Scope scope;
    /**
     * Primitive, so false unless set.
     */
    public boolean has_data;
    public String generated_at;
    public Map<String, Double> summary;
    public Map<String, String> gaps;
    public Map<String, Double> previous_summary;
    public Map<String, Double> variance;
    public List<AttentionItem> attention_required;
    public Filters filters;
    public List<TrendPoint> trend;
    public List<CompositionItem> submission_status;
    public List<ProjectPerformance> project_performance;
    public Map<String, Double> evidence_review;
    public List<TrendPoint> monthly_trend;
    public List<StatusDistribution> status_distribution;
    public List<Map<String, Object>> kpi_performance;
    /**
     * Each key maps to its own list of records; both the map and any list in it may be null.
     */
    public Map<String, List<DrilldownRecord>> drilldowns;

    public static final class Period {
        public String from;
        public String to;
        /**
         * Primitive int, so 0 when unset; it is stored on its own and not computed from from and
         * to.
         */
        public int days;
    }

    public static final class Scope {
        public String role;
        public int project_count;
        /**
         * Boxed Integer elements, so a list entry can be null.
         */
        public List<Integer> office_ids;
    }

    public static final class AttentionItem {
        public String type;
        public String severity;
        public String project_uuid;
        public String activity_uuid;
        public String title;
        public String detail;
    }

    public static final class Filters {
        public List<Map<String, Object>> programmes;
        public List<Map<String, Object>> projects;
        public List<Map<String, Object>> indicators;
        public List<Map<String, Object>> offices;
        public List<String> project_statuses;
        public List<String> progress_statuses;
    }

    public static final class TrendPoint {
        public String label;
        public double submitted;
        public double accepted;
        public double accepted_percent;
        /**
         * Boxed, unlike the other numbers here, so it can be null while submitted, accepted and
         * accepted_percent default to 0.0.
         */
        public Double activities_completed;
        public String from;
        public String to;
    }

    public static final class CompositionItem {
        public String label;
        public double value;
        public String tone;
    }

    public static final class ProjectPerformance {
        public String uuid;
        /**
         * Boxed Long, so it can be null, while value is a primitive double that defaults to 0.0.
         */
        public Long programme_id;
        public String name;
        public double value;
        public String status;
    }

    public static final class StatusDistribution {
        public String uuid;
        public String name;
        public double completed;
        public double in_progress;
        public double overdue;
        public double not_started;
    }

    public static final class DrilldownRecord {
        public String id;
        public String type;
        public String title;
        public String subtitle;
        public String status;
        public String project_uuid;
        public String date;
        /**
         * Boxed Double, so an unset value stays null and is distinct from 0.0.
         */
        public Double value;
    }
}
