/*
 * Supplies a database passphrase that is created once and then read back from an encrypted
 * preferences file. The constructor opens that file through createPreferences, so a crypto or
 * storage fault surfaces as an IllegalStateException when the object is built, not on the first
 * request. ensurePassphrase then returns the stored value, or generates, stores and returns a new
 * one.
 */
package com.selletix.mobile.core.security;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * Keeps the database passphrase in encrypted preferences protected by an
 * Android Keystore master key.
 *
 * Operational impact: the passphrase is generated once and reused from the
 * encrypted preferences afterwards.
 * Failure behavior: any crypto or storage fault while opening the store throws
 * an IllegalStateException.
 */
public final class DatabasePassphraseProvider {
  /**
   * The file name must stay fixed: a different name opens a separate, empty store, and
   * ensurePassphrase would then create a new passphrase.
   */
  static final String PREFERENCES_NAME = "selletix-db-key";
  static final String KEY_PASSPHRASE = "passphrase";

  /**
   * 32 random bytes encode to a 44-character Base64 string, ending in one '=' pad.
   */
  private static final int PASSPHRASE_BYTES = 32;

  private final SharedPreferences preferences;

  public DatabasePassphraseProvider(@NonNull Context context) {
    this.preferences = createPreferences(context);
  }

  @NonNull
  private static SharedPreferences createPreferences(@NonNull Context context) {
    try {
      MasterKey masterKey = new MasterKey.Builder(context)
          .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
          .build();
      return EncryptedSharedPreferences.create(
          context,
          PREFERENCES_NAME,
          masterKey,
          EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
          EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    } catch (GeneralSecurityException | IOException security) {
      throw new IllegalStateException(
          "Unable to open the encrypted database key store", security);
    }
  }

  @NonNull
  public String ensurePassphrase() {
    // The null default marks a passphrase that was never stored; any stored value, even an empty
    // one, is returned as is.
    String current = preferences.getString(KEY_PASSPHRASE, null);
    if (current != null) {
      return current;
    }
    byte[] entropy = new byte[PASSPHRASE_BYTES];
    new SecureRandom().nextBytes(entropy);
    String encoded = Base64.getEncoder().encodeToString(entropy);
    // apply queues the write in the background; the caller gets the same string that was queued.
    preferences.edit().putString(KEY_PASSPHRASE, encoded).apply();
    return encoded;
  }
}
