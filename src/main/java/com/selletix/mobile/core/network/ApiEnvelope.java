/*
 * Success wrapper that every JSON-typed MobileApi call unwraps: payload in data, request metadata
 * in meta.
 */
package com.selletix.mobile.core.network;

public final class ApiEnvelope<T> {
    public T data;
    public ApiMeta meta;
    public ApiEnvelope() { }
    public ApiEnvelope(T data, ApiMeta meta) {
        this.data = data;
        this.meta = meta;
    }
}
