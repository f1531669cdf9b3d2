/*
 * Stores evidence bytes encrypted in an evidence-vault folder inside the app's files directory,
 * using androidx.security EncryptedFile under one MasterKey per vault instance. The storeStream
 * method writes a new, uniquely named object and returns a VaultRecord with its path, the
 * plaintext SHA-256 and the size. The openForOwner and deleteForOwner methods take that path back
 * and act only when the owner and requester ids match. Paths are resolved canonically and must sit
 * directly inside the vault folder, and wipeAll deletes and recreates that folder.
 */
package com.selletix.mobile.core.evidence;

import android.content.Context;

import androidx.security.crypto.EncryptedFile;
import androidx.security.crypto.MasterKey;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.UUID;

public final class EvidenceVault {
    private final Context context; private final MasterKey masterKey;
    /**
     * Any failure while building the master key surfaces here as an IllegalStateException.
     */
    public EvidenceVault(Context context) { this.context = context; this.masterKey = createMasterKey(context); }

    public VaultRecord store(String localUuid, byte[] originalBytes) { return storeStream(localUuid, new ByteArrayInputStream(originalBytes)); }
    // Encrypts the stream into the vault while hashing the plaintext; a partial file is removed on failure.
    public VaultRecord storeStream(String localUuid, InputStream original) {
        // Each name gets a random UUID suffix, so storing the same localUuid twice creates two
        // separate objects.
        String objectName = safeObjectName(localUuid);
        File file = canonicalVaultFileForCreate(objectName);
        try {
            EncryptedFile encryptedFile = encryptedFile(file); MessageDigest digest = MessageDigest.getInstance("SHA-256"); long size = 0;
            // Both the caller's stream and the encrypted output are closed here. The record is
            // built only after the file has been fully written and closed.
            try (InputStream source = original; FileOutputStream output = encryptedFile.openFileOutput()) {
                byte[] buffer = new byte[8192]; int read;
                // The digest receives the same plaintext chunks that are encrypted, so the hash
                // and size describe the original bytes. For example, 10000 bytes might arrive as
                // reads of 8192 and 1808.
                while ((read = source.read(buffer)) > 0) { digest.update(buffer, 0, read); output.write(buffer, 0, read); size += read; }
            }
            return new VaultRecord(file.getAbsolutePath(), objectName, hex(digest.digest()), size);
        } catch (IOException | GeneralSecurityException exception) { file.delete(); throw new IllegalStateException(exception); }
    }

    public InputStream openForOwner(String encryptedPath, String ownerUserUuid, String requestingUserUuid) {
        // A null or blank owner is refused outright, so two null ids never count as a match.
        // Otherwise the ids must be exactly equal.
        if (ownerUserUuid == null || ownerUserUuid.trim().isEmpty() || !ownerUserUuid.equals(requestingUserUuid)) throw new IllegalArgumentException("Evidence is not available for this user.");
        try {
            // Only the name part of the given path is resolved again inside the vault. The
            // canonical form of the full path must then equal that vault file, so a path that
            // resolves outside the vault is refused.
            File file = canonicalVaultFileForRead(new File(encryptedPath).getName());
            if (!file.equals(new File(encryptedPath).getCanonicalFile())) throw new IllegalArgumentException("Invalid evidence path.");
            return encryptedFile(file).openFileInput();
        } catch (IOException | GeneralSecurityException exception) { throw new IllegalStateException(exception); }
    }
    /**
     * Opening the file first applies the owner and path checks. The stream is closed before the
     * delete runs, and the method returns false if removal fails.
     */
    public boolean deleteForOwner(String encryptedPath, String ownerUserUuid, String requestingUserUuid) { try (InputStream ignored = openForOwner(encryptedPath, ownerUserUuid, requestingUserUuid)) { return new File(encryptedPath).delete(); } catch (IOException exception) { throw new IllegalStateException(exception); } }
    /**
     * Returns true only for an existing file directly inside the vault folder. An I/O error while
     * resolving the path counts as absent.
     */
    public boolean exists(String encryptedPath) { try { File file = new File(encryptedPath).getCanonicalFile(); return file.getParentFile().equals(vaultDir().getCanonicalFile()) && file.exists(); } catch (IOException exception) { return false; } }

    public boolean wipeAll() {
        try {
            // The canonical vault folder must be a direct child of the app files directory before
            // anything is deleted.
            File directory=vaultDir().getCanonicalFile(); if(!directory.getParentFile().equals(context.getFilesDir().getCanonicalFile())) throw new IllegalArgumentException("Invalid vault root.");
            // The folder is recreated so later stores have somewhere to write. The return value
            // reports only whether the deletion succeeded.
            boolean deleted=deleteTree(directory); directory.mkdirs(); return deleted;
        } catch (IOException exception) { throw new IllegalStateException(exception); }
    }

    /**
     * A new EncryptedFile is built on every call, with the same scheme and master key for both
     * writing and reading.
     */
    private EncryptedFile encryptedFile(File file) throws GeneralSecurityException, IOException { return new EncryptedFile.Builder(context, file, masterKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build(); }
    private static MasterKey createMasterKey(Context context) { try { return new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(); } catch (GeneralSecurityException | IOException exception) { throw new IllegalStateException(exception); } }
    /**
     * Because mkdirs runs on every call, the folder exists before any canonical comparison against
     * it.
     */
    private File vaultDir() { File dir = new File(context.getFilesDir(), "evidence-vault"); dir.mkdirs(); return dir; }
    private String safeObjectName(String localUuid) {
        // For example, "/case 7/" becomes "_case_7_", and trimming the edge underscores leaves
        // "case_7".
        String safe = localUuid.replaceAll("[^A-Za-z0-9._-]", "_").replaceAll("^_+|_+$", "");
        // An id made only of disallowed characters, such as "///", ends up empty and is refused.
        if (safe.isEmpty() || ".".equals(safe) || "..".equals(safe)) throw new IllegalArgumentException("Invalid evidence identifier.");
        return safe + "-" + UUID.randomUUID() + ".bin";
    }
    private File canonicalVaultFileForCreate(String objectName) {
        File file = canonicalVaultFileForRead(objectName);
        // Refusing an existing file means a store never overwrites stored evidence.
        if (file.exists()) throw new IllegalArgumentException("Evidence object collision.");
        return file;
    }
    private File canonicalVaultFileForRead(String objectName) {
        // Names containing a slash or ".." are refused before any path is resolved.
        if (objectName.contains("/") || objectName.contains("..")) throw new IllegalArgumentException("Invalid evidence object.");
        try {
            File directory = vaultDir().getCanonicalFile();
            File file = new File(directory, objectName).getCanonicalFile();
            // The canonical parent must be the vault folder itself, which also rules out nested
            // paths.
            if (!directory.equals(file.getParentFile())) throw new IllegalArgumentException("Invalid evidence path.");
            return file;
        } catch (IOException exception) { throw new IllegalStateException(exception); }
    }
    /**
     * Deletes children before the target itself. A missing target counts as deleted, and any child
     * that fails to delete makes the result false.
     */
    private static boolean deleteTree(File target) {
        boolean result=true;
        File[] children=target.listFiles();
        if(children!=null) for(File child:children) result&=deleteTree(child);
        return !target.exists() || (target.delete()&&result);
    }
    /**
     * Writes two lowercase hex digits per byte, so a SHA-256 digest becomes 64 characters.
     */
    private static String hex(byte[] bytes) { StringBuilder out = new StringBuilder(bytes.length * 2); for (byte b : bytes) out.append(String.format("%02x", b & 0xff)); return out.toString(); }
}
