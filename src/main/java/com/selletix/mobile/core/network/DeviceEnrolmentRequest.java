/*
 * Body for MobileApi.enrolDevice describing the handset: a client device id, a public key id,
 * manufacturer, model, OS and app versions, and a push token. platform is "android" through both
 * the field initialiser and the seven-argument constructor.
 */
package com.selletix.mobile.core.network;

public final class DeviceEnrolmentRequest {
    public String client_device_id;
    public String public_key_id;
    /**
     * The initialiser only survives the no-argument constructor; the eight-argument constructor
     * overwrites it, even with null.
     */
    public String platform = "android";
    public String manufacturer;
    public String model;
    public String os_version;
    public String app_version;
    public String push_token;
    public DeviceEnrolmentRequest() { }
    public DeviceEnrolmentRequest(String client_device_id, String public_key_id, String manufacturer, String model, String os_version, String app_version, String push_token) {
        // Fixes platform to "android"; the other arguments keep the eight-argument order with
        // platform removed.
        this(client_device_id, public_key_id, "android", manufacturer, model, os_version, app_version, push_token);
    }
    public DeviceEnrolmentRequest(String client_device_id, String public_key_id, String platform, String manufacturer, String model, String os_version, String app_version, String push_token) {
        this.client_device_id = client_device_id;
        this.public_key_id = public_key_id;
        this.platform = platform;
        this.manufacturer = manufacturer;
        this.model = model;
        this.os_version = os_version;
        this.app_version = app_version;
        this.push_token = push_token;
    }
}
