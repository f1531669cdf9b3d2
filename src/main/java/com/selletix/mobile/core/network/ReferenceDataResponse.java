/*
 * Holds a version string and two lists of strings, each list an immutable empty list until it is
 * assigned or replaced by the constructor.
 */
package com.selletix.mobile.core.network;

import java.util.Collections;
import java.util.List;

public final class ReferenceDataResponse {
    public String version;
    public List<String> statuses = Collections.emptyList();
    public List<String> evidence_types = Collections.emptyList();

    public ReferenceDataResponse() {
    }

    /**
     * Stores the given lists by reference; passing null leaves a field null instead of empty.
     */
    public ReferenceDataResponse(String version, List<String> statuses, List<String> evidence_types) {
        this.version = version;
        this.statuses = statuses;
        this.evidence_types = evidence_types;
    }
}
