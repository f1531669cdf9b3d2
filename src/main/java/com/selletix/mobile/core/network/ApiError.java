/*
 * Error body nested in ApiErrorEnvelope: a code, a message, a free-form details map and a
 * recoverable flag.
 */
package com.selletix.mobile.core.network;

import java.util.Collections;
import java.util.Map;

public final class ApiError {
    public String code;
    public String message;
    /**
     * Defaults to an immutable empty map, but the four-argument constructor stores whatever map it
     * is given, null included.
     */
    public Map<String, Object> details = Collections.emptyMap();
    public boolean recoverable;

    public ApiError() { }
    public ApiError(String code, String message, Map<String, Object> details, boolean recoverable) {
        this.code = code;
        this.message = message;
        this.details = details;
        this.recoverable = recoverable;
    }
}
