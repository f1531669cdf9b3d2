/*
 * Holds one locally stored attachment record as an immutable value: 36 public final fields, set
 * once by the constructor or the static create factory, which passes its arguments straight
 * through. The getters return the same values that the public fields expose. equals, hashCode and
 * toString each walk every field in declaration order, so two instances are interchangeable only
 * when every field matches. Nothing here validates, parses or defaults a value: nulls, empty
 * strings and negative sizes are stored as given.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

/**
 * The class is final and every field is final, so once built an instance never changes; a changed
 * record means building a new instance. Adding or removing a field means touching the field list,
 * the constructor, create, equals, hashCode and toString together, or equality and hashing will
 * disagree.
 */
public final class LocalAttachment {
    /**
     * Named like a key, but equals does not treat it as one: two instances with the same localUuid
     * and a different uploadState are unequal. Any code that wants to match records by identity
     * has to compare this field itself.
     */
    public final String localUuid;
    public final String draftUpdateUuid;
    public final String localDraftUuid;
    public final String userUuid;
    public final String appointmentUuid;
    public final String organisationUuid;
    public final String deviceUuid;
    public final String projectUuid;
    public final String activityUuid;
    public final String assignmentUuid;
    public final String evidenceType;
    public final String originalFilename;
    public final String safeDisplayName;
    public final String detectedMime;
    public final String declaredMime;
    /**
     * A primitive long, so it can never be null, unlike the String fields around it; nothing here
     * rejects zero or a negative value.
     */
    public final long size;
    public final String originalHash;
    public final String derivativeHash;
    /**
     * Times are held as plain strings, here and in classificationSelectedAt, createdAt and
     * updatedAt; nothing here parses or orders them, so equality is exact text match and two
     * spellings of the same instant count as different.
     */
    public final String captureTime;
    public final String source;
    public final String classification;
    public final String classificationLabel;
    public final String classificationVersion;
    public final String classificationSelectedBy;
    public final String classificationSelectedAt;
    public final String attestationUuid;
    public final String protectedObjectName;
    public final String encryptedPath;
    /**
     * The state fields from here to serverReceiptState are free-form strings rather than an enum,
     * so any text is accepted and equals compares them case-sensitively.
     */
    public final String localValidationState;
    public final String uploadState;
    public final String transmissionState;
    public final String serverEvidenceUuid;
    public final String serverReceiptState;
    /**
     * A primitive boolean, always supplied by the caller; there is no default, and it is compared
     * with == rather than Objects.equals.
     */
    public final boolean purgeEligible;
    public final String createdAt;
    public final String updatedAt;

