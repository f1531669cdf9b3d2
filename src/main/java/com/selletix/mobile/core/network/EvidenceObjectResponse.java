/*
 * Evidence record returned by MobileApi.assureUpload. It links the stored object to its source
 * upload and to client-side submission and attachment UUIDs, and keeps both a client and a server
 * SHA-256 digest. Integrity, malware and assurance outcomes are separate status strings next to
 * released_at and quarantined_at timestamps and a reviewer_visible flag.
 */
package com.selletix.mobile.core.network;

public final class EvidenceObjectResponse {
    public String evidence_uuid;
    public String source_upload_uuid;
    public String client_submission_uuid;
    public String client_attachment_uuid;
    public String evidence_type;
    public String classification;
    public String original_display_name;
    public String authoritative_mime_type;
    /**
     * A long, so sizes past 2 GiB fit; it stays 0 when unset, which looks the same as an empty
     * file.
     */
    public long file_size;
    /**
     * Both digests are plain strings; nothing here compares client_sha256 with server_sha256.
     */
    public String client_sha256;
    public String server_sha256;
    public String server_received_at;
    public String integrity_status;
    public String malware_status;
    public String assurance_status;
    public String released_at;
    public String quarantined_at;
    public boolean reviewer_visible;
    public String storage_object_key;
    public EvidenceObjectResponse() { }
    /**
     * Nineteen positional parameters; file_size and reviewer_visible are the only primitives, so
     * misordered String arguments still compile.
     */
    public EvidenceObjectResponse(String evidence_uuid, String source_upload_uuid, String client_submission_uuid, String client_attachment_uuid, String evidence_type, String classification, String original_display_name, String authoritative_mime_type, long file_size, String client_sha256, String server_sha256, String server_received_at, String integrity_status, String malware_status, String assurance_status, String released_at, String quarantined_at, boolean reviewer_visible, String storage_object_key) {
        this.evidence_uuid = evidence_uuid;
        this.source_upload_uuid = source_upload_uuid;
        this.client_submission_uuid = client_submission_uuid;
        this.client_attachment_uuid = client_attachment_uuid;
        this.evidence_type = evidence_type;
        this.classification = classification;
        this.original_display_name = original_display_name;
        this.authoritative_mime_type = authoritative_mime_type;
        this.file_size = file_size;
        this.client_sha256 = client_sha256;
        this.server_sha256 = server_sha256;
        this.server_received_at = server_received_at;
        this.integrity_status = integrity_status;
        this.malware_status = malware_status;
        this.assurance_status = assurance_status;
        this.released_at = released_at;
        this.quarantined_at = quarantined_at;
        this.reviewer_visible = reviewer_visible;
        this.storage_object_key = storage_object_key;
    }
}
