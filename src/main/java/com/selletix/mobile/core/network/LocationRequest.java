/*
 * Location fix: latitude, longitude, accuracy in metres and a capture time string.
 */
package com.selletix.mobile.core.network;

public final class LocationRequest {
    /**
     * Boxed Doubles, so an unknown coordinate or accuracy can be null rather than a misleading
     * 0.0.
     */
    public Double latitude;
    public Double longitude;
    public Double accuracy_metres;
    public String captured_at;
    public LocationRequest() { }
    public LocationRequest(Double latitude, Double longitude, Double accuracy_metres, String captured_at) {
        this.latitude = latitude; this.longitude = longitude; this.accuracy_metres = accuracy_metres; this.captured_at = captured_at;
    }
}
