/*
 * Assignment record listed by MobileApi.assignments. It links a titled piece of work to a user, an
 * appointment, an assigning and an executing organisation, and a project, all by UUID. Scopes, the
 * effective window, lifecycle status and assignment status all arrive as plain strings, so any
 * parsing or comparison happens in the caller. The etag and source_version are carried unchanged
 * alongside the record.
 */
package com.selletix.mobile.core.network;

public final class AssignmentResponse {
    public String uuid;
    public String title;
    /**
     * Opaque string; nothing in this class compares or updates it.
     */
    public String etag;
    public String lifecycle_status;
    public String source_version;
    public String classification;
    public String assigned_user_uuid;
    public String assigned_appointment_uuid;
    public String assigning_organisation_uuid;
    public String executing_organisation_uuid;
    public String organisation_scope;
    public String geography_scope;
    public String effective_start;
    public String effective_end;
    public String assignment_status;
    public String project_uuid;

    public AssignmentResponse() { }
    /**
     * Sixteen positional String parameters, so swapping two arguments still compiles; callers must
     * follow this exact order, which mirrors the field declarations.
     */
    public AssignmentResponse(String uuid, String title, String etag, String lifecycle_status, String source_version,
                              String classification, String assigned_user_uuid,
                              String assigned_appointment_uuid, String assigning_organisation_uuid,
                              String executing_organisation_uuid, String organisation_scope,
                              String geography_scope, String effective_start, String effective_end,
                              String assignment_status, String project_uuid) {
        this.uuid = uuid;
        this.title = title;
        this.etag = etag;
        this.lifecycle_status = lifecycle_status;
        this.source_version = source_version;
        this.classification = classification;
        this.assigned_user_uuid = assigned_user_uuid;
        this.assigned_appointment_uuid = assigned_appointment_uuid;
        this.assigning_organisation_uuid = assigning_organisation_uuid;
        this.executing_organisation_uuid = executing_organisation_uuid;
        this.organisation_scope = organisation_scope;
        this.geography_scope = geography_scope;
        this.effective_start = effective_start;
        this.effective_end = effective_end;
        this.assignment_status = assignment_status;
        this.project_uuid = project_uuid;
    }
}
