/*
 * Holds one task as public mutable fields with only the implicit no-argument constructor, so every
 * String field starts null and target_read_only starts false.
 */
package com.selletix.mobile.core.network;

public final class TaskResponse {
    public String uuid;
    public String title;
    public String assigned_by;
    public String due_date;
    public String instructions;
    /**
     * Target values and range bounds are kept as Strings, so numeric use needs parsing.
     */
    public String target_value;
    public String target_unit;
    public String target_value_type;
    public String target_from;
    public String target_to;
    public boolean target_read_only;
    public String required_evidence;
    public String indicator;
    public String baseline;
    public String project_name;
    public String project_uuid;
    public String activity;
    public String status;
    public String updated_at;
}
