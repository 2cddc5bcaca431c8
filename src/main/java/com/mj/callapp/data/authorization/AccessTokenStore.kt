package com.mj.callapp.data.authorization

import app.api.TokenStore
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Keeps track of the current access token in memory.
 */
class AccessTokenStore() : TokenStore {

    /**
     * remove() resets this to an empty string; the value lives only in memory and is lost with the
     * process.
     */
    var accessToken: String = ""

    override fun setToken(token: String) = Completable.fromAction { accessToken = token }

    override fun get() = Single.fromCallable { accessToken }

    override fun remove() = Completable.fromAction { accessToken = "" }
}
