/*
 * Immutable outcome of a wipe check: whether local data was wiped, which command was handled (null
 * if none), and a state string such as "no_wipe_command".
 */
package com.selletix.mobile.core.device;

public final class RemoteWipeResult {
    private final boolean applied;
    private final String commandUuid;
    private final String state;

    public RemoteWipeResult(boolean applied, String commandUuid, String state) {
        this.applied = applied;
        this.commandUuid = commandUuid;
        this.state = state;
    }

    public boolean getApplied() {
        return applied;
    }

    public String getCommandUuid() {
        return commandUuid;
    }

    public String getState() {
        return state;
    }
}
