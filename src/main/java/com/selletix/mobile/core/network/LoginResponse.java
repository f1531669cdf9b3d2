/*
 * Payload of both MobileApi.login and MobileApi.refresh: access and refresh tokens with their
 * expiry strings and token type, plus the user, appointment and device records.
 */
package com.selletix.mobile.core.network;

public final class LoginResponse {
    public String access_token;
    public String token_type;
    public String expires_at;
    public String refresh_token;
    public String refresh_expires_at;
    public UserResponse user;
    public AppointmentResponse appointment;
    public DeviceResponse device;

    public LoginResponse() { }
    /**
     * The five leading Strings must stay in the order access token, token type, expiry, refresh
     * token, refresh expiry, since swapping them compiles.
     */
    public LoginResponse(String access_token, String token_type, String expires_at, String refresh_token, String refresh_expires_at, UserResponse user, AppointmentResponse appointment, DeviceResponse device) {
        this.access_token = access_token;
        this.token_type = token_type;
        this.expires_at = expires_at;
        this.refresh_token = refresh_token;
        this.refresh_expires_at = refresh_expires_at;
        this.user = user;
        this.appointment = appointment;
        this.device = device;
    }
}
