/*
 * Holds one draft-update record as a fixed set of public final fields: identifiers, report text,
 * contribution figures, GPS readings, state strings and timestamps. An instance is built either
 * with the constructor or with the static create factory, which passes the same arguments through
 * in the same order. Nothing can be changed after construction, so any edit to a draft means
 * building a new instance. Two instances are equal only when every field matches, and hashCode
 * combines the same fields. toString prints every field in declaration order.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class LocalDraftUpdate
{
    /**
     * Every field below is covered by equals, hashCode and toString. A field added to the class
     * must be added in the constructor, in create and in those three methods too, or two instances
     * that differ in it would still compare equal.
     */
    public final String localUuid;

    public final String clientSubmissionUuid;

    public final String userUuid;

    public final String appointmentUuid;

    public final String organisationUuid;

    public final String deviceUuid;

    public final String assignmentUuid;

    public final String projectUuid;

    public final String activityUuid;

    /**
     * reportingPeriod and reportingPeriodUuid are stored and compared independently, and no code
     * here keeps them consistent with each other.
     */
    public final String reportingPeriod;

    public final String reportingPeriodUuid;

    public final String workCompleted;

    public final String narrative;

    public final String challenges;

    public final String beneficiarySummary;

    /**
     * This is a primitive, so unlike the boxed GPS fields it can never be null. A caller with no
     * contribution still has to pass a concrete number, and 0.0 is then indistinguishable from a
     * real zero.
     */
    public final double contributionValue;

    /**
     * This text value is kept next to contributionValue but compared separately in equals. For
     * example, "1.50" and "1.5" make two instances unequal even when both hold contributionValue
     * 1.5.
     */
    public final String contributionDecimal;

    public final String movementOrContribution;

    public final String unitUuid;

    public final String unit;

    /**
     * The boxed GPS numbers may be null, and null equals only null. Double.equals compares bit
     * patterns, so two NaN latitudes are equal while 0.0 and -0.0 are not.
     */
    public final Double gpsLatitude;

    public final Double gpsLongitude;

    public final Double gpsAccuracy;

    public final Double gpsAltitude;

    public final String gpsProvider;

    /**
     * Timestamps are kept as strings, so equals compares their exact text. The same instant
     * written in two different formats counts as a difference.
     */
    public final String gpsCapturedAt;

    /**
     * Boxed, so null and 0L are different values here. An instance with no age recorded never
     * equals one whose age is exactly zero.
     */
    public final Long gpsAgeMillisAtValidation;

    public final String gpsConfidence;

    public final String locationState;

    /**
     * equals treats the key like any other field. Two instances sharing an idempotencyKey but
     * differing anywhere else are not equal and normally hash differently.
     */
    public final String idempotencyKey;

    public final String draftState;

    public final String submissionState;

    public final String localState;

    public final String serverVersion;

    public final String deadlineAt;

    public final String remainingContributionDecimal;

    public final String createdAt;

    public final String updatedAt;

    public final String lastSavedAt;

    /**
     * Assigns each argument to its field in parameter order, with no checks, so nulls and empty
     * strings are kept exactly as passed. Most of the parameters are Strings, so swapping two of
     * them still compiles and silently puts the values in the wrong fields. Callers must follow
     * this order exactly.
     */
    public LocalDraftUpdate(String localUuid,
                            String clientSubmissionUuid,
                            String userUuid,
                            String appointmentUuid,
                            String organisationUuid,
                            String deviceUuid,
                            String assignmentUuid,
                            String projectUuid,
                            String activityUuid,
                            String reportingPeriod,
                            String reportingPeriodUuid,
                            String workCompleted,
                            String narrative,
                            String challenges,
                            String beneficiarySummary,
                            double contributionValue,
                            String contributionDecimal,
                            String movementOrContribution,
                            String unitUuid,
                            String unit,
                            Double gpsLatitude,
                            Double gpsLongitude,
                            Double gpsAccuracy,
                            Double gpsAltitude,
                            String gpsProvider,
                            String gpsCapturedAt,
                            Long gpsAgeMillisAtValidation,
                            String gpsConfidence,
                            String locationState,
                            String idempotencyKey,
                            String draftState,
                            String submissionState,
                            String localState,
                            String serverVersion,
                            String deadlineAt,
                            String remainingContributionDecimal,
                            String createdAt,
                            String updatedAt,
                            String lastSavedAt)
    {
        this.localUuid = localUuid;
        this.clientSubmissionUuid = clientSubmissionUuid;
        this.userUuid = userUuid;
        this.appointmentUuid = appointmentUuid;
        this.organisationUuid = organisationUuid;
        this.deviceUuid = deviceUuid;
        this.assignmentUuid = assignmentUuid;
        this.projectUuid = projectUuid;
        this.activityUuid = activityUuid;
        this.reportingPeriod = reportingPeriod;
        this.reportingPeriodUuid = reportingPeriodUuid;
        this.workCompleted = workCompleted;
        this.narrative = narrative;
        this.challenges = challenges;
        this.beneficiarySummary = beneficiarySummary;
        this.contributionValue = contributionValue;
        this.contributionDecimal = contributionDecimal;
        this.movementOrContribution = movementOrContribution;
        this.unitUuid = unitUuid;
        this.unit = unit;
        this.gpsLatitude = gpsLatitude;
        this.gpsLongitude = gpsLongitude;
        this.gpsAccuracy = gpsAccuracy;
        this.gpsAltitude = gpsAltitude;
        this.gpsProvider = gpsProvider;
        this.gpsCapturedAt = gpsCapturedAt;
        this.gpsAgeMillisAtValidation = gpsAgeMillisAtValidation;
        this.gpsConfidence = gpsConfidence;
        this.locationState = locationState;
        this.idempotencyKey = idempotencyKey;
        this.draftState = draftState;
        this.submissionState = submissionState;
        this.localState = localState;
        this.serverVersion = serverVersion;
        this.deadlineAt = deadlineAt;
        this.remainingContributionDecimal = remainingContributionDecimal;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.lastSavedAt = lastSavedAt;
    }

    /**
     * Each getter returns its field unchanged. Because the fields are public as well, reading
     * through a getter or directly gives the same value.
     */
    public String getLocalUuid()
    {
        return localUuid;
    }

    public String getClientSubmissionUuid()
    {
        return clientSubmissionUuid;
    }

    public String getUserUuid()
    {
        return userUuid;
    }

    public String getAppointmentUuid()
    {
        return appointmentUuid;
    }

    public String getOrganisationUuid()
    {
        return organisationUuid;
    }

    public String getDeviceUuid()
    {
        return deviceUuid;
    }

    public String getAssignmentUuid()
    {
        return assignmentUuid;
    }

    public String getProjectUuid()
    {
        return projectUuid;
    }

    public String getActivityUuid()
    {
        return activityUuid;
    }

    public String getReportingPeriod()
    {
        return reportingPeriod;
    }

    public String getReportingPeriodUuid()
    {
        return reportingPeriodUuid;
    }

    public String getWorkCompleted()
    {
        return workCompleted;
    }

    public String getNarrative()
    {
        return narrative;
    }

    public String getChallenges()
    {
        return challenges;
    }

    public String getBeneficiarySummary()
    {
        return beneficiarySummary;
    }

    /**
     * Returns the primitive directly, so unlike the boxed GPS getters it never yields null.
     */
    public double getContributionValue()
    {
        return contributionValue;
    }

    public String getContributionDecimal()
    {
        return contributionDecimal;
    }

    public String getMovementOrContribution()
    {
        return movementOrContribution;
    }

    public String getUnitUuid()
    {
        return unitUuid;
    }

    public String getUnit()
    {
        return unit;
    }

    public Double getGpsLatitude()
    {
        return gpsLatitude;
    }

    public Double getGpsLongitude()
    {
        return gpsLongitude;
    }

    public Double getGpsAccuracy()
    {
        return gpsAccuracy;
    }

    public Double getGpsAltitude()
    {
        return gpsAltitude;
    }

    public String getGpsProvider()
    {
        return gpsProvider;
    }

    public String getGpsCapturedAt()
    {
        return gpsCapturedAt;
    }

    public Long getGpsAgeMillisAtValidation()
    {
        return gpsAgeMillisAtValidation;
    }

    public String getGpsConfidence()
    {
        return gpsConfidence;
    }

    public String getLocationState()
    {
        return locationState;
    }

    public String getIdempotencyKey()
    {
        return idempotencyKey;
    }

    public String getDraftState()
    {
        return draftState;
    }

    public String getSubmissionState()
    {
        return submissionState;
    }

    public String getLocalState()
    {
        return localState;
    }

    public String getServerVersion()
    {
        return serverVersion;
    }

    public String getDeadlineAt()
    {
        return deadlineAt;
    }

    public String getRemainingContributionDecimal()
    {
        return remainingContributionDecimal;
    }

    public String getCreatedAt()
    {
        return createdAt;
    }

    public String getUpdatedAt()
    {
        return updatedAt;
    }

    public String getLastSavedAt()
    {
        return lastSavedAt;
    }

    /**
     * A static factory that forwards every argument to the constructor in identical order and adds
     * no defaults or checks, so it behaves exactly like calling new. Its parameter list must
     * change in step with the constructor's.
     */
    public static LocalDraftUpdate create(String localUuid,
                                          String clientSubmissionUuid,
                                          String userUuid,
                                          String appointmentUuid,
                                          String organisationUuid,
                                          String deviceUuid,
                                          String assignmentUuid,
                                          String projectUuid,
                                          String activityUuid,
                                          String reportingPeriod,
                                          String reportingPeriodUuid,
                                          String workCompleted,
                                          String narrative,
                                          String challenges,
                                          String beneficiarySummary,
                                          double contributionValue,
                                          String contributionDecimal,
                                          String movementOrContribution,
                                          String unitUuid,
                                          String unit,
                                          Double gpsLatitude,
                                          Double gpsLongitude,
                                          Double gpsAccuracy,
                                          Double gpsAltitude,
                                          String gpsProvider,
                                          String gpsCapturedAt,
                                          Long gpsAgeMillisAtValidation,
                                          String gpsConfidence,
                                          String locationState,
                                          String idempotencyKey,
                                          String draftState,
                                          String submissionState,
                                          String localState,
                                          String serverVersion,
                                          String deadlineAt,
                                          String remainingContributionDecimal,
                                          String createdAt,
                                          String updatedAt,
                                          String lastSavedAt)
    {
        return new LocalDraftUpdate(localUuid, clientSubmissionUuid, userUuid, appointmentUuid,
                organisationUuid, deviceUuid, assignmentUuid, projectUuid, activityUuid,
                reportingPeriod, reportingPeriodUuid, workCompleted, narrative, challenges,
                beneficiarySummary, contributionValue, contributionDecimal,
                movementOrContribution, unitUuid, unit, gpsLatitude, gpsLongitude, gpsAccuracy,
                gpsAltitude, gpsProvider, gpsCapturedAt, gpsAgeMillisAtValidation,
                gpsConfidence, locationState, idempotencyKey, draftState, submissionState,
                localState, serverVersion, deadlineAt, remainingContributionDecimal, createdAt,
                updatedAt, lastSavedAt);
    }

    @Override
    public boolean equals(Object object)
    {
        // A same-reference shortcut that returns true without comparing the fields.
        if (this == object)
        {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false rather than throwing. The
        // class is final, so no subclass can make the comparison asymmetric.
        if (!(object instanceof LocalDraftUpdate))
        {
            return false;
        }
        LocalDraftUpdate that = (LocalDraftUpdate) object;
        // The negated OR chain is true only when every comparison matches, and it stops at the
        // first mismatch. Double.compare on the primitive treats NaN as equal to NaN and 0.0 as
        // different from -0.0. These are the same rules Double.equals applies to the boxed fields,
        // which keeps this method consistent with hashCode.
        return !(!Objects.equals(localUuid, that.localUuid) ||
                !Objects.equals(clientSubmissionUuid, that.clientSubmissionUuid) ||
                !Objects.equals(userUuid, that.userUuid) ||
                !Objects.equals(appointmentUuid, that.appointmentUuid) ||
                !Objects.equals(organisationUuid, that.organisationUuid) ||
                !Objects.equals(deviceUuid, that.deviceUuid) ||
                !Objects.equals(assignmentUuid, that.assignmentUuid) ||
                !Objects.equals(projectUuid, that.projectUuid) ||
                !Objects.equals(activityUuid, that.activityUuid) ||
                !Objects.equals(reportingPeriod, that.reportingPeriod) ||
                !Objects.equals(reportingPeriodUuid, that.reportingPeriodUuid) ||
                !Objects.equals(workCompleted, that.workCompleted) ||
                !Objects.equals(narrative, that.narrative) ||
                !Objects.equals(challenges, that.challenges) ||
                !Objects.equals(beneficiarySummary, that.beneficiarySummary) ||
                Double.compare(contributionValue, that.contributionValue) != 0 ||
                !Objects.equals(contributionDecimal, that.contributionDecimal) ||
                !Objects.equals(movementOrContribution, that.movementOrContribution) ||
                !Objects.equals(unitUuid, that.unitUuid) ||
                !Objects.equals(unit, that.unit) ||
                !Objects.equals(gpsLatitude, that.gpsLatitude) ||
                !Objects.equals(gpsLongitude, that.gpsLongitude) ||
                !Objects.equals(gpsAccuracy, that.gpsAccuracy) ||
                !Objects.equals(gpsAltitude, that.gpsAltitude) ||
                !Objects.equals(gpsProvider, that.gpsProvider) ||
                !Objects.equals(gpsCapturedAt, that.gpsCapturedAt) ||
                !Objects.equals(gpsAgeMillisAtValidation, that.gpsAgeMillisAtValidation) ||
                !Objects.equals(gpsConfidence, that.gpsConfidence) ||
                !Objects.equals(locationState, that.locationState) ||
                !Objects.equals(idempotencyKey, that.idempotencyKey) ||
                !Objects.equals(draftState, that.draftState) ||
                !Objects.equals(submissionState, that.submissionState) ||
                !Objects.equals(localState, that.localState) ||
                !Objects.equals(serverVersion, that.serverVersion) ||
                !Objects.equals(deadlineAt, that.deadlineAt) ||
                !Objects.equals(remainingContributionDecimal,
                        that.remainingContributionDecimal) ||
                !Objects.equals(createdAt, that.createdAt) ||
                !Objects.equals(updatedAt, that.updatedAt) ||
                !Objects.equals(lastSavedAt, that.lastSavedAt));
    }

    @Override
    public int hashCode()
    {
        // Objects.hash boxes contributionValue into a Double, whose hash agrees with
        // Double.compare, so equal instances always produce equal hashes. Any field hashed here
        // must also be compared in equals. Otherwise two equal instances could get different
        // hashes and misbehave as keys in hash-based collections.
        return Objects.hash(localUuid, clientSubmissionUuid, userUuid, appointmentUuid,
                organisationUuid, deviceUuid, assignmentUuid, projectUuid, activityUuid,
                reportingPeriod, reportingPeriodUuid, workCompleted, narrative, challenges,
                beneficiarySummary, contributionValue, contributionDecimal,
                movementOrContribution, unitUuid, unit, gpsLatitude, gpsLongitude, gpsAccuracy,
                gpsAltitude, gpsProvider, gpsCapturedAt, gpsAgeMillisAtValidation,
                gpsConfidence, locationState, idempotencyKey, draftState, submissionState,
                localState, serverVersion, deadlineAt, remainingContributionDecimal, createdAt,
                updatedAt, lastSavedAt);
    }

    @Override
    public String toString()
    {
        // String concatenation prints a null field as "null" and a double in Java's default form,
        // for example 1.5 or NaN. The free-text fields are included in full, so the output grows
        // with the narrative and other text.
        return "LocalDraftUpdate(localUuid=" + localUuid + ", clientSubmissionUuid=" + clientSubmissionUuid +
                ", userUuid=" + userUuid + ", appointmentUuid=" + appointmentUuid +
                ", organisationUuid=" + organisationUuid + ", deviceUuid=" + deviceUuid +
                ", assignmentUuid=" + assignmentUuid + ", projectUuid=" + projectUuid +
                ", activityUuid=" + activityUuid + ", reportingPeriod=" + reportingPeriod +
                ", reportingPeriodUuid=" + reportingPeriodUuid +
                ", workCompleted=" + workCompleted + ", narrative=" + narrative +
                ", challenges=" + challenges + ", beneficiarySummary=" + beneficiarySummary +
                ", contributionValue=" + contributionValue +
                ", contributionDecimal=" + contributionDecimal +
                ", movementOrContribution=" + movementOrContribution + ", unitUuid=" + unitUuid +
                ", unit=" + unit + ", gpsLatitude=" + gpsLatitude + ", gpsLongitude=" +
                gpsLongitude + ", gpsAccuracy=" + gpsAccuracy + ", gpsAltitude=" + gpsAltitude +
                ", gpsProvider=" + gpsProvider + ", gpsCapturedAt=" + gpsCapturedAt +
                ", gpsAgeMillisAtValidation=" + gpsAgeMillisAtValidation +
                ", gpsConfidence=" + gpsConfidence +
                ", locationState=" + locationState + ", idempotencyKey=" + idempotencyKey +
                ", draftState=" + draftState + ", submissionState=" + submissionState +
                ", localState=" + localState + ", serverVersion=" + serverVersion +
                ", deadlineAt=" + deadlineAt + ", remainingContributionDecimal=" +
                remainingContributionDecimal + ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt + ", lastSavedAt=" + lastSavedAt + ")";
    }
}
