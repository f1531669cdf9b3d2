/*
 * Holds one activity as returned by MobileApi.projectActivities and MobileApi.activity, with every
 * value, including percentages and target figures, kept as a String.
 */
package com.selletix.mobile.core.network;

public final class ActivityResponse {
    public String uuid;
    public String name;
    public String status;
    public String lifecycle_status;
    public String assignment_status;
    public String progress_percent;
    public String remaining_contribution;
    public String baseline;
    public String target_value;
    public String target_value_type;
    public String target_unit;
    public String target_from;
    public String target_to;
    public String due_date;
    public String indicator;
    public boolean target_read_only;

    /**
     * Leaves every field null and target_read_only false until they are assigned.
     */
    public ActivityResponse() { }
    /**
     * Sets only seven fields; progress_percent, baseline, the target fields and indicator stay
     * null and target_read_only stays false.
     */
    public ActivityResponse(String uuid, String name, String status, String lifecycle_status,
                            String assignment_status, String remaining_contribution,
                            String due_date) {
        this.uuid = uuid;
        this.name = name;
        this.status = status;
        this.lifecycle_status = lifecycle_status;
        this.assignment_status = assignment_status;
        this.remaining_contribution = remaining_contribution;
        this.due_date = due_date;
    }
}
