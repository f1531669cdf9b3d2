/*
 * Error counterpart of ApiEnvelope: an ApiError in place of data, alongside the same ApiMeta
 * block.
 */
package com.selletix.mobile.core.network;

public final class ApiErrorEnvelope {
    public ApiError error;
    public ApiMeta meta;
    public ApiErrorEnvelope() { }
    public ApiErrorEnvelope(ApiError error, ApiMeta meta) {
        this.error = error;
        this.meta = meta;
    }
}
