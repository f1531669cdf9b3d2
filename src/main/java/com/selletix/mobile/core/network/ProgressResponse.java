/*
 * Holds the reply to a progress submission as public mutable fields, set one by one after the
 * no-argument constructor or all at once through the full constructor. Apart from evidence_uuids,
 * which starts as an immutable empty list, every object field starts null until assigned.
 */
package com.selletix.mobile.core.network;

import java.util.Collections;
import java.util.List;

public final class ProgressResponse {
    public String submission_uuid;
    public String client_submission_uuid;
    public String status;
    public String received_at;
    public String receipt_uuid;
    public String version;
    public String server_submission_uuid;
    /**
     * Immutable by default; the full constructor replaces it with the list passed in, which may be
     * null.
     */
    public List<String> evidence_uuids = Collections.emptyList();
    public String review_queue_uuid;
    public String receipt_hash;
    public String review_status;
    public String reason_code;
    public String reviewer_comments;
    public String reviewed_at;
    public String latest_review_version;
    /**
     * Boxed Boolean, so null is distinct from false, and unboxing a null value into a boolean
     * throws NullPointerException.
     */
    public Boolean can_create_correction;
    public ProgressOriginalResponse original;

    public ProgressResponse() {
    }

    public ProgressResponse(
        String submission_uuid,
        String client_submission_uuid,
        String status,
        String received_at,
        String receipt_uuid,
        String version,
        String server_submission_uuid,
        List<String> evidence_uuids,
        String review_queue_uuid,
        String receipt_hash,
        String review_status,
        String reason_code,
        String reviewer_comments,
        String reviewed_at,
        String latest_review_version,
        Boolean can_create_correction,
        ProgressOriginalResponse original
    ) {
        this.submission_uuid = submission_uuid;
        this.client_submission_uuid = client_submission_uuid;
        this.status = status;
        this.received_at = received_at;
        this.receipt_uuid = receipt_uuid;
        this.version = version;
        this.server_submission_uuid = server_submission_uuid;
        this.evidence_uuids = evidence_uuids;
        this.review_queue_uuid = review_queue_uuid;
        this.receipt_hash = receipt_hash;
        this.review_status = review_status;
        this.reason_code = reason_code;
        this.reviewer_comments = reviewer_comments;
        this.reviewed_at = reviewed_at;
        this.latest_review_version = latest_review_version;
        this.can_create_correction = can_create_correction;
        // The nested object is stored by reference as given, and may be null.
        this.original = original;
    }
}
