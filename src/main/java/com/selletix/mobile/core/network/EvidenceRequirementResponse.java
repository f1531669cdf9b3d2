/*
 * Evidence rule for one activity, listed by MobileApi.evidenceRequirements: accepted MIME types, a
 * minimum file count, a maximum size in bytes and a classification.
 */
package com.selletix.mobile.core.network;

import java.util.List;

public final class EvidenceRequirementResponse {
    public String uuid;
    public String activity_uuid;
    public String title;
    /**
     * Has no default, unlike the list fields of other response classes, so it stays null when
     * never set.
     */
    public List<String> required_mime_types;
    /**
     * Primitives default to 0, so a zero minimum_count or maximum_size_bytes can mean either a
     * real zero or a value never set.
     */
    public int minimum_count;
    public long maximum_size_bytes;
    public String classification;

    public EvidenceRequirementResponse() { }
    public EvidenceRequirementResponse(String uuid, String activity_uuid, String title, List<String> required_mime_types, int minimum_count, long maximum_size_bytes, String classification) {
        this.uuid = uuid;
        this.activity_uuid = activity_uuid;
        this.title = title;
        this.required_mime_types = required_mime_types;
        this.minimum_count = minimum_count;
        this.maximum_size_bytes = maximum_size_bytes;
        this.classification = classification;
    }
}
