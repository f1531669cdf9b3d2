/*
 * Result of MobileApi.acknowledgeDeviceCommand: the command's identity and type, its state, when
 * it was acknowledged and its idempotency key.
 */
package com.selletix.mobile.core.network;

public final class DeviceCommandAckResponse {
    public String command_uuid;
    public String device_uuid;
    public String command_type;
    public String state;
    public String acknowledged_at;
    /**
     * DeviceCommandResponse has a field of the same name, so the acknowledgement and the fetched
     * command can be compared on it.
     */
    public String idempotency_key;
    public DeviceCommandAckResponse() { }
    public DeviceCommandAckResponse(String command_uuid, String device_uuid, String command_type, String state, String acknowledged_at, String idempotency_key) {
        this.command_uuid = command_uuid;
        this.device_uuid = device_uuid;
        this.command_type = command_type;
        this.state = state;
        this.acknowledged_at = acknowledged_at;
        this.idempotency_key = idempotency_key;
    }
}
