/*
 * Holds one local conflict record as an immutable value of eight string fields, built by the
 * constructor or by the create factory. equals, hashCode and toString all go over the same eight
 * fields in declaration order, so any new field must be added to each of them. No value is
 * validated.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class LocalConflict {
    /**
     * Named uuid, but equals compares all eight fields, so two conflicts with the same uuid and a
     * different status are unequal.
     */
    public final String uuid;
    public final String entityType;
    public final String entityUuid;
    public final String serverVersion;
    public final String localVersion;
    /**
     * The changed fields are kept as a single string, not a collection, so this class neither
     * splits nor counts them.
     */
    public final String changedFields;
    public final String recommendedAction;
    /**
     * The status is free text, not an enum; any value is accepted and compared case-sensitively.
     */
    public final String status;

    public LocalConflict(
            String uuid,
            String entityType,
            String entityUuid,
            String serverVersion,
            String localVersion,
            String changedFields,
            String recommendedAction,
            String status) {
        this.uuid = uuid;
        this.entityType = entityType;
        this.entityUuid = entityUuid;
        this.serverVersion = serverVersion;
        this.localVersion = localVersion;
        this.changedFields = changedFields;
        this.recommendedAction = recommendedAction;
        this.status = status;
    }

    public String getUuid() { return uuid; }
    public String getEntityType() { return entityType; }
    public String getEntityUuid() { return entityUuid; }
    public String getServerVersion() { return serverVersion; }
    public String getLocalVersion() { return localVersion; }
    public String getChangedFields() { return changedFields; }
    public String getRecommendedAction() { return recommendedAction; }
    public String getStatus() { return status; }

    public static LocalConflict create(
            String uuid,
            String entityType,
            String entityUuid,
            String serverVersion,
            String localVersion,
            String changedFields,
            String recommendedAction,
            String status) {
        // Forwards all eight arguments to the constructor in the same order; each call returns a
        // new instance.
        return new LocalConflict(uuid, entityType, entityUuid, serverVersion, localVersion, changedFields, recommendedAction, status);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LocalConflict)) return false;
        LocalConflict that = (LocalConflict) obj;
        // Uses Objects.equals for each field, so matching nulls compare equal; because the class
        // is final, null or another type returns false.
        return java.util.Objects.equals(uuid, that.uuid) &&
                java.util.Objects.equals(entityType, that.entityType) &&
                java.util.Objects.equals(entityUuid, that.entityUuid) &&
                java.util.Objects.equals(serverVersion, that.serverVersion) &&
                java.util.Objects.equals(localVersion, that.localVersion) &&
                java.util.Objects.equals(changedFields, that.changedFields) &&
                java.util.Objects.equals(recommendedAction, that.recommendedAction) &&
                java.util.Objects.equals(status, that.status);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares. With all of them null, Objects.hash
        // gives 31^8 = 852891037441, which wraps in int arithmetic to -1807454463.
        return java.util.Objects.hash(uuid, entityType, entityUuid, serverVersion,
                localVersion, changedFields, recommendedAction, status);
    }

    @Override
    public String toString() {
        // Prints each field by name in order, writing null for absent values.
        return "LocalConflict(uuid=" + this.uuid +
                ", entityType=" + this.entityType +
                ", entityUuid=" + this.entityUuid +
                ", serverVersion=" + this.serverVersion +
                ", localVersion=" + this.localVersion +
                ", changedFields=" + this.changedFields +
                ", recommendedAction=" + this.recommendedAction +
                ", status=" + this.status +
                ")";
    }
}
