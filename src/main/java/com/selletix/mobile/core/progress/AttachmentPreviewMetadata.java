/*
 * Immutable holder for one attachment's preview details: a local identifier, a display name, an
 * evidence type, a detected MIME type, a byte size and a hash string. The constructor sets each
 * public final field once, and each getter returns its field unchanged.
 */
package com.selletix.mobile.core.progress;

/** Metadata safe to show in an attachment preview. */
public final class AttachmentPreviewMetadata {
    public final String localUuid;
    public final String safeDisplayName;
    public final String evidenceType;
    public final String detectedMime;
    public final long size;
    public final String originalHash;
    public AttachmentPreviewMetadata(String localUuid, String safeDisplayName, String evidenceType, String detectedMime, long size, String originalHash) { this.localUuid=localUuid; this.safeDisplayName=safeDisplayName; this.evidenceType=evidenceType; this.detectedMime=detectedMime; this.size=size; this.originalHash=originalHash; }
    public String getDetectedMime() { return detectedMime; } public String getEvidenceType() { return evidenceType; } public String getLocalUuid() { return localUuid; } public String getOriginalHash() { return originalHash; } public String getSafeDisplayName() { return safeDisplayName; } public long getSize() { return size; }
}
