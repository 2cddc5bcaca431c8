/*
 * Stand-in for the device's Android keystore: the JVM that Robolectric runs on has no "AndroidKeyStore"
 * provider, nor the "AndroidKeyStoreBCWorkaround" cipher provider. install() registers both, keeping
 * generated RSA key pairs in memory for the life of the process; the ciphers are the JDK's RSA/PKCS#1.
 */
package androidkeystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;

public final class AndroidKeyStoreStandIn {
  static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

  private AndroidKeyStoreStandIn() {}

  public static synchronized void install() {
    if (Security.getProvider("AndroidKeyStore") != null) return;
    Provider store = new Provider("AndroidKeyStore", "1.0", "in-memory stand-in for the device keystore") {};
    store.put("KeyStore.AndroidKeyStore", Store.class.getName());
    store.put("KeyPairGenerator.RSA", Generator.class.getName());
    Provider ciphers = new Provider("AndroidKeyStoreBCWorkaround", "1.0", "RSA ciphers for keystore keys") {};
    ciphers.put("Cipher.RSA", Rsa.class.getName());
    ciphers.put("Cipher.RSA SupportedModes", "NONE|ECB");
    ciphers.put("Cipher.RSA SupportedPaddings", "PKCS1PADDING");
    ciphers.put("Cipher.RSA SupportedKeyClasses", "java.security.interfaces.RSAPublicKey|java.security.interfaces.RSAPrivateKey");
    Security.addProvider(store);
    Security.addProvider(ciphers);
  }

  /** The public half as a certificate, as the keystore hands it out. */
  static final class KeyCertificate extends Certificate {
    private final PublicKey key;
    /**
     * getEncoded gives the bare public key encoding, not a DER X.509 certificate as a real
     * keystore certificate does. Both verify methods accept any key without checking, where
     * Certificate.verify on a real certificate checks its signature.
     */
    KeyCertificate(PublicKey key) { super("X.509"); this.key = key; }
    @Override public byte[] getEncoded() { return key.getEncoded(); }
    @Override public void verify(PublicKey k) {}
    @Override public void verify(PublicKey k, String provider) {}
    @Override public String toString() { return "KeyCertificate[" + key.getAlgorithm() + "]"; }
    @Override public PublicKey getPublicKey() { return key; }
  }

  public static final class Store extends KeyStoreSpi {
    @Override public Key engineGetKey(String alias, char[] password) {
      KeyPair pair = KEYS.get(alias);
      return pair == null ? null : pair.getPrivate();
    }
    @Override public Certificate[] engineGetCertificateChain(String alias) {
      Certificate c = engineGetCertificate(alias);
      return c == null ? null : new Certificate[] {c};
    }
    @Override public Certificate engineGetCertificate(String alias) {
      KeyPair pair = KEYS.get(alias);
      return pair == null ? null : new KeyCertificate(pair.getPublic());
    }
    /**
     * Gives the current time on every call, not the entry's creation time that a real keystore
     * keeps.
     */
    @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
    @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      KEYS.put(alias, new KeyPair(chain[0].getPublicKey(), (PrivateKey) key));
    }
    @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
      throw new UnsupportedOperationException();
    }
    /**
     * The device keystore accepts trusted certificate entries. Here they throw,
     * engineIsCertificateEntry is always false and engineGetCertificateAlias always null.
     */
    @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
      throw new UnsupportedOperationException();
    }
    @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
    @Override public java.util.Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
    @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
    @Override public int engineSize() { return KEYS.size(); }
    @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
    @Override public boolean engineIsCertificateEntry(String alias) { return false; }
    @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
    @Override public void engineStore(OutputStream stream, char[] password) {}
    @Override public void engineLoad(InputStream stream, char[] password) {}
  }

  /** Generates an RSA pair under the alias that the Android spec (KeyGenParameterSpec or KeyPairGeneratorSpec) names. */
  public static final class Generator extends KeyPairGeneratorSpi {
    private String alias;
    private int size = 2048;
    @Override public void initialize(int keysize, SecureRandom random) { size = keysize; }
    @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
      try {
        alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
        int s = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
        if (s > 0) size = s;
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException("Unsupported spec " + params, e);
      }
    }
    @Override public KeyPair generateKeyPair() {
      try {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        g.initialize(size);
        KeyPair pair = g.generateKeyPair();
        if (alias != null) KEYS.put(alias, pair);
        return pair;
      } catch (java.security.GeneralSecurityException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /** RSA with PKCS#1 v1.5 padding, handed on to the JDK's own cipher. */
  public static final class Rsa extends CipherSpi {
    private final Cipher jdk;
    public Rsa() {
      try {
        jdk = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
      } catch (java.security.GeneralSecurityException e) {
        throw new IllegalStateException(e);
      }
    }
    @Override protected void engineSetMode(String mode) {}
    @Override protected void engineSetPadding(String padding) {}
    @Override protected int engineGetBlockSize() { return jdk.getBlockSize(); }
    @Override protected int engineGetOutputSize(int inputLen) { return jdk.getOutputSize(inputLen); }
    @Override protected byte[] engineGetIV() { return jdk.getIV(); }
    @Override protected AlgorithmParameters engineGetParameters() { return jdk.getParameters(); }
    @Override protected void engineInit(int opmode, Key key, SecureRandom random) throws java.security.InvalidKeyException {
      jdk.init(opmode, key, random);
    }
    @Override protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
        throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
      jdk.init(opmode, key, params, random);
    }
    @Override protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
        throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
      jdk.init(opmode, key, params, random);
    }
    @Override protected byte[] engineUpdate(byte[] input, int offset, int len) { return jdk.update(input, offset, len); }
    @Override protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outOffset)
        throws javax.crypto.ShortBufferException {
      return jdk.update(input, offset, len, output, outOffset);
    }
    @Override protected byte[] engineDoFinal(byte[] input, int offset, int len)
        throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
      return jdk.doFinal(input, offset, len);
    }
    @Override protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outOffset)
        throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
      return jdk.doFinal(input, offset, len, output, outOffset);
    }
  }
}
