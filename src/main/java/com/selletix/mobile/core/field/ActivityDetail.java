/*
 * Holds one activity together with its assignment, evidence requirements and draft updates, so a
 * caller can return them as a single value. The fields are public and final, and each getter
 * returns the same reference, so reading a field or calling its getter gives the same result.
 */
package com.selletix.mobile.core.field;

import com.selletix.mobile.core.data.entities.LocalActivity;
import com.selletix.mobile.core.data.entities.LocalAssignment;
import com.selletix.mobile.core.data.entities.LocalDraftUpdate;
import com.selletix.mobile.core.data.entities.LocalEvidenceRequirement;

import java.util.List;

/** Explicit local activity detail response. */
public final class ActivityDetail {
    public final LocalActivity activity;
    public final LocalAssignment assignment;
    public final List<LocalEvidenceRequirement> evidenceRequirements;
    public final List<LocalDraftUpdate> drafts;

    /**
     * Stores each argument as passed, with no null checks or list copies, so later changes to the
     * supplied lists show through this object.
     */
    public ActivityDetail(
            LocalActivity activity,
            LocalAssignment assignment,
            List<LocalEvidenceRequirement> evidenceRequirements,
            List<LocalDraftUpdate> drafts
    ) {
        this.activity = activity;
        this.assignment = assignment;
        this.evidenceRequirements = evidenceRequirements;
        this.drafts = drafts;
    }

    public LocalActivity getActivity() { return activity; }
    public LocalAssignment getAssignment() { return assignment; }
    public List<LocalEvidenceRequirement> getEvidenceRequirements() { return evidenceRequirements; }
    public List<LocalDraftUpdate> getDrafts() { return drafts; }
}
