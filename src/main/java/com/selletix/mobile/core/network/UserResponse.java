/*
 * User nested in LoginResponse and SessionResponse: the account's UUID, display name and email.
 */
package com.selletix.mobile.core.network;

public final class UserResponse {
    public String uuid;
    public String name;
    public String email;

    public UserResponse() { }

    public UserResponse(String uuid, String name, String email) {
        this.uuid = uuid;
        this.name = name;
        this.email = email;
    }
}
