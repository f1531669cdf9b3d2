/*
 * Checks a single evidence file against an EvidencePolicy before it is captured locally, and
 * checks that a submission has its required categories, its location and an attestation. The
 * validate method runs its checks in a fixed order and returns the first failure: size, denied
 * extension, sniffed MIME type, declared MIME type, MIME mismatch, category size limit, then
 * content signature. The firstBytes methods read the leading bytes that callers pass to validate
 * as magicBytes, and every detection and signature check works only on that sample.
 */
package com.selletix.mobile.core.evidence;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class EvidenceValidator {
    private final EvidencePolicy policy;
    public EvidenceValidator() { this(new EvidencePolicy()); }
    public EvidenceValidator(EvidencePolicy policy) { this.policy = policy; }

    /**
     * The magicBytes argument must not be null, because detectMime reads its length. Size is
     * tested first, so a missing or empty file fails before its bytes are examined.
     */
    public EvidenceValidationResult validate(String category, String declaredMimeType, String originalFileName, Long size, byte[] magicBytes) {
        if (size == null) return invalid("EVIDENCE_FILE_UNAVAILABLE", "File size could not be read safely.", null);
        if (size <= 0) return invalid("EVIDENCE_EMPTY_FILE", "Evidence file is empty.", null);
        String extension = extension(originalFileName);
        if (policy.deniedExtensions.contains(extension)) return invalid("EVIDENCE_EXTENSION_NOT_ALLOWED", "This file type is not allowed.", null);
        String detected = detectMime(magicBytes, declaredMimeType, extension);
        // Detection falls back to the declared type. A declared type with no recognised signature
        // therefore passes this step whenever the policy lists it.
        if (!policy.allowedMimeTypes.contains(detected)) return invalid("EVIDENCE_MIME_NOT_ALLOWED", "This evidence format is not allowed.", detected);
        if (declaredMimeType != null && !policy.allowedMimeTypes.contains(declaredMimeType)) return invalid("EVIDENCE_MIME_NOT_ALLOWED", "The selected file reports an unsupported format.", detected);
        // For example, a declared type of image/png with %PDF bytes detects application/pdf and is
        // reported as a mismatch. A declared type of audio/mpeg with a RIFF header detects
        // audio/wav and passes, because both types are audio.
        if (declaredMimeType != null && isObviousMismatch(declaredMimeType, detected)) return invalid("EVIDENCE_MIME_MISMATCH", "The file content does not match its reported format.", detected);
        // For example, a 60 MB video under the default policy fails with the message "larger than
        // the 50 MB offline evidence limit". An unknown or null category is checked against
        // maxDraftEvidenceBytes.
        if (!isWithinLimit(category, size)) return invalid("EVIDENCE_FILE_TOO_LARGE", "This " + category + " is larger than the " + readableLimit(limitFor(category)) + " offline evidence limit.", detected);
        if (!signatureLooksValid(detected, magicBytes)) return invalid("EVIDENCE_CONTENT_SIGNATURE_INVALID", "The file signature is not valid for this evidence type.", detected);
        return new EvidenceValidationResult(true, null, "Evidence is valid for local capture.", detected);
    }

    /**
     * Collects every unmet condition instead of stopping at the first one, so an empty list means
     * nothing is missing. When location is required, the state must be exactly "captured".
     */
    public List<String> validateRequiredEvidence(Set<String> required, Set<String> present, boolean locationRequired, String locationState, boolean attestationAccepted) {
        List<String> errors = new ArrayList<>();
        for (String category : required) if (!present.contains(category)) errors.add("Missing required " + category + " evidence.");
        if (locationRequired && !"captured".equals(locationState)) errors.add("Mandatory location has not been captured.");
        if (!attestationAccepted) errors.add("Local attestation is required before review.");
        return errors;
    }

    public byte[] firstBytes(InputStream input) throws IOException {
        return firstBytes(input, 16);
    }

    public byte[] firstBytes(InputStream input, int max) throws IOException {
        // A single read may return fewer than max bytes. The result is trimmed to the bytes
        // actually read, and is empty when read returns 0 or -1.
        byte[] buffer = new byte[max]; int read = input.read(buffer); return read <= 0 ? new byte[0] : Arrays.copyOf(buffer, read);
    }

    private EvidenceValidationResult invalid(String code, String message, String mime) { return new EvidenceValidationResult(false, code, message, mime); }
    /**
     * Takes the text after the last dot and lowercases it with Locale.US. For example,
     * "report.PDF" gives "pdf", and a name with no dot gives "".
     */
    private String extension(String name) { if (name == null) return ""; int i = name.lastIndexOf('.'); return i >= 0 ? name.substring(i + 1).toLowerCase(Locale.US) : ""; }
    private boolean isWithinLimit(String category, long size) { return size <= limitFor(category); }
    private long limitFor(String category) { return "image".equals(category) ? policy.maxImageBytes : "document".equals(category) ? policy.maxDocumentBytes : "video".equals(category) ? policy.maxVideoBytes : "audio".equals(category) ? policy.maxAudioBytes : policy.maxDraftEvidenceBytes; }
    /**
     * For example, 10485760 bytes is shown as "10 MB". A limit that is not a whole number of
     * mebibytes is shown in bytes.
     */
    private String readableLimit(long bytes) { if (bytes % (1024 * 1024) == 0) return (bytes / (1024 * 1024)) + " MB"; return bytes + " bytes"; }

    // Sniffs the format from magic bytes, falling back to the declared type or the extension.
    private String detectMime(byte[] b, String declared, String extension) {
        // The signatures are tested in this order, and the first one that matches decides the
        // type.
        if (b.length >= 4 && b[0] == '%' && b[1] == 'P' && b[2] == 'D' && b[3] == 'F') return "application/pdf";
        // Each byte is masked with 0xff because Java bytes are signed, and an unmasked byte could
        // never equal 0xff.
        if (b.length >= 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff) return "image/jpeg";
        if (b.length >= 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        // When bytes 4 to 7 read "ftyp", a declared audio or video type is kept as it is.
        // Otherwise an m4a or aac extension gives audio/mp4, and anything else gives video/mp4. A
        // declared type that is kept here, such as video/quicktime, can still be rejected later by
        // the allow list.
        if (b.length >= 12 && "ftyp".equals(new String(b, 4, 4, StandardCharsets.US_ASCII))) return declared != null && declared.startsWith("video/") ? declared : declared != null && declared.startsWith("audio/") ? declared : Set.of("m4a", "aac").contains(extension) ? "audio/mp4" : "video/mp4";
        if (b.length >= 3 && "ID3".equals(new String(b, 0, 3, StandardCharsets.US_ASCII))) return "audio/mpeg";
        if (b.length >= 4 && "RIFF".equals(new String(b, 0, 4, StandardCharsets.US_ASCII))) return "audio/wav";
        // With no recognised signature and no declared type, only a txt extension maps to
        // text/plain. Everything else becomes application/octet-stream, which the default policy
        // does not allow.
        return declared != null ? declared : "txt".equals(extension) ? "text/plain" : "application/octet-stream";
    }
    private boolean isObviousMismatch(String declared, String detected) {
        // A mismatch requires the types to differ without sharing the audio or video family. A
        // detected text/plain is never flagged.
        return !declared.equals(detected)
            && !(declared.startsWith("audio/") && detected.startsWith("audio/"))
            && !(declared.startsWith("video/") && detected.startsWith("video/"))
            && !"text/plain".equals(detected);
    }
    private boolean signatureLooksValid(String mime, byte[] b) {
        // Plain text fails if any sampled byte is zero. Every other type passes as long as the
        // sample is not empty, so a declared application/pdf with no bytes read fails here.
        if ("text/plain".equals(mime)) for (byte value : b) if (value == 0) return false;
        return b.length > 0;
    }
}
