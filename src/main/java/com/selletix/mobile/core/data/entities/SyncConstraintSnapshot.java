/*
 * Captures, at one capturedAt moment, the conditions recorded for a sync operation and batch:
 * connectivity, device and assignment classes plus the low-data policy, all as strings. Values are
 * fixed by the constructor, exposed as public final fields and getters, and create just forwards.
 * equals and hashCode use all eight fields, so two snapshots with identical conditions but a
 * different constraintUuid or capturedAt are distinct objects for sets and maps.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class SyncConstraintSnapshot {
  public final String constraintUuid;

  public final String operationUuid;
  public final String batchUuid;
  /**
   * The three class fields and lowDataPolicy are free-form strings; no value set is enforced here,
   * so matching them relies on exact, case-sensitive string equality, as equals below does.
   */
  public final String connectivityClass;
  public final String deviceStateClass;

  public final String assignmentStateClass;

  public final String lowDataPolicy;
  /**
   * capturedAt is a primitive long, so unlike the String fields it can never be null and takes
   * part in equals through != rather than Objects.equals.
   */
  public final long capturedAt;

  public SyncConstraintSnapshot(
      String constraintUuid,
      String operationUuid,
      String batchUuid,
      String connectivityClass,
      String deviceStateClass,
      String assignmentStateClass,
      String lowDataPolicy,
      long capturedAt) {
    // Each argument is stored as passed, with no null or format check on any of the seven strings.
    this.constraintUuid = constraintUuid;
    this.operationUuid = operationUuid;
    this.batchUuid = batchUuid;
    this.connectivityClass = connectivityClass;
    this.deviceStateClass = deviceStateClass;
    this.assignmentStateClass = assignmentStateClass;
    this.lowDataPolicy = lowDataPolicy;
    this.capturedAt = capturedAt;
  }

  public String getConstraintUuid() {
    return constraintUuid;
  }

  public String getOperationUuid() {
    return operationUuid;
  }

  public String getBatchUuid() {
    return batchUuid;
  }

  public String getConnectivityClass() {
    return connectivityClass;
  }

  public String getDeviceStateClass() {
    return deviceStateClass;
  }

  public String getAssignmentStateClass() {
    return assignmentStateClass;
  }

  public String getLowDataPolicy() {
    return lowDataPolicy;
  }

  public long getCapturedAt() {
    return capturedAt;
  }

  public static SyncConstraintSnapshot create(String constraintUuid,
      String operationUuid,
      String batchUuid,
      String connectivityClass,
      String deviceStateClass,
      String assignmentStateClass,
      String lowDataPolicy,
      long capturedAt) {
    return new SyncConstraintSnapshot(constraintUuid, operationUuid, batchUuid, connectivityClass, deviceStateClass, assignmentStateClass, lowDataPolicy, capturedAt);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SyncConstraintSnapshot)) return false;
    SyncConstraintSnapshot that = (SyncConstraintSnapshot) o;
    // Fields are checked in declaration order and the first mismatch ends the check. Under
    // Objects.equals null equals null but never a non-null string, so a snapshot with
    // connectivityClass null differs from one holding any value there.
    return !Objects.equals(this.constraintUuid, that.constraintUuid) || !Objects.equals(this.operationUuid, that.operationUuid) || !Objects.equals(this.batchUuid, that.batchUuid) || !Objects.equals(this.connectivityClass, that.connectivityClass) || !Objects.equals(this.deviceStateClass, that.deviceStateClass) || !Objects.equals(this.assignmentStateClass, that.assignmentStateClass) || !Objects.equals(this.lowDataPolicy, that.lowDataPolicy) || this.capturedAt != that.capturedAt ? false : true;
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields that equals compares, which keeps the two consistent;
    // capturedAt is boxed to Long first.
    return Objects.hash(constraintUuid, operationUuid, batchUuid, connectivityClass, deviceStateClass, assignmentStateClass, lowDataPolicy, capturedAt);
  }

  @Override
  public String toString() {
    return "SyncConstraintSnapshot(constraintUuid=" + this.constraintUuid + ", operationUuid=" + this.operationUuid + ", batchUuid=" + this.batchUuid + ", connectivityClass=" + this.connectivityClass + ", deviceStateClass=" + this.deviceStateClass + ", assignmentStateClass=" + this.assignmentStateClass + ", lowDataPolicy=" + this.lowDataPolicy + ", capturedAt=" + this.capturedAt + ")";
  }
}
