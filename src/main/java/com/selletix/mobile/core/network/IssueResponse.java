/*
 * One issue listed by MobileApi.issues, with type, severity and status as strings, an organisation
 * UUID, a due date and an updated_at timestamp.
 */
package com.selletix.mobile.core.network;

public final class IssueResponse {
    public String uuid;
    public String title;
    public String description;
    public String issue_type;
    public String severity;
    public String status;
    public String organisation_uuid;
    public String due_date;
    public String updated_at;
    public IssueResponse() { }
    /**
     * Nine String parameters in declaration order; swapping a pair such as severity and status
     * compiles without complaint.
     */
    public IssueResponse(String uuid, String title, String description, String issue_type, String severity, String status, String organisation_uuid, String due_date, String updated_at) {
        this.uuid = uuid;
        this.title = title;
        this.description = description;
        this.issue_type = issue_type;
        this.severity = severity;
        this.status = status;
        this.organisation_uuid = organisation_uuid;
        this.due_date = due_date;
        this.updated_at = updated_at;
    }
}
