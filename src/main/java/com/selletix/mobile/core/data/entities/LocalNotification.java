/*
 * Holds one notification as five public final strings set once, through the constructor or the
 * create factory. Equality, hashing and toString cover all five fields.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class LocalNotification
{
    public final String uuid;

    public final String type;

    public final String safeTitle;

    public final String safeBody;

    /**
     * This may be null like any field. Objects.equals makes null equal only to null, so a null
     * value and any timestamp string are never equal.
     */
    public final String acknowledgedAt;

    public LocalNotification(String uuid,
                             String type,
                             String safeTitle,
                             String safeBody,
                             String acknowledgedAt)
    {
        this.uuid = uuid;
        this.type = type;
        this.safeTitle = safeTitle;
        this.safeBody = safeBody;
        this.acknowledgedAt = acknowledgedAt;
    }

    public String getUuid()
    {
        return uuid;
    }

    public String getType()
    {
        return type;
    }

    public String getSafeTitle()
    {
        return safeTitle;
    }

    public String getSafeBody()
    {
        return safeBody;
    }

    public String getAcknowledgedAt()
    {
        return acknowledgedAt;
    }

    public static LocalNotification create(String uuid,
                                           String type,
                                           String safeTitle,
                                           String safeBody,
                                           String acknowledgedAt)
    {
        // Forwards to the constructor in the same order, so it behaves exactly like new.
        return new LocalNotification(uuid, type, safeTitle, safeBody, acknowledgedAt);
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        if (!(object instanceof LocalNotification))
        {
            return false;
        }
        LocalNotification that = (LocalNotification) object;
        // True only when all five strings match, stopping at the first mismatch.
        return !(!Objects.equals(uuid, that.uuid) ||
                !Objects.equals(type, that.type) ||
                !Objects.equals(safeTitle, that.safeTitle) ||
                !Objects.equals(safeBody, that.safeBody) ||
                !Objects.equals(acknowledgedAt, that.acknowledgedAt));
    }

    @Override
    public int hashCode()
    {
        // Uses the same five fields as equals, which keeps equal instances hashing alike.
        return Objects.hash(uuid, type, safeTitle, safeBody, acknowledgedAt);
    }

    @Override
    public String toString()
    {
        // Includes the title and body text in full, and nulls print as "null".
        return "LocalNotification(uuid=" + uuid + ", type=" + type +
                ", safeTitle=" + safeTitle + ", safeBody=" + safeBody +
                ", acknowledgedAt=" + acknowledgedAt + ")";
    }
}
