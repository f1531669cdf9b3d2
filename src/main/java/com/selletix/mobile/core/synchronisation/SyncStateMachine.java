/*
 * Encodes which sync-state moves are allowed as a fixed table built in the constructor, and also
 * computes retry backoff delays and detects cycles in string dependency graphs. The table is
 * written only during construction and afterwards only read by canMove. The backoff and cycle
 * methods use nothing but their arguments.
 */
package com.selletix.mobile.core.synchronisation;

import androidx.annotation.Nullable;

import com.selletix.mobile.core.data.entities.SyncState;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SyncStateMachine {

  /**
   * Maps each source state to the states it may move to; a state with no entry, such as cancelled,
   * failed_permanent, retained_for_audit or purged here, allows no move at all.
   */
  private final EnumMap<SyncState, Set<SyncState>> transitions =
      new EnumMap<>(SyncState.class);

  public SyncStateMachine() {
    put(SyncState.draft, SyncState.ready, SyncState.cancelled);
    put(SyncState.ready, SyncState.queued, SyncState.cancelled);
    // queued fans out to six waiting states, to both the running and preparing paths, and to both
    // retry states.
    put(
        SyncState.queued,
        SyncState.waiting_dependency,
        SyncState.waiting_connectivity,
        SyncState.waiting_authentication,
        SyncState.waiting_device_verification,
        SyncState.waiting_assignment_refresh,
        SyncState.waiting_transport_implementation,
        SyncState.running,
        SyncState.preparing,
        SyncState.retry_wait,
        SyncState.retry_scheduled,
        SyncState.cancelled
    );
    put(
        SyncState.waiting_dependency,
        SyncState.ready,
        SyncState.blocked,
        SyncState.cancelled
    );
    put(
        SyncState.waiting_connectivity,
        SyncState.ready,
        SyncState.retry_scheduled,
        SyncState.cancelled
    );
    put(SyncState.waiting_authentication, SyncState.ready, SyncState.cancelled);
    put(
        SyncState.waiting_device_verification,
        SyncState.ready,
        SyncState.blocked,
        SyncState.cancelled
    );
    put(
        SyncState.waiting_assignment_refresh,
        SyncState.ready,
        SyncState.blocked,
        SyncState.conflict,
        SyncState.cancelled
    );
    // The transport states form their own chain: session pending, uploading, finalising, verified
    // awaiting assurance, then submitted or retained for audit.
    put(
        SyncState.waiting_transport_implementation,
        SyncState.transport_session_pending,
        SyncState.cancelled,
        SyncState.retained_for_audit
    );
    put(
        SyncState.transport_session_pending,
        SyncState.transport_uploading,
        SyncState.waiting_connectivity,
        SyncState.waiting_authentication,
        SyncState.waiting_device_verification,
        SyncState.waiting_assignment_refresh,
        SyncState.retry_scheduled,
        SyncState.failed_recoverable,
        SyncState.failed_permanent,
        SyncState.cancelled
    );
    put(
        SyncState.transport_uploading,
        SyncState.transport_finalising,
        SyncState.waiting_connectivity,
        SyncState.retry_scheduled,
        SyncState.failed_recoverable,
        SyncState.failed_permanent,
        SyncState.cancelled
    );
    put(
        SyncState.transport_finalising,
        SyncState.transport_verified_awaiting_assurance,
        SyncState.retry_scheduled,
        SyncState.failed_recoverable,
        SyncState.failed_permanent,
        SyncState.cancelled
    );
    put(
        SyncState.transport_verified_awaiting_assurance,
        SyncState.submitted,
        SyncState.retained_for_audit
    );
    put(
        SyncState.running,
        SyncState.completed_local,
        SyncState.waiting_transport_implementation,
        SyncState.failed_recoverable,
        SyncState.failed_permanent,
        SyncState.retry_scheduled,
        SyncState.blocked,
        SyncState.conflict
    );
    // preparing may jump straight to submitted, skipping the upload and finalisation steps.
    put(
        SyncState.preparing,
        SyncState.uploading,
        SyncState.submitted,
        SyncState.failed_recoverable,
        SyncState.failed_permanent
    );
    put(
        SyncState.uploading,
        SyncState.uploaded_pending_finalisation,
        SyncState.retry_wait,
        SyncState.failed_recoverable,
        SyncState.failed_permanent
    );
    put(
        SyncState.uploaded_pending_finalisation,
        SyncState.finalising,
        SyncState.retry_wait
    );
    put(
        SyncState.finalising,
        SyncState.submitted,
        SyncState.conflict,
        SyncState.failed_recoverable,
        SyncState.failed_permanent
    );
    put(
        SyncState.submitted,
        SyncState.receipt_confirmed,
        SyncState.conflict,
        SyncState.retry_wait
    );
    put(
        SyncState.completed_local,
        SyncState.waiting_dependency,
        SyncState.waiting_transport_implementation,
        SyncState.retained_for_audit
    );
    put(
        SyncState.blocked,
        SyncState.retained_for_audit,
        SyncState.cancelled
    );
    // After receipt_confirmed the only path is purge_pending, then purged, which has no outgoing
    // moves.
    put(SyncState.receipt_confirmed, SyncState.purge_pending);
    put(SyncState.conflict, SyncState.ready, SyncState.cancelled);
    put(SyncState.retry_wait, SyncState.queued, SyncState.failed_permanent);
    put(
        SyncState.retry_scheduled,
        SyncState.queued,
        SyncState.failed_permanent,
        SyncState.cancelled
    );
    put(
        SyncState.failed_recoverable,
        SyncState.retry_wait,
        SyncState.cancelled
    );
    put(SyncState.purge_pending, SyncState.purged);
  }

  private void put(SyncState state, SyncState first, SyncState... remaining) {
    // EnumSet.copyOf throws on an empty plain collection, so the required first value keeps it
    // non-empty; a repeated value is absorbed by the set, and a later put for the same source
    // replaces the earlier set.
    Set<SyncState> values = EnumSet.copyOf(Arrays.asList(first));
    values.addAll(Arrays.asList(remaining));
    transitions.put(state, values);
  }

  /**
   * Returns false for any source without an entry, so terminal states need no special handling.
   */
  public boolean canMove(SyncState from, SyncState to) {
    Set<SyncState> values = transitions.get(from);
    return values != null && values.contains(to);
  }

  /**
   * Doubles a one-minute base per attempt with the exponent clamped to 0–6: zero or negative
   * attempts give 60,000 ms, 3 gives 480,000, and 6 or more give 3,840,000.
   */
  public long nextRetryDelayMillis(int attempts) {
    int bounded = Math.max(0, Math.min(6, attempts));
    return 60_000L * (1L << bounded);
  }

  /**
   * An explicit delay replaces the exponential value and is capped at 24 hours; otherwise the
   * exponential value is capped at one hour, so 6 attempts yield 3,600,000 instead of 3,840,000,
   * while an explicit 30,000 passes through unchanged.
   */
  public long nextRetryDelayMillis(int attempts, @Nullable Long explicitDelayMillis) {
    long exponential = explicitDelayMillis != null
        ? explicitDelayMillis
        : nextRetryDelayMillis(attempts);
    long ceiling = explicitDelayMillis != null ? 86_400_000L : 3_600_000L;
    return Math.min(exponential, ceiling);
  }

  /**
   * Depth-first search over directed edges from key to value; reaching a node again while it is
   * still on the current path means a cycle, so a self-edge a→a counts. Nodes named only in edges
   * are still explored when reachable from the node list.
   */
  public boolean hasCycle(
      List<String> nodes,
      List<? extends java.util.Map.Entry<String, String>> edges) {
    Map<String, List<String>> graph = new HashMap<>();
    for (java.util.Map.Entry<String, String> edge : edges) {
      graph.computeIfAbsent(edge.getKey(), ignored -> new ArrayList<>())
          .add(edge.getValue());
    }
    Set<String> visiting = new HashSet<>();
    Set<String> visited = new HashSet<>();
    for (String node : nodes) {
      if (visit(node, graph, visiting, visited)) return true;
    }
    return false;
  }

  /**
   * Uses only indexes 0 and 1 of each array as from and to; extra elements are ignored and shorter
   * arrays throw ArrayIndexOutOfBoundsException.
   */
  public boolean hasCyclePairs(List<String> nodes, List<String[]> edges) {
    List<Map.Entry<String, String>> mapped = new ArrayList<>();
    for (String[] edge : edges) {
      mapped.add(new AbstractMap.SimpleImmutableEntry<>(edge[0], edge[1]));
    }
    return hasCycle(nodes, mapped);
  }

  private boolean visit(
      String node,
      Map<String, List<String>> graph,
      Set<String> visiting,
      Set<String> visited) {
    // visiting holds the current recursion path, and visited holds nodes fully explored without
    // finding a cycle.
    if (visiting.contains(node)) return true;
    if (visited.contains(node)) return false;
    visiting.add(node);
    for (String next : graph.getOrDefault(node, Collections.emptyList())) {
      if (visit(next, graph, visiting, visited)) return true;
    }
    // Moving the node from visiting to visited only after all its edges are done lets a diamond
    // such as a→b, a→c, b→d, c→d reach d twice without a false cycle.
    visiting.remove(node);
    visited.add(node);
    return false;
  }
}
