/*
 * Body for MobileApi.changePassword carrying the current password, the new password and its
 * confirmation.
 */
package com.selletix.mobile.core.network;

public final class ChangePasswordRequest {
    public String current_password;
    public String password;
    public String password_confirmation;
    /**
     * Maps camelCase arguments onto snake_case fields without checking that password equals
     * confirmation.
     */
    public ChangePasswordRequest(String currentPassword, String password, String confirmation) {
        this.current_password = currentPassword;
        this.password = password;
        this.password_confirmation = confirmation;
    }
}
