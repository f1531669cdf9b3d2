/*
 * Immutable value for one deadline warning built by DeadlineWarningPresenter: a state key,
 * severity, visible text, descriptive text and an optional day count, exposed both as public final
 * fields and as getters.
 */
package com.selletix.mobile.ui;

public final class DeadlineWarningUi {
    public final String state;
    public final String severity;
    public final String visibleText;
    public final String semanticDescription;
    /**
     * Null when there is no deadline; the presenter's policy entries store days until the
     * deadline, which is negative once it has passed.
     */
    public final Long durationDays;

    public DeadlineWarningUi(String state, String severity, String visibleText, String semanticDescription, Long durationDays) {
        this.state = state;
        this.severity = severity;
        this.visibleText = visibleText;
        this.semanticDescription = semanticDescription;
        this.durationDays = durationDays;
    }

    public String getSeverity() {
        return severity;
    }

    public String getState() {
        return state;
    }

    public String getSemanticDescription() {
        return semanticDescription;
    }

    public String getVisibleText() {
        return visibleText;
    }

    public Long getDurationDays() {
        return durationDays;
    }
}
