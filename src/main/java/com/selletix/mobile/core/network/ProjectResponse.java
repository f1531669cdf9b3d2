/*
 * Holds one project and its activity list as public mutable fields; the six-argument constructor
 * leaves owner, start_date, end_date and description null.
 */
package com.selletix.mobile.core.network;

import java.util.Collections;
import java.util.List;

public final class ProjectResponse {
    public String uuid;
    public String name;
    public String status;
    public String lifecycle_status;
    public String owner;
    public String start_date;
    public String end_date;
    public String description;
    /**
     * Immutable empty list by default, replaced by whatever list the constructor receives,
     * including null.
     */
    public List<ActivityResponse> activities = Collections.emptyList();
    /**
     * Kept as a String, so any numeric use must parse it first.
     */
    public String accepted_progress;

    public ProjectResponse() {
    }

    public ProjectResponse(
        String uuid,
        String name,
        String status,
        String lifecycle_status,
        List<ActivityResponse> activities,
        String accepted_progress
    ) {
        this.uuid = uuid;
        this.name = name;
        this.status = status;
        this.lifecycle_status = lifecycle_status;
        this.activities = activities;
        this.accepted_progress = accepted_progress;
    }
}
