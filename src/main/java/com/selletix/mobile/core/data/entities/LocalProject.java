/*
 * Holds one immutable project record of ten core values (identifiers, title, version and etag,
 * scopes, status, classification, update time) plus four optional descriptive values. The
 * fourteen-argument constructor sets everything. The ten-argument constructor and create leave
 * description, custodian, startDate and endDate null. equals, hashCode and toString read only the
 * ten core values, so the four optional ones never affect comparison or the text form.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class LocalProject {
    public final String canonicalUuid;
    public final String assignmentUuid;
    public final String title;
    public final String sourceVersion;
    public final String etag;
    public final String organisationScope;
    public final String geographyScope;
    public final String lifecycleStatus;
    public final String classification;
    /**
     * Kept as a String exactly as given, with no parsing or format check, as are startDate and
     * endDate.
     */
    public final String updatedAt;
    /**
     * This is the first of four optional fields, with custodian, startDate and endDate, that stay
     * null when the short constructor or create is used. None of the four is read by equals,
     * hashCode or toString.
     */
    public final String description;
    public final String custodian;
    public final String startDate;
    public final String endDate;

    public LocalProject(String canonicalUuid, String assignmentUuid, String title, String sourceVersion,
                        String etag, String organisationScope, String geographyScope, String lifecycleStatus,
                        String classification, String updatedAt, String description, String custodian,
                        String startDate, String endDate) {
        this.canonicalUuid = canonicalUuid;
        this.assignmentUuid = assignmentUuid;
        this.title = title;
        this.sourceVersion = sourceVersion;
        this.etag = etag;
        this.organisationScope = organisationScope;
        this.geographyScope = geographyScope;
        this.lifecycleStatus = lifecycleStatus;
        this.classification = classification;
        this.updatedAt = updatedAt;
        this.description = description;
        this.custodian = custodian;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Delegates to the fourteen-argument constructor, passing null for description, custodian,
     * startDate and endDate.
     */
    public LocalProject(String canonicalUuid, String assignmentUuid, String title, String sourceVersion,
                        String etag, String organisationScope, String geographyScope, String lifecycleStatus,
                        String classification, String updatedAt) {
        this(canonicalUuid, assignmentUuid, title, sourceVersion, etag, organisationScope, geographyScope,
                lifecycleStatus, classification, updatedAt, null, null, null, null);
    }

    public String getCanonicalUuid() {
        return this.canonicalUuid;
    }

    public String getAssignmentUuid() {
        return this.assignmentUuid;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSourceVersion() {
        return this.sourceVersion;
    }

    public String getEtag() {
        return this.etag;
    }

    public String getOrganisationScope() {
        return this.organisationScope;
    }

    public String getGeographyScope() {
        return this.geographyScope;
    }

    public String getLifecycleStatus() {
        return this.lifecycleStatus;
    }

    public String getClassification() {
        return this.classification;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public String getDescription() {
        return this.description;
    }

    public String getCustodian() {
        return this.custodian;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getEndDate() {
        return this.endDate;
    }

    /**
     * Goes through the ten-argument constructor, so a project built here always has the four
     * optional fields null. A caller that needs those values must use the fourteen-argument
     * constructor instead.
     */
    public static LocalProject create(String canonicalUuid, String assignmentUuid, String title,
                                      String sourceVersion, String etag, String organisationScope,
                                      String geographyScope, String lifecycleStatus,
                                      String classification, String updatedAt) {
        return new LocalProject(canonicalUuid, assignmentUuid, title, sourceVersion, etag, organisationScope,
                geographyScope, lifecycleStatus, classification, updatedAt);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LocalProject)) return false;
        LocalProject project = (LocalProject) other;
        // Compares only the ten core fields, with Objects.equals treating two nulls as equal. For
        // example, two projects with the same ten values are equal even when one has a description
        // and the other has null.
        return Objects.equals(this.canonicalUuid, project.canonicalUuid)
                && Objects.equals(this.assignmentUuid, project.assignmentUuid)
                && Objects.equals(this.title, project.title)
                && Objects.equals(this.sourceVersion, project.sourceVersion)
                && Objects.equals(this.etag, project.etag)
                && Objects.equals(this.organisationScope, project.organisationScope)
                && Objects.equals(this.geographyScope, project.geographyScope)
                && Objects.equals(this.lifecycleStatus, project.lifecycleStatus)
                && Objects.equals(this.classification, project.classification)
                && Objects.equals(this.updatedAt, project.updatedAt);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal projects get equal hashes.
        // Adding an optional field to comparison means adding it to both methods together.
        return Objects.hash(canonicalUuid, assignmentUuid, title, sourceVersion, etag,
                organisationScope, geographyScope, lifecycleStatus, classification, updatedAt);
    }

    @Override
    public String toString() {
        // Prints the ten core fields and omits description, custodian, startDate and endDate.
        return "LocalProject(canonicalUuid=" + this.canonicalUuid
                + ", assignmentUuid=" + this.assignmentUuid
                + ", title=" + this.title
                + ", sourceVersion=" + this.sourceVersion
                + ", etag=" + this.etag
                + ", organisationScope=" + this.organisationScope
                + ", geographyScope=" + this.geographyScope
                + ", lifecycleStatus=" + this.lifecycleStatus
                + ", classification=" + this.classification
                + ", updatedAt=" + this.updatedAt
                + ")";
    }
}
