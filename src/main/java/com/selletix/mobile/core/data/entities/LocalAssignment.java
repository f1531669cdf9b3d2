/*
 * Holds one assignment record as an immutable value of fourteen strings. These are its identifier,
 * version and etag, its organisation and geography scopes, its lifecycle and synchronisation
 * states, its validity bounds and classification, and the user, appointment, assigning
 * organisation and executing organisation it refers to. The constructor and the static create
 * method build identical instances and store each argument unchanged. Equals, hashCode and
 * toString each take in all fourteen fields, so changing any one field, synchronisationState
 * included, gives a value that compares unequal to the earlier one.
 */
package com.selletix.mobile.core.data.entities;

public final class LocalAssignment {
    public final String canonicalUuid;
    public final String sourceVersion;
    public final String etag;
    public final String organisationScope;
    public final String geographyScope;
    public final String lifecycleState;
    /**
     * The validity bounds are stored as unparsed text. Nothing here checks that validFrom comes
     * before validTo, and equality compares the strings themselves.
     */
    public final String validFrom;
    public final String validTo;
    public final String classification;
    /**
     * This field is part of equality, so two copies of one assignment that differ only in
     * synchronisation state are unequal; to tell whether they are the same record, compare
     * canonicalUuid.
     */
    public final String synchronisationState;
    /**
     * The four reference identifiers are independent fields. The assigning and executing
     * organisations may hold the same value, and any of the four may be null.
     */
    public final String assignedUserUuid;
    public final String assignedAppointmentUuid;
    public final String assigningOrganisationUuid;
    public final String executingOrganisationUuid;

    /**
     * All fourteen parameters are Strings, so the argument order must follow the fields exactly; a
     * swapped pair compiles without any error.
     */
    public LocalAssignment(
        String canonicalUuid,
        String sourceVersion,
        String etag,
        String organisationScope,
        String geographyScope,
        String lifecycleState,
        String validFrom,
        String validTo,
        String classification,
        String synchronisationState,
        String assignedUserUuid,
        String assignedAppointmentUuid,
        String assigningOrganisationUuid,
        String executingOrganisationUuid
    ) { this.canonicalUuid = canonicalUuid; this.sourceVersion = sourceVersion; this.etag = etag; this.organisationScope = organisationScope; this.geographyScope = geographyScope; this.lifecycleState = lifecycleState; this.validFrom = validFrom; this.validTo = validTo; this.classification = classification; this.synchronisationState = synchronisationState; this.assignedUserUuid = assignedUserUuid; this.assignedAppointmentUuid = assignedAppointmentUuid; this.assigningOrganisationUuid = assigningOrganisationUuid; this.executingOrganisationUuid = executingOrganisationUuid; }
    public String getCanonicalUuid() { return this.canonicalUuid; }
    public String getSourceVersion() { return this.sourceVersion; }
    public String getEtag() { return this.etag; }
    public String getOrganisationScope() { return this.organisationScope; }
    public String getGeographyScope() { return this.geographyScope; }
    public String getLifecycleState() { return this.lifecycleState; }
    public String getValidFrom() { return this.validFrom; }
    public String getValidTo() { return this.validTo; }
    public String getClassification() { return this.classification; }
    public String getSynchronisationState() { return this.synchronisationState; }
    public String getAssignedUserUuid() { return this.assignedUserUuid; }
    public String getAssignedAppointmentUuid() { return this.assignedAppointmentUuid; }
    public String getAssigningOrganisationUuid() { return this.assigningOrganisationUuid; }
    public String getExecutingOrganisationUuid() { return this.executingOrganisationUuid; }
    /**
     * Mirrors the constructor argument for argument and adds nothing.
     */
    public static LocalAssignment create(
        String canonicalUuid,
        String sourceVersion,
        String etag,
        String organisationScope,
        String geographyScope,
        String lifecycleState,
        String validFrom,
        String validTo,
        String classification,
        String synchronisationState,
        String assignedUserUuid,
        String assignedAppointmentUuid,
        String assigningOrganisationUuid,
        String executingOrganisationUuid
    ) {
        return new LocalAssignment(canonicalUuid, sourceVersion, etag, organisationScope, geographyScope, lifecycleState, validFrom, validTo, classification, synchronisationState, assignedUserUuid, assignedAppointmentUuid, assigningOrganisationUuid, executingOrganisationUuid);
    }
    /**
     * Compares the fields in declaration order with Objects.equals and stops at the first one that
     * differs, so instances with different canonicalUuid values are rejected after a single
     * comparison.
     */
    @Override public boolean equals(Object other) { if (this == other) { return true; } if (!(other instanceof LocalAssignment)) { return false; } LocalAssignment that = (LocalAssignment) other; return java.util.Objects.equals(this.canonicalUuid, that.canonicalUuid) && java.util.Objects.equals(this.sourceVersion, that.sourceVersion) && java.util.Objects.equals(this.etag, that.etag) && java.util.Objects.equals(this.organisationScope, that.organisationScope) && java.util.Objects.equals(this.geographyScope, that.geographyScope) && java.util.Objects.equals(this.lifecycleState, that.lifecycleState) && java.util.Objects.equals(this.validFrom, that.validFrom) && java.util.Objects.equals(this.validTo, that.validTo) && java.util.Objects.equals(this.classification, that.classification) && java.util.Objects.equals(this.synchronisationState, that.synchronisationState) && java.util.Objects.equals(this.assignedUserUuid, that.assignedUserUuid) && java.util.Objects.equals(this.assignedAppointmentUuid, that.assignedAppointmentUuid) && java.util.Objects.equals(this.assigningOrganisationUuid, that.assigningOrganisationUuid) && java.util.Objects.equals(this.executingOrganisationUuid, that.executingOrganisationUuid); }
    /**
     * Objects.hash starts from 1 and, for each of the fourteen fields in order, multiplies by 31
     * and adds that field's hash, or 0 for null. Equal instances therefore always hash alike.
     */
    @Override public int hashCode() { return java.util.Objects.hash(this.canonicalUuid, this.sourceVersion, this.etag, this.organisationScope, this.geographyScope, this.lifecycleState, this.validFrom, this.validTo, this.classification, this.synchronisationState, this.assignedUserUuid, this.assignedAppointmentUuid, this.assigningOrganisationUuid, this.executingOrganisationUuid); }
    /**
     * Prints every field, including the user, appointment and organisation identifiers, and prints
     * null fields as "null".
     */
    @Override public String toString() { return "LocalAssignment(canonicalUuid=" + this.canonicalUuid + ", sourceVersion=" + this.sourceVersion + ", etag=" + this.etag + ", organisationScope=" + this.organisationScope + ", geographyScope=" + this.geographyScope + ", lifecycleState=" + this.lifecycleState + ", validFrom=" + this.validFrom + ", validTo=" + this.validTo + ", classification=" + this.classification + ", synchronisationState=" + this.synchronisationState + ", assignedUserUuid=" + this.assignedUserUuid + ", assignedAppointmentUuid=" + this.assignedAppointmentUuid + ", assigningOrganisationUuid=" + this.assigningOrganisationUuid + ", executingOrganisationUuid=" + this.executingOrganisationUuid + ")"; }
}
