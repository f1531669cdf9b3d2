/*
 * Holds the client-side record of one upload session as an immutable value with thirty-one public
 * final fields, same-named getters and a create factory that forwards to the constructor
 * unchanged. Progress values such as receivedBytes and nextExpectedOffset cannot be changed in
 * place, so each change builds a new instance carrying all thirty-one values. Equality, hashing
 * and the text form each cover every field, so two sessions that differ only in updatedAt or a
 * byte counter are unequal.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

/**
 * Because the class is final, no subclass can reach the instanceof test in equals, which keeps
 * a.equals(b) and b.equals(a) in agreement.
 */
public final class LocalUploadSession {
    /**
     * The first twelve fields are all String ids; because the constructor takes them positionally,
     * passing two of them in swapped order compiles and stores each under the other's name.
     */
    public final String localUploadSessionUuid;
    public final String uploadUuid;
    public final String clientUploadUuid;
    public final String clientSubmissionUuid;
    public final String clientAttachmentUuid;
    public final String idempotencyKey;
    public final String userUuid;
    public final String appointmentUuid;
    public final String deviceUuid;
    public final String assignmentUuid;
    public final String projectUuid;
    public final String activityUuid;
    public final String evidenceType;
    public final String classification;
    public final String originalDisplayName;
    /**
     * Declared and detected MIME types are kept side by side; nothing here checks that they agree,
     * and equals compares each on its own.
     */
    public final String declaredMimeType;
    public final String detectedMimeType;
    /**
     * expectedFileSize is a long and configuredChunkSize an int; nothing here relates them to each
     * other or to receivedBytes, so a receivedBytes above expectedFileSize is stored as given.
     */
    public final long expectedFileSize;
    /**
     * expectedSha256 and serverSha256 are plain Strings that equals compares character by
     * character, so the same digest written in different letter case counts as different.
     */
    public final String expectedSha256;
    public final int configuredChunkSize;
    public final long receivedBytes;
    /**
     * nextExpectedOffset is stored independently of receivedBytes; the constructor does not
     * require the two to agree.
     */
    public final long nextExpectedOffset;
    public final String status;
    /**
     * expiresAt and transportVerifiedAt are text, unlike the long createdAt and updatedAt, so
     * equals compares their characters: two strings naming the same instant in different formats
     * are unequal.
     */
    public final String expiresAt;
    public final String serverSha256;
    public final String transportVerifiedAt;
    /**
     * Boxed, so null is possible; Objects.equals in equals treats two nulls as a match.
     */
    public final Long retryAfterMillis;
    public final String safeFailureCode;
    public final String correlationId;
    public final long createdAt;
    public final long updatedAt;

