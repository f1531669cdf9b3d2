/*
 * Outcome of a sign-in, session check or password change: whether it succeeded and the message
 * to show.
 */
package com.selletix.mobile.core.authentication;

public final class LoginResult {
    public final boolean success;
    public final String message;

    public LoginResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
