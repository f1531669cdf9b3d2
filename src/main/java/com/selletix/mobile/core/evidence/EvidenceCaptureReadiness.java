/*
 * Result of one policy evaluation. It holds an availability for each action, the progress of each
 * requirement and the validation blocker messages. The constructor stores the given map and lists
 * as they are, without copying them.
 */
package com.selletix.mobile.core.evidence;

import java.util.List;
import java.util.Map;

public final class EvidenceCaptureReadiness {
    public final Map<EvidenceAction, EvidenceActionAvailability> actions;
    public final List<EvidenceRequirementProgress> requirements;
    public final List<String> validationBlockers;

    public EvidenceCaptureReadiness(
        Map<EvidenceAction, EvidenceActionAvailability> actions,
        List<EvidenceRequirementProgress> requirements,
        List<String> validationBlockers) {
        this.actions = actions;
        this.requirements = requirements;
        this.validationBlockers = validationBlockers;
    }

    /**
     * An action missing from the map gets a disabled UNKNOWN_POLICY_STATE entry labelled
     * "Optional". getOrDefault evaluates its argument eagerly, so a new fallback object is built
     * on every call even when the key exists.
     */
    public EvidenceActionAvailability availability(EvidenceAction action) {
        return actions.getOrDefault(
            action,
            new EvidenceActionAvailability(
                false,
                EvidenceDisabledReason.UNKNOWN_POLICY_STATE,
                "Optional"));
    }

    public Map<EvidenceAction, EvidenceActionAvailability> getActions() {
        return actions;
    }

    public List<EvidenceRequirementProgress> getRequirements() {
        return requirements;
    }

    public List<String> getValidationBlockers() {
        return validationBlockers;
    }
}
