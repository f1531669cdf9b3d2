/*
 * One submission listed by MobileApi.activitySubmissions, with its evidence files nested as
 * EvidenceFile entries.
 */
package com.selletix.mobile.core.network;

import java.util.Collections;
import java.util.List;

public final class ActivitySubmissionResponse {
    public String submission_uuid;
    public String status;
    public String reporting_period;
    public String contribution;
    public String unit;
    public String narrative;
    public String work_completed;
    public String challenges;
    public String reviewed_at;
    public String reviewer_comments;
    /**
     * Starts as an immutable empty list, so it is non-null until replaced, but adding to it in
     * place throws UnsupportedOperationException.
     */
    public List<EvidenceFile> evidence = Collections.emptyList();

    public static final class EvidenceFile {
        public String uuid;
        public String name;
        public String mime_type;
        public long size;
    }
}
