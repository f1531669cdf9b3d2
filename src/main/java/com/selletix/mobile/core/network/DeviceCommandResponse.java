/*
 * One command listed by MobileApi.deviceCommands; its command_uuid is the value
 * acknowledgeDeviceCommand takes for its {command} path segment.
 */
package com.selletix.mobile.core.network;

public final class DeviceCommandResponse {
    public String command_uuid;
    public String device_uuid;
    public String command_type;
    public String issued_at;
    public String state;
    public String correlation_id;
    public String idempotency_key;
    public DeviceCommandResponse() { }
    /**
     * Order differs from DeviceCommandAckResponse: issued_at comes before state, and
     * correlation_id sits between state and idempotency_key.
     */
    public DeviceCommandResponse(String command_uuid, String device_uuid, String command_type, String issued_at, String state, String correlation_id, String idempotency_key) {
        this.command_uuid = command_uuid;
        this.device_uuid = device_uuid;
        this.command_type = command_type;
        this.issued_at = issued_at;
        this.state = state;
        this.correlation_id = correlation_id;
        this.idempotency_key = idempotency_key;
    }
}
