/*
 * Lazily creates and reads an RSA key pair stored under the fixed alias "CredentialsAlias" in the
 * Android Keystore. Both getters check for the alias first and generate the pair on first access,
 * then reload the store and return either the private key or the certificate's public key.
 * Generation chooses its parameter spec by API level.
 */
package app.auth

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.Calendar
import javax.security.auth.x500.X500Principal

/**
 * context is only dereferenced below API 23, where a null value makes createKeyPair throw.
 */
class KeyStoreHelper(val context: Context?) {

  private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
  val key: Key
    get() {
      if (!keyStore.containsAlias("CredentialsAlias"))
        createKeyPair() //add new keys to the default store
      keyStore.load(null)
      // With a null password this returns the private half of the pair.
      return keyStore.getKey("CredentialsAlias", null)
    }
  val publicKey: Key
    get() {
      if (!keyStore.containsAlias("CredentialsAlias"))
        createKeyPair() //add new keys to the default store
      keyStore.load(null)
      // The public key is read from the certificate kept with the Keystore entry.
      return keyStore.getCertificate("CredentialsAlias").publicKey
    }

  @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
  private fun createKeyPair(): KeyPair {
    val keyGen = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
    // On API 23+ the key may only encrypt or decrypt, with PKCS#1 padding and SHA-256 or SHA-512
    // digests.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val purposes = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
      val builder = KeyGenParameterSpec.Builder("CredentialsAlias", purposes).setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
      keyGen.initialize(builder.build())
    } else {
      val start = Calendar.getInstance()
      val end = Calendar.getInstance()
      // The certificate stays valid for ten years from generation, so a key made in year Y expires
      // in year Y+10.
      end.add(Calendar.YEAR, 10)
      val spec = KeyPairGeneratorSpec.Builder(context!!).setAlias("CredentialsAlias").setSubject(X500Principal("CN=CredentialsAlias, O=Android Authority")).setSerialNumber(BigInteger.ONE).setStartDate(start.time).setEndDate(end.time).build()
      keyGen.initialize(spec)
    }
    // Generating also stores the pair under the alias, which is what the getters then read.
    return keyGen.generateKeyPair()
  }
}
