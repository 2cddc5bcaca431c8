/*
 * Encrypts and decrypts short text with RSA and PKCS#1 v1.5 padding, carrying the ciphertext as
 * Base64. Both directions pick the cipher and provider by SDK level the same way, so encrypt
 * output decrypts with the matching private key.
 */
package com.mj.callapp.data.util

import android.os.Build
import android.util.Base64
import java.security.Key
import javax.crypto.Cipher

private const val TRANSFORMATION_LEGACY = "RSA/ECB/PKCS1Padding"
private const val TRANSFORMATION_MODERN = "RSA/None/PKCS1Padding"
private const val PROVIDER_OPENSSL = "AndroidOpenSSL"
private const val PROVIDER_KEYSTORE_BC = "AndroidKeyStoreBCWorkaround"

// From Android M on, the keystore workaround provider is used instead of OpenSSL
fun decrypt(encryptedBase64: String, privateKey: Key): String {
    val cipher: Cipher = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Cipher.getInstance(TRANSFORMATION_MODERN, PROVIDER_KEYSTORE_BC)
    } else {
        Cipher.getInstance(TRANSFORMATION_LEGACY, PROVIDER_OPENSSL)
    }
    cipher.init(Cipher.DECRYPT_MODE, privateKey)
    // Base64.DEFAULT accepts the line breaks that the DEFAULT flag in encrypt inserts.
    val bytes = cipher.doFinal(Base64.decode(encryptedBase64, Base64.DEFAULT))
    return String(bytes, Charsets.UTF_8)
}

fun encrypt(text: String, publicKey: Key): String {
    val cipher: Cipher = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Cipher.getInstance(TRANSFORMATION_MODERN, PROVIDER_KEYSTORE_BC)
    } else {
        Cipher.getInstance(TRANSFORMATION_LEGACY, PROVIDER_OPENSSL)
    }
    cipher.init(Cipher.ENCRYPT_MODE, publicKey)
    // A single doFinal limits the UTF-8 text to the key size minus 11 bytes, e.g. 245 bytes for a
    // 2048-bit key.
    return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
}
