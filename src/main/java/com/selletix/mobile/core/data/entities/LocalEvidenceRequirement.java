/*
 * Holds one evidence requirement linked to an activity, with a title, required MIME types, a
 * minimum count, a maximum size in bytes, a classification and an update time. All fields are
 * public final and set once, through the constructor or the create factory that forwards to it.
 * Two instances are equal only when all eight fields match, and hashCode covers the same fields.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class LocalEvidenceRequirement
{
    public final String canonicalUuid;

    public final String activityUuid;

    public final String title;

    /**
     * Held as a single string and compared as exact text, so any difference in spelling, case or
     * spacing makes two instances unequal.
     */
    public final String requiredMimeTypes;

    /**
     * No range check is made, so zero or a negative count is stored as given.
     */
    public final int minimumCount;

    /**
     * A long, so sizes beyond the int range fit. It is compared with != in equals.
     */
    public final long maximumSizeBytes;

    public final String classification;

    public final String updatedAt;

    /**
     * Stores each argument unchanged. The String and numeric parameters are each in a fixed order
     * that callers must follow.
     */
    public LocalEvidenceRequirement(String canonicalUuid,
                                    String activityUuid,
                                    String title,
                                    String requiredMimeTypes,
                                    int minimumCount,
                                    long maximumSizeBytes,
                                    String classification,
                                    String updatedAt)
    {
        this.canonicalUuid = canonicalUuid;
        this.activityUuid = activityUuid;
        this.title = title;
        this.requiredMimeTypes = requiredMimeTypes;
        this.minimumCount = minimumCount;
        this.maximumSizeBytes = maximumSizeBytes;
        this.classification = classification;
        this.updatedAt = updatedAt;
    }

    public String getCanonicalUuid()
    {
        return canonicalUuid;
    }

    public String getActivityUuid()
    {
        return activityUuid;
    }

    public String getTitle()
    {
        return title;
    }

    public String getRequiredMimeTypes()
    {
        return requiredMimeTypes;
    }

    public int getMinimumCount()
    {
        return minimumCount;
    }

    public long getMaximumSizeBytes()
    {
        return maximumSizeBytes;
    }

    public String getClassification()
    {
        return classification;
    }

    public String getUpdatedAt()
    {
        return updatedAt;
    }

    /**
     * Forwards to the constructor in the same argument order and adds nothing, so it is
     * interchangeable with new.
     */
    public static LocalEvidenceRequirement create(String canonicalUuid,
                                                  String activityUuid,
                                                  String title,
                                                  String requiredMimeTypes,
                                                  int minimumCount,
                                                  long maximumSizeBytes,
                                                  String classification,
                                                  String updatedAt)
    {
        return new LocalEvidenceRequirement(canonicalUuid, activityUuid, title, requiredMimeTypes,
                minimumCount, maximumSizeBytes, classification, updatedAt);
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        if (!(object instanceof LocalEvidenceRequirement))
        {
            return false;
        }
        LocalEvidenceRequirement that = (LocalEvidenceRequirement) object;
        // True only when every field matches, stopping at the first difference. The int and long
        // are compared directly with !=, and the strings with Objects.equals, so two null strings
        // count as equal.
        return !(!Objects.equals(canonicalUuid, that.canonicalUuid) ||
                !Objects.equals(activityUuid, that.activityUuid) ||
                !Objects.equals(title, that.title) ||
                !Objects.equals(requiredMimeTypes, that.requiredMimeTypes) ||
                minimumCount != that.minimumCount ||
                maximumSizeBytes != that.maximumSizeBytes ||
                !Objects.equals(classification, that.classification) ||
                !Objects.equals(updatedAt, that.updatedAt));
    }

    @Override
    public int hashCode()
    {
        // Boxes minimumCount and maximumSizeBytes so they can be passed to Objects.hash. It uses
        // the same fields as equals, so equal instances hash alike.
        return Objects.hash(canonicalUuid, activityUuid, title, requiredMimeTypes,
                minimumCount, maximumSizeBytes, classification, updatedAt);
    }

    @Override
    public String toString()
    {
        // Prints null fields as "null" and the numbers in plain decimal form.
        return "LocalEvidenceRequirement(canonicalUuid=" + canonicalUuid +
                ", activityUuid=" + activityUuid + ", title=" + title +
                ", requiredMimeTypes=" + requiredMimeTypes +
                ", minimumCount=" + minimumCount +
                ", maximumSizeBytes=" + maximumSizeBytes +
                ", classification=" + classification + ", updatedAt=" + updatedAt + ")";
    }
}
