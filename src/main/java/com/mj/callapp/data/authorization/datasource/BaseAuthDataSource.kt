/*
 * Shared by the auth data sources to log an upstream failure and re-emit it as an errored
 * Observable. IOException and its subclasses become NetworkException, and anything else becomes
 * ServerException, each wrapping the original throwable.
 */
package com.mj.callapp.data.authorization.datasource

import app.errors.NetworkException
import app.errors.ServerException
import io.reactivex.Observable
import timber.log.Timber
import java.io.IOException

abstract class BaseAuthDataSource {

    protected fun <T> mapToDataError(throwable: Throwable): Observable<T> {

        Timber.e("handleError ${throwable.javaClass.simpleName} ${throwable.message}")
        return when (throwable) {
            is IOException -> Observable.error(NetworkException(throwable))
            else -> Observable.error(ServerException(throwable))
        }
    }
}
