/*
 * Holds one locally stored attestation record as an immutable value of ten string fields, built by
 * the constructor or by the create factory, which forwards to it. equals and hashCode both cover
 * all ten fields in the same order, and toString prints them the same way. Nothing is validated or
 * parsed, so null or empty values are kept as given.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

/**
 * Final class with final fields: an instance never changes after construction. Any field added
 * later must also be added to the constructor, create, equals, hashCode and toString.
 */
public final class LocalAttestation {
    public final String attestationUuid;
    public final String draftUuid;
    public final String declarationIdentifier;
    public final String declarationTextVersion;
    public final String attestingUserUuid;
    public final String appointmentUuid;
    public final String deviceUuid;
    /**
     * The acknowledgement time is kept as an unparsed string, so equality depends on exact text.
     */
    public final String acknowledgedAt;
    /**
     * The signature state and integrity value are opaque strings here; this class neither computes
     * nor checks them and only carries them.
     */
    public final String localSignatureState;
    public final String localIntegrityValue;

    /**
     * All ten parameters are Strings, so an argument passed in the wrong position compiles without
     * warning and lands in the wrong field.
     */
    public LocalAttestation(
            String attestationUuid,
            String draftUuid,
            String declarationIdentifier,
            String declarationTextVersion,
            String attestingUserUuid,
            String appointmentUuid,
            String deviceUuid,
            String acknowledgedAt,
            String localSignatureState,
            String localIntegrityValue) {
        this.attestationUuid = attestationUuid;
        this.draftUuid = draftUuid;
        this.declarationIdentifier = declarationIdentifier;
        this.declarationTextVersion = declarationTextVersion;
        this.attestingUserUuid = attestingUserUuid;
        this.appointmentUuid = appointmentUuid;
        this.deviceUuid = deviceUuid;
        this.acknowledgedAt = acknowledgedAt;
        this.localSignatureState = localSignatureState;
        this.localIntegrityValue = localIntegrityValue;
    }

    public String getAttestationUuid() { return attestationUuid; }
    public String getDraftUuid() { return draftUuid; }
    public String getDeclarationIdentifier() { return declarationIdentifier; }
    public String getDeclarationTextVersion() { return declarationTextVersion; }
    public String getAttestingUserUuid() { return attestingUserUuid; }
    public String getAppointmentUuid() { return appointmentUuid; }
    public String getDeviceUuid() { return deviceUuid; }
    public String getAcknowledgedAt() { return acknowledgedAt; }
    public String getLocalSignatureState() { return localSignatureState; }
    public String getLocalIntegrityValue() { return localIntegrityValue; }

    /**
     * Same parameter order as the constructor with no extra logic; each call returns a new
     * instance.
     */
    public static LocalAttestation create(
            String attestationUuid,
            String draftUuid,
            String declarationIdentifier,
            String declarationTextVersion,
            String attestingUserUuid,
            String appointmentUuid,
            String deviceUuid,
            String acknowledgedAt,
            String localSignatureState,
            String localIntegrityValue) {
        return new LocalAttestation(
                attestationUuid,
                draftUuid,
                declarationIdentifier,
                declarationTextVersion,
                attestingUserUuid,
                appointmentUuid,
                deviceUuid,
                acknowledgedAt,
                localSignatureState,
                localIntegrityValue);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Because the class is final, instanceof admits only LocalAttestation itself, and null
        // returns false.
        if (!(obj instanceof LocalAttestation)) return false;
        LocalAttestation that = (LocalAttestation) obj;
        // Objects.equals makes two null fields count as equal, so two attestations that share all
        // values, including the nulls, are equal even if they were built separately.
        return java.util.Objects.equals(attestationUuid, that.attestationUuid) &&
                java.util.Objects.equals(draftUuid, that.draftUuid) &&
                java.util.Objects.equals(declarationIdentifier, that.declarationIdentifier) &&
                java.util.Objects.equals(declarationTextVersion, that.declarationTextVersion) &&
                java.util.Objects.equals(attestingUserUuid, that.attestingUserUuid) &&
                java.util.Objects.equals(appointmentUuid, that.appointmentUuid) &&
                java.util.Objects.equals(deviceUuid, that.deviceUuid) &&
                java.util.Objects.equals(acknowledgedAt, that.acknowledgedAt) &&
                java.util.Objects.equals(localSignatureState, that.localSignatureState) &&
                java.util.Objects.equals(localIntegrityValue, that.localIntegrityValue);
    }

    @Override
    public int hashCode() {
        // Covers exactly the fields equals compares, so equal instances hash alike; ten null
        // fields give 31 raised to the tenth power, wrapped to int.
        return java.util.Objects.hash(attestationUuid, draftUuid,
                declarationIdentifier, declarationTextVersion, attestingUserUuid,
                appointmentUuid, deviceUuid, acknowledgedAt, localSignatureState,
                localIntegrityValue);
    }

    @Override
    public String toString() {
        // Null fields appear as the text null.
        return "LocalAttestation(attestationUuid=" + this.attestationUuid +
                ", draftUuid=" + this.draftUuid +
                ", declarationIdentifier=" + this.declarationIdentifier +
                ", declarationTextVersion=" + this.declarationTextVersion +
                ", attestingUserUuid=" + this.attestingUserUuid +
                ", appointmentUuid=" + this.appointmentUuid +
                ", deviceUuid=" + this.deviceUuid +
                ", acknowledgedAt=" + this.acknowledgedAt +
                ", localSignatureState=" + this.localSignatureState +
                ", localIntegrityValue=" + this.localIntegrityValue +
                ")";
    }
}
