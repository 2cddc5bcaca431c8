/*
 * Adapts DeviceLocalSource to CredentialsSource. Observing credentials returns the stored device
 * from getDevice, and clear delegates to the source.
 */
package com.mj.callapp.data.authorization

import app.api.CredentialsSource
import app.model.Credentials
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import io.reactivex.Completable
import io.reactivex.Single

class CredentialsRepository(private val credentialsDataStore: DeviceLocalSource) : CredentialsSource {
    override fun observeCredentials(): Single<Credentials> = credentialsDataStore.getDevice()
    override fun clear(): Completable = credentialsDataStore.clear()
}
