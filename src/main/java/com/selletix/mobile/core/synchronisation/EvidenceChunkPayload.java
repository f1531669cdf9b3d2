/*
 * Holds one segment as built by EvidenceTransportPlanner.chunkPayloads: its start offset in the
 * object, its bytes, and their lowercase SHA-256 hex digest.
 */
package com.selletix.mobile.core.synchronisation;

import androidx.annotation.NonNull;

/**
 * Binary evidence segment with its offset and the SHA-256 hex digest of its bytes.
 */
public final class EvidenceChunkPayload {
  public final long offset;
  @NonNull public final byte[] bytes;
  @NonNull public final String sha256;

  public EvidenceChunkPayload(
      long offset,
      @NonNull byte[] bytes,
      @NonNull String sha256) {
    this.offset = offset;
    // The array is stored and handed out by getBytes without copying, so changes made by any
    // holder are visible to all.
    this.bytes = bytes;
    this.sha256 = sha256;
  }

  @NonNull
  public byte[] getBytes() {
    return bytes;
  }

  public long getOffset() {
    return offset;
  }

  public int getLength() {
    return bytes.length;
  }

  @NonNull
  public String getSha256() {
    return sha256;
  }
}
