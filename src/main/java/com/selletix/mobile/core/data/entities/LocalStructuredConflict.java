/*
 * Holds one record of a disagreement between a local value and a server value for a field of a
 * submission or draft, with its reason, allowed actions, state and resolution. Every field is set
 * once, in the constructor or the create factory, and cannot change afterwards. equals, hashCode
 * and toString all walk the same seventeen fields in declaration order, so two records are equal
 * only when every field matches.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

/**
 * Declared final, so no subclass can add state that equals would ignore, which keeps the
 * instanceof-based equals symmetric.
 */
public final class LocalStructuredConflict {
    public final String conflictUuid;
    public final String conflictType;
    public final String submissionUuid;
    public final String draftUuid;
    public final String fieldKey;
    /**
     * Both value snapshots are kept as opaque text; this class never parses or compares their
     * contents beyond exact equality.
     */
    public final String localValueSnapshot;
    public final String serverValueSnapshot;
    /**
     * These timestamps are Strings, unlike the long timestamps in the submission and sync-attempt
     * records, so parsing or ordering them is left to callers; equals compares them as exact text.
     */
    public final String localTimestamp;
    public final String serverTimestamp;
    public final String conflictReason;
    /**
     * Held as one String; nothing here splits it into separate actions.
     */
    public final String allowedActions;
    /**
     * state, resolution and resolvedAt accept any value including null; the constructor does not
     * tie resolvedAt to resolution.
     */
    public final String state;
    public final String resolution;
    public final String resolvedAt;
    public final String userUuid;
    public final String createdAt;
    public final String updatedAt;

