/*
 * Holds what the vault returns after one store: the absolute encrypted path, the generated object
 * name, the lowercase hex SHA-256 of the plaintext, and its byte count. Each value is set once in
 * the constructor. Two records are equal only when all four fields match, and the hash code is
 * built from the same four fields.
 */
package com.selletix.mobile.core.evidence;

import java.util.Objects;

public final class VaultRecord {
    private final String encryptedPath; private final String protectedObjectName; private final String originalHash; private final long size;
    public VaultRecord(String encryptedPath, String protectedObjectName, String originalHash, long size) { this.encryptedPath = encryptedPath; this.protectedObjectName = protectedObjectName; this.originalHash = originalHash; this.size = size; }
    public String getEncryptedPath() { return encryptedPath; }
    public String getProtectedObjectName() { return protectedObjectName; }
    public String getOriginalHash() { return originalHash; }
    public long getSize() { return size; }

    @Override public boolean equals(Object other) {
        if (this == other) return true; if (!(other instanceof VaultRecord)) return false;
        VaultRecord that = (VaultRecord) other; return size == that.size && Objects.equals(encryptedPath, that.encryptedPath) && Objects.equals(protectedObjectName, that.protectedObjectName) && Objects.equals(originalHash, that.originalHash);
    }
    @Override public int hashCode() { return Objects.hash(encryptedPath, protectedObjectName, originalHash, size); }
}
