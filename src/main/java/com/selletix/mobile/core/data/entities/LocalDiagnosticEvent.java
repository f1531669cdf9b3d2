/*
 * Holds one diagnostic event as an immutable record of four strings and a long createdAt, built by
 * the constructor or by the create factory, which passes its arguments on. Equality, hashing and
 * the text form cover every field.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class LocalDiagnosticEvent {

    public final String uuid;
    public final String endpointName;
    public final String safeErrorCode;
    public final String correlationId;
    /**
     * createdAt is the only numeric field. As a primitive long it can never be null, and it has no
     * unset value distinct from zero.
     */
    public final long createdAt;

    public LocalDiagnosticEvent(String uuid, String endpointName, String safeErrorCode, String correlationId, long createdAt) {
        this.uuid = uuid;
        this.endpointName = endpointName;
        this.safeErrorCode = safeErrorCode;
        this.correlationId = correlationId;
        this.createdAt = createdAt;
    }

    public String getUuid() {
        return uuid;
    }

    public String getEndpointName() {
        return endpointName;
    }

    public String getSafeErrorCode() {
        return safeErrorCode;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public static LocalDiagnosticEvent create(String uuid, String endpointName, String safeErrorCode, String correlationId, long createdAt) {
        return new LocalDiagnosticEvent(uuid, endpointName, safeErrorCode, correlationId, createdAt);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalDiagnosticEvent)) {
            return false;
        }
        LocalDiagnosticEvent that = (LocalDiagnosticEvent) other;
        // The long is compared with == after the null-tolerant string checks. Two events that
        // match except for createdAt 1000 versus 1001 are unequal.
        return Objects.equals(this.uuid, that.uuid) && Objects.equals(this.endpointName, that.endpointName) && Objects.equals(this.safeErrorCode, that.safeErrorCode) && Objects.equals(this.correlationId, that.correlationId) && this.createdAt == that.createdAt;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes createdAt into a Long, whose hash mixes the upper and lower 32 bits,
        // so large values still spread.
        return Objects.hash(this.uuid, this.endpointName, this.safeErrorCode, this.correlationId, this.createdAt);
    }

    @Override
    public String toString() {
        return "LocalDiagnosticEvent(uuid=" + this.uuid + ", endpointName=" + this.endpointName + ", safeErrorCode=" + this.safeErrorCode + ", correlationId=" + this.correlationId + ", createdAt=" + this.createdAt + ")";
    }
}
