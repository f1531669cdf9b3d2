/*
 * Holds one immutable reference entry of six Strings: an identifier, a category, payload text, a
 * source version, an etag and an update time. Instances come from the constructor or from create,
 * which forwards its arguments unchanged. Instances compare, hash and print by all six values.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class LocalReferenceData {
    public final String canonicalUuid;
    public final String category;
    /**
     * Held as an unparsed String. equals compares it character for character, so two payloads with
     * the same content but different whitespace or key order are unequal.
     */
    public final String payloadJson;
    public final String sourceVersion;
    public final String etag;
    public final String updatedAt;

    public LocalReferenceData(String canonicalUuid, String category, String payloadJson, String sourceVersion, String etag, String updatedAt) {
        this.canonicalUuid = canonicalUuid;
        this.category = category;
        this.payloadJson = payloadJson;
        this.sourceVersion = sourceVersion;
        this.etag = etag;
        this.updatedAt = updatedAt;
    }

    public String getCanonicalUuid() {
        return this.canonicalUuid;
    }

    public String getCategory() {
        return this.category;
    }

    public String getPayloadJson() {
        return this.payloadJson;
    }

    public String getSourceVersion() {
        return this.sourceVersion;
    }

    public String getEtag() {
        return this.etag;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public static LocalReferenceData create(String canonicalUuid, String category, String payloadJson, String sourceVersion, String etag, String updatedAt) {
        return new LocalReferenceData(canonicalUuid, category, payloadJson, sourceVersion, etag, updatedAt);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LocalReferenceData)) return false;
        LocalReferenceData reference = (LocalReferenceData) other;
        // Compares all six fields with Objects.equals, which treats two nulls as equal and a null
        // against a value as unequal.
        return Objects.equals(this.canonicalUuid, reference.canonicalUuid)
                && Objects.equals(this.category, reference.category)
                && Objects.equals(this.payloadJson, reference.payloadJson)
                && Objects.equals(this.sourceVersion, reference.sourceVersion)
                && Objects.equals(this.etag, reference.etag)
                && Objects.equals(this.updatedAt, reference.updatedAt);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal entries get equal hashes.
        return Objects.hash(canonicalUuid, category, payloadJson, sourceVersion, etag, updatedAt);
    }

    @Override
    public String toString() {
        // Includes the whole payload text, so the length of the result grows with the payload.
        return "LocalReferenceData(canonicalUuid=" + this.canonicalUuid
                + ", category=" + this.category
                + ", payloadJson=" + this.payloadJson
                + ", sourceVersion=" + this.sourceVersion
                + ", etag=" + this.etag
                + ", updatedAt=" + this.updatedAt + ")";
    }
}
