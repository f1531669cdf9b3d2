/*
 * Describes one file to upload. It ties the file to client submission and attachment identifiers,
 * the assignment, project, activity and device, and gives its type, names, declared and detected
 * MIME types, size, digest and capture time. Fields are public and mutable, the full constructor
 * copies all sixteen arguments in declaration order, and no value is checked.
 */
package com.selletix.mobile.core.network;

public final class UploadSessionRequest {
    public String client_upload_uuid;
    public String idempotency_key;
    public String client_submission_uuid;
    public String client_attachment_uuid;
    public String assignment_uuid;
    public String project_uuid;
    public String activity_uuid;
    public String device_uuid;
    public String evidence_type;
    public String classification;
    public String original_display_name;
    /**
     * Declared and detected MIME types are kept side by side; no code here compares them.
     */
    public String declared_mime_type;
    public String detected_mime_type;
    /**
     * Primitive long, so it is 0 after the no-argument constructor rather than null, and a zero
     * size cannot be told apart from an unset one.
     */
    public long file_size;
    public String sha256;
    public String captured_at;

    public UploadSessionRequest() {
    }

    /**
     * Every argument but file_size is a String in a long run, so swapped arguments compile without
     * error; check the order against the field list when calling or changing it.
     */
    public UploadSessionRequest(
        String client_upload_uuid,
        String idempotency_key,
        String client_submission_uuid,
        String client_attachment_uuid,
        String assignment_uuid,
        String project_uuid,
        String activity_uuid,
        String device_uuid,
        String evidence_type,
        String classification,
        String original_display_name,
        String declared_mime_type,
        String detected_mime_type,
        long file_size,
        String sha256,
        String captured_at
    ) {
        this.client_upload_uuid = client_upload_uuid;
        this.idempotency_key = idempotency_key;
        this.client_submission_uuid = client_submission_uuid;
        this.client_attachment_uuid = client_attachment_uuid;
        this.assignment_uuid = assignment_uuid;
        this.project_uuid = project_uuid;
        this.activity_uuid = activity_uuid;
        this.device_uuid = device_uuid;
        this.evidence_type = evidence_type;
        this.classification = classification;
        this.original_display_name = original_display_name;
        this.declared_mime_type = declared_mime_type;
        this.detected_mime_type = detected_mime_type;
        this.file_size = file_size;
        this.sha256 = sha256;
        this.captured_at = captured_at;
    }
}
