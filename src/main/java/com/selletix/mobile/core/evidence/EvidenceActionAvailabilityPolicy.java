/*
 * Decides which evidence actions are enabled for a progress draft, given its requirements and
 * attachments, and why the others are disabled. evaluate first turns each requirement's
 * comma-separated MIME list into evidence types and counts the matching attachments. It then works
 * out a read-only flag and the validation blockers, and fills an EnumMap with one availability per
 * action. The capture actions share capture(), Submit and Retry have their own helpers, and
 * SaveUpload copies Validate. Every method is static and only reads its arguments.
 */
package com.selletix.mobile.core.evidence;

import com.selletix.mobile.core.data.entities.LocalAttachment;
import com.selletix.mobile.core.data.entities.LocalDraftUpdate;
import com.selletix.mobile.core.data.entities.LocalEvidenceRequirement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class EvidenceActionAvailabilityPolicy {
    private EvidenceActionAvailabilityPolicy() {
    }

    /**
     * Convenience overload that assumes no validation is running, camera and location permissions
     * are granted, and debug mode is off.
     */
    public static EvidenceCaptureReadiness evaluate(
        LocalDraftUpdate draft,
        List<LocalEvidenceRequirement> requirements,
        List<LocalAttachment> attachments,
        String matchingReason,
        String attestation,
        String classification,
        boolean capturing,
        boolean locationCapturing) {
        return evaluate(
            draft,
            requirements,
            attachments,
            matchingReason,
            attestation,
            classification,
            capturing,
            locationCapturing,
            false,
            true,
            true,
            false);
    }

    public static EvidenceCaptureReadiness evaluate(
        LocalDraftUpdate draft,
        List<LocalEvidenceRequirement> requirements,
        List<LocalAttachment> attachments,
        String matchingReason,
        String attestation,
        String classification,
        boolean capturing,
        boolean locationCapturing,
        boolean validating,
        boolean cameraGranted,
        boolean locationGranted,
        boolean debugMode) {
        // An attachment counts toward every requirement whose type set contains its evidenceType.
        // Example: a requirement "image/jpeg, application/pdf" with minimum 2, given attachments
        // image, image, video, gives types {image, document}, captured 2 and complete true.
        List<EvidenceRequirementProgress> progress = new ArrayList<>();
        for (LocalEvidenceRequirement requirement : requirements) {
            Set<String> evidenceTypes = evidenceTypesFor(requirement.requiredMimeTypes);
            int captured = 0;
            for (LocalAttachment attachment : attachments) {
                if (evidenceTypes.contains(attachment.evidenceType)) {
                    captured++;
                }
            }
            List<String> mimes = new ArrayList<>();
            // Keeps the trimmed raw MIME strings and drops empty pieces, such as the one after a
            // trailing comma in "image/png,".
            for (String item : requirement.requiredMimeTypes.split(",")) {
                if (!item.trim().isEmpty()) {
                    mimes.add(item.trim());
                }
            }
            progress.add(
                new EvidenceRequirementProgress(
                    requirement.title,
                    evidenceTypes,
                    requirement.minimumCount,
                    captured,
                    mimes,
                    captured >= requirement.minimumCount));
        }

        // A null draft is not read-only, since it is handled as not saved instead. Otherwise
        // localState must be "editable" and draftState "editable" or "incomplete". Example:
        // localState "editable" with draftState "locked" is read-only.
        boolean readOnly = draft != null && (
            !"editable".equals(draft.localState)
                || (!"editable".equals(draft.draftState) && !"incomplete".equals(draft.draftState)));
        List<String> blockers = validationBlockers(draft, progress, attestation, classification);
        EnumMap<EvidenceAction, EvidenceActionAvailability> actions =
            new EnumMap<>(EvidenceAction.class);

        actions.put(
            EvidenceAction.Photo,
            capture("image", draft, progress, capturing, readOnly));
        // Camera runs the same image checks as Photo. A missing permission replaces the result
        // only when it would otherwise be enabled, so earlier reasons such as DRAFT_NOT_SAVED take
        // precedence.
        EvidenceActionAvailability camera =
            capture("image", draft, progress, capturing, readOnly);
        if (camera.enabled && !cameraGranted) {
            camera = disabled(EvidenceDisabledReason.CAMERA_PERMISSION_REQUIRED, camera.requiredLabel);
        }
        actions.put(EvidenceAction.Camera, camera);
        actions.put(
            EvidenceAction.Document,
            capture("document", draft, progress, capturing, readOnly));
        actions.put(
            EvidenceAction.Video,
            capture("video", draft, progress, capturing, readOnly));
        actions.put(
            EvidenceAction.Audio,
            capture("audio", draft, progress, capturing, readOnly));

        // Location ignores the requirements: its label is always "Required", and it checks draft,
        // read-only, a running location capture, then permission, in that order.
        EvidenceActionAvailability location;
        if (draft == null) {
            location = disabled(EvidenceDisabledReason.DRAFT_NOT_SAVED, "Required");
        } else if (readOnly) {
            location = disabled(EvidenceDisabledReason.READ_ONLY_SUBMISSION, "Required");
        } else if (locationCapturing) {
            location = disabled(EvidenceDisabledReason.ACTION_ALREADY_RUNNING, "Required");
        } else if (!locationGranted) {
            location = disabled(EvidenceDisabledReason.LOCATION_PERMISSION_REQUIRED, "Required");
        } else {
            location = enabled("Required");
        }
        actions.put(EvidenceAction.Location, location);

        EvidenceActionAvailability testLocation;
        // Outside debug mode TestLocation is always disabled, whatever the draft. Inside it,
        // neither locationCapturing nor the location permission is checked.
        if (!debugMode) {
            testLocation = disabled(
                EvidenceDisabledReason.EVIDENCE_TYPE_NOT_ALLOWED,
                "Development only");
        } else if (draft == null) {
            testLocation = disabled(EvidenceDisabledReason.DRAFT_NOT_SAVED, "Development only");
        } else if (readOnly) {
            testLocation = disabled(
                EvidenceDisabledReason.READ_ONLY_SUBMISSION,
                "Development only");
        } else {
            testLocation = enabled("Development only");
        }
        actions.put(EvidenceAction.TestLocation, testLocation);

        // Validate does not look at readOnly. Only a missing draft, a validation in progress, an
        // incomplete requirement or a blank attestation or classification blocks it.
        EvidenceActionAvailability validate;
        if (draft == null) {
            validate = disabled(EvidenceDisabledReason.DRAFT_NOT_SAVED, "Required");
        } else if (validating) {
            validate = disabled(EvidenceDisabledReason.ACTION_ALREADY_RUNNING, "Required");
        } else if (!blockers.isEmpty()) {
            validate = disabled(firstValidationReason(blockers), "Required");
        } else {
            validate = enabled("Ready");
        }
        actions.put(EvidenceAction.Validate, validate);
        // When disabled, SaveUpload reuses the same Validate object, reason and label included.
        actions.put(
            EvidenceAction.SaveUpload,
            validate.enabled ? enabled("Ready to save and upload") : validate);
        actions.put(
            EvidenceAction.Submit,
            submitAvailability(draft, progress, validating));
        actions.put(EvidenceAction.Retry, retryAvailability(draft));
        return new EvidenceCaptureReadiness(actions, progress, blockers);
    }

    /**
     * Checks run in order, and the first one that fails decides. The submission state must be
     * "draft" or "retry_wait" and draftState must not be "locked"; any other state gives
     * ALREADY_QUEUED. Narrative, workCompleted and challenges must all be non-blank. An empty
     * progress list passes the final loop.
     */
    private static EvidenceActionAvailability submitAvailability(
        LocalDraftUpdate draft,
        List<EvidenceRequirementProgress> progress,
        boolean validating) {
        if (draft == null) {
            return disabled(EvidenceDisabledReason.DRAFT_NOT_SAVED, "Required");
        }
        if ("receipt_confirmed".equals(draft.submissionState)
            || "submitted".equals(draft.submissionState)) {
            return disabled(EvidenceDisabledReason.ALREADY_SUBMITTED, "Submitted");
        }
        if ("locked".equals(draft.draftState)
            || (!"draft".equals(draft.submissionState)
                && !"retry_wait".equals(draft.submissionState))) {
            return disabled(EvidenceDisabledReason.ALREADY_QUEUED, "Uploading");
        }
        if (validating) {
            return disabled(EvidenceDisabledReason.ACTION_ALREADY_RUNNING, "Required");
        }
        if (blank(draft.narrative) || blank(draft.workCompleted) || blank(draft.challenges)) {
            return disabled(EvidenceDisabledReason.PROGRESS_DETAILS_REQUIRED, "Required");
        }
        for (EvidenceRequirementProgress item : progress) {
            if (!item.complete) {
                return disabled(EvidenceDisabledReason.REQUIRED_EVIDENCE_MISSING, "Required");
            }
        }
        return enabled("Ready to submit");
    }

    /**
     * Depends only on submissionState being "retry_wait"; read-only and validating flags are not
     * considered.
     */
    private static EvidenceActionAvailability retryAvailability(LocalDraftUpdate draft) {
        return draft != null && "retry_wait".equals(draft.submissionState)
            ? enabled("Retry upload")
            : disabled(EvidenceDisabledReason.RETRY_NOT_AVAILABLE, "Retry unavailable");
    }

    /**
     * The label uses the largest minimumCount among the requirements that accept the type.
     * Example: image requirements with minimums 1 and 3 give "Required 3"; a type that no
     * requirement accepts gives "Optional". Disabling checks run in order: no draft, read-only,
     * capture running, no requirements loaded, type not accepted.
     */
    private static EvidenceActionAvailability capture(
        String type,
        LocalDraftUpdate draft,
        List<EvidenceRequirementProgress> progress,
        boolean capturing,
        boolean readOnly) {
        List<EvidenceRequirementProgress> matches = new ArrayList<>();
        for (EvidenceRequirementProgress item : progress) {
            if (item.evidenceTypes.contains(type)) {
                matches.add(item);
            }
        }
        int maximum = 0;
        for (EvidenceRequirementProgress item : matches) {
            maximum = Math.max(maximum, item.minimumCount);
        }
        String label = maximum > 0 ? "Required " + maximum : "Optional";
        if (draft == null) {
            return disabled(EvidenceDisabledReason.DRAFT_NOT_SAVED, label);
        }
        if (readOnly) {
            return disabled(EvidenceDisabledReason.READ_ONLY_SUBMISSION, label);
        }
        if (capturing) {
            return disabled(EvidenceDisabledReason.ACTION_ALREADY_RUNNING, label);
        }
        if (progress.isEmpty()) {
            return disabled(EvidenceDisabledReason.UNKNOWN_POLICY_STATE, label);
        }
        if (matches.isEmpty()) {
            return disabled(EvidenceDisabledReason.EVIDENCE_TYPE_NOT_ALLOWED, label);
        }
        return enabled(label);
    }

    /**
     * A null draft yields only the DRAFT_NOT_SAVED message. Otherwise there is one line per
     * incomplete requirement, for example "Site photos: 1/3 required evidence captured.", then the
     * ATTESTATION_REQUIRED and CLASSIFICATION_REQUIRED messages for a blank attestation or
     * classification. The LinkedHashSet drops identical lines while keeping the order in which
     * they first appear.
     */
    private static List<String> validationBlockers(
        LocalDraftUpdate draft,
        List<EvidenceRequirementProgress> requirements,
        String attestation,
        String classification) {
        if (draft == null) {
            return Collections.singletonList(EvidenceDisabledReason.DRAFT_NOT_SAVED.getUserMessage());
        }
        List<String> values = new ArrayList<>();
        for (EvidenceRequirementProgress item : requirements) {
            if (!item.complete) {
                values.add(
                    item.title + ": " + item.capturedCount + "/" + item.minimumCount
                        + " required evidence captured.");
            }
        }
        if (blank(attestation)) {
            values.add(EvidenceDisabledReason.ATTESTATION_REQUIRED.getUserMessage());
        }
        if (blank(classification)) {
            values.add(EvidenceDisabledReason.CLASSIFICATION_REQUIRED.getUserMessage());
        }
        return new ArrayList<>(new LinkedHashSet<>(values));
    }

    /**
     * Matches keywords in the lower-cased first blocker, with Locale.ROOT keeping case mapping
     * independent of the device language. The blockers built here begin with the requirement
     * title, so a title containing "location" yields LOCATION_REQUIRED. An empty list yields
     * REQUIRED_EVIDENCE_MISSING.
     */
    private static EvidenceDisabledReason firstValidationReason(List<String> blockers) {
        String first = blockers.isEmpty() ? "" : blockers.get(0).toLowerCase(Locale.ROOT);
        if (first.contains("gps") || first.contains("location")) {
            return EvidenceDisabledReason.LOCATION_REQUIRED;
        }
        if (first.contains("attestation")) {
            return EvidenceDisabledReason.ATTESTATION_REQUIRED;
        }
        if (first.contains("classification")) {
            return EvidenceDisabledReason.CLASSIFICATION_REQUIRED;
        }
        return EvidenceDisabledReason.REQUIRED_EVIDENCE_MISSING;
    }

    /**
     * MIME prefixes are matched case-sensitively: "IMAGE/PNG" or "application/zip" adds nothing. A
     * requirement listing only such types gets an empty set, so its captured count stays 0.
     */
    private static Set<String> evidenceTypesFor(String mimeList) {
        Set<String> values = new LinkedHashSet<>();
        for (String item : mimeList.split(",")) {
            String mime = item.trim();
            if (mime.startsWith("image/")) {
                values.add("image");
            } else if ("application/pdf".equals(mime) || mime.startsWith("text/")) {
                values.add("document");
            } else if (mime.startsWith("video/")) {
                values.add("video");
            } else if (mime.startsWith("audio/")) {
                values.add("audio");
            }
        }
        return values;
    }

    /**
     * True for null and for whitespace-only text.
     */
    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static EvidenceActionAvailability enabled(String label) {
        return new EvidenceActionAvailability(true, null, label);
    }

    private static EvidenceActionAvailability disabled(
        EvidenceDisabledReason reason,
        String label) {
        return new EvidenceActionAvailability(false, reason, label);
    }
}
