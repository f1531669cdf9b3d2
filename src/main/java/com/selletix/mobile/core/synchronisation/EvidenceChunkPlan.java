/*
 * One segment of EvidenceTransportPlanner.manifest: where it starts in the object and how many
 * bytes it holds.
 */
package com.selletix.mobile.core.synchronisation;

public final class EvidenceChunkPlan {
  public final long offset;
  public final int length;

  public EvidenceChunkPlan(long offset, int length) {
    this.offset = offset;
    this.length = length;
  }
}
