/*
 * Carries the expected size, digest and chunk count, plus an idempotency key, for finishing an
 * upload, set by the four-argument constructor or field by field.
 */
package com.selletix.mobile.core.network;

public final class UploadCompleteRequest {
    public long expected_file_size;
    public String expected_sha256;
    /**
     * Boxed Integer, so it can be left null, while expected_file_size is a primitive long that
     * defaults to 0.
     */
    public Integer final_chunk_count;
    public String idempotency_key;

    public UploadCompleteRequest() {
    }

    public UploadCompleteRequest(
        long expected_file_size,
        String expected_sha256,
        Integer final_chunk_count,
        String idempotency_key
    ) {
        this.expected_file_size = expected_file_size;
        this.expected_sha256 = expected_sha256;
        this.final_chunk_count = final_chunk_count;
        this.idempotency_key = idempotency_key;
    }
}
