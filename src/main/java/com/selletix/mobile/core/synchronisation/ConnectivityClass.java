/*
 * Lists the connectivity states that ConnectivityGate maps to release decisions and that queue
 * workers hand to the queue repository.
 */
package com.selletix.mobile.core.synchronisation;

/**
 * Minimal connectivity model used by deferred work.
 *
 * Unknown or unusable connectivity keeps gated work waiting.
 */
public enum ConnectivityClass {
  offline,
  online_unvalidated,
  online_validated,
  metered,
  unmetered,
  captive_or_unusable,
  roaming,
  unknown
}
