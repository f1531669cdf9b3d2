/*
 * Holds one issue record as nine public final strings, covering identity, text, type, severity,
 * status, organisation, due date and update time. It is built once through the constructor or the
 * create factory, and equality and hashing cover every field.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class LocalIssue
{
    public final String uuid;

    public final String title;

    public final String description;

    public final String issueType;

    public final String severity;

    public final String status;

    public final String organisationUuid;

    /**
     * Stored as text, so equals compares the exact characters rather than a parsed date.
     */
    public final String dueDate;

    public final String updatedAt;

    /**
     * All nine parameters are Strings, so passing any two in the wrong order still compiles.
     * Values are stored without checks, so null and empty strings are kept as given.
     */
    public LocalIssue(String uuid,
                      String title,
                      String description,
                      String issueType,
                      String severity,
                      String status,
                      String organisationUuid,
                      String dueDate,
                      String updatedAt)
    {
        this.uuid = uuid;
        this.title = title;
        this.description = description;
        this.issueType = issueType;
        this.severity = severity;
        this.status = status;
        this.organisationUuid = organisationUuid;
        this.dueDate = dueDate;
        this.updatedAt = updatedAt;
    }

    public String getUuid()
    {
        return uuid;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDescription()
    {
        return description;
    }

    public String getIssueType()
    {
        return issueType;
    }

    public String getSeverity()
    {
        return severity;
    }

    public String getStatus()
    {
        return status;
    }

    public String getOrganisationUuid()
    {
        return organisationUuid;
    }

    public String getDueDate()
    {
        return dueDate;
    }

    public String getUpdatedAt()
    {
        return updatedAt;
    }

    public static LocalIssue create(String uuid,
                                    String title,
                                    String description,
                                    String issueType,
                                    String severity,
                                    String status,
                                    String organisationUuid,
                                    String dueDate,
                                    String updatedAt)
    {
        // Passes its arguments straight to the constructor in the same order.
        return new LocalIssue(uuid, title, description, issueType, severity, status,
                organisationUuid, dueDate, updatedAt);
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        if (!(object instanceof LocalIssue))
        {
            return false;
        }
        LocalIssue that = (LocalIssue) object;
        // True only when all nine strings match under Objects.equals, where null equals only null.
        // Evaluation stops at the first mismatch.
        return !(!Objects.equals(uuid, that.uuid) ||
                !Objects.equals(title, that.title) ||
                !Objects.equals(description, that.description) ||
                !Objects.equals(issueType, that.issueType) ||
                !Objects.equals(severity, that.severity) ||
                !Objects.equals(status, that.status) ||
                !Objects.equals(organisationUuid, that.organisationUuid) ||
                !Objects.equals(dueDate, that.dueDate) ||
                !Objects.equals(updatedAt, that.updatedAt));
    }

    @Override
    public int hashCode()
    {
        // Hashes the same nine fields that equals compares, so instances that are equal produce
        // equal hashes.
        return Objects.hash(uuid, title, description, issueType, severity, status,
                organisationUuid, dueDate, updatedAt);
    }

    @Override
    public String toString()
    {
        // Lists every field, and nulls print as "null".
        return "LocalIssue(uuid=" + uuid + ", title=" + title +
                ", description=" + description + ", issueType=" + issueType +
                ", severity=" + severity + ", status=" + status +
                ", organisationUuid=" + organisationUuid + ", dueDate=" + dueDate +
                ", updatedAt=" + updatedAt + ")";
    }
}
