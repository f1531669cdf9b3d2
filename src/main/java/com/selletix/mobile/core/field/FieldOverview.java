/*
 * Gathers everything the field screen shows at once: the signed-in session and device, the lists
 * of assignments, projects, drafts, notifications, issues and reference data, and four counters.
 * It is built in one constructor call and read through public final fields or matching getters,
 * which return the same references.
 */
package com.selletix.mobile.core.field;

import com.selletix.mobile.core.data.entities.LocalAssignment;
import com.selletix.mobile.core.data.entities.LocalDevice;
import com.selletix.mobile.core.data.entities.LocalDraftUpdate;
import com.selletix.mobile.core.data.entities.LocalIssue;
import com.selletix.mobile.core.data.entities.LocalNotification;
import com.selletix.mobile.core.data.entities.LocalProject;
import com.selletix.mobile.core.data.entities.LocalReferenceData;
import com.selletix.mobile.core.data.entities.LocalUserSession;

import java.util.List;

/** Local overview for the field screen. */
public final class FieldOverview {
    public final LocalUserSession session;
    public final LocalDevice device;
    public final List<LocalAssignment> assignments;
    public final List<LocalProject> projects;
    public final List<LocalDraftUpdate> drafts;
    public final List<LocalNotification> notifications;
    public final List<LocalIssue> issues;
    /**
     * The four counts come from the caller and are not computed from the lists here, so issueCount
     * need not equal issues.size() if the caller passes different values.
     */
    public final int queuedCount;
    public final int conflictCount;
    public final int issueCount;
    public final int localEvidenceCount;
    public final List<LocalReferenceData> referenceData;

    /**
     * Assigns every argument as passed, with no null checks or defensive copies, so this object is
     * only as immutable as the lists handed in.
     */
    public FieldOverview(LocalUserSession session, LocalDevice device,
                         List<LocalAssignment> assignments, List<LocalProject> projects,
                         List<LocalDraftUpdate> drafts, List<LocalNotification> notifications,
                         List<LocalIssue> issues, int queuedCount, int conflictCount,
                         int issueCount, int localEvidenceCount, List<LocalReferenceData> referenceData) {
        this.session = session; this.device = device; this.assignments = assignments;
        this.projects = projects; this.drafts = drafts; this.notifications = notifications;
        this.issues = issues; this.queuedCount = queuedCount; this.conflictCount = conflictCount;
        this.issueCount = issueCount; this.localEvidenceCount = localEvidenceCount;
        this.referenceData = referenceData;
    }
    /**
     * Getters return the stored references directly, so a caller that changes a returned list also
     * changes this overview.
     */
    public List<LocalAssignment> getAssignments() { return assignments; }
    public LocalDevice getDevice() { return device; }
    public LocalUserSession getSession() { return session; }
    public List<LocalDraftUpdate> getDrafts() { return drafts; }
    public List<LocalNotification> getNotifications() { return notifications; }
    public List<LocalProject> getProjects() { return projects; }
    public int getConflictCount() { return conflictCount; }
    public List<LocalIssue> getIssues() { return issues; }
    public int getQueuedCount() { return queuedCount; }
    public int getIssueCount() { return issueCount; }
    public int getLocalEvidenceCount() { return localEvidenceCount; }
    public List<LocalReferenceData> getReferenceData() { return referenceData; }
}
