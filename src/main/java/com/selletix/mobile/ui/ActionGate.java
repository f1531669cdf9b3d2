/*
 * Keeps a synchronized set of action identifiers that works as a per-key busy flag shared across
 * threads.
 */
package com.selletix.mobile.ui;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks actions that are in progress so the same action cannot be started
 * again until it is explicitly finished.
 */
public final class ActionGate {
  /**
   * An ID in the set means that action is in progress; a duplicate tryStart sees add return false,
   * and finish on an absent ID does nothing.
   */
  private final Set<String> activeActions = new HashSet<>();

  /** Claims [actionId], returning false when that action is already active. */
  public synchronized boolean tryStart(String actionId) {
    return activeActions.add(actionId);
  }

  /** Releases [actionId] so it can be started again. */
  public synchronized void finish(String actionId) {
    activeActions.remove(actionId);
  }

  public synchronized boolean isActive(String actionId) {
    return activeActions.contains(actionId);
  }
}
