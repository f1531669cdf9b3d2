/*
 * Decides whether a field session may work on a given activity by running a fixed chain of checks
 * over the session, assignment, project and activity, and returns the first failure as a denial
 * code. The checks run in this order: session presence, assignment ownership, assignment lifecycle
 * and sync state, validity dates against the injected clock, then project linkage and scope, then
 * activity linkage and status. Only an input that passes every check gets the AUTHORISED result.
 */
package com.selletix.mobile.core.field;

import com.selletix.mobile.core.data.entities.LocalActivity;
import com.selletix.mobile.core.data.entities.LocalAssignment;
import com.selletix.mobile.core.data.entities.LocalProject;
import com.selletix.mobile.core.data.entities.LocalUserSession;

import java.time.Clock;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Arrays;

/** Local assignment, validity, scope and lifecycle enforcement. */
public final class AssignmentAuthorizationPolicy {
    /**
     * Supplies today's date for the validity window; injecting a fixed clock makes the date checks
     * reproducible.
     */
    private final Clock clock;

    public AssignmentAuthorizationPolicy() {
        this(Clock.systemUTC());
    }

    public AssignmentAuthorizationPolicy(Clock clock) {
        this.clock = clock;
    }

    /**
     * Each step returns at once, so a request that breaks several rules reports only the earliest
     * one. For example, a wrong user on an expired assignment yields ASSIGNMENT_NOT_OWNED_BY_USER,
     * not ASSIGNMENT_EXPIRED.
     */
    public AssignmentAuthorizationResult evaluate(
            LocalUserSession session,
            LocalAssignment assignment,
            LocalProject project,
            LocalActivity activity
    ) {
        if (session == null) {
            return denied("NO_ACTIVE_SESSION");
        }
        if (assignment == null || project == null || activity == null) {
            return denied("SCOPE_NOT_AVAILABLE");
        }
        // Blank ids are rejected here, before the equality tests below, so those calls never run
        // on a null assignment id.
        if (blank(assignment.assignedUserUuid) || blank(assignment.assignedAppointmentUuid)) {
            return denied("ASSIGNMENT_SCOPE_UNRESOLVED");
        }
        if (!assignment.assignedUserUuid.equals(session.userUuid)) {
            return denied("ASSIGNMENT_NOT_OWNED_BY_USER");
        }
        if (!assignment.assignedAppointmentUuid.equals(session.appointmentUuid)) {
            return denied("ASSIGNMENT_NOT_OWNED_BY_APPOINTMENT");
        }
        if (!"active".equals(assignment.lifecycleState)) {
            return denied("ASSIGNMENT_NOT_ACTIVE");
        }
        // An active lifecycle is not enough on its own: any of these synchronisation states still
        // denies, always with the single ASSIGNMENT_REVOKED code.
        if (Arrays.asList("revoked", "inactive", "suspended")
                .contains(assignment.synchronisationState)) {
            return denied("ASSIGNMENT_REVOKED");
        }
        // Both bounds are inclusive, so an assignment that starts or ends today passes. A missing
        // or unparseable bound leaves that side open.
        LocalDate today = LocalDate.now(clock);
        LocalDate from = date(assignment.validFrom);
        LocalDate to = date(assignment.validTo);
        if (from != null && from.isAfter(today)) {
            return denied("ASSIGNMENT_NOT_STARTED");
        }
        if (to != null && to.isBefore(today)) {
            return denied("ASSIGNMENT_EXPIRED");
        }
        if (!project.assignmentUuid.equals(assignment.canonicalUuid)) {
            return denied("PROJECT_OUT_OF_ASSIGNMENT");
        }
        if (!"active".equals(project.lifecycleStatus)) {
            return denied("PROJECT_PAUSED");
        }
        if (blank(assignment.organisationScope)
                || blank(project.organisationScope)) {
            return denied("ASSIGNMENT_SCOPE_UNRESOLVED");
        }
        if (!assignment.organisationScope.equals(
                project.organisationScope)) {
            return denied("ORGANISATION_OUT_OF_SCOPE");
        }
        // Geography is compared after trimming, with null read as empty, so two absent scopes
        // count as a match. Organisation scope, by contrast, must be non-blank on both sides.
        if (!trim(assignment.geographyScope).equals(
                trim(project.geographyScope))) {
            return denied("GEOGRAPHY_OUT_OF_SCOPE");
        }
        if (!activity.projectUuid.equals(project.canonicalUuid)) {
            return denied("ACTIVITY_OUT_OF_PROJECT");
        }
        if (!Arrays.asList("not_started", "active", "in_progress")
                .contains(activity.lifecycleStatus)) {
            return denied("ACTIVITY_CLOSED");
        }
        if (!Arrays.asList("assigned", "active")
                .contains(activity.assignmentStatus)) {
            return denied("ACTIVITY_NOT_ASSIGNED");
        }

        return new AssignmentAuthorizationResult(
                true,
                "AUTHORISED",
                "Activity is available for this field session."
        );
    }

    /**
     * Every denial shares one user-facing message; only the code tells them apart.
     */
    private static AssignmentAuthorizationResult denied(String code) {
        return new AssignmentAuthorizationResult(
                false,
                code,
                "This activity is not available for the current field assignment."
        );
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Expects ISO yyyy-MM-dd text. Anything else becomes null, which evaluate treats as an open
     * bound rather than an error.
     */
    private static LocalDate date(String value) {
        if (value == null) {
            return null;
        }
        try {
            return LocalDate.parse(value);
        } catch (DateTimeParseException ignored) {
            return null;
        }
    }
}
