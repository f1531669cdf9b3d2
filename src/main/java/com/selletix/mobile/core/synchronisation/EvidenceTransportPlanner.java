/*
 * Divides an evidence object into segments of at most the configured size, in two ways. manifest
 * computes offsets and lengths from a total size without reading any data. chunkPayloads reads a
 * stream and hashes each segment. canResume compares a local end offset with the server's next
 * offset, and successfulTerminalState returns a fixed state string.
 */
package com.selletix.mobile.core.synchronisation;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Plans bounded binary segments for evidence transport and hashes each read segment
 * with SHA-256.
 *
 * An empty object or out-of-bounds chunk size is rejected when planning a manifest;
 * a negative or disagreeing local/server offset cannot be resumed.
 */
public final class EvidenceTransportPlanner {
  /**
   * 256 KiB is 262144 bytes; the maximum, 1 MiB, is 1048576 bytes.
   */
  public static final int DEFAULT_CHUNK_SIZE = 256 * 1024;
  public static final int MAX_CHUNK_SIZE = 1024 * 1024;

  private final int configuredChunkSize;

  public EvidenceTransportPlanner() {
    this(DEFAULT_CHUNK_SIZE);
  }

  /**
   * The size is not checked here. manifest rejects sizes outside 1 to MAX_CHUNK_SIZE, while
   * chunkPayloads sizes its buffer from this value unchecked.
   */
  public EvidenceTransportPlanner(int configuredChunkSize) {
    this.configuredChunkSize = configuredChunkSize;
  }

  @NonNull
  public List<EvidenceChunkPlan> manifest(long totalBytes) {
    if (totalBytes <= 0) {
      throw new IllegalArgumentException("Evidence size must be positive.");
    }
    if (configuredChunkSize < 1 || configuredChunkSize > MAX_CHUNK_SIZE) {
      throw new IllegalArgumentException("Chunk size outside safe mobile transport bounds.");
    }

    List<EvidenceChunkPlan> plans = new ArrayList<>();
    long offset = 0;
    while (offset < totalBytes) {
      // The last segment takes the remainder. For example, 600000 bytes at 262144 per chunk gives
      // lengths 262144, 262144 and 75712, at offsets 0, 262144 and 524288. The minimum never
      // exceeds configuredChunkSize, so the int cast cannot truncate.
      int length = (int) Math.min(configuredChunkSize, totalBytes - offset);
      plans.add(new EvidenceChunkPlan(offset, length));
      offset += length;
    }
    return plans;
  }

  /**
   * Reads the stream into segments of at most the configured chunk size, each with
   * its offset and SHA-256 digest. The stream is closed afterwards.
   *
   * @throws IOException when the object cannot be read.
   */
  @NonNull
  public List<EvidenceChunkPayload> chunkPayloads(@NonNull InputStream source)
      throws IOException {
    List<EvidenceChunkPayload> payloads = new ArrayList<>();
    long offset = 0;
    byte[] buffer = new byte[configuredChunkSize];
    try (InputStream input = source) {
      int read;
      // A read may fill only part of the buffer, so segments follow the stream's reads and need
      // not match manifest's plan. The loop ends when read returns -1.
      while ((read = input.read(buffer)) > 0) {
        // Copies just the bytes read, since the buffer is reused on the next pass.
        byte[] exact = Arrays.copyOf(buffer, read);
        payloads.add(new EvidenceChunkPayload(offset, exact, sha256(exact)));
        offset += read;
      }
    }
    return payloads;
  }

  /**
   * A resume boundary is valid only when both offsets are non-negative and the local
   * and server sides agree on the next byte.
   */
  public boolean canResume(long localEnd, long serverNextOffset) {
    return localEnd >= 0 && serverNextOffset >= 0 && localEnd == serverNextOffset;
  }

  @NonNull
  public String successfulTerminalState() {
    return "transport_verified_awaiting_assurance";
  }

  @NonNull
  private String sha256(@NonNull byte[] bytes) {
    try {
      StringBuilder hex = new StringBuilder();
      for (byte value : MessageDigest.getInstance("SHA-256").digest(bytes)) {
        // Masking gives the unsigned value and %02x pads it to two digits, so byte -1 becomes "ff"
        // and a 32-byte digest gives 64 characters.
        hex.append(String.format(Locale.ROOT, "%02x", value & 0xff));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException error) {
      throw new IllegalStateException(error);
    }
  }
}
