/*
 * Stand-in for the device's AndroidKeyStore, which the JVM that hosts the app here (Robolectric)
 * does not have. It is a JCA provider under the same name that generates real AES keys and keeps
 * them in this process's memory, so androidx.security.crypto (MasterKey, EncryptedSharedPreferences,
 * EncryptedFile) runs unchanged and really encrypts. Keys are not hardware-backed and do not
 * outlive the process. install() registers it; the tests and the launcher call it first.
 */
package com.selletix.stubs.keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Generator and store share the static KEYS map, so a key made under an alias is the one the store
 * returns; install registers once per process.
 */
public final class AndroidKeyStoreStandIn extends Provider {
  private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

  public AndroidKeyStoreStandIn() {
    super("AndroidKeyStore", "1.0", "In-memory stand-in for the device key store");
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyGenerator.AES", AesGenerator.class.getName());
  }

  public static synchronized void install() {
    if (Security.getProvider("AndroidKeyStore") == null) {
      Security.addProvider(new AndroidKeyStoreStandIn());
    }
  }

  public static final class Store extends KeyStoreSpi {
    @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
    @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
    @Override public Certificate engineGetCertificate(String alias) { return null; }
    /**
     * Returns the current time on every call, unlike the Android key store, which reports when the
     * entry was created.
     */
    @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
    @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      KEYS.put(alias, new SecretKeySpec(key.getEncoded(), key.getAlgorithm()));
    }
    @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
      KEYS.put(alias, new SecretKeySpec(key, "AES"));
    }
    @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
    @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
    @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
    @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
    @Override public int engineSize() { return KEYS.size(); }
    @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
    @Override public boolean engineIsCertificateEntry(String alias) { return false; }
    @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
    @Override public void engineStore(OutputStream stream, char[] password) { }
    @Override public void engineLoad(InputStream stream, char[] password) { }
    @Override public void engineLoad(KeyStore.LoadStoreParameter param) { }
  }

  /** Generates an AES key under the alias and size that the key's parameter spec names. */
  public static final class AesGenerator extends KeyGeneratorSpi {
    private SecureRandom random = new SecureRandom();
    private String alias;
    private int bits = 256;

    @Override protected void engineInit(SecureRandom random) { this.random = random; }
    @Override protected void engineInit(int keySize, SecureRandom random) { this.bits = keySize; this.random = random; }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
      try {
        alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
        int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
        bits = size > 0 ? size : 256;
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException("Expected a KeyGenParameterSpec", e);
      }
      if (random != null) this.random = random;
    }

    @Override
    protected SecretKey engineGenerateKey() {
      // The key exposes its raw bytes through getEncoded and ignores the spec's purposes and
      // modes, unlike Android key store keys, whose material stays unexported and whose purposes
      // are enforced.
      byte[] material = new byte[bits / 8];
      random.nextBytes(material);
      SecretKey key = new SecretKeySpec(material, "AES");
      if (alias != null) KEYS.put(alias, key);
      return key;
    }
  }
}
