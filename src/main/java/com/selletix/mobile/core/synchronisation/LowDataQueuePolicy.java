/*
 * Holds five data-saving settings, derives from them whether a payload must wait for an unmetered
 * network, and renders them as text for storage.
 */
package com.selletix.mobile.core.synchronisation;

import androidx.annotation.NonNull;

/**
 * Data-saving policy for evidence transport.
 *
 * Defaults: Wi-Fi-only evidence transfer, metered networks blocked, metadata
 * before media, a 10 MiB large-file threshold and no manual override.
 * Unmetered transport is required when Wi-Fi-only or metered blocking is set, or
 * when the payload reaches the large-file threshold.
 */
public final class LowDataQueuePolicy {
  public final boolean wifiOnlyEvidenceTransfer;
  public final boolean blockMeteredNetwork;
  public final boolean metadataBeforeMedia;
  public final long largeFileThresholdBytes;
  public final boolean manualOverrideEnabled;

  public LowDataQueuePolicy() {
    this(true, true, true, 10L * 1024L * 1024L, false);
  }

  public LowDataQueuePolicy(
      boolean wifiOnlyEvidenceTransfer,
      boolean blockMeteredNetwork,
      boolean metadataBeforeMedia,
      long largeFileThresholdBytes,
      boolean manualOverrideEnabled) {
    this.wifiOnlyEvidenceTransfer = wifiOnlyEvidenceTransfer;
    this.blockMeteredNetwork = blockMeteredNetwork;
    this.metadataBeforeMedia = metadataBeforeMedia;
    this.largeFileThresholdBytes = largeFileThresholdBytes;
    this.manualOverrideEnabled = manualOverrideEnabled;
  }

  /**
   * With the defaults this is always true, because wifiOnly is set; the size test matters only
   * when both flags are false. Then, at a threshold of 10485760, a 10485760-byte payload returns
   * true and a 10485759-byte one returns false.
   */
  public boolean requiresUnmetered(long totalBytes) {
    return wifiOnlyEvidenceTransfer
        || blockMeteredNetwork
        || totalBytes >= largeFileThresholdBytes;
  }

  /**
   * Produces semicolon-separated key=value pairs. The defaults give
   * wifiOnly=true;blockMetered=true;metadataFirst=true;largeFileThresholdBytes=10485760;manualOverride=false.
   */
  @NonNull
  public String asStoredValue() {
    return "wifiOnly=" + wifiOnlyEvidenceTransfer
        + ";blockMetered=" + blockMeteredNetwork
        + ";metadataFirst=" + metadataBeforeMedia
        + ";largeFileThresholdBytes=" + largeFileThresholdBytes
        + ";manualOverride=" + manualOverrideEnabled;
  }
}
