/*
 * Both functions read the stored user from AppPreferences, pass its email and password to the
 * builder's authenticate call, and suspend until the result arrives. The session variant also
 * forwards an optional postal code and carrier name, which the login variant leaves null.
 */
package com.mj.callapp.data.authorization

import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.data.util.AuthRequestBuilder
import kotlinx.coroutines.rx2.await

/**
 * Suspending wrappers that build a token request for the stored user and await its result.
 */
object AuthTokenRequester {
suspend fun requestSessionToken(type: Int, requestBuilder: AuthRequestBuilder, postalCode: String? = null, carrierName: String? = null): String {
    val user = AppPreferences.user
    return requestBuilder
        .authenticate(user.emailID, type, null,  postalCode, carrierName, null, null, user.password)
        .await()
}

suspend fun requestLoginToken(type: Int, requestBuilder: AuthRequestBuilder): String {
    val user = AppPreferences.user
    return requestBuilder
        .authenticate(user.emailID, type, null, null, null, null, null, user.password)
        .await()
}
}
