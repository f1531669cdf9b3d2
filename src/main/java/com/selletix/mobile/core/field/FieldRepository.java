/*
 * Keeps the device's local store of field work in step with the mobile API, and reads it back as
 * summary and detail objects. Every operation is a chain of futures: each step starts only after
 * the previous future succeeds, and any failure fails the whole returned future. A server refresh
 * fetches assignments, projects, activities per project, evidence requirements, reference data,
 * issues and tasks in that order. It then replaces the scoped local data in one database call,
 * swaps the task notifications and re-reads the overview. The sample-data loader and most local
 * reads need an active user session to do anything.
 */
package com.selletix.mobile.core.field;

import com.selletix.mobile.core.data.SelletixDatabase;
import com.selletix.mobile.core.data.MobileDao;
import com.selletix.mobile.core.data.RepositoryFutures;
import com.selletix.mobile.core.data.entities.LocalActivity;
import com.selletix.mobile.core.data.entities.LocalAssignment;
import com.selletix.mobile.core.data.entities.LocalDevice;
import com.selletix.mobile.core.data.entities.LocalDraftUpdate;
import com.selletix.mobile.core.data.entities.LocalEvidenceRequirement;
import com.selletix.mobile.core.data.entities.LocalIssue;
import com.selletix.mobile.core.data.entities.LocalNotification;
import com.selletix.mobile.core.data.entities.LocalProject;
import com.selletix.mobile.core.data.entities.LocalReferenceData;
import com.selletix.mobile.core.network.ActivityResponse;
import com.selletix.mobile.core.network.ActivitySubmissionResponse;
import com.selletix.mobile.core.network.AssignmentResponse;
import com.selletix.mobile.core.network.EvidenceRequirementResponse;
import com.selletix.mobile.core.network.IssueResponse;
import com.selletix.mobile.core.network.MobileApi;
import com.selletix.mobile.core.network.ProjectResponse;
import com.selletix.mobile.core.network.ReferenceDataResponse;
import com.selletix.mobile.core.network.TaskResponse;
import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;

