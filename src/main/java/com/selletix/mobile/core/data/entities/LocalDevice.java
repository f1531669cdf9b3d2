/*
 * Holds one device as an immutable record of seven text fields, built by the constructor or by the
 * create factory, which passes its arguments on unchanged. Equality, hashing and the text form all
 * cover the seven fields, so records compare as whole values, not by uuid alone.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class LocalDevice {

    public final String uuid;
    public final String status;
    /**
     * status and revocationState are separate strings. Nothing here keeps them consistent with
     * each other or limits their values.
     */
    public final String revocationState;
    public final String deviceKeyIdentifier;
    public final String applicationVersion;
    /**
     * lastSeenAt and lastSyncAt are plain strings and are never parsed. A record with a newer
     * lastSyncAt is unequal to the old one even when the uuid is the same.
     */
    public final String lastSeenAt;
    public final String lastSyncAt;

    public LocalDevice(
        String uuid,
        String status,
        String revocationState,
        String deviceKeyIdentifier,
        String applicationVersion,
        String lastSeenAt,
        String lastSyncAt
    ) {
        this.uuid = uuid;
        this.status = status;
        this.revocationState = revocationState;
        this.deviceKeyIdentifier = deviceKeyIdentifier;
        this.applicationVersion = applicationVersion;
        this.lastSeenAt = lastSeenAt;
        this.lastSyncAt = lastSyncAt;
    }

    public String getUuid() {
        return uuid;
    }

    public String getStatus() {
        return status;
    }

    public String getRevocationState() {
        return revocationState;
    }

    public String getDeviceKeyIdentifier() {
        return deviceKeyIdentifier;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public String getLastSeenAt() {
        return lastSeenAt;
    }

    public String getLastSyncAt() {
        return lastSyncAt;
    }

    public static LocalDevice create(
        String uuid,
        String status,
        String revocationState,
        String deviceKeyIdentifier,
        String applicationVersion,
        String lastSeenAt,
        String lastSyncAt
    ) {
        return new LocalDevice(uuid, status, revocationState, deviceKeyIdentifier, applicationVersion, lastSeenAt, lastSyncAt);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalDevice)) {
            return false;
        }
        LocalDevice that = (LocalDevice) other;
        // Compares every field, not just uuid, so two snapshots of one device taken at different
        // times are unequal. To find a device by identity, compare uuid directly.
        return Objects.equals(this.uuid, that.uuid) && Objects.equals(this.status, that.status) && Objects.equals(this.revocationState, that.revocationState) && Objects.equals(this.deviceKeyIdentifier, that.deviceKeyIdentifier) && Objects.equals(this.applicationVersion, that.applicationVersion) && Objects.equals(this.lastSeenAt, that.lastSeenAt) && Objects.equals(this.lastSyncAt, that.lastSyncAt);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields as equals, so equal records share a hash code.
        return Objects.hash(this.uuid, this.status, this.revocationState, this.deviceKeyIdentifier, this.applicationVersion, this.lastSeenAt, this.lastSyncAt);
    }

    @Override
    public String toString() {
        return "LocalDevice(uuid=" + this.uuid + ", status=" + this.status + ", revocationState=" + this.revocationState + ", deviceKeyIdentifier=" + this.deviceKeyIdentifier + ", applicationVersion=" + this.applicationVersion + ", lastSeenAt=" + this.lastSeenAt + ", lastSyncAt=" + this.lastSyncAt + ")";
    }
}
