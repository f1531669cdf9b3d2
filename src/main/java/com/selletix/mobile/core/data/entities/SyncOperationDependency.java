/*
 * Records one dependency edge in which operationUuid depends on dependsOnOperationUuid, tagged
 * with batchUuid; the class only holds the three identifiers and performs no ordering or cycle
 * checks itself.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class SyncOperationDependency {
    public final String operationUuid;

    public final String dependsOnOperationUuid;

    public final String batchUuid;

    /**
     * Stores the three values as given; nulls are accepted, and under equals they match only other
     * nulls.
     */
    public SyncOperationDependency(String operationUuid, String dependsOnOperationUuid, String batchUuid) {
        this.operationUuid = operationUuid;
        this.dependsOnOperationUuid = dependsOnOperationUuid;
        this.batchUuid = batchUuid;
    }

    public String getOperationUuid() { return operationUuid; }
    public String getDependsOnOperationUuid() { return dependsOnOperationUuid; }
    public String getBatchUuid() { return batchUuid; }

    public static SyncOperationDependency create(String operationUuid, String dependsOnOperationUuid, String batchUuid) {
        return new SyncOperationDependency(operationUuid, dependsOnOperationUuid, batchUuid);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SyncOperationDependency)) return false;
        final SyncOperationDependency that = (SyncOperationDependency) other;
        // Equality covers all three identifiers, so the same edge recorded twice is equal and
        // collapses to one entry in a HashSet, while the same pair under a different batchUuid
        // stays distinct.
        return Objects.equals(operationUuid, that.operationUuid) && Objects.equals(dependsOnOperationUuid, that.dependsOnOperationUuid) && Objects.equals(batchUuid, that.batchUuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(operationUuid,dependsOnOperationUuid,batchUuid);
    }

    @Override
    public String toString() {
        return "SyncOperationDependency(operationUuid=" + operationUuid + ", dependsOnOperationUuid=" + dependsOnOperationUuid + ", batchUuid=" + batchUuid + ")";
    }
}