public final class FieldRepository {
    /**
     * The DAO is taken from the database once, in the constructor. The database object is still
     * kept for the multi-table replace and reconcile calls that the DAO does not expose.
     */
    private final SelletixDatabase database; private final MobileDao dao; private final MobileApi api;
    public FieldRepository(SelletixDatabase database, MobileApi api){this.database=database;dao=database.dao();this.api=api;}
    /**
     * Uses the direct executor, so the function runs on whichever thread completes the input
     * future; functions passed here should stay short and non-blocking.
     */
    private static <I,O>ListenableFuture<O>map(ListenableFuture<I>f,Function<I,O>fn){return Futures.transform(f,fn,MoreExecutors.directExecutor());}
    /**
     * Like map, but for a function that returns another future. It is what makes each step wait
     * for the one before, and a failed input skips the function entirely.
     */
    private static <I,O>ListenableFuture<O>flat(ListenableFuture<I>f,AsyncFunction<I,O>fn){return Futures.transformAsync(f,fn,MoreExecutors.directExecutor());}
    /**
     * Loads two sample assignments with their projects, activities, evidence requirements, one
     * reference row and one notification. It does this only when no assignments exist yet, so a
     * second call writes nothing and leaves existing rows alone.
     */
    public ListenableFuture<Void> seedLocalFixtureAsync(){
        // Assignments are read before the session, but the emptiness check comes first below. A
        // device that already has assignments succeeds even with no one signed in.
        return flat(dao.assignmentsAsync(), existing -> flat(dao.activeSessionAsync(), session -> {
            if (!existing.isEmpty()) return Futures.immediateVoidFuture();
            // With an empty store and no session the returned future fails with this message and
            // nothing is saved.
            if (session == null) return Futures.immediateFailedFuture(new IllegalStateException("Sign in before loading sample assignments."));
            LocalDevice device = new LocalDevice("device-phase-b-local","active","not_revoked","local-key-phase-b","2.1.0","2026-08-03T00:00:00Z",null);
            // Both sample assignments take the signed-in user and appointment from the session, so
            // they belong to whoever is active when seeding runs.
            List<LocalAssignment> assignments = Arrays.asList(
                    new LocalAssignment("assignment-clean-water","phase-b-1","local-assignment-1","zippes-water","harare-west","active","2026-08-01","2026-08-31","internal","cached",session.userUuid,session.appointmentUuid,"zippes-water","zippes-water"),
                    new LocalAssignment("assignment-market-gardens","phase-b-1","local-assignment-2","zippes-agriculture","bulawayo-east","active","2026-08-01","2026-08-31","internal","cached",session.userUuid,session.appointmentUuid,"zippes-agriculture","zippes-agriculture"));
            // The second constructor argument of each project is the uuid of its assignment above.
            // The activities and requirements below link to projects and activities the same way.
            List<LocalProject> projects = Arrays.asList(
                    new LocalProject("project-water-kiosk","assignment-clean-water","Water kiosk rehabilitation","phase-b-1","local-project-1","zippes-water","harare-west","active","internal","2026-08-03T00:00:00Z"),
                    new LocalProject("project-garden-fencing","assignment-market-gardens","Market garden fencing","phase-b-1","local-project-2","zippes-agriculture","bulawayo-east","active","internal","2026-08-03T00:00:00Z"));
            List<LocalActivity> activities = Arrays.asList(
                    new LocalActivity("activity-pump-testing","project-water-kiosk","Pump testing","phase-b-1","local-activity-1","2026-08","active","assigned","2026-08-03T00:00:00Z",null),
                    new LocalActivity("activity-community-signoff","project-water-kiosk","Community sign-off","phase-b-1","local-activity-2","2026-08","active","assigned","2026-08-03T00:00:00Z",null),
                    new LocalActivity("activity-fence-posts","project-garden-fencing","Fence post installation","phase-b-1","local-activity-3","2026-08","active","assigned","2026-08-03T00:00:00Z",null));
            // Each requirement asks for at least one file of up to 5,242,880 bytes (5 × 1024 ×
            // 1024) from a comma-separated list of MIME types.
            List<LocalEvidenceRequirement> requirements = Arrays.asList(
                    new LocalEvidenceRequirement("evidence-photo-before-after","activity-pump-testing","Photo evidence","image/jpeg,image/png",1,5_242_880L,"field_evidence","2026-08-03T00:00:00Z"),
                    new LocalEvidenceRequirement("evidence-signoff-note","activity-community-signoff","Signed note","image/jpeg,application/pdf",1,5_242_880L,"field_evidence","2026-08-03T00:00:00Z"));
            // Saves run strictly one after another; if any save fails, the later ones never start.
            ListenableFuture<Void> chain = dao.saveDeviceAsync(device);
            chain = flat(chain, x -> dao.saveAssignmentsAsync(assignments));
            chain = flat(chain, x -> dao.saveProjectsAsync(projects));
            chain = flat(chain, x -> dao.saveActivitiesAsync(activities));
            chain = flat(chain, x -> dao.saveEvidenceRequirementsAsync(requirements));
            chain = flat(chain, x -> dao.saveReferenceDataAsync(Collections.singletonList(new LocalReferenceData("reference-progress-units","progress_units","{\"units\":[\"percentage\",\"count\",\"metres\"]}","phase-b-1","local-reference-1","2026-08-03T00:00:00Z"))));
            return flat(chain, x -> dao.saveNotificationsAsync(Collections.singletonList(new LocalNotification("notification-local-training","assignment_notice","Offline field pack ready","Synthetic Phase B assignments are available on this device.",null))));
        }));
    }
    /**
     * Performs twelve sequential local reads and packs them into a FieldOverview in that order.
     * With no session, drafts become an empty list and the evidence count becomes 0 without
     * querying. Otherwise both are filtered by the session's user.
     */
    public ListenableFuture<FieldOverview> overviewAsync(){return flat(dao.activeSessionAsync(),s->flat(dao.deviceAsync(),d->flat(dao.assignmentsAsync(),as->flat(dao.projectsAsync(),pr->flat(s==null?Futures.<List<LocalDraftUpdate>>immediateFuture(Collections.emptyList()):dao.draftsForUserAsync(s.userUuid),dr->flat(dao.notificationsAsync(),no->flat(dao.issuesAsync(),is->flat(dao.queuedCountAsync(),queued->flat(dao.openConflictCountAsync(),conflicts->flat(dao.openIssueCountAsync(),iss->flat(s==null?Futures.<Integer>immediateFuture(0):dao.localEvidenceCountAsync(s.userUuid),ev->map(dao.referenceDataAsync(),ref->new FieldOverview(s,d,as,pr,dr,no,is,queued,conflicts,iss,ev,ref)))))))))))));}
    /**
     * Maps server assignments and projects to local rows, filling missing fields with defaults via
     * nvl, then hands both lists to refreshActivities, which finishes the refresh. A null data
     * field in any envelope is treated as an empty list.
     */
    public ListenableFuture<FieldOverview> refreshFromServerAsync(String deviceUuid){
        // Projects are linked to assignments through a map keyed by the assignment's project_uuid,
        // or by its own uuid when that is null; a later assignment with the same key overwrites an
        // earlier one. For example, an assignment "A1" with project_uuid "P1" links project "P1"
        // to assignment "A1". A project with no match uses its own uuid as its assignment uuid and
        // gets null scopes and the "official" classification. The version field becomes
        // "accepted-progress:" plus accepted_progress, e.g. "accepted-progress:0" when it is
        // missing.
        return flat(RepositoryFutures.awaitBody(api.assignments(deviceUuid)),envA->{List<AssignmentResponse>as=envA.data==null?Collections.emptyList():envA.data;List<LocalAssignment>la=new ArrayList<>();for(AssignmentResponse a:as)la.add(new LocalAssignment(a.uuid,nvl(a.source_version,"mobile-api"),nvl(a.etag,a.uuid),a.organisation_scope,a.geography_scope,nvl(a.lifecycle_status,"active"),a.effective_start,a.effective_end,nvl(a.classification,"official"),nvl(a.assignment_status,"server_cached"),a.assigned_user_uuid,a.assigned_appointment_uuid,a.assigning_organisation_uuid,a.executing_organisation_uuid));return flat(RepositoryFutures.awaitBody(api.projects(deviceUuid)),envP->{List<ProjectResponse>prs=envP.data==null?Collections.emptyList():envP.data;Map<String,AssignmentResponse>ranges=new HashMap<>();for(AssignmentResponse a:as)ranges.put(a.project_uuid==null?a.uuid:a.project_uuid,a);String now=Long.toString(System.currentTimeMillis());List<LocalProject>lp=new ArrayList<>();for(ProjectResponse p:prs){AssignmentResponse range=ranges.get(p.uuid);lp.add(new LocalProject(p.uuid,range==null?p.uuid:range.uuid,nvl(p.name,p.uuid),"accepted-progress:"+nvl(p.accepted_progress,"0"),p.uuid,range==null?null:range.organisation_scope,range!=null?range.geography_scope:null,nvl(p.lifecycle_status,nvl(p.status,"active")),range!=null?nvl(range.classification,"official"):"official",now,p.description,p.owner,p.start_date,p.end_date));}return refreshActivities(deviceUuid,prs,0,new ArrayList<>(),la,lp);});});
    }
    // Fetches activities project by project, then the remaining scoped data, and replaces the local cache in one step.
    private ListenableFuture<FieldOverview> refreshActivities(String device,List<ProjectResponse>projects,int index,List<LocalActivity>rows,List<LocalAssignment>assignments,List<LocalProject>projectRows){
        // Recurses once per project, index 0 upward, adding to the shared rows list, so activities
        // are fetched one project at a time. When the activities call returns null data, the
        // activities embedded in the project response are used instead. If those are null too, the
        // project contributes no rows.
        if(index<projects.size()){ProjectResponse project=projects.get(index);return flat(RepositoryFutures.awaitBody(api.projectActivities(device,project.uuid)),env->{List<ActivityResponse>list=env.data==null?project.activities:env.data;if(list!=null){for(ActivityResponse a:list)rows.add(activity(project.uuid,a));}return refreshActivities(device,projects,index+1,rows,assignments,projectRows);});}
        // Once all projects are done, requirementNow (epoch milliseconds as a string) stamps the
        // requirements. The same value is later reused for the reference row and passed to the
        // scoped replace.
        return flat(RepositoryFutures.awaitBody(api.evidenceRequirements(device)),env->{String requirementNow=Long.toString(System.currentTimeMillis());List<LocalEvidenceRequirement>requirements=new ArrayList<>();if(env.data!=null)for(EvidenceRequirementResponse e:env.data)requirements.add(new LocalEvidenceRequirement(e.uuid,e.activity_uuid,e.title,String.join(",",e.required_mime_types),e.minimum_count,e.maximum_size_bytes,e.classification,requirementNow));
        // At most one reference row is built. For version "v3" with statuses [a, b] and evidence
        // types [photo] it gets id "server-reference-v3" and content
        // "statuses=a|b;evidence=photo".
        return flat(RepositoryFutures.awaitBody(api.referenceData(device)),refEnv->{List<LocalReferenceData>refs=new ArrayList<>();if(refEnv.data!=null){ReferenceDataResponse r=refEnv.data;refs.add(new LocalReferenceData("server-reference-"+r.version,"mobile_reference","statuses="+String.join("|",r.statuses)+";evidence="+String.join("|",r.evidence_types),r.version,r.version,requirementNow));}
        return flat(RepositoryFutures.awaitBody(api.issues(device)),issueEnv->{List<LocalIssue>issues=new ArrayList<>();if(issueEnv.data!=null)for(IssueResponse i:issueEnv.data)issues.add(new LocalIssue(i.uuid,i.title,i.description,i.issue_type,i.severity,i.status,i.organisation_uuid,i.due_date,i.updated_at));
        // Only tasks without a project become notifications.
        return flat(RepositoryFutures.awaitBody(api.tasks(device)),taskEnv->{List<LocalNotification>tasks=new ArrayList<>();if(taskEnv.data!=null)for(TaskResponse t:taskEnv.data){if(t.project_uuid!=null)continue;String target=t.target_value==null?"":"\nTarget: "+t.target_value+(t.target_unit==null?"":" "+t.target_unit)+(t.target_to==null?"":" · Due "+t.target_to);tasks.add(new LocalNotification(t.uuid,"assigned_task",t.title,nvl(t.status,"assigned")+(t.due_date==null?"":" · Due "+t.due_date)+target+(t.instructions==null?"":"\n"+t.instructions),null));}
        // Only after the scoped replace succeeds are all "assigned_task" notifications deleted and
        // the fresh task list saved. Deleting first means tasks gone from the server vanish
        // locally. Notifications of other types, such as the sample "assignment_notice", are kept.
        // The result is a fresh overviewAsync read.
        return flat(database.replaceScopedFieldDataAsync(assignments,projectRows,rows,requirements,refs,issues,requirementNow,System.currentTimeMillis()),x->flat(dao.deleteNotificationsByTypeAsync("assigned_task"),y->flat(dao.saveNotificationsAsync(tasks),z->overviewAsync())));});});});});
    }
    /**
     * Reduces each row list to its canonical uuids and passes them, with the string timestamp and
     * the current epoch milliseconds, to the database's reconcile call.
     */
    private ListenableFuture<Void> reconcile(List<LocalAssignment>a,List<LocalProject>p,List<LocalActivity>ac,List<LocalEvidenceRequirement>e,String now){
        return database.reconcileScopedWorkAsync(a.stream().map(x->x.canonicalUuid).collect(Collectors.toList()),p.stream().map(x->x.canonicalUuid).collect(Collectors.toList()),ac.stream().map(x->x.canonicalUuid).collect(Collectors.toList()),e.stream().map(x->x.canonicalUuid).collect(Collectors.toList()),now,System.currentTimeMillis());
    }
    /**
     * Builds the same single reference row as the full refresh and saves it. When the server sends
     * no data, it completes without writing.
     */
    private ListenableFuture<Void> refreshReference(String device,String now){return flat(RepositoryFutures.awaitBody(api.referenceData(device)),env->{if(env.data==null)return Futures.immediateVoidFuture();ReferenceDataResponse r=env.data;return dao.saveReferenceDataAsync(Collections.singletonList(new LocalReferenceData("server-reference-"+r.version,"mobile_reference","statuses="+String.join("|",r.statuses)+";evidence="+String.join("|",r.evidence_types),r.version,r.version,now)));});}
    /**
     * Saves whatever issues the server returns; null data saves an empty list.
     */
    private ListenableFuture<Void> refreshIssues(String device){return flat(RepositoryFutures.awaitBody(api.issues(device)),env->{List<LocalIssue>rows=new ArrayList<>();if(env.data!=null)for(IssueResponse i:env.data)rows.add(new LocalIssue(i.uuid,i.title,i.description,i.issue_type,i.severity,i.status,i.organisation_uuid,i.due_date,i.updated_at));return dao.saveIssuesAsync(rows);});}
    /**
     * Reads only the local store, and returns an empty list when no one is signed in.
     */
    public ListenableFuture<List<LocalActivity>> projectActivitiesAsync(String projectUuid){return flat(dao.activeSessionAsync(),s->s==null?Futures.immediateFuture(Collections.emptyList()):dao.activitiesForProjectAsync(projectUuid));}
    /**
     * Saves the fetched activities, then returns the project's activities from the local store.
     * The result can therefore include stored rows the server did not send this time.
     */
    public ListenableFuture<List<LocalActivity>> refreshProjectActivitiesAsync(String device,String project){return flat(dao.activeSessionAsync(),s->{if(s==null)return Futures.immediateFuture(Collections.emptyList());return flat(RepositoryFutures.awaitBody(api.projectActivities(device,project)),env->{List<LocalActivity>rows=new ArrayList<>();if(env.data!=null)for(ActivityResponse a:env.data)rows.add(activity(project,a));return flat(dao.saveActivitiesAsync(rows),x->dao.activitiesForProjectAsync(project));});});}
    /**
     * Returned straight from the server without caching; null data becomes an empty list.
     */
    public ListenableFuture<List<ActivitySubmissionResponse>> activitySubmissionsAsync(String device,String activity){return map(RepositoryFutures.awaitBody(api.activitySubmissions(device,activity)),env->env.data==null?Collections.emptyList():env.data);}
    /**
     * Hands back the raw OkHttp body, which the caller must close after reading.
     */
    public ListenableFuture<ResponseBody> downloadEvidenceAsync(String device,String evidence){return RepositoryFutures.awaitBody(api.downloadEvidence(device,evidence));}
    /**
     * Walks activity to project via projectUuid, then project to assignment via assignmentUuid,
     * scanning the full project and assignment lists. The result is null when there is no session
     * or any link in that chain is missing. Requirements and the current user's drafts for the
     * activity complete the detail.
     */
    public ListenableFuture<ActivityDetail> activityDetailAsync(String uuid){return flat(dao.activeSessionAsync(),s->{if(s==null)return Futures.immediateFuture(null);return flat(dao.activityAsync(uuid),a->{if(a==null)return Futures.immediateFuture(null);return flat(dao.projectsAsync(),ps->{var p=ps.stream().filter(x->x.canonicalUuid.equals(a.projectUuid)).findFirst().orElse(null);if(p==null)return Futures.immediateFuture(null);return flat(dao.assignmentsAsync(),as->{var assignment=as.stream().filter(x->x.canonicalUuid.equals(p.assignmentUuid)).findFirst().orElse(null);if(assignment==null)return Futures.immediateFuture(null);return flat(dao.evidenceRequirementsForActivityAsync(uuid),r->map(dao.draftsForActivityAsync(uuid,s.userUuid),d->new ActivityDetail(a,assignment,r,d)));});});});});}
    /**
     * Only marks the session logged out; cached field data is left in place.
     */
    public ListenableFuture<Void> logoutAsync(){return dao.markLoggedOutAsync();}
    /**
     * The name gets a target suffix: name "Drill", target 10, unit "m", no end gives
     * "Drill\nTARGET: 10 m". Progress comes from progress_percent, or else from 100 minus
     * remaining_contribution, clamped to 0..100. So remaining "30" gives 70, "130" gives 0,
     * "12.50" gives 87.5, null gives 0, and a non-numeric value gives "0".
     */
    private static LocalActivity activity(String project, ActivityResponse a){ String target=a.target_value==null?"":"\nTARGET: "+a.target_value+(a.target_unit==null?"":" "+a.target_unit)+(a.target_to==null?"":" · "+a.target_to); String progress=a.progress_percent==null?acceptedFromRemaining(a.remaining_contribution):a.progress_percent; return new LocalActivity(a.uuid,project,nvl(a.name,a.uuid)+target,"accepted-progress:"+progress,a.uuid,null,nvl(a.lifecycle_status,nvl(a.status,"active")),nvl(a.assignment_status,"assigned"),Long.toString(System.currentTimeMillis()),a.due_date); }
    // Accepted progress is 100 minus the remaining contribution, clamped to 0..100.
    private static String acceptedFromRemaining(String remaining){try{return new BigDecimal("100").subtract(new BigDecimal(nvl(remaining,"100"))).max(BigDecimal.ZERO).min(new BigDecimal("100")).stripTrailingZeros().toPlainString();}catch(NumberFormatException e){return "0";}}
    /**
     * Replaces only null; an empty string is kept as is.
     */
    private static String nvl(String value,String fallback){return value==null?fallback:value;}
}
