/*
 * Appointment nested in LoginResponse: a role tied to an organisation and a geography by UUID,
 * valid between two unparsed timestamp strings.
 */
package com.selletix.mobile.core.network;

public final class AppointmentResponse {
    public String uuid;
    public String role;
    public String organisation_uuid;
    public String geography_uuid;
    public String valid_from;
    public String valid_to;

    public AppointmentResponse() { }
    /**
     * Assigns the six values as given; nothing checks that valid_from precedes valid_to or that
     * the UUIDs are well formed.
     */
    public AppointmentResponse(String uuid, String role, String organisation_uuid, String geography_uuid, String valid_from, String valid_to) {
        this.uuid = uuid;
        this.role = role;
        this.organisation_uuid = organisation_uuid;
        this.geography_uuid = geography_uuid;
        this.valid_from = valid_from;
        this.valid_to = valid_to;
    }
}
