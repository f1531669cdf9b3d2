/*
 * Bundles the attachment produced by an evidence capture with its validation result and a flag
 * that marks it as a duplicate.
 */
package com.selletix.mobile.core.progress;

import com.selletix.mobile.core.data.entities.LocalAttachment;
import com.selletix.mobile.core.evidence.EvidenceValidationResult;

public final class EvidenceCaptureResult {
    public final LocalAttachment attachment;
    public final EvidenceValidationResult validation;
    public final boolean duplicate;
    /**
     * The two-argument form sets duplicate to false, so a duplicate is reported only by callers
     * that pass the flag.
     */
    public EvidenceCaptureResult(LocalAttachment attachment, EvidenceValidationResult validation) { this(attachment, validation, false); }
    public EvidenceCaptureResult(LocalAttachment attachment, EvidenceValidationResult validation, boolean duplicate) {
        this.attachment=attachment; this.validation=validation; this.duplicate=duplicate;
    }
    public LocalAttachment getAttachment() { return attachment; }
    public boolean getDuplicate() { return duplicate; }
    public EvidenceValidationResult getValidation() { return validation; }
}
