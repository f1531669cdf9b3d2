/*
 * Holds the state of an upload session: identifiers, status, chunk size, byte progress, expiry,
 * accepted type and size limit, digests, transport verification details, a temporary reference,
 * the next stage and a duplicate-chunk flag. The full constructor sets all seventeen fields in
 * declaration order.
 */
package com.selletix.mobile.core.network;

public final class UploadSessionResponse {
    public String upload_uuid;
    public String client_upload_uuid;
    public String status;
    /**
     * An int, while received_bytes and next_expected_offset are long; for example 3000 chunks of
     * 1048576 bytes make 3145728000, which overflows int arithmetic, so widen to long before
     * multiplying.
     */
    public int chunk_size;
    public long received_bytes;
    /**
     * Primitive, so 0 when unset, the same as a real offset of zero.
     */
    public long next_expected_offset;
    public String expires_at;
    public String accepted_mime_type;
    /**
     * Boxed Long, like verified_file_size, so it can be null, unlike the primitive counters above.
     */
    public Long maximum_file_size;
    public String server_sha256;
    public String transport_verification_status;
    public Long verified_file_size;
    public String client_sha256;
    public String transport_verified_at;
    public String temporary_evidence_reference;
    public String next_stage;
    /**
     * Boxed Boolean, so null is distinct from false, and unboxing a null value throws
     * NullPointerException.
     */
    public Boolean duplicate_chunk;

    public UploadSessionResponse() {
    }

    public UploadSessionResponse(
        String upload_uuid,
        String client_upload_uuid,
        String status,
        int chunk_size,
        long received_bytes,
        long next_expected_offset,
        String expires_at,
        String accepted_mime_type,
        Long maximum_file_size,
        String server_sha256,
        String transport_verification_status,
        Long verified_file_size,
        String client_sha256,
        String transport_verified_at,
        String temporary_evidence_reference,
        String next_stage,
        Boolean duplicate_chunk
    ) {
        this.upload_uuid = upload_uuid;
        this.client_upload_uuid = client_upload_uuid;
        this.status = status;
        this.chunk_size = chunk_size;
        this.received_bytes = received_bytes;
        this.next_expected_offset = next_expected_offset;
        this.expires_at = expires_at;
        this.accepted_mime_type = accepted_mime_type;
        this.maximum_file_size = maximum_file_size;
        this.server_sha256 = server_sha256;
        this.transport_verification_status = transport_verification_status;
        this.verified_file_size = verified_file_size;
        this.client_sha256 = client_sha256;
        this.transport_verified_at = transport_verified_at;
        this.temporary_evidence_reference = temporary_evidence_reference;
        this.next_stage = next_stage;
        this.duplicate_chunk = duplicate_chunk;
    }
}
