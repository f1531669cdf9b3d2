/*
 * Holds one progress submission as public, mutable fields. They are filled directly, through the
 * six-argument constructor for the core identifiers and text, or through the full constructor,
 * which sets every field. The first two constructors leave unit as "percentage" and the three
 * lists as immutable empty lists, so callers must assign a new list rather than add to the default
 * one. No code here checks or copies any value.
 */
package com.selletix.mobile.core.network;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ProgressRequest {
    public String client_submission_uuid;
    public String idempotency_key;
    public String project_uuid;
    public String activity_uuid;
    public String reporting_period;
    public String work_completed;
    public String contribution;
    /**
     * This default survives only the no-argument and six-argument constructors; the full
     * constructor assigns whatever unit it receives, including null.
     */
    public String unit = "percentage";
    public String challenges;
    public LocationRequest location;
    public String device_time;
    /**
     * Collections.emptyList() is immutable, so calling add on a default instance throws
     * UnsupportedOperationException; assign a mutable list before filling it.
     */
    public List<Map<String, Object>> attachments = Collections.emptyList();
    public List<String> evidence_uuids = Collections.emptyList();
    public List<Map<String, Object>> measurements = Collections.emptyList();
    public Map<String, Object> attestation;
    public String classification;
    public String corrects_submission_uuid;
    /**
     * Primitive, so it is false unless set and, unlike the object fields, can never be null.
     */
    public boolean strict_evidence_required;
    public String record_version;

    public ProgressRequest() {
    }

    /**
     * Sets only six fields; reporting_period, challenges, location, device_time, attestation,
     * classification, corrects_submission_uuid and record_version stay null, while unit and the
     * lists keep their defaults.
     */
    public ProgressRequest(
        String client_submission_uuid,
        String idempotency_key,
        String project_uuid,
        String activity_uuid,
        String work_completed,
        String contribution
    ) {
        this.client_submission_uuid = client_submission_uuid;
        this.idempotency_key = idempotency_key;
        this.project_uuid = project_uuid;
        this.activity_uuid = activity_uuid;
        this.work_completed = work_completed;
        this.contribution = contribution;
    }

    public ProgressRequest(
        String client_submission_uuid,
        String idempotency_key,
        String project_uuid,
        String activity_uuid,
        String reporting_period,
        String work_completed,
        String contribution,
        String unit,
        String challenges,
        LocationRequest location,
        String device_time,
        List<Map<String, Object>> attachments,
        List<String> evidence_uuids,
        List<Map<String, Object>> measurements,
        Map<String, Object> attestation,
        String classification,
        String corrects_submission_uuid,
        boolean strict_evidence_required,
        String record_version
    ) {
        this.client_submission_uuid = client_submission_uuid;
        this.idempotency_key = idempotency_key;
        this.project_uuid = project_uuid;
        this.activity_uuid = activity_uuid;
        this.reporting_period = reporting_period;
        this.work_completed = work_completed;
        this.contribution = contribution;
        this.unit = unit;
        this.challenges = challenges;
        this.location = location;
        this.device_time = device_time;
        // The lists and the map are stored by reference, so later changes by the caller show
        // through this object, and a null argument replaces the empty default with null.
        this.attachments = attachments;
        this.evidence_uuids = evidence_uuids;
        this.measurements = measurements;
        this.attestation = attestation;
        this.classification = classification;
        this.corrects_submission_uuid = corrects_submission_uuid;
        this.strict_evidence_required = strict_evidence_required;
        this.record_version = record_version;
    }
}