    /**
     * Assigns all thirty-one arguments as given, with no null, range or ordering checks; a zero or
     * negative configuredChunkSize or expectedFileSize is stored unchanged.
     */
    public LocalUploadSession(String localUploadSessionUuid, String uploadUuid, String clientUploadUuid, String clientSubmissionUuid, String clientAttachmentUuid, String idempotencyKey, String userUuid, String appointmentUuid, String deviceUuid, String assignmentUuid, String projectUuid, String activityUuid, String evidenceType, String classification, String originalDisplayName, String declaredMimeType, String detectedMimeType, long expectedFileSize, String expectedSha256, int configuredChunkSize, long receivedBytes, long nextExpectedOffset, String status, String expiresAt, String serverSha256, String transportVerifiedAt, Long retryAfterMillis, String safeFailureCode, String correlationId, long createdAt, long updatedAt) {
        this.localUploadSessionUuid = localUploadSessionUuid;
        this.uploadUuid = uploadUuid;
        this.clientUploadUuid = clientUploadUuid;
        this.clientSubmissionUuid = clientSubmissionUuid;
        this.clientAttachmentUuid = clientAttachmentUuid;
        this.idempotencyKey = idempotencyKey;
        this.userUuid = userUuid;
        this.appointmentUuid = appointmentUuid;
        this.deviceUuid = deviceUuid;
        this.assignmentUuid = assignmentUuid;
        this.projectUuid = projectUuid;
        this.activityUuid = activityUuid;
        this.evidenceType = evidenceType;
        this.classification = classification;
        this.originalDisplayName = originalDisplayName;
        this.declaredMimeType = declaredMimeType;
        this.detectedMimeType = detectedMimeType;
        this.expectedFileSize = expectedFileSize;
        this.expectedSha256 = expectedSha256;
        this.configuredChunkSize = configuredChunkSize;
        this.receivedBytes = receivedBytes;
        this.nextExpectedOffset = nextExpectedOffset;
        this.status = status;
        this.expiresAt = expiresAt;
        this.serverSha256 = serverSha256;
        this.transportVerifiedAt = transportVerifiedAt;
        this.retryAfterMillis = retryAfterMillis;
        this.safeFailureCode = safeFailureCode;
        this.correlationId = correlationId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public String getLocalUploadSessionUuid() {
        return localUploadSessionUuid;
    }

    public String getUploadUuid() {
        return uploadUuid;
    }

    public String getClientUploadUuid() {
        return clientUploadUuid;
    }

    public String getClientSubmissionUuid() {
        return clientSubmissionUuid;
    }

    public String getClientAttachmentUuid() {
        return clientAttachmentUuid;
    }

    public String getIdempotencyKey() {
        return idempotencyKey;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getAppointmentUuid() {
        return appointmentUuid;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getAssignmentUuid() {
        return assignmentUuid;
    }

    public String getProjectUuid() {
        return projectUuid;
    }

    public String getActivityUuid() {
        return activityUuid;
    }

    public String getEvidenceType() {
        return evidenceType;
    }

    public String getClassification() {
        return classification;
    }

    public String getOriginalDisplayName() {
        return originalDisplayName;
    }

    public String getDeclaredMimeType() {
        return declaredMimeType;
    }

    public String getDetectedMimeType() {
        return detectedMimeType;
    }

    public long getExpectedFileSize() {
        return expectedFileSize;
    }

    public String getExpectedSha256() {
        return expectedSha256;
    }

    public int getConfiguredChunkSize() {
        return configuredChunkSize;
    }

    public long getReceivedBytes() {
        return receivedBytes;
    }

    public long getNextExpectedOffset() {
        return nextExpectedOffset;
    }

    public String getStatus() {
        return status;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public String getServerSha256() {
        return serverSha256;
    }

    public String getTransportVerifiedAt() {
        return transportVerifiedAt;
    }

    public Long getRetryAfterMillis() {
        return retryAfterMillis;
    }

    public String getSafeFailureCode() {
        return safeFailureCode;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Passes the same arguments in the same order to the constructor; it adds no defaults, so
     * callers supply every value.
     */
    public static LocalUploadSession create(String localUploadSessionUuid, String uploadUuid, String clientUploadUuid, String clientSubmissionUuid, String clientAttachmentUuid, String idempotencyKey, String userUuid, String appointmentUuid, String deviceUuid, String assignmentUuid, String projectUuid, String activityUuid, String evidenceType, String classification, String originalDisplayName, String declaredMimeType, String detectedMimeType, long expectedFileSize, String expectedSha256, int configuredChunkSize, long receivedBytes, long nextExpectedOffset, String status, String expiresAt, String serverSha256, String transportVerifiedAt, Long retryAfterMillis, String safeFailureCode, String correlationId, long createdAt, long updatedAt) {
        return new LocalUploadSession(localUploadSessionUuid, uploadUuid, clientUploadUuid, clientSubmissionUuid, clientAttachmentUuid, idempotencyKey, userUuid, appointmentUuid, deviceUuid, assignmentUuid, projectUuid, activityUuid, evidenceType, classification, originalDisplayName, declaredMimeType, detectedMimeType, expectedFileSize, expectedSha256, configuredChunkSize, receivedBytes, nextExpectedOffset, status, expiresAt, serverSha256, transportVerifiedAt, retryAfterMillis, safeFailureCode, correlationId, createdAt, updatedAt);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // null fails instanceof, so equals(null) returns false without throwing.
        if (!(o instanceof LocalUploadSession)) {
            return false;
        }
        LocalUploadSession that = (LocalUploadSession) o;
        // Any single mismatch among the thirty-one fields makes the disjunction true and the
        // ternary return false; the result is true only when every comparison holds. For example,
        // sessions alike except for receivedBytes, 4194304 versus 8388608, trigger receivedBytes
        // != that.receivedBytes and compare unequal.
        return !Objects.equals(localUploadSessionUuid, that.localUploadSessionUuid) || !Objects.equals(uploadUuid, that.uploadUuid) || !Objects.equals(clientUploadUuid, that.clientUploadUuid) || !Objects.equals(clientSubmissionUuid, that.clientSubmissionUuid) || !Objects.equals(clientAttachmentUuid, that.clientAttachmentUuid) || !Objects.equals(idempotencyKey, that.idempotencyKey) || !Objects.equals(userUuid, that.userUuid) || !Objects.equals(appointmentUuid, that.appointmentUuid) || !Objects.equals(deviceUuid, that.deviceUuid) || !Objects.equals(assignmentUuid, that.assignmentUuid) || !Objects.equals(projectUuid, that.projectUuid) || !Objects.equals(activityUuid, that.activityUuid) || !Objects.equals(evidenceType, that.evidenceType) || !Objects.equals(classification, that.classification) || !Objects.equals(originalDisplayName, that.originalDisplayName) || !Objects.equals(declaredMimeType, that.declaredMimeType) || !Objects.equals(detectedMimeType, that.detectedMimeType) || expectedFileSize != that.expectedFileSize || !Objects.equals(expectedSha256, that.expectedSha256) || configuredChunkSize != that.configuredChunkSize || receivedBytes != that.receivedBytes || nextExpectedOffset != that.nextExpectedOffset || !Objects.equals(status, that.status) || !Objects.equals(expiresAt, that.expiresAt) || !Objects.equals(serverSha256, that.serverSha256) || !Objects.equals(transportVerifiedAt, that.transportVerifiedAt) || !Objects.equals(retryAfterMillis, that.retryAfterMillis) || !Objects.equals(safeFailureCode, that.safeFailureCode) || !Objects.equals(correlationId, that.correlationId) || createdAt != that.createdAt || updatedAt != that.updatedAt ? false : true;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal sessions hash alike;
        // Objects.hash boxes the primitives and counts each null as 0. A field added to the class
        // must be added here, in equals and in toString together.
        return Objects.hash(localUploadSessionUuid, uploadUuid, clientUploadUuid, clientSubmissionUuid, clientAttachmentUuid, idempotencyKey, userUuid, appointmentUuid, deviceUuid, assignmentUuid, projectUuid, activityUuid, evidenceType, classification, originalDisplayName, declaredMimeType, detectedMimeType, expectedFileSize, expectedSha256, configuredChunkSize, receivedBytes, nextExpectedOffset, status, expiresAt, serverSha256, transportVerifiedAt, retryAfterMillis, safeFailureCode, correlationId, createdAt, updatedAt);
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with nulls as the text null, so
        // originalDisplayName, idempotencyKey and both SHA-256 values appear wherever the string
        // is logged.
        return "LocalUploadSession(localUploadSessionUuid=" + localUploadSessionUuid + ", uploadUuid=" + uploadUuid + ", clientUploadUuid=" + clientUploadUuid + ", clientSubmissionUuid=" + clientSubmissionUuid + ", clientAttachmentUuid=" + clientAttachmentUuid + ", idempotencyKey=" + idempotencyKey + ", userUuid=" + userUuid + ", appointmentUuid=" + appointmentUuid + ", deviceUuid=" + deviceUuid + ", assignmentUuid=" + assignmentUuid + ", projectUuid=" + projectUuid + ", activityUuid=" + activityUuid + ", evidenceType=" + evidenceType + ", classification=" + classification + ", originalDisplayName=" + originalDisplayName + ", declaredMimeType=" + declaredMimeType + ", detectedMimeType=" + detectedMimeType + ", expectedFileSize=" + expectedFileSize + ", expectedSha256=" + expectedSha256 + ", configuredChunkSize=" + configuredChunkSize + ", receivedBytes=" + receivedBytes + ", nextExpectedOffset=" + nextExpectedOffset + ", status=" + status + ", expiresAt=" + expiresAt + ", serverSha256=" + serverSha256 + ", transportVerifiedAt=" + transportVerifiedAt + ", retryAfterMillis=" + retryAfterMillis + ", safeFailureCode=" + safeFailureCode + ", correlationId=" + correlationId + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ")";
    }
}
