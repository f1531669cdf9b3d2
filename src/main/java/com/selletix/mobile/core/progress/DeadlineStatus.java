/*
 * Immutable pair of a state code, such as overdue or assignment_expiring, and a warning message.
 */
package com.selletix.mobile.core.progress;

public final class DeadlineStatus {
    private final String state;
    private final String warning;
    public DeadlineStatus(String state, String warning) { this.state=state; this.warning=warning; }
    public String getState() { return state; } public String getWarning() { return warning; }
}
