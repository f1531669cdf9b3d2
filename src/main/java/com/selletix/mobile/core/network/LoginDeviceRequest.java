/*
 * Device details nested in LoginRequest; unlike DeviceEnrolmentRequest it has no public key id or
 * push token, and platform again defaults to "android".
 */
package com.selletix.mobile.core.network;

public final class LoginDeviceRequest {
    public String client_device_id;
    public String platform = "android";
    public String manufacturer;
    public String model;
    public String os_version;
    public String app_version;

    public LoginDeviceRequest() { }
    public LoginDeviceRequest(String client_device_id, String manufacturer, String model, String os_version, String app_version) {
        // Fills platform with "android" and delegates, matching the field initialiser used by the
        // no-argument constructor.
        this(client_device_id, "android", manufacturer, model, os_version, app_version);
    }
    public LoginDeviceRequest(String client_device_id, String platform, String manufacturer, String model, String os_version, String app_version) {
        this.client_device_id = client_device_id;
        this.platform = platform;
        this.manufacturer = manufacturer;
        this.model = model;
        this.os_version = os_version;
        this.app_version = app_version;
    }
}
