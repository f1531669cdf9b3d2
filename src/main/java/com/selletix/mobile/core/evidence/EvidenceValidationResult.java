/*
 * Reports the outcome of one validator check: a validity flag, a failure code that is null on
 * success, a user-facing message and the sniffed MIME type. The MIME type stays null when a check
 * fails before detection runs.
 */
package com.selletix.mobile.core.evidence;

public final class EvidenceValidationResult {
    public final boolean valid;
    public final String code;
    public final String message;
    public final String detectedMimeType;

    public EvidenceValidationResult(boolean valid, String code, String message, String detectedMimeType) {
        this.valid = valid;
        this.code = code;
        this.message = message;
        this.detectedMimeType = detectedMimeType;
    }

    /**
     * Used when no MIME type has been detected yet.
     */
    public EvidenceValidationResult(boolean valid, String code, String message) {
        this(valid, code, message, null);
    }

    public boolean getValid() { return valid; }
    public String getCode() { return code; }
    public String getMessage() { return message; }
    public String getDetectedMimeType() { return detectedMimeType; }
}
