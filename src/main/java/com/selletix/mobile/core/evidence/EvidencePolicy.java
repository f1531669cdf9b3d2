/*
 * Holds the acceptance rules that EvidenceValidator reads: the allowed MIME types, the denied file
 * extensions and a byte limit for each evidence category.
 */
package com.selletix.mobile.core.evidence;

import java.util.Set;

public final class EvidencePolicy {
    public final Set<String> allowedMimeTypes; public final Set<String> deniedExtensions;
    public final long maxImageBytes; public final long maxDocumentBytes; public final long maxVideoBytes; public final long maxAudioBytes; public final long maxDraftEvidenceBytes;
    /**
     * Default limits are 100 MB for images, 10 MB for documents, 50 MB for video, 20 MB for audio,
     * and 80 MB for any other category. Denied extensions must be lowercase because the validator
     * lowercases names before matching.
     */
    public EvidencePolicy() { this(Set.of("image/jpeg","image/png","application/pdf","text/plain","video/mp4","audio/mpeg","audio/mp4","audio/wav","audio/x-wav"), Set.of("apk","exe","sh","bat","cmd","js","jar"), 100*1024*1024L, 10*1024*1024L, 50*1024*1024L, 20*1024*1024L, 80*1024*1024L); }
    /**
     * The sets are stored by reference exactly as passed in.
     */
    public EvidencePolicy(Set<String> allowedMimeTypes, Set<String> deniedExtensions, long maxImageBytes, long maxDocumentBytes, long maxVideoBytes, long maxAudioBytes, long maxDraftEvidenceBytes) { this.allowedMimeTypes = allowedMimeTypes; this.deniedExtensions = deniedExtensions; this.maxImageBytes = maxImageBytes; this.maxDocumentBytes = maxDocumentBytes; this.maxVideoBytes = maxVideoBytes; this.maxAudioBytes = maxAudioBytes; this.maxDraftEvidenceBytes = maxDraftEvidenceBytes; }
}
