/*
 * Saves and reads the login and password in the local credentials store. Each field is encrypted
 * with the key store's public key on save and decrypted with its private key on read. Encryption
 * runs as soon as saveDevice is called, before the returned Completable is subscribed. Decryption
 * runs inside map, so it happens only when the stored credentials are emitted.
 */
package com.mj.callapp.data.authorization.datasource

import app.account2.CredentialsModel
import app.auth.CredentialsDataStore
import app.auth.KeyStoreHelper
import app.db.user.RealmConfigurations
import app.model.Credentials
import com.mj.callapp.data.util.decrypt
import com.mj.callapp.data.util.encrypt
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber

class CredentialsLocalDataSource(
        private val credentialsDao: CredentialsDataStore,
        private val credentialsKeyStore: KeyStoreHelper
) : DeviceLocalSource {


    override fun clear(): Completable {
        Timber.d("clear ${RealmConfigurations.describeRealmState()}")
        return credentialsDao.clearCredentialsAsync()
    }

    override fun saveDevice(credentials: Credentials): Completable {
        val model = CredentialsModel()

        val publicKey = credentialsKeyStore.publicKey
        model.login = encrypt(credentials.login, publicKey)
        model.password = encrypt(credentials.password, publicKey)

        return credentialsDao.saveCredentialsAsync(model)
    }

    override fun getDevice(): Single<Credentials>
            = credentialsDao.getCredentials2().map { decryptCredentials(it) }

    /**
     * An exception thrown by decrypt here surfaces as the error of the Single returned by
     * getDevice.
     */
    private fun decryptCredentials(encryptedCredentials: Credentials): Credentials {
        val privateKey = credentialsKeyStore.key

        val login = decrypt(encryptedCredentials.login, privateKey)
        val password = decrypt(encryptedCredentials.password, privateKey)

        return Credentials(login, password)
    }

}
