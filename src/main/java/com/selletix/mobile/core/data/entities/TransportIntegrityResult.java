/*
 * Holds the immutable outcome of one integrity check on a local upload session: the check type and
 * status as strings, optional expected and actual sizes, client and server SHA-256 strings, an
 * optional failure code and the check time. The class only stores these values; it does not
 * compute digests or compare sizes or hashes, so any pass or fail verdict arrives already in
 * status. As with the other entities, equality and hashing cover every field.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class TransportIntegrityResult {
    public final String resultUuid;

    public final String localUploadSessionUuid;

    public final String checkType;

    public final String status;

    /**
     * Both sizes are boxed Longs and may be null independently; a size of zero is a valid value
     * and is distinct from null.
     */
    public final Long expectedSize;

    public final Long actualSize;

    /**
     * Digests are kept exactly as supplied, with no length, format or case normalisation, so
     * equals compares them character by character and letter case matters.
     */
    public final String clientSha256;

    public final String serverSha256;

    public final String safeFailureCode;

    public final long checkedAt;

    /**
     * Assigns all ten values unchanged; no argument is checked, including whether expectedSize and
     * actualSize agree or whether checkedAt is set.
     */
    public TransportIntegrityResult(
            String resultUuid,
            String localUploadSessionUuid,
            String checkType,
            String status,
            Long expectedSize,
            Long actualSize,
            String clientSha256,
            String serverSha256,
            String safeFailureCode,
            long checkedAt
    ) {
        this.resultUuid = resultUuid;
        this.localUploadSessionUuid = localUploadSessionUuid;
        this.checkType = checkType;
        this.status = status;
        this.expectedSize = expectedSize;
        this.actualSize = actualSize;
        this.clientSha256 = clientSha256;
        this.serverSha256 = serverSha256;
        this.safeFailureCode = safeFailureCode;
        this.checkedAt = checkedAt;
    }

    public String getResultUuid() { return resultUuid; }
    public String getLocalUploadSessionUuid() { return localUploadSessionUuid; }
    public String getCheckType() { return checkType; }
    public String getStatus() { return status; }
    public Long getExpectedSize() { return expectedSize; }
    public Long getActualSize() { return actualSize; }
    public String getClientSha256() { return clientSha256; }
    public String getServerSha256() { return serverSha256; }
    public String getSafeFailureCode() { return safeFailureCode; }
    public long getCheckedAt() { return checkedAt; }

    public static TransportIntegrityResult create(String resultUuid, String localUploadSessionUuid, String checkType, String status, Long expectedSize, Long actualSize, String clientSha256, String serverSha256, String safeFailureCode, long checkedAt) {
        return new TransportIntegrityResult(resultUuid, localUploadSessionUuid, checkType, status, expectedSize, actualSize, clientSha256, serverSha256, safeFailureCode, checkedAt);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TransportIntegrityResult)) return false;
        final TransportIntegrityResult that = (TransportIntegrityResult) other;
        // Sizes compare by numeric value through Objects.equals, so two results that each hold a
        // separately boxed 4096 for expectedSize are equal, and null matches only null.
        return Objects.equals(resultUuid, that.resultUuid) && Objects.equals(localUploadSessionUuid, that.localUploadSessionUuid) && Objects.equals(checkType, that.checkType) && Objects.equals(status, that.status) && Objects.equals(expectedSize, that.expectedSize) && Objects.equals(actualSize, that.actualSize) && Objects.equals(clientSha256, that.clientSha256) && Objects.equals(serverSha256, that.serverSha256) && Objects.equals(safeFailureCode, that.safeFailureCode) && checkedAt == that.checkedAt;
    }

    @Override
    public int hashCode() {
        return Objects.hash(resultUuid,localUploadSessionUuid,checkType,status,expectedSize,actualSize,clientSha256,serverSha256,safeFailureCode,checkedAt);
    }

    @Override
    public String toString() {
        return "TransportIntegrityResult(resultUuid=" + resultUuid + ", localUploadSessionUuid=" + localUploadSessionUuid + ", checkType=" + checkType + ", status=" + status + ", expectedSize=" + expectedSize + ", actualSize=" + actualSize + ", clientSha256=" + clientSha256 + ", serverSha256=" + serverSha256 + ", safeFailureCode=" + safeFailureCode + ", checkedAt=" + checkedAt + ")";
    }
}
