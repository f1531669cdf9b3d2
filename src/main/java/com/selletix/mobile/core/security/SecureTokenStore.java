/*
 * Holds session values in one encrypted preferences file opened in the constructor: an access
 * token, a per-install client identifier, the identifier the server gave the device, and the last
 * wipe acknowledgement. Each setter queues its write with apply, and each getter returns null when
 * its key was never written. clearSession removes everything except the client device identifier.
 * clear drops every key, so the next clientDeviceId call creates a new identifier.
 */
package com.selletix.mobile.core.security;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.UUID;

/**
 * Central storage for the access token, local installation identity, server
 * device identity and the last wipe confirmation.
 *
 * Operational impact: values are encrypted at rest using a Keystore-backed
 * AES-256-GCM master key.
 * Failure behavior: storage initialisation throws an IllegalStateException on a
 * crypto or storage fault.
 */
public final class SecureTokenStore {
  /**
   * A different file name would open a separate store, and every value here would read as absent.
   */
  static final String PREFERENCES_NAME = "selletix-session";
  static final String KEY_ACCESS = "access";
  static final String KEY_CLIENT_DEVICE_ID = "client_device_id";
  static final String KEY_SERVER_DEVICE_UUID = "server_device_uuid";
  static final String KEY_LAST_WIPE_COMMAND_UUID = "last_wipe_command_uuid";
  static final String KEY_LAST_WIPE_DEVICE_UUID = "last_wipe_device_uuid";
  static final String KEY_LAST_WIPE_ACKNOWLEDGED_AT = "last_wipe_acknowledged_at";

  private final SharedPreferences preferences;

  public SecureTokenStore(@NonNull Context context) {
    this.preferences = createPreferences(context);
  }

  /**
   * Uses the same key scheme and encryption schemes as the passphrase provider but a different
   * file name, so the two stores keep separate entries.
   */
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
      throw new IllegalStateException("Unable to open the encrypted session store", security);
    }
  }

  public void saveAccessToken(@NonNull String token) {
    preferences.edit().putString(KEY_ACCESS, token).apply();
  }

  @Nullable
  public String accessToken() {
    return preferences.getString(KEY_ACCESS, null);
  }

  /**
   * A token of only whitespace, such as "  ", counts as absent here, even though accessToken still
   * returns it.
   */
  public boolean hasAccessToken() {
    String token = accessToken();
    return token != null && !token.isBlank();
  }

  /**
   * Creates a random UUID on first use, or when the stored value is blank, and stores it. Later
   * calls return that same value until clear removes it.
   */
  @NonNull
  public String clientDeviceId() {
    String current = preferences.getString(KEY_CLIENT_DEVICE_ID, null);
    if (current != null && !current.isBlank()) {
      return current;
    }
    String generated = UUID.randomUUID().toString();
    preferences.edit().putString(KEY_CLIENT_DEVICE_ID, generated).apply();
    return generated;
  }

  public void saveServerDeviceUuid(@NonNull String deviceUuid) {
    preferences.edit().putString(KEY_SERVER_DEVICE_UUID, deviceUuid).apply();
  }

  @Nullable
  public String serverDeviceUuid() {
    return preferences.getString(KEY_SERVER_DEVICE_UUID, null);
  }

  /**
   * All three values are set on one editor, so they are applied together rather than as three
   * separate writes.
   */
  public void saveWipeConfirmation(
      @NonNull String commandUuid,
      @NonNull String deviceUuid,
      @NonNull String acknowledgedAt) {
    preferences.edit()
        .putString(KEY_LAST_WIPE_COMMAND_UUID, commandUuid)
        .putString(KEY_LAST_WIPE_DEVICE_UUID, deviceUuid)
        .putString(KEY_LAST_WIPE_ACKNOWLEDGED_AT, acknowledgedAt)
        .apply();
  }

  /**
   * Returns only the command UUID; the device UUID and the acknowledgement time are stored but no
   * method here reads them.
   */
  @Nullable
  public String lastWipeConfirmation() {
    return preferences.getString(KEY_LAST_WIPE_COMMAND_UUID, null);
  }

  /**
   * KEY_CLIENT_DEVICE_ID is not removed, so clientDeviceId returns the same identifier after this
   * call.
   */
  public void clearSession() {
    preferences.edit()
        .remove(KEY_ACCESS)
        .remove(KEY_SERVER_DEVICE_UUID)
        .remove(KEY_LAST_WIPE_COMMAND_UUID)
        .remove(KEY_LAST_WIPE_DEVICE_UUID)
        .remove(KEY_LAST_WIPE_ACKNOWLEDGED_AT)
        .apply();
  }

  /**
   * Removes every key, including the client device identifier.
   */
  public void clear() {
    preferences.edit().clear().apply();
  }
}
