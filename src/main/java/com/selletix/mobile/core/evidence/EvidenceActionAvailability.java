/*
 * Immutable availability of one evidence action. It holds an enabled flag, a short label, and a
 * reason that the policy sets only when disabled, leaving it null when enabled.
 */
package com.selletix.mobile.core.evidence;

public final class EvidenceActionAvailability {
    public final boolean enabled;
    public final EvidenceDisabledReason reason;
    public final String requiredLabel;

    public EvidenceActionAvailability(boolean enabled, EvidenceDisabledReason reason, String requiredLabel) {
        this.enabled = enabled;
        this.reason = reason;
        this.requiredLabel = requiredLabel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public EvidenceDisabledReason getReason() {
        return reason;
    }

    public String getRequiredLabel() {
        return requiredLabel;
    }
}
