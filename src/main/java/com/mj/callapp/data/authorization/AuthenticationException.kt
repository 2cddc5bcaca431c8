/*
 * Exception whose errorCode holds the numeric value of the given error type.
 */
package com.mj.callapp.data.authorization

open class AuthenticationException(authenticationDataEnum: AuthorizationErrorType) : Exception() {
    val errorCode: Int
    init {
        errorCode = authenticationDataEnum.value
    }
}
