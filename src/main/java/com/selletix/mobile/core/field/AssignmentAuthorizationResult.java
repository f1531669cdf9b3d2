/*
 * Verdict of AssignmentAuthorizationPolicy: whether the activity may be worked on, the code that
 * tells the reasons apart, and the message shown to the user.
 */
package com.selletix.mobile.core.field;

public final class AssignmentAuthorizationResult {
    public final boolean allowed;
    public final String code;
    public final String message;

    public AssignmentAuthorizationResult(boolean allowed, String code, String message) {
        this.allowed = allowed;
        this.code = code;
        this.message = message;
    }

    public boolean getAllowed() {
        return allowed;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
