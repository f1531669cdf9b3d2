/*
 * Holds one sync batch as fourteen values fixed at construction: linking identifiers, an
 * idempotency key, a SyncState with its waiting reason and low-data policy, and created and
 * updated timestamps. No field can be reassigned, so a batch with another state or a newer
 * updatedAt has to be a new instance, built through the constructor or the forwarding create
 * method. equals compares every field rather than only batchUuid, so an older and a newer copy of
 * the same batch are not equal and generally hash differently.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class SyncBatch {
  public final String batchUuid;

  public final String localSubmissionUuid;
  public final String sourceDraftUuid;
  public final String clientSubmissionUuid;
  /**
   * idempotencyKey is stored exactly as given; this class neither generates it nor checks that it
   * is present or unique.
   */
  public final String idempotencyKey;
  public final String userUuid;
  public final String appointmentUuid;
  public final String deviceUuid;

  public final String assignmentUuid;

  /**
   * state, waitingReason and lowDataPolicy are independent fields; nothing here ties a
   * waitingReason to any particular state.
   */
  public final SyncState state;
  public final String waitingReason;
  public final String lowDataPolicy;

  public final long createdAt;
  /**
   * createdAt and updatedAt are plain longs with no check that updatedAt is not earlier than
   * createdAt; their unit is set by whoever builds the batch.
   */
  public final long updatedAt;

  /**
   * Arguments are assigned in declaration order without validation. The first nine parameters are
   * all Strings in a row, so a swapped pair among them compiles silently; pass them in the order
   * shown.
   */
  public SyncBatch(
      String batchUuid,
      String localSubmissionUuid,
      String sourceDraftUuid,
      String clientSubmissionUuid,
      String idempotencyKey,
      String userUuid,
      String appointmentUuid,
      String deviceUuid,
      String assignmentUuid,
      SyncState state,
      String waitingReason,
      String lowDataPolicy,
      long createdAt,
      long updatedAt) {
    this.batchUuid = batchUuid;
    this.localSubmissionUuid = localSubmissionUuid;
    this.sourceDraftUuid = sourceDraftUuid;
    this.clientSubmissionUuid = clientSubmissionUuid;
    this.idempotencyKey = idempotencyKey;
    this.userUuid = userUuid;
    this.appointmentUuid = appointmentUuid;
    this.deviceUuid = deviceUuid;
    this.assignmentUuid = assignmentUuid;
    this.state = state;
    this.waitingReason = waitingReason;
    this.lowDataPolicy = lowDataPolicy;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
  }

  public String getBatchUuid() {
    return batchUuid;
  }

  public String getLocalSubmissionUuid() {
    return localSubmissionUuid;
  }

  public String getSourceDraftUuid() {
    return sourceDraftUuid;
  }

  public String getClientSubmissionUuid() {
    return clientSubmissionUuid;
  }

  public String getIdempotencyKey() {
    return idempotencyKey;
  }

  public String getUserUuid() {
    return userUuid;
  }

  public String getAppointmentUuid() {
    return appointmentUuid;
  }

  public String getDeviceUuid() {
    return deviceUuid;
  }

  public String getAssignmentUuid() {
    return assignmentUuid;
  }

  public SyncState getState() {
    return state;
  }

  public String getWaitingReason() {
    return waitingReason;
  }

  public String getLowDataPolicy() {
    return lowDataPolicy;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public long getUpdatedAt() {
    return updatedAt;
  }

  public static SyncBatch create(String batchUuid,
      String localSubmissionUuid,
      String sourceDraftUuid,
      String clientSubmissionUuid,
      String idempotencyKey,
      String userUuid,
      String appointmentUuid,
      String deviceUuid,
      String assignmentUuid,
      SyncState state,
      String waitingReason,
      String lowDataPolicy,
      long createdAt,
      long updatedAt) {
    return new SyncBatch(batchUuid, localSubmissionUuid, sourceDraftUuid, clientSubmissionUuid, idempotencyKey, userUuid, appointmentUuid, deviceUuid, assignmentUuid, state, waitingReason, lowDataPolicy, createdAt, updatedAt);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SyncBatch)) return false;
    SyncBatch that = (SyncBatch) o;
    // Identity short-circuits first, then a null or non-SyncBatch argument gives false through
    // instanceof. Every field must match: two copies identical except updatedAt 1000 versus 2000
    // get through thirteen equal checks and fail on the last clause.
    return !Objects.equals(this.batchUuid, that.batchUuid) || !Objects.equals(this.localSubmissionUuid, that.localSubmissionUuid) || !Objects.equals(this.sourceDraftUuid, that.sourceDraftUuid) || !Objects.equals(this.clientSubmissionUuid, that.clientSubmissionUuid) || !Objects.equals(this.idempotencyKey, that.idempotencyKey) || !Objects.equals(this.userUuid, that.userUuid) || !Objects.equals(this.appointmentUuid, that.appointmentUuid) || !Objects.equals(this.deviceUuid, that.deviceUuid) || !Objects.equals(this.assignmentUuid, that.assignmentUuid) || !Objects.equals(this.state, that.state) || !Objects.equals(this.waitingReason, that.waitingReason) || !Objects.equals(this.lowDataPolicy, that.lowDataPolicy) || this.createdAt != that.createdAt || this.updatedAt != that.updatedAt ? false : true;
  }

  @Override
  public int hashCode() {
    return Objects.hash(batchUuid, localSubmissionUuid, sourceDraftUuid, clientSubmissionUuid, idempotencyKey, userUuid, appointmentUuid, deviceUuid, assignmentUuid, state, waitingReason, lowDataPolicy, createdAt, updatedAt);
  }

  @Override
  public String toString() {
    // The string form includes idempotencyKey and every identifier, so anything that prints a
    // batch writes all of them out.
    return "SyncBatch(batchUuid=" + this.batchUuid + ", localSubmissionUuid=" + this.localSubmissionUuid + ", sourceDraftUuid=" + this.sourceDraftUuid + ", clientSubmissionUuid=" + this.clientSubmissionUuid + ", idempotencyKey=" + this.idempotencyKey + ", userUuid=" + this.userUuid + ", appointmentUuid=" + this.appointmentUuid + ", deviceUuid=" + this.deviceUuid + ", assignmentUuid=" + this.assignmentUuid + ", state=" + this.state + ", waitingReason=" + this.waitingReason + ", lowDataPolicy=" + this.lowDataPolicy + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")";
  }
}
