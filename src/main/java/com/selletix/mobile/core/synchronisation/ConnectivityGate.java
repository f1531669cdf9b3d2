/*
 * Turns a connectivity state and two requirement flags into a GateState. The GateState says
 * whether work may run and, when it may not, gives a fixed reason string. requiresConnectivity is
 * checked first. After that the switch decides from the connectivity value alone, and it looks at
 * the unmetered flag only for metered and roaming.
 */
package com.selletix.mobile.core.synchronisation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Decides whether queued work may be released for the current connectivity.
 *
 * Work that needs no connectivity always runs. Metered or roaming networks are
 * refused when unmetered transport is required. Offline, unusable, unvalidated
 * and unknown connectivity keep the work waiting.
 */
public final class ConnectivityGate {
  /**
   * Returns whether queued work may execute now.
   *
   * @return a pair containing release permission and a stable queue reason.
   */
  @NonNull
  public GateState stateFor(
      @NonNull ConnectivityClass connectivity,
      boolean requiresConnectivity,
      boolean requiresUnmetered) {
    // Work that needs no connectivity is released with a null reason, even when the device is
    // offline.
    if (!requiresConnectivity) {
      return new GateState(true, null);
    }
    switch (connectivity) {
      case offline:
        return new GateState(false, "waiting_connectivity_offline");
      case unknown:
      case online_unvalidated:
        return new GateState(false, "waiting_validated_connectivity");
      case captive_or_unusable:
        return new GateState(false, "waiting_connectivity_unusable");
      // Roaming with requiresUnmetered true gives (false, "waiting_unmetered_connectivity"); with
      // it false, it gives (true, null).
      case metered:
      case roaming:
        if (requiresUnmetered) {
          return new GateState(false, "waiting_unmetered_connectivity");
        }
        return new GateState(true, null);
      case online_validated:
      case unmetered:
      default:
        return new GateState(true, null);
    }
  }

  /** Immutable release decision with a non-sensitive explanation. */
  public static final class GateState {
    public final boolean allowed;
    @Nullable public final String reason;

    public GateState(boolean allowed, @Nullable String reason) {
      this.allowed = allowed;
      this.reason = reason;
    }

    /**
     * getFirst and getSecond expose allowed and reason in pair form.
     */
    public boolean getFirst() {
      return allowed;
    }

    @Nullable
    public String getSecond() {
      return reason;
    }
  }
}
