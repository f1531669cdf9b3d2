/*
 * Pairs preview metadata with an error code string in one immutable value; the constructor stores
 * both as given and does not check that only one is set.
 */
package com.selletix.mobile.core.progress;

public final class AttachmentPreviewResult {
    public final AttachmentPreviewMetadata metadata;
    public final String errorCode;
    public AttachmentPreviewResult(AttachmentPreviewMetadata metadata, String errorCode) { this.metadata=metadata; this.errorCode=errorCode; }
    public String getErrorCode() { return errorCode; } public AttachmentPreviewMetadata getMetadata() { return metadata; }
}
