/*
 * Holds an untyped map of assignments and a version string; the map values are plain Objects, so
 * readers must cast them to the type they expect.
 */
package com.selletix.mobile.core.network;

import java.util.Map;

public final class SummaryResponse {
    public Map<String, Object> assignments;
    public String reference_data_version;

    public SummaryResponse() {
    }

    public SummaryResponse(Map<String, Object> assignments, String reference_data_version) {
        this.assignments = assignments;
        this.reference_data_version = reference_data_version;
    }
}
