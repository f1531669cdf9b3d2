/*
 * Server view of a device, returned by enrolDevice and deviceStatus and nested in LoginResponse,
 * with status, revocation state and timestamps as strings.
 */
package com.selletix.mobile.core.network;

public final class DeviceResponse {
    public String uuid;
    public String client_device_id;
    public String status;
    /**
     * Separate from status and equally free-form, so any combination of the two arrives as sent.
     */
    public String revocation_state;
    public String enrolled_at;
    public String last_seen_at;
    public DeviceResponse() { }
    public DeviceResponse(String uuid, String client_device_id, String status, String revocation_state, String enrolled_at, String last_seen_at) {
        this.uuid = uuid;
        this.client_device_id = client_device_id;
        this.status = status;
        this.revocation_state = revocation_state;
        this.enrolled_at = enrolled_at;
        this.last_seen_at = last_seen_at;
    }
}
