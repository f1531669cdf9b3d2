/*
 * Holds contribution, narrative and challenges as strings, with measurements as untyped maps and
 * evidence referenced only by UUID strings.
 */
package com.selletix.mobile.core.network;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ProgressOriginalResponse {
    public String contribution;
    public String narrative;
    public String challenges;
    /**
     * Both lists default to immutable empty lists, so they are non-null until replaced; the
     * five-argument constructor stores its arguments directly, nulls included.
     */
    public List<Map<String, Object>> measurements = Collections.emptyList();
    public List<String> evidence_uuids = Collections.emptyList();

    public ProgressOriginalResponse() { }

    public ProgressOriginalResponse(String contribution, String narrative, String challenges,
                                    List<Map<String, Object>> measurements,
                                    List<String> evidence_uuids) {
        this.contribution = contribution;
        this.narrative = narrative;
        this.challenges = challenges;
        this.measurements = measurements;
        this.evidence_uuids = evidence_uuids;
    }
}
