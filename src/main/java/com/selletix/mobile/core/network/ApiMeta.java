/*
 * Metadata carried by both ApiEnvelope and ApiErrorEnvelope: API version, correlation id, server
 * time and an optional PaginationMeta.
 */
package com.selletix.mobile.core.network;

public final class ApiMeta {
    public String api_version;
    public String correlation_id;
    public String server_time;
    public PaginationMeta pagination;

    public ApiMeta() { }
    public ApiMeta(String api_version, String correlation_id, String server_time) {
        // Delegates to the four-argument form, leaving pagination null.
        this(api_version, correlation_id, server_time, null);
    }
    public ApiMeta(String api_version, String correlation_id, String server_time, PaginationMeta pagination) {
        this.api_version = api_version;
        this.correlation_id = correlation_id;
        this.server_time = server_time;
        this.pagination = pagination;
    }
}
