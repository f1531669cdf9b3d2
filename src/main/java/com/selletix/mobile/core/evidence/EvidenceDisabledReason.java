/*
 * Reasons an evidence action can be disabled, each carrying the message returned by
 * getUserMessage. The policy also uses DRAFT_NOT_SAVED's message as a validation blocker string.
 * Its firstValidationReason maps blocker text to one of LOCATION_REQUIRED, ATTESTATION_REQUIRED,
 * CLASSIFICATION_REQUIRED or REQUIRED_EVIDENCE_MISSING.
 */
package com.selletix.mobile.core.evidence;

public enum EvidenceDisabledReason {
    /**
     * With no draft, this message is the sole validation blocker. It contains none of the keywords
     * firstValidationReason searches for.
     */
    DRAFT_NOT_SAVED("Save the progress draft before adding evidence."),
    ASSIGNMENT_NOT_AUTHORISED("This assignment is not authorised for the current user."),
    ASSIGNMENT_EXPIRED("This assignment is outside its active dates."),
    APPOINTMENT_NOT_ACTIVE("The current appointment is not active."),
    DEVICE_BLOCKED("This device is not allowed to capture evidence."),
    EVIDENCE_TYPE_NOT_ALLOWED("This activity does not allow that evidence type."),
    EVIDENCE_TYPE_NOT_REQUIRED("This evidence type is not required for this activity."),
    MAXIMUM_COUNT_REACHED("The required count for this evidence type is already met."),
    ACTION_ALREADY_RUNNING("Finish the current action before starting another one."),
    CAMERA_PERMISSION_REQUIRED("Camera permission is required before capture."),
    LOCATION_PERMISSION_REQUIRED("Location permission is required before capture."),
    LOCATION_SERVICES_DISABLED("Location services are turned off."),
    NO_SUPPORTED_ANDROID_HANDLER("No supported Android app is available for this action."),
    EVIDENCE_STORAGE_UNAVAILABLE("Protected evidence storage is unavailable."),
    /**
     * Set by capture, Location and TestLocation when the draft's local state or draft state is not
     * editable.
     */
    READ_ONLY_SUBMISSION("This draft is no longer editable."),
    RETURNED_OR_REJECTED_READ_ONLY("Returned or rejected submissions cannot be edited here."),
    /**
     * Chosen by firstValidationReason when the first blocker mentions "gps" or "location",
     * ignoring case.
     */
    LOCATION_REQUIRED("Capture the required GPS location before validation."),
    ATTESTATION_REQUIRED("Confirm the officer attestation before validation."),
    CLASSIFICATION_REQUIRED("Choose an evidence classification before validation."),
    REQUIRED_EVIDENCE_MISSING("Add all required evidence before validation."),
    PROGRESS_DETAILS_REQUIRED("Complete all required progress details before submission."),
    ALREADY_QUEUED("This evidence is already queued for upload."),
    ALREADY_SUBMITTED("This evidence has already been submitted."),
    RETRY_NOT_AVAILABLE("There is no retryable upload failure."),
    /**
     * Used when a draft has no requirements loaded, and as the fallback in
     * EvidenceCaptureReadiness.availability.
     */
    UNKNOWN_POLICY_STATE("Evidence requirements for this activity are not loaded.");

    private final String userMessage;

    EvidenceDisabledReason(String userMessage) {
        this.userMessage = userMessage;
    }

    public String getUserMessage() {
        return userMessage;
    }
}
