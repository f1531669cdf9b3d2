/*
 * Pairs a user object with an appointment object; both are null after the no-argument constructor
 * and stored by reference by the two-argument one.
 */
package com.selletix.mobile.core.network;

public final class SessionResponse {
    public UserResponse user;
    public AppointmentResponse appointment;

    public SessionResponse() {
    }

    public SessionResponse(UserResponse user, AppointmentResponse appointment) {
        this.user = user;
        this.appointment = appointment;
    }
}
