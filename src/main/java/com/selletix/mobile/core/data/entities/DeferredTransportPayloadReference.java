/*
 * Holds, as an immutable value, the identifiers, hash, kind, transport state, network flag and
 * size threshold of one deferred transport payload reference, with equality defined over all
 * eleven fields. Instances come from the public constructor or from the static create method,
 * which forwards its arguments in the same order. Neither one checks or changes a value, so nulls,
 * empty strings and negative numbers are kept as given. Every field is final and set once, so the
 * hash of an instance never changes after construction.
 */
package com.selletix.mobile.core.data.entities;

public final class DeferredTransportPayloadReference {
    public final String referenceUuid;
    public final String batchUuid;
    public final String operationUuid;
    public final String localSubmissionUuid;
    public final String attachmentUuid;
    public final String attachmentHash;
    public final String payloadKind;
    public final boolean requiresUnmetered;
    /**
     * Only stored here; nothing in this class compares it against any size.
     */
    public final long largeFileThresholdBytes;
    /**
     * Kept as free text, so moving to another state means building a new instance, and that
     * instance compares unequal to the old one.
     */
    public final String transportState;
    public final long createdAt;

    /**
     * Seven of the parameters are Strings next to each other, so two swapped identifiers still
     * compile but produce a different value.
     */
    public DeferredTransportPayloadReference(
        String referenceUuid,
        String batchUuid,
        String operationUuid,
        String localSubmissionUuid,
        String attachmentUuid,
        String attachmentHash,
        String payloadKind,
        boolean requiresUnmetered,
        long largeFileThresholdBytes,
        String transportState,
        long createdAt
    ) { this.referenceUuid = referenceUuid; this.batchUuid = batchUuid; this.operationUuid = operationUuid; this.localSubmissionUuid = localSubmissionUuid; this.attachmentUuid = attachmentUuid; this.attachmentHash = attachmentHash; this.payloadKind = payloadKind; this.requiresUnmetered = requiresUnmetered; this.largeFileThresholdBytes = largeFileThresholdBytes; this.transportState = transportState; this.createdAt = createdAt; }
    public String getReferenceUuid() { return this.referenceUuid; }
    public String getBatchUuid() { return this.batchUuid; }
    public String getOperationUuid() { return this.operationUuid; }
    public String getLocalSubmissionUuid() { return this.localSubmissionUuid; }
    public String getAttachmentUuid() { return this.attachmentUuid; }
    public String getAttachmentHash() { return this.attachmentHash; }
    public String getPayloadKind() { return this.payloadKind; }
    public boolean getRequiresUnmetered() { return this.requiresUnmetered; }
    public long getLargeFileThresholdBytes() { return this.largeFileThresholdBytes; }
    public String getTransportState() { return this.transportState; }
    public long getCreatedAt() { return this.createdAt; }
    /**
     * Builds exactly what the constructor builds; the arguments reach the fields unchanged and in
     * the same order.
     */
    public static DeferredTransportPayloadReference create(
        String referenceUuid,
        String batchUuid,
        String operationUuid,
        String localSubmissionUuid,
        String attachmentUuid,
        String attachmentHash,
        String payloadKind,
        boolean requiresUnmetered,
        long largeFileThresholdBytes,
        String transportState,
        long createdAt
    ) {
        return new DeferredTransportPayloadReference(referenceUuid, batchUuid, operationUuid, localSubmissionUuid, attachmentUuid, attachmentHash, payloadKind, requiresUnmetered, largeFileThresholdBytes, transportState, createdAt);
    }
    /**
     * Strings are compared with Objects.equals, so two null fields count as equal, while the
     * boolean and the longs use ==. The instanceof test is enough because the class is final. For
     * example, two references that differ only in createdAt, 1 against 2, are unequal.
     */
    @Override public boolean equals(Object other) { if (this == other) { return true; } if (!(other instanceof DeferredTransportPayloadReference)) { return false; } DeferredTransportPayloadReference that = (DeferredTransportPayloadReference) other; return java.util.Objects.equals(this.referenceUuid, that.referenceUuid) && java.util.Objects.equals(this.batchUuid, that.batchUuid) && java.util.Objects.equals(this.operationUuid, that.operationUuid) && java.util.Objects.equals(this.localSubmissionUuid, that.localSubmissionUuid) && java.util.Objects.equals(this.attachmentUuid, that.attachmentUuid) && java.util.Objects.equals(this.attachmentHash, that.attachmentHash) && java.util.Objects.equals(this.payloadKind, that.payloadKind) && this.requiresUnmetered == that.requiresUnmetered && this.largeFileThresholdBytes == that.largeFileThresholdBytes && java.util.Objects.equals(this.transportState, that.transportState) && this.createdAt == that.createdAt; }
    /**
     * Hashes the same eleven fields as equals, so equal instances always get equal hashes. Each
     * call boxes the boolean and both longs and fills a fresh array. A field added to equals has
     * to be added here as well.
     */
    @Override public int hashCode() { return java.util.Objects.hash(this.referenceUuid, this.batchUuid, this.operationUuid, this.localSubmissionUuid, this.attachmentUuid, this.attachmentHash, this.payloadKind, this.requiresUnmetered, this.largeFileThresholdBytes, this.transportState, this.createdAt); }
    /**
     * Null fields print as "null", and every field, including attachmentHash, is printed in full.
     */
    @Override public String toString() { return "DeferredTransportPayloadReference(referenceUuid=" + this.referenceUuid + ", batchUuid=" + this.batchUuid + ", operationUuid=" + this.operationUuid + ", localSubmissionUuid=" + this.localSubmissionUuid + ", attachmentUuid=" + this.attachmentUuid + ", attachmentHash=" + this.attachmentHash + ", payloadKind=" + this.payloadKind + ", requiresUnmetered=" + this.requiresUnmetered + ", largeFileThresholdBytes=" + this.largeFileThresholdBytes + ", transportState=" + this.transportState + ", createdAt=" + this.createdAt + ")"; }
}