    /**
     * Assigns each argument to its field as given, with no null checks or validation. All
     * seventeen parameters are Strings, so a swapped pair of arguments still compiles; callers
     * must keep the declared order.
     */
    public LocalStructuredConflict(String conflictUuid, String conflictType, String submissionUuid, String draftUuid, String fieldKey, String localValueSnapshot, String serverValueSnapshot, String localTimestamp, String serverTimestamp, String conflictReason, String allowedActions, String state, String resolution, String resolvedAt, String userUuid, String createdAt, String updatedAt) {
        this.conflictUuid = conflictUuid;
        this.conflictType = conflictType;
        this.submissionUuid = submissionUuid;
        this.draftUuid = draftUuid;
        this.fieldKey = fieldKey;
        this.localValueSnapshot = localValueSnapshot;
        this.serverValueSnapshot = serverValueSnapshot;
        this.localTimestamp = localTimestamp;
        this.serverTimestamp = serverTimestamp;
        this.conflictReason = conflictReason;
        this.allowedActions = allowedActions;
        this.state = state;
        this.resolution = resolution;
        this.resolvedAt = resolvedAt;
        this.userUuid = userUuid;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * Getters return the same references as the public fields, so either can be read.
     */
    public String getConflictUuid() {
        return this.conflictUuid;
    }

    public String getConflictType() {
        return this.conflictType;
    }

    public String getSubmissionUuid() {
        return this.submissionUuid;
    }

    public String getDraftUuid() {
        return this.draftUuid;
    }

    public String getFieldKey() {
        return this.fieldKey;
    }

    public String getLocalValueSnapshot() {
        return this.localValueSnapshot;
    }

    public String getServerValueSnapshot() {
        return this.serverValueSnapshot;
    }

    public String getLocalTimestamp() {
        return this.localTimestamp;
    }

    public String getServerTimestamp() {
        return this.serverTimestamp;
    }

    public String getConflictReason() {
        return this.conflictReason;
    }

    public String getAllowedActions() {
        return this.allowedActions;
    }

    public String getState() {
        return this.state;
    }

    public String getResolution() {
        return this.resolution;
    }

    public String getResolvedAt() {
        return this.resolvedAt;
    }

    public String getUserUuid() {
        return this.userUuid;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    /**
     * Static factory that only forwards to the constructor in the same argument order, adding no
     * defaults or checks.
     */
    public static LocalStructuredConflict create(String conflictUuid, String conflictType, String submissionUuid, String draftUuid, String fieldKey, String localValueSnapshot, String serverValueSnapshot, String localTimestamp, String serverTimestamp, String conflictReason, String allowedActions, String state, String resolution, String resolvedAt, String userUuid, String createdAt, String updatedAt) {
        return new LocalStructuredConflict(conflictUuid, conflictType, submissionUuid, draftUuid, fieldKey, localValueSnapshot, serverValueSnapshot, localTimestamp, serverTimestamp, conflictReason, allowedActions, state, resolution, resolvedAt, userUuid, createdAt, updatedAt);
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut: an instance equals itself without comparing fields.
        if (this == other) {
            return true;
        }
        // The pattern test returns false for null or any other type and binds that for the
        // comparisons.
        if (!(other instanceof LocalStructuredConflict that)) {
            return false;
        }
        // Negated OR chain: the first field whose Objects.equals fails makes the result false, and
        // two nulls count as equal. For example, two records identical except that one has
        // resolvedAt null and the other a value are not equal.
        return !(
            !Objects.equals(this.conflictUuid, that.conflictUuid)
                || !Objects.equals(this.conflictType, that.conflictType)
                || !Objects.equals(this.submissionUuid, that.submissionUuid)
                || !Objects.equals(this.draftUuid, that.draftUuid)
                || !Objects.equals(this.fieldKey, that.fieldKey)
                || !Objects.equals(this.localValueSnapshot, that.localValueSnapshot)
                || !Objects.equals(this.serverValueSnapshot, that.serverValueSnapshot)
                || !Objects.equals(this.localTimestamp, that.localTimestamp)
                || !Objects.equals(this.serverTimestamp, that.serverTimestamp)
                || !Objects.equals(this.conflictReason, that.conflictReason)
                || !Objects.equals(this.allowedActions, that.allowedActions)
                || !Objects.equals(this.state, that.state)
                || !Objects.equals(this.resolution, that.resolution)
                || !Objects.equals(this.resolvedAt, that.resolvedAt)
                || !Objects.equals(this.userUuid, that.userUuid)
                || !Objects.equals(this.createdAt, that.createdAt)
                || !Objects.equals(this.updatedAt, that.updatedAt)
        );
    }

    @Override
    public int hashCode() {
        // Hashes the same seventeen fields that equals compares, so equal records give equal
        // hashes; a null field contributes 0. A field added to the class must be added here and in
        // equals together.
        return Objects.hash(
            this.conflictUuid,
            this.conflictType,
            this.submissionUuid,
            this.draftUuid,
            this.fieldKey,
            this.localValueSnapshot,
            this.serverValueSnapshot,
            this.localTimestamp,
            this.serverTimestamp,
            this.conflictReason,
            this.allowedActions,
            this.state,
            this.resolution,
            this.resolvedAt,
            this.userUuid,
            this.createdAt,
            this.updatedAt
        );
    }

    @Override
    public String toString() {
        // Prints every field by name with its raw value, null shown as null, including both value
        // snapshots in full.
        return (
            "LocalStructuredConflict(conflictUuid="
                + this.conflictUuid
                + ", conflictType="
                + this.conflictType
                + ", submissionUuid="
                + this.submissionUuid
                + ", draftUuid="
                + this.draftUuid
                + ", fieldKey="
                + this.fieldKey
                + ", localValueSnapshot="
                + this.localValueSnapshot
                + ", serverValueSnapshot="
                + this.serverValueSnapshot
                + ", localTimestamp="
                + this.localTimestamp
                + ", serverTimestamp="
                + this.serverTimestamp
                + ", conflictReason="
                + this.conflictReason
                + ", allowedActions="
                + this.allowedActions
                + ", state="
                + this.state
                + ", resolution="
                + this.resolution
                + ", resolvedAt="
                + this.resolvedAt
                + ", userUuid="
                + this.userUuid
                + ", createdAt="
                + this.createdAt
                + ", updatedAt="
                + this.updatedAt
                + ")"
        );
    }
}
