/*
 * Immutable result of a location check: a state code, a warning that is null when the location is
 * captured, and whether the status blocks a mandatory location requirement.
 */
package com.selletix.mobile.core.progress;

public final class LocationStatus {
    private final String state;
    private final String warning;
    private final boolean blocksMandatory;
    public LocationStatus(String state, String warning, boolean blocksMandatory) { this.state=state; this.warning=warning; this.blocksMandatory=blocksMandatory; }
    public boolean getBlocksMandatory() { return blocksMandatory; } public String getState() { return state; } public String getWarning() { return warning; }
}
