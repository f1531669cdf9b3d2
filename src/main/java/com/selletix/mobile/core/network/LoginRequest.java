/*
 * Body for MobileApi.login: email and password plus the nested LoginDeviceRequest.
 */
package com.selletix.mobile.core.network;

public final class LoginRequest {
    public String email;
    public String password;
    public LoginDeviceRequest device;

    public LoginRequest() { }
    public LoginRequest(String email, String password, LoginDeviceRequest device) {
        this.email = email;
        this.password = password;
        this.device = device;
    }
}
