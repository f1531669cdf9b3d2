/*
 * Holds the state of one upload chunk as an immutable value: public final fields, same-named
 * getters and a create factory that only forwards to the constructor. A chunk is located by
 * session and attachment ids plus a byte offset and length. Equality, hashing and the text form
 * all cover the eight fields.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class LocalUploadChunkState {
    public final String localUploadSessionUuid;
    public final String clientAttachmentUuid;
    /**
     * offset is a long while length is an int; adding them widens length to long, so offset
     * 4294967296 plus length 1048576 gives 4296015872 without int overflow.
     */
    public final long offset;
    public final int length;
    public final String sha256;
    public final String state;
    /**
     * Boxed, so it may be null, unlike duplicateAccepted, a primitive that is always true or
     * false.
     */
    public final Long acceptedAt;
    public final boolean duplicateAccepted;

    /**
     * Stores arguments unchecked: a negative offset or length, or a null sha256, passes through as
     * given.
     */
    public LocalUploadChunkState(String localUploadSessionUuid, String clientAttachmentUuid, long offset, int length, String sha256, String state, Long acceptedAt, boolean duplicateAccepted) {
        this.localUploadSessionUuid = localUploadSessionUuid;
        this.clientAttachmentUuid = clientAttachmentUuid;
        this.offset = offset;
        this.length = length;
        this.sha256 = sha256;
        this.state = state;
        this.acceptedAt = acceptedAt;
        this.duplicateAccepted = duplicateAccepted;
    }

    public String getLocalUploadSessionUuid() {
        return localUploadSessionUuid;
    }

    public String getClientAttachmentUuid() {
        return clientAttachmentUuid;
    }

    public long getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }

    public String getSha256() {
        return sha256;
    }

    public String getState() {
        return state;
    }

    public Long getAcceptedAt() {
        return acceptedAt;
    }

    public boolean getDuplicateAccepted() {
        return duplicateAccepted;
    }

    public static LocalUploadChunkState create(String localUploadSessionUuid, String clientAttachmentUuid, long offset, int length, String sha256, String state, Long acceptedAt, boolean duplicateAccepted) {
        return new LocalUploadChunkState(localUploadSessionUuid, clientAttachmentUuid, offset, length, sha256, state, acceptedAt, duplicateAccepted);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalUploadChunkState)) {
            return false;
        }
        LocalUploadChunkState that = (LocalUploadChunkState) o;
        // True only when all eight fields match, with Objects.equals making null equal only null;
        // two chunks alike except for duplicateAccepted compare unequal.
        return !Objects.equals(localUploadSessionUuid, that.localUploadSessionUuid) || !Objects.equals(clientAttachmentUuid, that.clientAttachmentUuid) || offset != that.offset || length != that.length || !Objects.equals(sha256, that.sha256) || !Objects.equals(state, that.state) || !Objects.equals(acceptedAt, that.acceptedAt) || duplicateAccepted != that.duplicateAccepted ? false : true;
    }

    @Override
    public int hashCode() {
        // Uses the same eight fields as equals, so equal chunks hash alike; keep the two lists in
        // step when fields change.
        return Objects.hash(localUploadSessionUuid, clientAttachmentUuid, offset, length, sha256, state, acceptedAt, duplicateAccepted);
    }

    @Override
    public String toString() {
        return "LocalUploadChunkState(localUploadSessionUuid=" + localUploadSessionUuid + ", clientAttachmentUuid=" + clientAttachmentUuid + ", offset=" + offset + ", length=" + length + ", sha256=" + sha256 + ", state=" + state + ", acceptedAt=" + acceptedAt + ", duplicateAccepted=" + duplicateAccepted + ")";
    }
}