    /**
     * Assigns each argument to the field of the same name and does nothing else: no null checks,
     * no trimming, no copying beyond storing the String references. Most parameters are Strings in
     * one long run, so swapping two adjacent arguments still compiles and silently puts the value
     * into the wrong field.
     */
    public LocalAttachment(
            String localUuid,
            String draftUpdateUuid, String localDraftUuid, String userUuid, String appointmentUuid,
            String organisationUuid, String deviceUuid, String projectUuid, String activityUuid,
            String assignmentUuid, String evidenceType, String originalFilename, String safeDisplayName,
            String detectedMime, String declaredMime, long size, String originalHash, String derivativeHash,
            String captureTime, String source, String classification, String classificationLabel,
            String classificationVersion, String classificationSelectedBy, String classificationSelectedAt,
            String attestationUuid, String protectedObjectName, String encryptedPath,
            String localValidationState, String uploadState, String transmissionState,
            String serverEvidenceUuid, String serverReceiptState, boolean purgeEligible,
            String createdAt, String updatedAt) {
        this.localUuid = localUuid;
        this.draftUpdateUuid = draftUpdateUuid;
        this.localDraftUuid = localDraftUuid;
        this.userUuid = userUuid;
        this.appointmentUuid = appointmentUuid;
        this.organisationUuid = organisationUuid;
        this.deviceUuid = deviceUuid;
        this.projectUuid = projectUuid;
        this.activityUuid = activityUuid;
        this.assignmentUuid = assignmentUuid;
        this.evidenceType = evidenceType;
        this.originalFilename = originalFilename;
        this.safeDisplayName = safeDisplayName;
        this.detectedMime = detectedMime;
        this.declaredMime = declaredMime;
        this.size = size;
        this.originalHash = originalHash;
        this.derivativeHash = derivativeHash;
        this.captureTime = captureTime;
        this.source = source;
        this.classification = classification;
        this.classificationLabel = classificationLabel;
        this.classificationVersion = classificationVersion;
        this.classificationSelectedBy = classificationSelectedBy;
        this.classificationSelectedAt = classificationSelectedAt;
        this.attestationUuid = attestationUuid;
        this.protectedObjectName = protectedObjectName;
        this.encryptedPath = encryptedPath;
        this.localValidationState = localValidationState;
        this.uploadState = uploadState;
        this.transmissionState = transmissionState;
        this.serverEvidenceUuid = serverEvidenceUuid;
        this.serverReceiptState = serverReceiptState;
        this.purgeEligible = purgeEligible;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * Each getter returns its field unchanged; because the fields are public and final, callers
     * can read either the getter or the field and see the same value.
     */
    public String getLocalUuid() { return localUuid; }
    public String getDraftUpdateUuid() { return draftUpdateUuid; }
    public String getLocalDraftUuid() { return localDraftUuid; }
    public String getUserUuid() { return userUuid; }
    public String getAppointmentUuid() { return appointmentUuid; }
    public String getOrganisationUuid() { return organisationUuid; }
    public String getDeviceUuid() { return deviceUuid; }
    public String getProjectUuid() { return projectUuid; }
    public String getActivityUuid() { return activityUuid; }
    public String getAssignmentUuid() { return assignmentUuid; }
    public String getEvidenceType() { return evidenceType; }
    public String getOriginalFilename() { return originalFilename; }
    public String getSafeDisplayName() { return safeDisplayName; }
    public String getDetectedMime() { return detectedMime; }
    public String getDeclaredMime() { return declaredMime; }
    public long getSize() { return size; }
    public String getOriginalHash() { return originalHash; }
    public String getDerivativeHash() { return derivativeHash; }
    public String getCaptureTime() { return captureTime; }
    public String getSource() { return source; }
    public String getClassification() { return classification; }
    public String getClassificationLabel() { return classificationLabel; }
    public String getClassificationVersion() { return classificationVersion; }
    public String getClassificationSelectedBy() { return classificationSelectedBy; }
    public String getClassificationSelectedAt() { return classificationSelectedAt; }
    public String getAttestationUuid() { return attestationUuid; }
    public String getProtectedObjectName() { return protectedObjectName; }
    public String getEncryptedPath() { return encryptedPath; }
    public String getLocalValidationState() { return localValidationState; }
    public String getUploadState() { return uploadState; }
    public String getTransmissionState() { return transmissionState; }
    public String getServerEvidenceUuid() { return serverEvidenceUuid; }
    public String getServerReceiptState() { return serverReceiptState; }
    /**
     * The boolean accessor uses the get prefix rather than is, so anything that looks up accessors
     * by name must use getPurgeEligible.
     */
    public boolean getPurgeEligible() { return purgeEligible; }
    public String getCreatedAt() { return createdAt; }
    public String getUpdatedAt() { return updatedAt; }

    /**
     * Takes the same 36 parameters in the same order as the constructor and forwards them without
     * change, so each call returns a new instance and applies no extra rules.
     */
    public static LocalAttachment create(
            String localUuid,
            String draftUpdateUuid, String localDraftUuid, String userUuid, String appointmentUuid,
            String organisationUuid, String deviceUuid, String projectUuid, String activityUuid,
            String assignmentUuid, String evidenceType, String originalFilename, String safeDisplayName,
            String detectedMime, String declaredMime, long size, String originalHash, String derivativeHash,
            String captureTime, String source, String classification, String classificationLabel,
            String classificationVersion, String classificationSelectedBy, String classificationSelectedAt,
            String attestationUuid, String protectedObjectName, String encryptedPath,
            String localValidationState, String uploadState, String transmissionState,
            String serverEvidenceUuid, String serverReceiptState, boolean purgeEligible,
            String createdAt, String updatedAt) {
        return new LocalAttachment(
                localUuid, draftUpdateUuid, localDraftUuid, userUuid, appointmentUuid, organisationUuid,
                deviceUuid, projectUuid, activityUuid, assignmentUuid, evidenceType, originalFilename,
                safeDisplayName, detectedMime, declaredMime, size, originalHash, derivativeHash,
                captureTime, source, classification, classificationLabel, classificationVersion,
                classificationSelectedBy, classificationSelectedAt, attestationUuid, protectedObjectName,
                encryptedPath, localValidationState, uploadState, transmissionState,
                serverEvidenceUuid, serverReceiptState, purgeEligible, createdAt, updatedAt);
    }

    /**
     * Equality is field by field over all 36 fields, so it reflects the whole snapshot, including
     * the upload and server states.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The class is final, so the instanceof test cannot admit a subclass and equality stays
        // symmetric; a null argument fails instanceof and returns false.
        if (!(obj instanceof LocalAttachment)) return false;
        LocalAttachment that = (LocalAttachment) obj;
        // Objects.equals treats two nulls as equal and a null and a non-null as unequal, so two
        // records that both lack, say, a derivativeHash can still be equal; the chain stops at the
        // first differing field.
        return java.util.Objects.equals(localUuid, that.localUuid) &&
                java.util.Objects.equals(draftUpdateUuid, that.draftUpdateUuid) &&
                java.util.Objects.equals(localDraftUuid, that.localDraftUuid) &&
                java.util.Objects.equals(userUuid, that.userUuid) &&
                java.util.Objects.equals(appointmentUuid, that.appointmentUuid) &&
                java.util.Objects.equals(organisationUuid, that.organisationUuid) &&
                java.util.Objects.equals(deviceUuid, that.deviceUuid) &&
                java.util.Objects.equals(projectUuid, that.projectUuid) &&
                java.util.Objects.equals(activityUuid, that.activityUuid) &&
                java.util.Objects.equals(assignmentUuid, that.assignmentUuid) &&
                java.util.Objects.equals(evidenceType, that.evidenceType) &&
                java.util.Objects.equals(originalFilename, that.originalFilename) &&
                java.util.Objects.equals(safeDisplayName, that.safeDisplayName) &&
                java.util.Objects.equals(detectedMime, that.detectedMime) &&
                java.util.Objects.equals(declaredMime, that.declaredMime) &&
                size == that.size &&
                java.util.Objects.equals(originalHash, that.originalHash) &&
                java.util.Objects.equals(derivativeHash, that.derivativeHash) &&
                java.util.Objects.equals(captureTime, that.captureTime) &&
                java.util.Objects.equals(source, that.source) &&
                java.util.Objects.equals(classification, that.classification) &&
                java.util.Objects.equals(classificationLabel, that.classificationLabel) &&
                java.util.Objects.equals(classificationVersion, that.classificationVersion) &&
                java.util.Objects.equals(classificationSelectedBy, that.classificationSelectedBy) &&
                java.util.Objects.equals(classificationSelectedAt, that.classificationSelectedAt) &&
                java.util.Objects.equals(attestationUuid, that.attestationUuid) &&
                java.util.Objects.equals(protectedObjectName, that.protectedObjectName) &&
                java.util.Objects.equals(encryptedPath, that.encryptedPath) &&
                java.util.Objects.equals(localValidationState, that.localValidationState) &&
                java.util.Objects.equals(uploadState, that.uploadState) &&
                java.util.Objects.equals(transmissionState, that.transmissionState) &&
                java.util.Objects.equals(serverEvidenceUuid, that.serverEvidenceUuid) &&
                java.util.Objects.equals(serverReceiptState, that.serverReceiptState) &&
                purgeEligible == that.purgeEligible &&
                java.util.Objects.equals(createdAt, that.createdAt) &&
                java.util.Objects.equals(updatedAt, that.updatedAt);
    }

    /**
     * Hashes exactly the fields that equals compares, so equal instances always produce equal hash
     * codes and can be used as HashMap or HashSet keys.
     */
    @Override
    public int hashCode() {
        // Objects.hash boxes size and purgeEligible and folds all 36 values as result = 31 *
        // result + hash(value), starting at 1, with null hashing to 0. With every field null and
        // size 0, the 16th value adds Long.hashCode(0) = 0 and the 34th adds
        // Boolean.hashCode(false) = 1237. Because of that fold, the order of arguments here
        // changes the numbers but not which instances are equal.
        return java.util.Objects.hash(localUuid, draftUpdateUuid, localDraftUuid, userUuid,
                appointmentUuid, organisationUuid, deviceUuid, projectUuid, activityUuid,
                assignmentUuid, evidenceType, originalFilename, safeDisplayName, detectedMime,
                declaredMime, size, originalHash, derivativeHash, captureTime, source,
                classification, classificationLabel, classificationVersion, classificationSelectedBy,
                classificationSelectedAt, attestationUuid, protectedObjectName, encryptedPath,
                localValidationState, uploadState, transmissionState, serverEvidenceUuid,
                serverReceiptState, purgeEligible, createdAt, updatedAt);
    }

    /**
     * Builds a text form that lists every field by name in declaration order, so its length grows
     * with each field.
     */
    @Override
    public String toString() {
        // String concatenation prints a null field as the text null and writes size and
        // purgeEligible as their plain values, such as 0 and false.
        return "LocalAttachment(localUuid=" + this.localUuid +
                ", draftUpdateUuid=" + this.draftUpdateUuid +
                ", localDraftUuid=" + this.localDraftUuid +
                ", userUuid=" + this.userUuid +
                ", appointmentUuid=" + this.appointmentUuid +
                ", organisationUuid=" + this.organisationUuid +
                ", deviceUuid=" + this.deviceUuid +
                ", projectUuid=" + this.projectUuid +
                ", activityUuid=" + this.activityUuid +
                ", assignmentUuid=" + this.assignmentUuid +
                ", evidenceType=" + this.evidenceType +
                ", originalFilename=" + this.originalFilename +
                ", safeDisplayName=" + this.safeDisplayName +
                ", detectedMime=" + this.detectedMime +
                ", declaredMime=" + this.declaredMime +
                ", size=" + this.size +
                ", originalHash=" + this.originalHash +
                ", derivativeHash=" + this.derivativeHash +
                ", captureTime=" + this.captureTime +
                ", source=" + this.source +
                ", classification=" + this.classification +
                ", classificationLabel=" + this.classificationLabel +
                ", classificationVersion=" + this.classificationVersion +
                ", classificationSelectedBy=" + this.classificationSelectedBy +
                ", classificationSelectedAt=" + this.classificationSelectedAt +
                ", attestationUuid=" + this.attestationUuid +
                ", protectedObjectName=" + this.protectedObjectName +
                ", encryptedPath=" + this.encryptedPath +
                ", localValidationState=" + this.localValidationState +
                ", uploadState=" + this.uploadState +
                ", transmissionState=" + this.transmissionState +
                ", serverEvidenceUuid=" + this.serverEvidenceUuid +
                ", serverReceiptState=" + this.serverReceiptState +
                ", purgeEligible=" + this.purgeEligible +
                ", createdAt=" + this.createdAt +
                ", updatedAt=" + this.updatedAt +
                ")";
    }
}
