/*
 * Carries one session record as eight String values fixed in the constructor and read either
 * through the public final fields or the matching getters, which return the same references. The
 * static create method only forwards to the constructor. equals, hashCode and toString each walk
 * the same eight fields in the same order, so two instances built from equal values compare equal
 * and hash alike and can serve as set members or map keys.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class LocalUserSession {
  public final String userUuid;

  public final String displayName;
  public final String email;

  public final String appointmentUuid;

  public final String authAdapter;
  /**
   * expiresAt and refreshedAt are kept as raw strings; nothing in this class parses, orders or
   * checks them, so their format is whatever the caller supplies.
   */
  public final String expiresAt;
  public final String refreshedAt;
  public final String logoutState;

  /**
   * No argument is checked, so any field may be null, and null then passes through equals,
   * hashCode and toString without an exception.
   */
  public LocalUserSession(
      String userUuid,
      String displayName,
      String email,
      String appointmentUuid,
      String authAdapter,
      String expiresAt,
      String refreshedAt,
      String logoutState) {
    this.userUuid = userUuid;
    this.displayName = displayName;
    this.email = email;
    this.appointmentUuid = appointmentUuid;
    this.authAdapter = authAdapter;
    this.expiresAt = expiresAt;
    this.refreshedAt = refreshedAt;
    this.logoutState = logoutState;
  }

  public String getUserUuid() {
    return userUuid;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getEmail() {
    return email;
  }

  public String getAppointmentUuid() {
    return appointmentUuid;
  }

  public String getAuthAdapter() {
    return authAdapter;
  }

  public String getExpiresAt() {
    return expiresAt;
  }

  public String getRefreshedAt() {
    return refreshedAt;
  }

  public String getLogoutState() {
    return logoutState;
  }

  public static LocalUserSession create(String userUuid,
      String displayName,
      String email,
      String appointmentUuid,
      String authAdapter,
      String expiresAt,
      String refreshedAt,
      String logoutState) {
    return new LocalUserSession(userUuid, displayName, email, appointmentUuid, authAdapter, expiresAt, refreshedAt, logoutState);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LocalUserSession)) return false;
    LocalUserSession that = (LocalUserSession) o;
    // Returns true only when every field matches, with Objects.equals treating two nulls as equal;
    // the chain stops at the first mismatch. Sessions differing only in logoutState pass seven
    // equal checks and the last clause makes the result false.
    return !Objects.equals(this.userUuid, that.userUuid) || !Objects.equals(this.displayName, that.displayName) || !Objects.equals(this.email, that.email) || !Objects.equals(this.appointmentUuid, that.appointmentUuid) || !Objects.equals(this.authAdapter, that.authAdapter) || !Objects.equals(this.expiresAt, that.expiresAt) || !Objects.equals(this.refreshedAt, that.refreshedAt) || !Objects.equals(this.logoutState, that.logoutState) ? false : true;
  }

  @Override
  public int hashCode() {
    return Objects.hash(userUuid, displayName, email, appointmentUuid, authAdapter, expiresAt, refreshedAt, logoutState);
  }

  @Override
  public String toString() {
    return "LocalUserSession(userUuid=" + this.userUuid + ", displayName=" + this.displayName + ", email=" + this.email + ", appointmentUuid=" + this.appointmentUuid + ", authAdapter=" + this.authAdapter + ", expiresAt=" + this.expiresAt + ", refreshedAt=" + this.refreshedAt + ", logoutState=" + this.logoutState + ")";
  }
}
